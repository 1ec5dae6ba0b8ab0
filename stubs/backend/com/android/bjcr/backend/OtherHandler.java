// Stand-in for the app's cloud API, not served here: the fixed-URL call of OtherHttp (online QR code table).
package com.android.bjcr.backend;

import com.google.gson.JsonObject;

import java.util.Map;

/** qrcodeInfo holds one seeded row: the JSON object served as app/qrcodeInfo.json (the app reads it raw). */
final class OtherHandler extends BaseHandler {

    OtherHandler(Store store, Map<String, Route> routes) {
        super(store, routes);
        on("app/qrcodeInfo.json", this::qrcodeInfo);
    }

    private Object qrcodeInfo(Req r) {
        if (store.t("qrcodeInfo").isEmpty()) return "";
        JsonObject o = store.t("qrcodeInfo").get(0).deepCopy();
        o.remove("id");
        return o;
    }
}
