/*
 * Declares two POST endpoints under smartlock that return MSDiaryRecordModel lists, one for keys
 * and one for access logs.
 */
package com.android.bjcr.network.service;

import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.lock1c.MSDiaryRecordModel;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Both methods take a RequestBody built by the caller, and their paths lack the 1s segment that
 * LockService uses.
 */
public interface LockMSService {
    /**
     * 获取秘匙
     */
    @POST("v1/user/device/smartlock/lockMethod/list")
    Call<CallBackModel<List<MSDiaryRecordModel>>> downLoadSecurity(@Body RequestBody body);

    /**
     * 通行纪录
     */
    @POST("v1/user/device/smartlock/lockLog/list")
    Call<CallBackModel<List<MSDiaryRecordModel>>> downLoadLog(@Body RequestBody body);

}
