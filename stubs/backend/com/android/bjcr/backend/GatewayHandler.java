// Stand-in for the app's cloud API, not served here: GatewayService (v1/user/gateway/*).
package com.android.bjcr.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Sub-devices, their logs and alerts come from the gateway hardware, so here they are seeded rows:
 * subDevices (SubDevModel, keyed by gatewayDeviceId), subLogs (SubDevLogModel), alertLogs (SubDevAlertModel),
 * tempHumidity {subConfigId, range "day"|"week", type 0 temperature / 1 humidity, values [24 or 7 strings]}.
 * The app itself changes gatewayStatus, conditions (AlertConditionModel) and scenes (SceneSwitchSceneModel).
 */
final class GatewayHandler extends BaseHandler {

    GatewayHandler(Store store, Map<String, Route> routes) {
        super(store, routes);
        on("v1/user/gateway/openNet", r -> setStatus(r, r.l("deviceId"), "zigbeenetStatus", 1));
        on("v1/user/gateway/closeNet", r -> setStatus(r, r.l("deviceId"), "zigbeenetStatus", 0));
        on("v1/user/gateway/update/alert", r -> setStatus(r, r.l("deviceId"), "alertState", r.i("flag")));
        on("v1/user/gateway/update/alert/notice", r -> setStatus(r, r.l("deviceId"), "alarmNotice", r.i("alarmNotice")));
        on("v1/user/gateway/close/alert", this::closeAlert);
        on("v1/user/gateway/get/alert", r -> {
            myId(r);
            return ok(status(r.l("deviceId")));
        });
        on("v1/user/gateway/list/alert/log", r -> ok(arr(logs(r, "alertLogs"))));
        on("v1/user/gateway/list/sub/log", r -> ok(arr(logs(r, "subLogs"))));
        on("v1/user/gateway/list/sub", r -> ok(arr(subDevices(r))));
        on("v1/user/gateway/count/sub", r -> ok(subDevices(r).size()));
        on("v1/user/gateway/update/sub", this::updateSub);
        on("v1/user/gateway/sub/getSubDetails", r -> {
            myId(r);
            return ok(store.byId("subDevices", r.l("subConfigId")));
        });
        on("v1/user/gateway/list/conditions", r -> {
            myId(r);
            return ok(arr(store.where("conditions", "gatewayDeviceId", r.l("deviceId"))));
        });
        on("v1/user/gateway/add/conditions", this::addCondition);
        on("v1/user/gateway/update/conditions", this::updateCondition);
        on("v1/user/gateway/remove/conditions", r -> {
            myId(r);
            store.removeWhere("conditions", "id", r.l("id"));
            return ok();
        });
        on("v1/user/gateway/sub/scene/addOrUpdate", this::saveScene);
        on("v1/user/gateway/sub/scene/get", r -> ok(scene(r)));
        on("v1/user/gateway/sub/scene/delete", r -> {
            myId(r);
            store.removeWhere("scenes", "id", r.l("subSceneId"));
            return ok();
        });
        on("v1/user/gateway/sub/scene/appTrigger", this::trigger);
        on("v1/user/gateway/sub/temprh/n1/averageDay", r -> tempHumidity(r, "day"));
        on("v1/user/gateway/sub/temprh/n1/averageWeek", r -> tempHumidity(r, "week"));
    }

    /** GatewayStatusModel of the gateway, made on first use (net closed, disarmed, notices on). */
    private JsonObject status(long deviceId) {
        JsonObject st = store.find("gatewayStatus", "deviceId", deviceId);
        if (st == null) {
            st = store.add("gatewayStatus", obj("deviceId", deviceId, "zigbeenetStatus", 0, "localalarmStatus", 0,
                    "alertState", 0, "alarmNotice", 1, "appVersion", null, "hwVersion", null));
        }
        return st;
    }

    private Object setStatus(Req r, long deviceId, String key, int value) {
        myId(r);
        if (store.byId("devices", deviceId) == null) return fail("设备不存在");
        status(deviceId).addProperty(key, value);
        return ok();
    }

    /** Silences the gateway's sounding alarm and clears its sub-devices' alarm flags. */
    private Object closeAlert(Req r) {
        myId(r);
        long gatewayId = r.l("gatewayDeviceId");
        status(gatewayId).addProperty("localalarmStatus", 0);
        for (JsonObject sub : store.where("subDevices", "gatewayDeviceId", gatewayId)) {
            sub.addProperty("alarmStatus", 0);
        }
        for (JsonObject d : store.where("devices", "id", gatewayId)) {
            d.addProperty("alarmStatus", 0);
        }
        return ok();
    }

    /** {gatewayDeviceId, subConfigId?, startNum, size}: newest first. */
    private List<JsonObject> logs(Req r, String table) {
        myId(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.where(table, "gatewayDeviceId", r.l("gatewayDeviceId"))) {
            if (!r.has("subConfigId") || l(o, "subConfigId") == r.l("subConfigId")) out.add(0, o);
        }
        int start = Math.min(r.i("startNum"), out.size());
        int size = r.has("size") ? r.i("size") : out.size();
        return out.subList(start, Math.min(out.size(), start + size));
    }

    /** {deviceIds: [gateway ids]}. */
    private List<JsonObject> subDevices(Req r) {
        myId(r);
        List<JsonObject> out = new ArrayList<>();
        for (String id : r.all("deviceIds")) {
            out.addAll(store.where("subDevices", "gatewayDeviceId", Long.parseLong(id)));
        }
        return out;
    }

    private Object updateSub(Req r) {
        myId(r);
        JsonObject sub = store.byId("subDevices", r.l("id"));
        if (sub == null) return fail("设备不存在");
        copy(r, sub, "subDeviceTitle");
        return ok();
    }

    private Object addCondition(Req r) {
        myId(r);
        JsonObject c = new JsonObject();
        copy(r, c, "gatewayDeviceId", "subConfigId", "type", "paramValue");
        store.add("conditions", c);
        return ok();
    }

    private Object updateCondition(Req r) {
        myId(r);
        JsonObject c = store.byId("conditions", r.l("id"));
        if (c == null) return fail("条件不存在");
        copy(r, c, "type", "paramValue");
        return ok();
    }

    private JsonObject scene(Req r) {
        myId(r);
        for (JsonObject s : store.where("scenes", "subConfigId", r.l("subConfigId"))) {
            if (i(s, "sceneType") == r.i("sceneType")) return s;
        }
        return null;
    }

    /** {id?, sceneType, gatewayDeviceId, subConfigId, sceneTitle, resultsNotice, actionList}. */
    private Object saveScene(Req r) {
        myId(r);
        JsonObject s = r.has("id") ? store.byId("scenes", r.l("id")) : null;
        if (s == null) {
            s = store.add("scenes", obj("implementState", 0));
        }
        copy(r, s, "sceneType", "gatewayDeviceId", "subConfigId", "sceneTitle", "resultsNotice", "actionList");
        if (s.has("actionList") && s.get("actionList").isJsonPrimitive()) {
            s.add("actionList", com.google.gson.JsonParser.parseString(s.get("actionList").getAsString()));
        }
        return ok();
    }

    /** Runs the key's scene: records it in the sub-device log. */
    private Object trigger(Req r) {
        JsonObject s = scene(r);
        if (s == null) return fail("场景不存在");
        JsonObject sub = store.byId("subDevices", r.l("subConfigId"));
        store.add("subLogs", obj("gatewayDeviceId", r.l("gatewayDeviceId"), "subConfigId", r.l("subConfigId"),
                "subDeviceTitle", sub == null ? null : s(sub, "subDeviceTitle"), "subSta", r.i("sceneType"),
                "returnCreateTime", System.currentTimeMillis(), "logData", s(s, "sceneTitle")));
        return ok();
    }

    /** [{"0": v0}, {"1": v1}, ...] from the seeded values. */
    private Object tempHumidity(Req r, String range) {
        myId(r);
        JsonArray out = new JsonArray();
        for (JsonObject o : store.where("tempHumidity", "subConfigId", r.l("subConfigId"))) {
            if (!range.equals(s(o, "range")) || i(o, "type") != r.i("type")) continue;
            JsonArray values = o.getAsJsonArray("values");
            for (int k = 0; k < values.size(); k++) {
                out.add(obj(String.valueOf(k), values.get(k).getAsString()));
            }
        }
        return ok(out);
    }
}
