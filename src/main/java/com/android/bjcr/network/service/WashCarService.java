package com.android.bjcr.network.service;

import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.community.washcar.WashCarStationModel;
import com.android.bjcr.model.community.washcar.WashCarStationPageModel;
import com.android.bjcr.model.community.washcar.WashingCarModel;
import com.android.bjcr.model.community.washcar.WashingCarStatusModel;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @desc 洗车接口
 */
public interface WashCarService {

    /**
     * 查询洗车设备列表
     */
    @GET("v1/user/carWash/getCarWashDeviceList")
    Call<CallBackModel<WashCarStationPageModel>> getCarWashDeviceList(@Query("comId") long comId,
                                                                      @Query("pageNum") int pageNum,
                                                                      @Query("pageSize") int pageSize,
                                                                      @Query("str")String code);

    /**
     * 查询洗车设备详情
     */
    @GET("v1/user/carWash/getCarWashDeviceDetail")
    Call<CallBackModel<WashCarStationModel>> getCarWashDeviceDetail(@Query("code") String code);

    /**
     * 查询用户是否有订单
     */
    @GET("v1/user/carWash/checkUserHave")
    Call<CallBackModel<WashingCarModel>> checkUserHave(@Query("userId") long userId,
                                                       @Query("comId") long comId);


    /**
     * 校验是否可以下单
     */
    @POST("v1/user/carWash/checkCreateOrder")
    Call<CallBackModel<WashingCarModel>> checkCreateOrder(@Body RequestBody body);

    /**
     * 查询设备状态
     */
    @GET("v1/user/carWash/checkDeviceStatus")
    Call<CallBackModel<WashingCarStatusModel>> checkDeviceStatus(@Query("orderSn") String orderSn,
                                                                 @Query("comId") long comId);

    /**
     * 选择洗车模式再洗
     */
    @GET("v1/user/carWash/againDevice")
    Call<CallBackModel<Boolean>> againDevice(@Query("orderSn") String orderSn,
                                             @Query("comId") long comId);

    /**
     * 取消订单
     */
    @GET("v1/user/carWash/cancelOrder")
    Call<CallBackModel<Boolean>> cancelOrder(@Query("comId") long comId,
                                             @Query("orderSn") String orderSn);

    /**
     * 扣费启动设备
     */
    @GET("v1/user/carWash/startDevice")
    Call<CallBackModel<Boolean>> startDevice(@Query("orderSn") String orderSn,
                                             @Query("comId") long comId);

    /**
     * 关闭设备
     */
    @GET("v1/user/carWash/stopDevice")
    Call<CallBackModel<Boolean>> stopDevice(@Query("orderSn") String orderSn,
                                            @Query("comId") long comId);
}
