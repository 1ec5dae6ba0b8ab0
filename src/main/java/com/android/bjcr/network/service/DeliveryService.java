/*
 * Declares the Retrofit endpoints for publishing material in a community. They fetch templates and
 * play devices, upload material, create a publishing bill, list and inspect bills, cancel a bill
 * and complete a zero-amount payment. A bill is identified by a long billId, while the payment
 * step takes an orderSn string.
 */
package com.android.bjcr.network.service;

import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.community.informationdelivery.DeliveryDeviceAllModel;
import com.android.bjcr.model.community.informationdelivery.DeliveryInfoModel;
import com.android.bjcr.model.community.informationdelivery.DeliveryInfoPageModel;
import com.android.bjcr.model.community.informationdelivery.DeliveryThemeModel;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DeliveryService {

    /**
     * Although the path ends in detail, the reply is a list of DeliveryThemeModel for the
     * community.
     */
    @GET("v1/user/community/release/template/detail")
    Call<CallBackModel<List<DeliveryThemeModel>>> getDeliveryThemeList(@Query("communityId") long communityId);

    /**
     * The upload reply is an untyped map whose keys come from the server.
     */
    @POST("v1/user/community/release/material/upload")
    Call<CallBackModel<Map<String, Object>>> uploadMaterials(@Body RequestBody body);

    @GET("v1/user/community/release/getPlayDevices")
    Call<CallBackModel<DeliveryDeviceAllModel>> getDeliveryDeviceList(@Query("communityId") long communityId);

    /**
     * The bill-creation reply is parsed as a plain String.
     */
    @POST("v1/user/community/release//bill/order/create")
    Call<CallBackModel<String>> addDelivery(@Body RequestBody body);

    /**
     * All five filters are primitives, so each request sends them, including auditState.
     */
    @GET("v1/user/community/release/bill/pageList")
    Call<CallBackModel<DeliveryInfoPageModel>> getDeliveryList(@Query("communityId") long communityId, @Query("userId") long userId, @Query("auditState") int auditState, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("v1/user/community/release/bill/detail")
    Call<CallBackModel<DeliveryInfoModel>> getDeliveryDetail(@Query("billId") long billId);

    /**
     * Cancelling sends billId as a query parameter on a POST with no body.
     */
    @POST("v1/user/community/release/bill/cancel")
    Call<CallBackModel<Boolean>> cancelDelivery(@Query("billId") long billId);

    /**
     * Completes a zero-amount order by orderSn alone.
     */
    @POST("v1/user/community/release/bill/pay/complete")
    Call<CallBackModel<Boolean>> payZero(@Query("orderSn") String orderSn);
}
