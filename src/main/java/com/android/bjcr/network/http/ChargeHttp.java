/*
 * Sends the charging requests asynchronously: each static method asks the RetrofitUtil singleton
 * for its charge service, builds one Retrofit Call from its arguments and enqueues it, so it
 * returns before any result exists. Each outcome goes back through HttpResultHandleUtil with the
 * caller's CallBack: a received HTTP response goes to a new instance typed to the payload, and a
 * transport or conversion failure goes to its static error handler. The class keeps no state of
 * its own, so each request stands alone and any ordering between requests is up to the caller.
 */
package com.android.bjcr.network.http;

import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.community.QrCodeDataModel;
import com.android.bjcr.model.community.charge.ChargeOrderModel;
import com.android.bjcr.model.community.charge.OrderChargePageModel;
import com.android.bjcr.model.community.charge.bike.BikeChargeOrderStatusModel;
import com.android.bjcr.model.community.charge.bike.BikeChargeStationModel;
import com.android.bjcr.model.community.charge.car.CarChargeOrderStatusModel;
import com.android.bjcr.model.community.charge.car.CarChargeSocketModel;
import com.android.bjcr.model.community.charge.car.CarChargeStationModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.HttpResultHandleUtil;
import com.android.bjcr.network.RetrofitUtil;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every method follows the same enqueue-and-delegate shape, and in each one the type argument
 * given to HttpResultHandleUtil is the payload type inside the CallBackModel of that call.
 */
public class ChargeHttp {
    /**
     * 获取二维码信息
     *
     * @param qrCode
     * @param callback
     */
    public static void getQrCodeInfo(String qrCode, final CallBack<CallBackModel<QrCodeDataModel>> callback) {
        // The qrCode string is handed to the service as given, with no local validation.
        Call<CallBackModel<QrCodeDataModel>> call = RetrofitUtil.getInstance().getChargeService().getQrCodeInfo(qrCode);
        // enqueue runs the request off the calling thread and returns at once; a Retrofit Call can
        // be executed only once, so each invocation of this method builds its own.
        call.enqueue(new Callback<CallBackModel<QrCodeDataModel>>() {
            @Override
            public void onResponse(Call<CallBackModel<QrCodeDataModel>> call, Response<CallBackModel<QrCodeDataModel>> response) {
                HttpResultHandleUtil<QrCodeDataModel> handleUtil = new HttpResultHandleUtil<>();
                handleUtil.handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<QrCodeDataModel>> call, Throwable throwable) {
                HttpResultHandleUtil.handleErrorThrowable(callback, throwable);
            }
        });
    }

    /**
     * 获取用户正在充电的订单
     *
     * @param userId
     * @param callback
     */
    public static void getChargingOrderList(long userId, final CallBack<CallBackModel<List<ChargeOrderModel>>> callback) {
        // The payload is a list of ChargeOrderModel, the same order type that createCarChargeOrder
        // and createBikeChargeOrder return for a single order.
        Call<CallBackModel<List<ChargeOrderModel>>> call = RetrofitUtil.getInstance().getChargeService().getChargingOrderList(userId);
        call.enqueue(new Callback<CallBackModel<List<ChargeOrderModel>>>() {
            @Override
            public void onResponse(Call<CallBackModel<List<ChargeOrderModel>>> call, Response<CallBackModel<List<ChargeOrderModel>>> response) {
                // A new handler is made for each response, so no handler instance is shared
                // between requests.
                HttpResultHandleUtil<List<ChargeOrderModel>> handleUtil = new HttpResultHandleUtil<>();
                handleUtil.handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<List<ChargeOrderModel>>> call, Throwable throwable) {
                HttpResultHandleUtil.handleErrorThrowable(callback, throwable);
            }
        });
    }

    /**
     * 获取汽车充电某个订单的状态
     *
     * @param orderNo
     * @param callback
     */
    public static void getCarChargeOrderStatus(String orderNo, final CallBack<CallBackModel<CarChargeOrderStatusModel>> callback) {
        // Car orders have their own status endpoint and model; bike orders go through
        // getBikeChargeOrderStatus instead.
        Call<CallBackModel<CarChargeOrderStatusModel>> call = RetrofitUtil.getInstance().getChargeService().getCarChargeOrderStatus(orderNo);
        call.enqueue(new Callback<CallBackModel<CarChargeOrderStatusModel>>() {
            @Override
            public void onResponse(Call<CallBackModel<CarChargeOrderStatusModel>> call, Response<CallBackModel<CarChargeOrderStatusModel>> response) {
                HttpResultHandleUtil<CarChargeOrderStatusModel> handleUtil = new HttpResultHandleUtil<>();
                handleUtil.handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<CarChargeOrderStatusModel>> call, Throwable throwable) {
                HttpResultHandleUtil.handleErrorThrowable(callback, throwable);
            }
        });
    }

    /**
     * 生成汽车充电订单(下单)
     *
     * @param paramsMap
     * @param callback
     */
    public static void createCarChargeOrder(Map<String, Object> paramsMap, final CallBack<CallBackModel<ChargeOrderModel>> callback) {
        // Unlike the other methods, which pass scalar arguments to the service, car order creation
        // turns the whole parameter map into one RequestBody through RetrofitUtil, so the keys and
        // value types put into paramsMap decide what the server receives.
        RequestBody body = RetrofitUtil.getRequestBodyFromMap(paramsMap);
        Call<CallBackModel<ChargeOrderModel>> call = RetrofitUtil.getInstance().getChargeService().createCarChargeOrder(body);
        call.enqueue(new Callback<CallBackModel<ChargeOrderModel>>() {
            @Override
            public void onResponse(Call<CallBackModel<ChargeOrderModel>> call, Response<CallBackModel<ChargeOrderModel>> response) {
                HttpResultHandleUtil<ChargeOrderModel> handleUtil = new HttpResultHandleUtil<>();
                handleUtil.handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<ChargeOrderModel>> call, Throwable throwable) {
                HttpResultHandleUtil.handleErrorThrowable(callback, throwable);
            }
        });
    }

    /**
     * 获取汽车充电桩的列表
     *
     * @param callback
     */
    public static void getCarChargeStationList(final CallBack<CallBackModel<List<CarChargeStationModel>>> callback) {
        // Takes no paging arguments, unlike getBikeChargeStationList, which passes page and
        // pageSize.
        Call<CallBackModel<List<CarChargeStationModel>>> call = RetrofitUtil.getInstance().getChargeService().getCarChargeStationList();
        call.enqueue(new Callback<CallBackModel<List<CarChargeStationModel>>>() {
            @Override
            public void onResponse(Call<CallBackModel<List<CarChargeStationModel>>> call, Response<CallBackModel<List<CarChargeStationModel>>> response) {
                HttpResultHandleUtil<List<CarChargeStationModel>> handleUtil = new HttpResultHandleUtil<>();
                handleUtil.handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<List<CarChargeStationModel>>> call, Throwable throwable) {
                HttpResultHandleUtil.handleErrorThrowable(callback, throwable);
            }
        });
    }

    /**
     * 获取汽车充电桩的插槽列表
     *
     * @param stationId
     * @param page
     * @param callback
     */
    public static void getCarChargeStationDetail(String stationId, int page, final CallBack<CallBackModel<List<CarChargeSocketModel>>> callback) {
        // Returns the sockets of one car station a page at a time; page is forwarded unchanged, so
        // its numbering is whatever the service expects.
        Call<CallBackModel<List<CarChargeSocketModel>>> call = RetrofitUtil.getInstance().getChargeService().getCarChargeStationDetail(stationId, page);
        call.enqueue(new Callback<CallBackModel<List<CarChargeSocketModel>>>() {
            @Override
            public void onResponse(Call<CallBackModel<List<CarChargeSocketModel>>> call, Response<CallBackModel<List<CarChargeSocketModel>>> response) {
                HttpResultHandleUtil<List<CarChargeSocketModel>> handleUtil = new HttpResultHandleUtil<>();
                handleUtil.handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<List<CarChargeSocketModel>>> call, Throwable throwable) {
                HttpResultHandleUtil.handleErrorThrowable(callback, throwable);
            }
        });
    }

    /**
     * 停止汽车充电
     *
     * @param orderNo
     * @param callback
     */
    public static void stopCarCharge(String orderNo, final CallBack<CallBackModel<Boolean>> callback) {
        // The payload is a Boolean inside CallBackModel, the same callback type used by
        // stopBikeCharge, payZero and payZeroForCar.
        Call<CallBackModel<Boolean>> call = RetrofitUtil.getInstance().getChargeService().stopCarCharge(orderNo);
        call.enqueue(new Callback<CallBackModel<Boolean>>() {
            @Override
            public void onResponse(Call<CallBackModel<Boolean>> call, Response<CallBackModel<Boolean>> response) {
                HttpResultHandleUtil<Boolean> handleUtil = new HttpResultHandleUtil<>();
                handleUtil.handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<Boolean>> call, Throwable throwable) {
                HttpResultHandleUtil.handleErrorThrowable(callback, throwable);
            }
        });
    }

    /**
     * 获取摩托车充电订单的状态
     *
     * @param orderNo
     * @param callback
     */
    public static void getBikeChargeOrderStatus(String orderNo, final CallBack<CallBackModel<BikeChargeOrderStatusModel>> callback) {
        // Bike counterpart of getCarChargeOrderStatus, with its own status model.
        Call<CallBackModel<BikeChargeOrderStatusModel>> call = RetrofitUtil.getInstance().getChargeService().getBikeChargeOrderStatus(orderNo);
        call.enqueue(new Callback<CallBackModel<BikeChargeOrderStatusModel>>() {
            @Override
            public void onResponse(Call<CallBackModel<BikeChargeOrderStatusModel>> call, Response<CallBackModel<BikeChargeOrderStatusModel>> response) {
                HttpResultHandleUtil<BikeChargeOrderStatusModel> handleUtil = new HttpResultHandleUtil<>();
                handleUtil.handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<BikeChargeOrderStatusModel>> call, Throwable throwable) {
                HttpResultHandleUtil.handleErrorThrowable(callback, throwable);
            }
        });
    }

    /**
     * 生成摩托车充电订单(下单)
     *
     * @param type
     * @param stationId
     * @param socketId
     * @param chargeType
     * @param cost
     * @param callback
     */
    public static void createBikeChargeOrder(int type, long stationId, String socketId, int chargeType, long cost, final CallBack<CallBackModel<ChargeOrderModel>> callback) {
        // All five order fields are passed to the service as separate arguments rather than as a
        // body, in contrast to createCarChargeOrder; stationId is a long here, while the bike
        // station lookups take it as a String.
        Call<CallBackModel<ChargeOrderModel>> call = RetrofitUtil.getInstance().getChargeService().createBikeChargeOrder(type, stationId, socketId, chargeType, cost);
        call.enqueue(new Callback<CallBackModel<ChargeOrderModel>>() {
            @Override
            public void onResponse(Call<CallBackModel<ChargeOrderModel>> call, Response<CallBackModel<ChargeOrderModel>> response) {
                HttpResultHandleUtil<ChargeOrderModel> handleUtil = new HttpResultHandleUtil<>();
                handleUtil.handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<ChargeOrderModel>> call, Throwable throwable) {
                HttpResultHandleUtil.handleErrorThrowable(callback, throwable);
            }
        });
    }

    /**
     * 获取摩托车充电桩的列表
     *
     * @param page
     * @param pageSize
     * @param callback
     */
    public static void getBikeChargeStationList(int page, int pageSize, final CallBack<CallBackModel<List<BikeChargeStationModel>>> callback) {
        // page and pageSize are forwarded unchanged, with no bounds check here.
        Call<CallBackModel<List<BikeChargeStationModel>>> call = RetrofitUtil.getInstance().getChargeService().getBikeChargeStationList(page, pageSize);
        call.enqueue(new Callback<CallBackModel<List<BikeChargeStationModel>>>() {
            @Override
            public void onResponse(Call<CallBackModel<List<BikeChargeStationModel>>> call, Response<CallBackModel<List<BikeChargeStationModel>>> response) {
                HttpResultHandleUtil<List<BikeChargeStationModel>> handleUtil = new HttpResultHandleUtil<>();
                handleUtil.handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<List<BikeChargeStationModel>>> call, Throwable throwable) {
                HttpResultHandleUtil.handleErrorThrowable(callback, throwable);
            }
        });
    }

    /**
     * 获取摩托车充电桩的详情
     *
     * @param stationId
     * @param callback
     */
    public static void getBikeChargeStationDetail(String stationId, final CallBack<CallBackModel<BikeChargeStationModel>> callback) {
        // Both this and getBikeStationDetail return a BikeChargeStationModel for a String
        // stationId, but through different service methods, so swapping one for the other changes
        // which endpoint is hit.
        Call<CallBackModel<BikeChargeStationModel>> call = RetrofitUtil.getInstance().getChargeService().getBikeChargeStationDetail(stationId);
        call.enqueue(new Callback<CallBackModel<BikeChargeStationModel>>() {
            @Override
            public void onResponse(Call<CallBackModel<BikeChargeStationModel>> call, Response<CallBackModel<BikeChargeStationModel>> response) {
                HttpResultHandleUtil<BikeChargeStationModel> handleUtil = new HttpResultHandleUtil<>();
                handleUtil.handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<BikeChargeStationModel>> call, Throwable throwable) {
                HttpResultHandleUtil.handleErrorThrowable(callback, throwable);
            }
        });
    }

    /**
     * 停止摩托车充电
     *
     * @param orderNo
     * @param type
     * @param socketNo
     * @param callback
     */
    public static void stopBikeCharge(String orderNo, int type, String socketNo, final CallBack<CallBackModel<Boolean>> callback) {
        // Stopping a bike charge sends the type and socket number along with the order number,
        // whereas stopCarCharge sends only orderNo.
        Call<CallBackModel<Boolean>> call = RetrofitUtil.getInstance().getChargeService().stopBikeCharge(orderNo, type, socketNo);
        call.enqueue(new Callback<CallBackModel<Boolean>>() {
            @Override
            public void onResponse(Call<CallBackModel<Boolean>> call, Response<CallBackModel<Boolean>> response) {
                HttpResultHandleUtil<Boolean> handleUtil = new HttpResultHandleUtil<>();
                handleUtil.handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<Boolean>> call, Throwable throwable) {
                HttpResultHandleUtil.handleErrorThrowable(callback, throwable);
            }
        });

    }

    /**
     * 查询摩托车的站点
     *
     * @param stationId
     * @param callback
     */
    public static void getBikeStationDetail(String stationId, final CallBack<CallBackModel<BikeChargeStationModel>> callback) {
        Call<CallBackModel<BikeChargeStationModel>> call = RetrofitUtil.getInstance().getChargeService().getBikeStationDetail(stationId);
        call.enqueue(new Callback<CallBackModel<BikeChargeStationModel>>() {
            @Override
            public void onResponse(Call<CallBackModel<BikeChargeStationModel>> call, Response<CallBackModel<BikeChargeStationModel>> response) {
                HttpResultHandleUtil<BikeChargeStationModel> handleUtil = new HttpResultHandleUtil<>();
                handleUtil.handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<BikeChargeStationModel>> call, Throwable throwable) {
                HttpResultHandleUtil.handleErrorThrowable(callback, throwable);
            }
        });
    }

    /**
     * 获取订单列表
     *
     * @param userId
     * @param page
     * @param pageSize
     * @param type     为 -1 时不按类型过滤
     * @param callback
     */
    public static void getChargeOrderList(long userId, int page, int pageSize, int type, final CallBack<CallBackModel<OrderChargePageModel>> callback) {
        Call<CallBackModel<OrderChargePageModel>> call;
        // -1 is the sentinel for no filter: it selects the three-argument service overload, so no
        // type is sent at all. For example, type 2 calls the four-argument overload with 2, while
        // type -1 calls getChargeOrderList(userId, page, pageSize). Any other negative value is
        // still sent as a filter.
        if (type == -1) {
            call = RetrofitUtil.getInstance().getChargeService().getChargeOrderList(userId, page, pageSize);
        } else {
            call = RetrofitUtil.getInstance().getChargeService().getChargeOrderList(userId, page, pageSize, type);
        }
        // Both branches yield the same Call type, so one callback handles either; the payload is a
        // page model rather than a bare list.
        call.enqueue(new Callback<CallBackModel<OrderChargePageModel>>() {
            @Override
            public void onResponse(Call<CallBackModel<OrderChargePageModel>> call, Response<CallBackModel<OrderChargePageModel>> response) {
                HttpResultHandleUtil<OrderChargePageModel> handleUtil = new HttpResultHandleUtil<>();
                handleUtil.handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<OrderChargePageModel>> call, Throwable throwable) {
                HttpResultHandleUtil.handleErrorThrowable(callback, throwable);
            }
        });
    }

    public static void payZero(String orderNo, final CallBack<CallBackModel<Boolean>> callback) {
        // Sends only the order number to the service's payZero method; the flow is otherwise
        // identical to payZeroForCar.
        Call<CallBackModel<Boolean>> call = RetrofitUtil.getInstance().getChargeService().payZero(orderNo);
        call.enqueue(new Callback<CallBackModel<Boolean>>() {
            @Override
            public void onResponse(Call<CallBackModel<Boolean>> call, Response<CallBackModel<Boolean>> response) {
                HttpResultHandleUtil<Boolean> handleUtil = new HttpResultHandleUtil<>();
                handleUtil.handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<Boolean>> call, Throwable throwable) {
                HttpResultHandleUtil.handleErrorThrowable(callback, throwable);
            }
        });
    }

    public static void payZeroForCar(String orderNo, final CallBack<CallBackModel<Boolean>> callback) {
        // Same flow as payZero, but through the service's separate payZeroForCar method.
        Call<CallBackModel<Boolean>> call = RetrofitUtil.getInstance().getChargeService().payZeroForCar(orderNo);
        call.enqueue(new Callback<CallBackModel<Boolean>>() {
            @Override
            public void onResponse(Call<CallBackModel<Boolean>> call, Response<CallBackModel<Boolean>> response) {
                HttpResultHandleUtil<Boolean> handleUtil = new HttpResultHandleUtil<>();
                handleUtil.handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<Boolean>> call, Throwable throwable) {
                HttpResultHandleUtil.handleErrorThrowable(callback, throwable);
            }
        });
    }

}
