/*
 * Declares two Retrofit endpoints: the discovery menu for a city and the advertisement list of a
 * given type for a city.
 */
package com.android.bjcr.network.service;

import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.find.FindFunctionModel;
import com.android.bjcr.model.find.FindInfoModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The menu is fetched with a POST but carries cityCode only as a query parameter, with no body.
 */
public interface FindService {
    //queryDiscoveryMenu
    @POST("v1/user/advertisement/queryDiscoveryMenu")
    Call<CallBackModel<List<FindFunctionModel>>> getFindFunctionList(@Query("cityCode") String cityCode);

    //getAdvertisementInfo
    @GET("v1/user/advertisement/getAdvertisementInfo")
    Call<CallBackModel<List<FindInfoModel>>> getFindAdInfoList(@Query("type") int type, @Query("cityCode") String cityCode);
}
