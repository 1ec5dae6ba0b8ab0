/*
 * ShopData seeds the backend rows the shop tests share and provides two helpers for them. seed is
 * guarded by a static flag, so later calls in the same run add no duplicate rows. startedForResult
 * drains an activity's started-for-result queue until it meets an intent for the wanted class.
 * placeOrder chains three app requests: add to cart, list the cart, create the order. It waits on
 * each answer before the next call, because each step needs the previous result.
 */
package com.android.bjcr.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.android.bjcr.AppTestBase;
import com.android.bjcr.backend.BackendServer;

import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.OrderModel;
import com.android.bjcr.model.shop.CartGoodsModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.ShopHttp;

import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** The back-office rows the shop tests read: one store, two goods types, a plain and an attribute good. */
final class ShopData {

    /**
     * This matches the storeId of the seeded store and goods and the shopId of the delivery
     * address.
     */
    static final long STORE = 12;

    private static boolean seeded;

    private ShopData() {
    }

    static void seed() {
        // The first call seeds and sets the flag; later calls return at once.
        if (seeded) return;
        seeded = true;
        BackendServer.seed("stores", "{storeId:12,name:'一号店',address:'北京路1号'}");
        BackendServer.seed("goodsTypes", "[{id:'t1',name:'饮料'},{id:'t2',name:'零食'}]");
        // Good 101 costs 2.5 in type t1, and good 102 costs 6 in type t2.
        BackendServer.seed("goods", "[{id:101,storeId:12,name:'矿泉水',parent_id:'t1',parent_name:'饮料',price_retailprice:2.5},"
                + "{id:102,storeId:12,name:'薯片',parent_id:'t2',parent_name:'零食',price_retailprice:6}]");
        // The one delivery address seeded for store 12; the address screen's community picker
        // lists it.
        BackendServer.seed("shopDeliveryAddrs", "{shopId:12,province:'北京市',city:'北京市',housingEstate:'幸福小区'}");
    }

    /** The next screen started for a result of that class (the list is app-wide, so earlier ones are passed over). */
    static ShadowActivity.IntentForResult startedForResult(Activity from, Class<?> type) {
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        AppTestBase.waitFor(() -> {
            ShadowActivity.IntentForResult next;
            // Each poll takes intents off the queue until a match turns up or the queue is empty.
            // Non-matching intents are consumed, and later ones stay queued for the caller.
            while (found[0] == null && (next = shadowOf(from).getNextStartedActivityForResult()) != null) {
                if (next.intent.getComponent().getClassName().equals(type.getName())) found[0] = next;
            }
            // With no match yet the condition is false and the next poll keeps draining; intents
            // already read are not seen again.
            return found[0] != null;
        });
        return found[0];
    }

    /** An unpaid self-pickup order of one good, placed through the app's own requests (cart, then order). */
    static OrderModel placeOrder(long goodsId, String name, double price) {
        Map<String, Object> cart = new HashMap<>();
        cart.put("shopId", STORE);
        cart.put("productId", goodsId);
        cart.put("productName", name);
        cart.put("price", price);
        cart.put("quantity", 1);
        AtomicReference<Object> added = new AtomicReference<>();
        ShopHttp.addCart(cart, new CallBack<CallBackModel<String>>() {
            @Override
            public void onSuccess(CallBackModel<String> result, String message) {
                // The add-cart answer's message is what the wait below checks, so the next request
                // starts only after the add is done.
                added.set(message);
            }
        });
        AppTestBase.waitFor(() -> added.get() != null);
        AtomicReference<List<CartGoodsModel>> rows = new AtomicReference<>();
        ShopHttp.getCartGoodsList(STORE, new CallBack<CallBackModel<List<CartGoodsModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<CartGoodsModel>> result, String message) {
                rows.set(result.getData());
            }
        });
        AppTestBase.waitFor(() -> rows.get() != null);
        List<Long> ids = new ArrayList<>();
        // Every row in the user's cart goes into the order, not only the good just added.
        for (CartGoodsModel row : rows.get()) ids.add(row.getId());
        Map<String, Object> order = new HashMap<>();
        order.put("orderType", 1);
        order.put("cartIds", ids);
        order.put("shopId", STORE);
        // These fields, with the consignee and mobile below, make up the self-pickup order the doc
        // comment describes.
        order.put("deliveryType", 2);
        order.put("consignee", "李四");
        order.put("mobile", "13800001203");
        order.put("payType", 2);
        AtomicReference<OrderModel> placed = new AtomicReference<>();
        ShopHttp.createOrder(order, new CallBack<CallBackModel<OrderModel>>() {
            @Override
            public void onSuccess(CallBackModel<OrderModel> result, String message) {
                placed.set(result.getData());
            }
        });
        AppTestBase.waitFor(() -> placed.get() != null);
        // The created order as the server returned it, with the order number tests use to open its
        // detail.
        return placed.get();
    }
}
