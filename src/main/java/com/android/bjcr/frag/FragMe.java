/*
 * Drives a profile screen that shows the signed-in user (nickname, masked phone number, avatar,
 * certification badge), the current home's name, a grid merging the user's and the current home's
 * devices, and buttons that open other screens. getData starts a chain of HTTP calls: user info,
 * certification status, the home list, then user devices, rooms, home devices and gateway
 * sub-devices. Each result is written into the BjcrConstants caches. The chain reports progress by
 * posting RefreshEvent values, which this fragment also receives in onEvent, and it redraws from
 * the caches. The mModel field is shared by nearly every method, and null there means no user is
 * logged in.
 */
package com.android.bjcr.frag;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;
import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.activity.MainActivity;
import com.android.bjcr.activity.ZxingActivity;
import com.android.bjcr.activity.add.FindNearbyDeviceActivity;
import com.android.bjcr.activity.home.HomesActivity;
import com.android.bjcr.activity.order.OrderCenterActivity;
import com.android.bjcr.activity.set.AboutUsActivity;
import com.android.bjcr.activity.user.LoginActivity;
import com.android.bjcr.activity.user.UserInfoActivity;
import com.android.bjcr.activity.web.BridgeWebActivity;
import com.android.bjcr.adapter.DeviceAdapter;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.base.BaseSuperFragment;
import com.android.bjcr.event.BleIntegrateBandCommandEvent;
import com.android.bjcr.event.CertifiedEvent;
import com.android.bjcr.event.RefreshEvent;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.gateway.SubDevModel;
import com.android.bjcr.model.home.HomeInfoModel;
import com.android.bjcr.model.home.RoomInfoModel;
import com.android.bjcr.model.user.UserInfoModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.CommunityHttp;
import com.android.bjcr.network.http.DeviceHttp;
import com.android.bjcr.network.http.GatewayHttp;
import com.android.bjcr.network.http.HomeHttp;
import com.android.bjcr.network.http.UserHttp;
import com.android.bjcr.util.CacheCleanUtil;
import com.android.bjcr.util.LocalStorageUtil;
import com.android.bjcr.util.ScreenUtil;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.util.ToastUtil;
import com.android.bjcr.view.NiceImageView;
import com.android.bjcr.view.NoScrollGridView;
import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives every bound view's click in onClick and reacts to EventBus events on the main thread;
 * views are filled only from BjcrConstants caches, never directly from HTTP responses.
 */
public class FragMe extends BaseSuperFragment implements View.OnClickListener {

    @BindView(R.id.cl_head)
    ConstraintLayout cl_head;
    @BindView(R.id.civ_head)
    NiceImageView civ_head;
    @BindView(R.id.tv_nick)
    TextView tv_nick;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_please_login)
    TextView tv_please_login;
    @BindView(R.id.v_my_order)
    View v_my_order;
    @BindView(R.id.v_my_ticket)
    View v_my_ticket;
    @BindView(R.id.tv_home_name)
    TextView tv_home_name;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srl_refresh;
    @BindView(R.id.ch_refresh_header)
    ClassicsHeader ch_refresh_header;

    /**
     * Snapshot of BjcrConstants.getUserInfoModel(), re-read in initView, after a user fetch and in
     * several event handlers; null makes the fetch methods return early and sends most clicks to
     * login.
     */
    private UserInfoModel mModel;

    @BindView(R.id.sv_content)
    ScrollView sv_content;
    @BindView(R.id.rl_top_bar)
    RelativeLayout rl_top_bar;

    @BindView(R.id.iv_no_device)
    ImageView iv_no_device;
    @BindView(R.id.tv_add_device)
    TextView tv_add_device;
    @BindView(R.id.nsgv_dev_list)
    NoScrollGridView nsgv_dev_list;
    @BindView(R.id.btn_add_device)
    Button btn_add_device;
    /**
     * Created once in initView and then only cleared and refilled in place, because the
     * DeviceAdapter built in setDeviceList keeps this same list instance.
     */
    private List<DeviceModel> mDeviceList;
    /**
     * Created lazily on the first setDeviceList call; later calls only notify it that the shared
     * list changed.
     */
    private DeviceAdapter deviceAdapter;


    @BindView(R.id.tv_nick_1)
    TextView tv_nick_1;

    @BindView(R.id.rl_scan)
    RelativeLayout rl_scan;
    @BindView(R.id.rl_clear)
    RelativeLayout rl_clear;
    @BindView(R.id.rl_privacy_policies_1)
    RelativeLayout btn_privacy_policies_1;
    @BindView(R.id.rl_privacy_policies_2)
    RelativeLayout btn_privacy_policies_2;
    @BindView(R.id.rl_about)
    RelativeLayout rl_about;


    @BindView(R.id.rl_help)
    RelativeLayout rl_help;
    @BindView(R.id.v_new_help_msg)
    View v_new_help_msg;


    /**
     * Debounce flag for onClick; false for 500 ms after any accepted click.
     */
    private boolean clickAble = true;
    /**
     * Last certification result, false until a check succeeds; drives the badge and is passed to
     * the user info screen.
     */
    private boolean isCertified = false;

    /**
     * Creates the fragment with an empty argument Bundle; nothing reads arguments back.
     */
    public static FragMe newInstance() {
        Bundle args = new Bundle();
        FragMe fragment = new FragMe();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first: it sets mModel and creates mDeviceList, which getData and the
        // event handlers depend on.
        initView();
        adjustView();
        getData();
    }


    /**
     * 检测实名认证
     */
    private void checkedUserCertified() {

        // A logged-out user has no id to check, so the badge is left as it is.
        if (mModel == null) {
            return;
        }

        CommunityHttp.checkUserRealNameCertified(mModel.getId(), new CallBack<CallBackModel<Boolean>>() {
            @Override
            public void onSuccess(CallBackModel<Boolean> response, String msg) {
                // The result is stored even when the fragment is detached, but the badge is only
                // redrawn while an activity is attached, since setCertifiedView needs resources.
                isCertified = response.getData();
                if (getActivity() != null) {
                    setCertifiedView();
                }
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                // On failure isCertified keeps its previous value, so the badge shows the last
                // known state (uncertified on a first failure).
                if (getActivity() != null) {
                    setCertifiedView();
                }
            }
        });

    }

    /**
     * 检测阿里反馈相关信息
     */
    private void checkAliFeedbackInfo() {

        // Asks the feedback SDK how many replies are unread and shows the red dot on the help row
        // when the count is above zero; errors leave the dot unchanged.
        FeedbackAPI.getFeedbackUnreadCount(new IUnreadCountCallback() {
            @Override
            public void onSuccess(int count) {
                // Drops the result if the fragment is detached or its activity is destroyed,
                // because the dot view is no longer shown.
                if (getActivity() == null || getActivity().isDestroyed()) {
                    return;
                }
                // The visibility change is posted to the UI thread, so it applies there whichever
                // thread delivers the count.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        v_new_help_msg.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
            }

        });

    }


    /**
     * 监听实名认证事件
     *
     * @param event 实名认证事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CertifiedEvent event) {
        // Only type 2 is handled: the cached user is re-read so the new certification check uses
        // the current user id.
        switch (event.type) {
            case 2: {
                mModel = BjcrConstants.getUserInfoModel();
                checkedUserCertified();
            }
            break;
        }
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }


    @Override
    public int getLayoutId() {
        return R.layout.frag_me;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    private void initView() {

        // The header starts in logged-in or logged-out mode from the cached user alone; network
        // data refines it later.
        mModel = BjcrConstants.getUserInfoModel();
        if (mModel == null) {
            tv_nick.setVisibility(View.GONE);
            tv_phone.setVisibility(View.GONE);
            tv_please_login.setVisibility(View.VISIBLE);
            tv_nick_1.setText(R.string.please_login);
        } else {
            tv_nick.setVisibility(View.VISIBLE);
            tv_phone.setVisibility(View.VISIBLE);
            tv_please_login.setVisibility(View.GONE);
        }

        // Sets up the feedback SDK with the cached user's contact info; it returns at once when no
        // user is cached.
        initAliFeedBack();

        // Must exist before any RefreshEvent reaches setDeviceList or onHiddenChanged, which both
        // read it.
        mDeviceList = new ArrayList<>();

        // Only pull-to-refresh is used; load-more paging stays off.
        srl_refresh.setEnableLoadMore(false);
        srl_refresh.setEnableRefresh(true);
        srl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //获取数据
                getData();
                // The header closes after a fixed 2000 ms, whether or not the requests started by
                // getData have finished.
                srl_refresh.finishRefresh(2000);
            }
        });

        // Fills the header, home name, certification badge and unread dot from the caches without
        // waiting for the network.
        if (mModel != null) {
            setView();
        }


        sv_content.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Refresh is allowed only at the very top, and the top bar fades in over the first
                // 100 px: scrollY 50 gives alpha 0.5, and anything past 100 stays at 1.
                int top = sv_content.getScrollY();
                //允许刷新
                srl_refresh.setEnableRefresh(top == 0);
                if (top <= 100) {
                    rl_top_bar.setAlpha((float) sv_content.getScrollY() / 100);
                } else {
                    rl_top_bar.setAlpha(1);
                }
            }
        });

        // Every view listed here is routed to onClick, where login-free and login-required actions
        // are split.
        bindOnClickLister(this, cl_head, civ_head, tv_nick, v_my_order, v_my_ticket, tv_home_name, tv_add_device, btn_add_device, rl_scan, rl_clear, rl_help, btn_privacy_policies_1, btn_privacy_policies_2, rl_about);

    }

    /**
     * 调整整体UI
     */
    private void adjustView() {

        // Pushes the avatar, the second nickname label and the refresh header down by the status
        // bar height, plus 14 dp for the first two, so they sit below the status bar area.
        int statusBarHeight = ScreenUtil.getStatusBarHeight(getActivity());

        ConstraintLayout.LayoutParams clParams = (ConstraintLayout.LayoutParams) civ_head.getLayoutParams();
        // For example, a 24 px status bar and 14 dp equal to 42 px give a 66 px top margin.
        clParams.topMargin = statusBarHeight + ScreenUtil.dip2px(getContext(), 14);
        civ_head.setLayoutParams(clParams);

        RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) tv_nick_1.getLayoutParams();
        rlParams.topMargin = statusBarHeight + ScreenUtil.dip2px(getContext(), 14);
        tv_nick_1.setLayoutParams(rlParams);

        SmartRefreshLayout.LayoutParams srlParams = (SmartRefreshLayout.LayoutParams) ch_refresh_header.getLayoutParams();
        // The refresh header gets only the status bar offset, so its indicator appears just below
        // that area.
        srlParams.topMargin = statusBarHeight;
        ch_refresh_header.setLayoutParams(srlParams);

    }


    /**
     * 获取数据
     */
    private void getData() {
        // All three calls are asynchronous and read mModel as it is at call time.
        // checkedUserCertified and getHomeData therefore do not wait for the user that getUserInfo
        // fetches, and they return early if no user is cached yet.
        getUserInfo();
        checkedUserCertified();
        getHomeData();
    }


    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // Without a stored token there is no session, so no user request is made.
        if (StringUtil.isEmpty(LocalStorageUtil.getBjcrToken())) {
            return;
        }
        UserHttp.getUserInfo(new CallBack<CallBackModel<UserInfoModel>>() {
            @Override
            public void onSuccess(CallBackModel<UserInfoModel> response, String msg) {
                // The cache is updated before RefreshEvent(2) is posted, so every subscriber, this
                // fragment included, reads the new user when it handles the event.
                BjcrConstants.putUserInfoModel(response.getData());
                EventBus.getDefault().post(new RefreshEvent(2));
                mModel = BjcrConstants.getUserInfoModel();
                // Reapplies the feedback contact details, since the nickname or mobile may have
                // changed.
                initAliFeedBack();
                setUserInfo();
            }
        });
    }

    /**
     * 获取家庭信息
     */
    private void getHomeData() {
        // Home data is tied to a user id, so nothing is fetched when logged out.
        if (mModel == null) {
            return;
        }

        // Caches the home list and then chooses the current home: it keeps the stored home if its
        // id is still in the list, and otherwise takes the first entry.
        HomeHttp.getHomeList(mModel.getId(), new CallBack<CallBackModel<List<HomeInfoModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<HomeInfoModel>> response, String msg) {
                BjcrConstants.putUserHomeList(response.getData());
                List<HomeInfoModel> homeInfoModels = BjcrConstants.getUserHomeList();
                HomeInfoModel model = BjcrConstants.getHomeInfoModel();
                // With no homes, only the home label is refreshed from whatever home is still
                // stored; no RefreshEvent(3) is posted and no device lists are fetched.
                if (homeInfoModels == null || homeInfoModels.size() <= 0) {
                    //设置本地默认家庭信息
                    setHome();
                } else {
                    //设置本地默认家庭信息
                    if (model == null) {
                        // With no stored home, the first home in the server list becomes current.
                        BjcrConstants.putHomeInfoModel(homeInfoModels.get(0));
                    } else {
                        boolean isJudged = false;
                        // The loop does not break, so if ids repeat, the last matching entry is
                        // the one kept as current.
                        for (HomeInfoModel homeInfoModel : homeInfoModels) {
                            if (homeInfoModel.getId() == model.getId()) {
                                isJudged = true;
                                BjcrConstants.putHomeInfoModel(homeInfoModel);
                            }
                        }
                        //未匹配上
                        if (!isJudged) {
                            // The stored home is no longer among the user's homes, so the first
                            // one is used instead.
                            BjcrConstants.putHomeInfoModel(homeInfoModels.get(0));
                        }
                    }
                    // The current home is stored before getDeviceList runs, because getHomeDevice
                    // reads it from BjcrConstants; RefreshEvent(3) makes the home label redraw.
                    EventBus.getDefault().post(new RefreshEvent(3));
                    getDeviceList();
                }
            }
        });

    }

    /**
     * 获取设备列表
     */
    private void getDeviceList() {
        // The two fetches run in parallel and each posts RefreshEvent(1) when its list is cached,
        // so the merged grid is redrawn once per list.
        getUserDevice();
        getHomeDevice();
    }

    /**
     * 获取用户设备列表
     */
    private void getUserDevice() {
        if (mModel == null) {
            return;
        }
        // Devices tied directly to the user rather than to a home.
        DeviceHttp.getUserDeviceList(mModel.getId(), new CallBack<CallBackModel<List<DeviceModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<DeviceModel>> response, String msg) {
                // A missing body clears the cached list instead of leaving stale devices in it.
                if (response == null || response.getData() == null) {
                    BjcrConstants.putUserDeviceList(null);
                } else {
                    BjcrConstants.putUserDeviceList(response.getData());
                }
                EventBus.getDefault().post(new RefreshEvent(1));
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                // The failure message is shown in the top tip; no RefreshEvent is posted, so the
                // grid keeps its earlier contents.
                showBaseTopTip(null, message);
            }
        });
    }

    /**
     * 获取家庭设备列表
     */
    private void getHomeDevice() {
        // Uses the home chosen in getHomeData or onActivityResult; with none stored, neither rooms
        // nor home devices are fetched.
        HomeInfoModel homeInfoModel = BjcrConstants.getHomeInfoModel();
        if (homeInfoModel == null) {
            return;
        }
        // The room list is only cached here, and no event is posted when it arrives.
        HomeHttp.getRoomList(homeInfoModel.getId(), new CallBack<CallBackModel<List<RoomInfoModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<RoomInfoModel>> response, String msg) {
                BjcrConstants.putHomeRoomList(response.getData());
            }
        });
        DeviceHttp.getHomeDeviceList(homeInfoModel.getId(), new CallBack<CallBackModel<List<DeviceModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<DeviceModel>> response, String msg) {
                // Home devices are cached first; getGateWaySubDev then reads this cache, adds
                // sub-devices and posts RefreshEvent(1) itself.
                if (response == null || response.getData() == null) {
                    BjcrConstants.putHomeDeviceList(null);
                } else {
                    BjcrConstants.putHomeDeviceList(response.getData());
                }
                //网关还需要获取子设备
                getGateWaySubDev();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                showBaseTopTip(null, message);
            }
        });
    }

    /**
     * 获取网关子设备
     */
    private void getGateWaySubDev() {
        // Each path through this method ends with RefreshEvent(1), so the grid always redraws
        // after a home device fetch.
        List<DeviceModel> homeDevList = BjcrConstants.getHomeDeviceList();
        if (homeDevList == null || homeDevList.size() == 0) {
            EventBus.getDefault().post(new RefreshEvent(1));
            return;
        }


        // Gateways are picked out by the exact product model string "gateway_1c"; every matching
        // id is sent in one batched request.
        List<Long> gateWayIds = new ArrayList<>();
        for (DeviceModel deviceModel : homeDevList) {
            if (Objects.equals(deviceModel.getProductModel(), "gateway_1c")) {
                gateWayIds.add(deviceModel.getId());
            }
        }

        // With no gateway in the home there are no sub-devices to load.
        if (gateWayIds.size() == 0) {
            //发送通知
            EventBus.getDefault().post(new RefreshEvent(1));
            return;
        }


        GatewayHttp.getSubDevList(gateWayIds, new CallBack<CallBackModel<List<SubDevModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<SubDevModel>> response, String msg) {
                // The sub-device list is cached as it arrives, even when it is null or empty.
                List<SubDevModel> subDevList = response.getData();
                BjcrConstants.putSubDeviceList(subDevList);
                if (subDevList == null || subDevList.size() == 0) {
                    //发送通知
                    EventBus.getDefault().post(new RefreshEvent(1));
                    return;
                }

                // Each sub-device becomes a DeviceModel so the grid can show it alongside ordinary
                // devices.
                for (SubDevModel subDevModel : subDevList) {
                    // The parent gateway is looked up in the device caches by its id; its link
                    // status and family fields are copied, so a sub-device shows its gateway's
                    // online state.
                    DeviceModel gateWayUnit = BjcrConstants.getDeviceModel(subDevModel.getGatewayDeviceId());
                    DeviceModel subUnit = new DeviceModel();
                    subUnit.setId(subDevModel.getId());
                    subUnit.setGateWayId(subDevModel.getGatewayDeviceId());
                    subUnit.setDeviceTitle(subDevModel.getSubDeviceTitle());

                    subUnit.setLinkStatus(gateWayUnit.getLinkStatus());
                    subUnit.setFamilyId(gateWayUnit.getFamilyId());
                    subUnit.setFamilyTitle(gateWayUnit.getFamilyTitle());
                    subUnit.setProductModel(subDevModel.getSubProductModel());
                    subUnit.setAlarmStatus(subDevModel.getAlarmStatus());
                    // Two sub-device readings are carried in the generic commonValue fields for
                    // the adapter to display.
                    subUnit.setCommonValue1(subDevModel.getSubSta());
                    subUnit.setCommonValue2(subDevModel.getSubAlertRh());
                    // Appends to the same list object that was read from the cache, then stores it
                    // again below.
                    homeDevList.add(subUnit);
                }

                BjcrConstants.putHomeDeviceList(homeDevList);
                EventBus.getDefault().post(new RefreshEvent(1));
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                showBaseTopTip(null, message);
                // Even on failure, RefreshEvent(1) is posted so the grid shows the home devices
                // fetched without sub-devices.
                EventBus.getDefault().post(new RefreshEvent(1));
            }
        });
    }


    /**
     * 设置UI
     */
    private void setView() {
        // Redraws from cached data only, except for the certification check and unread count
        // queries, which go to the network.
        setUserInfo();
        setHome();
        checkedUserCertified();
        checkAliFeedbackInfo();
    }

    /**
     * 设置认证UI
     */
    private void setCertifiedView() {
        // Picks the certified or uncertified icon and places it to the right of the nickname.
        Drawable drawable;
        if (isCertified) {
            drawable = getResources().getDrawable(R.mipmap.certified);
        } else {
            drawable = getResources().getDrawable(R.mipmap.no_certified);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_nick.setCompoundDrawables(null, null, drawable, null);
    }


    /**
     * 设置用户UI
     */
    private void setUserInfo() {
        // Starts with the please-login text and replaces it below only when a user with a nickname
        // exists.
        tv_nick_1.setText(R.string.please_login);

        if (mModel == null) {
            return;
        }


        tv_nick.setVisibility(View.VISIBLE);
        tv_phone.setVisibility(View.VISIBLE);
        tv_please_login.setVisibility(View.GONE);

        if (mModel.getNickName() != null) {
            // The header nickname is shortened by getEllipsizedStr with a limit of 10, while
            // tv_nick_1 shows the full nickname.
            tv_nick.setText(StringUtil.getEllipsizedStr(mModel.getNickName(), 10));
            tv_nick_1.setText(mModel.getNickName());
        }

        if (mModel.getMobile() != null) {
            String phone = mModel.getMobile();
            // Only 11-character numbers are masked: characters 3 to 6 become asterisks, so
            // 12345678901 is shown as 123****8901; other lengths are shown unchanged.
            if (phone.length() == 11) {
                StringBuilder sb = new StringBuilder();
                int index = 0;
                for (char c : phone.toCharArray()) {
                    if (index < 3 || index > 6) {
                        sb.append(c);
                    } else {
                        sb.append("*");
                    }
                    index++;
                }
                tv_phone.setText(sb.toString());
            } else {
                tv_phone.setText(mModel.getMobile());
            }
        }
        // Avatar priority: the server icon URL, then a locally saved head for this user id, then a
        // built-in image chosen by gender.
        if (!StringUtil.isEmpty(mModel.getIconUrl())) {
            if (getActivity() != null) {
                Glide.with(getActivity()).load(mModel.getIconUrl()).into(civ_head);
            }
        } else {
            String avatarUrl = LocalStorageUtil.getUserHead(mModel.getId());
            if (StringUtil.isEmpty(avatarUrl)) {
                // Gender 1 gets the first built-in image, and every other value, including unset,
                // gets the second.
                if (mModel.getUserGender() == 1) {
                    civ_head.setImageResource(R.mipmap.man_selected);
                } else {
                    civ_head.setImageResource(R.mipmap.woman_selected);
                }
            } else if (getActivity() != null) {
                Glide.with(getActivity()).load(avatarUrl).into(civ_head);
            }
        }
    }

    /**
     * 设置本地已有家庭信息
     */
    private void setHome() {
        // Falls back to the default home string when no current home is stored.
        HomeInfoModel homeInfoModel = BjcrConstants.getHomeInfoModel();
        if (homeInfoModel != null) {
            tv_home_name.setText(StringUtil.getEllipsizedStr(homeInfoModel.getFamilyTitle(), 10));
        } else {
            tv_home_name.setText(getResources().getString(R.string.default_home));
        }

    }

    /**
     * 设置设备列表
     */
    private void setDeviceList() {
        //从本地缓存中获取用户设备列表与家庭设备列表
        mDeviceList.clear();
        // User devices come first, followed by home devices and the sub-devices appended to them.
        List<DeviceModel> userDeviceList = BjcrConstants.getUserDeviceList();
        if (userDeviceList != null) {
            mDeviceList.addAll(userDeviceList);
        }
        List<DeviceModel> homeDeviceList = BjcrConstants.getHomeDeviceList();
        if (homeDeviceList != null) {
            mDeviceList.addAll(homeDeviceList);
        }
        // An empty merged list swaps the grid for the no-device image and the add button.
        if (mDeviceList.size() == 0) {
            iv_no_device.setVisibility(View.VISIBLE);
            btn_add_device.setVisibility(View.VISIBLE);
            nsgv_dev_list.setVisibility(View.GONE);
        } else {
            iv_no_device.setVisibility(View.GONE);
            btn_add_device.setVisibility(View.GONE);
            nsgv_dev_list.setVisibility(View.VISIBLE);
        }
        if (deviceAdapter == null) {
            deviceAdapter = new DeviceAdapter(getActivity(), mDeviceList, true, true);
            nsgv_dev_list.setAdapter(deviceAdapter);
        } else {
            deviceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 与用户无关UI
     */
    private void setNoUser() {
        // Resets the header, home label and device area to their logged-out placeholders; the
        // caller clears mDeviceList beforehand, but the adapter is not notified here.
        Glide.with(getActivity()).load(R.mipmap.man_selected).into(civ_head);
        tv_nick.setText(R.string.nick_name);
        tv_phone.setText(R.string.user_phone);
        tv_nick.setVisibility(View.GONE);
        tv_nick_1.setText(R.string.please_login);
        tv_phone.setVisibility(View.GONE);
        tv_please_login.setVisibility(View.VISIBLE);
        tv_home_name.setText(R.string.default_home);
        iv_no_device.setVisibility(View.VISIBLE);
        btn_add_device.setVisibility(View.VISIBLE);
        nsgv_dev_list.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {
        // Any accepted click blocks every click on this fragment for 500 ms, so a quick double tap
        // opens only one screen.
        if (!clickAble) {
            return;
        }
        clickAble = false;
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                clickAble = true;
            }
        }, 500);
        // Clearing the cache, the two privacy policies and about-us work without login; every
        // other view goes to the inner switch.
        switch (v.getId()) {
            case R.id.rl_clear: {
                clearApp();
            }
            break;
            case R.id.rl_privacy_policies_1: {
                jumpToPrivacyPolicies1();
            }
            break;
            case R.id.rl_privacy_policies_2: {
                jumpToPrivacyPolicies2();
            }
            break;

            case R.id.rl_about: {
                jumpToAboutUs();
            }
            break;
            default: {
                // Without a cached user, every remaining view opens the login screen instead of
                // its own action.
                if (mModel == null) {
                    jumpToLogin();
                    return;
                }
                switch (v.getId()) {
                    case R.id.cl_head:
                    case R.id.civ_head:
                    case R.id.tv_nick: {
                        //跳转用户信息页面
                        jumpToUserInfo();
                    }
                    break;
                    case R.id.v_my_order: {
                        //跳转我的订单
                        jumpToOrderCenter();
                    }
                    break;
                    case R.id.v_my_ticket: {
                        //跳转我的卡券
                        jumpToTicket();
                    }
                    break;
                    case R.id.rl_help: {
                        //跳转帮助反馈
                        jumpToHelp();
                    }
                    break;
                    case R.id.rl_scan: {
                        //跳转扫一扫
                        jumpToScanQrCode();
                    }
                    break;
                    case R.id.tv_home_name: {
                        //跳转家庭表页面
                        jumpToHomes();
                    }
                    break;
                    case R.id.tv_add_device:
                    case R.id.btn_add_device: {
                        //跳转添加设备
                        addDevice();
                    }
                    break;

                }
            }
        }

    }


    /**
     * 跳转到用户信息页
     */
    private void jumpToUserInfo() {
        // Passes the last known certification state as IS_CERTIFIED so the user info screen can
        // show it.
        JSONObject object = new JSONObject();
        try {
            object.put("IS_CERTIFIED", isCertified);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseActivity.jumpAct(getActivity(), object.toString(), UserInfoActivity.class);
    }


    /**
     * 跳转到订单列表
     */
    private void jumpToOrderCenter() {
        BaseActivity.jumpAct(getActivity(), null, OrderCenterActivity.class);
    }


    /**
     * 跳转到卡劵列表
     */

    private void jumpToTicket() {
        // Opens the coupon page in the in-app web activity with MALL_COUPONS_URL as its URL.
        JSONObject object = new JSONObject();
        try {
            object.put("URL", BjcrConstants.MALL_COUPONS_URL);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseActivity.jumpAct(getActivity(), object.toString(), BridgeWebActivity.class);
    }


    /**
     * 跳转到扫描二维码
     */
    private void jumpToScanQrCode() {
        // Unlike jumpToHomes, this passes the activity and MainActivity.scanResult; this
        // fragment's onActivityResult handles only changeHomeResult.
        BaseActivity.jumpAct(getActivity(), null, ZxingActivity.class, MainActivity.scanResult);
    }


    /**
     * Request code that links jumpToHomes to the home-switch branch of onActivityResult.
     */
    private final int changeHomeResult = 10100;

    /**
     * 跳转到家庭列表
     */
    private void jumpToHomes() {
        JSONObject object = new JSONObject();
        HomeInfoModel homeInfoModel = BjcrConstants.getHomeInfoModel();
        try {
            // Sends -1 when no home is current, the same value onActivityResult treats as no
            // selection.
            if (homeInfoModel == null) {
                object.put("CURRENT_HOME_ID", -1L);
            } else {
                object.put("CURRENT_HOME_ID", homeInfoModel.getId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Started from this fragment, so the chosen home comes back to this fragment's
        // onActivityResult.
        BaseActivity.jumpActivityForResult(FragMe.this, object.toString(), HomesActivity.class, changeHomeResult);
    }


    /**
     * 添加设备
     */
    private void addDevice() {
        // Without a current home the click does nothing, since the role is read from that home.
        HomeInfoModel homeInfoModel = BjcrConstants.getHomeInfoModel();
        if (homeInfoModel == null) {
            return;
        }

        // Only role ids 0 and 1 may add devices; any other role sees the ordinary-user tip.
        if (homeInfoModel.getRoleId() != 0 && homeInfoModel.getRoleId() != 1) {
            showBaseTopTip(null, getResources().getString(R.string.ordinary_user_tip));
        } else {
            BaseActivity.jumpAct(getActivity(), null, FindNearbyDeviceActivity.class);
        }
    }


    /**
     * 清除缓存
     */
    private void clearApp() {
        // The cache is cleared on the calling thread, but the loading indicator always stays for a
        // fixed 5000 ms before the success toast appears.
        showLoading(getResources().getString(R.string.cache_clean_ing));
        CacheCleanUtil.clearAllCache(getActivity());
        final String cleanOkMsg = getResources().getString(R.string.cache_clean_ok);
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                clearLoading();
                ToastUtil.showToast(cleanOkMsg);
            }
        }, 5000);
    }


    /**
     * Gives the feedback SDK the user's mobile as contact info, the nickname, and extra JSON
     * holding userId and mobile; it needs a cached user and does nothing without one.
     */
    private void initAliFeedBack() {
        Log.e("hhhh","点击了反馈");
        if (mModel == null) {
            return;
        }

        Log.e("hhhh","mModel 不为null");

        FeedbackAPI.setBackIcon(R.mipmap.icon_back);
        FeedbackAPI.setHistoryTextSize(16);
        FeedbackAPI.setDefaultUserContactInfo(mModel.getMobile());
        FeedbackAPI.setUserNick(mModel.getNickName());
        JSONObject object = new JSONObject();
        try {
            object.put("userId", mModel.getId());
            object.put("mobile", mModel.getMobile());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        FeedbackAPI.setAppExtInfo(object);

        // When the user leaves the feedback screen, the unread count is queried again so the red
        // dot matches what was read.
        FeedbackAPI.addLeaveCallback(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                //离开反馈页面时刷新未读数
                checkAliFeedbackInfo();
                return null;
            }
        });

    }

    /**
     * 跳转到帮助反馈
     */
    private void jumpToHelp() {
        // Reached only with a cached user, so initAliFeedBack has already set the contact details.
        FeedbackAPI.openFeedbackActivity();
    }


    /**
     * 跳转到隐私政策1
     */
    private void jumpToPrivacyPolicies1() {
        // Opens the web activity with a title, URL, visible top bar and LOAD_RICH_TEXT false; it
        // differs from jumpToPrivacyPolicies2 only in its string resources.
        JSONObject object = new JSONObject();
        try {
            object.put("TITLE", getResources().getString(R.string.privacy_policies_1));
            object.put("URL", getResources().getString(R.string.privacy_policies_url_1));
            object.put("SHOW_TOP_BAR", true);
            object.put("LOAD_RICH_TEXT", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseActivity.jumpAct(getActivity(), object.toString(), BridgeWebActivity.class);
    }

    /**
     * 跳转到隐私政策2
     */
    private void jumpToPrivacyPolicies2() {
        JSONObject object = new JSONObject();
        try {
            object.put("TITLE", getResources().getString(R.string.privacy_policies_2));
            object.put("URL", getResources().getString(R.string.privacy_policies_url_2));
            object.put("SHOW_TOP_BAR", true);
            object.put("LOAD_RICH_TEXT", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseActivity.jumpAct(getActivity(), object.toString(), BridgeWebActivity.class);
    }

    /**
     * 跳转到关于我们page
     */
    private void jumpToAboutUs() {
        BaseActivity.jumpAct(getActivity(), null, AboutUsActivity.class);
    }

    /**
     * 跳转到登录
     */
    private void jumpToLogin() {
        // The login screen slides in from the bottom, and the current screen's exit animation is
        // disabled.
        BaseActivity.jumpAct(getActivity(), null, LoginActivity.class);
        getActivity().overridePendingTransition(R.anim.act_bottom_in, 0);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BleIntegrateBandCommandEvent event) {
        // Looks up the device by MAC in the cache; events for unknown devices are ignored.
        DeviceModel deviceModel = BjcrConstants.getDeviceModel(event.mac);
        if (deviceModel == null) {
            return;
        }
        switch (event.id) {
            case BleIntegrateBandCommandEvent.STEPS: {
                // The step count is written into the cached DeviceModel in place, then
                // RefreshEvent(1) redraws the grid with it.
                deviceModel.setStep(event.crpStepInfo.getSteps());
                EventBus.getDefault().post(new RefreshEvent(1));
            }
            break;
        }
    }


    /**
     * 监听刷新事件
     *
     * @param event 刷新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        // The same RefreshEvent types the fetch chain posts also arrive here, so network results
        // and other screens share one redraw path.
        switch (event.type) {
            case -4: {
                //无用户
                mModel = BjcrConstants.getUserInfoModel();
                // On logout the local list is emptied before the placeholders are shown, so
                // onHiddenChanged later sees no devices.
                mDeviceList.clear();
                setNoUser();
            }
            break;
            case 4: {
                //重新获取数据
                mModel = BjcrConstants.getUserInfoModel();
                // Reloads everything as getData does, after re-reading the cached user.
                getData();
            }
            break;
            case 2: {
                //刷新用户信息
                mModel = BjcrConstants.getUserInfoModel();
                setUserInfo();
            }
            break;
            case -2: {
                // The user is re-fetched only when a cached user with a nonzero id and a stored
                // token all exist; the home data below is reloaded in either case.
                if (BjcrConstants.getUserInfoModel() == null || BjcrConstants.getUserInfoModel().getId() == 0 || StringUtil.isEmpty(LocalStorageUtil.getBjcrToken())) {

                } else {
                    UserHttp.getUserInfo(new CallBack<CallBackModel<UserInfoModel>>() {
                        @Override
                        public void onSuccess(CallBackModel<UserInfoModel> response, String msg) {
                            BjcrConstants.putUserInfoModel(response.getData());
                            EventBus.getDefault().post(new RefreshEvent(2));
                        }
                    });
                }

                // Uses mModel as it stands now, not the user re-fetched above.
                getHomeData();
            }
            break;
            case 0: {
                // Reloads the home list, current home and devices without touching the user.
                getHomeData();
            }
            break;
            case 3: {
                //切换家庭
                setHome();
            }
            break;
            case 1: {
                //设备变化
                setDeviceList();
            }
            break;
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, the placeholder or grid is chosen from the current
        // list size without fetching anything.
        if (!hidden) {
            if (mDeviceList.size() == 0) {
                iv_no_device.setVisibility(View.VISIBLE);
                btn_add_device.setVisibility(View.VISIBLE);
                nsgv_dev_list.setVisibility(View.GONE);
            } else {
                iv_no_device.setVisibility(View.GONE);
                btn_add_device.setVisibility(View.GONE);
                nsgv_dev_list.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK with data for changeHomeResult is handled; any other result is ignored.
        if (data == null) {
            return;
        }
        switch (resultCode) {
            case Activity.RESULT_OK: {
                switch (requestCode) {
                    case changeHomeResult: {
                        // A missing extra reads as -1 and is skipped; a real id must also exist in
                        // the cached home list to take effect.
                        long currentHomeId = data.getLongExtra("CURRENT_HOME_ID", -1);
                        if (currentHomeId > -1) {
                            List<HomeInfoModel> list = BjcrConstants.getUserHomeList();
                            if (list != null) {
                                for (HomeInfoModel homeInfoModel : list) {
                                    // A matching home becomes current, the label is refreshed
                                    // through RefreshEvent(3), and its devices are fetched;
                                    // repeated ids would repeat these steps.
                                    if (homeInfoModel.getId() == currentHomeId) {
                                        BjcrConstants.putHomeInfoModel(homeInfoModel);
                                        EventBus.getDefault().post(new RefreshEvent(3));
                                        getDeviceList();
                                    }
                                }
                            }
                        }
                    }
                    break;
                }
            }
        }
    }


}
