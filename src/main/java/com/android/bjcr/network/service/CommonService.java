/*
 * Declares app-wide Retrofit endpoints: feedback, file upload, app version check,
 * privacy-agreement state, server time and creating a payment charge. Each returns a
 * CallBackModel-wrapped Call that does nothing until it is executed.
 */
package com.android.bjcr.network.service;

import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.UpdateModel;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface CommonService {
    @POST("v1/user/feedback/submitFeedbackInfo")
    Call<CallBackModel<String>> feedback(@Body RequestBody body);

    /**
     * Each entry of map becomes its own part, named by its key. The file part is added as built by
     * the caller, so it must already carry its form name and filename.
     */
    @Multipart
    @POST("v1/user/app/system/currency/uploadFile")
    Call<CallBackModel<Map<String, String>>> uploadImg(@PartMap Map<String, Object> map, @Part MultipartBody.Part file);

    @POST("v1/user/app/system/version/select")
    Call<CallBackModel<UpdateModel>> checkUpgrade(@Body RequestBody body);

    @GET("v1/user/app/system/version/confirmPrivacyAgreement")
    Call<CallBackModel<Boolean>> confirmPrivacyAgreement(@Query("userId") long userId);

    /**
     * The server's current time is returned as a Long, with no parameters sent.
     */
    @GET("v1/user/device/currentTime")
    Call<CallBackModel<Long>> getServerTime();

    @GET("v1/user/app/system/version/getPrivacyAgreement")
    Call<CallBackModel<Boolean>> getPrivacyAgreement(@Query("userId") long userId);

    /**
     * The reply to a charge request is parsed as a plain String.
     */
    @POST("v1/user/pay/charge")
    Call<CallBackModel<String>> getPayCharge(@Body RequestBody body);
}
