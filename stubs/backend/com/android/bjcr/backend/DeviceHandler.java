// Stand-in for the app's cloud API, not served here: DeviceService (v1/user/device/*: bind, lists, update, unbind, config).
package com.android.bjcr.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Table devices: DeviceModel rows plus userId (who bound it) and linkType (1 the user's own, 3 a home's).
 * Read-only tables a test may seed: deviceConfigs {deviceId, configContent}, deviceProperties
 * {productKey, deviceName, ...properties}, weather {area, day, dayWeather, ...}, firmware {productModel, ...UpdateModel}.
 */
final class DeviceHandler extends BaseHandler {

    DeviceHandler(Store store, Map<String, Route> routes) {
        super(store, routes);
        on("v1/user/device/relation/list/user", this::userDevices);
        on("v1/user/device/relation/list/all/family", r -> ok(arr(familyDevices(r, r.l("familyId")))));
        on("v1/user/device/relation/list/family", this::homeOnlyDevices);
        on("v1/user/device/relation/list/space", r -> {
            myId(r);
            return ok(arr(store.where("devices", "spaceId", r.l("spaceId"))));
        });
        on("v1/user/device/bind", this::bind);
        on("v1/user/device/relation/update", this::update);
        on("v1/user/device/unbind", this::unbind);
        on("v1/user/device/config", this::config);
        on("v1/user/device/weather", r -> {
            List<JsonObject> rows = store.where("weather", "area", r.s("area"));
            return ok(rows.isEmpty() ? null : rows.get(0));
        });
        on("v1/user/device/weather/list", r -> ok(arr(store.where("weather", "area", r.s("area")))));
        on("v1/user/device/properties", this::properties);
        on("v1/user/device/check/firmware", this::firmware);
    }

    private Set<Long> myHomes(long userId) {
        Set<Long> homes = new HashSet<>();
        for (JsonObject m : store.where("members", "userId", userId)) homes.add(l(m, "familyId"));
        return homes;
    }

    /** The devices bound to the user alone (linkType 1); a home's devices come from list/all/family (FragMe shows both lists one after the other). */
    private Object userDevices(Req r) {
        long userId = myId(r);
        JsonArray out = new JsonArray();
        for (JsonObject d : store.t("devices")) {
            if (i(d, "linkType") == 1 && l(d, "userId") == userId) out.add(d);
        }
        return ok(out);
    }

    private List<JsonObject> familyDevices(Req r, long familyId) {
        if (!myHomes(myId(r)).contains(familyId)) throw new Refused(fail("不是该家庭成员"));
        return store.where("devices", "familyId", familyId);
    }

    /** Devices of the home that are in no room. */
    private Object homeOnlyDevices(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject d : familyDevices(r, r.l("familyId"))) {
            if (l(d, "spaceId") <= 0) out.add(d);
        }
        return ok(out);
    }

    /** {snCode, macAddress, productModel, deviceTitle, linkType, linkId, linkTitle, spaceId?}. */
    private Object bind(Req r) {
        long userId = myId(r);
        String sn = r.s("snCode");
        if (sn != null && !sn.isEmpty() && store.find("devices", "snCode", sn) != null) return fail("设备已被绑定");
        int linkType = r.i("linkType");
        long linkId = r.l("linkId");
        if (linkType == 3 && !myHomes(userId).contains(linkId)) return fail("不是该家庭成员");
        long now = System.currentTimeMillis();
        JsonObject d = obj("userId", userId, "linkType", linkType, "snCode", sn, "macAddress", r.s("macAddress"),
                "productModel", r.s("productModel"), "deviceTitle", r.s("deviceTitle"), "linkStatus", 1,
                "familyId", linkType == 3 ? linkId : 0, "familyTitle", linkType == 3 ? r.s("linkTitle") : null,
                "spaceId", -1, "spaceTitle", null, "safeKey", r.s("safeKey"), "adminKey", r.s("adminKey"),
                "aliyunProductKey", r.s("productModel"), "aliyunDeviceTitle", sn,
                "activeTime", now, "createTime", now);
        store.add("devices", d);
        if (r.l("spaceId") > 0) {
            JsonObject room = store.byId("rooms", r.l("spaceId"));
            if (room != null) {
                d.add("spaceId", room.get("id"));
                d.add("spaceTitle", room.get("spaceTitle"));
            }
        }
        return ok(d);
    }

    private JsonObject device(Req r) {
        return device(r, r.l("deviceId"));
    }

    private JsonObject device(Req r, long id) {
        long userId = myId(r);
        JsonObject d = store.byId("devices", id);
        if (d == null) throw new Refused(fail("设备不存在"));
        if (l(d, "userId") != userId && !myHomes(userId).contains(l(d, "familyId"))) throw new Refused(fail("没有权限"));
        return d;
    }

    /** Copies what the body carries: title, safety password, room, firmware, remark. */
    private Object update(Req r) {
        JsonObject d = device(r);
        copy(r, d, "deviceTitle", "safeKey", "adminKey", "remark", "firmwareVersion", "batchVersion", "commonValue1", "commonValue2");
        if (r.has("spaceId")) {
            JsonObject room = store.byId("rooms", r.l("spaceId"));
            d.addProperty("spaceId", room == null ? -1 : r.l("spaceId"));
            d.add("spaceTitle", room == null ? null : room.get("spaceTitle"));
        }
        return ok();
    }

    /**
     * Removes the device the app names by deviceId and productModel, and a gateway's sub-devices with it; a
     * gateway's sensor (a subDevices row, whose gateway the user may use) is removed from its gateway.
     */
    private Object unbind(Req r) {
        JsonObject sub = store.byId("subDevices", r.l("deviceId"));
        JsonObject own = store.byId("devices", r.l("deviceId"));
        if (sub != null && Store.same(sub.get("subProductModel"), r.s("productModel"))
                && (own == null || !Store.same(own.get("productModel"), r.s("productModel")))) {
            device(r, l(sub, "gatewayDeviceId"));
            store.t("subDevices").remove(sub);
            return ok();
        }
        JsonObject d = device(r);
        long id = l(d, "id");
        store.removeWhere("devices", "id", id);
        store.removeWhere("subDevices", "gatewayDeviceId", id);
        return ok();
    }

    private Object config(Req r) {
        JsonObject d = device(r);
        JsonObject row = store.find("deviceConfigs", "deviceId", l(d, "id"));
        return ok(obj("deviceId", l(d, "id"), "deviceTitle", s(d, "deviceTitle"), "configId", row == null ? 0 : l(row, "id"),
                "configContent", row == null ? null : s(row, "configContent")));
    }

    /** What the device last reported to the IoT platform (seeded), else an empty map. */
    private Object properties(Req r) {
        myId(r);
        for (JsonObject o : store.where("deviceProperties", "deviceName", r.s("deviceName"))) {
            if (Store.same(o.get("productKey"), r.s("productKey"))) {
                JsonObject p = o.deepCopy();
                p.remove("id");
                p.remove("productKey");
                p.remove("deviceName");
                return ok(p);
            }
        }
        return ok(new JsonObject());
    }

    /** The newest seeded firmware row for the device's product, or null (the "version" query is not read). */
    private Object firmware(Req r) {
        JsonObject d = device(r);
        List<JsonObject> rows = store.where("firmware", "productModel", s(d, "productModel"));
        return ok(rows.isEmpty() ? null : rows.get(rows.size() - 1));
    }
}
