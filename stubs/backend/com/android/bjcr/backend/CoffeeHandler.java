// Stand-in for the app's cloud API, not served here: the coffee shop calls of CoffeeHttp (raw OkHttp).
// The store list is a CallBackModel; the per-store calls ({url}order/list, ...) answer SimpleCallBackModel
// {code int (200 ok, 406 logged out), message, data}.
package com.android.bjcr.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * coffeeStores (CoffeeStoreModel: shopId, name, address, time, url) and coffeeOrders (CoffeeOrderModel plus shopId,
 * userId; status 4 cancelled) are seeded, since orders are placed in the store's web page. A store without url is
 * served under coffee/{shopId}/.
 */
final class CoffeeHandler extends BaseHandler {

    CoffeeHandler(Store store, Map<String, Route> routes) {
        super(store, routes);
        on("v1/user/shop", this::stores);
        on("coffee/*/order/list", this::orders);
        on("coffee/*/order/cancelUserOrder", this::cancel);
        on("coffee/*/order/deleteOrder", this::delete);
        on("coffee/*/order/evaluate", this::evaluate);
        on("coffee/*/cart/add", this::addCart);
    }

    static JsonObject simple(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    private Object stores(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject s : store.t("coffeeStores")) {
            JsonObject o = s.deepCopy();
            if (!o.has("url")) o.addProperty("url", store.baseUrl + "coffee/" + s(o, "shopId") + "/");
            out.add(o);
        }
        return ok(out);
    }

    /** The caller's user id; a missing or stale token answers the 406 forced-logout envelope. */
    private long user(Req r) {
        Long id = store.tokens.get(r.token);
        if (id == null || store.byId("users", id) == null) throw new Refused(simple(406, "登录已失效，请重新登录", null));
        return id;
    }

    private List<JsonObject> mine(Req r) {
        long userId = user(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.where("coffeeOrders", "shopId", r.rest)) {
            if (l(o, "userId") == userId) out.add(0, o);
        }
        return out;
    }

    /** ?pageNum&pageSize&status (negative = all) -> CoffeeOrderGoodsPageModel {list, total, totalPage}. */
    private Object orders(Req r) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject o : mine(r)) {
            if (r.i("status") < 0 || i(o, "status") == r.i("status")) all.add(o);
        }
        int size = r.i("pageSize");
        return simple(200, "success", obj("list", arr(page(all, r.i("pageNum"), size)), "total", all.size(),
                "totalPage", totalPage(all.size(), size)));
    }

    private JsonObject order(Req r, String key, Object value) {
        for (JsonObject o : mine(r)) {
            if (Store.same(o.get(key), value)) return o;
        }
        throw new Refused(simple(500, "订单不存在", null));
    }

    private Object cancel(Req r) {
        JsonObject o = order(r, "id", r.l("orderId"));
        if (i(o, "status") >= 3) return simple(500, "订单不能取消", null);
        o.addProperty("status", 4);
        return simple(200, "success", null);
    }

    private Object delete(Req r) {
        store.t("coffeeOrders").remove(order(r, "id", r.l("orderId")));
        return simple(200, "success", null);
    }

    /** {shopId, orderId, orderSn, star, content}. */
    private Object evaluate(Req r) {
        JsonObject o = order(r, "id", r.l("orderId"));
        o.addProperty("isEvaluate", 1);
        copy(r, o, "star", "content");
        return simple(200, "success", null);
    }

    /** Buy again: the item goes to the caller's cart of that store. */
    private Object addCart(Req r) {
        JsonObject c = r.body.deepCopy();
        c.addProperty("userId", user(r));
        c.addProperty("shopId", r.rest);
        c.remove("id");
        store.add("coffeeCarts", c);
        return simple(200, "success", null);
    }
}
