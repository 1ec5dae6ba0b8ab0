// Stand-in for the app's cloud API, not served here: WashCarService (self-service car wash).
package com.android.bjcr.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * washStations (WashCarStationModel plus comId) are seeded. Orders (WashingCarModel) are made here:
 * status 0 created, 2 washing, 3 finished, 9 cancelled; "paid" turns true only when the payment side reports it
 * (CommonHandler's pay notice), which no app call does (the pay SDK stand-in answers cancelled).
 */
final class WashCarHandler extends BaseHandler {

    WashCarHandler(Store store, Map<String, Route> routes) {
        super(store, routes);
        on("v1/user/carWash/getCarWashDeviceList", this::stations);
        on("v1/user/carWash/getCarWashDeviceDetail", r -> ok(store.find("washStations", "code", r.s("code"))));
        on("v1/user/carWash/checkCreateOrder", this::create);
        on("v1/user/carWash/checkUserHave", this::ongoing);
        on("v1/user/carWash/checkDeviceStatus", this::deviceStatus);
        on("v1/user/carWash/startDevice", r -> start(r, false));
        on("v1/user/carWash/againDevice", r -> start(r, true));
        on("v1/user/carWash/stopDevice", this::stop);
        on("v1/user/carWash/cancelOrder", this::cancel);
    }

    /** {comId (-1: every community, as WashCarActivity sends), pageNum, pageSize, str (code or title part)} -> WashCarStationPageModel {list}. */
    private Object stations(Req r) {
        String str = r.s("str");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject st : r.l("comId") < 0 ? store.t("washStations") : store.where("washStations", "comId", r.l("comId"))) {
            if (str == null || str.isEmpty() || String.valueOf(s(st, "code")).contains(str) || String.valueOf(s(st, "title")).contains(str)) {
                out.add(st);
            }
        }
        return ok(obj("list", arr(page(out, r.i("pageNum"), r.i("pageSize")))));
    }

    /** {code, title, totalAmount, userId}: the amount is the station's unit price. */
    private Object create(Req r) {
        long userId = myId(r);
        JsonObject st = store.find("washStations", "code", r.s("code"));
        if (st == null) return fail("设备不存在");
        JsonObject order = obj("userId", userId, "code", r.s("code"), "comId", st.get("comId"), "brand", i(st, "brand"),
                "status", 0, "paid", false, "orderSn", "W" + System.currentTimeMillis() + store.id(),
                "totalAmount", d(st, "unitPrice"), "subject", s(st, "title"), "customerPhone", s(st, "customerPhone"));
        store.add("washOrders", order);
        return ok(order);
    }

    private JsonObject order(Req r) {
        JsonObject o = store.find("washOrders", "orderSn", r.s("orderSn"));
        if (o == null || l(o, "userId") != myId(r)) throw new Refused(fail("订单不存在"));
        return o;
    }

    /** The user's paid order that is not finished or cancelled, or null. */
    private Object ongoing(Req r) {
        for (JsonObject o : store.where("washOrders", "userId", myId(r))) {
            if (o.get("paid").getAsBoolean() && i(o, "status") < 3) return ok(o);
        }
        return ok(null);
    }

    /** WashingCarStatusModel: status 2 washing, 3 finished; before that 1 once the order is paid, else 0. */
    private Object deviceStatus(Req r) {
        JsonObject o = order(r);
        int status = i(o, "status") == 2 || i(o, "status") == 3 ? i(o, "status") : o.get("paid").getAsBoolean() ? 1 : 0;
        return ok(obj("brand", i(o, "brand"), "status", status, "customerPhone", s(o, "customerPhone")));
    }

    /** The pay side reports the order paid (CommonHandler's pay notice). */
    static void paid(Store store, String orderSn) {
        JsonObject o = store.find("washOrders", "orderSn", orderSn);
        if (o != null) o.addProperty("paid", true);
    }

    private Object start(Req r, boolean again) {
        JsonObject o = order(r);
        if (!o.get("paid").getAsBoolean()) return fail("订单未支付");
        if (i(o, "status") >= 3 || (again && i(o, "status") != 2)) return fail("订单状态不对");
        o.addProperty("status", 2);
        return ok(true);
    }

    private Object stop(Req r) {
        JsonObject o = order(r);
        if (i(o, "status") != 2) return fail("设备未在洗车");
        o.addProperty("status", 3);
        return ok(true);
    }

    private Object cancel(Req r) {
        JsonObject o = order(r);
        if (i(o, "status") >= 2) return fail("订单不能取消");
        o.addProperty("status", 9);
        return ok(true);
    }
}
