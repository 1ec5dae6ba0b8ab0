/*
 * Turns the information-delivery endpoints of the Retrofit service from
 * RetrofitUtil.getInstance().getDeliveryService() into static methods that each enqueue one call.
 * On any reply the Retrofit Response goes to a new HttpResultHandleUtil's handleResponse, and on
 * failure the Throwable goes to handleErrorThrowable. Most methods pass their arguments straight
 * to the service. addDelivery turns a map into a body with RetrofitUtil.getRequestBodyFromMap, and
 * uploadMaterials builds a multipart form by hand with one part per file.
 */
package com.android.bjcr.network.http;

import androidx.annotation.NonNull;

import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.community.informationdelivery.DeliveryDeviceAllModel;
import com.android.bjcr.model.community.informationdelivery.DeliveryInfoModel;
import com.android.bjcr.model.community.informationdelivery.DeliveryInfoPageModel;
import com.android.bjcr.model.community.informationdelivery.DeliveryThemeModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.HttpResultHandleUtil;
import com.android.bjcr.network.RetrofitUtil;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeliveryHttp {
    /***********  信息传递Start *************/

    /**
     * 获取信息传递专题列表
     *
     * @param comId    小区
     * @param callback 回调
     */
    public static void getDeliveryThemeList(long comId, CallBack<CallBackModel<List<DeliveryThemeModel>>> callback) {
        // comId is handed to the service unchanged. The themes arrive as the list in
        // CallBackModel's data; a reply whose data cannot be converted to that list goes to
        // onFailure instead.
        RetrofitUtil.getInstance().getDeliveryService().getDeliveryThemeList(comId)
                .enqueue(new Callback<CallBackModel<List<DeliveryThemeModel>>>() {
                    @Override
                    public void onResponse(@NonNull Call<CallBackModel<List<DeliveryThemeModel>>> call,
                                           @NonNull Response<CallBackModel<List<DeliveryThemeModel>>> response) {
                        HttpResultHandleUtil<List<DeliveryThemeModel>> handleUtil = new HttpResultHandleUtil<>();
                        // handleResponse receives the whole Response, so both the HTTP status and
                        // the converted body reach the shared handler.
                        handleUtil.handleResponse(callback, response);
                    }

                    @Override
                    public void onFailure(@NonNull Call<CallBackModel<List<DeliveryThemeModel>>> call,
                                          @NonNull Throwable t) {
                        // Retrofit routes conversion errors here as well as network errors.
                        HttpResultHandleUtil.handleErrorThrowable(callback, t);
                    }
                });
    }

    /**
     * 新增信息传递
     *
     * @param deliveryMap 参数
     * @param callback    回调
     */
    public static void addDelivery(Map<String, Object> deliveryMap, CallBack<CallBackModel<String>> callback) {
        // deliveryMap is turned into the request body as a whole; its keys and values are not
        // checked here.
        RequestBody body = RetrofitUtil.getRequestBodyFromMap(deliveryMap);
        RetrofitUtil.getInstance().getDeliveryService().addDelivery(body)
                .enqueue(new Callback<CallBackModel<String>>() {
                    @Override
                    public void onResponse(@NonNull Call<CallBackModel<String>> call,
                                           @NonNull Response<CallBackModel<String>> response) {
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
     * 取消信息传递
     *
     * @param deliveryId 传递id
     * @param callback   回调
     */
    public static void cancelDelivery(long deliveryId, CallBack<CallBackModel<Boolean>> callback) {
        // deliveryId is passed as is, and the Boolean in the reply is handed on without being
        // read.
        RetrofitUtil.getInstance().getDeliveryService().cancelDelivery(deliveryId)
                .enqueue(new Callback<CallBackModel<Boolean>>() {
                    @Override
                    public void onResponse(@NonNull Call<CallBackModel<Boolean>> call,
                                           @NonNull Response<CallBackModel<Boolean>> response) {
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
     * 获取信息传递
     *
     * @param deliveryId 传递id
     * @param callback   回调
     */
    public static void getDeliveryDetail(long deliveryId, CallBack<CallBackModel<DeliveryInfoModel>> callback) {
        // The detail reply must convert to DeliveryInfoModel; if it does not, Retrofit calls
        // onFailure instead of onResponse.
        RetrofitUtil.getInstance().getDeliveryService().getDeliveryDetail(deliveryId)
                .enqueue(new Callback<CallBackModel<DeliveryInfoModel>>() {
                    @Override
                    public void onResponse(@NonNull Call<CallBackModel<DeliveryInfoModel>> call,
                                           @NonNull Response<CallBackModel<DeliveryInfoModel>> response) {
                        HttpResultHandleUtil<DeliveryInfoModel> handleUtil = new HttpResultHandleUtil<>();
                        handleUtil.handleResponse(callback, response);
                    }

                    @Override
                    public void onFailure(@NonNull Call<CallBackModel<DeliveryInfoModel>> call,
                                          @NonNull Throwable t) {
                        HttpResultHandleUtil.handleErrorThrowable(callback, t);
                    }
                });
    }

    /**
     * 信息传递列表
     *
     * @param comId    小区id
     * @param type     类型
     * @param pageNum  页号
     * @param pageSize 页大小
     * @param status   状态
     * @param callBack 回调
     */
    public static void getDeliveryList(long comId, long type, int pageNum, int pageSize, int status,
                                       CallBack<CallBackModel<DeliveryInfoPageModel>> callBack) {
        // The five arguments go to the service in this order. pageNum, pageSize and status are all
        // int, so the compiler cannot catch them being swapped at a call site.
        RetrofitUtil.getInstance().getDeliveryService().getDeliveryList(comId, type, pageNum, pageSize, status)
                .enqueue(new Callback<CallBackModel<DeliveryInfoPageModel>>() {
                    @Override
                    public void onResponse(@NonNull Call<CallBackModel<DeliveryInfoPageModel>> call, @NonNull Response<CallBackModel<DeliveryInfoPageModel>> response) {
                        HttpResultHandleUtil<DeliveryInfoPageModel> handleUtil = new HttpResultHandleUtil<>();
                        handleUtil.handleResponse(callBack, response);
                    }

                    @Override
                    public void onFailure(@NonNull Call<CallBackModel<DeliveryInfoPageModel>> call, @NonNull Throwable t) {
                        HttpResultHandleUtil.handleErrorThrowable(callBack, t);
                    }
                });
    }

    /**
     * 分派设备列表
     *
     * @param comId    小区
     * @param callback 回调
     */
    public static void getDeliveryDeviceList(long comId, CallBack<CallBackModel<DeliveryDeviceAllModel>> callback) {
        // comId is the only argument. The reply is a single DeliveryDeviceAllModel rather than a
        // list.
        RetrofitUtil.getInstance().getDeliveryService().getDeliveryDeviceList(comId)
                .enqueue(new Callback<CallBackModel<DeliveryDeviceAllModel>>() {
                    @Override
                    public void onResponse(@NonNull Call<CallBackModel<DeliveryDeviceAllModel>> call,
                                           @NonNull Response<CallBackModel<DeliveryDeviceAllModel>> response) {
                        HttpResultHandleUtil<DeliveryDeviceAllModel> handleUtil = new HttpResultHandleUtil<>();
                        handleUtil.handleResponse(callback, response);
                    }

                    @Override
                    public void onFailure(@NonNull Call<CallBackModel<DeliveryDeviceAllModel>> call,
                                          @NonNull Throwable t) {
                        HttpResultHandleUtil.handleErrorThrowable(callback, t);
                    }
                });
    }

    /**
     * 上传素材文件
     * @param comId 小区id
     * @param userId 用户id
     * @param files 文件列表
     * @param fileNames 文件类型列表
     */
    public static void uploadMaterials(long comId, long userId, List<File> files, List<String> fileNames, CallBack<CallBackModel<Map<String, Object>>> callback) {
        // userId and comId become plain text fields through string concatenation, so 1001 is sent
        // as 1001. They are added before any file part.
        MultipartBody.Builder requestBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("userId", "" + userId)
                .addFormDataPart("comId", "" + comId);
        // files and fileNames are paired by index. fileNames must have at least files.size()
        // entries, or get() throws IndexOutOfBoundsException here, before any request is made;
        // extra names are ignored. An empty files list sends only the two text fields.
        for (int i = 0; i < files.size(); i++) {
            RequestBody.create(files.get(i), MediaType.parse("image/*"));
            requestBodyBuilder.addFormDataPart("files[]", files.get(i).getName(),
                    RequestBody.create(files.get(i), MediaType.parse(fileNames.get(i) + "/*")));
        }
        // build() fixes the boundary and the list of parts. The finished body goes to the service
        // as one argument, not as separate Retrofit parameters.
        MultipartBody requestBody = requestBodyBuilder.build();
        RetrofitUtil.getInstance().getDeliveryService().uploadMaterials(requestBody).enqueue(new Callback<CallBackModel<Map<String, Object>>>() {
            @Override
            public void onResponse(@NonNull Call<CallBackModel<Map<String, Object>>> call,
                                   @NonNull Response<CallBackModel<Map<String, Object>>> response) {
                HttpResultHandleUtil<Map<String, Object>> handleUtil = new HttpResultHandleUtil<>();
                // data arrives as a Map<String, Object>, and its keys are not checked here.
                handleUtil.handleResponse(callback, response);
            }

            @Override
            public void onFailure(@NonNull Call<CallBackModel<Map<String, Object>>> call,
                                  @NonNull Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callback, t);
            }
        });
    }

    /**
     * 信息传递支付
     *
     * @param orderId  订单id
     * @param callback 回调
     */
    public static void payZero(String orderId, CallBack<CallBackModel<Boolean>> callback) {
        // orderId is a String here, unlike the long ids of cancelDelivery and getDeliveryDetail,
        // and it goes to the service unchanged.
        RetrofitUtil.getInstance().getDeliveryService().payZero(orderId).enqueue(new Callback<CallBackModel<Boolean>>() {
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

    /***********  信息传递end *************/


}
