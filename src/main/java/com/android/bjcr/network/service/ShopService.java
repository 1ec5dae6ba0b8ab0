/*
 * Declares Retrofit endpoints for the market: self-pickup and delivery addresses, stores, goods
 * categories and search, the cart, and orders from confirmation through cancel and delete. Cart,
 * order, goods-detail and recommendation calls carry a shopId query naming the store.
 * createConfirmOrder takes the ids of chosen cart entries and returns a ConfirmOrderModel, while
 * createOrder posts a body built by the caller and returns an OrderModel. getOrderDetail looks an
 * order up by an orderNo string, while cancel and delete take a numeric orderId. Paging keys
 * differ: getGoodsTypeList sends page, and getOrderList sends pageNum, both with pageSize.
 */
package com.android.bjcr.network.service;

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

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ShopService {

    /**
     * 获取自提点地址
     */
    @POST("v1/user/market/addr/getSelfDeliveryAddr")
    Call<CallBackModel<SelfDeliveryAddressModel>> getSelfDeliveryAddress();

    /**
     * 保存自提点地址
     */
    @POST("v1/user/market/addr/saveSelfDeliveryAddr")
    Call<CallBackModel<SelfDeliveryAddressModel>> saveSelfDeliveryAddress(@Body RequestBody body);

    /**
     * 新增或修改收货地址
     */
    @POST("v1/user/market/addr/saveOrUpdate")
    Call<CallBackModel<ReceivingAddressModel>> saveOrUpdateAddress(@Body RequestBody body);

    /**
     * 获取所有收货地址
     */
    @POST("v1/user/market/addr/list")
    Call<CallBackModel<List<ReceivingAddressModel>>> getAddressList();

    /**
     * 获取可选地址
     */
    @GET("v1/user/market/addr/getShopDeliveryAddr")
    Call<CallBackModel<List<CanChoseAddressModel>>> getCanChoseAddressList();

    /**
     * 根据id查询收货地址详情
     */
    @POST("v1/user/market/addr/detail")
    Call<CallBackModel<ReceivingAddressModel>> getAddressDetail(@Query("id") long id);

    /**
     * 根据id删除收货地址
     */
    @POST("v1/user/market/addr/delete")
    Call<CallBackModel<String>> deleteAddress(@Query("id") long id);

    /**
     * 获取所有门店
     */
    @POST("v1/user/market/store/getStoreList")
    Call<CallBackModel<List<StoreModel>>> getStoreList();

    /**
     * 获取商品分类列表
     */
    @POST("v1/user/market/goods/materialGroupList")
    Call<CallBackModel<GoodsTypePageModel>> getGoodsTypeList(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 分组商品列表
     */
    @POST("v1/user/market/goods/queryMaterialListById")
    Call<CallBackModel<GoodsPageModel>> getGoodsList(@Body RequestBody body);

    /**
     * 搜索商品列表
     */
    @POST("v1/user/market/goods/queryMaterialList")
    Call<CallBackModel<GoodsPageModel>> getSearchGoodsList(@Body RequestBody body);

    /**
     * 商品详情
     *
     * @param shopId 门店id
     */
    @POST("v1/user/market/goods/queryMaterialDetail")
    Call<CallBackModel<GoodsDetailModel>> getGoodsDetail(@Query("shopId") long shopId, @Query("id") long id);

    /**
     * 新增购物车
     */
    @POST("v1/user/market/cart/add")
    Call<CallBackModel<String>> addCart(@Body RequestBody body);

    /**
     * 删除购物车的商品
     */
    @POST("v1/user/market/cart/delete")
    Call<CallBackModel<String>> deleteCartGoods(@Query("shopId") long shopId, @Query("ids") List<Long> ids);

    /**
     * 清空购物车
     */
    @POST("v1/user/market/cart/clear")
    Call<CallBackModel<String>> clearCart(@Query("shopId") long shopId);

    /**
     * 获取购物车
     */
    @POST("v1/user/market/cart/list")
    Call<CallBackModel<List<CartGoodsModel>>> getCartGoodsList(@Query("shopId") long shopId);

    /**
     * 修改购物车商品
     */
    @GET("v1/user/market/update/quantity")
    Call<CallBackModel<String>> changeCartGoodsQuantity(@Query("shopId") long shopId, @Query("id") long goodsId, @Query("quantity") int quantity);

    /**
     * 创建订单详情
     */
    @POST("v1/user/market/order/confirmOrder")
    Call<CallBackModel<ConfirmOrderModel>> createConfirmOrder(@Query("shopId") long shopId, @Query("cartIds") List<Long> cartIds);

    /**
     * 创建订单
     */
    @POST("v1/user/market/order/generateOrder")
    Call<CallBackModel<OrderModel>> createOrder(@Body RequestBody body);

    /**
     * 获取订单列表
     */
    @POST("v1/user/market/order/list")
    Call<CallBackModel<OrderGoodsPageModel>> getOrderList(@Query("shopId") long shopId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("status") List<Integer> status);

    /**
     * 获取订单详情
     */
    @POST("v1/user/market/order/detail")
    Call<CallBackModel<OrderModel>> getOrderDetail(@Query("shopId") long shopId, @Query("orderNo") String id);

    /**
     * 取消订单
     */
    @POST("v1/user/market/order/cancelUserOrder")
    Call<CallBackModel<String>> cancelOrder(@Query("shopId") long shopId, @Query("orderId") long id);

    /**
     * 取消超时订单
     */
    @POST("v1/user/market/order/cancelTimeOutOrder")
    Call<CallBackModel<String>> cancelTimeOutOrder(@Query("shopId") long shopId, @Query("orderId") long id);

    /**
     * 删除订单
     */
    @POST("v1/user/market/order/delete")
    Call<CallBackModel<String>> deleteOrder(@Query("shopId") long shopId, @Query("orderId") long id);

    /**
     * 获取为你推荐商品列表
     */
    @POST("v1/user/market/goods/queryRecommendGoodsList")
    Call<CallBackModel<List<GoodsDetailModel>>> getRecommendGoodsList(@Query("shopId") long shopId);


}
