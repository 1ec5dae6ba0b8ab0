/*
 * Drives the community home tab: it loads the signed-in user's bound communities, picks the one
 * flagged current, and then fetches that community's weather, ad banner, first notice, up to five
 * activities and the quick-function menu. Each fetch runs through its own asynchronous callback,
 * which fills a shared list and refreshes its view. The isDownLoading flag, cleared by most of
 * those callbacks, keeps pull-to-refresh, EventBus events and the community switcher from starting
 * a second load while one is running. Clicks on the menu, banner, notices and activities pass
 * through login and bound-community checks, then open other screens with their parameters packed
 * in a JSON string. A privacy-agreement dialog appears on first start or when the server reports
 * no acceptance, and agreeing reports back to the server.
 */
package com.android.bjcr.frag;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.bjcr.ActManager;
import com.android.bjcr.BjcrApplication;
import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.activity.community.ActiveListActivity;
import com.android.bjcr.activity.community.BindNewCommunityActivity;
import com.android.bjcr.activity.community.ButlerServiceActivity;
import com.android.bjcr.activity.community.ChangeCommunityActivity;
import com.android.bjcr.activity.community.CommunityAdActivity;
import com.android.bjcr.activity.community.ComplaintPraiseMainPageActivity;
import com.android.bjcr.activity.community.FaceVisitorMainActivity;
import com.android.bjcr.activity.community.OpenDoorActivity;
import com.android.bjcr.activity.community.PropertyNoticeActivity;
import com.android.bjcr.activity.community.RepairReportMainPageActivity;
import com.android.bjcr.activity.community.VisitorAccessListActivity;
import com.android.bjcr.activity.community.WeatherActivity;
import com.android.bjcr.activity.community.charge.ChargeActivity;
import com.android.bjcr.activity.community.informationdelivery.DeliveryThemeListActivity;
import com.android.bjcr.activity.community.payment.PropertyPaymentActivity;
import com.android.bjcr.activity.community.washcar.WashCarActivity;
import com.android.bjcr.activity.shop.ShopActivity;
import com.android.bjcr.activity.user.AuthenticationActivity;
import com.android.bjcr.activity.user.LoginActivity;
import com.android.bjcr.activity.web.BridgeWebActivity;
import com.android.bjcr.adapter.AdImageAdapter;
import com.android.bjcr.adapter.CommunityActiveAdapter;
import com.android.bjcr.adapter.OnItemClickListener;
import com.android.bjcr.adapter.PropertyNoticeAdapter;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.base.BaseSuperFragment;
import com.android.bjcr.dialog.TipDialog;
import com.android.bjcr.event.BindCommunityEvent;
import com.android.bjcr.event.CertifiedEvent;
import com.android.bjcr.event.RefreshEvent;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.community.CommunityActiveOperateModel;
import com.android.bjcr.model.community.CommunityActivityModel;
import com.android.bjcr.model.community.CommunityAdModel;
import com.android.bjcr.model.community.CommunityBoundModel;
import com.android.bjcr.model.community.CommunityFunctionModel;
import com.android.bjcr.model.community.CommunityNoticeModel;
import com.android.bjcr.model.community.UserRealNameModel;
import com.android.bjcr.model.community.WeatherAliModel;
import com.android.bjcr.model.user.UserInfoModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.CommonHttp;
import com.android.bjcr.network.http.CommunityHttp;
import com.android.bjcr.util.ConnectUtil;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.util.LocalStorageUtil;
import com.android.bjcr.util.ScreenUtil;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.view.HRecyclerView;
import com.android.bjcr.view.PmdTextView;
import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class FragCommunity extends BaseSuperFragment implements View.OnClickListener {
    @BindView(R.id.tv_community_choose)
    TextView tv_community_choose;
    @BindView(R.id.iv_weather)
    ImageView iv_weather;
    @BindView(R.id.tv_weather)
    TextView tv_weather;
    @BindView(R.id.tv_weather_temp)
    TextView tv_weather_temp;
    @BindView(R.id.rl_weather)
    RelativeLayout rl_weather;
    @BindView(R.id.banner_community)
    Banner banner_community;
    @BindView(R.id.iv_no_banner_show)
    ImageView iv_no_banner_show;
    @BindView(R.id.rv_menu_community)
    RecyclerView rv_menu_community;
    @BindView(R.id.tv_community_notice_title)
    TextView tv_community_notice_title;
    @BindView(R.id.tv_more_notice)
    TextView tv_more_notice;
    @BindView(R.id.rv_community_notice_list)
    RecyclerView rv_community_notice_list;
    @BindView(R.id.hrv_community_active)
    HRecyclerView hRecyclerView;
    @BindView(R.id.tv_active_title)
    TextView tv_active_title;
    @BindView(R.id.tv_more_active)
    TextView tv_more_active;
    @BindView(R.id.rl_community_top)
    RelativeLayout rl_community_top;
    @BindView(R.id.cl_content)
    ConstraintLayout cl_content;
    @BindView(R.id.ll_weather_tip)
    LinearLayout ll_weather_tip;
    @BindView(R.id.tv_weather_tip)
    PmdTextView tv_weather_tip;
    @BindView(R.id.rl_weather_cancel)
    RelativeLayout rl_weather_cancel;
    @BindView(R.id.v_menu_progress)
    View v_menu_progress;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srl_refresh;


    /**
     * Banner image URLs handed to AdImageAdapter; it is rebuilt in the same order as
     * communityAdModels, so a banner click position indexes the matching ad model.
     */
    private ArrayList<String> adListData;
    /**
     * Replaced wholesale by the server list in getTopAdBannerData, so it may be null or a
     * different instance from the one created in initView; the banner click listener reads it at
     * click time.
     */
    private ArrayList<CommunityAdModel> communityAdModels;
    /**
     * Holds at most one notice (see getCommunityNoticeData); PropertyNoticeAdapter was built on
     * this same instance, so it is cleared and refilled in place rather than reassigned.
     */
    private ArrayList<CommunityNoticeModel> communityNoticeModels;
    /**
     * Given to CommunityActiveAdapter at construction and refilled in place with at most five
     * entries.
     */
    private ArrayList<CommunityActivityModel> communityActivityModels;
    private AdImageAdapter adImageAdapter;
    private MenuRvAdapter menuRvAdapter;
    private CommunityActiveAdapter communityActiveAdapter;
    private PropertyNoticeAdapter propertyNoticeAdapter;

    /**
     * Busy flag for the community load. It starts true, so a pull or bind event that arrives
     * before the first load finishes is ignored. Success of the ad or notice request, failure of
     * most requests, setNoCommunity and the unbind-dialog paths set it back to false.
     */
    private boolean isDownLoading = true;
    /**
     * Built on first use and reshown afterwards; see showUnbindTipDialog.
     */
    private TipDialog unbindTipDialog;

    /**
     * Bound community whose isCurrent is 1 in the last loaded list; null when logged out, when no
     * entry is current, or before the first load. Several jump methods dereference it without a
     * null check and depend on their callers having checked it.
     */
    private CommunityBoundModel currentCommunity;
    /**
     * Number of bound communities in the last loaded list, because the loop counts every entry.
     * The unbind dialog uses it to choose between switching to an existing community and binding a
     * new one.
     */
    private int communityListIsNotEmpty = 0;
    /**
     * Last weather payload; null until getWeatherData succeeds, and reset to null on logout.
     */
    private WeatherAliModel mWeatherModel;
    /**
     * True whenever the weather row is hidden; while it is set, clicks on the weather row and on
     * menu item 17 do nothing.
     */
    private boolean noWeatherAvailable = true;

    /**
     * This same list instance is given to MenuRvAdapter; getFunctionsData clears and refills it
     * before each setMenuView.
     */
    private List<CommunityFunctionModel> functionList;

    @Override
    public int getLayoutId() {
        return R.layout.frag_community;
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    public static FragCommunity newInstance() {
        // The arguments bundle is left empty; nothing in this fragment reads arguments.
        Bundle args = new Bundle();
        FragCommunity fragment = new FragCommunity();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        // Order matters: initView creates the lists and adapters that the callbacks started by
        // getCommunityData fill. adjustView only moves the top bar.
        super.onLazyInitView(savedInstanceState);
        initView();
        adjustView();
        getCommunityData();
        firstStartAppShowAgreemnt();
        getPrivacyAgreement();
    }


    private void firstStartAppShowAgreemnt() {
        // The first-start flag is written only by the dialog's confirm handler, so declining
        // (which exits) leaves it unset and the dialog returns on the next start.
        if (!LocalStorageUtil.getNoFirstStart()) {  // 第一次启动app
            showUserAgreementDialog();
        }
    }

    private void initView() {
        // Every backing list is created before any adapter, since AdImageAdapter,
        // PropertyNoticeAdapter and CommunityActiveAdapter are constructed with these lists.
        tv_community_choose.getPaint().setFakeBoldText(true);
        communityAdModels = new ArrayList<>();
        functionList = new ArrayList<>();
        communityNoticeModels = new ArrayList<>();
        communityActivityModels = new ArrayList<>();
        adListData = new ArrayList<>();
        // Only pull-to-refresh is used; the page has no paging.
        srl_refresh.setEnableLoadMore(false);
        srl_refresh.setEnableRefresh(true);
        srl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull while a load is still running just closes the refresh header instead of
                // starting an overlapping load.
                if (!isDownLoading) {           // 下拉刷新社区内容数据
                    isDownLoading = true;
                    getCommunityData();
                    getPrivacyAgreement();      // 刷新的时候检查隐私协议
                } else {
                    srl_refresh.finishRefresh();
                }
            }
        });
        initBannerAd();
        setTopAdBanner();
        setCommunityNotice();
        initActiveList();
        bindOnClickLister(this, tv_more_active, tv_more_notice
                , tv_community_choose, rl_weather, rl_weather_cancel, iv_no_banner_show);

        // After five seconds, if the weather tip is showing, the tip switches to a scrolling
        // marquee; the detach check keeps the delayed task from touching views of a fragment that
        // is no longer attached.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isDetached()) {
                    return;
                }
                if (ll_weather_tip.getVisibility() == View.VISIBLE) {
                    setPmd();
                }
            }
        }, 5000);
    }

    /**
     * 检查隐私协议
     */
    private void getPrivacyAgreement() {
        UserInfoModel userInfoModel = BjcrConstants.getUserInfoModel();
        // Logged-out users are not asked here; the local first-start check covers them.
        if (userInfoModel == null) {
            return;
        }
        CommonHttp.getPrivacyAgreement(userInfoModel.getId(), new CallBack<CallBackModel<Boolean>>() {
            @Override
            public void onSuccess(CallBackModel<Boolean> bean, String showMsg) {
                // False means the server has no acceptance on record for this user, so the dialog
                // is shown; true does nothing.
                if (!bean.getData()) {
                    showUserAgreementDialog();
                }
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                isDownLoading = false;
            }
        });

    }

    /**
     * 将隐私协议响应给服务器
     */
    private void confirmPrivacyAgreement() {
        UserInfoModel userInfoModel = BjcrConstants.getUserInfoModel();
        if (userInfoModel == null) {
            return;
        }
        // Success needs no action, because the dialog has already written the local first-start
        // flag before calling this.
        CommonHttp.confirmPrivacyAgreement(userInfoModel.getId(), new CallBack<CallBackModel<Boolean>>() {
            @Override
            public void onSuccess(CallBackModel<Boolean> bean, String showMsg) {
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                isDownLoading = false;
            }
        });

    }

    private void showUserAgreementDialog() {
        String content = getString(R.string.statements_and_terms_tip);
        // The two clickable spans cover the fixed character ranges 122–126 and 129–133 of the
        // statements_and_terms_tip string. Editing that string, or a translation with a different
        // layout, moves which characters open each policy page.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Each span opens BridgeWebActivity with the policy title and URL from resources,
                // a top bar, and LOAD_RICH_TEXT false, the same setting used below when URL holds
                // an external link rather than content.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("TITLE", getResources().getString(R.string.privacy_policies_1));
                    jsonObject.put("URL", getResources().getString(R.string.privacy_policies_url_1));
                    jsonObject.put("SHOW_TOP_BAR", true);
                    jsonObject.put("LOAD_RICH_TEXT", false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                BaseActivity.jumpAct(getActivity(), jsonObject.toString(), BridgeWebActivity.class);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("TITLE", getResources().getString(R.string.privacy_policies_2));
                    jsonObject.put("URL", getResources().getString(R.string.privacy_policies_url_2));
                    jsonObject.put("SHOW_TOP_BAR", true);
                    jsonObject.put("LOAD_RICH_TEXT", false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                BaseActivity.jumpAct(getActivity(), jsonObject.toString(), BridgeWebActivity.class);
            }
        };
        spannableStringBuilder.setSpan(clickableSpan, 122, 126, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(clickableSpan2, 129, 133, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TipDialog dialog = new TipDialog.Builder(getContext())
                .setCancelText(getResources().getString(R.string.out))
                .setConfirmText(getResources().getString(R.string.agree_and_continue))
                .setTitle(getResources().getString(R.string.statements_and_terms))
                .setTip(spannableStringBuilder)
                .setListener(new TipDialog.OnTipCLickListener() {
                    @Override
                    public void cancel(TipDialog dialog) {
                        // Declining closes the dialog and calls ActManager's exit without
                        // recording acceptance.
                        dialog.dismiss();
                        ActManager.getInstance().exit();
                    }

                    @Override
                    public void confirm(TipDialog dialog) {
                        // Accepting marks first start as done before dismissing, then reports
                        // acceptance to the server; confirmPrivacyAgreement skips that report for
                        // a logged-out user.
                        LocalStorageUtil.putNoFirstStart();
                        dialog.dismiss();
                        confirmPrivacyAgreement();
                    }
                })
                .build();
        // Neither back nor an outside tap can close the dialog, so one of the two buttons must be
        // chosen.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();


    }

    private void setPmd() {
        // A TextView marquee only runs when ellipsize is MARQUEE, the text is single-line and the
        // view is selected; focusability is set as well so the marquee keeps moving.
        tv_weather_tip.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        tv_weather_tip.setSingleLine();
        tv_weather_tip.setSelected(true);
        tv_weather_tip.setFocusable(true);
        tv_weather_tip.setFocusableInTouchMode(true);
    }

    private void adjustView() {
        // Pushes the top bar down by the status bar height, so a 72 px status bar gives a 72 px
        // top margin. The cast requires rl_community_top to sit directly in a ConstraintLayout.
        int statusBarHeight = ScreenUtil.getStatusBarHeight(getActivity());
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) rl_community_top.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        rl_community_top.setLayoutParams(layoutParams);
    }

    private void initBannerAd() {
        // The banner auto-scrolls every 5000 ms; the gravity value 1 is passed straight to the
        // Banner library.
        banner_community.isAutoLoop(true);
        banner_community.setLoopTime(5000);
        banner_community.setIndicatorGravity(1);
    }

    private void setTopAdBanner() {

        // The adapter is built over adListData itself, and setBannerShowNot later passes that same
        // list to setDatas after it has been refilled.
        adImageAdapter = new AdImageAdapter(getContext(), adListData);
        adImageAdapter.setErrorResource(R.mipmap.ad_community);
        banner_community.setAdapter(adImageAdapter)
                .addBannerLifecycleObserver(getActivity())
                .setIndicator(new CircleIndicator(getActivity()))
                .start();
        banner_community.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // The position indexes communityAdModels. It lines up because adListData is built
                // from that list in order, and the banner has no items when there are no ads.
                CommunityAdModel communityAdModel = communityAdModels.get(position);
                jumpToTopAdDetail(communityAdModel);
            }
        });
    }

    private void setWeatherView() {
        // Called with a null model on logout and with the fetched model from getWeatherData. The
        // tip branch reads currentCommunity, which is set whenever a model has been fetched,
        // because getWeatherData only runs for a current community.
        if (mWeatherModel == null) {
            rl_weather.setVisibility(View.GONE);
            noWeatherAvailable = true;
        } else {
            rl_weather.setVisibility(View.VISIBLE);
            noWeatherAvailable = false;

            tv_weather.setText(mWeatherModel.getDescription());
            // The temperature gets a Celsius suffix, so 26 becomes 26℃.
            tv_weather_temp.setText(mWeatherModel.getTemperature() + "℃");

            Glide.with(this)
                    .load(mWeatherModel.getWeatherSmallPic())
                    .into(iv_weather);
            // The tip shows only when the weather has tips text and the user has not closed the
            // tip for this bound community; closedWeatherTip records that closing by the
            // community's id.
            if (!StringUtil.isEmpty(mWeatherModel.getTips())
                    && !BjcrConstants.isHaveClosedWeatherId(currentCommunity.getId())) {
                ll_weather_tip.setVisibility(View.VISIBLE);
                tv_weather_tip.setText(mWeatherModel.getTips());
                tv_weather_tip.callOnClick();

            } else {
                ll_weather_tip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置快捷菜单
     */
    private void setMenuView() {
        // Two rows laid out horizontally: items fill column by column, so N functions take
        // ceil(N/2) columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, RecyclerView.HORIZONTAL, false);
        rv_menu_community.setLayoutManager(gridLayoutManager);
        menuRvAdapter = new MenuRvAdapter(getActivity(), functionList);
        rv_menu_community.setAdapter(menuRvAdapter);
        // Old listeners are removed first, so each reload leaves exactly one listener whose scroll
        // offset starts at zero and whose total matches the new list size.
        rv_menu_community.clearOnScrollListeners();
        rv_menu_community.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int mmRvScrollX = 0;
            // total is the scroll range in pixels: columns times 72 dp, plus 10 dp, minus the
            // screen width. Example at density 2 on a 720 px screen with 12 functions: 6 columns
            // make 432 dp = 864 px, plus 20 px, minus 720 gives 164 px.
            final int total = ScreenUtil.dip2px(getActivity(), (functionList.size() / 2f) * 72) -
                    ScreenUtil.getScreenWidth(getActivity()) + ScreenUtil.dip2px(getActivity(), 10f);

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mmRvScrollX += dx;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) v_menu_progress.getLayoutParams();
                // The progress view's weight grows from 0 to 16 across the full range: with total
                // 164, scrolling 82 px gives 82 / 164 × 16 = 8.
                layoutParams.weight = 1f * mmRvScrollX / total * 16;
                v_menu_progress.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * 设置物业通知
     */
    private void setCommunityNotice() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_community_notice_list.setLayoutManager(linearLayoutManager);
        // Click positions index communityNoticeModels, the same list the adapter was built on.
        propertyNoticeAdapter = new PropertyNoticeAdapter(communityNoticeModels, new OnItemClickListener() {
            @Override
            public void click(int position) {
                jumpToNoticeDetail(communityNoticeModels.get(position));
            }
        });
        rv_community_notice_list.setAdapter(propertyNoticeAdapter);
    }

    /**
     * 初始化活动列表
     */
    private void initActiveList() {
        hRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // On an activity card tap, the card's link, content, name and type are copied into a
        // CommunityNoticeModel, so jumpToActiveDetail can build the same web-page parameters as a
        // notice. Sign-up data goes into a CommunityActiveOperateModel.
        communityActiveAdapter = new CommunityActiveAdapter(communityActivityModels, (model) -> {
            CommunityNoticeModel communityNoticeModel = new CommunityNoticeModel();
            communityNoticeModel.setExternalUrl(model.getExternalUrl());
            communityNoticeModel.setContent(model.getContent());
            communityNoticeModel.setTitle(model.getName());
            communityNoticeModel.setType(model.getType());
            CommunityActiveOperateModel operateModel = new CommunityActiveOperateModel();
            // Derived sign-up state: activity state 2 gives 1; otherwise sign-up state 2 gives 0;
            // otherwise sign-up status 1 gives 2 and status 0 gives 3; anything else stays -1. For
            // example, activityState 1, signupState 1 and signupStatus 0 yield 3.
            int signUpState = -1;
            if (model.getActivityState() == 2) {
                signUpState = 1;
            } else {
                if (model.getSignupState() == 2) {
                    signUpState = 0;
                } else {
                    if (model.getSignupStatus() == 1) {
                        signUpState = 2;
                    } else {
                        if (model.getSignupStatus() == 0) {
                            signUpState = 3;
                        }
                    }
                }
            }
            // Without a current community the ids fall back to -99 and -1, the same values the
            // list requests and jumpToMoreActive use.
            long communityId = -99;
            long relationId = -1;
            long houseId = -1;
            if (currentCommunity != null) {
                communityId = currentCommunity.getLinkComId();
                relationId = currentCommunity.getId();
                houseId = currentCommunity.getLinkHouseId();
            }
            // The model's setters take int, so the long ids are narrowed here.
            operateModel.setSignUpStatus1(signUpState);
            operateModel.setCommunityId1((int) communityId);
            operateModel.setActivityId1((int) model.getId());
            operateModel.setRelationId1((int) relationId);
            operateModel.setHouseId1((int) houseId);
            // activeState1 receives the raw sign-up state, not the derived value above.
            operateModel.setActiveState1(model.getSignupState());
            jumpToActiveDetail(communityNoticeModel, operateModel);
            // The adapter's callback type declares a return value, so the lambda returns null.
            return null;
        });
        hRecyclerView.setAdapter(communityActiveAdapter);
    }

    private void jumpToActiveDetail(CommunityNoticeModel communityNoticeModel, CommunityActiveOperateModel communityActiveOperateModel) {
        // Type 1 opens the item's external URL. Type 2 passes its content under URL with
        // LOAD_RICH_TEXT true. Any other type opens nothing. Both open branches add the serialized
        // sign-up model under ACTIVE_PARAM and request the operate button.
        String activeParams = JsonUtil.getJsonStrFromModel(communityActiveOperateModel);
        if (communityNoticeModel.getType() == 1) {    // 外链
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("TITLE", communityNoticeModel.getTitle());
                jsonObject.put("URL", communityNoticeModel.getExternalUrl());
                jsonObject.put("SHOW_TOP_BAR", true);
                jsonObject.put("LOAD_RICH_TEXT", false);
                jsonObject.put("ACTIVE_PARAM", activeParams);
                jsonObject.put("SHOW_OPERATE_BTN", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            BaseActivity.jumpAct(getActivity(), jsonObject.toString(), BridgeWebActivity.class);
        } else if (communityNoticeModel.getType() == 2) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("TITLE", communityNoticeModel.getTitle());
                jsonObject.put("URL", communityNoticeModel.getContent());
                jsonObject.put("LOAD_RICH_TEXT", true);
                jsonObject.put("SHOW_TOP_BAR", true);
                jsonObject.put("ACTIVE_PARAM", activeParams);
                jsonObject.put("SHOW_OPERATE_BTN", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            BaseActivity.jumpAct(getActivity(), jsonObject.toString(), BridgeWebActivity.class);
        }
    }

    private void jumpToTopAdDetail(CommunityAdModel communityAdModel) {
        // Same type mapping as the activity jump, but without sign-up parameters: 1 is an external
        // link, 2 is rich-text content, and other types do nothing.
        if (communityAdModel.getType() == 1) {    // 外链
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("TITLE", communityAdModel.getTitle());
                jsonObject.put("URL", communityAdModel.getExternalUrl());
                jsonObject.put("SHOW_TOP_BAR", true);
                jsonObject.put("LOAD_RICH_TEXT", false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            BaseActivity.jumpAct(getActivity(), jsonObject.toString(), BridgeWebActivity.class);
        } else if (communityAdModel.getType() == 2) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("TITLE", communityAdModel.getTitle());
                jsonObject.put("URL", communityAdModel.getContent());
                jsonObject.put("SHOW_TOP_BAR", true);
                jsonObject.put("LOAD_RICH_TEXT", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            BaseActivity.jumpAct(getActivity(), jsonObject.toString(), BridgeWebActivity.class);
        }
    }

    /**
     * 获取绑定的社区数据
     */
    private void getCommunityData() {
        UserInfoModel userInfoModel = BjcrConstants.getUserInfoModel();
        // Logged out: the page is reset and the shared lists are cleared, but the notice, ad, menu
        // and activity requests still run with community id -99, so those sections fill from
        // whatever the server returns for that id.
        if (userInfoModel == null) {
            currentCommunity = null;
            tv_community_choose.setText(R.string.please_login);
            noWeatherAvailable = true;
            mWeatherModel = null;
            ll_weather_tip.setVisibility(View.GONE);


            functionList.clear();
            adListData.clear();
            communityNoticeModels.clear();
            communityActivityModels.clear();
            setWeatherView();
            getCommunityNoticeData();
            getTopAdBannerData();
            getFunctionsData();
            getCommunityActivity();
            return;
        }
        // On success the whole list goes to operateGetCommunityInfo, which picks the current
        // community and starts the other requests; those requests clear isDownLoading later.
        CommunityHttp.getUserCommunityList(userInfoModel.getId(), new CallBack<CallBackModel<List<CommunityBoundModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<CommunityBoundModel>> model, String showMsg) {
                operateGetCommunityInfo(model.getData());
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                srl_refresh.finishRefresh();
                isDownLoading = false;
            }
        });
    }

    private void operateGetCommunityInfo(List<CommunityBoundModel> list) {
        // State is rebuilt from scratch on every load: the current community and the count are
        // reset before scanning, so a community no longer in the list does not linger.
        currentCommunity = null;
        communityListIsNotEmpty = 0;
        // With no bound communities, the empty state is shown and only the menu is loaded, with
        // community id -99.
        if (list.size() == 0) {
            setNoCommunity();
            getFunctionsData();
            return;
        }
        // If several entries are flagged current, the last one wins and is the one stored in
        // BjcrConstants. Every entry is counted, so after the loop the counter equals the list
        // size.
        for (CommunityBoundModel communityBoundModel : list) {
            if (communityBoundModel.getIsCurrent() == 1) {
                currentCommunity = communityBoundModel;
                BjcrConstants.putCommunityBoundModel(currentCommunity);
            }
            communityListIsNotEmpty++;
        }

        // Weather is requested only here, because getWeatherData needs a non-null current
        // community.
        if (currentCommunity != null) {
            tv_community_choose.setText(currentCommunity.getLinkStructureName());
            getWeatherData();
            getTopAdBannerData();
            getCommunityNoticeData();
            getCommunityActivity();
        } else {
            // Communities exist but none is current: the stored model is cleared and the empty
            // state shown, while communityListIsNotEmpty stays positive so the unbind dialog
            // offers switching.
            BjcrConstants.putCommunityBoundModel(null);
            setNoCommunity();
        }
        // The menu is reloaded on every path, because its items depend on the community id or on
        // -99.
        getFunctionsData();
    }

    private void setNoCommunity() {
        // Puts the page in the no-community state and ends the load: placeholder banner, hidden
        // notice list and weather row. The activity section is left as it was.
        setBannerShowNot(false);
        srl_refresh.finishRefresh();
        tv_community_choose.setText(getResources().getString(R.string.un_chose_community));
        isDownLoading = false;
        setNoticeShowNot(false);
        rl_weather.setVisibility(View.GONE);
        noWeatherAvailable = true;
        propertyNoticeAdapter.notifyDataSetChanged();
    }

    /**
     * 设置是否显示没有广告banner
     *
     * @param isAbout 是否有广告数据
     */
    private void setBannerShowNot(boolean isAbout) {
        // false clears the image list and shows the placeholder image, whose click opens
        // CommunityAdActivity; in both cases the banner receives the current list.
        if (!isAbout) {
            iv_no_banner_show.setVisibility(View.VISIBLE);
            adListData.clear();
        } else {
            iv_no_banner_show.setVisibility(View.GONE);
        }
        banner_community.setDatas(adListData);
    }

    private void setNoticeShowNot(boolean isAbout) {
        if (isAbout) {
            rv_community_notice_list.setVisibility(View.VISIBLE);
        } else {
            rv_community_notice_list.setVisibility(View.GONE);
        }
    }

    /**
     * 获取快捷菜单
     */
    private void getFunctionsData() {
        // -99 is sent when there is no current community, the same value the other requests use.
        long communityId = -99;
        if (currentCommunity != null) {
            communityId = currentCommunity.getLinkComId();
        }

        CommunityHttp.getFunctions(communityId, new CallBack<CallBackModel<List<CommunityFunctionModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<CommunityFunctionModel>> model, String showMsg) {
                // The shared list is refilled in place, then a new adapter and scroll listener are
                // built, so the progress range is recomputed for the new item count.
                functionList.clear();
                List<CommunityFunctionModel> list = model.getData();
                if (list != null) {
                    functionList.addAll(list);
                }
                setMenuView();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                isDownLoading = false;
                srl_refresh.finishRefresh();
            }
        });
    }

    private void getWeatherData() {
        // Requires a non-null currentCommunity, which operateGetCommunityInfo checks before
        // calling.
        CommunityHttp.getCommunityWeather(currentCommunity.getLinkComId(), new CallBack<CallBackModel<WeatherAliModel>>() {
            @Override
            public void onSuccess(CallBackModel<WeatherAliModel> model, String showMsg) {
                // A null payload hides the weather row through setWeatherView.
                mWeatherModel = model.getData();
                setWeatherView();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                isDownLoading = false;
                rl_weather.setVisibility(View.GONE);
                noWeatherAvailable = true;
                srl_refresh.finishRefresh();
            }
        });
    }

    /**
     * 获取广告数据
     */
    private void getTopAdBannerData() {
        long communityId = -99;
        if (currentCommunity != null) {
            communityId = currentCommunity.getLinkComId();
        }
        CommunityHttp.getCommunityAdList(communityId, new CallBack<CallBackModel<List<CommunityAdModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<CommunityAdModel>> model, String showMsg) {
                // The server list replaces the field and is cast to ArrayList. Success of this
                // request also ends the busy state and the pull-refresh animation.
                communityAdModels = (ArrayList<CommunityAdModel>) model.getData();
                isDownLoading = false;
                srl_refresh.finishRefresh();
                adListData.clear();
                if (communityAdModels != null && communityAdModels.size() > 0) {
                    for (CommunityAdModel communityAdModel : communityAdModels) {
                        adListData.add(communityAdModel.getBannerImgUrl());
                    }
                }
                // Passes true when at least one URL was collected: 3 ads give 3 URLs and hide the
                // placeholder, while 0 ads show it.
                setBannerShowNot(!(adListData.size() <= 0));
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                isDownLoading = false;
                srl_refresh.finishRefresh();
            }
        });
    }

    /**
     * 获取社区通知
     */
    private void getCommunityNoticeData() {
        long communityId = -99;
        if (currentCommunity != null) {
            communityId = currentCommunity.getLinkComId();
        }
        CommunityHttp.getCommunityNoticeList(communityId, new CallBack<CallBackModel<List<CommunityNoticeModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<CommunityNoticeModel>> model, String showMsg) {
                isDownLoading = false;
                srl_refresh.finishRefresh();
                List<CommunityNoticeModel> communityNoticeModelList = model.getData();
                communityNoticeModels.clear();
                if (communityNoticeModelList != null) {
                    // Only the first notice is kept: the loop bound of 1 plus the size check
                    // yields zero or one item, so a list of 4 notices keeps index 0 only.
                    for (int i = 0; i < 1; i++) {
                        if (i >= communityNoticeModelList.size()) {
                            break;
                        }
                        communityNoticeModels.add(communityNoticeModelList.get(i));
                    }
                }
                setNoticeShowNot(communityNoticeModels.size() > 0);
                propertyNoticeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                isDownLoading = false;
                srl_refresh.finishRefresh();
            }
        });
    }

    /**
     * 获取社区活动
     */
    private void getCommunityActivity() {
        UserInfoModel userInfoModel = BjcrConstants.getUserInfoModel();
        // User id -1 is sent when logged out, and community id -99 when there is no current
        // community. Unlike the other requests, this one never touches isDownLoading or the
        // refresh header.
        long userId = -1;
        if (userInfoModel != null) {
            userId = userInfoModel.getId();
        }
        long communityId = -99;
        if (currentCommunity != null) {
            communityId = currentCommunity.getLinkComId();
        }
        CommunityHttp.getCommunityActivity(new CallBack<CallBackModel<ArrayList<CommunityActivityModel>>>() {
            @Override
            public void onSuccess(CallBackModel<ArrayList<CommunityActivityModel>> model, String showMsg) {
                // A null or empty response hides the whole activity section, including its title
                // and more link.
                if (model == null || model.getData() == null || model.getData().isEmpty()) {
                    setNoDataForCommunityAct(true);
                    return;
                }

                communityActivityModels.clear();
                // At most five activities are shown: 8 returned keeps indices 0–4, and 3 returned
                // keeps all 3.
                if (model.getData().size() > 5) {
                    for (int i = 0; i < 5; i++) {
                        communityActivityModels.add(model.getData().get(i));
                    }
                } else {
                    communityActivityModels.addAll(model.getData());
                }

                setNoDataForCommunityAct(false);
            }

            @Override
            public void onFailure(String message, String code) {
                // A failure hides the section exactly like an empty result.
                setNoDataForCommunityAct(true);
            }
        }, communityId, userId);
    }

    private void setNoDataForCommunityAct(boolean hasNot) {
        // The adapter is notified in both branches, so the cleared list is reflected even when the
        // section is hidden.
        if (hasNot) {
            communityActivityModels.clear();
            tv_active_title.setVisibility(View.GONE);
            tv_more_active.setVisibility(View.GONE);
            hRecyclerView.setVisibility(View.GONE);
        } else {
            tv_active_title.setVisibility(View.VISIBLE);
            tv_more_active.setVisibility(View.VISIBLE);
            hRecyclerView.setVisibility(View.VISIBLE);
        }
        communityActiveAdapter.activeNotifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_no_banner_show:
                BaseActivity.jumpAct(getActivity(), null, CommunityAdActivity.class);
                break;
            case R.id.rl_weather:
                // The weather row is ignored while no weather is shown; with weather but no usable
                // community, the bind prompt appears instead.
                if (noWeatherAvailable) {
                    return;
                }
                if (isCurrentCommunityEmpty()) {
                    showUnbindTipDialog();
                    break;
                }
                jumpToWeather();
                break;
            case R.id.rl_weather_cancel:
                closedWeatherTip();
                break;
            case R.id.tv_community_choose:
                // Switching requires login and is refused with a wait message while a load is
                // running, so the current community cannot change mid-load.
                if (BjcrConstants.getUserInfoModel() == null) {     // 判断是否登录，未登陆跳到登陆界面
                    jumpToLogin();
                    break;
                }
                if (isDownLoading) {
                    showBaseTopTip(tv_community_choose, getResources().getString(R.string.operating_please_wait));
                    break;
                }
                switchCommunity();
                break;
            case R.id.tv_more_active:
                // Login is demanded only when the section is empty and the user is logged out;
                // otherwise the list screen opens, with -99 and -1 ids if no community is current.
                if (communityActivityModels.size() == 0 && BjcrConstants.getUserInfoModel() == null) {
                    jumpToLogin();
                    break;
                }
                jumpToMoreActive();
                break;
            case R.id.tv_more_notice:
                if (communityNoticeModels.size() == 0 && BjcrConstants.getUserInfoModel() == null) {
                    jumpToLogin();
                    break;
                }
                jumpToMoreNotice();
                break;

        }
    }

    /**
     * 跳转到物业通知
     */
    private void jumpToMoreNotice() {
        JSONObject jsonObject = new JSONObject();
        try {

            // Passes -99 when no community is current, matching the id used for the notice
            // request.
            jsonObject.put("COMMUNITY_ID", currentCommunity == null ? -99 : currentCommunity.getLinkComId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseActivity.jumpAct(getActivity(), jsonObject.toString(), PropertyNoticeActivity.class);
    }

    /**
     * 跳转去社区活动列表界面
     */
    private void jumpToMoreActive() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Fallbacks are -99 for the community and -1 for house and relation, the same values
            // the activity card tap uses.
            jsonObject.put("COMMUNITY_ID", currentCommunity == null ? -99 : currentCommunity.getLinkComId());
            jsonObject.put("HOUSE_ID", currentCommunity == null ? -1 : currentCommunity.getLinkHouseId());
            jsonObject.put("RELATION_ID", currentCommunity == null ? -1 : currentCommunity.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseActivity.jumpAct(getActivity(), jsonObject.toString(), ActiveListActivity.class);
    }

    /**
     * 跳转到天气界面
     */
    private void jumpToWeather() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Requires non-null mWeatherModel and currentCommunity; both callers check
            // noWeatherAvailable and isCurrentCommunityEmpty first.
            jsonObject.put("MODEL", JsonUtil.getJsonStrFromModel(mWeatherModel));
            jsonObject.put("LINK_COM_ID", currentCommunity.getLinkComId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseActivity.jumpAct(getActivity(), jsonObject.toString(), WeatherActivity.class);
    }

    /**
     * 跳转到资讯投递
     */
    private void jumpToDelivery() {
        UserInfoModel userInfoModel = BjcrConstants.getUserInfoModel();
        if (userInfoModel == null) {
            return;
        }
        // Needs the user's certified name. If the name is missing locally, it is fetched and
        // stored in the user model, and the method calls itself again, now taking the jump branch.
        // If the server has no name, the server message is shown instead.
        if (StringUtil.isEmpty(userInfoModel.getCerName())) {
            showLoading();
            CommunityHttp.getUserRealNameInfo(userInfoModel.getId(), new CallBack<CallBackModel<UserRealNameModel>>() {
                @Override
                public void onSuccess(CallBackModel<UserRealNameModel> model, String showMsg) {
                    clearLoading();
                    UserRealNameModel data = model.getData();
                    if (data != null && data.getCerName() != null) {
                        userInfoModel.setCerName(data.getCerName());
                        userInfoModel.setCerMobile(data.getCerPhone());
                        BjcrConstants.putUserInfoModel(userInfoModel);
                        jumpToDelivery();
                    } else {
                        showBaseTopTip(tv_community_choose, showMsg);
                    }
                }

                @Override
                public void onFailure(String message, String code) {
                    super.onFailure(message, code);
                    clearLoading();
                    showBaseTopTip(tv_community_choose, message);
                }
            });
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                // Reads currentCommunity directly; the gate in clickMenuFunction has already
                // rejected a null community for this item.
                jsonObject.put("LINK_COM_ID", currentCommunity.getLinkComId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            BaseActivity.jumpAct(getActivity(), jsonObject.toString(), DeliveryThemeListActivity.class);
        }


    }

    /**
     * 关闭天气小贴士
     */
    private void closedWeatherTip() {
        // Records the bound community's id, so setWeatherView keeps the tip hidden for it on later
        // loads. The button is only visible while the tip shows, which requires a current
        // community.
        ll_weather_tip.setVisibility(View.GONE);
        BjcrConstants.addClosedWeatherId(currentCommunity.getId());
    }

    /**
     * 快捷切换社区
     */
    private void switchCommunity() {
        // isCurrentCommunityEmpty treats a link community id of 0 or below as no community.
        if (isCurrentCommunityEmpty()) {        // 未绑定社区，去绑定
            showUnbindTipDialog();
            return;
        }
        jumpToChangeCommunity();                // 去切换社区

    }

    /**
     * 检查用户是否完善了信息
     */
    private void checkUserRealInfo() {
        UserInfoModel userInfoModel = BjcrConstants.getUserInfoModel();
        if (userInfoModel == null) {
            return;
        }
        CommunityHttp.checkUserRealNameCertified(userInfoModel.getId(), new CallBack<CallBackModel<Boolean>>() {
            @Override
            public void onSuccess(CallBackModel<Boolean> model, String showMsg) {
                isDownLoading = false;
                // True means the user is already certified and goes straight to binding. Otherwise
                // authentication opens with CERTIFIED_ID -1 and the binding screen's class name
                // under JUMP_PAGE_CLASS.
                if (model.getData()) {
                    BaseActivity.jumpAct(getActivity(), null, BindNewCommunityActivity.class);
                } else {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("CERTIFIED_ID", -1L);
                        jsonObject.put("JUMP_PAGE_CLASS", BindNewCommunityActivity.class.getName());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    BaseActivity.jumpAct(getActivity(), jsonObject.toString(), AuthenticationActivity.class);
                }
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                showBaseTopTip(tv_community_choose, message);
                isDownLoading = false;
            }
        });
    }

    /**
     * 判断当前社区是否为空
     */
    private boolean isCurrentCommunityEmpty() {
        // True when there is no current community or its link community id is 0 or negative.
        return currentCommunity == null || currentCommunity.getLinkComId() <= 0;
    }


    /**
     * 显示未绑定社区的提示
     */
    private void showUnbindTipDialog() {
        // The dialog is built once and reused; a call while it is already showing does nothing.
        if (unbindTipDialog != null) {
            if (!unbindTipDialog.isShowing()) {
                unbindTipDialog.show();
            }
            return;
        }
        unbindTipDialog = new TipDialog.Builder(getContext())
                .setTitle(getResources().getString(R.string.tip))
                .setTip(getResources().getString(R.string.tip_dialog_no_community_show))
                .setCancelText(getResources().getString(R.string.cancel))
                .setConfirmText(getResources().getString(R.string.bind_community))
                .setListener(new TipDialog.OnTipCLickListener() {
                    @Override
                    public void cancel(TipDialog dialog) {
                        dialog.dismiss();
                        isDownLoading = false;
                    }

                    @Override
                    public void confirm(TipDialog dialog) {
                        // The busy flag is set before navigating; jumpToChangeCommunity and the
                        // callbacks of checkUserRealInfo clear it again. The community check is
                        // repeated at confirm time, so a reload while the dialog was open is taken
                        // into account.
                        isDownLoading = true;
                        if (isCurrentCommunityEmpty()) {
                            // When communities exist but none is usable, the switch screen opens;
                            // when none is bound, real-name certification is checked before
                            // binding.
                            if (communityListIsNotEmpty > 0) {
                                jumpToChangeCommunity();    // 去切换社区
                            } else {
                                checkUserRealInfo();        // 去绑定社区
                            }
                        } else {
                            jumpToChangeCommunity();        // 去切换社区
                        }
                        dialog.dismiss();
                    }
                }).build();
        unbindTipDialog.show();
    }

    private void jumpToChangeCommunity() {
        // The busy flag is cleared first, so it is released even when there is no network and the
        // jump is skipped.
        isDownLoading = false;
        if (!ConnectUtil.haveNetWork(BjcrApplication.context())) {
            showBaseTopTip(tv_community_choose, getResources().getString(R.string.no_network_please_set));
            return;
        }
        BaseActivity.jumpAct(getActivity(), null, ChangeCommunityActivity.class);
    }

    /**
     * 快捷菜单功能项点击
     */
    private void clickMenuFunction(CommunityFunctionModel model) {
        // Every menu item requires login first.
        if (BjcrConstants.getUserInfoModel() == null) {
            jumpToLogin();
            return;
        }
        // Without a community (null, or link id below 0), only click type 2 items 4 (repair and
        // complaint) and 10 (praise and suggestion) may proceed, and those pass -1 and empty names
        // through jumpToReportRepair; a link id of 0 passes this gate.
        if ((currentCommunity == null || currentCommunity.getLinkComId() < 0) &&
                !(model.getClickType() == 2 && (model.getFunctionType() == 4 || model.getFunctionType() == 10))) {
            showUnbindTipDialog();
            return;
        }
        // Click type 1 only shows the item's tip text, type 2 dispatches on function type to a
        // native screen, and type 3 opens the item's jumpUrl in the web page; other click types do
        // nothing.
        switch (model.getClickType()) {
            case 1:
                showBaseTopTip(tv_community_choose, model.getTip());
                break;
            case 2:
                switch (model.getFunctionType()) {
                    case 1:     // 门禁卡 开门
                        checkUserHasAccessCards(1);
                        break;
                    case 2:     // 门禁卡 我的访客
                        checkUserHasAccessCards(2);
                        break;
                    case 4:     // 报修投诉
                        getCertifiedInfo(1);
                        break;
                    case 5:     // 我的管家
                        jumpToButler();
                        break;
                    case 6:     // 社区创业
                        jumpToCyShop();
                        break;
                    case 7:     // 物业缴费
                        jumpToPayment();
                        break;
                    case 10:    // 表扬建议
                        getCertifiedInfo(2);
                        break;
                    case 12:    // 缴费
                        jumpToCharge();
                        break;
                    case 13:    // 洗车
                        jumpToWashCar();
                        break;
                    case 14:    // 人脸访客
                        checkUserHasAccessCards(3);
                        break;
                    case 15:    // 切换社区
                        // Same busy check as the top-bar community switcher.
                        if (isDownLoading) {
                            showBaseTopTip(tv_community_choose, getResources().getString(R.string.operating_please_wait));
                            break;
                        }
                        switchCommunity();
                        break;
                    case 16:    // 更多通知
                        if (isCurrentCommunityEmpty()) {
                            showUnbindTipDialog();
                            break;
                        }
                        jumpToMoreNotice();
                        break;
                    case 17:    // 天气信息
                        if (noWeatherAvailable) {
                            break;
                        }
                        if (isCurrentCommunityEmpty()) {
                            showUnbindTipDialog();
                            break;
                        }
                        jumpToWeather();
                        break;
                    case 18:    // 资讯投递
                        jumpToDelivery();
                        break;
                    case 19:    // 社区超市
                        jumpToCommunitySupermarket();
                        break;
                    // Function types 3, 8, 9 and 11, and any unknown type, show the item's tip
                    // text.
                    case 3:
                    case 8:
                    case 9:
                    case 11:
                    default:
                        showBaseTopTip(tv_community_choose, model.getTip());
                        break;
                }
                break;
            case 3:
                JSONObject jsonObject = new JSONObject();
                try {
                    // Only URL is passed, so the web page gets no title and uses its own defaults
                    // for the other keys.
                    jsonObject.put("URL", model.getJumpUrl());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                BaseActivity.jumpAct(getActivity(), jsonObject.toString(), BridgeWebActivity.class);
                break;
        }
    }

    private void jumpFaceVisitorMain() {
        // Reached only through checkUserHasAccessCards(3) after the server confirms access cards,
        // so currentCommunity is set. An empty face path is sent as an empty string.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("RELATION_ID", currentCommunity.getId());
            if (StringUtil.isEmpty(currentCommunity.getFacePath())) {
                jsonObject.put("FACE_PATH", "");
            } else {
                jsonObject.put("FACE_PATH", currentCommunity.getFacePath());
            }
            jsonObject.put("COMMUNITY_NAME", currentCommunity.getAccessEquipmentType());
            jsonObject.put("COMMUNITY_NAME", currentCommunity == null ? "" : currentCommunity.getLinkStructureName());
            jsonObject.put("HOUSE_NAME", currentCommunity == null ? "" : currentCommunity.getLinkHouseName());
            jsonObject.put("ACCESS_DOOR_TYPE", currentCommunity.getAccessEquipmentType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseActivity.jumpAct(getActivity(), jsonObject.toString(), FaceVisitorMainActivity.class);
    }

    /**
     * 访客列表
     * 1：开门;2：访客列表 3：人脸访客
     */
    private void checkUserHasAccessCards(int type) {
        // Type 1 opens the door screen, 2 the visitor list and 3 face visitors. All of them
        // require the server to report access cards for the bound relation; otherwise the server's
        // message is shown.
        showLoading();
        CommunityHttp.getHasAccessCards(currentCommunity.getId(), new CallBack<CallBackModel<Boolean>>() {
            @Override
            public void onSuccess(CallBackModel<Boolean> model, String showMsg) {
                clearLoading();
                if (model.getData()) {
                    if (type == 1) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put(OpenDoorActivity.Companion.getRELATION_SHAPE_ID(), currentCommunity.getId());
                            jsonObject.put(OpenDoorActivity.Companion.getCOMMUNITY_NAME(), currentCommunity.getLinkStructureName());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        BaseActivity.jumpAct(getActivity(), jsonObject.toString(), OpenDoorActivity.class);
                    } else if (type == 2) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            // Null house or community names are sent as empty strings.
                            if (currentCommunity.getLinkHouseName() == null) {
                                jsonObject.put("HOUSE_NAME", "");
                            } else {
                                jsonObject.put("HOUSE_NAME", currentCommunity.getLinkHouseName());
                            }
                            if (currentCommunity.getLinkStructureName() == null) {
                                jsonObject.put("COMMUNITY_NAME", "");
                            } else {
                                jsonObject.put("COMMUNITY_NAME", currentCommunity.getLinkStructureName());
                            }
                            jsonObject.put("RELATION_ID", currentCommunity.getId());
                            jsonObject.put("HOUSE_ID", currentCommunity.getLinkHouseId());
                            jsonObject.put("COMMUNITY_ID", currentCommunity.getLinkComId());
                            jsonObject.put("ACCESS_DOOR_TYPE", currentCommunity.getAccessEquipmentType());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        BaseActivity.jumpAct(getActivity(), jsonObject.toString(), VisitorAccessListActivity.class);
                    } else if (type == 3) {
                        jumpFaceVisitorMain();
                    }
                } else {
                    showBaseTopTip(tv_community_choose, showMsg);
                }
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                clearLoading();
                showBaseTopTip(tv_community_choose, message);
            }
        });
    }


    private void getCertifiedInfo(int type) {
        // Type -1, sent after a certification event, only refreshes the stored real name and
        // phone. Types 1 and 2 open the repair or complaint page with the locally stored name and
        // phone.
        UserInfoModel userInfoModel = BjcrConstants.getUserInfoModel();
        if (userInfoModel == null) {
            return;
        }
        if (type == -1) {
            showLoading();
            CommunityHttp.getUserRealNameInfo(userInfoModel.getId(), new CallBack<CallBackModel<UserRealNameModel>>() {
                @Override
                public void onSuccess(CallBackModel<UserRealNameModel> model, String showMsg) {
                    clearLoading();
                    UserRealNameModel data = model.getData();
                    if (data != null && data.getCerName() != null) {
                        userInfoModel.setCerName(data.getCerName());
                        userInfoModel.setCerMobile(data.getCerPhone());
                        BjcrConstants.putUserInfoModel(userInfoModel);
                    } else {
                        showBaseTopTip(tv_community_choose, showMsg);
                    }
                }

                @Override
                public void onFailure(String message, String code) {
                    super.onFailure(message, code);
                    clearLoading();
                    showBaseTopTip(tv_community_choose, message);
                }
            });
        } else {
            jumpToReportRepair(type, userInfoModel.getCerName(), userInfoModel.getCerMobile());
        }
    }

    private void jumpToReportRepair(int type, String name, String number) {
        // A null community gives -1 ids and empty names, and null name or phone become empty
        // strings. Type 1 opens repair reporting, type 2 complaint and praise, and any other type
        // builds the parameters but opens nothing.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("COMMUNITY_ID", currentCommunity == null ? -1 : currentCommunity.getLinkComId());
            jsonObject.put("HOUSE_ID", currentCommunity == null ? -1 : currentCommunity.getLinkHouseId());
            jsonObject.put("COMMUNITY_NAME", currentCommunity == null ? "" : currentCommunity.getLinkStructureName());
            jsonObject.put("HOUSE_NAME", currentCommunity == null ? "" : currentCommunity.getLinkHouseName());
            jsonObject.put("REAL_NAME", name == null ? "" : name);
            jsonObject.put("REAL_PHONE_NUM", number == null ? "" : number);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (type == 1) {
            BaseActivity.jumpAct(getActivity(), jsonObject.toString(), RepairReportMainPageActivity.class);
        } else if (type == 2) {
            BaseActivity.jumpAct(getActivity(), jsonObject.toString(), ComplaintPraiseMainPageActivity.class);
        }
    }

    /**
     * 跳转到管家服务
     */
    private void jumpToButler() {
        // Dereferences currentCommunity directly; the menu gate has already rejected a null
        // community for item 5.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("COMMUNITY_ID", currentCommunity.getLinkComId());
            jsonObject.put("HOUSE_ID", currentCommunity.getLinkHouseId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseActivity.jumpAct(getActivity(), jsonObject.toString(), ButlerServiceActivity.class);
    }

    /**
     * 跳转到社区创业超市
     */
    private void jumpToCyShop() {
        BaseActivity.jumpAct(getActivity(), null, ShopActivity.class);
    }

    /**
     * 跳转到物业缴费
     */
    private void jumpToPayment() {
        JSONObject jsonObject = new JSONObject();
        // Passes both the relation id and the whole current community serialized as JSON.
        try {
            jsonObject.put("BOUND_INFO_ID", currentCommunity.getId());
            jsonObject.put("CURRENT_COMMUNITY", JsonUtil.getJsonStrFromModel(currentCommunity));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        BaseActivity.jumpAct(getActivity(), jsonObject.toString(), PropertyPaymentActivity.class);
    }


    /**
     * 跳转到社区超市
     */
    private void jumpToCommunitySupermarket() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Opens a fixed web address with the link community id appended as its communityId
            // query parameter.
            jsonObject.put("URL", "https://static.vendor.example/charge/#/pages/market/index?communityId=" + currentCommunity.getLinkComId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseActivity.jumpAct(getActivity(), jsonObject.toString(), BridgeWebActivity.class);
    }

    /**
     * 跳转到充值缴费功能
     */
    private void jumpToCharge() {
        BaseActivity.jumpAct(getActivity(), null, ChargeActivity.class);
    }

    /**
     * 洗车
     */
    private void jumpToWashCar() {
        BaseActivity.jumpAct(getActivity(), null, WashCarActivity.class);
    }

    /**
     * 跳转到登陆
     */
    private void jumpToLogin() {
        BaseActivity.jumpAct(getActivity(), null, LoginActivity.class);
        // Login slides in from the bottom; the transition override has to follow the start call to
        // apply to it.
        getActivity().overridePendingTransition(R.anim.act_bottom_in, 0);
    }

    /**
     * 点击通知跳转查看原文
     */
    private void jumpToNoticeDetail(CommunityNoticeModel communityNoticeModel) {
        // Same type mapping as ads and activities: 1 loads the external link, 2 renders the
        // content as rich text, and other types do nothing.
        if (communityNoticeModel.getType() == 1) {    // 外链
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("TITLE", communityNoticeModel.getTitle());
                jsonObject.put("URL", communityNoticeModel.getExternalUrl());
                jsonObject.put("SHOW_TOP_BAR", true);
                jsonObject.put("LOAD_RICH_TEXT", false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            BaseActivity.jumpAct(getActivity(), jsonObject.toString(), BridgeWebActivity.class);
        } else if (communityNoticeModel.getType() == 2) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("TITLE", communityNoticeModel.getTitle());
                jsonObject.put("URL", communityNoticeModel.getContent());
                jsonObject.put("LOAD_RICH_TEXT", true);
                jsonObject.put("SHOW_TOP_BAR", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            BaseActivity.jumpAct(getActivity(), jsonObject.toString(), BridgeWebActivity.class);
        }
    }

    /**
     * 快捷菜单列表
     */
    class MenuRvAdapter extends RecyclerView.Adapter<MenuRvAdapter.MenuViewHolder> {
        /**
         * Inner class, so item clicks can call the fragment's clickMenuFunction; list is the
         * fragment's functionList itself.
         */
        private Context mContext;
        private List<CommunityFunctionModel> list;

        public MenuRvAdapter(Context context, List<CommunityFunctionModel> list) {
            this.mContext = context;
            this.list = list;
        }

        @NonNull
        @Override
        public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_menu, parent, false);
            return new MenuViewHolder(view);
        }

        @SuppressLint("CheckResult")
        @Override
        public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
            CommunityFunctionModel model = list.get(position);
            Glide.with(mContext)
                    .load(model.getFunctionIcon())
                    .into(holder.iv_icon);
            holder.tv_name.setText(model.getFunctionName());
            // The click listener is set on every bind, so a recycled holder acts on the item it
            // now shows.
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickMenuFunction(model);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count follows functionList, which is refilled before each new adapter is
            // attached.
            return list.size();
        }


        class MenuViewHolder extends RecyclerView.ViewHolder {
            View view;
            TextView tv_name;
            ImageView iv_icon;

            public MenuViewHolder(@NonNull View itemView) {
                super(itemView);
                view = itemView;
                tv_name = itemView.findViewById(R.id.tv_name);
                iv_icon = itemView.findViewById(R.id.iv_icon);

            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BindCommunityEvent event) {
        // Reloads after a community is bound, unless a load is already running.
        if (!isDownLoading) {
            isDownLoading = true;
            getCommunityData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CertifiedEvent event) {
        // Only certification events of type 3 refresh the stored real-name data.
        if (event.type == 3) {
            getCertifiedInfo(-1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        // Types 4 and -4 clear any loading indicator and force a reload, even while another load
        // is running.
        if (event.type == -4 || event.type == 4) {
            clearLoading();
            getCommunityData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommunityActiveOperateModel model) {
        // Any sign-up change model posted on the bus reloads the activity cards.
        getCommunityActivity();
    }
}
