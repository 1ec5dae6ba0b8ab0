/*
 * Runs the home screen: a collapsing header over two pages, "my devices" and "rooms", that show
 * the currently selected family. Loading is a chain of HTTP calls: getData fetches the user's
 * homes, then the user's devices, then posts RefreshEvent(-1). onEvent handles that by resolving
 * the current home and fetching its devices, rooms and gateway sub-devices. Every result is cached
 * in BjcrConstants, and RefreshEvents tell listeners to redraw; type 3 redraws the home title
 * here. Header scroll position drives the background fade and whether pull-to-refresh is allowed,
 * while a can-click flag from the base class locks or unlocks all interaction.
 */
package com.android.bjcr.frag;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.android.bjcr.ActManager;
import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.activity.MainActivity;
import com.android.bjcr.activity.ZxingActivity;
import com.android.bjcr.activity.add.FindNearbyDeviceActivity;
import com.android.bjcr.activity.user.LoginActivity;
import com.android.bjcr.adapter.OnItemClickListener;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.base.BaseSuperActivity;
import com.android.bjcr.base.BaseSuperFragment;
import com.android.bjcr.ble.wristband.WristbandHelper;
import com.android.bjcr.dialog.EditTextDialog;
import com.android.bjcr.dialog.TopRightMenuDialog;
import com.android.bjcr.dialog.WheelDialog;
import com.android.bjcr.event.BleIntegrateBandCommandEvent;
import com.android.bjcr.event.RefreshEvent;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.TRItemModel;
import com.android.bjcr.model.gateway.SubDevModel;
import com.android.bjcr.model.home.HomeInfoModel;
import com.android.bjcr.model.home.RoomInfoModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.DeviceHttp;
import com.android.bjcr.network.http.GatewayHttp;
import com.android.bjcr.network.http.HomeHttp;
import com.android.bjcr.util.ScreenUtil;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.view.NoScrollViewPager;
import com.android.bjcr.view.ScrollableLayout;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragHome extends BaseSuperFragment implements View.OnClickListener {

    @BindView(R.id.tv_home)
    TextView tv_home;
    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.btn_create_home)
    Button btn_create_home;
    @BindView(R.id.ll_top_switch)
    LinearLayout ll_top_switch;
    @BindView(R.id.vp_pager)
    NoScrollViewPager vp_pager;
    @BindView(R.id.tv_device)
    TextView tv_device;
    @BindView(R.id.tv_room)
    TextView tv_room;
    @BindView(R.id.sv_content)
    ScrollableLayout sv_content;
    @BindView(R.id.tv_top_status)
    TextView tv_top_status;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srl_refresh;
    /**
     * Created on the first add-icon click and reused afterwards, so the menu items and listener
     * are set up only once.
     */
    private TopRightMenuDialog mTopRightMenuDialog;
    /**
     * True only while the header is scrolled fully to the top; refresh is enabled only when this
     * and the can-click flag are both true.
     */
    private boolean canRefresh = true;//上滑时不能刷新
    /**
     * Titles for the two pages in the same order as fragList; the pager adapter does not read
     * them.
     */
    private List<String> fragTitleList = new ArrayList<>();
    /**
     * Index 0 must be a FragDevice and index 1 a FragRoom, because setScroll, onPageSelected and
     * onClick cast by position.
     */
    private List<SupportFragment> fragList = new ArrayList<>();
    /**
     * Selected page index, 0 or 1; setTab styles the tab buttons from it.
     */
    private int mCurrentNum = 0;

    /**
     * Arguments bundle is empty; the fragment needs no parameters.
     */
    public static FragHome newInstance() {
        Bundle args = new Bundle();
        FragHome fragment = new FragHome();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the base class toggles clickability, refresh, header drag, pager swiping and the
        // host activity are all locked or unlocked together. Refresh also still requires
        // canRefresh, so unlocking while scrolled down keeps refresh off. The cast assumes the
        // host is a BaseSuperActivity.
        setCanClickChangeListener(new CanClickChangeListener() {
            @Override
            public void change(boolean canClick) {
                srl_refresh.setEnableRefresh(canClick && canRefresh);
                sv_content.setCanDrag(canClick);
                ((BaseSuperActivity) getActivity()).setCanClick(canClick);
                vp_pager.setScroll(canClick);
            }
        });
        // Runs after super.onViewCreated so the bound views exist.
        initView();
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
        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), sv_content);
        vp_pager.setScroll(true);
        // Each background colour is set first and then its alpha is zeroed, so the header starts
        // transparent; setScroll's listener later raises these same drawables' alpha as the user
        // scrolls.
        tv_top_status.setBackgroundColor(getResources().getColor(R.color.white));
        tv_top_status.getBackground().setAlpha(0);
        ll_top_switch.setBackgroundColor(getResources().getColor(R.color.white));
        ll_top_switch.getBackground().setAlpha(0);
        vp_pager.setBackgroundColor(getResources().getColor(R.color.c_fafafa_50));
        vp_pager.getBackground().setAlpha(0);
        bindOnClickLister(this, tv_home, iv_add, tv_device, tv_room, btn_create_home);
        srl_refresh.setEnableLoadMore(false);
        srl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The indicator is closed after 2000 ms regardless of whether the request chain
                // started by getData has finished.
                getData();
                srl_refresh.finishRefresh(2000);
            }
        });
        // Order matters: initFrag fills fragList before setScroll reads fragList.get(0), and
        // setTab draws the default selection from mCurrentNum = 0.
        initFrag();
        setTab();
        getData();
        setScroll();
    }

    private void setHome() {
        HomeInfoModel homeInfoModel = BjcrConstants.getHomeInfoModel();
        if (homeInfoModel != null) {
            // Titles longer than 10 characters are shortened by StringUtil before display; with no
            // selected home the label is left unchanged.
            tv_home.setText(StringUtil.getEllipsizedStr(homeInfoModel.getFamilyTitle(), 10));
        }
    }

    private void setScroll() {
        sv_content.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // Fade is linear in scroll progress; for example currentY 100 of maxY 400 gives
                // 255 * 0.25 = 63, and at maxY the backgrounds are fully opaque.
                int alpha = (int) (255 * currentY * 1.0F / (maxY * 1.0F));
                ll_top_switch.getBackground().setAlpha(alpha);
                vp_pager.getBackground().setAlpha(alpha);
                tv_top_status.getBackground().setAlpha(alpha);
                // Any offset above zero disables pull-to-refresh so the refresh gesture does not
                // fight the collapsing header.
                canRefresh = currentY == 0;
                srl_refresh.setEnableRefresh(canRefresh && getCanClick());
            }
        });
        //默认设置当前滚动的View
        sv_content.getHelper().setCurrentScrollableContainer((FragDevice) fragList.get(0));
    }

    private void getData() {
        getUserDevAndHome();
    }

    private void getUserDevAndHome() {
        // With no logged-in user nothing is requested; a manual refresh then just closes after its
        // 2000 ms timeout.
        if (BjcrConstants.getUserInfoModel() == null)
            return;
        getUserHomeList();
    }

    /**
     * 获取用户所有设备和家庭
     */
    private void getUserHomeList() {
        // First step of the load chain; on success it either shows the no-home state or continues
        // to getUserDeviceList.
        HomeHttp.getHomeList(BjcrConstants.getUserInfoModel().getId(), new CallBack<CallBackModel<List<HomeInfoModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<HomeInfoModel>> response, String message) {
                // The response is stored and then read back from the cache, so the emptiness check
                // below applies to the cached value.
                BjcrConstants.putUserHomeList(response.getData());
                List<HomeInfoModel> homes = BjcrConstants.getUserHomeList();
                // With no homes, the content is hidden and the create button shown, and
                // RefreshEvent(3) lets setHome run; it skips when no home model is cached.
                if (homes == null || homes.size() == 0) {
                    showNoHome();
                    EventBus.getDefault().post(new RefreshEvent(3));
                } else {
                    sv_content.setVisibility(View.VISIBLE);
                    btn_create_home.setVisibility(View.GONE);
                    getUserDeviceList();
                }
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                // The failure message is compared with the invalid-token text. On a match the user
                // is sent to login instead of seeing a toast.
                if ("token无效".equals(message)) {
                    jumpToLogin();
                } else {
                    showToast(message);
                }
            }
        });
    }

    /**
     * 获取用户所有设备
     */
    private void getUserDeviceList() {
        // Caches the user's full device list, or null when the response has no data, then posts
        // RefreshEvent(-1). onEvent handles it by resolving the current home and syncing wristband
        // steps.
        DeviceHttp.getUserDeviceList(BjcrConstants.getUserInfoModel().getId(), new CallBack<CallBackModel<List<DeviceModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<DeviceModel>> response, String message) {
                if (response != null && response.getData() != null) {
                    BjcrConstants.putUserDeviceList(response.getData());
                } else {
                    BjcrConstants.putUserDeviceList(null);
                }
                EventBus.getDefault().post(new RefreshEvent(-1));
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                showToast(message);
            }
        });
    }

    /**
     * 获取用户显示家和房间
     * -1,获取缓存家
     *
     * @param familyId
     */
    private void getHomeDevAndRoom(long familyId) {
        // A negative id means "pick from cache": the previously selected home is kept if it is
        // still in the list, otherwise the first home is used. For example, a selected id of 7
        // with list ids [3, 7] gives 7, while list ids [3, 5] give 3. In this class the -1 event
        // is only posted after a non-empty home list was cached. If the list is null, the id stays
        // negative.
        if (familyId < 0) {
            List<HomeInfoModel> list = BjcrConstants.getUserHomeList();
            if (list != null) {
                HomeInfoModel homeInfoModel = BjcrConstants.getHomeInfoModel();
                if (homeInfoModel != null) {
                    for (HomeInfoModel info : list) {
                        if (info.getId() == homeInfoModel.getId()) {
                            familyId = info.getId();
                            // The list's own object replaces the cached selection, so fields
                            // refreshed by the latest fetch are used from now on.
                            BjcrConstants.putHomeInfoModel(info);
                            break;
                        }
                    }
                }
                if (familyId < 0) {
                    familyId = list.get(0).getId();
                    BjcrConstants.putHomeInfoModel(list.get(0));
                }
            }
        }
        getHomeDeviceList(familyId);
    }

    /**
     * 获取家下面所有设备
     *
     * @param familyId 必传
     */
    private void getHomeDeviceList(long familyId) {
        // Caches the home's devices, or null when the response has no data, then starts two
        // independent requests for the home's rooms and gateway sub-devices.
        DeviceHttp.getHomeDeviceList(familyId, new CallBack<CallBackModel<List<DeviceModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<DeviceModel>> response, String message) {
                if (response != null && response.getData() != null) {
                    BjcrConstants.putHomeDeviceList(response.getData());
                } else {
                    BjcrConstants.putHomeDeviceList(null);
                }
                getHomeRoomList(familyId);
                //获取网关下所有子设备
                getGateWaySubDev();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                showToast(message);
            }
        });
    }

    /**
     * 获取网关下面所有子设备
     */
    private void getGateWaySubDev() {
        // Every path through this method, including no devices, no gateways, an empty reply and
        // failure, ends by posting RefreshEvent(1), so listeners redraw whatever device list is
        // cached.
        List<DeviceModel> deviceModelList = BjcrConstants.getHomeDeviceList();
        if (deviceModelList == null || deviceModelList.size() == 0) {
            EventBus.getDefault().post(new RefreshEvent(1));
            return;
        }
        List<Long> ids = new ArrayList<>();
        for (DeviceModel device : deviceModelList) {
            // Only devices whose product model equals "gateway_1c" have their sub-devices
            // requested.
            if (Objects.equals(device.getProductModel(), "gateway_1c")) {
                ids.add(device.getId());
            }
        }
        if (ids.size() == 0) {
            EventBus.getDefault().post(new RefreshEvent(1));
            return;
        }
        GatewayHttp.getSubDevList(ids, new CallBack<CallBackModel<List<SubDevModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<SubDevModel>> t, String msg) {
                List<SubDevModel> datas = t.getData();
                // The reply is cached as-is, even when it is null or empty.
                BjcrConstants.putSubDeviceList(datas);
                if (datas == null || datas.size() == 0) {
                    EventBus.getDefault().post(new RefreshEvent(1));
                    return;
                }
                // Each sub-device becomes a DeviceModel appended to the cached home list. Link
                // status and family are copied from its gateway, looked up in the cache by gateway
                // id. For example, gateway 12 online with two sub-devices grows the list by two
                // entries, both marked online.
                for (SubDevModel subDev : datas) {
                    DeviceModel gateWayModel = BjcrConstants.getDeviceModel(subDev.getGatewayDeviceId());
                    DeviceModel deviceModel = new DeviceModel();
                    deviceModel.setId(subDev.getId());
                    deviceModel.setGateWayId(subDev.getGatewayDeviceId());
                    deviceModel.setDeviceTitle(subDev.getSubDeviceTitle());
                    deviceModel.setLinkStatus(gateWayModel.getLinkStatus());
                    deviceModel.setFamilyId(gateWayModel.getFamilyId());
                    deviceModel.setFamilyTitle(gateWayModel.getFamilyTitle());
                    deviceModel.setProductModel(subDev.getSubProductModel());
                    deviceModel.setAlarmStatus(subDev.getAlarmStatus());
                    // Sub-device readings go into the generic value slots: subSta into
                    // commonValue1 and subAlertRh into commonValue2.
                    deviceModel.setCommonValue1(subDev.getSubSta());
                    deviceModel.setCommonValue2(subDev.getSubAlertRh());
                    deviceModelList.add(deviceModel);
                }
                // The same list object taken from the cache, now extended, is written back before
                // listeners are told to refresh.
                BjcrConstants.putHomeDeviceList(deviceModelList);
                EventBus.getDefault().post(new RefreshEvent(1));
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                showToast(message);
                EventBus.getDefault().post(new RefreshEvent(1));
            }
        });
    }

    /**
     * 获取家下面所有房间
     *
     * @param familyId 必传
     */
    private void getHomeRoomList(long familyId) {
        HomeHttp.getRoomList(familyId, new CallBack<CallBackModel<List<RoomInfoModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<RoomInfoModel>> response, String message) {
                // Rooms are cached, and RefreshEvent(3) then updates the home title through
                // setHome.
                BjcrConstants.putHomeRoomList(response.getData());
                EventBus.getDefault().post(new RefreshEvent(3));
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                showToast(message);
            }
        });
    }

    /**
     * 显示无家状态，“新建家庭”控件
     */
    private void showNoHome() {
        // Hides the device/room content and shows only the create-home button.
        sv_content.setVisibility(View.GONE);
        btn_create_home.setVisibility(View.VISIBLE);
    }

    private void initFrag() {
        fragTitleList.clear();
        fragTitleList.add(getResources().getString(R.string.my_device));
        fragTitleList.add(getResources().getString(R.string.room));
        // When the child fragments already exist, for instance after the host is recreated, they
        // are reused rather than added a second time. Otherwise fresh FragDevice and FragRoom
        // instances are created in that order.
        SupportFragment fragDevice = findFragment(FragDevice.class);
        if (fragDevice == null) {
            fragList.clear();
            fragList.add(FragDevice.newInstance());
            fragList.add(FragRoom.newInstance());
        } else {
            fragList.clear();
            fragList.add(fragDevice);
            fragList.add(findFragment(FragRoom.class));
        }
        vp_pager.setAdapter(new HomePagerAdapter(getChildFragmentManager(), fragList));
        // Keeps mCurrentNum, the tab styling and the header's scroll target in step with swipes
        // between the two pages.
        vp_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentNum = position;
                setTab();
                if (position == 0) {
                    sv_content.getHelper().setCurrentScrollableContainer((FragDevice) fragList.get(0));
                } else {
                    sv_content.getHelper().setCurrentScrollableContainer((FragRoom) fragList.get(1));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The selected tab gets white text on the highlighted drawable, and the other gets
     * theme-coloured text on a transparent background.
     */
    private void setTab() {
        tv_device.setTextColor(getResources().getColor(mCurrentNum == 0 ? R.color.white : R.color.theme));
        tv_room.setTextColor(getResources().getColor(mCurrentNum == 1 ? R.color.white : R.color.theme));
        if (mCurrentNum == 0) {
            tv_device.setBackground(getResources().getDrawable(R.drawable.btn_type_2_8_on));
            tv_room.setBackgroundColor(getResources().getColor(R.color.transparent));
        } else {
            tv_device.setBackgroundColor(getResources().getColor(R.color.transparent));
            tv_room.setBackground(getResources().getDrawable(R.drawable.btn_type_2_8_on));
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored while the can-click flag is off, matching the locks set in
        // onViewCreated.
        if (!getCanClick())
            return;
        switch (view.getId()) {
            // Tab clicks repeat the onPageSelected work directly; setCurrentItem may also fire
            // onPageSelected, which only reapplies the same state.
            case R.id.tv_device:
                mCurrentNum = 0;
                setTab();
                vp_pager.setCurrentItem(mCurrentNum);
                sv_content.getHelper().setCurrentScrollableContainer((FragDevice) fragList.get(0));
                break;
            case R.id.tv_room:
                mCurrentNum = 1;
                setTab();
                vp_pager.setCurrentItem(mCurrentNum);
                sv_content.getHelper().setCurrentScrollableContainer((FragRoom) fragList.get(1));
                break;
            case R.id.btn_create_home:
                createHome();
                break;
            case R.id.tv_home:
                switchHome();
                break;
            case R.id.iv_add:
                addClick();
                break;
            default:
                break;
        }
    }

    /**
     * 切换家
     */
    private void switchHome() {
        // Shows a one-column wheel of home titles, starting on the current home's title; more than
        // five homes get an 11-line wheel, otherwise 7 lines.
        final List<HomeInfoModel> homeInfoModels = BjcrConstants.getUserHomeList();
        if (homeInfoModels == null || homeInfoModels.size() == 0) {
            return;
        }
        List<List<Object>> datas = new ArrayList<>();
        List<Object> titles = new ArrayList<>();
        for (HomeInfoModel model : homeInfoModels) {
            titles.add(model.getFamilyTitle());
        }
        datas.add(titles);
        WheelDialog.Builder builder = new WheelDialog.Builder(getActivity());
        builder.setLists(datas)
                .setTitle(getResources().getString(R.string.change_home))
                .setIndexs(titles.indexOf(BjcrConstants.getHomeInfoModel().getFamilyTitle()))
                .setLines(homeInfoModels.size() > 5 ? 11 : 7)
                .setListener(new WheelDialog.OnWheelCLickListener() {
                    @Override
                    public void cancel(WheelDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(WheelDialog dialog, int... indexs) {
                        // A real id skips the cache lookup in getHomeDevAndRoom, so the chosen
                        // home's devices and rooms are fetched directly. The selection is then
                        // cached and RefreshEvent(3) updates the title.
                        getHomeDevAndRoom(homeInfoModels.get(indexs[0]).getId());
                        BjcrConstants.putHomeInfoModel(homeInfoModels.get(indexs[0]));
                        //设置切换家状态
                        EventBus.getDefault().post(new RefreshEvent(3));
                        dialog.dismiss();
                    }
                }).build().show();
    }

    /**
     * Menu index 0 adds a device and index 1 opens the scanner. The menu drops below the add icon,
     * shifted left by 100 dp converted to pixels.
     */
    private void addClick() {
        if (mTopRightMenuDialog == null) {
            mTopRightMenuDialog = new TopRightMenuDialog(getActivity());
            List<TRItemModel> data = new ArrayList<>();
            data.add(new TRItemModel(getResources().getString(R.string.add_device), R.mipmap.icon_add_4));
            data.add(new TRItemModel(getResources().getString(R.string.scan_scan), R.mipmap.icon_scan_1));
            mTopRightMenuDialog.showIcon(true)  //显示菜单图标
                    .dimBackground(true)    //背景变暗
                    .needAnimationStyle(true)   //显示动画
                    .setAnimationStyle(R.style.trm_anim_style)  //设置动画
                    .addMenuList(data)  //设置菜单选项
                    .setOnMenuItemClickListener(new OnItemClickListener() {
                        @Override
                        public void click(int index) {
                            switch (index) {
                                case 0://添加设备
                                    addDevice();
                                    break;
                                case 1://扫一扫
                                    skipToScan();
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
        }
        int xOff = ScreenUtil.dip2px(Objects.requireNonNull(getActivity()), 100.0F);
        mTopRightMenuDialog.showAsDropDown(iv_add, -xOff, 0);
    }

    /**
     * 添加设备
     */
    private void addDevice() {
        // Only role ids 0 and 1 may add devices; any other role just gets the tip toast.
        if(BjcrConstants.getHomeInfoModel().getRoleId()!=0 && BjcrConstants.getHomeInfoModel().getRoleId()!=1) {   //普通用户
            showToast(R.string.ordinary_user_tip);
        } else {
            BaseActivity.jumpAct(getActivity(), null, FindNearbyDeviceActivity.class);
        }
    }

    /**
     * 跳转扫一扫
     */
    private void skipToScan() {
        // Opens the scanner with MainActivity.scanResult passed as the extra argument to jumpAct.
        BaseActivity.jumpAct(getActivity(), null, ZxingActivity.class, MainActivity.scanResult);
    }

    /**
     * 创建家
     */
    private void createHome() {
        // The dialog is prefilled with a default name. An empty name or one exactly equal to an
        // existing home title shows a toast and leaves the dialog open. On success,
        // RefreshEvent(0) triggers a full reload through getData; on failure the dialog also stays
        // open.
        EditTextDialog.Builder builder = new EditTextDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.create_home))
                .setHint(getResources().getString(R.string.please_enter_home_name))
                .setText(getResources().getString(R.string.my_home))
                .setListener(new EditTextDialog.OnEditTextCLickListener() {
                    @Override
                    public void cancel(EditTextDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(EditTextDialog dialog, String result) {
                        if (StringUtil.isEmpty(result)) {
                            showToast(R.string.name_null_tip);
                            return;
                        }
                        List<HomeInfoModel> homeInfoModels = BjcrConstants.getUserHomeList();
                        if (homeInfoModels != null) {
                            for (HomeInfoModel model : homeInfoModels) {
                                if (Objects.equals(model.getFamilyTitle(), result)) {
                                    showToast(R.string.name_exit);
                                    return;
                                }
                            }
                        }
                        showLoading();
                        Map<String, Object> params = new HashMap<>();
                        params.put("familyTitle", result);
                        HomeHttp.addHome(params, new CallBack<CallBackModel<String>>() {
                            @Override
                            public void onSuccess(CallBackModel<String> response, String message) {
                                clearLoading();
                                dialog.dismiss();
                                EventBus.getDefault().post(new RefreshEvent(0));
                            }

                            @Override
                            public void onFailure(String message, String code) {
                                super.onFailure(message, code);
                                clearLoading();
                                showToast(message);
                            }
                        });
                    }
                }).build().show();
    }

    /**
     * The login screen is started from the top activity first, then every other activity is
     * finished, so back navigation cannot return to this screen.
     */
    private void jumpToLogin() {
        BaseActivity.jumpAct(ActManager.getInstance().currentActivity(), null, LoginActivity.class);
        ActManager.getInstance().finishOtherActivity(LoginActivity.class);
    }

    /**
     * Only step-count updates for a band already in the device cache are handled. The cached
     * model's step field is updated in place, and RefreshEvent(1) redraws the device lists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BleIntegrateBandCommandEvent event) {
        DeviceModel deviceModel = BjcrConstants.getDeviceModel(event.mac);
        if (deviceModel == null)
            return;
        switch (event.id) {
            case BleIntegrateBandCommandEvent.STEPS:
                //步数
                deviceModel.setStep(event.crpStepInfo.getSteps());
                EventBus.getDefault().post(new RefreshEvent(1));
                break;
        }
    }

    /**
     * Type 0 reloads everything, type 3 updates the home title, and type -1 continues the load
     * chain and requests a step sync from each connected wristband. Other types, including 1, are
     * ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        switch (event.type) {
            case 0:
                getData();
                break;
            case 3:
                setHome();
                break;
            case -1:
                getHomeDevAndRoom(-1);
                List<DeviceModel> deviceModels = BjcrConstants.getConnectedBleDevice();
                if (deviceModels.size() > 0)
                    for (DeviceModel device : deviceModels) {
                        switch (device.getProductModel()) {
                            case "wristband"://手环
                                WristbandHelper.getInstance().getBleConnection().syncStep();
                                break;
                        }
                    }
                break;
        }
    }

    /**
     * Serves the shared fragList by reference, so the adapter's pages are exactly the two
     * fragments built in initFrag.
     */
    private class HomePagerAdapter extends FragmentPagerAdapter {
        private List<SupportFragment> mList;

        public HomePagerAdapter(FragmentManager fm, List<SupportFragment> list) {
            super(fm);
            this.mList = list;
        }

        @Override
        public Fragment getItem(int position) {
            return mList.get(position);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are just the page index as text, for example "0" and "1".
            return position + "";
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_home;
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }

}
