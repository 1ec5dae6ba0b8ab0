// Stand-in for the app's cloud API, not served here: LockMSService (lock 1C keys and unlock log).
package com.android.bjcr.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The lock reports these itself, so msLockMethods and msLockLogs (MSDiaryRecordModel) are seeded rows keyed by deviceId. */
final class LockMSHandler extends BaseHandler {

    LockMSHandler(Store store, Map<String, Route> routes) {
        super(store, routes);
        on("v1/user/device/smartlock/lockMethod/list", r -> {
            myId(r);
            return ok(arr(store.where("msLockMethods", "deviceId", r.l("deviceId"))));
        });
        on("v1/user/device/smartlock/lockLog/list", this::log);
    }

    /** {deviceId, startNum, size}: newest first. */
    private Object log(Req r) {
        myId(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.where("msLockLogs", "deviceId", r.l("deviceId"))) out.add(0, o);
        int start = Math.min(r.i("startNum"), out.size());
        int size = r.has("size") ? r.i("size") : out.size();
        return ok(arr(out.subList(start, Math.min(out.size(), start + size))));
    }
}
