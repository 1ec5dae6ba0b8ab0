// Stand-in for the app's cloud API, not served here: ShopService (store, goods, cart, orders, addresses).
package com.android.bjcr.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Seeded: stores (StoreModel: storeId, name, ...), goodsTypes (GoodsTypeModel: id, name, storeId), goods
 * (GoodsDetailModel fields plus storeId and, for the recommended ones, recommend true), shopDeliveryAddrs
 * (CanChoseAddressModel). The app itself changes carts (CartGoodsModel), shopOrders (OrderModel: orderStatus 0
 * unpaid, 1 paid, 9 cancelled), addresses (ReceivingAddressModel) and selfDelivery (SelfDeliveryAddressModel).
 */
final class ShopHandler extends BaseHandler {

    ShopHandler(Store store, Map<String, Route> routes) {
        super(store, routes);
        on("v1/user/market/store/getStoreList", r -> ok(arr(store.t("stores"))));
        on("v1/user/market/goods/materialGroupList", this::types);
        on("v1/user/market/goods/queryMaterialListById", r -> goodsPage(r, "parentId", r.s("parentId"), r.i("pagesize")));
        on("v1/user/market/goods/queryMaterialList", r -> goodsPage(r, "name", r.s("materialName"), r.i("pageSize")));
        on("v1/user/market/goods/queryMaterialDetail", r -> ok(store.byId("goods", r.l("id"))));
        on("v1/user/market/goods/queryRecommendGoodsList", this::recommend);
        on("v1/user/market/cart/add", this::addCart);
        on("v1/user/market/cart/list", r -> ok(arr(cart(r, r.l("shopId")))));
        on("v1/user/market/update/quantity", this::quantity);
        on("v1/user/market/cart/delete", this::deleteCart);
        on("v1/user/market/cart/clear", this::clearCart);
        on("v1/user/market/order/confirmOrder", this::confirm);
        on("v1/user/market/order/generateOrder", this::createOrder);
        on("v1/user/market/order/list", this::orders);
        on("v1/user/market/order/detail", this::orderDetail);
        on("v1/user/market/order/cancelUserOrder", this::cancelOrder);
        on("v1/user/market/order/cancelTimeOutOrder", this::cancelOrder);
        on("v1/user/market/order/delete", this::deleteOrder);
        on("v1/user/market/addr/list", r -> ok(arr(store.where("addresses", "userId", myId(r)))));
        on("v1/user/market/addr/detail", r -> ok(address(r, r.l("id"))));
        on("v1/user/market/addr/saveOrUpdate", this::saveAddress);
        on("v1/user/market/addr/delete", r -> {
            store.t("addresses").remove(address(r, r.l("id")));
            return ok();
        });
        on("v1/user/market/addr/getShopDeliveryAddr", r -> ok(arr(store.t("shopDeliveryAddrs"))));
        on("v1/user/market/addr/getSelfDeliveryAddr", r -> ok(store.find("selfDelivery", "userId", myId(r))));
        on("v1/user/market/addr/saveSelfDeliveryAddr", this::saveSelf);
    }

    // ---- goods ----

    /** ?page&pageSize -> GoodsTypePageModel {totalpage, curpagesize, count, page, rows}. */
    private Object types(Req r) {
        List<JsonObject> all = store.t("goodsTypes");
        int size = r.i("pageSize");
        List<JsonObject> rows = page(all, r.i("page"), size);
        return ok(obj("totalpage", totalPage(all.size(), size), "curpagesize", rows.size(), "count", all.size(),
                "page", Math.max(1, r.i("page")), "rows", arr(rows)));
    }

    /** The store's goods whose parent_id equals (or name contains) the value -> GoodsPageModel {data, totalPage, pageNum}. */
    private Object goodsPage(Req r, String key, String value, int size) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject g : store.where("goods", "storeId", r.l("storeId"))) {
            boolean match = "name".equals(key)
                    ? value == null || String.valueOf(s(g, "name")).contains(value)
                    : Store.same(g.get("parent_id"), value);
            if (match) all.add(g);
        }
        int pageNum = Math.max(1, r.i("page"));
        return ok(obj("data", arr(page(all, pageNum, size)), "totalPage", totalPage(all.size(), size), "pageNum", pageNum));
    }

    private Object recommend(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject g : store.where("goods", "storeId", r.l("shopId"))) {
            if (g.has("recommend") && g.get("recommend").getAsBoolean()) out.add(g);
        }
        return ok(out);
    }

    // ---- cart ----

    private List<JsonObject> cart(Req r, long shopId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.where("carts", "userId", myId(r))) {
            if (l(c, "shopId") == shopId) out.add(c);
        }
        return out;
    }

    /** Same product and sku already in the cart: the quantity grows; else a new cart row. */
    private Object addCart(Req r) {
        long shopId = r.l("shopId");
        for (JsonObject c : cart(r, shopId)) {
            if (l(c, "productId") == r.l("productId") && l(c, "skuId") == r.l("skuId")) {
                c.addProperty("quantity", i(c, "quantity") + r.i("quantity"));
                return ok();
            }
        }
        JsonObject c = obj("userId", myId(r), "shopId", shopId, "skuId", r.l("skuId"));
        copy(r, c, "productId", "quantity", "price", "productName", "productPic", "productAttr", "productCategoryId",
                "saleunitId", "auxpropId");
        c.addProperty("priceStr", String.format(java.util.Locale.US, "%.2f", d(c, "price")));
        store.add("carts", c);
        return ok();
    }

    private JsonObject cartRow(Req r, long id) {
        JsonObject c = store.byId("carts", id);
        if (c == null || l(c, "userId") != myId(r)) throw new Refused(fail("购物车商品不存在"));
        return c;
    }

    /** ?shopId&id (cart row)&quantity; 0 removes the row. */
    private Object quantity(Req r) {
        JsonObject c = cartRow(r, r.l("id"));
        if (r.i("quantity") <= 0) {
            store.t("carts").remove(c);
        } else {
            c.addProperty("quantity", r.i("quantity"));
        }
        return ok();
    }

    private Object deleteCart(Req r) {
        for (String id : r.all("ids")) {
            store.t("carts").remove(cartRow(r, Long.parseLong(id)));
        }
        return ok();
    }

    private Object clearCart(Req r) {
        store.t("carts").removeAll(cart(r, r.l("shopId")));
        return ok();
    }

    // ---- orders ----

    private List<JsonObject> cartRows(Req r, List<String> ids) {
        List<JsonObject> rows = new ArrayList<>();
        for (String id : ids) rows.add(cartRow(r, Long.parseLong(id)));
        if (rows.isEmpty()) throw new Refused(fail("请选择商品"));
        return rows;
    }

    private static double sum(List<JsonObject> rows) {
        double total = 0;
        for (JsonObject c : rows) total += d(c, "price") * i(c, "quantity");
        return Math.round(total * 100) / 100.0;
    }

    /** ?shopId&cartIds -> ConfirmOrderModel {calcAmount, marketCartList, marketShippingAddressList}. */
    private Object confirm(Req r) {
        List<JsonObject> rows = cartRows(r, r.all("cartIds"));
        double total = sum(rows);
        JsonObject calc = obj("freightAmount", 0, "packAmount", 0, "selfPickAmount", 0, "payAmount", total, "totalAmount", total);
        return ok(obj("calcAmount", calc, "marketCartList", arr(rows), "marketShippingAddressList", arr(store.where("addresses", "userId", myId(r)))));
    }

    private static String money(double v) {
        return String.format(java.util.Locale.US, "%.2f", v);
    }

    /** The body ConfirmOrderActivity builds; the cart rows become the order's items and leave the cart. */
    private Object createOrder(Req r) {
        long userId = myId(r);
        List<JsonObject> rows = cartRows(r, r.all("cartIds"));
        JsonArray items = new JsonArray();
        for (JsonObject c : rows) {
            items.add(obj("productId", l(c, "productId"), "productName", s(c, "productName"), "productPic", s(c, "productPic"),
                    "productAttr", s(c, "productAttr"), "productPrice", d(c, "price"), "productQuantity", i(c, "quantity")));
        }
        double goods = sum(rows);
        double freight = r.has("freightAmount") ? Double.parseDouble(r.s("freightAmount")) : 0;
        double pack = r.has("packAmount") ? Double.parseDouble(r.s("packAmount")) : 0;
        double pay = Math.round((goods + freight + pack) * 100) / 100.0;
        long now = System.currentTimeMillis();
        JsonObject order = obj("userId", userId, "orderSn", "S" + now + store.id(), "orderStatus", 0, "orderItemList", items,
                "totalAmount", goods, "payAmount", pay, "payAmountStr", money(pay), "freightAmount", freight,
                "freightAmountStr", money(freight), "packAmount", pack, "packAmountStr", money(pack), "couponAmount", 0,
                "couponAmountStr", money(0), "createTime", now);
        copy(r, order, "shopId", "orderType", "deliveryType", "consignee", "gender", "mobile", "selfDeliveryTime", "province",
                "city", "district", "housingEstate", "detailedAddress", "deliveryTime", "payType", "note");
        store.add("shopOrders", order);
        store.t("carts").removeAll(rows);
        return ok(order);
    }

    private JsonObject order(Req r, String key, Object value) {
        JsonObject o = store.find("shopOrders", key, value);
        if (o == null || l(o, "userId") != myId(r)) throw new Refused(fail("订单不存在"));
        return o;
    }

    /** ?shopId&pageNum&pageSize&status (repeated; negative = all) -> OrderGoodsPageModel {data, total, totalPage}, newest first. */
    private Object orders(Req r) {
        List<String> status = r.all("status");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject o : store.where("shopOrders", "userId", myId(r))) {
            if (l(o, "shopId") != r.l("shopId")) continue;
            boolean any = status.isEmpty();
            for (String st : status) {
                if (Integer.parseInt(st) < 0 || Integer.parseInt(st) == i(o, "orderStatus")) any = true;
            }
            if (any) all.add(0, o);
        }
        int size = r.i("pageSize");
        return ok(obj("data", arr(page(all, r.i("pageNum"), size)), "total", all.size(), "totalPage", totalPage(all.size(), size)));
    }

    private Object orderDetail(Req r) {
        return ok(order(r, "orderSn", r.s("orderNo")));
    }

    /** The pay notice of an unpaid order: it waits to be taken by the shop (orderStatus 1). */
    static void paid(Store store, String orderSn) {
        JsonObject o = store.find("shopOrders", "orderSn", orderSn);
        if (o == null || o.get("orderStatus").getAsInt() != 0) return;
        o.addProperty("orderStatus", 1);
    }

    private Object cancelOrder(Req r) {
        JsonObject o = order(r, "id", r.l("orderId"));
        if (i(o, "orderStatus") != 0) return fail("订单不能取消");
        o.addProperty("orderStatus", 9);
        return ok();
    }

    private Object deleteOrder(Req r) {
        store.t("shopOrders").remove(order(r, "id", r.l("orderId")));
        return ok();
    }

    // ---- addresses ----

    private JsonObject address(Req r, long id) {
        JsonObject a = store.byId("addresses", id);
        if (a == null || l(a, "userId") != myId(r)) throw new Refused(fail("地址不存在"));
        return a;
    }

    /** id -1 (or none) adds; isDefault 1 clears the user's other defaults. */
    private Object saveAddress(Req r) {
        long userId = myId(r);
        JsonObject a = r.l("id") > 0 ? address(r, r.l("id")) : store.add("addresses", obj("userId", userId));
        copy(r, a, "shopId", "consignee", "gender", "mobile", "province", "city", "district", "housingEstate",
                "detailedAddress", "tag", "isDefault");
        if (i(a, "isDefault") == 1) {
            for (JsonObject other : store.where("addresses", "userId", userId)) {
                if (other != a) other.addProperty("isDefault", 0);
            }
        }
        return ok(a);
    }

    private Object saveSelf(Req r) {
        long userId = myId(r);
        JsonObject a = store.find("selfDelivery", "userId", userId);
        if (a == null) a = store.add("selfDelivery", obj("userId", userId));
        copy(r, a, "consignee", "gender", "mobile");
        return ok(a);
    }
}
