/*
 * Web view built on DWebView whose constructors pass their Context through getFixedContext.
 */
package com.android.bjcr.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;

import wendu.dsbridge.DWebView;

public class CustomWebView extends DWebView {

    public CustomWebView(Context context, AttributeSet attrs) {
        // getFixedContext is static because it is called inside super(...), where instance methods
        // cannot yet be used.
        super(getFixedContext(context), attrs);
    }

    public CustomWebView(Context context) {
        super(getFixedContext(context));
    }

    /**
     * 在API 21~22上使用新的Configuration创建Context，其他版本直接返回传入的Context
     */
    public static Context getFixedContext(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? context.createConfigurationContext(new Configuration()) : context;
    }
}
