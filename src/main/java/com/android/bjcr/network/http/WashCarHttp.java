/*
 * Wraps the car wash endpoints of the wash car service from RetrofitUtil's shared instance:
 * listing a community's wash stations by page, looking up one device, checking for and creating a
 * wash order, and starting, restarting, polling, stopping or cancelling a device. Each method
 * passes its arguments to one service method, enqueues the call and returns at once; responses go
 * to HttpResultHandleUtil.handleResponse with the caller's callback and failures go to
 * handleErrorThrowable. No state is kept here; devices are named by deviceNo, and the start,
 * again, status and stop calls pair it with an orderId the caller supplies.
 */
package com.android.bjcr.network.http;

import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.community.washcar.WashCarStationModel;
import com.android.bjcr.model.community.washcar.WashCarStationPageModel;
import com.android.bjcr.model.community.washcar.WashingCarModel;
import com.android.bjcr.model.community.washcar.WashingCarStatusModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.HttpResultHandleUtil;
import com.android.bjcr.network.RetrofitUtil;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All methods are static and stateless, so the order of calls, such as making an order before
 * starting a device, is left to the caller; nothing here checks it.
 */
public class WashCarHttp {

    //社区查看洗车站
    public static void getCarWashDeviceList(final long communityId, final int pageStart,
                                            final int pageSize, final String state,
                                            final CallBack<CallBackModel<WashCarStationPageModel>> callBack) {
        // state is passed as a String filter unchanged, and pageStart and pageSize go to the
        // service as given, with no bounds check.
        RetrofitUtil.getInstance().getWashCarService().getCarWashDeviceList(communityId, pageStart, pageSize, state).enqueue(new Callback<CallBackModel<WashCarStationPageModel>>() {
            @Override
            public void onResponse(Call<CallBackModel<WashCarStationPageModel>> call, Response<CallBackModel<WashCarStationPageModel>> response) {
                HttpResultHandleUtil<WashCarStationPageModel> httpResultHandleUtil = new HttpResultHandleUtil<>();
                httpResultHandleUtil.handleResponse(callBack, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<WashCarStationPageModel>> call, Throwable t) {
                // onFailure means no HTTP response arrived; the throwable goes to the shared error
                // handler with the same callback, so the caller sees both outcomes through
                // callBack.
                HttpResultHandleUtil.handleErrorThrowable(callBack, t);
            }
        });
    }

    //设备查询
    public static void getCarWashDeviceDetail(final String deviceNo, final CallBack<CallBackModel<WashCarStationModel>> callBack) {
        // deviceNo names one device; the result is a single WashCarStationModel, while the list
        // call above returns a page model.
        RetrofitUtil.getInstance().getWashCarService().getCarWashDeviceDetail(deviceNo).enqueue(new Callback<CallBackModel<WashCarStationModel>>() {
            @Override
            public void onResponse(Call<CallBackModel<WashCarStationModel>> call, Response<CallBackModel<WashCarStationModel>> response) {
                HttpResultHandleUtil<WashCarStationModel> httpResultHandleUtil = new HttpResultHandleUtil<>();
                httpResultHandleUtil.handleResponse(callBack, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<WashCarStationModel>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callBack, t);
            }
        });
    }

    //检查是否有正在洗中的车
    public static void checkUserHaveOrderIng(final long userId, final long communityId,
                                             final CallBack<CallBackModel<WashingCarModel>> callBack) {
        // The wrapper checkUserHaveOrderIng calls the service method checkUserHave, sending both
        // userId and communityId, so the answer is for that user in that community.
        RetrofitUtil.getInstance().getWashCarService().checkUserHave(userId, communityId).enqueue(new Callback<CallBackModel<WashingCarModel>>() {
            @Override
            public void onResponse(Call<CallBackModel<WashingCarModel>> call, Response<CallBackModel<WashingCarModel>> response) {
                HttpResultHandleUtil<WashingCarModel> httpResultHandleUtil = new HttpResultHandleUtil<>();
                httpResultHandleUtil.handleResponse(callBack, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<WashingCarModel>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callBack, t);
            }
        });
    }

    //创建洗车订单
    public static void checkCreateOrder(final Map<String, Object> map, final CallBack<CallBackModel<WashingCarModel>> callBack) {
        // The order fields come entirely from the caller's map; the reply payload has the same
        // WashingCarModel type as checkUserHaveOrderIng.
        RequestBody body = RetrofitUtil.getRequestBodyFromMap(map);
        RetrofitUtil.getInstance().getWashCarService().checkCreateOrder(body).enqueue(new Callback<CallBackModel<WashingCarModel>>() {
            @Override
            public void onResponse(Call<CallBackModel<WashingCarModel>> call, Response<CallBackModel<WashingCarModel>> response) {
                HttpResultHandleUtil<WashingCarModel> httpResultHandleUtil = new HttpResultHandleUtil<>();
                httpResultHandleUtil.handleResponse(callBack, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<WashingCarModel>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callBack, t);
            }
        });
    }

    //取消订单
    public static void cancelOrder(final long userId, final String deviceNo, final CallBack<CallBackModel<Boolean>> callBack) {
        // Cancel is keyed by userId and deviceNo, with no order id, unlike the start, again,
        // status and stop calls below.
        RetrofitUtil.getInstance().getWashCarService().cancelOrder(userId, deviceNo).enqueue(new Callback<CallBackModel<Boolean>>() {
            @Override
            public void onResponse(Call<CallBackModel<Boolean>> call, Response<CallBackModel<Boolean>> response) {
                HttpResultHandleUtil<Boolean> httpResultHandleUtil = new HttpResultHandleUtil<>();
                httpResultHandleUtil.handleResponse(callBack, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<Boolean>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callBack, t);
            }
        });
    }

    //启动洗车机
    public static void startDevice(final String deviceNo, final long orderId, final CallBack<CallBackModel<Boolean>> callBack) {
        // The payload is a Boolean, so the handler is typed with Boolean to match
        // CallBackModel<Boolean> in the callback.
        RetrofitUtil.getInstance().getWashCarService().startDevice(deviceNo, orderId).enqueue(new Callback<CallBackModel<Boolean>>() {
            @Override
            public void onResponse(Call<CallBackModel<Boolean>> call, Response<CallBackModel<Boolean>> response) {
                HttpResultHandleUtil<Boolean> httpResultHandleUtil = new HttpResultHandleUtil<>();
                httpResultHandleUtil.handleResponse(callBack, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<Boolean>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callBack, t);
            }
        });
    }

    //启动洗车机  -- 再次
    public static void againDevice(final String deviceNo, final long orderId, final CallBack<CallBackModel<Boolean>> callBack) {
        // Takes the same deviceNo and orderId pair as startDevice but goes to the service's
        // againDevice method.
        RetrofitUtil.getInstance().getWashCarService().againDevice(deviceNo, orderId).enqueue(new Callback<CallBackModel<Boolean>>() {
            @Override
            public void onResponse(Call<CallBackModel<Boolean>> call, Response<CallBackModel<Boolean>> response) {
                HttpResultHandleUtil<Boolean> httpResultHandleUtil = new HttpResultHandleUtil<>();
                httpResultHandleUtil.handleResponse(callBack, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<Boolean>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callBack, t);
            }
        });
    }

    //查询设备运行状态
    public static void getDeviceStatus(final String deviceNo, final long orderId, final CallBack<CallBackModel<WashingCarStatusModel>> callBack) {
        // The wrapper getDeviceStatus calls the service method checkDeviceStatus; each call is one
        // request, so repeated status checks need the caller to call it again.
        RetrofitUtil.getInstance().getWashCarService().checkDeviceStatus(deviceNo, orderId).enqueue(new Callback<CallBackModel<WashingCarStatusModel>>() {
            @Override
            public void onResponse(Call<CallBackModel<WashingCarStatusModel>> call, Response<CallBackModel<WashingCarStatusModel>> response) {
                HttpResultHandleUtil<WashingCarStatusModel> httpResultHandleUtil = new HttpResultHandleUtil<>();
                httpResultHandleUtil.handleResponse(callBack, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<WashingCarStatusModel>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callBack, t);
            }
        });
    }

    //停止洗车
    public static void stopDevice(final String deviceNo, final long orderId, final CallBack<CallBackModel<Boolean>> callBack) {
        // Uses the same deviceNo and orderId pair as startDevice and againDevice.
        RetrofitUtil.getInstance().getWashCarService().stopDevice(deviceNo, orderId).enqueue(new Callback<CallBackModel<Boolean>>() {
            @Override
            public void onResponse(Call<CallBackModel<Boolean>> call, Response<CallBackModel<Boolean>> response) {
                HttpResultHandleUtil<Boolean> httpResultHandleUtil = new HttpResultHandleUtil<>();
                httpResultHandleUtil.handleResponse(callBack, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<Boolean>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callBack, t);
            }
        });
    }

}
