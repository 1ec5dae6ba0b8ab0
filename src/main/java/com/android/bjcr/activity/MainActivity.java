/*
 * Hosts the app's three bottom tabs and acts as the central dispatcher for push notifications,
 * EventBus events and scan results. On a fresh start it rebinds the push account, adds the three
 * tab fragments, and checks for an app upgrade. Notification extras, whether from the launch
 * intent, a later intent or a NotificationEvent, go through one shared switch on a type string.
 * That switch opens dialogs or in-app pages. Scan results arriving in onActivityResult are routed
 * by payload type to home-joining, car-wash or charging flows, and some of these query the server
 * before choosing a screen. Shared state is limited to the selected tab index and two boolean
 * guards for the back-press and forced-logout dialog.
 */
package com.android.bjcr.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.popup.PopupNotifyClick;
import com.alibaba.sdk.android.push.popup.PopupNotifyClickListener;
import com.android.bjcr.ActManager;
import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.activity.community.charge.ChargePayActivity;
import com.android.bjcr.activity.community.charge.ChargeStationActivity;
import com.android.bjcr.activity.community.charge.ChargingActivity;
import com.android.bjcr.activity.community.washcar.WashCarPayActivity;
import com.android.bjcr.activity.community.washcar.mj.WashCarPreMjActivity;
import com.android.bjcr.activity.community.washcar.mj.WashingCarMjActivity;
import com.android.bjcr.activity.community.washcar.wxk.WashCarPreWxkActivity;
import com.android.bjcr.activity.community.washcar.wxk.WashingCarWxkActivity;
import com.android.bjcr.activity.home.ApplyJoinHomeActivity;
import com.android.bjcr.activity.user.LoginActivity;
import com.android.bjcr.activity.web.BridgeWebActivity;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.base.BaseSuperActivity;
import com.android.bjcr.dialog.AlertDialog;
import com.android.bjcr.dialog.CouponDialog;
import com.android.bjcr.dialog.OnDialogClickListener;
import com.android.bjcr.dialog.TipDialog;
import com.android.bjcr.dialog.UpgradeDialog;
import com.android.bjcr.event.BleStatusEvent;
import com.android.bjcr.event.HttpErrorCodeEvent;
import com.android.bjcr.event.JsBridgeEvent;
import com.android.bjcr.event.NotificationEvent;
import com.android.bjcr.event.RefreshEvent;
import com.android.bjcr.frag.FragCommunity;
import com.android.bjcr.frag.FragFind;
import com.android.bjcr.frag.FragMe;
import com.android.bjcr.message.NotificationUtil;
import com.android.bjcr.message.incomecall.IncomeCallMsgHelper;
import com.android.bjcr.message.statusbar.AppMsgReceiveHelper;
import com.android.bjcr.model.AlertNotificationModel;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.NotificationJumpUrlModel;
import com.android.bjcr.model.SimpleCallBackModel;
import com.android.bjcr.model.UpdateModel;
import com.android.bjcr.model.community.CommunityAdModel;
import com.android.bjcr.model.community.CommunityNoticeModel;
import com.android.bjcr.model.community.charge.ChargeOrderModel;
import com.android.bjcr.model.community.charge.ChargeSocketModel;
import com.android.bjcr.model.community.charge.ChargeStationModel;
import com.android.bjcr.model.community.washcar.WashingCarModel;
import com.android.bjcr.model.home.HomeInfoModel;
import com.android.bjcr.model.home.JoinHomeModel;
import com.android.bjcr.model.user.UserInfoModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.ChargeHttp;
import com.android.bjcr.network.http.CommonHttp;
import com.android.bjcr.network.http.CommunityHttp;
import com.android.bjcr.network.http.GatewayHttp;
import com.android.bjcr.network.http.HomeHttp;
import com.android.bjcr.network.http.OtherHttp;
import com.android.bjcr.network.http.WashCarHttp;
import com.android.bjcr.util.AppUtil;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.util.LocalStorageUtil;
import com.android.bjcr.util.MapUtil;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.util.TopToastUtil;
import com.android.bjcr.util.VersionUtil;
import com.android.bjcr.util.VibratorUtil;
import com.azhon.appupdate.manager.DownloadManager;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import static com.android.bjcr.base.BaseActivity.jumpAct;

/**
 * Must stay registered on EventBus, because isRegisterEvent returns true, so the onEvent overloads
 * below can receive events posted from anywhere in the app. Tab index 0 is the community fragment,
 * 1 is the find fragment and 2 is the me fragment. getFragment, changePage and setStatusBarDark
 * all rely on this numbering.
 */
public class MainActivity extends BaseSuperActivity implements View.OnClickListener {

    @BindView(R.id.ll_community)
    LinearLayout ll_community;
    @BindView(R.id.iv_service)
    ImageView iv_service;
    @BindView(R.id.tv_service)
    TextView tv_service;

    @BindView(R.id.ll_forum)
    LinearLayout ll_forum;
    @BindView(R.id.iv_forum)
    ImageView iv_forum;
    @BindView(R.id.tv_forum)
    TextView tv_forum;

    @BindView(R.id.ll_mine)
    LinearLayout ll_mine;
    @BindView(R.id.iv_mine)
    ImageView iv_mine;
    @BindView(R.id.tv_mine)
    TextView tv_mine;

    @BindView(R.id.frame_container)
    FrameLayout frame_container;

    /**
     * Index of the tab currently shown, kept in the range 0 to 2. changePage reads it as the tab
     * to unhighlight, and setStatusBarDark reads it to pick the status bar style, so it must be
     * updated before setStatusBarDark runs.
     */
    private int mCurrentFrag = 0;
    /**
     * Runs 200 after setup, posted by initView, rather than inline in onCreate. It makes the
     * community fragment the visible one, styles the status bar for tab 0, and only then attaches
     * the tab click listeners, so taps cannot switch tabs before the first fragment is shown.
     */
    private Runnable runnable = new Runnable() {
        public void run() {
            showHideFragment(getFragment(0));
            setStatusBarDark();
            bindOnClickLister(MainActivity.this, new View[]{ll_community, ll_forum, ll_mine});
        }
    };

    /**
     * True during the two-second window after a first back press. A second press inside that
     * window leaves the activity.
     */
    private boolean isBackPress = false;

    /**
     * Set while the forced-logout dialog is on screen, so that several HttpErrorCodeEvents with
     * the same code arriving together produce only one dialog. Both dialog buttons reset it.
     */
    private boolean isDevLoginDialogShowing = false;

    /**
     * Request code compared in onActivityResult to recognise results coming back from the scanner
     * screen.
     */
    public static final int scanResult = 11111;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main);
        // On a recreated activity, the FragmentManager restores the fragments already added.
        // Re-adding them would stack duplicates in frame_container, and the push binding would
        // also be redone. Notification and version checks still run every time.
        if (savedInstanceState == null) {
            initAliPush();
            monitorManufacturerPush();
            initFrag();
        }
        // The launch intent may carry notification extras that were put there before the activity
        // started, so they are handled here as well as in onNewIntent.
        checkNotification(getIntent());
        initView();
        checkVersion();
    }

    private void initView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        getHandler().postDelayed(runnable, 200);
    }

    private void showUserAgreementDialog() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getString(R.string.statements_and_terms_tip));
        ClickableSpan clickable1 = new ClickableSpan() {
            public void onClick(View view) {
                JSONObject object = new JSONObject();
                try {
                    object.put("TITLE", MainActivity.this.getResources().getString(R.string.privacy_policies_1));
                    object.put("URL", MainActivity.this.getResources().getString(R.string.privacy_policies_url_1));
                    object.put("SHOW_TOP_BAR", true);
                    object.put("LOAD_RICH_TEXT", false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jumpAct(MainActivity.this, object.toString(), BridgeWebActivity.class);
            }
        };
        ClickableSpan clickable2 = new ClickableSpan() {
            public void onClick(View view) {
                JSONObject object = new JSONObject();
                try {
                    object.put("TITLE", MainActivity.this.getResources().getString(R.string.privacy_policies_2));
                    object.put("URL", MainActivity.this.getResources().getString(R.string.privacy_policies_url_2));
                    object.put("SHOW_TOP_BAR", true);
                    object.put("LOAD_RICH_TEXT", false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jumpAct(MainActivity.this, object.toString(), BridgeWebActivity.class);
            }
        };
        spannableStringBuilder.setSpan(clickable1, 122, 126, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(clickable2, 129, 133, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TipDialog dialog = new TipDialog.Builder(this)
                .setCancelText(getResources().getString(R.string.out))
                .setConfirmText(getResources().getString(R.string.agree_and_continue))
                .setTitle(getResources().getString(R.string.statements_and_terms))
                .setTip(spannableStringBuilder)
                .setListener(new TipDialog.OnTipCLickListener() {
                    @Override
                    public void cancel(TipDialog dialog) {
                        dialog.dismiss();
                        ActManager.getInstance().exit();
                    }

                    @Override
                    public void confirm(TipDialog tipDialog) {
                        LocalStorageUtil.putNoFirstStart();
                        tipDialog.dismiss();
                    }
                }).build();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Asks the server for upgrade information and compares its version code with the installed
     * version name through VersionUtil.isGreater. A null data payload or a non-greater version
     * leaves the screen untouched. When forceUpdate is 2 the dialog is optional: back, outside
     * touch and the left button all just dismiss it. For any other value the dialog cannot be
     * dismissed that way, and the left button exits the whole app through ActManager.
     */
    private void checkVersion() {
        CommonHttp.checkUpgrade(1, new CallBack<CallBackModel<UpdateModel>>() {
            @Override
            public void onSuccess(CallBackModel<UpdateModel> result, String msg) {
                UpdateModel updateModel = result.getData();
                if (updateModel == null)
                    return;
                final boolean isGreater = VersionUtil.isGreater(updateModel.getVersionCode(), AppUtil.getAppVersionName());
                if (isGreater) {
                    UpgradeDialog dialog = new UpgradeDialog.Builder(MainActivity.this)
                            .setTitle(updateModel.getVersionName())
                            .setText(updateModel.getVersionDescription())
                            .setLeftText(MainActivity.this.getResources().getString(R.string.quit))
                            .setListener(new UpgradeDialog.OnCLickListener() {
                                @Override
                                public void cancel(UpgradeDialog dialog) {
                                    if (updateModel.getForceUpdate() == 2)
                                        dialog.dismiss();
                                    else
                                        ActManager.getInstance().exit();
                                }

                                @Override
                                public void confirm(UpgradeDialog dialog) {
                                    // Download starts only when notifications are enabled.
                                    // Otherwise the notification settings screen is opened and a
                                    // toast is shown. The dialog stays up, so the user can press
                                    // confirm again after granting the permission.
                                    if (NotificationUtil.isNotificationEnabled(MainActivity.this)) {
                                        dialog.dismiss();
                                        toUpdate(updateModel);
                                    } else {
                                        NotificationUtil.toNotificationSet();
                                        showToast(R.string.open_notification);
                                    }
                                }
                            }).build();
                    dialog.setCanceledOnTouchOutside(updateModel.getForceUpdate() == 2);
                    dialog.setCancelable(updateModel.getForceUpdate() == 2);
                    dialog.show();
                }
            }
        });
    }

    /**
     * Tabs 0 and 1 get a white opaque status bar in light mode, and tab 2 gets the theme colour in
     * dark mode. Any other index leaves the bar unchanged.
     */
    private void setStatusBarDark() {
        switch (mCurrentFrag) {
            case 0:
            case 1:
                StatusBarUtil.setColorNoTranslucent(this, ContextCompat.getColor(this, R.color.white));
                StatusBarUtil.setLightMode(this);
                break;
            case 2:
                StatusBarUtil.setColorNoTranslucent(this, ContextCompat.getColor(this, R.color.theme));
                StatusBarUtil.setDarkMode(this);
                break;
        }
    }

    /**
     * The fragments are added in the order 1, 2, 0, so the community fragment is added last. The
     * delayed runnable then picks which one is shown. getFragment reuses instances found by class,
     * so this runs only when none exist yet.
     */
    private void initFrag() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.frame_container, getFragment(1));
        transaction.add(R.id.frame_container, getFragment(2));
        transaction.add(R.id.frame_container, getFragment(0));
        transaction.commit();
    }

    @Override
    public void onClick(View view) {
        // getCanClick comes from the base class. When it returns false the tap is dropped, before
        // any tab switching.
        if (!getCanClick()) return;
        switch (view.getId()) {
            case R.id.ll_community:
                changePage(0);
                break;
            case R.id.ll_forum:
                changePage(1);
                break;
            case R.id.ll_mine:
                changePage(2);
                break;
        }
    }

    /**
     * Looks up the existing fragment instance by class first and creates one only if none is
     * found. Repeated calls therefore always return the same fragment for a tab instead of
     * building new ones. Any type other than 1 or 2 falls into the default branch and yields the
     * community fragment.
     */
    private SupportFragment getFragment(int type) {
        SupportFragment fragment;
        switch (type) {
            case 1:
                fragment = findFragment(FragFind.class);
                if (null == fragment) {
                    fragment = FragFind.newInstance();
                }
                break;
            case 2:
                fragment = findFragment(FragMe.class);
                if (null == fragment) {
                    fragment = FragMe.newInstance();
                }
                break;
            default:
                fragment = findFragment(FragCommunity.class);
                if (null == fragment) {
                    fragment = FragCommunity.newInstance();
                }
                break;
        }
        return fragment;
    }

    /**
     * Selecting the tab that is already current does nothing. Otherwise the new fragment is shown
     * and the old one hidden. The old tab's icon and text go back to the normal colour, the new
     * tab gets the selected icon and the theme colour, and the status bar is restyled. For
     * example, going from 0 to 2 resets the community tab, highlights the me tab, sets
     * mCurrentFrag to 2, and then switches the bar to the theme colour.
     */
    private void changePage(int to) {
        if (to == mCurrentFrag) return;
        showHideFragment(getFragment(to), getFragment(mCurrentFrag));
        switch (mCurrentFrag) {
            case 0:
                iv_service.setImageResource(R.mipmap.tab_community);
                tv_service.setTextColor(getResources().getColor(R.color.tab_text_color));
                break;
            case 1:
                iv_forum.setImageResource(R.mipmap.tab_find);
                tv_forum.setTextColor(getResources().getColor(R.color.tab_text_color));
                break;
            case 2:
                iv_mine.setImageResource(R.mipmap.tab_me);
                tv_mine.setTextColor(getResources().getColor(R.color.tab_text_color));
                break;
        }
        switch (to) {
            case 0:
                iv_service.setImageResource(R.mipmap.tab_community_selected);
                tv_service.setTextColor(getResources().getColor(R.color.theme));
                break;
            case 1:
                iv_forum.setImageResource(R.mipmap.tab_find_selected);
                tv_forum.setTextColor(getResources().getColor(R.color.theme));
                break;
            case 2:
                iv_mine.setImageResource(R.mipmap.tab_me_selected);
                tv_mine.setTextColor(getResources().getColor(R.color.theme));
                break;
        }
        mCurrentFrag = to;
        setStatusBarDark();
    }

    /**
     * Unbinds any account from the push channel first. bindAliPush then runs on success and on
     * failure alike, so a failed unbind never blocks the new binding.
     */
    private void initAliPush() {
        PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Log.d("阿里推送", "通道解绑成功");
                bindAliPush();
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.d("阿里推送", "通道解绑失败 -- errorCode:" + errorCode + " -- errorMessage:" + errorMessage);
                bindAliPush();
            }
        });
    }

    /**
     * Binds the push channel to the logged-in user's mobile number, converted to a string. It does
     * nothing while no user is stored, which is why a later RefreshEvent of type 4 calls it again.
     */
    private void bindAliPush() {
        UserInfoModel model = BjcrConstants.getUserInfoModel();
        if (model == null) return;
        PushServiceFactory.getCloudPushService().bindAccount(model.getMobile() + "", new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Log.d("阿里推送", "通道绑定成功");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.d("阿里推送", "通道绑定失败 -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
    }

    /**
     * Hands the download to the app-update library's DownloadManager. The file name is the app
     * name followed by the version code and ".apk". For example, version code 3.2.0 gives the app
     * name plus "3.2.0.apk".
     */
    private void toUpdate(UpdateModel updateModel) {
        new DownloadManager.Builder(this).apkName(getResources().getString(R.string.app_name) + updateModel.getVersionCode() + ".apk")
                .apkUrl(updateModel.getDownUrl())
                .smallIcon(R.mipmap.logo)
                .build().download();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * A RefreshEvent of type 4 rebinds the push account to the stored user. Other event types are
     * ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        if (event.type == 4) {
            bindAliPush();
        }
    }

    /**
     * Only the error code "A0116" is acted on. It triggers the forced-logout dialog with the
     * server's message as the tip text. Every other code is ignored by this activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HttpErrorCodeEvent event) {
        switch (event.code) {
            case "A0116":
                showOtherDevLoginDialog(event.message);
                break;
        }
    }

    /**
     * Clears the in-memory user and device lists straight away, then shows a non-cancellable
     * dialog over whichever activity is on top, using ActManager's current activity as the
     * context. Dismissal by either button removes the stored user data, clears the same fields
     * again, and posts RefreshEvent(-4).
     */
    private void showOtherDevLoginDialog(String tip) {
        if (isDevLoginDialogShowing)
            return;
        isDevLoginDialogShowing = true;
        clearLoading();
        BjcrConstants.putUserInfoModel(null);
        BjcrConstants.putUserDeviceList(null);
        BjcrConstants.putHomeDeviceList(null);
        TipDialog dialog = new TipDialog.Builder(ActManager.getInstance().currentActivity())
                .setTitle(getResources().getString(R.string.logout_notice))
                .setTip(tip)
                .setCancelText(getResources().getString(R.string.i_know))
                .setConfirmText(getResources().getString(R.string.login_again))
                .setListener(new TipDialog.OnTipCLickListener() {
                    @Override
                    public void cancel(TipDialog dialog) {
                        isDevLoginDialogShowing = false;
                        dialog.dismiss();
                        if (ActManager.getInstance().currentActivity() != MainActivity.this) {
                            jumpAct(ActManager.getInstance().currentActivity(), "", MainActivity.class);
                            ActManager.getInstance().finishOtherActivity(MainActivity.class);
                        }
                    }

                    @Override
                    public void confirm(TipDialog dialog) {
                        isDevLoginDialogShowing = false;
                        dialog.dismiss();
                        // "Log in again" opens the login screen from the top activity with a
                        // bottom-in animation. It then finishes everything except this activity
                        // and the login screen, so back from login lands on the main tabs.
                        jumpAct(ActManager.getInstance().currentActivity(), "", LoginActivity.class);
                        ActManager.getInstance().currentActivity().overridePendingTransition(R.anim.act_bottom_in, 0);
                        ActManager.getInstance().finishOtherActivity(MainActivity.class, LoginActivity.class);
                    }
                }).build();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                LocalStorageUtil.removeUserData();
                BjcrConstants.putUserInfoModel(null);
                BjcrConstants.putUserDeviceList(null);
                BjcrConstants.putHomeDeviceList(null);
                EventBus.getDefault().post(new RefreshEvent(-4));
            }
        });
        dialog.show();
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    /**
     * The device is looked up by MAC only when the event carries one. The DISCONNECT and
     * CONNECT_SUCCESS cases return early for unknown devices, while BLE_OFF needs no MAC.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BleStatusEvent event) {
        DeviceModel model = event.mac != null ? BjcrConstants.getDeviceModel(event.mac) : null;
        switch (event.type) {
            case BleStatusEvent.BLE_OFF:
                // When Bluetooth turns off, every device in the connected list is marked as
                // unlinked (link status 0). No RefreshEvent is posted in this case.
                List<DeviceModel> list = BjcrConstants.getConnectedBleDevice();
                for (int i = 0; i < list.size(); i++)
                    list.get(i).setLinkStatus(0);
                break;
            case BleStatusEvent.DISCONNECT:
                if (model == null)
                    return;
                // For a device whose product model is "wristband", both the app-message broadcast
                // and the incoming-call listener are unregistered on disconnect. Other devices
                // just change link status.
                if (model.getProductModel().equals("wristband")) {
                    AppMsgReceiveHelper.getInstance().unRegisterBroadcast();
                    IncomeCallMsgHelper.getInstance().unRegisterIncomeCall();
                }
                model.setLinkStatus(0);
                EventBus.getDefault().post(new RefreshEvent(1));
                break;
            case BleStatusEvent.CONNECT_SUCCESS:
                if (model == null)
                    return;
                model.setLinkStatus(1);
                EventBus.getDefault().post(new RefreshEvent(1));
                // After a connection, the app-message broadcast is registered only if the helper
                // both needs registering and is enabled. This avoids registering twice.
                if (AppMsgReceiveHelper.getInstance().needRegister() && AppMsgReceiveHelper.getInstance().isEnabled()) {
                    AppMsgReceiveHelper.getInstance().registerBroadCast();
                }
//                来电短信广播，记得注册监听
                if (IncomeCallMsgHelper.getInstance().needRegister()) {
                    IncomeCallMsgHelper.getInstance().registerIncomeCall();
                }
                break;
        }
    }

    /**
     * Handles calls from web pages bridged through JsBridgeEvent. "jumpToLogin" opens the login
     * screen over the current activity and finishes every other activity except login. Other
     * function names are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JsBridgeEvent event) {
        switch (event.functionName) {
            case "jumpToLogin":
                jumpAct(ActManager.getInstance().currentActivity(), null, LoginActivity.class);
                overridePendingTransition(R.anim.act_bottom_in, 0);
                ActManager.getInstance().finishOtherActivity(LoginActivity.class);
                break;
        }
    }

    /**
     * Runs when the activity is brought back with a new intent. It handles any notification extras
     * first, then switches to the tab given in the "tab" extra.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        checkNotification(intent);
        checkTab(intent);
    }

    /**
     * Falls back to the current tab index when no "tab" extra exists. changePage then returns
     * early, so intents without the extra leave the tabs alone.
     */
    private void checkTab(Intent intent) {
        if (intent == null)
            return;
        changePage(intent.getIntExtra("tab", mCurrentFrag));
    }

    /**
     * Uses the push SDK's PopupNotifyClick to read a tapped vendor-channel notification from the
     * launch intent. A missing login sends the user to the login page and finishes this activity.
     * Otherwise the extras must contain a non-empty "type", and a missing key throws the
     * JSONException caught below. The extras are then re-posted as a NotificationEvent, which the
     * onEvent handler below dispatches.
     */
    private void monitorManufacturerPush() {
        PopupNotifyClick clickListener = new PopupNotifyClick(new PopupNotifyClickListener() {
            @Override
            public void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap) {
                try {
                    UserInfoModel userInfoModel = BjcrConstants.getUserInfoModel();
//                    判断用户是否登录,未登录就跳转登录
                    if (userInfoModel == null) {
                        jumpAct(MainActivity.this, null, LoginActivity.class);
                        overridePendingTransition(R.anim.act_bottom_in, 0);
                        finish();
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(extraMap);
                    String type = jsonObject.getString("type");
                    if (StringUtil.isEmpty(type))
                        return;
                    String extraMapStr = new JSONObject(extraMap).toString();
                    EventBus.getDefault().post(new NotificationEvent(title, summary, type, extraMapStr));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        clickListener.onCreate(this, getIntent());
    }

    /**
     * Reads the notification fields that were put into the intent as extras. Nothing happens
     * without a non-empty "msgType". Dialogs are attached to this activity, while page jumps start
     * from the top activity. Unknown types fall through the switch and are ignored.
     */
    private void checkNotification(Intent intent) {
        if (intent == null)
            return;
        String jumpType = intent.getStringExtra("msgType");
        if (StringUtil.isEmpty(jumpType))
            return;
        String extraMapStr = intent.getStringExtra("extraMap");
        String title = intent.getStringExtra("title");
        String summary = intent.getStringExtra("summary");
        switch (jumpType) {
            case "JUMP_LOCAL_PAGE":
                jumpNotificationPage(extraMapStr, ActManager.getInstance().currentActivity());
                break;
            case "ALARM":
                showAlertDialog(title, summary, extraMapStr, MainActivity.this);
                break;
            case "HOME_ROLE_CHANGE":
            case "QUIT_HOME":
            case "DELETE_HOME_MEMBER":
                showNotificationTipDialog(title, summary, extraMapStr, MainActivity.this);
                break;
            case "APPLY_JOIN_HOME":
                showJoinHomeDialog(true, title, summary, extraMapStr, MainActivity.this);
                break;
            case "INVITE_JOIN_HOME":
                showJoinHomeDialog(false, title, summary, extraMapStr, MainActivity.this);
                break;
            case "JUMP_URL":
                jumpNotificationUrl(extraMapStr, ActManager.getInstance().currentActivity());
                break;
            case "JUMP_RICH_TEXT_DETAIL":
                jumpRichTextPage(extraMapStr, ActManager.getInstance().currentActivity());
                break;
        }
    }

    /**
     * Uses the same dispatch table as checkNotification. Here every dialog and jump uses
     * ActManager's current activity as context, so the result appears over whatever screen the
     * user is on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotificationEvent event) {
        if (StringUtil.isEmpty(event.type))
            return;
        switch (event.type) {
            case "JUMP_LOCAL_PAGE":
                jumpNotificationPage(event.extraMapStr, ActManager.getInstance().currentActivity());
                break;
            case "ALARM":
                showAlertDialog(event.title, event.summary, event.extraMapStr, ActManager.getInstance().currentActivity());
                break;
            case "HOME_ROLE_CHANGE":
            case "QUIT_HOME":
            case "DELETE_HOME_MEMBER":
                showNotificationTipDialog(event.title, event.summary, event.extraMapStr, ActManager.getInstance().currentActivity());
                break;
            case "APPLY_JOIN_HOME":
                showJoinHomeDialog(true, event.title, event.summary, event.extraMapStr, ActManager.getInstance().currentActivity());
                break;
            case "INVITE_JOIN_HOME":
                showJoinHomeDialog(false, event.title, event.summary, event.extraMapStr, ActManager.getInstance().currentActivity());
                break;
            case "JUMP_URL":
                jumpNotificationUrl(event.extraMapStr, ActManager.getInstance().currentActivity());
                break;
            case "JUMP_RICH_TEXT_DETAIL":
                jumpRichTextPage(event.extraMapStr, ActManager.getInstance().currentActivity());
                break;
        }
    }

    /**
     * 通知弹窗
     */
    private void showNotificationTipDialog(String title, String tip, String extraMapStr, Context context) {
        TipDialog.Builder builder = new TipDialog.Builder(context)
                .setTitle(title)
                .setTip(tip)
                .setBottomCenterText(context.getResources().getString(R.string.i_know))
                .setShowOneBottom(true);
        TipDialog dialog = builder.build();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                EventBus.getDefault().post(new RefreshEvent(0));
            }
        });
        dialog.show();
    }

    /**
     * 申请加入和邀请加入弹窗
     */
    private void showJoinHomeDialog(boolean isApply, String title, String tip, String joinHomeJson, Context context) {
        UserInfoModel userModel = BjcrConstants.getUserInfoModel();
        if (userModel == null)
            return;
        Type type = new TypeToken<JoinHomeModel>() {
        }.getType();
        JoinHomeModel model;
        try {
            model = new Gson().fromJson(joinHomeJson, type);
        } catch (JsonSyntaxException e) {
            return;
        }
        TipDialog.Builder builder = new TipDialog.Builder(context)
                .setTitle(title)
                .setTip(tip);
        if (model.getStatus() == 0) {
            builder.setCancelText(context.getResources().getString(R.string.refuse))
                    .setConfirmText(context.getResources().getString(R.string.agree))
                    .setListener(new TipDialog.OnTipCLickListener() {
                        // Refusing sends the same request as agreeing but with status -1. It does
                        // not post a refresh, because nothing changed on the user's side. On
                        // failure the dialog stays open with a toast so the user can retry.
                        @Override
                        public void cancel(TipDialog dialog) {
                            dialog.showLoading();
                            Map<String, Object> map = new HashMap<>();
                            // isApply chooses between the two payloads. An application sends the
                            // applicant's details from the model plus this user as admin. An
                            // invitation sends this user's id, name and mobile as the person
                            // joining.
                            if (isApply) {
                                map.put("applyId", model.getUserId());
                                map.put("applyName", model.getUserName());
                                map.put("adminId", userModel.getId());
                                map.put("adminName", userModel.getNickName());
                                map.put("familyId", model.getFamilyId());
                                map.put("familyTitle", model.getFamilyTitle());
                                map.put("acceptRoleId", 2);
                                map.put("acceptRoleTitle", context.getResources().getString(R.string.ordinary_user));
                                map.put("status", -1);
                                HomeHttp.applyAddHomeCheck(map, new CallBack<CallBackModel<String>>() {
                                    @Override
                                    public void onSuccess(CallBackModel<String> result, String msg) {
                                        dialog.clearLoading();
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onFailure(String message, String code) {
                                        super.onFailure(message, code);
                                        dialog.clearLoading();
                                        dialog.showToast(message);
                                    }
                                });
                            } else {
                                map.put("userId", userModel.getId());
                                map.put("userName", userModel.getNickName());
                                map.put("mobile", userModel.getMobile());
                                map.put("familyId", model.getFamilyId());
                                map.put("familyTitle", model.getFamilyTitle());
                                map.put("status", -1);
                                HomeHttp.inviteAddHomeCheck(map, new CallBack<CallBackModel<String>>() {
                                    @Override
                                    public void onSuccess(CallBackModel<String> result, String msg) {
                                        dialog.clearLoading();
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onFailure(String message, String code) {
                                        super.onFailure(message, code);
                                        dialog.clearLoading();
                                        dialog.showToast(message);
                                    }
                                });
                            }
                        }

                        // Agreeing sends status 1. Only on success does it post RefreshEvent(0)
                        // and close the dialog. A failure clears the loading state and keeps the
                        // dialog open with the server message.
                        @Override
                        public void confirm(TipDialog dialog) {
                            dialog.showLoading();
                            Map<String, Object> map = new HashMap<>();
                            if (isApply) {
                                map.put("applyId", model.getUserId());
                                map.put("applyName", model.getUserName());
                                map.put("adminId", userModel.getId());
                                map.put("adminName", userModel.getNickName());
                                map.put("familyId", model.getFamilyId());
                                map.put("familyTitle", model.getFamilyTitle());
                                map.put("acceptRoleId", 2);
                                map.put("acceptRoleTitle", MainActivity.this.getResources().getString(R.string.ordinary_user));
                                map.put("status", 1);
                                HomeHttp.applyAddHomeCheck(map, new CallBack<CallBackModel<String>>() {
                                    @Override
                                    public void onSuccess(CallBackModel<String> result, String msg) {
                                        EventBus.getDefault().post(new RefreshEvent(0));
                                        dialog.clearLoading();
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onFailure(String message, String code) {
                                        super.onFailure(message, code);
                                        dialog.clearLoading();
                                        dialog.showToast(message);
                                    }
                                });
                            } else {
                                map.put("userId", userModel.getId());
                                map.put("userName", userModel.getNickName());
                                map.put("mobile", userModel.getMobile());
                                map.put("familyId", model.getFamilyId());
                                map.put("familyTitle", model.getFamilyTitle());
                                map.put("status", 1);
                                HomeHttp.inviteAddHomeCheck(map, new CallBack<CallBackModel<String>>() {
                                    @Override
                                    public void onSuccess(CallBackModel<String> result, String msg) {
                                        EventBus.getDefault().post(new RefreshEvent(0));
                                        dialog.clearLoading();
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onFailure(String message, String code) {
                                        super.onFailure(message, code);
                                        dialog.clearLoading();
                                        dialog.showToast(message);
                                    }
                                });
                            }
                        }
                    });
        } else {
            builder.setShowOneBottom(true)
                    .setBottomCenterText(getResources().getString(R.string.i_know));
        }
        TipDialog dialog = builder.build();
        if (model.getStatus() != 0) {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (model.getStatus() == 1) {
                        EventBus.getDefault().post(new RefreshEvent(0));
                    }
                }
            });
        }
        dialog.show();
    }

    /**
     * 告警弹窗
     */
    private void showAlertDialog(String title, String summary, String alertJson, Context context) {
        Type type = new TypeToken<AlertNotificationModel>() {
        }.getType();
        AlertNotificationModel model;
        try {
            model = new Gson().fromJson(alertJson, type);
            DeviceModel deviceModel = BjcrConstants.getDeviceModelFromSubId(model.getSubConfigId());
            if (deviceModel != null) {
                switch (deviceModel.getProductModel()) {
                    case "gas_n1":
                    case "smoke_n1":
                    case "waterleak_n1":
                        deviceModel.setAlarmStatus(1);
                        EventBus.getDefault().post(new RefreshEvent(1));
                        break;
                }
            }
        } catch (JsonSyntaxException e) {
            return;
        }
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(summary)
                .setHome(model.getFamilyTitle())
                .setTime(model.getTime())
                .setListener(new AlertDialog.OnAlertCLickListener() {
                    @Override
                    public void cancel(AlertDialog dialog) {
                        // The cancel button asks the server to close the alarm on the payload's
                        // gateway device, and the dialog is dismissed only after that succeeds.
                        // The confirm button just closes the dialog without contacting the server.
                        dialog.showLoading();
                        GatewayHttp.closeAlert(model.getGatewayDeviceId(), new CallBack<CallBackModel<String>>() {
                            @Override
                            public void onSuccess(CallBackModel<String> result, String msg) {
                                dialog.clearLoading();
                                dialog.dismiss();
                            }

                            @Override
                            public void onFailure(String message, String code) {
                                super.onFailure(message, code);
                                dialog.clearLoading();
                                dialog.showToast(message);
                            }
                        });
                    }

                    @Override
                    public void confirm(AlertDialog dialog) {
                        dialog.dismiss();
                    }
                }).build();
        alertDialog.show();
    }

    /**
     * 跳转指定页面
     */
    private void jumpNotificationUrl(String jumpUrlJson, Context context) {
        Type type = new TypeToken<NotificationJumpUrlModel>() {
        }.getType();
        NotificationJumpUrlModel model;
        try {
            model = new Gson().fromJson(jumpUrlJson, type);
            if (model == null)
                return;
            if (model.isOutside() == null)
                model.setOutside(0);
            if (model.isOutside() != null && model.isOutside() == 0) {
                // When urlType is 1 and extra is present, extra is itself a JSON string whose
                // "host" value is stored as the mall host before the page opens.
                if (model.getUrlType() != null && model.getUrlType() == 1) {
                    if (model.getExtra() != null)
                        LocalStorageUtil.putMallHost(new JSONObject(model.getExtra()).getString("host"));
                }
                JSONObject object = new JSONObject();
                try {
                    object.put("URL", model.getJumpUrl());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jumpAct(context, object.toString(), BridgeWebActivity.class);
            } else {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri uri = Uri.parse(model.getJumpUrl());
                intent.setData(uri);
                context.startActivity(intent);
            }
        } catch (JsonSyntaxException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转页面
     */
    private void jumpNotificationPage(String extraJson, Context context) {
        try {
            JSONObject object = new JSONObject(extraJson);
            jumpAct(context, object.getString("extraAndroid"), Class.forName(object.getString("jumpPageNameAndroid")));
        } catch (ClassNotFoundException | JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Supports two infoType values, and both read a nested "extra" JSON string for the community
     * id. "Community_Advert" fetches an advert and "Community_Notice" fetches a notice. Other
     * types, or missing keys, end with nothing shown.
     */
    private void jumpRichTextPage(String jsonStr, Context context) {
        try {
            JSONObject object = new JSONObject(jsonStr);
            long infoId = object.getLong("infoId");
            String infoType = object.getString("infoType");
            if (Objects.equals(infoType, "Community_Advert")) {
                String extra = object.getString("extra");
                JSONObject extraJSON = new JSONObject(extra);
                long cId = extraJSON.getLong("communityId");
                jumpCommunityAd(context, infoId, cId);
            } else if (Objects.equals(infoType, "Community_Notice")) {
                String extra = object.getString("extra");
                JSONObject extraJSON = new JSONObject(extra);
                long cId = extraJSON.getLong("communityId");
                jumpCommunityNotice(context, infoId, cId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Fetches the advert detail and opens it according to its type. Type 1 loads its external URL
     * as a normal page. Type 2 passes its content with LOAD_RICH_TEXT set to true, so the web page
     * renders the content instead of loading a URL. Other types and a null payload open nothing.
     */
    private void jumpCommunityAd(Context context, long id, long cId) {
        CommunityHttp.getCommunityAdDetail(cId, id, new CallBack<CallBackModel<CommunityAdModel>>() {
            @Override
            public void onSuccess(CallBackModel<CommunityAdModel> model, String msg) {
                CommunityAdModel ad = model.getData();
                if (ad == null) {
                    return;
                }
                if (ad.getType() == 1) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("TITLE", ad.getTitle());
                        object.put("URL", ad.getExternalUrl());
                        object.put("SHOW_TOP_BAR", true);
                        object.put("LOAD_RICH_TEXT", false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    jumpAct(context, object.toString(), BridgeWebActivity.class);
                } else if (ad.getType() == 2) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("TITLE", ad.getTitle());
                        object.put("URL", ad.getContent());
                        object.put("SHOW_TOP_BAR", true);
                        object.put("LOAD_RICH_TEXT", true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    jumpAct(context, object.toString(), BridgeWebActivity.class);
                }
            }
        });
    }

    /**
     * Follows the same rule as jumpCommunityAd, applied to notice details. Type 1 opens the
     * external URL and type 2 renders the content as rich text.
     */
    private void jumpCommunityNotice(Context context, long id, long cId) {
        CommunityHttp.getCommunityNoticeDetail(cId, id, new CallBack<CallBackModel<CommunityNoticeModel>>() {
            @Override
            public void onSuccess(CallBackModel<CommunityNoticeModel> model, String msg) {
                CommunityNoticeModel notice = model.getData();
                if (notice == null) {
                    return;
                }
                if (notice.getType() == 1) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("TITLE", notice.getTitle());
                        object.put("URL", notice.getExternalUrl());
                        object.put("SHOW_TOP_BAR", true);
                        object.put("LOAD_RICH_TEXT", false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    jumpAct(context, object.toString(), BridgeWebActivity.class);
                } else if (notice.getType() == 2) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("TITLE", notice.getTitle());
                        object.put("URL", notice.getContent());
                        object.put("LOAD_RICH_TEXT", true);
                        object.put("SHOW_TOP_BAR", true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    jumpAct(context, object.toString(), BridgeWebActivity.class);
                }
            }
        });
    }

    /**
     * The first back press only arms isBackPress, shows a toast and schedules its reset 2000
     * later. A second press before the reset falls through to the normal back handling. For
     * example, presses 1.5 seconds apart leave the activity, while presses 3 seconds apart just
     * show the toast again.
     */
    @Override
    public void onBackPressedSupport() {
        if (isBackPress) {
            super.onBackPressedSupport();
        } else {
            isBackPress = true;
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isBackPress = false;
                }
            }, 2000);
            showToast(R.string.press_again_to_exit);
        }
    }


    /**
     * Only OK results with data for the scanner request code are handled. A "URL" type goes to URL
     * matching. An "OBJECT" type is parsed and routed on its integer "type": 1 goes to home
     * joining, 3 to charging and 4 to car washing, and any other number is silently ignored.
     * Unparsable objects and unknown TYPE values show the QR-code error toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null)
            return;
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == scanResult) {
            String type = data.getStringExtra("TYPE");

            if (Objects.equals(type, "URL")) {
                String result = data.getStringExtra("URL");
                scanHandelUrl(result);

            } else if (Objects.equals(type, "OBJECT")) {

                String json = data.getStringExtra("OBJECT");
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int type1 = jsonObject.getInt("type");
                    switch (type1) {
                        case 1:
                            scanHandelHomeMsg(jsonObject);
                            break;
                        case 3:
                            scanChargeMsg(jsonObject);
                            break;
                        case 4:
                            scanWashCarMsg(jsonObject);
                            break;
                    }
                } catch (JSONException e) {
                    showToast(getResources().getString(R.string.qr_code_error));
                    e.printStackTrace();
                }
            } else {
                showToast(getResources().getString(R.string.qr_code_error));
            }
        }

    }

    /**
     * Checks the scanned text against three patterns in order: a coupon URL, the two car-wash
     * prefixes, and the parking prefix. Anything else shows the QR-code error toast at the top of
     * the screen.
     */
    private void scanHandelUrl(String resultStr) {
        if (isCouponUrl(resultStr)) {
            // The coupon URL is requested as-is. Callbacks can arrive off the main thread, so both
            // outcomes post back through runOnUiThread before touching UI.
            OtherHttp.getScanRequest(resultStr, new CallBack<SimpleCallBackModel<String>>() {
                @Override
                public void onSuccess(SimpleCallBackModel<String> model, String msg) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // The mall host is taken as everything before the first ".com" with
                            // ".com" added back. For example, a scheme-and-host ending in ".com"
                            // followed by "/scan/coupon" splits into the host part and the path,
                            // and the first part becomes the stored host.
                            String[] hosts = resultStr.split("\\.com");
                            if (hosts.length == 0) {
                                TopToastUtil.getInstance(MainActivity.this).show(R.string.qr_code_error);
                                return;
                            }
                            VibratorUtil.CreateVibrator(200);
                            LocalStorageUtil.putMallHost(hosts[0] + ".com");
                            // Confirming the coupon dialog opens the fixed mall URL in the bridge
                            // web page. Cancelling just closes the dialog.
                            CouponDialog dialog = new CouponDialog.Builder(MainActivity.this).setListener(new OnDialogClickListener() {
                                @Override
                                public void cancel(Dialog dialog1) {
                                    dialog1.dismiss();
                                }

                                @Override
                                public void confirm(Dialog dialog1) {
                                    dialog1.dismiss();
                                    JSONObject object = new JSONObject();
                                    try {
                                        object.put("URL", BjcrConstants.MALL_URL);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    jumpAct(MainActivity.this, object.toString(), BridgeWebActivity.class);
                                }
                            }).build();
                            dialog.show();
                        }
                    });
                }

                @Override
                public void onFailure(String message, String code) {
                    super.onFailure(message, code);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast(message);
                        }
                    });
                }
            });
        } else if (resultStr.contains("http://f.vendor.example/2020/1") || resultStr.contains("https://static.vendor.example/car/wash/dev/")) {
            // The raw scan result is stored before the wash-car web page opens, so that page can
            // read it from local storage rather than from the intent.
            LocalStorageUtil.putScanQrCodeResult(resultStr);
            JSONObject object = new JSONObject();
            try {
                object.put("URL", BjcrConstants.WASH_CAR_URL);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jumpAct(MainActivity.this, object.toString(), BridgeWebActivity.class);
        } else if (resultStr.startsWith("https://static.vendor.example/car/park")) {   //车牌缴费
            JSONObject object = new JSONObject();
            try {
                object.put("URL", resultStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jumpAct(MainActivity.this, object.toString(), BridgeWebActivity.class);
        } else {
            TopToastUtil.getInstance(MainActivity.this).show(R.string.qr_code_error);
        }
    }

    /**
     * Accepts only URLs whose path starts with "/scan/coupon" and whose host is exactly the
     * expected domain or one of its subdomains. Relying on the parsed host, not a substring test,
     * means a lookalike such as the domain followed by extra letters is rejected, because it
     * neither equals it nor ends with "." plus it.
     */
    private boolean isCouponUrl(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String path = uri.getPath();
        return host != null && path != null && path.startsWith("/scan/coupon")
                && (host.equals("vendor.example") || host.endsWith(".vendor.example"));
    }

    /**
     * The code's age is checked against 7 days in milliseconds: 7*24*60*60*1000 is 604,800,000,
     * which fits in an int. A code created 8 days ago gives 691,200,000, which is over the limit
     * and shows the timeout toast. Missing keys in the outer JSON show the QR-code error.
     * Malformed model JSON returns with no message.
     */
    private void scanHandelHomeMsg(JSONObject json) {
        try {
            long time = json.getLong("createTime");
            long currentTime = System.currentTimeMillis();
            if ((currentTime - time < 7 * 24 * 60 * 60 * 1000)) {   //判断是否过期
                String modelStr = json.getString("model");
                JoinHomeModel model;
                Type type = new TypeToken<JoinHomeModel>() {
                }.getType();
                try {
                    model = new Gson().fromJson(modelStr, type);
                } catch (JsonSyntaxException e) {
                    return;
                }
                // Compares the scanned family id with each home in the stored list. A match means
                // the user already belongs to that home, so a toast is shown instead of the apply
                // screen. A null or empty list always leads to the apply screen.
                boolean haveHome = false;
                List<HomeInfoModel> userHome = BjcrConstants.getUserHomeList();
                if (userHome != null && userHome.size() > 0) {
                    for (HomeInfoModel home : userHome) {
                        if (home.getId() == model.getFamilyId()) {
                            haveHome = true;
                            break;
                        }
                    }
                }
                if (haveHome) {
                    showToast(R.string.have_this_home_tip);
                } else {
                    skipToApplyJoinHome(model);
                }
            } else {
                showToast(R.string.invite_join_home_qr_code_timeout);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showToast(R.string.qr_code_error);
        }
    }

    /**
     * Wraps the model as JSON under "MODEL", which is the extra format passed to the apply-to-join
     * screen through jumpAct.
     */
    private void skipToApplyJoinHome(JoinHomeModel model) {
        JSONObject object = new JSONObject();
        try {
            object.put("MODEL", JsonUtil.getJsonStrFromModel(model));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(this, object.toString(), ApplyJoinHomeActivity.class);
    }


    /**
     * The "model" field is itself a JSON string, and its "data" field is parsed again as JSON.
     * "chargeCar" selects charge type 0 and "chargeBike" selects type 1. Any other qrCodeType does
     * nothing.
     */
    private void scanChargeMsg(JSONObject json) {
        try {
            String modelStr = json.getString("model");
            JSONObject object = new JSONObject(modelStr);
            String qrCodeType = object.getString("qrCodeType");
            JSONObject data = new JSONObject(object.getString("data"));
            switch (qrCodeType) {
                case "chargeCar":
                    getChargingOrderList(0, data);
                    break;
                case "chargeBike":
                    getChargingOrderList(1, data);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showToast(R.string.qr_code_error);
        }
    }

    /**
     * Reads the device code from the nested "model" JSON string and then checks for a running wash
     * order. Missing keys show the QR-code error toast.
     */
    private void scanWashCarMsg(JSONObject json) {
        try {
            String modelStr = json.getString("model");
            JSONObject object = new JSONObject(modelStr);
            String devCode = object.getString("devCode");
            checkWashingOrder(devCode);
        } catch (JSONException e) {
            e.printStackTrace();
            showToast(R.string.qr_code_error);
        }
    }

    /**
     * Needs a logged-in user and does nothing otherwise. An existing order resumes that order's
     * screen. No order, or a failed request, opens the pay screen for the scanned device, so a
     * network error still lets the user start a new wash.
     */
    private void checkWashingOrder(String devCode) {
        UserInfoModel model = BjcrConstants.getUserInfoModel();
        if (model == null)
            return;
        WashCarHttp.checkUserHaveOrderIng(model.getId(), -1L, new CallBack<CallBackModel<WashingCarModel>>() {
            @Override
            public void onSuccess(CallBackModel<WashingCarModel> result, String msg) {
                WashingCarModel washingCarModel = result.getData();
                if (washingCarModel != null) {
                    jumpToWashingOrderIng(washingCarModel);
                } else {
                    jumpToWashCarPay(devCode);
                }
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                jumpToWashCarPay(devCode);
            }
        });
    }

    /**
     * Picks the resume screen from brand and status. For brand 1, status 0 opens the prepare
     * screen at STEP 1, status 1 at STEP 2, and status 2 opens the washing screen. For brand 2,
     * statuses 0 and 1 both open its prepare screen at STEP 1, and status 2 opens its washing
     * screen. Any other brand or status opens nothing.
     */
    private void jumpToWashingOrderIng(WashingCarModel model) {
        JSONObject json = new JSONObject();
        if (model.getBrand() == 1) {
            try {
                if (model.getStatus() == 0) {
                    json.put("ORDER_SN", model.getOrderSn());
                    json.put("STEP", 1);
                    jumpAct(MainActivity.this, json.toString(), WashCarPreMjActivity.class);
                } else if (model.getStatus() == 1) {
                    json.put("ORDER_SN", model.getOrderSn());
                    json.put("STEP", 2);
                    jumpAct(MainActivity.this, json.toString(), WashCarPreMjActivity.class);
                } else if (model.getStatus() == 2) {
                    json.put("ORDER_SN", model.getOrderSn());
                    jumpAct(MainActivity.this, json.toString(), WashingCarMjActivity.class);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (model.getBrand() == 2) {
            try {
                if (model.getStatus() == 0 || model.getStatus() == 1) {
                    json.put("ORDER_SN", model.getOrderSn());
                    json.put("STEP", 1);
                    jumpAct(MainActivity.this, json.toString(), WashCarPreWxkActivity.class);

                } else if (model.getStatus() == 2) {
                    json.put("ORDER_SN", model.getOrderSn());
                    jumpAct(MainActivity.this, json.toString(), WashingCarWxkActivity.class);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Passes the scanned device code under "DEV_CODE" to the wash-car pay screen.
     */
    private void jumpToWashCarPay(String devCode) {
        JSONObject object = new JSONObject();
        try {
            object.put("DEV_CODE", devCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(this, object.toString(), WashCarPayActivity.class);
    }

    /**
     * Needs a logged-in user. The first listed order whose type matches the scan resumes that
     * charge session: order type 4 for cars (chargeType 0) and order type 3 for bikes (chargeType
     * 1). For example, a bike scan with orders of type 4 then type 3 skips the first and resumes
     * the second. With no match, a null list or a failed request, a car scan opens the pay screen
     * and a bike scan opens the station screen.
     */
    private void getChargingOrderList(int chargeType, JSONObject data) {
        UserInfoModel userInfo = BjcrConstants.getUserInfoModel();
        if (userInfo == null) {
            return;
        }
        ChargeHttp.getChargingOrderList(userInfo.getId(), new CallBack<CallBackModel<List<ChargeOrderModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<ChargeOrderModel>> result, String msg) {
                List<ChargeOrderModel> list = result.getData();
                boolean isOrdering = false;
                if (list != null) {
                    for (ChargeOrderModel order : list) {
                        if (order.getOrderType() == 4 && chargeType == 0) {
                            isOrdering = true;
                            jumpToCharging(0, order.getOrderSn());
                            break;
                        } else if (order.getOrderType() == 3 && chargeType == 1) {
                            isOrdering = true;
                            jumpToCharging(1, order.getOrderSn());
                            break;
                        }
                    }
                    if (!isOrdering) {
                        if (chargeType == 0) {
                            jumpToChargeCarPay(data);
                        } else {
                            jumpToBikeStation(data);
                        }
                    }
                } else {
                    if (chargeType == 0) {
                        jumpToChargeCarPay(data);
                    } else {
                        jumpToBikeStation(data);
                    }
                }
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                if (chargeType == 0) {
                    jumpToChargeCarPay(data);
                } else {
                    jumpToBikeStation(data);
                }
            }
        });
    }

    /**
     * Builds a socket model of type 0 from the scanned data. Every listed key must be present as a
     * string, and the first missing one throws before "MODEL" is added, which shows the QR-code
     * error and stops navigation.
     */
    private void jumpToChargeCarPay(JSONObject data) {
        JSONObject object = new JSONObject();
        ChargeSocketModel socketModel = new ChargeSocketModel();
        socketModel.setType(0);
        try {
            socketModel.setCode(data.getString("connectorId"));
            socketModel.setTitle(data.getString("connectorName"));
            socketModel.setDevTitle(data.getString("equipmentName"));
            socketModel.setStationCode(data.getString("stationId"));
            socketModel.setStationTitle(data.getString("stationName"));
            socketModel.setStationAddress(data.getString("stationAddress"));
            socketModel.setChargingUnitPrice(data.getString("chargingUnitPrice"));
            socketModel.setChargePicture(data.getString("chargePicture"));
            socketModel.setStationPicture(data.getString("stationPicture"));
            object.put("MODEL", JsonUtil.getJsonStrFromModel(socketModel));
        } catch (JSONException e) {
            e.printStackTrace();
            TopToastUtil.getInstance(MainActivity.this).show(R.string.qr_code_error);
            return;
        }
        jumpAct(this, object.toString(), ChargePayActivity.class);
    }

    /**
     * Builds a station model of type 1 with online set to -1. The key names are used exactly as
     * the QR payload spells them. Any missing key aborts with the QR-code error toast before
     * navigation.
     */
    private void jumpToBikeStation(JSONObject data) {
        JSONObject object = new JSONObject();
        ChargeStationModel stationModel = new ChargeStationModel();
        stationModel.setType(1);
        stationModel.setPayment("橙服务APP支付");
        stationModel.setOnline(-1);
        try {
            stationModel.setCode(data.getString("deviceId"));
            stationModel.setTitle(data.getString("name"));
            stationModel.setAddress(data.getString("address"));
            stationModel.setIcon(data.getString("logoUrl"));
            // The scanned coordinates go through MapUtil.baidu2AMap in latitude, longitude order.
            // They are stored only when exactly two values come back, so otherwise the model keeps
            // its default latitude and longitude.
            double[] latLng = MapUtil.baidu2AMap(data.getDouble("lat"), data.getDouble("lng"));
            if (latLng.length == 2) {
                stationModel.setLatitude(latLng[0]);
                stationModel.setLongitude(latLng[1]);
            }
            stationModel.setSocketAllNum(data.getInt("portNumber"));
            stationModel.setOpeningHours(data.getString("busineHours"));
            stationModel.setCustomerPhone(data.getString("customerPhone"));
            stationModel.setChargingUnitPrice(data.getString("chargingUnitPrice"));
            object.put("MODEL", JsonUtil.getJsonStrFromModel(stationModel));
        } catch (JSONException e) {
            e.printStackTrace();
            TopToastUtil.getInstance(MainActivity.this).show(R.string.qr_code_error);
            return;
        }
        jumpAct(this, object.toString(), ChargeStationActivity.class);
    }

    /**
     * Resumes a running charge session. TYPE carries the same 0 (car) or 1 (bike) value chosen in
     * getChargingOrderList, and ORDER_SN identifies the order.
     */
    private void jumpToCharging(int type, String orderSn) {
        JSONObject object = new JSONObject();
        try {
            object.put("TYPE", type);
            object.put("ORDER_SN", orderSn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(this, object.toString(), ChargingActivity.class);
    }
}
