package com.android.bjcr.network.service;

import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.user.CancellationCheckModel;
import com.android.bjcr.model.user.UserInfoModel;
import com.android.bjcr.model.user.UserIntegralHistoryModel;
import com.android.bjcr.model.user.UserIntegralModel;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @desc 用户信息的网络请求类
 */

public interface UserService {

    /**
     * 手机号登录，验证码登陆
     */
    @POST("v1/user/login")
    Call<CallBackModel<UserInfoModel>> login(@Body RequestBody body);

    /**
     * 登出
     */
    @GET("v1/user/logout")
    Call<CallBackModel<String>> logout();

    /**
     * 编辑个人信息
     */
    @POST("v1/user/update")
    Call<CallBackModel<String>> userEdit(@Body RequestBody body);

    /**
     * 获取个人信息
     */
    @GET("v1/user/info")
    Call<CallBackModel<UserInfoModel>> getUserInfo();

    /**
     * 发送验证码
     *
     * @param mobile 手机号
     * @param type   类型
     */
    @GET("v1/user/captcha")
    Call<CallBackModel<String>> sendCode(@Query("mobile") String mobile, @Query("type") int type);

    /**
     * 校验验证码
     *
     * @param mobile     手机号
     * @param verifyCode 验证码
     * @param type       类型
     */
    @GET("v1/user/verify")
    Call<CallBackModel<String>> validateCode(@Query("mobile") String mobile, @Query("verifyCode") String verifyCode, @Query("type") int type);

    /**
     * 用户注册
     */
    @POST("v1/user/register")
    Call<CallBackModel<UserInfoModel>> register(@Body RequestBody body);


    /**
     * 密码变更
     */
    @POST("v1/user/password")
    Call<CallBackModel<String>> passwordEdit(@Body RequestBody body);


    /**
     * 注销账号的验证
     */
    @GET("v1/user/unsubscribeCheck")
    Call<CallBackModel<List<CancellationCheckModel>>> unsubscribeCheck(@Query("userId") long userId);


    /**
     * 注销账号
     */
    @GET("v1/user/unsubscribe")
    Call<CallBackModel<String>> unsubscribe(@Query("userId") long userId);

    /**
     * 用户积分
     */
    @GET("v1/user/integral/info")
    Call<CallBackModel<UserIntegralModel>> getUserIntegral(@Query("userId") long userId);

    /**
     * 用户积分记录
     */
    @GET("v1/user/integral/record")
    Call<CallBackModel<UserIntegralHistoryModel>> getUserIntegralRecord(@Query("userId") long userId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
}
