// Stand-in for the app's cloud API, not served here: IntegrateBandService (wristband history lists).
package com.android.bjcr.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The band uploads its history through the IoT platform, so these are seeded rows keyed by deviceId:
 * bandSteps (HistoryStepModel), bandHeartRate, bandBloodPressure, bandBloodOxygen, bandSleep (SleepInfoModel).
 */
final class IntegrateBandHandler extends BaseHandler {

    IntegrateBandHandler(Store store, Map<String, Route> routes) {
        super(store, routes);
        on("v1/user/device/wristband/sport/data/list", r -> history(r, "bandSteps"));
        on("v1/user/device/wristband/heart/beat/list", r -> history(r, "bandHeartRate"));
        on("v1/user/device/wristband/blood/pressure/list", r -> history(r, "bandBloodPressure"));
        on("v1/user/device/wristband/blood/oxygen/list", r -> history(r, "bandBloodOxygen"));
        on("v1/user/device/wristband/sleep/list", r -> history(r, "bandSleep"));
    }

    /** {deviceId, startNum, size}: newest first. */
    private Object history(Req r, String table) {
        myId(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.where(table, "deviceId", r.l("deviceId"))) out.add(0, o);
        int start = Math.min(r.i("startNum"), out.size());
        int size = r.has("size") ? r.i("size") : out.size();
        return ok(arr(out.subList(start, Math.min(out.size(), start + size))));
    }
}
