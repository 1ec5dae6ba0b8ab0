/*
 * Declares endpoints that send a command to a water purifier, read its status by device id, and
 * page through its alarm records.
 */
package com.android.bjcr.network.service;

import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.waterpurifier.WaterPurifierPolicePageModel;
import com.android.bjcr.model.waterpurifier.WaterPurifierStatusModel;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The alarm path starts with device/ rather than v1/user/, yet it resolves against the same base
 * URL as the others.
 */
public interface WaterPurifierService {
    /**
     * 发送
     */
    @POST("v1/user/water/update")
    Call<CallBackModel<String>> sendCommand(@Body RequestBody body);

    /**
     * 告警信息分页列表
     */
    @POST("device/waterPurifier/alarm/list")
    Call<CallBackModel<WaterPurifierPolicePageModel>> getWarningData(@Body RequestBody body);


    /**
     * 获取
     */
    @GET("v1/user/water/get")
    Call<CallBackModel<WaterPurifierStatusModel>> getInfo(@Query("deviceId") long deviceId);

}
