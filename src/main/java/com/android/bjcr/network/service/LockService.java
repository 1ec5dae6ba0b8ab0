/*
 * Declares POST endpoints under smartlock/1s for lock logs, one-time passwords and keys, plus one
 * to insert a one-time password, each taking a RequestBody built by the caller.
 */
package com.android.bjcr.network.service;

import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.lock1s.DiaryRecordModel;
import com.android.bjcr.model.lock1s.OpelLockInfoModel;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The method names downLoadLog and downLoadSecurity also appear in LockMSService, but these paths
 * carry the 1s segment and return DiaryRecordModel or OpelLockInfoModel lists instead.
 */
public interface LockService {
    /**
     * 获取日志
     */
    @POST("v1/user/device/smartlock/1s/lockLog/list")
    Call<CallBackModel<List<DiaryRecordModel>>> downLoadLog(@Body RequestBody body);

    /**
     * 获取密码
     */
    @POST("v1/user/device/smartlock/1s/oneTimePassword/list")
    Call<CallBackModel<List<OpelLockInfoModel>>> downLoadOneTimePsdList(@Body RequestBody body);

    /**
     * 获取秘匙
     */
    @POST("v1/user/device/smartlock/1s/lockMethod/list")
    Call<CallBackModel<List<OpelLockInfoModel>>> downLoadSecurity(@Body RequestBody body);

    /**
     * 添加密码秘匙
     */
    @POST("v1/user/device/smartlock/1s/oneTimePassword/insert")
    Call<CallBackModel<String>> addOneTimePassword(@Body RequestBody body);
}
