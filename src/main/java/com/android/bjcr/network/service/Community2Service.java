/*
 * Declares the Retrofit endpoints for community features: house binding, real-name certification,
 * notices, ads and community structure lookups. Each method only describes a request and returns a
 * Call whose server reply is wrapped in CallBackModel. Nothing is sent until the caller executes
 * or enqueues that Call. GET methods pass plain values as query parameters, while POST methods
 * take a RequestBody the caller must already have encoded.
 */
package com.android.bjcr.network.service;

import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.community.CommunityAdModel;
import com.android.bjcr.model.community.CommunityBoundModel;
import com.android.bjcr.model.community.CommunityModel;
import com.android.bjcr.model.community.CommunityNoticeModel;
import com.android.bjcr.model.community.UserRealNameModel;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation at runtime, and every relative path here is resolved against
 * the base URL given to that Retrofit instance. A returned Call can run only once, so a retry
 * needs clone() or a fresh call.
 */
public interface Community2Service {
    // 查询用户是否已有绑定关系
    @GET("v1/user/community/bound/checkHasBoundRelation")
    Call<CallBackModel<Boolean>> checkUserCommunityOrHouseBound(@Query("userId") long userId);

    /**
     * Unlike the GET check above, which sends just the userId, this check sends whatever fields
     * the caller put into the request body, and the Boolean arrives inside CallBackModel.
     */
    @POST("v1/user/community/bound/checkBound")
    Call<CallBackModel<Boolean>> checkCommunityOrHouseBound(@Body RequestBody requestBody);

    // 实名认证状态查询
    @GET("v1/user/community/realName/whetherUserCertification")
    Call<CallBackModel<Boolean>> checkUserRealNameCertified(@Query("userId") long userId);

    // 实名认证信息获取接口
    @GET("v1/user/community/realName/getUserCertificationByUserId")
    Call<CallBackModel<UserRealNameModel>> getUserRealNameInfo(@Query("userId") long userId);

    // 绑定房屋/住宅
    @POST("v1/user/community/bound/boundUser")
    Call<CallBackModel<String>> boundCommunityOrHouse(@Body RequestBody requestBody);

    // 实名认证信息添加或更新
    @POST("v1/user/community/realName/addOrUpdateUserCertification")
    Call<CallBackModel<String>> addOrUpdateUserCertification(@Body RequestBody requestBody);

    // 解绑绑定房屋/住宅
    @POST("v1/user/community/bound/unboundUser")
    Call<CallBackModel<String>> unboundCommunityOrHouse(@Body RequestBody requestBody);

    // 查询绑定信息
    @GET("v1/user/community/bound/boundInfoById")
    Call<CallBackModel<CommunityBoundModel>> getCommunityBoundInfo(@Query("id") long id);

    // 修改绑定房屋/住宅
    @POST("v1/user/community/bound/modifyBoundInfo")
    Call<CallBackModel<String>> modifyCommunityBoundInfo(@Body RequestBody requestBody);

    // 切换小区
    @GET("v1/user/community/structure/switchCommunity")
    Call<CallBackModel<String>> switchCommunity(@Query("id") long id);

    // 查询小区资讯列表
    @GET("v1/user/community/notice/getList")
    Call<CallBackModel<List<CommunityNoticeModel>>> getCommunityNoticeList(@Query("communityId") long communityId);

    // 查询小区资讯详情
    @GET("v1/user/community/notice/getDetail")
    Call<CallBackModel<CommunityNoticeModel>> getCommunityNoticeDetail(@Query("communityId") long communityId, @Query("id") long id);

    // 查询小区广告列表
    @GET("v1/user/community/advertisement/getList")
    Call<CallBackModel<List<CommunityAdModel>>> getCommunityAdList(@Query("communityId") long communityId);

    // 查询小区广告详情
    @GET("v1/user/community/advertisement/getDetail")
    Call<CallBackModel<CommunityAdModel>> getCommunityAdDetail(@Query("communityId") long communityId,
                                                               @Query("id") long id);

    // 查询小区结构
    @GET("v1/user/community/structure/tree")
    Call<CallBackModel<String>> getCommunityStruct(@Query("id") long id);

    // 查询小区列表
    @GET("v1/user/community/structure/listByAreaId")
    Call<CallBackModel<List<CommunityModel>>> getCommunityList();

    /**
     * Same path as the no-argument overload, which sends no areaId at all. Because areaId is a
     * primitive long it is always sent, so passing 0 yields "?areaId=0" rather than leaving the
     * parameter out.
     */
    @GET("v1/user/community/structure/listByAreaId")
    Call<CallBackModel<List<CommunityModel>>> getCommunityList(@Query("areaId") long areaId);

    // 查询用户住宅楼/小区列表
    @GET("v1/user/community/structure/listByUserId")
    Call<CallBackModel<List<CommunityModel>>> getUserCommunityList(@Query("userId") long userId);

}
