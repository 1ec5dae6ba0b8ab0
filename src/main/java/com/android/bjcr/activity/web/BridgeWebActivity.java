/*
 * Hosts a web page in a CustomWebView and answers requests that page script sends as JsBridgeEvent
 * messages over EventBus. Each request's JSON holds a "data" object, and each answer is a JSON
 * envelope of appVersion, status and data passed to the event's handler.complete. Requests that
 * finish later (payment, QR scan, location) are parked in jsBridgeEvent or locationJsBridgeEvent
 * and answered from onActivityResult, startLocation or the permission callbacks. The activity also
 * shows an error view when a load fails offline, shares to WeChat and claims a coupon after a
 * reported success, and can show a sign-up toggle driven by CommunityActiveOperateModel's status.
 * initView reads the fields filled by initBundle, so the bundle must be parsed before it runs.
 */
package com.android.bjcr.activity.web;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.bjcr.BjcrApplication;
import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.activity.ZxingActivity;
import com.android.bjcr.activity.user.LoginActivity;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.dialog.BottomListDialog;
import com.android.bjcr.dialog.CouponDialog;
import com.android.bjcr.dialog.OnDialogClickListener;
import com.android.bjcr.dialog.ShareDialog;
import com.android.bjcr.dialog.TipDialog;
import com.android.bjcr.event.JsBridgeEvent;
import com.android.bjcr.event.WechatEvent;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.NavigationModel;
import com.android.bjcr.model.PositionModel;
import com.android.bjcr.model.ShareModel;
import com.android.bjcr.model.SimpleCallBackModel;
import com.android.bjcr.model.community.CommunityActiveOperateModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.CommunityHttp;
import com.android.bjcr.network.http.OtherHttp;
import com.android.bjcr.util.AppUtil;
import com.android.bjcr.util.ConnectUtil;
import com.android.bjcr.util.ImageUtil;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.util.LocalStorageUtil;
import com.android.bjcr.util.MapUtil;
import com.android.bjcr.util.PermissionUtil;
import com.android.bjcr.util.ScreenUtil;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.view.CustomWebView;
import com.android.bjcr.web.WebHelper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pingplusplus.android.Pingpp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 桥接
 */
public class BridgeWebActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    private String mDate;

    /**
     * Request code for the QR scanner; onActivityResult matches it to route the scan back to the
     * page, so it must differ from locationPermission and Pingpp.REQUEST_CODE_PAYMENT.
     */
    private final int scanResult = 10000;
    @BindView(R.id.iv_web_error)
    ImageView iv_web_error;
    @BindView(R.id.tv_web_error)
    TextView tv_web_error;
    @BindView(R.id.tv_web_refresh)
    TextView tv_web_refresh;

    /**
     * Shared by the "pay" and "scanQrCode" requests, so a newer request of either kind replaces an
     * older one and receives the next result.
     */
    private JsBridgeEvent jsBridgeEvent;
    /**
     * Parsed from ACTIVE_PARAM; its sign-up status decides the checkbox text, state and click
     * action.
     */
    private CommunityActiveOperateModel communityActiveOperateModel;
    @BindView(R.id.top_bar)
    View top_bar;
    @BindView(R.id.dwv_view)
    CustomWebView dwv_view;
    @BindView(R.id.ckb_operate)
    CheckBox ckb_operate;
    /**
     * Keys of the JSON launch bundle read in initBundle; showCouponDialog reuses URL to open
     * another instance of this activity.
     */
    public static final String URL = "URL";
    public static final String TITLE = "TITLE";
    /**
     * Set by showShareDialog and read again in the WechatEvent handler once a share is reported,
     * so it must survive until that event arrives.
     */
    private ShareModel mShareModel;
    public static final String SHOW_TOP_BAR = "SHOW_TOP_BAR";
    public static final String ACTIVE_PARAM = "ACTIVE_PARAM";
    public static final String LOAD_RICH_TEXT = "LOAD_RICH_TEXT";
    public static final String SHOW_OPERATE_BTN = "SHOW_OPERATE_BTN";
    private String url;
    private String mTitle;
    /**
     * When true, url is handed to WebHelper.loadRichText instead of WebHelper.loadUrl, and the
     * title fades in as the page scrolls.
     */
    private boolean isLoadRichText = false;
    /**
     * Limits the "network not available" tip to one per 3 seconds; stateRunnable clears it.
     */
    private boolean isOperated = false;
    private boolean isShowTopBar = false;
    private boolean isShowOperateBtn = false;
    /**
     * Pending "getUserPosition" request; startLocation clears it after a successful answer, after
     * which new positions are pushed through WebHelper.sendPosition instead.
     */
    private JsBridgeEvent locationJsBridgeEvent;
    /**
     * Set in onPause and cleared in onResume; while true, onEvent drops bridge requests, so a
     * paused instance does not act on them.
     */
    private boolean isPaused = false;
    private IWXAPI iwxapi;

    /**
     * Scroll distance, in pixels, over which the rich-text title goes from transparent to opaque.
     */
    private int titleHeight = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView touches the bound views, so the layout is set before it.
        setContentView(R.layout.act_mall_web);

        initView();
    }

    @Override
    protected void initBundle(JSONObject bundle) {
        // Each get call throws JSONException when its key is missing, which skips every later
        // assignment: a bundle holding only URL sets url, then fails on TITLE, leaving mTitle
        // null, all flags false and communityActiveOperateModel null.
        try {
            url = bundle.getString(URL);
            mTitle = bundle.getString(TITLE);
            isShowTopBar = bundle.getBoolean(SHOW_TOP_BAR);
            isLoadRichText = bundle.getBoolean(LOAD_RICH_TEXT);
            isShowOperateBtn = bundle.getBoolean(SHOW_OPERATE_BTN);
            String activeParam = bundle.getString(ACTIVE_PARAM);
            Type type = new TypeToken<CommunityActiveOperateModel>() {
            }.getType();
            communityActiveOperateModel = new Gson().fromJson(activeParam, type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // 44dp is converted to pixels so it can be compared with the scrollY values the listener
        // receives.
        titleHeight = ScreenUtil.dip2px(this, 44);
        // The client is set before any load so scheme handling, SSL and error callbacks apply from
        // the first page.
        dwv_view.setWebViewClient(getWebViewClient());
        WebHelper.initWebView(dwv_view);


        if (isShowTopBar) {
            top_bar.setVisibility(View.VISIBLE);
        } else {
            top_bar.setVisibility(View.GONE);
        }

        if (isShowOperateBtn) {
            ckb_operate.setVisibility(View.VISIBLE);

            // changeBtnOperateState reads communityActiveOperateModel, so SHOW_OPERATE_BTN needs a
            // valid ACTIVE_PARAM in the same bundle.
            changeBtnOperateState();
        }

        if (!isDestroyed()) {
            // The loading indicator is cleared after a fixed 2000 ms, whether or not the page has
            // finished.
            showLoading();
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    clearLoading();
                }
            }, 2000);
        }

        //刷新
        tv_web_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh always reloads url with dwv_view.loadUrl, even in rich-text mode, and
                // hides the error view right away; a new failure shows it again through
                // onReceivedError.
                if (!StringUtil.isEmpty(url)) {
                    dwv_view.loadUrl(url);
                    setViewVisible(false);
                }
            }
        });
        if (!StringUtil.isEmpty(url)) {
            if (isLoadRichText) {
                WebHelper.loadRichText(dwv_view, url);

                setWebViewScrollListener();
            } else {
                WebHelper.loadUrl(dwv_view, url);
            }
        }
        // Without a TITLE the WebView's title at this moment is used; setViewVisible(false)
        // repeats the same choice later.
        if (StringUtil.isEmpty(mTitle)) {
            setTopBarTitle(dwv_view.getTitle());
        } else {
            setTopBarTitle(mTitle);
        }

    }

    /**
     * 详情页开启富文本时设置滑动自动改变title透明度
     */
    private void setWebViewScrollListener() {
        // View.setOnScrollChangeListener needs API 23, so on older devices the title is never
        // faded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getTvTitle().setAlpha(0f);
            dwv_view.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                    // With titleHeight 132, scrollY 66 gives alpha 66 / 132.0 = 0.5; the 1.0
                    // factor forces floating-point division, which an int division would turn into
                    // 0. At 132 or beyond the alpha is 1.
                    if (scrollY < titleHeight) {
                        getTvTitle().setAlpha((float) (scrollY / (titleHeight * 1.0)));
                    } else {
                        getTvTitle().setAlpha(1f);
                    }
                }
            });
        }
    }

    /**
     * http(s) 链接在本页面内加载，其他链接交给外部应用处理
     */
    private WebViewClient getWebViewClient() {
        return new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load http and https pages itself.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                // url需要拨打电话，发短信链接所有类型
                try {
                    // Other schemes, such as tel: or sms:, go to an external app; the BROWSABLE
                    // category and the cleared component and selector limit the intent to apps
                    // that accept links from a browser.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                } catch (Exception e) {

                }
                // The catch swallows the error when no app can take the link, and true stops the
                // WebView from loading the scheme itself either way.
                return true;

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                // cancel() stops the load, so a page with a certificate error stays unloaded.
                handler.cancel();// 证书校验失败时拒绝加载
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only connectivity decides the view: offline, the page is blanked and the error
                // view shown; online, the error view is hidden even though a load failed.
                if (!ConnectUtil.haveNetWork(BjcrApplication.context())) {
                    view.loadUrl("about:blank");
                    setViewVisible(true);
                } else {
                    setViewVisible(false);
                }
                super.onReceivedError(view, request, error);
            }

        };
    }

    @Override
    protected void onResume() {
        isPaused = false;
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JsBridgeEvent event) {
        if (isPaused) return;
        // Each case parses event.data and takes its "data" object; a missing key throws
        // JSONException, and the request is logged and never answered.
        switch (event.functionName) {
            case "setLoading":
                try {
                    JSONObject data = new JSONObject(event.data);
                    JSONObject dataObject = data.getJSONObject("data");

                    // getString throws when "tip" is absent, so the default loading text covers
                    // only an empty tip.
                    if (dataObject.getBoolean("isShow")) {
                        String tip = dataObject.getString("tip");
                        showLoading(dataObject.getInt("time"), (StringUtil.isEmpty(tip) ? getResources().getString(R.string.loading_tip) : tip));
                    } else {
                        clearLoading();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "makePhone":
                try {
                    JSONObject data = new JSONObject(event.data);
                    JSONObject dataObject = data.getJSONObject("data");
                    makePhone(dataObject.getString("tel"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "pay":
                // Pingpp.createPayment launches the payment screen; its result returns through
                // onActivityResult with Pingpp.REQUEST_CODE_PAYMENT and is answered on this stored
                // event.
                this.jsBridgeEvent = event;
                try {
                    JSONObject data = new JSONObject(event.data);
                    JSONObject dataObject = data.getJSONObject("data");
                    String payCharge = dataObject.getString("payCharge");

                    Pingpp.createPayment(this, payCharge);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "scanQrCode":
                this.jsBridgeEvent = event;
                // The scanner is started for a result; the scanned text is sent back from
                // onActivityResult under scanResult.
                jumpAct(null, ZxingActivity.class, scanResult);
                break;
            case "getUserPosition":
                // When "isStart" is false nothing more happens beyond keeping the event.
                this.locationJsBridgeEvent = event;
                try {
                    JSONObject data = new JSONObject(event.data);
                    JSONObject dataObject = data.getJSONObject("data");
                    boolean isStart = dataObject.getBoolean("isStart");
                    if (isStart) {
                        // The permission is only checked here, not requested; without it the page
                        // gets status false at once and the method returns.
                        if (!PermissionUtil.checkPermissions(this, positionLocations)) {
                            // 没有定位权限时直接返回失败结果
                            JSONObject object = new JSONObject();
                            try {
                                object.put("appVersion", AppUtil.getAppVersionName());
                                object.put("status", false);
                                object.put("data", new JSONObject());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            locationJsBridgeEvent.handler.complete(object.toString());
                            return;
                        } else {
                            startLocation();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "navigation":
                try {
                    JSONObject data = new JSONObject(event.data);
                    JSONObject dataObject = data.getJSONObject("data");
                    // The whole data object is passed on as a JSON string for Gson to map onto
                    // NavigationModel.
                    showNavigationDialog(dataObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "share":
                // Sharing needs a signed-in user; otherwise the login screen slides in from the
                // bottom and this request is dropped.
                if (BjcrConstants.getUserInfoModel() == null) {
                    jumpAct(null, LoginActivity.class);
                    overridePendingTransition(R.anim.act_bottom_in, 0);
                    return;
                }
                try {
                    JSONObject data = new JSONObject(event.data);
                    JSONObject dataObject = data.getJSONObject("data");
                    showShareDialog(dataObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "setStatusBarColor":  //设置状态栏字体色号
                try {
                    JSONObject data = new JSONObject(event.data);
                    JSONObject dataObject = data.getJSONObject("data");
                    String color = dataObject.getString("color");
                    // Last case, so it has no break; unknown function names fall through the
                    // switch and are ignored.
                    setStatusBar(color);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
        }
    }


    private void makePhone(String str) {
        // A dialog first shows the number; only on confirm does ACTION_DIAL open the dialer with
        // it filled in, which does not place the call itself.
        new TipDialog.Builder(this).setTitle("联系电话")
                .setConfirmText(getResources().getString(R.string.make_call))
                .setListener(new TipDialog.OnTipCLickListener() {
                    @Override
                    public void cancel(TipDialog tipDialog) {
                        tipDialog.dismiss();
                    }

                    @Override
                    public void confirm(TipDialog tipDialog) {
                        tipDialog.dismiss();
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + str));//打开拨号界面
                        startActivity(dialIntent);
                    }
                }).setTip(str).build().show();
    }

    /**
     * true swaps the WebView for the error image, text and refresh button; false restores the
     * WebView and the normal title.
     */
    private void setViewVisible(boolean isVisible) {
        if (isVisible) {
            setTopBarTitle(getResources().getString(R.string.load_data_failed));
            iv_web_error.setVisibility(View.VISIBLE);
            tv_web_error.setVisibility(View.VISIBLE);
            tv_web_refresh.setVisibility(View.VISIBLE);
            dwv_view.setVisibility(View.GONE);
            // Within 3 seconds of the last tip the views still switch but no new tip is shown; the
            // delayed stateRunnable reopens the gate.
            if (isOperated) return;
            isOperated = true;

            getHandler().postDelayed(stateRunnable, 3 * 1000);
            showBaseTopTip(getResources().getString(R.string.network_not_available));

        } else {
            if (StringUtil.isEmpty(mTitle)) {
                setTopBarTitle(dwv_view.getTitle());
            } else {
                setTopBarTitle(mTitle);
            }

            iv_web_error.setVisibility(View.GONE);
            tv_web_error.setVisibility(View.GONE);
            tv_web_refresh.setVisibility(View.GONE);
            dwv_view.setVisibility(View.VISIBLE);
        }
    }

    private Runnable stateRunnable = new Runnable() {
        @Override
        public void run() {
            isOperated = false;
        }
    };


    /**
     * 打开分享框
     *
     * @param jsonString json数据
     */
    private void showShareDialog(String jsonString) {
        // Malformed JSON or an empty share type ends with a "数据有误" tip and no dialog. Dialog
        // position 0 shares to a WeChat chat and 1 to the timeline; any other position only closes
        // the dialog.
        Type type = new TypeToken<ShareModel>() {
        }.getType();
        try {
            mShareModel = new Gson().fromJson(jsonString, type);

        } catch (JsonSyntaxException e) {
            showBaseTopTip("数据有误");
            return;
        }
        if (StringUtil.isEmpty(mShareModel.getType())) {
            showBaseTopTip("数据有误");
            return;
        }

        new ShareDialog.Builder(this).setType(mShareModel.getType())
                .setListener(new ShareDialog.OnItemClickListener() {
                    @Override
                    public void click(ShareDialog dialog, int position) {
                        switch (position) {
                            case 0:  //分享到微信好友
                                shareToWechat(false, mShareModel);
                                break;
                            case 1: //分享到微信朋友圈
                                shareToWechat(true, mShareModel);
                                break;
                        }
                        dialog.dismiss();
                    }
                }).build().show();

    }

    private void shareToWechat(boolean isFriendsCircle, ShareModel mShareModel) {
        // Without WeChat installed, the user is sent to a web page for getting the app and nothing
        // is shared.
        if (!AppUtil.isInstallApp("com.tencent.mm")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse("https://sj.qq.com/myapp/detail.htm?apkName=com.tencent.mm");
            intent.setData(content_url);
            startActivity(intent);
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = mShareModel.getShareUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = mShareModel.getTitle();
        msg.description = mShareModel.getDescription();

        // The thumbnail is fetched from the network, which Android forbids on the main thread, so
        // the download and the send run on a new thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                Bitmap mark = ImageUtil.getBitmapFromUrl(mShareModel.getIcon());
                msg.thumbData = ImageUtil.bitmapToBytes(mark);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds serves as the request's transaction string.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                req.scene = isFriendsCircle ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

                if (iwxapi == null) {
                    iwxapi = WXAPIFactory.createWXAPI(BridgeWebActivity.this, "YOUR_WECHAT_APP_ID", false);
                }
                iwxapi.sendReq(req);
            }
        }.start();
    }

    /**
     * 打开选择导航地图的对话框
     *
     * @param json 导航数据
     */
    private void showNavigationDialog(String json) {
        // Only installed map apps are listed, in a fixed order, so a dialog position indexes this
        // list; jumpToNavigation then compares the chosen label with the same string resources to
        // pick the app to open.
        Type type = new TypeToken<NavigationModel>() {
        }.getType();
        NavigationModel model;
        try {
            model = new Gson().fromJson(json, type);
        } catch (JsonSyntaxException e) {
            showBaseTopTip("数据有误");
            return;
        }


        if (model == null) {
            showBaseTopTip("数据有误");
            return;
        }

        List<String> list = new ArrayList<>();
        if (AppUtil.isInstallApp("com.autonavi.minimap")) {
            list.add(getResources().getString(R.string.gaode_map));
        }
        if (AppUtil.isInstallApp("com.baidu.BaiduMap")) {
            list.add(getResources().getString(R.string.baidu_map));
        }
        if (AppUtil.isInstallApp("com.tencent.map")) {
            list.add(getResources().getString(R.string.tengxun_map));
        }
        // With no map app installed, the user gets an install tip and no dialog.
        if (list.size() == 0) {
            showBaseTopTip(getResources().getString(R.string.please_install_map_app));
            return;
        }
        new BottomListDialog.Builder(this).setTitle(getResources().getString(R.string.navigation))
                .setList(list)
                .setSubtitle(getResources().getString(R.string.please_chose_map))
                .setOnItemClickListener(new BottomListDialog.OnItemClickListener() {
                    @Override
                    public void onClick(BottomListDialog bottomListDialog, int position) {
                        bottomListDialog.dismiss();
                        jumpToNavigation(list.get(position).toString(), model);
                    }
                }).build().show();
    }

    /**
     * 跳转至选择后的地图APP
     *
     * @param name             地图名称
     * @param mNavigationModel 导航数据
     */
    private void jumpToNavigation(String name, NavigationModel mNavigationModel) {
        if (Objects.equals(name, getResources().getString(R.string.gaode_map))) {
            AppUtil.openGaoDeMap(this, mNavigationModel);
        } else if (Objects.equals(name, getResources().getString(R.string.baidu_map))) {
            AppUtil.openBaiduMap(this, mNavigationModel);
        } else if (Objects.equals(name, getResources().getString(R.string.tengxun_map))) {
            AppUtil.openTencent(this, mNavigationModel);

        }
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // Uses the last known location rather than waiting for a new fix, so the position may be
        // stale.
        Location location = MapUtil.getLastKnownLocation(getApplicationContext());
        if (location != null) {
            mPositionModel = new PositionModel();
            mPositionModel.setLatitude(location.getLatitude());
            mPositionModel.setLongitude(location.getLongitude());

            // A pending page request is answered once with the position under data.position and
            // then cleared; with none pending, the position is pushed to the page through
            // WebHelper.sendPosition.
            if (locationJsBridgeEvent != null) {
                JSONObject object = new JSONObject();
                try {
                    object.put("appVersion", AppUtil.getAppVersionName());
                    object.put("status", true);
                    JSONObject positionObject = new JSONObject();
                    positionObject.put("position", JsonUtil.getJSONObjectFromModel(mPositionModel));
                    object.put("data", positionObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                locationJsBridgeEvent.handler.complete(object.toString());
                locationJsBridgeEvent = null;
            } else {
                WebHelper.sendPosition(dwv_view, mPositionModel);
            }
        } else {
            // No known location gives the pending request status false with an empty data object.
            JSONObject object = new JSONObject();
            try {
                object.put("appVersion", AppUtil.getAppVersionName());
                object.put("status", false);
                object.put("data", new JSONObject());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            locationJsBridgeEvent.handler.complete(object.toString());
        }
    }


    /**
     * Request code matched in onPermissionsGranted and onPermissionsDenied to recognise the
     * location permission request.
     */
    private final int locationPermission = 10001;

    /**
     * Both location permissions are required together by PermissionUtil.checkPermissions in the
     * "getUserPosition" case.
     */
    private final String[] positionLocations = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions 判断是否授权成功
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onPermissionsGranted(int i, List<String> list) {
        if (i == locationPermission) {
            startLocation();
        }
    }


    @Override
    public void onPermissionsDenied(int i, List<String> list) {
        // Denial shows a tip and answers any pending location request with status false, leaving
        // the event stored.
        if (i == locationPermission) {
            showBaseTopTip(getResources().getString(R.string.refuse_permission));
            if (locationJsBridgeEvent != null) {
                JSONObject object = new JSONObject();
                try {
                    object.put("appVersion", AppUtil.getAppVersionName());
                    object.put("status", false);
                    object.put("data", new JSONObject());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                locationJsBridgeEvent.handler.complete(object.toString());
            }

        }
    }


    private PositionModel mPositionModel;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing intent or a result other than RESULT_OK returns before any answer, so the
        // page's pending request stays open.
        if (data == null) {
            return;
        }

        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            // status is true whenever a pay_result exists; the outcome itself goes to the page as
            // payState, along with error_msg and extra_msg.
            if (data.getExtras().getString("pay_result") != null
                    && jsBridgeEvent != null) {
                JSONObject object = new JSONObject();
                try {
                    object.put("appVersion", AppUtil.getAppVersionName());
                    object.put("status", true);
                    JSONObject dataObject = new JSONObject();
                    dataObject.put("payState", data.getExtras().getString("pay_result"));
                    String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                    String extraMsg = data.getExtras().getString("extra_msg"); // 附加信息
                    dataObject.put("errorMsg", errorMsg);
                    dataObject.put("extraMsg", extraMsg);
                    object.put("data", dataObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsBridgeEvent.handler.complete(object.toString());
            }
        } else if (requestCode == scanResult) {
            // 处理二维码扫描结果
            String result = data.getStringExtra(data.getStringExtra(ZxingActivity.TYPE));
            // The scanner stores, under ZxingActivity.TYPE, the name of the extra that holds the
            // text, so the result is read with two lookups and sent as data.msg.
            JSONObject object = new JSONObject();
            try {
                object.put("appVersion", AppUtil.getAppVersionName());
                object.put("status", true);
                JSONObject contentObject = new JSONObject();
                contentObject.put("msg", result);
                object.put("data", contentObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsBridgeEvent.handler.complete(object.toString());
        }
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WechatEvent event) {
        // Only type 2 with status code 0 is acted on, and only when the last share carried a host
        // URL; that URL is sent to OtherHttp.sendShareCoupon.
        if (event.type == 2) {
            if (event.statusCode == 0) { //成功
                if (mShareModel != null && !StringUtil.isEmpty(mShareModel.getHostUrl())) {
                    OtherHttp.sendShareCoupon(mShareModel.getHostUrl(), new CallBack<SimpleCallBackModel<String>>() {
                        @Override
                        public void onSuccess(SimpleCallBackModel<String> model, String msg) {
                            // The coupon dialog and storage update run on the UI thread, whatever
                            // thread the network callback uses.
                            runOnUiThread(() -> {
                                // The stored host is the text before the first ".com" plus ".com";
                                // with no ".com" the whole URL gets ".com" appended, and a URL of
                                // exactly ".com" splits to an empty array and stores nothing.
                                String[] strings = mShareModel.getHostUrl().split("\\.com");
                                if (strings.length != 0) {
                                    LocalStorageUtil.putMallHost(strings[0] + ".com");
                                }
                                showCouponDialog();
                            });
                        }
                    });
                }
            }
        }
    }

    /**
     * 在分享成功后调用，获取优惠券
     */
    private void showCouponDialog() {
        // Confirm opens a new instance at BjcrConstants.MALL_URL with only URL in the bundle, so
        // initBundle leaves its title and flags unset and the page loads without top bar or
        // operate button.
        new CouponDialog.Builder(this).setListener(new OnDialogClickListener() {
            @Override
            public void cancel(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void confirm(Dialog dialog) {
                dialog.dismiss();
                JSONObject object = new JSONObject();
                try {
                    object.put(URL, BjcrConstants.MALL_URL);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jumpAct(object.toString(), BridgeWebActivity.class);
            }
        }).build().show();
    }


    private void cancelSignUpTip() {
        // Confirmation step before cancelling; only confirm calls signUpOrCancelActive(false).
        new TipDialog.Builder(this)
                .setTitle(getResources().getString(R.string.cancel_sign_up_tips))
                .setTip(getResources().getString(R.string.cancel_sign_up_content))
                .setCancelText(getResources().getString(R.string.think_a_minute))
                .setConfirmText(getResources().getString(R.string.confirm))
                .setListener(new TipDialog.OnTipCLickListener() {
                    @Override
                    public void cancel(TipDialog tipDialog) {
                        tipDialog.dismiss();
                    }

                    @Override
                    public void confirm(TipDialog tipDialog) {
                        signUpOrCancelActive(false);
                        tipDialog.dismiss();
                    }
                }).build().show();
    }

    private void signUpOrCancelActive(boolean isSignUp) {
        // Without a signed-in user the login screen opens and nothing is sent.
        if (BjcrConstants.getUserInfoModel() == null) { //没有登录
            jumpAct(null, LoginActivity.class);
            overridePendingTransition(R.anim.act_bottom_in, 0);

        } else {
            long userId = BjcrConstants.getUserInfoModel().getId();
            HashMap<String, Object> params = new HashMap<>();
            // Sign-up sends community, house, activity, user and relation ids; cancellation sends
            // only the activity and user ids.
            if (isSignUp) {
                params.put("communityId", communityActiveOperateModel.getCommunityId1());
                params.put("houseId", communityActiveOperateModel.getHouseId1());
                params.put("activityId", communityActiveOperateModel.getActivityId1());
                params.put("userId", userId);
                params.put("relationId", communityActiveOperateModel.getRelationId1());
                CommunityHttp.userSignUp(params, new CallBack<CallBackModel<Boolean>>() {
                    @Override
                    public void onSuccess(CallBackModel<Boolean> model, String msg) {
                        // A new empty CommunityActiveOperateModel is posted as a refresh signal,
                        // then the local status becomes 2 (signed up) or 3 (not signed up) and the
                        // button is redrawn.
                        EventBus.getDefault().post(new CommunityActiveOperateModel()); //通知活动列表刷新。
                        showBaseTopTip(msg);
                        communityActiveOperateModel.setSignUpStatus1(2);
                        changeBtnOperateState();
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        showBaseTopTip(message);
                    }
                });
            } else {
                params.put("activityId", communityActiveOperateModel.getActivityId1());
                params.put("userId", userId);
                CommunityHttp.cancelSignUp(params, new CallBack<CallBackModel<Boolean>>() {
                    @Override
                    public void onSuccess(CallBackModel<Boolean> model, String msg) {
                        EventBus.getDefault().post(new CommunityActiveOperateModel()); //通知活动列表刷新。

                        showBaseTopTip(msg);
                        communityActiveOperateModel.setSignUpStatus1(3);
                        changeBtnOperateState();
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        showBaseTopTip(message);
                    }
                });
            }
        }
    }

    /**
     * Statuses 0 and 1 disable the button with a closed message; 2 shows it checked with a cancel
     * action; 3 shows it unchecked with a sign-up action; any other value leaves it unchanged.
     */
    private void changeBtnOperateState() {

        switch (communityActiveOperateModel.getSignUpStatus1()) {
            case 0:
                ckb_operate.setText(getResources().getString(R.string.active_sign_up_finished));
                ckb_operate.setEnabled(false);
                break;
            case 1:
                ckb_operate.setText(getResources().getString(R.string.active_finished));
                ckb_operate.setEnabled(false);

                break;
            case 2:
                ckb_operate.setText(getResources().getString(R.string.sign_up_active_cancel));
                ckb_operate.setEnabled(true);
                ckb_operate.setChecked(true);
                ckb_operate.setOnClickListener(v -> {
                    // Re-setting the checked state undoes the CheckBox's own toggle, so the
                    // visible state changes only after the server call succeeds.
                    ckb_operate.setChecked(true);
                    cancelSignUpTip();
                });
                break;
            case 3:
                ckb_operate.setText(getResources().getString(R.string.goto_sign_up_active));
                ckb_operate.setEnabled(true);
                ckb_operate.setChecked(false);
                ckb_operate.setOnClickListener(v -> {
                    ckb_operate.setChecked(false);
                    // An activity state of 0 shows the "sign-up not started" tip instead of
                    // sending a request.
                    if (communityActiveOperateModel.getActiveState1() == 0) {
                        showBaseTopTip(getResources().getString(R.string.active_sign_up_not_start));
                    } else {
                        signUpOrCancelActive(true);
                    }
                });
                break;
        }

    }
    @Override
    public void topBarLeftClick(View view) {
        // The top bar's back button behaves like the system back key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // With the top bar shown, back leaves the activity at once; without it, back first walks
        // the WebView's history.
        if (isShowTopBar) {
            super.onBackPressed();
        } else {
            if (dwv_view.canGoBack()) {
                dwv_view.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set after super.onPause so onEvent stops acting on bridge requests until onResume clears
        // it.
        isPaused = true;
    }

    private class PayTask extends AsyncTask<String, Void, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {
        }
    }
}
