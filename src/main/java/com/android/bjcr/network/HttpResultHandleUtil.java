/*
 * Routes Retrofit results to a CallBack: the body's code and status choose between onSuccess,
 * onFailure, or posting an HttpErrorCodeEvent on the EventBus instead of calling back. Code
 * "A0116" in full responses, or 406 in simple ones, goes to that event. The exception is a full
 * response while the splash screen is current, where the caller gets onFailure. Throwable failures
 * become localized messages chosen by network state and the exception text.
 */
package com.android.bjcr.network;

import com.android.bjcr.ActManager;
import com.android.bjcr.BjcrApplication;
import com.android.bjcr.R;
import com.android.bjcr.activity.SplashActivity;
import com.android.bjcr.event.HttpErrorCodeEvent;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.SimpleCallBackModel;
import com.android.bjcr.util.ConnectUtil;

import java.util.Objects;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * 类描述：接口移步回调成功，失败处理
 * 名称：HttpResultHandleUtil
 */
public class HttpResultHandleUtil<T> {

    /**
     * With a body, A0116 is checked before status, so it never reaches onSuccess even if status is
     * true. Without a body, the HTTP reason and status are joined, for example "Not
     * Found-code=404", and the code is empty.
     */
    public void handleResponse(final CallBack<CallBackModel<T>> callBack, Response<CallBackModel<T>> response) {
        if (response.body() != null) {
            String code = response.body().getCode();
            if (Objects.equals(code, "A0116")) {
                // On SplashActivity the failure goes to the caller. On any other screen only the
                // event is posted and callBack receives nothing.
                if (ActManager.getInstance().currentActivity().getClass() == SplashActivity.class) {
                    callBack.onFailure(response.body().getMessage(), code);
                } else {
                    EventBus.getDefault().post(new HttpErrorCodeEvent("A0116", response.body().getMessage()));
                }
            } else if (response.body().getStatus()) {
                callBack.onSuccess(response.body(), response.body().getMessage());
            } else {
                callBack.onFailure(response.body().getMessage(), code);
            }
        } else {
            callBack.onFailure(response.raw().message() + "-code=" + response.raw().code(), "");
        }
    }

    /**
     * Only status decides the outcome here; unlike handleResponse, this method has no A0116
     * branch.
     */
    public void handleCallback(final CallBack<CallBackModel<T>> callBack, CallBackModel<T> model) {
        if (model.getStatus()) {
            callBack.onSuccess(model, model.getMessage());
        } else {
            callBack.onFailure(model.getMessage(), "" + model.getCode());
        }
    }

    public void handleSimpleCallback(final CallBack<SimpleCallBackModel<T>> callBack, SimpleCallBackModel<T> model) {
        // Numeric codes: 406 posts the same A0116 event and calls nothing, 200 means success, and
        // any other value fails with the number as text, for example 500 gives code "500".
        if (model.getCode() == 406) {
            EventBus.getDefault().post(new HttpErrorCodeEvent("A0116", model.getMessage()));
        } else if (model.getCode() == 200) {
            callBack.onSuccess(model, model.getMessage());
        } else {
            callBack.onFailure(model.getMessage(), "" + model.getCode());
        }
    }

    //Throwable
    public static void handleErrorThrowable(final CallBack callBack, Throwable t) {
        // Connectivity is checked first, so when offline the no-network text is shown whatever the
        // exception says. A message equal to "timeout", or one containing "IllegalStateException",
        // gets the retry-later text. Any other message, including null, is passed through as is.
        if (!ConnectUtil.haveNetWork(BjcrApplication.context())) {
            callBack.onFailure(BjcrApplication.context().getResources().getString(R.string.no_network_please_set), "");
        } else if (Objects.equals(t.getMessage(), "timeout")) {
            callBack.onFailure(BjcrApplication.context().getResources().getString(R.string.request_err_minute_again), "");
        } else if (t.getMessage() != null && t.getMessage().contains("IllegalStateException")) {
            callBack.onFailure(BjcrApplication.context().getResources().getString(R.string.request_err_minute_again), "");
        } else {
            callBack.onFailure(t.getMessage(), "");
        }
    }

    //call
    public static void handleErrorThrowable(final CallBack callBack, Call call) {
        // The call is ignored; the callback always gets a fixed failure message with an empty
        // code.
        callBack.onFailure("请求失败", "");
    }
}
