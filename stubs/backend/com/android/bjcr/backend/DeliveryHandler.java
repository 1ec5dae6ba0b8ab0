// Stand-in for the app's cloud API, not served here: DeliveryService (information delivery to community screens).
package com.android.bjcr.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * deliveryThemes (DeliveryThemeModel plus communityId) and deliveryDevices (DeliveryDeviceModel plus communityId,
 * type square|elevator|accessControl|streetLamp) are seeded. Bills (DeliveryInfoModel) are made here:
 * payStatus 0 unpaid / 1 paid / 2 refunded, auditState 0 waiting / 3 cancelled.
 */
final class DeliveryHandler extends BaseHandler {

    private static final String[] DEVICE_TYPES = {"square", "elevator", "accessControl", "streetLamp"};

    DeliveryHandler(Store store, Map<String, Route> routes) {
        super(store, routes);
        on("v1/user/community/release/template/detail", r -> ok(arr(store.where("deliveryThemes", "communityId", r.l("communityId")))));
        on("v1/user/community/release/getPlayDevices", this::devices);
        on("v1/user/community/release/material/upload", this::upload);
        on("v1/user/community/release/bill/order/create", this::create);
        on("v1/user/community/release/bill/pageList", this::list);
        on("v1/user/community/release/bill/detail", r -> ok(bill(r, r.l("billId"))));
        on("v1/user/community/release/bill/cancel", this::cancel);
        on("v1/user/community/release/bill/pay/complete", this::payZero);
    }

    private Object devices(Req r) {
        JsonObject all = new JsonObject();
        for (String type : DEVICE_TYPES) all.add(type, new JsonArray());
        for (JsonObject d : store.where("deliveryDevices", "communityId", r.l("communityId"))) {
            JsonArray list = all.getAsJsonArray(s(d, "type"));
            if (list != null) list.add(d);
        }
        return ok(all);
    }

    /** Keeps the material (DeliveryMaterialModel fields) and answers it with its id. */
    private Object upload(Req r) {
        JsonObject m = r.body.deepCopy();
        m.addProperty("userId", myId(r));
        m.remove("id");
        store.add("deliveryMaterials", m);
        return ok(m);
    }

    /** The body is the DeliveryInfoModel the app filled; answers the new orderSn. */
    private Object create(Req r) {
        long userId = myId(r);
        JsonObject bill = obj("userId", userId, "orderSn", "D" + System.currentTimeMillis() + store.id(), "payStatus", 0,
                "auditState", 0, "createTime", now(), "updateTime", now());
        copy(r, bill, "communityId", "templateId", "billType", "startTime", "endTime", "totalAmount", "payAmount",
                "contactName", "contactPhone", "contactAddress", "regions", "devices");
        for (String k : new String[]{"regions", "devices"}) {
            if (bill.has(k) && bill.get(k).isJsonPrimitive()) {
                bill.add(k, com.google.gson.JsonParser.parseString(bill.get(k).getAsString()));
            }
        }
        JsonObject theme = store.byId("deliveryThemes", l(bill, "templateId"));
        bill.add("templateName", theme == null ? null : theme.get("name"));
        store.add("deliveryBills", bill);
        return ok(s(bill, "orderSn"));
    }

    private JsonObject bill(Req r, long id) {
        JsonObject b = store.byId("deliveryBills", id);
        if (b == null || l(b, "userId") != myId(r)) throw new Refused(fail("订单不存在"));
        return b;
    }

    /**
     * {communityId, auditState (the order tab: 0 all, 1 in progress = still waiting for audit, 2 done = audited or
     * cancelled), pageNum, pageSize} -> {hasNextPage, total, list}, newest first.
     */
    private Object list(Req r) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject b : store.where("deliveryBills", "userId", myId(r))) {
            if (l(b, "communityId") != r.l("communityId")) continue;
            if (r.i("auditState") == 1 && i(b, "auditState") != 0) continue;
            if (r.i("auditState") == 2 && i(b, "auditState") == 0) continue;
            all.add(0, b);
        }
        int pageNum = Math.max(1, r.i("pageNum"));
        int size = r.i("pageSize");
        return ok(obj("hasNextPage", size > 0 && pageNum * size < all.size(), "total", all.size(), "list", arr(page(all, pageNum, size))));
    }

    /** Cancels a bill still waiting for audit; a paid one is refunded. */
    private Object cancel(Req r) {
        JsonObject b = bill(r, r.l("billId"));
        if (i(b, "auditState") != 0) return fail("订单不能取消");
        b.addProperty("auditState", 3);
        if (i(b, "payStatus") == 1) b.addProperty("payStatus", 2);
        b.addProperty("updateTime", now());
        return ok(true);
    }

    /** The pay notice of a bill. */
    static void paid(Store store, String orderSn) {
        JsonObject b = store.find("deliveryBills", "orderSn", orderSn);
        if (b == null) return;
        b.addProperty("payStatus", 1);
        b.addProperty("payTime", now());
    }

    /** Completes a bill whose amount is 0. */
    private Object payZero(Req r) {
        JsonObject b = store.find("deliveryBills", "orderSn", r.s("orderSn"));
        if (b == null || l(b, "userId") != myId(r)) return fail("订单不存在");
        if (d(b, "payAmount") != 0) return fail("订单金额不为0");
        b.addProperty("payStatus", 1);
        b.addProperty("payTime", now());
        return ok(true);
    }
}
