/*
 * Exposes the shop backend's address, store, goods, cart and order endpoints as static
 * asynchronous calls. Each method asks the RetrofitUtil singleton for the shop service, builds one
 * Retrofit Call from its arguments and enqueues it, so the method returns before any reply
 * arrives. The outcome reaches the caller's CallBack by one of two routes. A received HTTP
 * response goes to a fresh HttpResultHandleUtil typed to the payload, while a transport or
 * conversion failure goes to the static handleErrorThrowable. The class keeps no state, so its
 * methods need no call order, and createOrder alone reshapes its JSON by hand before sending.
 */
package com.android.bjcr.network.http;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.OrderModel;
import com.android.bjcr.model.shop.CanChoseAddressModel;
import com.android.bjcr.model.shop.CartGoodsModel;
import com.android.bjcr.model.shop.ConfirmOrderModel;
import com.android.bjcr.model.shop.GoodsDetailModel;
import com.android.bjcr.model.shop.GoodsPageModel;
import com.android.bjcr.model.shop.GoodsTypePageModel;
import com.android.bjcr.model.shop.OrderGoodsPageModel;
import com.android.bjcr.model.shop.ReceivingAddressModel;
import com.android.bjcr.model.shop.SelfDeliveryAddressModel;
import com.android.bjcr.model.shop.StoreModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.HttpResultHandleUtil;
import com.android.bjcr.network.RetrofitUtil;
import com.android.bjcr.util.StringUtil;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds only static methods and no fields. Each method follows the same enqueue-and-delegate
 * pattern and differs only in the service call, its arguments and the payload type inside
 * CallBackModel.
 */
public class ShopHttp {
    /**
     * Requests the receiving address list with no arguments, so the handler and callback are typed
     * to List<ReceivingAddressModel>.
     */
    public static void getAddressList(final CallBack<CallBackModel<List<ReceivingAddressModel>>> callback) {
        // enqueue hands the call to Retrofit and returns at once; Retrofit then invokes exactly
        // one of onResponse or onFailure for this call.
        RetrofitUtil.getInstance().getShopService().getAddressList().enqueue(new Callback<CallBackModel<List<ReceivingAddressModel>>>() {
            // Retrofit calls onResponse for any HTTP reply, including error status codes, so
            // telling success from a server-side error is left to handleResponse.
            @Override
            public void onResponse(Call<CallBackModel<List<ReceivingAddressModel>>> call, Response<CallBackModel<List<ReceivingAddressModel>>> response) {
                // A new handler instance is made per reply, and its type argument must match the
                // payload inside CallBackModel, here the address list.
                new HttpResultHandleUtil<List<ReceivingAddressModel>>().handleResponse(callback, response);
            }
            @Override
            public void onFailure(Call<CallBackModel<List<ReceivingAddressModel>>> call, Throwable e) {
                // onFailure covers network errors and exceptions while sending the request or
                // converting the reply; handleErrorThrowable is static and needs no type argument.
                HttpResultHandleUtil.handleErrorThrowable(callback, e);
            }
        });
    }

    /**
     * Fetches one receiving address by id; the id is forwarded unchanged, with no check here for
     * zero or negative values.
     */
    public static void getAddressDetail(long id, final CallBack<CallBackModel<ReceivingAddressModel>> callback) {
        RetrofitUtil.getInstance().getShopService().getAddressDetail(id).enqueue(new Callback<CallBackModel<ReceivingAddressModel>>() {
            @Override
            public void onResponse(Call<CallBackModel<ReceivingAddressModel>> call, Response<CallBackModel<ReceivingAddressModel>> response) {
                new HttpResultHandleUtil<ReceivingAddressModel>().handleResponse(callback, response);
            }
            @Override
            public void onFailure(Call<CallBackModel<ReceivingAddressModel>> call, Throwable e) {
                HttpResultHandleUtil.handleErrorThrowable(callback, e);
            }
        });
    }

    /**
     * Turns paramsMap into a RequestBody through RetrofitUtil before enqueueing. getGoodsList,
     * getSearchGoodsList, addCart and saveSelfDeliveryAddress use the same map-to-body step, while
     * createOrder builds its body by hand.
     */
    public static void saveOrUpdateAddress(Map<String, Object> paramsMap, final CallBack<CallBackModel<ReceivingAddressModel>> callback) {
        // The body is built on the calling thread before enqueue, so an exception thrown while
        // building it reaches the caller directly rather than onFailure.
        RequestBody body = RetrofitUtil.getRequestBodyFromMap(paramsMap);
        RetrofitUtil.getInstance().getShopService().saveOrUpdateAddress(body).enqueue(new Callback<CallBackModel<ReceivingAddressModel>>() {
            @Override
            public void onResponse(Call<CallBackModel<ReceivingAddressModel>> call, Response<CallBackModel<ReceivingAddressModel>> response) {
                // The reply carries a single ReceivingAddressModel, so the handler is typed to one
                // address rather than a list.
                new HttpResultHandleUtil<ReceivingAddressModel>().handleResponse(callback, response);
            }
            @Override
            public void onFailure(Call<CallBackModel<ReceivingAddressModel>> call, Throwable e) {
                HttpResultHandleUtil.handleErrorThrowable(callback, e);
            }
        });
    }

    /**
     * Deletes the address with the given id, and the reply payload is a plain String.
     */
    public static void deleteAddress(long id, final CallBack<CallBackModel<String>> callback) {
        RetrofitUtil.getInstance().getShopService().deleteAddress(id).enqueue(new Callback<CallBackModel<String>>() {
            @Override
            public void onResponse(Call<CallBackModel<String>> call, Response<CallBackModel<String>> response) {
                new HttpResultHandleUtil<String>().handleResponse(callback, response);
            }
            @Override
            public void onFailure(Call<CallBackModel<String>> call, Throwable e) {
                HttpResultHandleUtil.handleErrorThrowable(callback, e);
            }
        });
    }

    /**
     * Reads the self-delivery address as a single SelfDeliveryAddressModel rather than a list.
     */
    public static void getSelfDeliveryAddress(final CallBack<CallBackModel<SelfDeliveryAddressModel>> callback) {
        RetrofitUtil.getInstance().getShopService().getSelfDeliveryAddress().enqueue(new Callback<CallBackModel<SelfDeliveryAddressModel>>() {
            @Override
            public void onResponse(Call<CallBackModel<SelfDeliveryAddressModel>> call, Response<CallBackModel<SelfDeliveryAddressModel>> response) {
                new HttpResultHandleUtil<SelfDeliveryAddressModel>().handleResponse(callback, response);
            }
            @Override
            public void onFailure(Call<CallBackModel<SelfDeliveryAddressModel>> call, Throwable e) {
                HttpResultHandleUtil.handleErrorThrowable(callback, e);
            }
        });
    }

    /**
     * Saves the self-delivery address from paramsMap, and the reply is typed to
     * SelfDeliveryAddressModel, the same type the read above returns.
     */
    public static void saveSelfDeliveryAddress(Map<String, Object> paramsMap, final CallBack<CallBackModel<SelfDeliveryAddressModel>> callback) {
        RequestBody body = RetrofitUtil.getRequestBodyFromMap(paramsMap);
        RetrofitUtil.getInstance().getShopService().saveSelfDeliveryAddress(body).enqueue(new Callback<CallBackModel<SelfDeliveryAddressModel>>() {
            @Override
            public void onResponse(Call<CallBackModel<SelfDeliveryAddressModel>> call, Response<CallBackModel<SelfDeliveryAddressModel>> response) {
                new HttpResultHandleUtil<SelfDeliveryAddressModel>().handleResponse(callback, response);
            }
            @Override
            public void onFailure(Call<CallBackModel<SelfDeliveryAddressModel>> call, Throwable e) {
                HttpResultHandleUtil.handleErrorThrowable(callback, e);
            }
        });
    }


    /**
     * Lists CanChoseAddressModel entries with no arguments. It is separate from getAddressList,
     * which returns ReceivingAddressModel.
     */
    public static void getCanChoseAddressList(final CallBack<CallBackModel<List<CanChoseAddressModel>>> callback) {
        RetrofitUtil.getInstance().getShopService().getCanChoseAddressList().enqueue(new Callback<CallBackModel<List<CanChoseAddressModel>>>() {
            @Override
            public void onResponse(Call<CallBackModel<List<CanChoseAddressModel>>> call, Response<CallBackModel<List<CanChoseAddressModel>>> response) {
                new HttpResultHandleUtil<List<CanChoseAddressModel>>().handleResponse(callback, response);
            }
            @Override
            public void onFailure(Call<CallBackModel<List<CanChoseAddressModel>>> call, Throwable e) {
                HttpResultHandleUtil.handleErrorThrowable(callback, e);
            }
        });
    }

    /**
     * Lists StoreModel entries with no arguments and no paging.
     */
    public static void getStoreList(final CallBack<CallBackModel<List<StoreModel>>> callback) {
        RetrofitUtil.getInstance().getShopService().getStoreList().enqueue(new Callback<CallBackModel<List<StoreModel>>>() {
            @Override
            public void onResponse(Call<CallBackModel<List<StoreModel>>> call, Response<CallBackModel<List<StoreModel>>> response) {
                new HttpResultHandleUtil<List<StoreModel>>().handleResponse(callback, response);
            }
            @Override
            public void onFailure(Call<CallBackModel<List<StoreModel>>> call, Throwable e) {
                HttpResultHandleUtil.handleErrorThrowable(callback, e);
            }
        });
    }

    /**
     * Requests one page of goods types. pageNum and pageSize go to the service as given, so the
     * caller decides where paging starts and how large a page is.
     */
    public static void getGoodsTypeList(int pageNum, int pageSize, final CallBack<CallBackModel<GoodsTypePageModel>> callback) {
        RetrofitUtil.getInstance().getShopService().getGoodsTypeList(pageNum, pageSize).enqueue(new Callback<CallBackModel<GoodsTypePageModel>>() {
            @Override
            public void onResponse(Call<CallBackModel<GoodsTypePageModel>> call, Response<CallBackModel<GoodsTypePageModel>> response) {
                new HttpResultHandleUtil<GoodsTypePageModel>().handleResponse(callback, response);
            }
            @Override
            public void onFailure(Call<CallBackModel<GoodsTypePageModel>> call, Throwable e) {
                HttpResultHandleUtil.handleErrorThrowable(callback, e);
            }
        });
    }

    /**
     * The goods list takes its filters from a RequestBody built from paramsMap rather than from
     * typed arguments, so the keys sent are whatever the map holds.
     */
    public static void getGoodsList(Map<String, Object> paramsMap, final CallBack<CallBackModel<GoodsPageModel>> callback) {
        RequestBody body = RetrofitUtil.getRequestBodyFromMap(paramsMap);
        RetrofitUtil.getInstance().getShopService().getGoodsList(body).enqueue(new Callback<CallBackModel<GoodsPageModel>>() {
            @Override
            public void onResponse(Call<CallBackModel<GoodsPageModel>> call, Response<CallBackModel<GoodsPageModel>> response) {
                new HttpResultHandleUtil<GoodsPageModel>().handleResponse(callback, response);
            }
            @Override
            public void onFailure(Call<CallBackModel<GoodsPageModel>> call, Throwable e) {
                HttpResultHandleUtil.handleErrorThrowable(callback, e);
            }
        });
    }

    /**
     * Search shares the GoodsPageModel reply type and the map-to-body step with getGoodsList and
     * differs only in the service method it calls.
     */
    public static void getSearchGoodsList(Map<String, Object> paramsMap, final CallBack<CallBackModel<GoodsPageModel>> callback) {
        RequestBody body = RetrofitUtil.getRequestBodyFromMap(paramsMap);
        RetrofitUtil.getInstance().getShopService().getSearchGoodsList(body).enqueue(new Callback<CallBackModel<GoodsPageModel>>() {
            @Override
            public void onResponse(Call<CallBackModel<GoodsPageModel>> call, Response<CallBackModel<GoodsPageModel>> response) {
                new HttpResultHandleUtil<GoodsPageModel>().handleResponse(callback, response);
            }
            @Override
            public void onFailure(Call<CallBackModel<GoodsPageModel>> call, Throwable e) {
                HttpResultHandleUtil.handleErrorThrowable(callback, e);
            }
        });
    }

    /**
     * Fetches one goods detail; goodsId and storeId are forwarded to the service in that order.
     */
    public static void getGoodsDetail(long goodsId, long storeId, final CallBack<CallBackModel<GoodsDetailModel>> callback) {
        RetrofitUtil.getInstance().getShopService().getGoodsDetail(goodsId, storeId).enqueue(new Callback<CallBackModel<GoodsDetailModel>>() {
            @Override
            public void onResponse(Call<CallBackModel<GoodsDetailModel>> call, Response<CallBackModel<GoodsDetailModel>> response) {
                new HttpResultHandleUtil<GoodsDetailModel>().handleResponse(callback, response);
            }
            @Override
            public void onFailure(Call<CallBackModel<GoodsDetailModel>> call, Throwable e) {
                HttpResultHandleUtil.handleErrorThrowable(callback, e);
            }
        });
    }

    /**
     * Recommended goods for goodsId come back as a List<GoodsDetailModel>, reusing the detail
     * model type.
     */
    public static void getRecommendGoodsList(long goodsId, final CallBack<CallBackModel<List<GoodsDetailModel>>> callback) {
        RetrofitUtil.getInstance().getShopService().getRecommendGoodsList(goodsId).enqueue(new Callback<CallBackModel<List<GoodsDetailModel>>>() {
            @Override
            public void onResponse(Call<CallBackModel<List<GoodsDetailModel>>> call, Response<CallBackModel<List<GoodsDetailModel>>> response) {
                new HttpResultHandleUtil<List<GoodsDetailModel>>().handleResponse(callback, response);
            }
            @Override
            public void onFailure(Call<CallBackModel<List<GoodsDetailModel>>> call, Throwable e) {
                HttpResultHandleUtil.handleErrorThrowable(callback, e);
            }
        });
    }


    /**
     * Cart contents are requested per storeId and come back as a List<CartGoodsModel>.
     */
    public static void getCartGoodsList(long storeId, final CallBack<CallBackModel<List<CartGoodsModel>>> callback) {
        RetrofitUtil.getInstance().getShopService().getCartGoodsList(storeId).enqueue(new Callback<CallBackModel<List<CartGoodsModel>>>() {
            @Override
            public void onResponse(Call<CallBackModel<List<CartGoodsModel>>> call, Response<CallBackModel<List<CartGoodsModel>>> response) {
                new HttpResultHandleUtil<List<CartGoodsModel>>().handleResponse(callback, response);
            }
            @Override
            public void onFailure(Call<CallBackModel<List<CartGoodsModel>>> call, Throwable e) {
                HttpResultHandleUtil.handleErrorThrowable(callback, e);
            }
        });
    }

    /**
     * Adds goods to the cart from paramsMap through the shared map-to-body step, and the reply
     * payload is a String.
     */
    public static void addCart(Map<String, Object> paramsMap, final CallBack<CallBackModel<String>> callback) {
        RequestBody body = RetrofitUtil.getRequestBodyFromMap(paramsMap);
        RetrofitUtil.getInstance().getShopService().addCart(body).enqueue(new Callback<CallBackModel<String>>() {
            @Override
            public void onResponse(Call<CallBackModel<String>> call, Response<CallBackModel<String>> response) {
                new HttpResultHandleUtil<String>().handleResponse(callback, response);
            }
            @Override
            public void onFailure(Call<CallBackModel<String>> call, Throwable e) {
                HttpResultHandleUtil.handleErrorThrowable(callback, e);
            }
        });
    }

    /**
     * Clears the cart for storeId; unlike deleteCartGoods, no cart ids are sent.
     */
    public static void clearCart(long storeId, final CallBack<CallBackModel<String>> callback) {
        RetrofitUtil.getInstance().getShopService().clearCart(storeId).enqueue(new Callback<CallBackModel<String>>() {
            @Override
            public void onResponse(Call<CallBackModel<String>> call, Response<CallBackModel<String>> response) {
                new HttpResultHandleUtil<String>().handleResponse(callback, response);
            }
            @Override
            public void onFailure(Call<CallBackModel<String>> call, Throwable e) {
                HttpResultHandleUtil.handleErrorThrowable(callback, e);
            }
        });
    }

    /**
     * Removes the cart lines whose ids are in cartIdList within storeId; the list is handed to the
     * service as given.
     */
    public static void deleteCartGoods(long storeId, List<Long> cartIdList, final CallBack<CallBackModel<String>> callback) {
        RetrofitUtil.getInstance().getShopService().deleteCartGoods(storeId, cartIdList).enqueue(new Callback<CallBackModel<String>>() {
            @Override
            public void onResponse(Call<CallBackModel<String>> call, Response<CallBackModel<String>> response) {
                new HttpResultHandleUtil<String>().handleResponse(callback, response);
            }
            @Override
            public void onFailure(Call<CallBackModel<String>> call, Throwable e) {
                HttpResultHandleUtil.handleErrorThrowable(callback, e);
            }
        });
    }

    /**
     * Changes the count of one cart line; cartId, goodsId and the int quality are forwarded in
     * that order. No range check is made here, so zero or negative values reach the server as
     * given.
     */
    public static void changeCartGoodsQuantity(long cartId, long goodsId, int quality, final CallBack<CallBackModel<String>> callback) {
        RetrofitUtil.getInstance().getShopService().changeCartGoodsQuantity(cartId, goodsId, quality).enqueue(new Callback<CallBackModel<String>>() {
            @Override
            public void onResponse(Call<CallBackModel<String>> call, Response<CallBackModel<String>> response) {
                new HttpResultHandleUtil<String>().handleResponse(callback, response);
            }
            @Override
            public void onFailure(Call<CallBackModel<String>> call, Throwable e) {
                HttpResultHandleUtil.handleErrorThrowable(callback, e);
            }
        });
    }

    /**
     * Builds a confirm-order preview from storeId and the selected cartIdList, and the reply is a
     * ConfirmOrderModel.
     */
    public static void createConfirmOrder(long storeId, List<Long> cartIdList, final CallBack<CallBackModel<ConfirmOrderModel>> callback) {
        RetrofitUtil.getInstance().getShopService().createConfirmOrder(storeId, cartIdList).enqueue(new Callback<CallBackModel<ConfirmOrderModel>>() {
            @Override
            public void onResponse(Call<CallBackModel<ConfirmOrderModel>> call, Response<CallBackModel<ConfirmOrderModel>> response) {
                new HttpResultHandleUtil<ConfirmOrderModel>().handleResponse(callback, response);
            }
            @Override
            public void onFailure(Call<CallBackModel<ConfirmOrderModel>> call, Throwable e) {
                HttpResultHandleUtil.handleErrorThrowable(callback, e);
            }
        });
    }

    /**
     * Pages through orders for storeId, filtered by orderStatusList. pageNum, pageSize and the
     * status list are all forwarded unchanged.
     */
    public static void getOrderList(long storeId, int pageNum, int pageSize, List<Integer> orderStatusList, final CallBack<CallBackModel<OrderGoodsPageModel>> callback) {
        RetrofitUtil.getInstance().getShopService().getOrderList(storeId, pageNum, pageSize, orderStatusList).enqueue(new Callback<CallBackModel<OrderGoodsPageModel>>() {
            @Override
            public void onResponse(Call<CallBackModel<OrderGoodsPageModel>> call, Response<CallBackModel<OrderGoodsPageModel>> response) {
                new HttpResultHandleUtil<OrderGoodsPageModel>().handleResponse(callback, response);
            }
            @Override
            public void onFailure(Call<CallBackModel<OrderGoodsPageModel>> call, Throwable e) {
                HttpResultHandleUtil.handleErrorThrowable(callback, e);
            }
        });
    }

    /**
     * Looks up one order by storeId and the String orderNo, whereas the cancel and delete calls
     * below take a numeric orderId.
     */
    public static void getOrderDetail(long storeId, String orderNo, final CallBack<CallBackModel<OrderModel>> callback) {
        RetrofitUtil.getInstance().getShopService().getOrderDetail(storeId, orderNo).enqueue(new Callback<CallBackModel<OrderModel>>() {
            @Override
            public void onResponse(Call<CallBackModel<OrderModel>> call, Response<CallBackModel<OrderModel>> response) {
                new HttpResultHandleUtil<OrderModel>().handleResponse(callback, response);
            }
            @Override
            public void onFailure(Call<CallBackModel<OrderModel>> call, Throwable e) {
                HttpResultHandleUtil.handleErrorThrowable(callback, e);
            }
        });
    }

    /**
     * Unlike the other map-taking methods, createOrder builds its JSON body by hand so that
     * cartIds can be sent as a JSON array when the map holds it as a string.
     */
    public static void createOrder(Map<String, Object> paramsMap, final CallBack<CallBackModel<OrderModel>> callback) {
        // Declared before the try so the enqueue after the catch can reach it.
        RequestBody body = null;
        try {
            // StringUtil turns the map into JSON text, which is then reparsed below.
            String strParam = StringUtil.getJsonStrFromMap(paramsMap);
            // Parsing and reserialising with JSONObject gives compact text with no spaces after
            // colons or commas, which the literal replace patterns below depend on. With
            // "cartIds": "[1,2]" the first pattern would not match.
            JSONObject jsonObjParam = new JSONObject(strParam);
            String compact = jsonObjParam.toString();
            // If the map holds cartIds as the string "[1,2]", the text contains "cartIds":"[1,2]",
            // and this step drops the opening quote to give "cartIds":[1,2]" while leaving the
            // closing quote for the next step.
            String openQuoteDropped = compact.replace("\"cartIds\":\"", "\"cartIds\":");
            // Drops the closing quote after a bracket that is followed by a comma and another key.
            // This completes the example: {"cartIds":[1,2],"addressId":5}. The match covers any
            // ]"," in the text, not only the one after cartIds. A bracket followed by the closing
            // brace has its quote dropped as well, for when cartIds is the last key.
            String bodyJson = openQuoteDropped.replace("]\",\"", "],\"").replace("]\"}", "]}");
            // The rewritten text is sent with the BjcrConstants.JSON media type. OkHttp encodes it
            // with that type's charset, or with UTF-8 if the type names none.
            body = RequestBody.create(bodyJson, BjcrConstants.JSON);
        } catch (JSONException e) {
            // The exception is printed and not rethrown, so execution continues to the enqueue
            // below.
            e.printStackTrace();
        }
        // The order reply is an OrderModel, the same type that getOrderDetail returns.
        RetrofitUtil.getInstance().getShopService().createOrder(body).enqueue(new Callback<CallBackModel<OrderModel>>() {
            @Override
            public void onResponse(Call<CallBackModel<OrderModel>> call, Response<CallBackModel<OrderModel>> response) {
                new HttpResultHandleUtil<OrderModel>().handleResponse(callback, response);
            }
            @Override
            public void onFailure(Call<CallBackModel<OrderModel>> call, Throwable e) {
                HttpResultHandleUtil.handleErrorThrowable(callback, e);
            }
        });
    }


    /**
     * Cancels an order identified by storeId and a numeric orderId, and the reply payload is a
     * String.
     */
    public static void cancelOrder(long storeId, long orderId, final CallBack<CallBackModel<String>> callback) {
        RetrofitUtil.getInstance().getShopService().cancelOrder(storeId, orderId).enqueue(new Callback<CallBackModel<String>>() {
            @Override
            public void onResponse(Call<CallBackModel<String>> call, Response<CallBackModel<String>> response) {
                new HttpResultHandleUtil<String>().handleResponse(callback, response);
            }
            @Override
            public void onFailure(Call<CallBackModel<String>> call, Throwable e) {
                HttpResultHandleUtil.handleErrorThrowable(callback, e);
            }
        });
    }

    /**
     * Takes the same arguments and reply type as cancelOrder but calls the service's separate
     * time-out cancellation method.
     */
    public static void cancelTimeOutOrder(long storeId, long orderId, final CallBack<CallBackModel<String>> callback) {
        RetrofitUtil.getInstance().getShopService().cancelTimeOutOrder(storeId, orderId).enqueue(new Callback<CallBackModel<String>>() {
            @Override
            public void onResponse(Call<CallBackModel<String>> call, Response<CallBackModel<String>> response) {
                new HttpResultHandleUtil<String>().handleResponse(callback, response);
            }
            @Override
            public void onFailure(Call<CallBackModel<String>> call, Throwable e) {
                HttpResultHandleUtil.handleErrorThrowable(callback, e);
            }
        });
    }

    /**
     * Deletes an order with the same storeId, orderId and String-reply shape as the two cancel
     * calls above.
     */
    public static void deleteOrder(long storeId, long orderId, final CallBack<CallBackModel<String>> callback) {
        RetrofitUtil.getInstance().getShopService().deleteOrder(storeId, orderId).enqueue(new Callback<CallBackModel<String>>() {
            @Override
            public void onResponse(Call<CallBackModel<String>> call, Response<CallBackModel<String>> response) {
                new HttpResultHandleUtil<String>().handleResponse(callback, response);
            }
            @Override
            public void onFailure(Call<CallBackModel<String>> call, Throwable e) {
                HttpResultHandleUtil.handleErrorThrowable(callback, e);
            }
        });
    }

}
