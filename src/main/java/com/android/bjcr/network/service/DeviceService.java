/*
 * Declares the Retrofit endpoints for smart devices. They list a user's devices by user, family or
 * space, bind, update and unbind a device, read its config and properties, fetch weather by area
 * and check firmware. Each returns a CallBackModel-wrapped Call that runs only when executed.
 */
package com.android.bjcr.network.service;

import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.DeviceConfigModel;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.UpdateModel;
import com.android.bjcr.model.integrateband.WeatherModel;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DeviceService {
    /**
     * Device lists come from separate paths keyed by userId, familyId or spaceId, and all of them
     * return DeviceModel lists.
     */
    @GET("v1/user/device/relation/list/user")
    Call<CallBackModel<List<DeviceModel>>> getUserDeviceList(@Query("userId") long userId);

    /**
     * The list/all/family path and the list/family path below both take a familyId but are
     * separate endpoints.
     */
    @GET("v1/user/device/relation/list/all/family")
    Call<CallBackModel<List<DeviceModel>>> getHomeDeviceList(@Query("familyId") long familyId);

    @GET("v1/user/device/relation/list/family")
    Call<CallBackModel<List<DeviceModel>>> getOnlyHomeDeviceList(@Query("familyId") long familyId);

    @GET("v1/user/device/relation/list/space")
    Call<CallBackModel<List<DeviceModel>>> getRoomDeviceList(@Query("spaceId") long spaceId);

    /**
     * Binding returns the bound DeviceModel, while update and unbind return a String.
     */
    @POST("v1/user/device/bind")
    Call<CallBackModel<DeviceModel>> bindDevice(@Body RequestBody body);

    @POST("v1/user/device/relation/update")
    Call<CallBackModel<String>> updateDevice(@Body RequestBody body);

    @POST("v1/user/device/unbind")
    Call<CallBackModel<String>> unbindDevice(@Body RequestBody body);

    @GET("v1/user/device/config")
    Call<CallBackModel<DeviceConfigModel>> getDeviceConfig(@Query("deviceId") long deviceId);

    /**
     * Single weather record for an area; getWeatherList uses the same area key on the list path.
     */
    @GET("v1/user/device/weather")
    Call<CallBackModel<WeatherModel>> getWeather(@Query("area") String area);

    @GET("v1/user/device/weather/list")
    Call<CallBackModel<List<WeatherModel>>> getWeatherList(@Query("area") String area);

    /**
     * Properties are addressed by the productKey and deviceName pair and return an untyped map.
     */
    @GET("v1/user/device/properties")
    Call<CallBackModel<Map<String, Object>>> getDeviceAliProperties(@Query("productKey") String productKey, @Query("deviceName") String deviceName);

    /**
     * The firmware check sends the device's current version string and reuses UpdateModel, the
     * type CommonService.checkUpgrade returns.
     */
    @GET("v1/user/device/check/firmware")
    Call<CallBackModel<UpdateModel>> checkUpgrade(@Query("deviceId") long deviceId, @Query("version") String version);
}
