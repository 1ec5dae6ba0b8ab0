/*
 * Runs a blocking payment request off the calling thread and hands the wrapped result map to a
 * callback. getInstance lazily creates one shared helper, and pay starts a new thread for each
 * call.
 */
package com.android.bjcr.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AliPayHelper {
    private static volatile AliPayHelper aliPayHelper;

    public static AliPayHelper getInstance() {
        if (aliPayHelper == null) {
            synchronized (AliPayHelper.class) {
                if (aliPayHelper == null) {
                    aliPayHelper = new AliPayHelper();
                }
            }
        }
        return aliPayHelper;
    }

    public void pay(final Activity activity, final String orderInfo, AliPayCallBack payCallBack) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                // Invoked on the worker thread rather than the main thread, so the callback must
                // switch to the main thread before touching views.
                payCallBack.callback(new AliPayResult(result));
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
