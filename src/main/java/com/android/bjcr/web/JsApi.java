/*
 * Bridge methods that page JavaScript calls through DSBridge; each takes the call's argument and a
 * CompletionHandler that carries the reply back to the page. A reply is a JSON string of the form
 * {appVersion, status, data}, with errorBack as the fallback when parsing fails. Calls that need
 * only stored state, such as the token, user info, mall host or scan result, reply at once. Other
 * calls become a JsBridgeEvent that carries the handler and is posted on EventBus for a subscriber
 * to act on. Some of these also reply immediately, while pay, jumpToLogin, scanQrCode and
 * getUserPosition leave the reply to the event's subscriber.
 */
package com.android.bjcr.web;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.android.bjcr.ActManager;
import com.android.bjcr.BjcrConstants;
import com.android.bjcr.activity.web.BridgeWebActivity;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.event.JsBridgeEvent;
import com.android.bjcr.model.user.UserInfoModel;
import com.android.bjcr.util.AppUtil;
import com.android.bjcr.util.LocalStorageUtil;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

public class JsApi {
    private static final String TAG = "JsApi";

    /**
     * Built once when the class loads, so it carries the version name read at that time; it is the
     * reply used on failure.
     */
    public static final String errorBack = "{" +
            "\"appVersion\":\"" + AppUtil.getAppVersionName() + "\"," +
            "\"status\":false" +
            "}";

    /**
     * Posts a non-sticky event with the handler and sends no reply here, so the subscriber
     * registered at that moment must complete the handler. msg is forwarded without being parsed.
     */
    @JavascriptInterface
    public void pay(Object msg, CompletionHandler<String> handler) {
        Log.e(TAG, "WEB->APP：" + WebFunctions.PAY + msg);
        EventBus.getDefault().post(new JsBridgeEvent(WebFunctions.PAY, msg.toString(), handler));
    }

    @JavascriptInterface
    public void showToast(Object msg, CompletionHandler<String> handler) {
        Log.e(TAG, "WEB->APP：" + WebFunctions.SHOW_TOAST + msg);
        try {
            // Expects {"data":{"tip":text}}; a missing data or tip key throws, and the page gets
            // errorBack.
            JSONObject jsonObject = new JSONObject(msg.toString());
            JSONObject dataJson = jsonObject.getJSONObject("data");
            String content = dataJson.getString("tip");
            ToastUtil.showToast(content);

            JSONObject backJsonObject = new JSONObject();
            backJsonObject.put("appVersion", AppUtil.getAppVersionName());
            backJsonObject.put("status", true);
            // On success data is sent as an empty object, since there is nothing to return.
            backJsonObject.put("data", new JSONObject());
            handler.complete(backJsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            handler.complete(errorBack);
        }
    }

    @JavascriptInterface
    public void back(Object msg, CompletionHandler<String> handler) {
        Log.e(TAG, "WEB->APP：" + WebFunctions.BACK + msg);
        try {
            // Parsing only checks that msg is valid JSON before anything else runs; the parsed
            // object is not read.
            JSONObject jsonObject = new JSONObject(msg.toString());
            // getLocalClassName gives the name relative to the app package, so it is matched as a
            // suffix of BridgeWebActivity's full class name, and only on a match is the top
            // activity finished.
            String currentAct = ActManager.getInstance().currentActivity().getLocalClassName();
            String webAct = BridgeWebActivity.class.getName();
            if (!StringUtil.isEmpty(currentAct)) {
                if (webAct.endsWith(currentAct)) {
                    ActManager.getInstance().finishActivity();
                }
                // The event is posted whether or not an activity was finished, and the success
                // reply follows at once. When the class name is empty, neither the event nor a
                // reply is sent.
                EventBus.getDefault().post(new JsBridgeEvent(WebFunctions.BACK, msg.toString(), handler));

                JSONObject backJsonObject = new JSONObject();
                backJsonObject.put("appVersion", AppUtil.getAppVersionName());
                backJsonObject.put("status", true);
                backJsonObject.put("data", new JSONObject());
                handler.complete(backJsonObject.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            handler.complete(errorBack);
        }
    }

    @JavascriptInterface
    public void jumpPage(Object msg, CompletionHandler<String> handler) {
        Log.e(TAG, "WEB->APP：" + WebFunctions.JUMP_PAGE + msg);
        try {
            JSONObject jsonObject = new JSONObject(msg.toString());
            JSONObject dataJson = jsonObject.getJSONObject("data");
            // Both data.url and data.closeCurrent are required; getBoolean throws if the flag is
            // missing, which gives errorBack.
            String url = dataJson.getString("url");
            boolean closeCurrent = dataJson.getBoolean("closeCurrent");

            Activity currentActivity = ActManager.getInstance().currentActivity();

            JSONObject backJsonObject = new JSONObject();
            backJsonObject.put("appVersion", AppUtil.getAppVersionName());
            backJsonObject.put("data", new JSONObject());

            if (currentActivity != null) {
                // The new web page receives its address as {"URL": url}, which
                // BaseActivity.jumpAct passes to BridgeWebActivity.
                JSONObject webParamsJsonObject = new JSONObject();
                try {
                    webParamsJsonObject.put("URL", url);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                BaseActivity.jumpAct(currentActivity, webParamsJsonObject.toString(), BridgeWebActivity.class);
                // Finishing after the launch puts the new page in place of the current one, e.g.
                // closeCurrent true replaces the page instead of stacking on it.
                if (closeCurrent) {
                    currentActivity.finish();
                }
                backJsonObject.put("status", true);
            } else {
                // With no tracked activity nothing is opened and status is false, but a reply is
                // still sent.
                backJsonObject.put("status", false);
            }
            handler.complete(backJsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
            handler.complete(errorBack);
        }
    }

    @JavascriptInterface
    public void getToken(Object msg, CompletionHandler<String> handler) {
        Log.e(TAG, "WEB->APP：" + WebFunctions.GET_TOKEN + msg);
        try {
            JSONObject jsonObject = new JSONObject(msg.toString());

            JSONObject backJsonObject = new JSONObject();
            backJsonObject.put("appVersion", AppUtil.getAppVersionName());
            backJsonObject.put("status", true);
            JSONObject dataJsonObject = new JSONObject();
            // The stored token is returned under data.token, with no check that a user model
            // exists.
            String result = LocalStorageUtil.getBjcrToken();
            dataJsonObject.put("token", result);
            backJsonObject.put("data", dataJsonObject);
            handler.complete(backJsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            handler.complete(errorBack);
        }
    }

    @JavascriptInterface
    public void makePhone(Object msg, CompletionHandler<String> handler) {
        Log.e(TAG, "WEB->APP：" + WebFunctions.Make_phone + msg);
        try {
            JSONObject jsonObject = new JSONObject(msg.toString());
            // A sticky post, so a subscriber that registers later still receives the latest such
            // event. The reply below goes out without waiting for it and carries the stored token,
            // as getToken does.
            EventBus.getDefault().postSticky(new JsBridgeEvent(WebFunctions.Make_phone, msg.toString(), handler));

            JSONObject backJsonObject = new JSONObject();
            backJsonObject.put("appVersion", AppUtil.getAppVersionName());
            backJsonObject.put("status", true);

            JSONObject dataJsonObject = new JSONObject();
            String result = LocalStorageUtil.getBjcrToken();
            dataJsonObject.put("token", result);
            backJsonObject.put("data", dataJsonObject);
            handler.complete(backJsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            handler.complete(errorBack);
        }
    }

    @JavascriptInterface
    public void getUserInfo(Object msg, CompletionHandler<String> handler) {
        Log.e(TAG, "WEB->APP：" + WebFunctions.GET_USER_INFO + msg);
        try {
            JSONObject jsonObject = new JSONObject(msg.toString());

            JSONObject backJsonObject = new JSONObject();
            backJsonObject.put("appVersion", AppUtil.getAppVersionName());
            // status is false with no data when no user model is held; otherwise data holds mobile
            // and userId.
            UserInfoModel dataModel = BjcrConstants.getUserInfoModel();
            if (dataModel != null) {
                backJsonObject.put("status", true);
                JSONObject dataJsonObject = new JSONObject();
                String phone = dataModel.getMobile();
                dataJsonObject.put("mobile", phone);
                dataJsonObject.put("userId", dataModel.getId());
                backJsonObject.put("data", dataJsonObject);
            } else {
                backJsonObject.put("status", false);
            }
            handler.complete(backJsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            handler.complete(errorBack);
        }
    }

    @JavascriptInterface
    public void jumpToLogin(Object msg, CompletionHandler<String> handler) {
        Log.e(TAG, "WEB->APP：" + WebFunctions.JUMP_TO_LOGIN + msg);
        try {
            JSONObject jsonObject = new JSONObject(msg.toString());
            // Only posts the event; the page gets a reply here only when parsing fails, and
            // otherwise the subscriber must complete the handler.
            EventBus.getDefault().postSticky(new JsBridgeEvent(WebFunctions.JUMP_TO_LOGIN, msg.toString(), handler));
        } catch (JSONException e) {
            e.printStackTrace();
            handler.complete(errorBack);
        }
    }

    @JavascriptInterface
    public void getMallHost(Object msg, CompletionHandler<String> handler) {
        Log.e(TAG, "WEB->APP：" + WebFunctions.GET_MALL_HOST + msg);
        try {

            // Unlike most calls, msg is not parsed here; the host is sent only when a user model
            // is present.
            JSONObject backJsonObject = new JSONObject();
            backJsonObject.put("appVersion", AppUtil.getAppVersionName());
            UserInfoModel dataModel = BjcrConstants.getUserInfoModel();
            if (dataModel != null) {
                backJsonObject.put("status", true);
                JSONObject dataJsonObject = new JSONObject();
                String result = LocalStorageUtil.getMallHost();
                dataJsonObject.put("host", result);
                backJsonObject.put("data", dataJsonObject);
            } else {
                backJsonObject.put("status", false);
            }
            // The stored host is cleared on every call, whether or not it was sent, so it is not
            // sent again unless it is stored anew.
            LocalStorageUtil.putMallHost(null);
            handler.complete(backJsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            handler.complete(errorBack);
        }
    }

    @JavascriptInterface
    public void scanQrCode(Object msg, CompletionHandler<String> handler) {
        Log.e(TAG, "WEB->APP：" + WebFunctions.SCAN_QR_CODE + msg);
        try {
            JSONObject jsonObject = new JSONObject(msg.toString());
            // As with jumpToLogin, this posts a sticky event and replies only if parsing fails;
            // the handler travels with the event for the subscriber to complete.
            EventBus.getDefault().postSticky(new JsBridgeEvent(WebFunctions.SCAN_QR_CODE, msg.toString(), handler));
        } catch (JSONException e) {
            e.printStackTrace();
            handler.complete(errorBack);
        }
    }

    @JavascriptInterface
    public void getScanQrCodeResult(Object msg, CompletionHandler<String> handler) {
        Log.e(TAG, "WEB->APP：" + WebFunctions.GET_SCAN_QR_CODE_RESULT + msg);
        try {
            JSONObject jsonObject = new JSONObject(msg.toString());

            // Reads the stored scan result, returns it under data.msg and clears it before
            // replying, so each stored result is handed out once.
            String webUrl = LocalStorageUtil.getScanQrCodeResult();
            JSONObject backJsonObject = new JSONObject();
            try {
                backJsonObject.put("appVersion", AppUtil.getAppVersionName());
                backJsonObject.put("status", true);
                JSONObject dataJsonObject = new JSONObject();
                dataJsonObject.put("msg", webUrl);
                backJsonObject.put("data", dataJsonObject);
                LocalStorageUtil.putScanQrCodeResult(null);
                handler.complete(backJsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            handler.complete(errorBack);
        }
    }

    @JavascriptInterface
    public void getUserPosition(Object msg, CompletionHandler<String> handler) {
        Log.e(TAG, "WEB->APP：" + WebFunctions.GET_USER_POSITION + msg);
        try {
            JSONObject jsonObject = new JSONObject(msg.toString());
            // The reply is left to the event's subscriber, as with scanQrCode.
            EventBus.getDefault().postSticky(new JsBridgeEvent(WebFunctions.GET_USER_POSITION, msg.toString(), handler));
        } catch (JSONException e) {
            e.printStackTrace();
            handler.complete(errorBack);
        }
    }

    @JavascriptInterface
    public void share(Object msg, CompletionHandler<String> handler) {
        Log.e(TAG, "WEB->APP：" + WebFunctions.SHARE + msg);
        try {
            JSONObject jsonObject = new JSONObject(msg.toString());
            // The page is told of success as soon as the event is posted, without waiting for the
            // subscriber.
            EventBus.getDefault().postSticky(new JsBridgeEvent(WebFunctions.SHARE, msg.toString(), handler));

            JSONObject backJsonObject = new JSONObject();
            backJsonObject.put("appVersion", AppUtil.getAppVersionName());
            backJsonObject.put("status", true);
            backJsonObject.put("data", new JSONObject());
            handler.complete(backJsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            handler.complete(errorBack);
        }
    }

    @JavascriptInterface
    public void setStatusBarColor(Object msg, CompletionHandler<String> handler) {
        Log.e(TAG, "WEB->APP：" + WebFunctions.SET_STATUS_BAR_COLOR + msg);
        try {
            // msg is forwarded unparsed, and the non-sticky post reaches only the subscribers
            // registered at this moment.
            EventBus.getDefault().post(new JsBridgeEvent(WebFunctions.SET_STATUS_BAR_COLOR, msg.toString(), handler));

            JSONObject backJsonObject = new JSONObject();
            backJsonObject.put("appVersion", AppUtil.getAppVersionName());
            backJsonObject.put("status", true);
            backJsonObject.put("data", new JSONObject());
            handler.complete(backJsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            handler.complete(errorBack);
        }
    }

    @JavascriptInterface
    public void setLoading(Object msg, CompletionHandler<String> handler) {
        Log.e(TAG, "WEB->APP：" + WebFunctions.SET_LOADING + msg);
        try {
            // Follows the same pattern as setStatusBarColor: unparsed msg, a non-sticky post and
            // an immediate success reply.
            EventBus.getDefault().post(new JsBridgeEvent(WebFunctions.SET_LOADING, msg.toString(), handler));
            JSONObject backJsonObject = new JSONObject();
            backJsonObject.put("appVersion", AppUtil.getAppVersionName());
            backJsonObject.put("status", true);
            backJsonObject.put("data", new JSONObject());
            handler.complete(backJsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            handler.complete(errorBack);
        }
    }

    @JavascriptInterface
    public void navigation(Object msg, CompletionHandler<String> handler) {
        Log.e(TAG, "WEB->APP：" + WebFunctions.NAVIGATION + msg);
        try {
            JSONObject jsonObject = new JSONObject(msg.toString());
            // A sticky post plus an immediate success reply, so the page does not wait for the
            // subscriber to handle it.
            EventBus.getDefault().postSticky(new JsBridgeEvent(WebFunctions.NAVIGATION, msg.toString(), handler));

            JSONObject backJsonObject = new JSONObject();
            backJsonObject.put("appVersion", AppUtil.getAppVersionName());
            backJsonObject.put("status", true);
            backJsonObject.put("data", new JSONObject());
            handler.complete(backJsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            handler.complete(errorBack);
        }

    }


}
