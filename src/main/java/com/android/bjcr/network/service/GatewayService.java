/*
 * Declares Retrofit endpoints for a gateway and its sub-devices: network on and off, alert
 * switches and notices, alert and sub-device logs, sub-device lists and details, alert conditions,
 * scene-switch scenes, and averaged temperature and humidity readings. Each method only describes
 * a request, and nothing is sent until the returned Call is executed or enqueued. Reads and
 * deletes pass ids as query parameters on GET. Writes and paged lists POST a RequestBody that the
 * caller builds, with its content and media type sent as given. Every reply wraps the typed
 * payload in CallBackModel.
 */
package com.android.bjcr.network.service;

import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.gateway.AlertConditionModel;
import com.android.bjcr.model.gateway.GatewayStatusModel;
import com.android.bjcr.model.gateway.SceneSwitchSceneModel;
import com.android.bjcr.model.gateway.SubDevAlertModel;
import com.android.bjcr.model.gateway.SubDevLogModel;
import com.android.bjcr.model.gateway.SubDevModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths have no leading slash, so Retrofit appends them to the path of the base URL the client is
 * built with. The long and int parameters are primitives, so each query key is always sent. A
 * number is written as its decimal text, so sceneType goes out the same way whether it is declared
 * int in getSubScene or long in triggerSceneSwitchScene: 2 becomes sceneType=2. The Java parameter
 * name does not set the key: delSubScene sends its value under subSceneId, and closeAlert uses
 * gatewayDeviceId where most methods use deviceId. A Call runs only once, so clone it to retry.
 */
public interface GatewayService {

    /**
     * 关闭联网
     */
    @GET("v1/user/gateway/closeNet")
    Call<CallBackModel<String>> closeGatewayNet(@Query("deviceId") long deviceId);


    /**
     * 打开联网
     */
    @GET("v1/user/gateway/openNet")
    Call<CallBackModel<String>> openGatewayNet(@Query("deviceId") long deviceId);

    /**
     * 更新告警
     */
    @POST("v1/user/gateway/update/alert")
    Call<CallBackModel<String>> updateAlertOnOff(@Body RequestBody body);

    /**
     * 更新告警通知
     */
    @POST("v1/user/gateway/update/alert/notice")
    Call<CallBackModel<String>> updateAlertNotice(@Body RequestBody body);

    /**
     * 关闭告警
     */
    @GET("v1/user/gateway/close/alert")
    Call<CallBackModel<String>> closeAlert(@Query("gatewayDeviceId") long gatewayDeviceId);


    /**
     * 获取告警信息
     */
    @GET("v1/user/gateway/get/alert")
    Call<CallBackModel<GatewayStatusModel>> getGatewayStatus(@Query("deviceId") long deviceId);

    /**
     * 分页获取告警日志信息
     */
    @POST("v1/user/gateway/list/alert/log")
    Call<CallBackModel<List<SubDevAlertModel>>> getDevAlert(@Body RequestBody body);

    /**
     * 分页获取告警子设备日志
     */
    @POST("v1/user/gateway/list/sub/log")
    Call<CallBackModel<List<SubDevLogModel>>> getDevLog(@Body RequestBody body);
    /**
     * 获取子设备列表
     */
    @POST("v1/user/gateway/list/sub")
    Call<CallBackModel<List<SubDevModel>>> getSubDevList(@Body RequestBody body);

    /**
     * 获取子设备数量
     */
    @POST("v1/user/gateway/count/sub")
    Call<CallBackModel<Integer>> getSubDevSize(@Body RequestBody body);


    /**
     * 更新子设备
     */
    @POST("v1/user/gateway/update/sub")
    Call<CallBackModel<String>> updateSubDev(@Body RequestBody body);

    /**
     * 获取告警条件
     *
     * @param deviceId 设备id
     */
    @GET("v1/user/gateway/list/conditions")
    Call<CallBackModel<List<AlertConditionModel>>> getSceneConditions(@Query("deviceId") long deviceId);

    /**
     * 新增告警条件
     */
    @POST("v1/user/gateway/add/conditions")
    Call<CallBackModel<String>> addSceneCondition(@Body RequestBody body);

    /**
     * 修改告警
     */
    @POST("v1/user/gateway/update/conditions")
    Call<CallBackModel<String>> updateSceneCondition(@Body RequestBody body);

    /**
     * 删除告警
     */
    @GET("v1/user/gateway/remove/conditions")
    Call<CallBackModel<String>> delSceneCondition(@Query("id") long id);

    /**
     * 根据子配置id查询子配置详情
     */
    @GET("v1/user/gateway/sub/getSubDetails")
    Call<CallBackModel<SubDevModel>> getSubDetail(@Query("subConfigId") long subConfigId);

    /**
     * 新增或修改场景
     */
    @POST("v1/user/gateway/sub/scene/addOrUpdate")
    Call<CallBackModel<String>> addOrUpdateSubScene(@Body RequestBody body);

    /**
     * 删除场景
     */
    @GET("v1/user/gateway/sub/scene/delete")
    Call<CallBackModel<String>> delSubScene(@Query("subSceneId") long subConfigId);

    /**
     * 根据子配置id和场景类型查询场景
     */
    @GET("v1/user/gateway/sub/scene/get")
    Call<CallBackModel<SceneSwitchSceneModel>> getSubScene(@Query("subConfigId") long subConfigId, @Query("sceneType") int sceneType);

    /**
     * 场景触发
     */
    @GET("v1/user/gateway/sub/scene/appTrigger")
    Call<CallBackModel<String>> triggerSceneSwitchScene(@Query("gatewayDeviceId") long gatewayDeviceId,
                                                        @Query("subConfigId") long subConfigId,
                                                        @Query("sceneType") long sceneType);

    /**
     * 获取周数据
     */
    @GET("v1/user/gateway/sub/temprh/n1/averageWeek")
    Call<CallBackModel<ArrayList<Map<String, String>>>> getWeekTempHumidity(@Query("subConfigId") long subConfigId, @Query("type") int type);

    /**
     * 获取日数据
     */
    @GET("v1/user/gateway/sub/temprh/n1/averageDay")
    Call<CallBackModel<ArrayList<Map<String, String>>>> getDayTempHumidity(@Query("subConfigId") long subConfigId, @Query("type") int type);
}
