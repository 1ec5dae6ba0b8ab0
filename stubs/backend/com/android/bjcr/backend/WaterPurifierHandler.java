// Stand-in for the app's cloud API, not served here: WaterPurifierService (status, commands, alarms).
package com.android.bjcr.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** waterStatus (WaterPurifierStatusModel) is made on first read and changed by commands; waterAlarms are seeded rows. */
final class WaterPurifierHandler extends BaseHandler {

    WaterPurifierHandler(Store store, Map<String, Route> routes) {
        super(store, routes);
        on("v1/user/water/get", r -> {
            myId(r);
            return ok(status(r.l("deviceId")));
        });
        on("v1/user/water/update", this::command);
        on("device/waterPurifier/alarm/list", this::alarms);
    }

    private JsonObject status(long deviceId) {
        JsonObject st = store.find("waterStatus", "deviceId", deviceId);
        if (st == null) {
            st = store.add("waterStatus", obj("deviceId", deviceId, "pureTds", 0, "rawTds", 0, "moniTemp", 0, "childLock", 0,
                    "getWaterYield", 1, "localRecipe", 0, "lifeTime", 0, "err", 0, "manualWash", 0, "getWaterSwitch", 0));
        }
        return st;
    }

    /** {deviceId, childLock | getWaterYield | localRecipe | manualWash | getWaterSwitch}. */
    private Object command(Req r) {
        myId(r);
        if (store.byId("devices", r.l("deviceId")) == null) return fail("设备不存在");
        copy(r, status(r.l("deviceId")), "childLock", "getWaterYield", "localRecipe", "manualWash", "getWaterSwitch");
        return ok();
    }

    /** {deviceId, pageStart (page number from 1), pageSize} -> {totalSize, items}, newest first. */
    private Object alarms(Req r) {
        myId(r);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject o : store.where("waterAlarms", "deviceId", r.l("deviceId"))) all.add(0, o);
        int size = r.has("pageSize") ? r.i("pageSize") : all.size();
        int start = Math.min(Math.max(r.i("pageStart") - 1, 0) * size, all.size());
        return ok(obj("totalSize", all.size(), "items", arr(all.subList(start, Math.min(all.size(), start + size)))));
    }
}
