// Stand-in for the app's cloud API, not served here: FindService (discover tab menu and ads).
package com.android.bjcr.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** Published by the back office, so seeded: findMenus (FindFunctionModel), findAds (FindInfoModel plus type, cityCode). */
final class FindHandler extends BaseHandler {

    FindHandler(Store store, Map<String, Route> routes) {
        super(store, routes);
        on("v1/user/advertisement/queryDiscoveryMenu", this::menus);
        on("v1/user/advertisement/getAdvertisementInfo", this::ads);
    }

    private Object menus(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.t("findMenus")) {
            if (!o.has("cityCode") || Store.same(o.get("cityCode"), r.s("cityCode"))) out.add(o);
        }
        out.sort(Comparator.comparingLong(o -> l(o, "menuOrder")));
        return ok(arr(out));
    }

    private Object ads(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.where("findAds", "type", r.l("type"))) {
            if (!o.has("cityCode") || Store.same(o.get("cityCode"), r.s("cityCode"))) out.add(o);
        }
        out.sort(Comparator.comparingLong(o -> l(o, "order")));
        return ok(arr(out));
    }
}
