/*
 * Shows a web page in a DWebView. onCreate reads the "title" and "url" extras. initView configures
 * the view through WebHelper and the client below, loads the URL if it is non-empty, sets the top
 * bar title and shows a loading indicator, which onPageFinished clears. A back press steps back
 * through the page history before it leaves the activity.
 */
package com.android.bjcr.activity.web;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.web.WebHelper;

import wendu.dsbridge.DWebView;

public class WebActivity extends BaseActivity {
    @BindView(R.id.web_detail)
    DWebView web_detail;

    private String mTitle,mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_web);

        mTitle=getIntent().getStringExtra("title");
        mUrl=getIntent().getStringExtra("url");
        initView();
    }

    private void initView() {
        setWebView();
        if (!StringUtil.isEmpty(mUrl)){
            web_detail.loadUrl(mUrl);
        }
        // With no title extra, the title falls back to the WebView's page title at this moment; it
        // is read once here and not updated afterwards.
        if (StringUtil.isEmpty(mTitle)) {
            setTopBarTitle(web_detail.getTitle());
        }else{
            setTopBarTitle(mTitle);
        }
        // isDestroyed guards both showLoading here and clearLoading in onPageFinished, since the
        // page callback can arrive after the activity has gone.
        if (!isDestroyed()) {
            showLoading();
        }
    }

    private void setWebView() {
        WebHelper.initWebSettings(web_detail);
        web_detail.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!isDestroyed()) {
                    clearLoading();
                }
            }


            // Loading the URL into this same view and returning true keeps link navigation inside
            // the activity rather than passing it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (web_detail.canGoBack()) {
            web_detail.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
