// Stand-in for the app's cloud API, not served here: CommonService (feedback, upload, app version, privacy, time, pay charge).
package com.android.bjcr.backend;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

final class CommonHandler extends BaseHandler {

    CommonHandler(Store store, Map<String, Route> routes) {
        super(store, routes);
        on("v1/user/feedback/submitFeedbackInfo", this::feedback);
        on("v1/user/app/system/currency/uploadFile", this::upload);
        on("files/*", this::file);
        on("v1/user/app/system/version/select", this::version);
        on("v1/user/app/system/version/getPrivacyAgreement", r -> ok(me(r).has("privacyAgreed")));
        on("v1/user/app/system/version/confirmPrivacyAgreement", this::confirmPrivacy);
        on("v1/user/device/currentTime", r -> ok(System.currentTimeMillis()));
        on("v1/user/pay/charge", this::charge);
        on("pay/notify", this::payNotify);
    }

    private Object feedback(Req r) {
        JsonObject row = obj("userId", myId(r), "createTime", System.currentTimeMillis());
        copy(r, row, "type", "title", "content", "communityId", "img");
        store.add("feedback", row);
        return ok();
    }

    /** Keeps the multipart "file" part and answers {"url": <where it is served>}. */
    private Object upload(Req r) {
        me(r);
        long id = store.id();
        store.files.put(id, r.file == null ? r.raw : r.file);
        JsonObject data = obj("url", store.baseUrl + "files/" + id);
        return ok(data);
    }

    private Object file(Req r) {
        byte[] bytes = store.files.get(Long.parseLong(r.rest));
        return bytes == null ? fail("文件不存在") : bytes;
    }

    /** The newest seeded "versions" row for the equipmentCategory, or null when none was published. */
    private Object version(Req r) {
        List<JsonObject> rows = store.where("versions", "equipmentCategory", r.l("equipmentCategory"));
        return ok(rows.isEmpty() ? null : rows.get(rows.size() - 1));
    }

    private Object confirmPrivacy(Req r) {
        me(r).addProperty("privacyAgreed", true);
        return ok(true);
    }

    /** Answers the charge object (as text) the pay SDK takes; the order stays unpaid until a payZero/complete call. */
    private Object charge(Req r) {
        me(r);
        JsonObject charge = obj("order_no", r.s("orderNo"), "channel", r.s("channel"), "amount", r.s("amount"),
                "subject", r.s("subject"), "body", r.s("body"), "paid", false);
        store.add("charges", charge);
        return ok(charge.toString());
    }

    /**
     * The pay side's notice that a charge was paid, {order_no}: what the real pay service sends the server after a
     * payment. Nothing in the app sends it; a test that pays delivers it along with the SDK's "success".
     */
    private Object payNotify(Req r) {
        String orderNo = r.s("order_no");
        JsonObject charge = store.find("charges", "order_no", orderNo);
        if (charge == null) return fail("支付凭证不存在");
        charge.addProperty("paid", true);
        CommunityHandler.paid(store, orderNo);
        ChargeHandler.paid(store, orderNo);
        WashCarHandler.paid(store, orderNo);
        ShopHandler.paid(store, orderNo);
        DeliveryHandler.paid(store, orderNo);
        return ok(true);
    }
}
