// Stand-in for the app's cloud API, not served here: LockService (lock 1S: keys, logs, one-time passwords).
package com.android.bjcr.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The lock reports its keys and unlock log to the cloud itself, so lockMethods (OpelLockInfoModel) and lockLogs
 * (DiaryRecordModel) are seeded rows keyed by deviceId. One-time passwords are made here.
 */
final class LockHandler extends BaseHandler {

    private final Random random = new Random();

    LockHandler(Store store, Map<String, Route> routes) {
        super(store, routes);
        on("v1/user/device/smartlock/1s/lockMethod/list", r -> ok(arr(rows(r, "lockMethods"))));
        on("v1/user/device/smartlock/1s/lockLog/list", r -> ok(arr(newestFirst(r, "lockLogs"))));
        on("v1/user/device/smartlock/1s/oneTimePassword/list", r -> ok(arr(rows(r, "oneTimePasswords"))));
        on("v1/user/device/smartlock/1s/oneTimePassword/insert", this::addOneTime);
    }

    private List<JsonObject> rows(Req r, String table) {
        myId(r);
        return store.where(table, "deviceId", r.l("deviceId"));
    }

    /** {deviceId, startNum, size}. */
    private List<JsonObject> newestFirst(Req r, String table) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows(r, table)) out.add(0, o);
        int start = Math.min(r.i("startNum"), out.size());
        int size = r.has("size") ? r.i("size") : out.size();
        return out.subList(start, Math.min(out.size(), start + size));
    }

    /** {deviceId, mac, adminKey, receiveMobile, title}: a new password, sent (here: kept) for receiveMobile. */
    private Object addOneTime(Req r) {
        long userId = myId(r);
        JsonObject device = store.byId("devices", r.l("deviceId"));
        if (device == null) return fail("设备不存在");
        String password = String.format("%06d", random.nextInt(1000000));
        store.add("oneTimePasswords", obj("deviceId", r.l("deviceId"), "title", r.s("title"), "receiveMobile", r.s("receiveMobile"),
                "password", password, "infoType", 2, "passwordType", 2, "userId", userId, "startTime", System.currentTimeMillis()));
        return ok(password);
    }
}
