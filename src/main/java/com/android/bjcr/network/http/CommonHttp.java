/*
 * Turns the app's common endpoints, such as the version check, image upload and privacy-agreement
 * calls, into static methods on the Retrofit service from
 * RetrofitUtil.getInstance().getCommonService(). Each method prepares its parameters and enqueues
 * one service call. On any reply, the Retrofit Response goes to a new HttpResultHandleUtil's
 * handleResponse for delivery to the caller's CallBack; on failure, the Throwable goes to
 * handleErrorThrowable. Unlike the OkHttp calls in CoffeeHttp, Retrofit's converter does the
 * parsing, so no method here reads the body text itself.
 */
package com.android.bjcr.network.http;

import androidx.annotation.NonNull;

import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.UpdateModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.HttpResultHandleUtil;
import com.android.bjcr.network.RetrofitUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommonHttp {
    /**
     * 检查版本升级
     *
     * @param equipmentCategory 设备类型
     * @param callback          回调
     */
    public static void checkUpgrade(int equipmentCategory, CallBack<CallBackModel<UpdateModel>> callback) {
        Map<String, Object> map = new HashMap<>();
        // equipmentCategory is the only field in the body, and it is stored as a boxed Integer.
        map.put("equipmentCategory", equipmentCategory);
        RequestBody body = RetrofitUtil.getRequestBodyFromMap(map);
        // Retrofit calls onResponse for any HTTP status, so error statuses also reach
        // handleResponse. handleResponse receives the raw Response, which exposes both the status
        // and the converted body.
        RetrofitUtil.getInstance().getCommonService().checkUpgrade(body).enqueue(new Callback<CallBackModel<UpdateModel>>() {
            @Override
            public void onResponse(@NonNull Call<CallBackModel<UpdateModel>> call, @NonNull Response<CallBackModel<UpdateModel>> response) {
                HttpResultHandleUtil<UpdateModel> handleUtil = new HttpResultHandleUtil<>();
                handleUtil.handleResponse(callback, response);
            }

            @Override
            public void onFailure(@NonNull Call<CallBackModel<UpdateModel>> call, @NonNull Throwable t) {
                // Retrofit also sends failures here when its converter cannot turn the body into
                // CallBackModel, so a malformed reply arrives in this method rather than in
                // onResponse.
                HttpResultHandleUtil.handleErrorThrowable(callback, t);
            }
        });
    }

    /**
     * 意见反馈
     *
     * @param params   参数
     * @param callback 回调
     */
    public static void feedback(Map<String, Object> params, CallBack<CallBackModel<String>> callback) {
        // params becomes the body as given; nothing is added or checked.
        RequestBody body = RetrofitUtil.getRequestBodyFromMap(params);
        RetrofitUtil.getInstance().getCommonService().feedback(body).enqueue(new Callback<CallBackModel<String>>() {
            @Override
            public void onResponse(@NonNull Call<CallBackModel<String>> call, @NonNull Response<CallBackModel<String>> response) {
                HttpResultHandleUtil<String> handleUtil = new HttpResultHandleUtil<>();
                handleUtil.handleResponse(callback, response);
            }

            @Override
            public void onFailure(@NonNull Call<CallBackModel<String>> call, @NonNull Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callback, t);
            }
        });
    }

    /**
     * 获取服务器时间
     *
     * @param callback 回调
     */
    public static void getServerTime(CallBack<CallBackModel<Long>> callback) {
        // No parameters are sent. Because the reply type is CallBackModel<Long>, a data field that
        // cannot be read as a number fails conversion and comes back through onFailure.
        RetrofitUtil.getInstance().getCommonService().getServerTime().enqueue(new Callback<CallBackModel<Long>>() {
            @Override
            public void onResponse(@NonNull Call<CallBackModel<Long>> call, @NonNull Response<CallBackModel<Long>> response) {
                HttpResultHandleUtil<Long> handleUtil = new HttpResultHandleUtil<>();
                handleUtil.handleResponse(callback, response);
            }

            @Override
            public void onFailure(@NonNull Call<CallBackModel<Long>> call, @NonNull Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callback, t);
            }
        });
    }

    /**
     * 上传图片
     *
     * @param unique_id 文件标识
     * @param url_path  路径
     * @param business  业务类型
     * @param callback  回调
     */
    public static void uploadImg(String unique_id, String url_path, int business, CallBack<CallBackModel<Map<String, String>>> callback) {
        //参数
        Map<String, Object> map = new HashMap<>();
        // business travels in the separate map argument, not in the file part; how it is encoded
        // is set by the service interface.
        map.put("business", business);
        //文件
        File file = new File(url_path);
        // split cuts the path at every dot, and the last piece becomes the extension. For
        // /sdcard/photo.jpg the pieces are /sdcard/photo and jpg, so the upload name is
        // <unique_id>.jpg. With no dot, or only a trailing one as in img., split returns a single
        // piece and png is used.
        String[] type = url_path.split("\\.");
        StringBuilder fileName = new StringBuilder();
        fileName.append(unique_id + ".");
        if (type.length > 1) {
            fileName.append(type[type.length - 1]);
        } else {
            fileName.append("png");
        }
        RequestBody requestBody = RequestBody.create(file, MediaType.parse("image/*"));
        // The part uses the form field name file and the derived name as its filename; the file's
        // own name on disk is not sent.
        MultipartBody.Part image = MultipartBody.Part.createFormData("file", fileName.toString(), requestBody);
        //上传
        RetrofitUtil.getInstance().getCommonService().uploadImg(map, image).enqueue(new Callback<CallBackModel<Map<String, String>>>() {
            @Override
            public void onResponse(@NonNull Call<CallBackModel<Map<String, String>>> call, @NonNull Response<CallBackModel<Map<String, String>>> response) {
                HttpResultHandleUtil<Map<String, String>> handleUtil = new HttpResultHandleUtil<>();
                handleUtil.handleResponse(callback, response);
            }

            @Override
            public void onFailure(@NonNull Call<CallBackModel<Map<String, String>>> call, @NonNull Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callback, t);
            }
        });
    }

    /**
     * 获取支付信息
     *
     * @param params 参数
     * @param callback 回调
     */
    public static void getPayCharge(Map<String, Object> params, CallBack<CallBackModel<String>> callback) {
        // params becomes the body unchanged. The charge comes back as a String in CallBackModel's
        // data and is passed on without being read here.
        RequestBody body = RetrofitUtil.getRequestBodyFromMap(params);
        RetrofitUtil.getInstance().getCommonService().getPayCharge(body).enqueue(new Callback<CallBackModel<String>>() {
            @Override
            public void onResponse(@NonNull Call<CallBackModel<String>> call, @NonNull Response<CallBackModel<String>> response) {
                HttpResultHandleUtil<String> handleUtil = new HttpResultHandleUtil<>();
                handleUtil.handleResponse(callback, response);
            }

            @Override
            public void onFailure(@NonNull Call<CallBackModel<String>> call, @NonNull Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callback, t);
            }
        });
    }

    /**
     * 判断用户有没有同意隐私协议
     *
     * @param channelType 渠道类型
     * @param callback 回调
     */
    public static void getPrivacyAgreement(long channelType, CallBack<CallBackModel<Boolean>> callback) {
        // channelType goes straight to the service method as its only argument. The Boolean in the
        // reply is handed through handleResponse without being checked here.
        RetrofitUtil.getInstance().getCommonService().getPrivacyAgreement(channelType)
                .enqueue(new Callback<CallBackModel<Boolean>>() {
                    @Override
                    public void onResponse(@NonNull Call<CallBackModel<Boolean>> call, @NonNull Response<CallBackModel<Boolean>> response) {
                        HttpResultHandleUtil<Boolean> handleUtil = new HttpResultHandleUtil<>();
                        handleUtil.handleResponse(callback, response);
                    }

                    @Override
                    public void onFailure(@NonNull Call<CallBackModel<Boolean>> call, @NonNull Throwable t) {
                        HttpResultHandleUtil.handleErrorThrowable(callback, t);
                    }
                });
    }

    /**
     * 确认同意隐私协议
     * @param channelType 渠道类型
     * @param callback 回调
     */
    public static void confirmPrivacyAgreement(long channelType, CallBack<CallBackModel<Boolean>> callback) {
        // This uses the same channelType argument and reply type as getPrivacyAgreement and
        // differs only in the service method it calls.
        RetrofitUtil.getInstance().getCommonService().confirmPrivacyAgreement(channelType)
                .enqueue(new Callback<CallBackModel<Boolean>>() {
                    @Override
                    public void onResponse(@NonNull Call<CallBackModel<Boolean>> call, @NonNull Response<CallBackModel<Boolean>> response) {
                        HttpResultHandleUtil<Boolean> handleUtil = new HttpResultHandleUtil<>();
                        handleUtil.handleResponse(callback, response);
                    }

                    @Override
                    public void onFailure(@NonNull Call<CallBackModel<Boolean>> call, @NonNull Throwable t) {
                        HttpResultHandleUtil.handleErrorThrowable(callback, t);
                    }
                });
    }
}
