/*
 * Sends the coffee-service requests over the shared OkHttp client: a store list from the app base
 * URL, plus order and cart actions against a base URL that the caller passes as equipId. Each
 * method builds a request and enqueues it. In the OkHttp callback it reads the whole body as text,
 * parses it with Gson into the callback model, and hands the result to HttpResultHandleUtil for
 * delivery to the caller's CallBack. Network failures go to
 * HttpResultHandleUtil.handleErrorThrowable. When parsing fails, text that contains the marker
 * code is passed to postLoggedOut, which posts an HttpErrorCodeEvent on EventBus; any other parse
 * failure reports 数据解析失败 to the callback.
 */
package com.android.bjcr.network.http;

import androidx.annotation.NonNull;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.event.HttpErrorCodeEvent;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.SimpleCallBackModel;
import com.android.bjcr.model.coffee.CoffeeOrderGoodsPageModel;
import com.android.bjcr.model.coffee.CoffeeStoreModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.HttpResultHandleUtil;
import com.android.bjcr.network.RetrofitUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class CoffeeHttp {

    /**
     * Unlike the other methods, the URL comes from BjcrConstants.getBaseUrl(), and the POST body
     * is built from an empty map, so the app sends no parameters here. The reply is parsed as
     * CallBackModel and goes to handleCallback rather than handleSimpleCallback.
     */
    public static void getStoreList(CallBack<CallBackModel<List<CoffeeStoreModel>>> callback) {
        OkHttpClient okHttpClient = RetrofitUtil.getInstance().getOkHttpClient();
        Map<String, Object> map = new HashMap<>();
        RequestBody requestBody = RetrofitUtil.getRequestBodyFromMap(map);
        Request request = new Request.Builder().url(BjcrConstants.getBaseUrl() + "v1/user/shop"
        ).post(requestBody).build();
        final Call call = okHttpClient.newCall(request);
        // enqueue returns at once. One of the two methods below runs later on an OkHttp worker
        // thread, so the CallBack and any EventBus post are driven from that thread unless
        // HttpResultHandleUtil hands them elsewhere.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // The IOException itself is not passed on; the handler receives the Call. This
                // path covers failures with no HTTP reply at all, such as no connection, a timeout
                // or a cancel.
                HttpResultHandleUtil.handleErrorThrowable(callback, call);
            }

            // OkHttp calls this for every HTTP reply whatever its status, so a 4xx or 5xx body
            // goes through the same parse as a success; the status code is not checked anywhere in
            // this method.
            @Override
            public void onResponse(@NonNull Call call, @NonNull okhttp3.Response response) throws IOException {

                // string() reads the whole body and closes it, so the text can be read only once.
                // requireNonNull turns a missing body into a NullPointerException before any
                // parsing.
                String data = Objects.requireNonNull(response.body()).string();
                // The anonymous TypeToken subclass keeps the full generic type,
                // List<CoffeeStoreModel> inside CallBackModel. Gson needs that type to build typed
                // list items; with only the erased type it would produce raw maps.
                Type type = new TypeToken<CallBackModel<List<CoffeeStoreModel>>>() {
                }.getType();
                try {
                    // Gson throws JsonSyntaxException both for text that is not JSON and for JSON
                    // whose shape does not fit the type, for example an object where a list is
                    // expected. Both cases land in the catch below.
                    CallBackModel<List<CoffeeStoreModel>> resp = new Gson().fromJson(data, type);

                    HttpResultHandleUtil<List<CoffeeStoreModel>> handleUtil = new HttpResultHandleUtil<>();
                    // The parsed model is handed over whatever code it carries; deciding between
                    // success and error from it is left to HttpResultHandleUtil.
                    handleUtil.handleCallback(callback, resp);
                } catch (JsonSyntaxException e) {
                    //A0116错误码通过事件分发，其他错误传给回调方法
                    if (data.contains("A0116")) {
                        // Any occurrence of "A0116" in the raw text counts, not only in the code
                        // field. Unless the text cannot be read at all, the callback is not called
                        // in this branch, so only EventBus subscribers learn of the failure.
                        postLoggedOut(data, callback);
                    } else {
                        callback.onFailure("数据解析失败", "");
                    }
                }
            }
        });
    }

    /**
     * 获取用户订单列表
     */
    public static void getOrderList(String equipId, int pageNum, int pageSize, int status, CallBack<SimpleCallBackModel<CoffeeOrderGoodsPageModel>> callback) {
        OkHttpClient okHttpClient = RetrofitUtil.getInstance().getOkHttpClient();
        // equipId is used as the URL prefix, so it must be a full http or https base ending in a
        // slash for the path to join. OkHttp's url() throws IllegalArgumentException on anything
        // else, on the caller's thread, before the call is made. Example: pageNum 1, pageSize 10
        // and status 0 give <equipId>order/list?pageNum=1&pageSize=10&status=0.
        Request request = new Request.Builder().url(equipId + "order/list?pageNum=" + pageNum + "&pageSize=" + pageSize + "&status=" + status
        ).get().build();
        final Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                HttpResultHandleUtil.handleErrorThrowable(callback, call);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull okhttp3.Response response) throws IOException {
                String data = Objects.requireNonNull(response.body()).string();
                Type type = new TypeToken<SimpleCallBackModel<CoffeeOrderGoodsPageModel>>() {
                }.getType();
                try {
                    SimpleCallBackModel<CoffeeOrderGoodsPageModel> resp = new Gson().fromJson(data, type);

                    HttpResultHandleUtil<CoffeeOrderGoodsPageModel> handleUtil = new HttpResultHandleUtil<>();
                    // handleSimpleCallback is the SimpleCallBackModel counterpart of
                    // handleCallback in getStoreList; all five equipId methods use it.
                    handleUtil.handleSimpleCallback(callback, resp);
                } catch (JsonSyntaxException e) {
                    //406错误码通过事件分发，其他错误传给回调方法
                    if (data.contains("406")) {
                        // The match is on "406" anywhere in the text, so an id, price or message
                        // containing those digits also takes this path and skips the callback.
                        // The event carries the code "A0116" although the match was on "406", so
                        // subscribers handle this case the same way as the store list one.
                        postLoggedOut(data, callback);
                    } else {
                        callback.onFailure("数据解析失败", "");
                    }
                }
            }
        });
    }

    /**
     * 取消订单
     */
    public static void cancelOrder(String equipId, long orderId, CallBack<SimpleCallBackModel<String>> callback) {
        OkHttpClient okHttpClient = RetrofitUtil.getInstance().getOkHttpClient();
        // orderId travels in the query string. The body built from an empty map carries nothing,
        // but it is needed because OkHttp's post() requires a non-null body.
        RequestBody requestBody = RetrofitUtil.getRequestBodyFromMap(new HashMap<>());
        Request request = new Request.Builder().url(equipId + "order/cancelUserOrder?orderId=" + orderId
        ).post(requestBody).build();
        final Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                HttpResultHandleUtil.handleErrorThrowable(callback, call);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull okhttp3.Response response) throws IOException {
                String data = Objects.requireNonNull(response.body()).string();
                Type type = new TypeToken<SimpleCallBackModel<String>>() {
                }.getType();
                try {
                    SimpleCallBackModel<String> resp = new Gson().fromJson(data, type);

                    HttpResultHandleUtil<String> handleUtil = new HttpResultHandleUtil<>();
                    handleUtil.handleSimpleCallback(callback, resp);
                } catch (JsonSyntaxException e) {
                    //406错误码通过事件分发，其他错误传给回调方法
                    if (data.contains("406")) {
                        // This uses the same 406 text match and the same A0116 event code as
                        // getOrderList.
                        postLoggedOut(data, callback);
                    } else {
                        callback.onFailure("数据解析失败", "");
                    }
                }
            }
        });
    }

    /**
     * 删除订单
     */
    public static void deleteOrder(String equipId, long orderId, CallBack<SimpleCallBackModel<String>> callback) {
        OkHttpClient okHttpClient = RetrofitUtil.getInstance().getOkHttpClient();
        RequestBody requestBody = RetrofitUtil.getRequestBodyFromMap(new HashMap<>());
        // This request is built like the one in cancelOrder, and only the path differs. orderId is
        // appended as a decimal long, so 42 gives <equipId>order/deleteOrder?orderId=42.
        Request request = new Request.Builder().url(equipId + "order/deleteOrder?orderId=" + orderId
        ).post(requestBody).build();
        final Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                HttpResultHandleUtil.handleErrorThrowable(callback, call);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull okhttp3.Response response) throws IOException {
                String data = Objects.requireNonNull(response.body()).string();
                Type type = new TypeToken<SimpleCallBackModel<String>>() {
                }.getType();
                try {
                    SimpleCallBackModel<String> resp = new Gson().fromJson(data, type);

                    HttpResultHandleUtil<String> handleUtil = new HttpResultHandleUtil<>();
                    handleUtil.handleSimpleCallback(callback, resp);
                } catch (JsonSyntaxException e) {
                    //406错误码通过事件分发，其他错误传给回调方法
                    if (data.contains("406")) {
                        postLoggedOut(data, callback);
                    } else {
                        callback.onFailure("数据解析失败", "");
                    }
                }
            }
        });
    }

    /**
     * 订单评价
     */
    public static void evaluateOrder(String equipId, Map<String, Object> params, CallBack<SimpleCallBackModel<String>> callback) {
        OkHttpClient okHttpClient = RetrofitUtil.getInstance().getOkHttpClient();
        // The caller's params map becomes the whole body. Keys are not checked here, so a missing
        // field only shows up in the server's reply.
        RequestBody requestBody = RetrofitUtil.getRequestBodyFromMap(params);
        Request request = new Request.Builder().url(equipId + "order/evaluate"
        ).post(requestBody).build();
        final Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                HttpResultHandleUtil.handleErrorThrowable(callback, call);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull okhttp3.Response response) throws IOException {
                String data = Objects.requireNonNull(response.body()).string();
                Type type = new TypeToken<SimpleCallBackModel<String>>() {
                }.getType();
                try {
                    SimpleCallBackModel<String> resp = new Gson().fromJson(data, type);

                    HttpResultHandleUtil<String> handleUtil = new HttpResultHandleUtil<>();
                    handleUtil.handleSimpleCallback(callback, resp);
                } catch (JsonSyntaxException e) {
                    //406错误码通过事件分发，其他错误传给回调方法
                    if (data.contains("406")) {
                        postLoggedOut(data, callback);
                    } else {
                        callback.onFailure("数据解析失败", "");
                    }
                }
            }
        });
    }

    /**
     * 添加购物车
     */
    public static void addCart(String equipId, Map<String, Object> params, CallBack<SimpleCallBackModel<String>> callback) {
        OkHttpClient okHttpClient = RetrofitUtil.getInstance().getOkHttpClient();
        // As in evaluateOrder, params goes into the body unchanged; only the path cart/add
        // differs.
        RequestBody requestBody = RetrofitUtil.getRequestBodyFromMap(params);
        Request request = new Request.Builder().url(equipId + "cart/add"
        ).post(requestBody).build();
        final Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                HttpResultHandleUtil.handleErrorThrowable(callback, call);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull okhttp3.Response response) throws IOException {
                String data = Objects.requireNonNull(response.body()).string();
                Type type = new TypeToken<SimpleCallBackModel<String>>() {
                }.getType();
                try {
                    SimpleCallBackModel<String> resp = new Gson().fromJson(data, type);

                    HttpResultHandleUtil<String> handleUtil = new HttpResultHandleUtil<>();
                    handleUtil.handleSimpleCallback(callback, resp);
                } catch (JsonSyntaxException e) {
                    //406错误码通过事件分发，其他错误传给回调方法
                    if (data.contains("406")) {
                        // A reply that fails to parse and contains 406 reaches EventBus through
                        // postLoggedOut instead of reaching this callback.
                        postLoggedOut(data, callback);
                    } else {
                        callback.onFailure("数据解析失败", "");
                    }
                }
            }
        });
    }

    /**
     * Reads the message of a logged-out reply and posts it as the "A0116" event. Text that cannot
     * be read as such a reply goes to the callback as a parse failure.
     */
    private static void postLoggedOut(String data, CallBack<?> callback) {
        // The reparse uses String as the data type.
        SimpleCallBackModel<String> model;
        try {
            // Gson fills a String data field from a null, missing, string, number or boolean
            // value. An object or array in that field fails again and drops to the catch, so only
            // replies whose data field can be read this way reach EventBus.
            model = new Gson().fromJson(data, new TypeToken<SimpleCallBackModel<String>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            callback.onFailure("数据解析失败", "");
            return;
        }
        // The event carries A0116 whichever marker matched in the caller, together with the
        // message read from the reply. EventBus delivers it to each subscriber according to that
        // subscriber's thread mode.
        EventBus.getDefault().post(new HttpErrorCodeEvent("A0116", model.getMessage()));
    }
}
