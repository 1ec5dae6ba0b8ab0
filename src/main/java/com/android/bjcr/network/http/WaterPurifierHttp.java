/*
 * Wraps three water purifier endpoints from RetrofitUtil's shared instance: reading a device's
 * status by id, sending a command whose fields the caller puts in a map, and fetching pages of
 * warning records. Each call is enqueued and returns at once, with responses going to
 * HttpResultHandleUtil.handleResponse and failures to handleErrorThrowable.
 */
package com.android.bjcr.network.http;

import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.waterpurifier.WaterPurifierPolicePageModel;
import com.android.bjcr.model.waterpurifier.WaterPurifierStatusModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.HttpResultHandleUtil;
import com.android.bjcr.network.RetrofitUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WaterPurifierHttp {

    //获取净水器信息
    public static void getInfo(final long deviceId, final CallBack<CallBackModel<WaterPurifierStatusModel>> callBack) {
        // deviceId goes to the service as a plain argument, unchanged; the reply payload is a
        // WaterPurifierStatusModel.
        RetrofitUtil.getInstance().getWaterPurifierService().getInfo(deviceId).enqueue(new Callback<CallBackModel<WaterPurifierStatusModel>>() {
            @Override
            public void onResponse(Call<CallBackModel<WaterPurifierStatusModel>> call, Response<CallBackModel<WaterPurifierStatusModel>> response) {
                HttpResultHandleUtil<WaterPurifierStatusModel> httpResultHandleUtil = new HttpResultHandleUtil<>();
                httpResultHandleUtil.handleResponse(callBack, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<WaterPurifierStatusModel>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callBack, t);
            }
        });
    }

    //发送净水器命令
    public static void sendCommand(final Map<String, Object> map, final CallBack<CallBackModel<String>> callBack) {
        // The command fields come entirely from the caller's map; nothing is added or checked
        // here.
        RequestBody body = RetrofitUtil.getRequestBodyFromMap(map);
        RetrofitUtil.getInstance().getWaterPurifierService().sendCommand(body).enqueue(new Callback<CallBackModel<String>>() {
            @Override
            public void onResponse(Call<CallBackModel<String>> call, Response<CallBackModel<String>> response) {
                HttpResultHandleUtil<String> httpResultHandleUtil = new HttpResultHandleUtil<>();
                httpResultHandleUtil.handleResponse(callBack, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<String>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callBack, t);
            }
        });
    }

    //获取净水器告警数据
    public static void getWarningData(final long deviceId, int pageStart, int pageSize, final CallBack<CallBackModel<WaterPurifierPolicePageModel>> callBack) {
        // Unlike getInfo, which passes deviceId as an argument, the warning query sends deviceId
        // in a body built from a three-key map with pageStart and pageSize.
        Map<String, Object> map = new HashMap<>();
        // deviceId is boxed to Long and the page values to Integer in the map; no range check is
        // made on any of them here.
        map.put("deviceId", deviceId);
        map.put("pageStart", pageStart);
        map.put("pageSize", pageSize);
        RequestBody body = RetrofitUtil.getRequestBodyFromMap(map);
        RetrofitUtil.getInstance().getWaterPurifierService().getWarningData(body).enqueue(new Callback<CallBackModel<WaterPurifierPolicePageModel>>() {
            @Override
            public void onResponse(Call<CallBackModel<WaterPurifierPolicePageModel>> call, Response<CallBackModel<WaterPurifierPolicePageModel>> response) {
                HttpResultHandleUtil<WaterPurifierPolicePageModel> httpResultHandleUtil = new HttpResultHandleUtil<>();
                httpResultHandleUtil.handleResponse(callBack, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<WaterPurifierPolicePageModel>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callBack, t);
            }
        });
    }

}
