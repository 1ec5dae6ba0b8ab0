/*
 * Performs plain GET requests through the shared OkHttpClient from RetrofitUtil, without using a
 * Retrofit service interface. Two methods fetch a URL given by the caller, read the body as text,
 * parse it with Gson into SimpleCallBackModel<String> and hand the model to HttpResultHandleUtil.
 * When parsing throws, a reply containing A0116 is reported on the EventBus instead of to the
 * callback. The third method fetches a fixed JSON file and returns its raw text, while the private
 * helper re-reads a reply with a looser type to pull out its message.
 */
package com.android.bjcr.network.http;

import com.android.bjcr.event.HttpErrorCodeEvent;
import com.android.bjcr.model.SimpleCallBackModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.HttpResultHandleUtil;
import com.android.bjcr.network.RetrofitUtil;
import com.android.bjcr.util.StringUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 其它操作接口
 */
public class OtherHttp {

    /**
     * 网络请求 扫码混调接口
     */
    public static void getScanRequest(String url, final CallBack<SimpleCallBackModel<String>> callback) {
        // The URL is used as given, so it must be absolute; Request.Builder.url throws
        // IllegalArgumentException for a malformed one on the calling thread, before anything is
        // enqueued.
        Call call = RetrofitUtil.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).get().build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The shared error handler receives the callback and the failed call, not the
                // IOException.
                HttpResultHandleUtil.handleErrorThrowable(callback, call);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp runs this on its own background thread, so the callback is invoked off
                // the UI thread.
                ResponseBody responseBody = response.body();
                // requireNonNull throws NullPointerException when there is no body, and string()
                // consumes the whole body, which cannot be read a second time.
                String responseStr = Objects.requireNonNull(responseBody).string();

                // The anonymous TypeToken subclass keeps the String type argument available at
                // runtime, which Gson needs to build the generic model.
                Type typeObject = new TypeToken<SimpleCallBackModel<String>>() {
                }.getType();

                try {
                    SimpleCallBackModel<String> model = new Gson().fromJson(responseStr, typeObject);
                    new HttpResultHandleUtil<String>().handleSimpleCallback(callback, model);
                } catch (JsonSyntaxException e) {
                    // The raw text is searched for A0116 anywhere in it; on a match the code posts
                    // HttpErrorCodeEvent, and the caller's callback is never called for this
                    // reply.
                    if (responseStr.contains("A0116")) {
                        EventBus.getDefault().post(new HttpErrorCodeEvent("A0116", loggedOutMessage(responseStr)));
                    } else {
                        // Any other reply that cannot be parsed ends in onFailure with a fixed
                        // message and an empty second argument.
                        callback.onFailure("数据解析失败", "");
                    }
                }

            }
        });
    }

    /**
     * 网络请求 优惠券分享
     */
    public static void sendShareCoupon(String url, final CallBack<SimpleCallBackModel<String>> callback) {
        // Same flow as getScanRequest, including the A0116 event on a parse failure; only the URL
        // supplied by the caller differs.
        Call call = RetrofitUtil.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).get().build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                HttpResultHandleUtil.handleErrorThrowable(callback, call);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody responseBody = response.body();
                String responseStr = Objects.requireNonNull(responseBody).string();

                Type typeObject = new TypeToken<SimpleCallBackModel<String>>() {
                }.getType();

                try {
                    SimpleCallBackModel<String> model = new Gson().fromJson(responseStr, typeObject);
                    new HttpResultHandleUtil<String>().handleSimpleCallback(callback, model);
                } catch (JsonSyntaxException e) {
                    if (responseStr.contains("A0116")) {
                        EventBus.getDefault().post(new HttpErrorCodeEvent("A0116", loggedOutMessage(responseStr)));
                    } else {
                        callback.onFailure("数据解析失败", "");
                    }
                }

            }
        });
    }

    /**
     * 网络请求 获取在线二维码数据
     */
    public static void getOnlineQrCodeData(final CallBack<String> callback) {
        // Fixed address of a static file, to which nothing from the caller is added.
        String url = "https://static.vendor.example/app/qrcodeInfo.json";
        Call call = RetrofitUtil.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).get().build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                HttpResultHandleUtil.handleErrorThrowable(callback, call);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody responseBody = response.body();
                String responseStr = Objects.requireNonNull(responseBody).string();
                // The body is passed on unparsed whatever the HTTP status code; only a body that
                // StringUtil.isEmpty rejects goes to onFailure.
                if (StringUtil.isEmpty(responseStr)) {
                    callback.onFailure("无数据", "");
                } else {
                    callback.onSuccess(responseStr, "");
                }
            }
        });
    }

    /** The message of a logged-out reply, or the parse-failure text when the reply cannot be read. */
    private static String loggedOutMessage(String responseStr) {
        try {
            // Typing the model with Object instead of String lets Gson accept values that the
            // String-typed parse rejected, so the message can still be read.
            Type errorTypeObject = new TypeToken<SimpleCallBackModel<Object>>() {}.getType();
            SimpleCallBackModel<Object> errorModel = new Gson().fromJson(responseStr, errorTypeObject);
            return errorModel.getMessage();
        } catch (JsonSyntaxException ignored) {
            // If this looser parse also fails, the event carries the same fixed parse-failure text
            // that the callback path uses.
            return "数据解析失败";
        }
    }
}
