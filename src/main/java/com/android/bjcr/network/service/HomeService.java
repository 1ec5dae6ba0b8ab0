package com.android.bjcr.network.service;

import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.home.HomeInfoModel;
import com.android.bjcr.model.home.HomeMemberModel;
import com.android.bjcr.model.home.RoomInfoModel;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @desc 家庭管理
 */

public interface HomeService {

    /**
     * 新增家庭
     */
    @POST("v1/user/family/insert")
    Call<CallBackModel<String>> addHome(@Body RequestBody body);

    /**
     * 修改家庭
     */
    @POST("v1/user/family/update")
    Call<CallBackModel<String>> updateHome(@Body RequestBody body);

    /**
     * 删除家庭
     */
    @GET("v1/user/family/delete")
    Call<CallBackModel<String>> delHome(@Query("id") long id);

    /**
     * 获取家庭列表
     */
    @GET("v1/user/family/list")
    Call<CallBackModel<List<HomeInfoModel>>> getHomeList(@Query("userId") long userId);

    /**
     * 新增空间
     */
    @POST("v1/user/family/space/insert")
    Call<CallBackModel<String>> addRoom(@Body RequestBody body);

    /**
     * 修改空间
     */
    @POST("v1/user/family/space/update")
    Call<CallBackModel<String>> updateRoom(@Body RequestBody body);

    /**
     * 删除空间
     */
    @GET("v1/user/family/space/delete")
    Call<CallBackModel<String>> delRoom(@Query("id") long id);

    /**
     * 获取空间列表
     */
    @GET("v1/user/family/space/list")
    Call<CallBackModel<List<RoomInfoModel>>> getRoomList(@Query("familyId") long familyId);

    /**
     * 获取空间信息
     */
    @GET("v1/user/family/space/info")
    Call<CallBackModel<RoomInfoModel>> getRoomInfo(@Query("id") long id);

    /**
     * 设备转移
     */
    @POST("v1/user/family/device/update")
    Call<CallBackModel<String>> updateDeviceRoom(@Body RequestBody body);

    /**
     * 获取房间下的设备列表
     */
    @GET("v1/user/family/space/device/list")
    Call<CallBackModel<List<DeviceModel>>> getSpaceDeviceList(@Query("spaceId") long spaceId);

    /**
     * 设备转移
     */
    @POST("v1/user/family/device/location")
    Call<CallBackModel<String>> changeDeviceRoom(@Body RequestBody body);

    /**
     * 空间排序
     */
    @POST("v1/user/family/space/order")
    Call<CallBackModel<String>> sortRoom(@Body RequestBody body);


    /**
     * 邀请添加家庭
     */
    @POST("v1/user/family/admin/invite")
    Call<CallBackModel<String>> inviteAddHome(@Body RequestBody body);

    /**
     * 邀请添加家庭的确认
     */
    @POST("v1/user/family/member/accept")
    Call<CallBackModel<String>> inviteAddHomeCheck(@Body RequestBody body);

    /**
     * 申请添加家庭
     */
    @POST("v1/user/family/member/apply")
    Call<CallBackModel<String>> applyAddHome(@Body RequestBody body);

    /**
     * 申请添加家庭的确认
     */
    @POST("v1/user/family/admin/accept")
    Call<CallBackModel<String>> applyAddHomeCheck(@Body RequestBody body);

    /**
     * 退出家庭
     */
    @GET("v1/user/family/member/quit")
    Call<CallBackModel<String>> quitHome(@Query("userId") long userId, @Query("familyId") long familyId);

    /**
     * 获取成员列表
     */
    @GET("v1/user/family/member/list")
    Call<CallBackModel<List<HomeMemberModel>>> getHomeMemberList(@Query("familyId") long familyId);

    /**
     * 更新成员信息
     */
    @POST("v1/user/family/member/update")
    Call<CallBackModel<String>> updateHomeMember(@Body RequestBody body);

    /**
     * 删除成员
     */
    @POST("v1/user/family/member/delete")
    Call<CallBackModel<String>> delHomeMember(@Body RequestBody body);

    /**
     * 查询家庭信息
     */
    @POST("v1/user/family/info")
    Call<CallBackModel<HomeInfoModel>> getHomeInfo(@Body RequestBody body);
}
