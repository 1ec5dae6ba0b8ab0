/*
 * Wraps the lock endpoints of RetrofitUtil's lock service as static, asynchronous calls. Each
 * method turns a parameter map into a request body, enqueues the Retrofit call and returns at
 * once, so the result arrives later through the caller's CallBack. A response goes to a fresh
 * HttpResultHandleUtil typed to that endpoint's payload, and a transport failure goes to its
 * static handleErrorThrowable, so every method shares one success path and one error path.
 */
package com.android.bjcr.network.http;

import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.lock1s.DiaryRecordModel;
import com.android.bjcr.model.lock1s.OpelLockInfoModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.HttpResultHandleUtil;
import com.android.bjcr.network.RetrofitUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 锁相关操作接口
 */
public class LockHttp {
    /**
     * 网络请求 下载智能锁密钥
     */
    public static void downLoadSecurity(long id, final CallBack<CallBackModel<List<OpelLockInfoModel>>> callback) {
        // Only the device id is sent, under the key "deviceId" and boxed to a Long, so an id of 42
        // becomes the single map entry deviceId=42.
        Map<String, Object> map = new HashMap<>();
        map.put("deviceId", id);
        RequestBody body = RetrofitUtil.getRequestBodyFromMap(map);
        Call<CallBackModel<List<OpelLockInfoModel>>> call = RetrofitUtil.getInstance().getLockService().downLoadSecurity(body);
        // enqueue sends the request off the calling thread, and the method returns before any
        // reply, so callers must not expect the callback to have fired when it returns.
        call.enqueue(new Callback<CallBackModel<List<OpelLockInfoModel>>>() {
            @Override
            public void onResponse(Call<CallBackModel<List<OpelLockInfoModel>>> call, Response<CallBackModel<List<OpelLockInfoModel>>> response) {
                // A new handler is built for each reply so that its type parameter matches this
                // endpoint's List<OpelLockInfoModel> payload; it receives both the caller's
                // callback and the raw response.
                new HttpResultHandleUtil<List<OpelLockInfoModel>>().handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<List<OpelLockInfoModel>>> call, Throwable t) {
                // Reached when no HTTP response was obtained, such as on a network error; the
                // throwable and the callback go to the shared error handler.
                HttpResultHandleUtil.handleErrorThrowable(callback, t);
            }
        });
    }

    /**
     * 网络请求 一次性密码列表
     */
    public static void downLoadOneTimePsdList(long id, final CallBack<CallBackModel<List<OpelLockInfoModel>>> callback) {
        // Same request as downLoadSecurity, carrying only deviceId, but sent to the one-time
        // password list endpoint; the payload is again List<OpelLockInfoModel>.
        Map<String, Object> map = new HashMap<>();
        map.put("deviceId", id);
        RequestBody body = RetrofitUtil.getRequestBodyFromMap(map);
        Call<CallBackModel<List<OpelLockInfoModel>>> call = RetrofitUtil.getInstance().getLockService().downLoadOneTimePsdList(body);
        call.enqueue(new Callback<CallBackModel<List<OpelLockInfoModel>>>() {
            @Override
            public void onResponse(Call<CallBackModel<List<OpelLockInfoModel>>> call, Response<CallBackModel<List<OpelLockInfoModel>>> response) {
                new HttpResultHandleUtil<List<OpelLockInfoModel>>().handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<List<OpelLockInfoModel>>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callback, t);
            }
        });
    }

    /**
     * 网络请求 智能锁日志查询
     */
    public static void downLoadLog(Map<String, Object> map, final CallBack<CallBackModel<List<DiaryRecordModel>>> callback) {
        // The caller builds the map, so whatever keys it holds are sent here without any check.
        RequestBody body = RetrofitUtil.getRequestBodyFromMap(map);
        Call<CallBackModel<List<DiaryRecordModel>>> call = RetrofitUtil.getInstance().getLockService().downLoadLog(body);
        call.enqueue(new Callback<CallBackModel<List<DiaryRecordModel>>>() {
            @Override
            public void onResponse(Call<CallBackModel<List<DiaryRecordModel>>> call, Response<CallBackModel<List<DiaryRecordModel>>> response) {
                new HttpResultHandleUtil<List<DiaryRecordModel>>().handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<List<DiaryRecordModel>>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callback, t);
            }
        });
    }

    /**
     * 网络请求 智能锁增加一次性密码
     */
    public static void addOneTimePassword(Map<String, Object> map, final CallBack<CallBackModel<String>> callback) {
        // The body comes entirely from the caller's map, and the reply payload is a single String
        // rather than a list.
        RequestBody body = RetrofitUtil.getRequestBodyFromMap(map);
        Call<CallBackModel<String>> call = RetrofitUtil.getInstance().getLockService().addOneTimePassword(body);
        call.enqueue(new Callback<CallBackModel<String>>() {
            @Override
            public void onResponse(Call<CallBackModel<String>> call, Response<CallBackModel<String>> response) {
                new HttpResultHandleUtil<String>().handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<String>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callback, t);
            }
        });
    }

}
