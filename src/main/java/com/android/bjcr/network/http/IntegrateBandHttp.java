/*
 * Fetches paged history records for one device, namely steps, sleep, blood oxygen, blood pressure
 * and heart rate, from the service returned by getIntegrateBandService(). Each method puts
 * deviceId, startNum and size into a fresh map, turns it into a request body and enqueues the
 * call. The reply then goes to a new HttpResultHandleUtil typed to a list of the matching model,
 * or a failure goes to handleErrorThrowable, each with the caller's CallBack. The class keeps no
 * state, so the caller picks the start and page size on every call.
 */
package com.android.bjcr.network.http;

import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.integrateband.BloodOxygenModel;
import com.android.bjcr.model.integrateband.BloodPressureModel;
import com.android.bjcr.model.integrateband.HeartRateModel;
import com.android.bjcr.model.integrateband.HistoryStepModel;
import com.android.bjcr.model.integrateband.SleepInfoModel;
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
 * 集成设备接口
 */
public class IntegrateBandHttp {

    /**
     * 下载运动历史数据
     */
    public static void downLoadStepHistoryData(long deviceId, long startId, long size, final CallBack<CallBackModel<List<HistoryStepModel>>> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceId", deviceId);
        // The parameter startId is sent under the key startNum; only the key reaches the server,
        // so renaming the Java parameter is harmless but changing the string is not.
        params.put("startNum", startId);
        // Here startId and size are long, so they box to Long, while the other four methods take
        // int and box to Integer before the map becomes a body.
        params.put("size", size);
        RequestBody requestBody = RetrofitUtil.getRequestBodyFromMap(params);
        Call<CallBackModel<List<HistoryStepModel>>> call = RetrofitUtil.getInstance().getIntegrateBandService().downLoadStepHistoryData(requestBody);
        call.enqueue(new Callback<CallBackModel<List<HistoryStepModel>>>() {
            @Override
            public void onResponse(Call<CallBackModel<List<HistoryStepModel>>> call, Response<CallBackModel<List<HistoryStepModel>>> response) {
                // The step records arrive as one list of HistoryStepModel for the requested page.
                new HttpResultHandleUtil<List<HistoryStepModel>>().handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<List<HistoryStepModel>>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callback, t);
            }
        });
    }

    /**
     * 获取睡眠历史数据
     */
    public static void getSleepHistoryData(long deviceId, int startId, int size, final CallBack<CallBackModel<List<SleepInfoModel>>> callback) {
        // Same three keys as the step download; nothing here remembers the last startId or size,
        // so each page request must pass them again.
        Map<String, Object> param = new HashMap<>();
        param.put("deviceId", deviceId);
        param.put("startNum", startId);
        param.put("size", size);
        RequestBody requestBody = RetrofitUtil.getRequestBodyFromMap(param);
        Call<CallBackModel<List<SleepInfoModel>>> call = RetrofitUtil.getInstance().getIntegrateBandService().getSleepHistoryData(requestBody);
        call.enqueue(new Callback<CallBackModel<List<SleepInfoModel>>>() {
            @Override
            public void onResponse(Call<CallBackModel<List<SleepInfoModel>>> call, Response<CallBackModel<List<SleepInfoModel>>> response) {
                new HttpResultHandleUtil<List<SleepInfoModel>>().handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<List<SleepInfoModel>>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callback, t);
            }
        });
    }

    /**
     * 获取血氧数据
     */
    public static void getBloodOxygenHistoryData(long deviceId, int startId, int size, final CallBack<CallBackModel<List<BloodOxygenModel>>> callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("deviceId", deviceId);
        param.put("startNum", startId);
        param.put("size", size);
        RequestBody requestBody = RetrofitUtil.getRequestBodyFromMap(param);
        // Only the service method and model type differ from the sleep request; the body keys are
        // identical.
        Call<CallBackModel<List<BloodOxygenModel>>> call = RetrofitUtil.getInstance().getIntegrateBandService().getBloodOxygenHistoryData(requestBody);
        call.enqueue(new Callback<CallBackModel<List<BloodOxygenModel>>>() {
            @Override
            public void onResponse(Call<CallBackModel<List<BloodOxygenModel>>> call, Response<CallBackModel<List<BloodOxygenModel>>> response) {
                // Typed to BloodOxygenModel so the caller's list holds oxygen records rather than
                // sleep or step records.
                new HttpResultHandleUtil<List<BloodOxygenModel>>().handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<List<BloodOxygenModel>>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callback, t);
            }
        });
    }

    /**
     * 获取血压数据
     **/
    public static void getBloodPressureHistoryData(long deviceId, int startId, int size, final CallBack<CallBackModel<List<BloodPressureModel>>> callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("deviceId", deviceId);
        param.put("startNum", startId);
        param.put("size", size);
        RequestBody requestBody = RetrofitUtil.getRequestBodyFromMap(param);
        // Same body as the other history requests, sent to the blood pressure endpoint.
        Call<CallBackModel<List<BloodPressureModel>>> call = RetrofitUtil.getInstance().getIntegrateBandService().getBloodPressureHistoryData(requestBody);
        call.enqueue(new Callback<CallBackModel<List<BloodPressureModel>>>() {
            @Override
            public void onResponse(Call<CallBackModel<List<BloodPressureModel>>> call, Response<CallBackModel<List<BloodPressureModel>>> response) {
                new HttpResultHandleUtil<List<BloodPressureModel>>().handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<List<BloodPressureModel>>> call, Throwable t) {
                // Failures for every history request take this same path, so callers see one error
                // style across all five record types.
                HttpResultHandleUtil.handleErrorThrowable(callback, t);
            }
        });
    }

    /**
     * 获取心率数据
     */
    public static void getHeartRateHistoryData(long deviceId, int startId, int size, final CallBack<CallBackModel<List<HeartRateModel>>> callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("deviceId", deviceId);
        param.put("startNum", startId);
        param.put("size", size);
        RequestBody requestBody = RetrofitUtil.getRequestBodyFromMap(param);
        // Heart rate uses the same deviceId, startNum and size body, typed to a list of
        // HeartRateModel.
        Call<CallBackModel<List<HeartRateModel>>> call = RetrofitUtil.getInstance().getIntegrateBandService().getHeartRateHistoryData(requestBody);
        call.enqueue(new Callback<CallBackModel<List<HeartRateModel>>>() {
            @Override
            public void onResponse(Call<CallBackModel<List<HeartRateModel>>> call, Response<CallBackModel<List<HeartRateModel>>> response) {
                new HttpResultHandleUtil<List<HeartRateModel>>().handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<List<HeartRateModel>>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callback, t);
            }
        });
    }
}
