/*
 * Follows the same asynchronous pattern as the lock calls, but routes requests through
 * RetrofitUtil's getLockMSService. Both methods turn a map into a request body and enqueue the
 * call. A reply goes to a new HttpResultHandleUtil typed to List<MSDiaryRecordModel>, and a
 * transport failure goes to handleErrorThrowable, so results reach the caller only through its
 * CallBack.
 */
package com.android.bjcr.network.http;

import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.lock1c.MSDiaryRecordModel;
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
 * MS 智能门锁相关操作接口
 */
public class LockMSHttp {

    /**
     * 获取开锁记录 + 告警记录
     */
    public static void downLoadSecurity(long id, final CallBack<CallBackModel<List<MSDiaryRecordModel>>> callback) {
        // Only deviceId is sent; unlike the method of the same name on the lock service, the reply
        // is parsed as diary records, the same type downLoadLog returns.
        Map<String, Object> map = new HashMap<>();
        map.put("deviceId", id);
        RequestBody body = RetrofitUtil.getRequestBodyFromMap(map);
        Call<CallBackModel<List<MSDiaryRecordModel>>> call = RetrofitUtil.getInstance().getLockMSService().downLoadSecurity(body);
        call.enqueue(new Callback<CallBackModel<List<MSDiaryRecordModel>>>() {
            @Override
            public void onResponse(Call<CallBackModel<List<MSDiaryRecordModel>>> call, Response<CallBackModel<List<MSDiaryRecordModel>>> response) {
                new HttpResultHandleUtil<List<MSDiaryRecordModel>>().handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<List<MSDiaryRecordModel>>> call, Throwable t) {
                // Called when no response arrived; the throwable and the callback go to the shared
                // handler.
                HttpResultHandleUtil.handleErrorThrowable(callback, t);
            }
        });
    }

    /**
     * 智能锁日志查询
     */
    public static void downLoadLog(Map<String, Object> map, final CallBack<CallBackModel<List<MSDiaryRecordModel>>> callback) {
        // The caller owns the map, so any filter keys in it are passed through unchecked.
        RequestBody body = RetrofitUtil.getRequestBodyFromMap(map);
        Call<CallBackModel<List<MSDiaryRecordModel>>> call = RetrofitUtil.getInstance().getLockMSService().downLoadLog(body);
        call.enqueue(new Callback<CallBackModel<List<MSDiaryRecordModel>>>() {
            @Override
            public void onResponse(Call<CallBackModel<List<MSDiaryRecordModel>>> call, Response<CallBackModel<List<MSDiaryRecordModel>>> response) {
                new HttpResultHandleUtil<List<MSDiaryRecordModel>>().handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<List<MSDiaryRecordModel>>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callback, t);
            }
        });
    }

}
