/*
 * Declares the Retrofit endpoints for bike and car charging. They cover listing stations and
 * sockets, resolving a scanned QR value, creating an order, polling its status, stopping it and
 * completing a zero-amount payment. Bike and car calls use separate path families and separate
 * status models. Status, stop and payZero calls all identify an order by its orderSn string. Each
 * method only builds a Call, and no request goes out until that Call is executed or enqueued.
 */
package com.android.bjcr.network.service;

import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.community.QrCodeDataModel;
import com.android.bjcr.model.community.charge.ChargeOrderModel;
import com.android.bjcr.model.community.charge.OrderChargePageModel;
import com.android.bjcr.model.community.charge.bike.BikeChargeOrderStatusModel;
import com.android.bjcr.model.community.charge.bike.BikeChargeStationModel;
import com.android.bjcr.model.community.charge.car.CarChargeOrderStatusModel;
import com.android.bjcr.model.community.charge.car.CarChargeSocketModel;
import com.android.bjcr.model.community.charge.car.CarChargeStationModel;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ChargeService {
    /**
     * Unfiltered listing: a primitive int query value can't be left out, so the filtered and
     * unfiltered listings need separate overloads on the same path.
     */
    @GET("v1/user/community/chargeBike/selectAllOrder")
    Call<CallBackModel<OrderChargePageModel>> getChargeOrderList(@Query("userId") long userId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    /**
     * Same path with an orderStatus filter; for example getChargeOrderList(7, 1, 20, 2) requests
     * selectAllOrder?userId=7&pageNum=1&pageSize=20&orderStatus=2.
     */
    @GET("v1/user/community/chargeBike/selectAllOrder")
    Call<CallBackModel<OrderChargePageModel>> getChargeOrderList(@Query("userId") long userId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("orderStatus") int orderStatus);

    /**
     * Queries the chargeCar hasOngoingCarOrder path for the user and parses the reply as a list of
     * ChargeOrderModel, not as a Boolean.
     */
    @GET("v1/user/community/chargeCar/hasOngoingCarOrder")
    Call<CallBackModel<List<ChargeOrderModel>>> getChargingOrderList(@Query("userId") long userId);

    /**
     * Bike and car orders are polled on different paths with different result models, so the
     * caller must pick the method matching the order's type.
     */
    @GET("v1/user/community/chargeBike/checkStatusOfOrder")
    Call<CallBackModel<BikeChargeOrderStatusModel>> getBikeChargeOrderStatus(@Query("orderSn") String orderSn);
    @GET("v1/user/community/chargeCar/chargeStatus")
    Call<CallBackModel<CarChargeOrderStatusModel>> getCarChargeOrderStatus(@Query("orderSn") String orderSn);

    /**
     * A bike order is created with a GET, with every setting in the query string, while a car
     * order is created with a POST body.
     */
    @GET("v1/user/community/chargeBike/createOrder")
    Call<CallBackModel<ChargeOrderModel>> createBikeChargeOrder(@Query("chargeType") int chargeType, @Query("userId") long userId, @Query("deviceId") String deviceId, @Query("devicePortId") int devicePortId, @Query("workTime") long workTime);
    /**
     * The caller builds the RequestBody, including its media type and serialized fields, before
     * passing it here.
     */
    @POST("v1/user/community/chargeCar/createCharge")
    Call<CallBackModel<ChargeOrderModel>> createCarChargeOrder(@Body RequestBody body);

    @GET("v1/user/community/qrcode/v1/getOne")
    Call<CallBackModel<QrCodeDataModel>> getQrCodeInfo(@Query("qrcodeValue") String qrcodeValue);

    /**
     * Looks a bike station up by simId; the deviceId lookup below returns the same model from the
     * port-status path.
     */
    @GET("v1/user/community/chargeBike/getDeviceInfoBySimId")
    Call<CallBackModel<BikeChargeStationModel>> getBikeStationDetail(@Query("simId") String simId);
    @GET("v1/user/community/chargeBike/deviceList")
    Call<CallBackModel<List<BikeChargeStationModel>>> getBikeChargeStationList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    @GET("v1/user/community/chargeBike/selectPortStatus")
    Call<CallBackModel<BikeChargeStationModel>> getBikeChargeStationDetail(@Query("deviceId") String deviceId);

    @GET("v1/user/community/chargeCar/stations")
    Call<CallBackModel<List<CarChargeStationModel>>> getCarChargeStationList();
    /**
     * Sockets are fetched by stationId together with an int companyType, so both values must be
     * supplied.
     */
    @GET("v1/user/community/chargeCar/listConnectorStatus")
    Call<CallBackModel<List<CarChargeSocketModel>>> getCarChargeStationDetail(@Query("stationId") String stationId, @Query("companyType") int companyType);

    /**
     * Stopping a bike charge also needs the device and port number, whereas the car variant below
     * needs only the orderSn.
     */
    @GET("v1/user/community/chargeBike/stopCharge")
    Call<CallBackModel<Boolean>> stopBikeCharge(@Query("deviceId") String deviceId, @Query("portNum") int portNum, @Query("orderSn") String orderSn);
    @GET("v1/user/community/chargeCar/stopCharge")
    Call<CallBackModel<Boolean>> stopCarCharge(@Query("orderSn") String orderSn);

    /**
     * Completes a zero-amount bike order with a POST that carries orderSn as a query parameter and
     * sends no body.
     */
    @POST("v1/user/community/chargeBike/payZero/complete")
    Call<CallBackModel<Boolean>> payZero(@Query("orderSn") String orderSn);
    @POST("v1/user/community/chargeCar/payZero/complete")
    Call<CallBackModel<Boolean>> payZeroForCar(@Query("orderSn") String orderSn);
}
