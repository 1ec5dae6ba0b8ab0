package com.android.bjcr.web;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.bjcr.model.PositionModel;
import com.android.bjcr.util.AppUtil;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.view.CustomWebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Setup and loading of the app's web views. Pages talk to the app through JsApi, registered on
 * the bridge without a namespace.
 */
public class WebHelper {

    /**
     * Settings for H5 pages: JavaScript and DOM storage on, pages scaled to the view width.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void initWebSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    /**
     * initWebSettings plus the JS bridge: the @JavascriptInterface methods of JsApi become
     * callable from the page.
     */
    public static void initWebView(CustomWebView webView) {
        initWebSettings(webView);
        webView.addJavascriptObject(new JsApi(), null);
    }

    public static void loadUrl(CustomWebView webView, String url) {
        webView.loadUrl(url);
    }

    /**
     * Shows an HTML fragment (e.g. a notice body) fitted to the screen width; pictures are
     * scaled down to the width.
     */
    public static void loadRichText(CustomWebView webView, String richText) {
        String html = "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100%;height:auto;} body{word-wrap:break-word;}</style>"
                + "</head><body>" + richText + "</body></html>";
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    /**
     * Pushes a location fix to the page's sendPosition function, in the same shape as the
     * getUserPosition answer: {"appVersion", "status": true, "data": {"position": {...}}}.
     */
    public static void sendPosition(CustomWebView webView, PositionModel positionModel) {
        JSONObject object = new JSONObject();
        try {
            object.put("appVersion", AppUtil.getAppVersionName());
            object.put("status", true);
            JSONObject positionObject = new JSONObject();
            positionObject.put("position", JsonUtil.getJSONObjectFromModel(positionModel));
            object.put("data", positionObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        webView.callHandler(WebFunctions.SEND_POSITION, new Object[]{object.toString()});
    }
}
