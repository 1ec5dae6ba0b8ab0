// Stand-in for the app's cloud API, not served here: CommunityService (and Community2Service, same paths):
// community binding, real name, notices/ads/activities/weather/functions, doors, faces, visitors, repairs,
// complaints/praise, butlers, property bills.
package com.android.bjcr.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

/**
 * Published by the property office, so seeded: areas (ChooseCityName), communities (CommunityModel with
 * itemList[buildings {title, houseList[{id, title}]}] and areaId), notices, ads, activities, functions (comId, -99
 * default), communityWeather and weatherDevices (by communityId), accessCards (AccessControlModel by communityId),
 * butlers (by communityId), bills (PropertyPaymentItemModel by houseId). The app itself changes bounds
 * (CommunityBoundModel), realNames, visitors, repairs, praises, signups, propertyOrders.
 */
final class CommunityHandler extends BaseHandler {

    private final Random random = new Random();

    CommunityHandler(Store store, Map<String, Route> routes) {
        super(store, routes);
        // binding
        on("v1/user/community/structure/listArea", r -> ok(arr(store.t("areas"))));
        on("v1/user/community/structure/listByAreaId", this::communityList);
        on("v1/user/community/structure/tree", r -> ok(store.byId("communities", r.l("id"))));
        on("v1/user/community/structure/listByUserId", r -> ok(arr(store.where("bounds", "userId", myId(r)))));
        on("v1/user/community/structure/switchCommunity", this::switchCommunity);
        on("v1/user/community/bound/checkBound", this::checkBound);
        on("v1/user/community/bound/checkHasBoundRelation", r -> ok(!store.where("bounds", "userId", myId(r)).isEmpty()));
        on("v1/user/community/bound/boundUser", this::bind);
        on("v1/user/community/bound/modifyBoundInfo", this::modifyBound);
        on("v1/user/community/bound/unboundUser", this::unbind);
        on("v1/user/community/bound/boundInfoById", r -> ok(bound(r, r.l("id"))));
        on("v1/user/community/structure/listHouseByUserId", this::boundHouses);
        // real name
        on("v1/user/community/realName/whetherUserCertification", r -> ok(store.find("realNames", "userId", myId(r)) != null));
        on("v1/user/community/realName/getUserCertificationByUserId", r -> ok(store.find("realNames", "userId", myId(r))));
        on("v1/user/community/realName/addOrUpdateUserCertification", this::realName);
        // published content
        on("v1/user/community/notice/getList", r -> ok(arr(store.where("notices", "communityId", r.l("communityId")))));
        on("v1/user/community/notice/getDetail", r -> ok(store.byId("notices", r.l("id"))));
        on("v1/user/community/advertisement/getList", r -> ok(arr(store.where("ads", "communityId", r.l("communityId")))));
        on("v1/user/community/advertisement/getDetail", r -> ok(store.byId("ads", r.l("id"))));
        on("v1/user/community/activity/findActivityList", this::activities);
        on("v1/user/community/activity/userSignUp", r -> signUp(r, true));
        on("v1/user/community/activity/userCancelSignUp", r -> signUp(r, false));
        on("v1/user/community/home/functions", this::functions);
        on("v1/user/community/getDetailWeather", r -> ok(store.find("communityWeather", "communityId", r.l("communityId"))));
        on("v1/user/community/getDetailWeatherAll", r -> ok(obj("ali", store.find("communityWeather", "communityId", r.l("communityId")),
                "device", arr(store.where("weatherDevices", "communityId", r.l("communityId"))))));
        on("v1/user/community/houseKeeper/app/getList", this::butlers);
        // doors and faces
        on("v1/user/community/openDoor/getAccessCards", r -> ok(arr(accessCards(r, r.l("relationId")))));
        on("v1/user/community/openDoor/hasAccess", this::hasAccess);
        on("v1/user/community/openDoor/openDoor", this::openDoor);
        on("v1/user/community/face/addFace", r -> face(r, r.s("facePath")));
        on("v1/user/community/face/addGlFace", this::glFace);
        on("v1/user/community/face/deleteFace", this::deleteFace);
        // visitors (these answer code "0000", which the visitor screens test for)
        on("v1/user/community/visitorAccess/freeview/applyPassword", this::applyVisitor);
        on("v1/user/community/visitorAccess/gl/applyPassword", this::applyVisitor);
        on("v1/user/community/visitorAccess/list/*", this::visitorList);
        on("v1/user/community/visitorAccess/detail/*", r -> visitorAnswer(visitor(r)));
        on("v1/user/community/visitorAccess/cancelInvite/*", this::cancelVisitor);
        on("v1/user/community/visitorAccess/delInvite/*", this::deleteVisitor);
        // older screens: third-party door list, feedback list
        on("v1/user/community/qst/communityList", r -> ok(arr(store.t("qstCommunities"))));
        on("v1/user/community/qst/openDoor", this::qstOpenDoor);
        on("v1/user/community/message/list", this::messages);
        // repairs
        on("v1/user/community/repair/getHouse", this::houses);
        on("v1/user/community/repair/add", this::addRepair);
        on("v1/user/community/repair/listV2", this::repairList);
        on("v1/user/community/repair/getV2", r -> ok(repair(r, r.l("id"))));
        on("v1/user/community/repair/update", this::updateRepair);
        on("v1/user/community/repair/delete", r -> {
            repair(r, r.l("id"));
            store.removeWhere("repairs", "id", r.l("id"));
            return ok(true);
        });
        on("v1/user/community/repair/unHandle", r -> {
            repair(r, r.l("id")).addProperty("repairStatus", 0);
            return ok(true);
        });
        on("v1/user/community/repair/evaluateCommunityRepair", this::evaluateRepair);
        // complaints, praise, suggestions
        on("v1/user/community/praise/app/add", this::addPraise);
        on("v1/user/community/praise/app/getList", this::praiseList);
        on("v1/user/community/praise/app/getDetail", r -> ok(praise(r, r.l("id"))));
        on("v1/user/community/praise/app/delete", r -> {
            praise(r, r.l("id"));
            store.removeWhere("praises", "id", r.l("id"));
            return ok(true);
        });
        // property bills
        on("v1/user/community/estateApp/v2/getBillList", this::bills);
        on("v1/user/community/estateApp/v2/generateOrder", this::billOrder);
        on("v1/user/community/estateApp/payZero", this::payZero);
    }

    // ---- binding ----

    /** [{id: areaId, title, communityList: [...]}], one entry per area; all areas when no areaId is sent. */
    private Object communityList(Req r) {
        Map<Long, JsonObject> byArea = new LinkedHashMap<>();
        for (JsonObject c : store.t("communities")) {
            long areaId = l(c, "areaId");
            if (r.has("areaId") && areaId != r.l("areaId")) continue;
            JsonObject area = byArea.get(areaId);
            if (area == null) {
                JsonObject seeded = store.find("areas", "areaId", areaId);
                area = obj("id", areaId, "title", seeded != null ? s(seeded, "title") : s(c, "areaTitle"), "communityList", new JsonArray());
                byArea.put(areaId, area);
            }
            area.getAsJsonArray("communityList").add(c);
        }
        return ok(arr(new ArrayList<>(byArea.values())));
    }

    private JsonObject bound(Req r, long id) {
        JsonObject b = store.byId("bounds", id);
        if (b == null || l(b, "userId") != myId(r)) throw new Refused(fail("绑定关系不存在"));
        return b;
    }

    /** [building title, house title] of a house in the community's tree, or null. */
    private String[] house(JsonObject community, long houseId) {
        JsonElement items = community.get("itemList");
        if (items == null || !items.isJsonArray()) return null;
        for (JsonElement b : items.getAsJsonArray()) {
            JsonElement houses = b.getAsJsonObject().get("houseList");
            if (houses == null || !houses.isJsonArray()) continue;
            for (JsonElement h : houses.getAsJsonArray()) {
                if (l(h.getAsJsonObject(), "id") == houseId) {
                    return new String[]{s(b.getAsJsonObject(), "title"), s(h.getAsJsonObject(), "title")};
                }
            }
        }
        return null;
    }

    /** Fills the bound row from {linkComId, linkHouseId?, bondIdentity} (the older house screens send {communityId, houseId}). */
    private JsonObject fillBound(Req r, JsonObject b) {
        long comId = r.has("linkComId") ? r.l("linkComId") : r.l("communityId");
        JsonObject community = store.byId("communities", comId);
        if (community == null) throw new Refused(fail("小区不存在"));
        long houseId = r.has("linkHouseId") ? r.l("linkHouseId") : r.has("houseId") ? r.l("houseId") : -1;
        String[] house = houseId > 0 ? house(community, houseId) : null;
        if (houseId > 0 && house == null) throw new Refused(fail("房屋不存在"));
        b.addProperty("linkComId", comId);
        b.addProperty("linkHouseId", houseId);
        b.add("linkStructureName", community.get("title"));
        b.addProperty("linkHouseName", house == null ? "" : house[0] + " " + house[1]);
        b.addProperty("bondIdentity", r.i("bondIdentity"));
        b.add("title", community.get("title"));
        b.add("type", community.get("type"));
        b.add("picUrl", community.get("picUrl"));
        b.add("areaId", community.get("areaId"));
        b.add("areaTitle", community.get("areaTitle"));
        b.add("accessEquipmentType", community.get("accessEquipmentType"));
        return b;
    }

    /** true when the user already has this community (and house). */
    private Object checkBound(Req r) {
        long userId = myId(r);
        long houseId = r.has("linkHouseId") ? r.l("linkHouseId") : -1;
        for (JsonObject b : store.where("bounds", "userId", userId)) {
            if (l(b, "linkComId") == r.l("linkComId") && l(b, "linkHouseId") == houseId) return ok(true);
        }
        return ok(false);
    }

    /**
     * A new binding is approved at once (status 2; 1 = under review, 3 = rejected, as ChangeCommunityActivity and
     * BindCommunityAdapter read it) and becomes current when the user has none.
     */
    private Object bind(Req r) {
        long userId = myId(r);
        boolean hasCurrent = false;
        for (JsonObject b : store.where("bounds", "userId", userId)) {
            if (i(b, "isCurrent") == 1) hasCurrent = true;
        }
        JsonObject b = fillBound(r, obj("userId", userId, "status", 2, "myStatus", 2, "isCurrent", hasCurrent ? 0 : 1));
        store.add("bounds", b);
        return ok(true);
    }

    private Object modifyBound(Req r) {
        fillBound(r, bound(r, r.l("id")));
        return ok(true);
    }

    /** Form body id=<bound id>; the older house screens send {userId, houseId} instead. */
    private Object unbind(Req r) {
        JsonObject b = null;
        for (JsonObject mine : r.has("houseId") ? store.where("bounds", "userId", myId(r)) : new ArrayList<JsonObject>()) {
            if (l(mine, "linkHouseId") == r.l("houseId")) b = mine;
        }
        if (b == null) b = bound(r, r.has("id") ? r.l("id") : r.l("Id"));
        store.t("bounds").remove(b);
        if (i(b, "isCurrent") == 1) {
            List<JsonObject> rest = store.where("bounds", "userId", l(b, "userId"));
            if (!rest.isEmpty()) rest.get(0).addProperty("isCurrent", 1);
        }
        return ok(true);
    }

    /** HouseModel rows {id, title, structureTitle} of the user's bindings in the community. */
    private Object boundHouses(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject b : store.where("bounds", "userId", myId(r))) {
            if (l(b, "linkComId") != r.l("communityId") || l(b, "linkHouseId") <= 0) continue;
            String[] house = s(b, "linkHouseName").split(" ", 2);
            out.add(obj("id", l(b, "linkHouseId"), "title", house.length > 1 ? house[1] : house[0], "structureTitle", house[0]));
        }
        return ok(out);
    }

    private Object switchCommunity(Req r) {
        JsonObject target = bound(r, r.l("id"));
        for (JsonObject b : store.where("bounds", "userId", l(target, "userId"))) {
            b.addProperty("isCurrent", b == target ? 1 : 0);
        }
        return ok(target);
    }

    // ---- real name ----

    private Object realName(Req r) {
        JsonObject user = me(r);
        JsonObject row = store.find("realNames", "userId", l(user, "id"));
        if (row == null) row = store.add("realNames", obj("userId", l(user, "id"), "boundStatus", 1));
        copy(r, row, "cerName", "cerNumber", "cerPhone", "cerType", "cerPic1", "cerPic2");
        user.add("cerName", row.get("cerName"));
        user.add("cerMobile", row.get("cerPhone"));
        return ok(true);
    }

    // ---- published content ----

    /**
     * The community's activities with the sign-up state of the userId sent (signupStatus 1 signed up, 0 not, which
     * the app offers to sign up for); the tab asks for them logged out too, with userId -1.
     */
    private Object activities(Req r) {
        long userId = r.l("userId");
        JsonArray out = new JsonArray();
        for (JsonObject a : store.where("activities", "communityId", r.l("communityId"))) {
            JsonObject o = a.deepCopy();
            boolean signed = false;
            for (JsonObject s : store.where("signups", "activityId", l(a, "id"))) {
                if (l(s, "userId") == userId) signed = true;
            }
            o.addProperty("signupStatus", signed ? 1 : 0);
            o.addProperty("signupNumber", store.where("signups", "activityId", l(a, "id")).size());
            out.add(o);
        }
        return ok(out);
    }

    /** {activityId, communityId, houseId, relationId, userId}. */
    private Object signUp(Req r, boolean join) {
        long userId = myId(r);
        long activityId = r.l("activityId");
        if (store.byId("activities", activityId) == null) return fail("活动不存在");
        JsonObject mine = null;
        for (JsonObject s : store.where("signups", "activityId", activityId)) {
            if (l(s, "userId") == userId) mine = s;
        }
        if (join && mine == null) {
            store.add("signups", obj("activityId", activityId, "userId", userId, "relationId", r.l("relationId"), "houseId", r.l("houseId")));
        } else if (!join && mine != null) {
            store.t("signups").remove(mine);
        }
        return ok(true);
    }

    /** The community's menu, else the default (-99) menu. */
    private Object functions(Req r) {
        List<JsonObject> rows = store.where("functions", "comId", r.l("comId"));
        return ok(arr(rows.isEmpty() ? store.where("functions", "comId", -99) : rows));
    }

    /** {communityId, houseId, startPage, pageCount}. */
    private Object butlers(Req r) {
        myId(r);
        return ok(arr(page(store.where("butlers", "communityId", r.l("communityId")), r.i("startPage"), r.i("pageCount"))));
    }

    // ---- doors and faces ----

    /** The doors of the bound community; none until the binding is approved (status 2; 1 is under review). */
    private List<JsonObject> accessCards(Req r, long relationId) {
        JsonObject b = bound(r, relationId);
        if (i(b, "status") != 2) return new ArrayList<>();
        return store.where("accessCards", "communityId", l(b, "linkComId"));
    }

    /** true when the binding has doors; a refusal (false) carries its reason as the message. */
    private Object hasAccess(Req r) {
        if (!accessCards(r, r.l("relationId")).isEmpty()) return ok(true);
        JsonObject answer = ok(false);
        boolean approved = i(bound(r, r.l("relationId")), "status") == 2;
        answer.addProperty("message", approved ? "该小区暂未开通门禁" : "房屋绑定未通过审核，暂无门禁权限");
        return answer;
    }

    private Object openDoor(Req r) {
        for (JsonObject card : accessCards(r, r.l("relationId"))) {
            if (Store.same(card.get("accessCode"), r.s("accessCode"))) {
                store.add("doorOpens", obj("userId", myId(r), "accessCode", r.s("accessCode"), "accessName", r.s("accessName"),
                        "time", System.currentTimeMillis()));
                JsonObject answer = ok(true);
                answer.addProperty("message", "开门成功");
                return answer;
            }
        }
        return fail("没有该门禁的权限");
    }

    /** Keeps the face on the binding; answers FaceOpenDoorModel {accessCards, address, facePath}. */
    private Object face(Req r, String facePath) {
        JsonObject b = bound(r, r.l("relationId"));
        b.addProperty("facePath", facePath);
        JsonArray cards = new JsonArray();
        for (JsonObject c : accessCards(r, l(b, "id"))) cards.add(c);
        return ok(obj("accessCards", cards, "address", s(b, "linkStructureName") + " " + s(b, "linkHouseName"), "facePath", facePath));
    }

    /** Multipart relationId + file: the picture is kept and served like an upload. */
    private Object glFace(Req r) {
        long id = store.id();
        store.files.put(id, r.file == null ? r.raw : r.file);
        return face(r, store.baseUrl + "files/" + id);
    }

    private Object deleteFace(Req r) {
        bound(r, r.l("relationId")).add("facePath", null);
        return ok(true);
    }

    /** A door of a seeded qstCommunities row {communityId, url, doors [{tenantCode, deviceNumber}]}. */
    private Object qstOpenDoor(Req r) {
        long userId = myId(r);
        for (JsonObject c : store.t("qstCommunities")) {
            JsonElement doors = c.get("doors");
            if (doors == null || !doors.isJsonArray()) continue;
            for (JsonElement d : doors.getAsJsonArray()) {
                JsonObject door = d.getAsJsonObject();
                if (Store.same(door.get("tenantCode"), r.s("tenantCode")) && Store.same(door.get("deviceNumber"), r.s("deviceNumber"))) {
                    store.add("doorOpens", obj("userId", userId, "accessCode", r.s("deviceNumber"), "time", System.currentTimeMillis()));
                    return ok();
                }
            }
        }
        return fail("门禁不存在");
    }

    /** {userId, type "1,2", startNum, size}: the caller's feedback (CommonService.feedback) as CommunityMsgModel rows. */
    private Object messages(Req r) {
        List<String> types = r.all("type");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : store.where("feedback", "userId", myId(r))) {
            if (types.isEmpty() || types.contains(s(f, "type"))) out.add(0, f);
        }
        int start = Math.min(r.i("startNum"), out.size());
        int size = r.has("size") ? r.i("size") : out.size();
        return ok(arr(out.subList(start, Math.min(out.size(), start + size))));
    }

    // ---- visitors ----

    private static JsonObject visitorAnswer(Object data) {
        JsonObject o = ok(data);
        o.addProperty("code", "0000");
        return o;
    }

    /** {relationId, visitorName, visitorGender, visitorMobile, visitorReasion, visitorDateStr}: a door code for the day. */
    private Object applyVisitor(Req r) {
        JsonObject b = bound(r, r.l("relationId"));
        String date = r.s("visitorDateStr");
        String day = date == null ? "" : date.split(" ")[0];
        JsonObject v = obj("relationId", l(b, "id"), "userId", l(b, "userId"), "houseId", l(b, "linkHouseId"),
                "password", String.format("%06d", random.nextInt(1000000)), "arriveState", 0, "faceState", 0,
                "expireTimeStr", day + " 23:59:59", "createTime", System.currentTimeMillis());
        copy(r, v, "visitorName", "visitorGender", "visitorMobile", "visitorReasion", "visitorDateStr");
        store.add("visitors", v);
        v.addProperty("faceLink", store.baseUrl + "visitorAccess/face/" + l(v, "id"));
        return visitorAnswer(v);
    }

    private Object visitorList(Req r) {
        bound(r, Long.parseLong(r.rest));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : store.where("visitors", "relationId", Long.parseLong(r.rest))) out.add(0, v);
        return ok(arr(out));
    }

    private JsonObject visitor(Req r) {
        JsonObject v = store.byId("visitors", Long.parseLong(r.rest));
        if (v == null || l(v, "userId") != myId(r)) throw new Refused(fail("邀请不存在"));
        return v;
    }

    private Object cancelVisitor(Req r) {
        JsonObject v = visitor(r);
        v.addProperty("arriveState", 3);
        return visitorAnswer(null);
    }

    private Object deleteVisitor(Req r) {
        JsonObject v = visitor(r);
        store.t("visitors").remove(v);
        return visitorAnswer(null);
    }

    // ---- repairs ----

    /** The user's bound houses as SelectCommunityModel rows. */
    private Object houses(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject b : store.where("bounds", "userId", myId(r))) {
            out.add(obj("id", l(b, "id"), "communityTitle", s(b, "linkStructureName"), "communityId", l(b, "linkComId"),
                    "structureId", l(b, "linkHouseId"), "structureTitle", s(b, "linkHouseName"), "title", s(b, "linkHouseName")));
        }
        return ok(out);
    }

    private Object addRepair(Req r) {
        long now = System.currentTimeMillis();
        JsonObject row = obj("userId", myId(r), "repairStatus", 0, "repairNo", "R" + now, "createTime", now, "updateTime", now);
        copy(r, row, "repairType", "faultPhotoUrl", "faultDescription", "houseId", "houseAddress", "contactPersonName",
                "contactNumber", "communityId", "repairItems", "remark");
        store.add("repairs", row);
        return ok(true);
    }

    private JsonObject repair(Req r, long id) {
        JsonObject row = store.byId("repairs", id);
        if (row == null || l(row, "userId") != myId(r)) throw new Refused(fail("报修不存在"));
        return row;
    }

    /** {communityId?, pageNum, pageCount}: the caller's repairs, newest first. */
    private Object repairList(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : store.where("repairs", "userId", myId(r))) {
            if (!r.has("communityId") || l(row, "communityId") == r.l("communityId")) out.add(0, row);
        }
        return ok(arr(page(out, r.i("pageNum"), r.i("pageCount"))));
    }

    /** {id, repairStatus} (2 = cancelled by the user). */
    private Object updateRepair(Req r) {
        JsonObject row = repair(r, r.l("id"));
        copy(r, row, "repairStatus");
        row.addProperty("updateTime", System.currentTimeMillis());
        return ok(true);
    }

    private Object evaluateRepair(Req r) {
        JsonObject row = repair(r, r.l("id"));
        copy(r, row, "allSatisfaction", "serviceAttitude", "serviceTime", "evaluate");
        row.addProperty("repairStatus", 3);
        row.addProperty("updateTime", System.currentTimeMillis());
        return ok(true);
    }

    // ---- complaints, praise, suggestions (type 1 complaint, 2 praise, 3 suggestion) ----

    private Object addPraise(Req r) {
        long now = System.currentTimeMillis();
        JsonObject row = obj("userId", myId(r), "replyStatus", 0, "status", 0, "createCurrent", now, "updateCurrent", now);
        copy(r, row, "type", "communityId", "content", "houseId", "houseAddress", "contactName", "contactPhone", "picUrl", "praiseObject");
        store.add("praises", row);
        return ok(true);
    }

    private JsonObject praise(Req r, long id) {
        JsonObject row = store.byId("praises", id);
        if (row == null || l(row, "userId") != myId(r)) throw new Refused(fail("记录不存在"));
        return row;
    }

    /** {communityId, type?, pageNum, pageCount}: newest first. */
    private Object praiseList(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : store.where("praises", "userId", myId(r))) {
            if (r.has("communityId") && l(row, "communityId") != r.l("communityId")) continue;
            if (r.has("type") && i(row, "type") != r.i("type")) continue;
            out.add(0, row);
        }
        return ok(arr(page(out, r.i("pageNum"), r.i("pageCount"))));
    }

    // ---- property bills (billStatus 0 unpaid, 1 paid, 2 cancelled) ----

    /** PropertyPaymentAllModel of the house's bills with billStatus (-1 = all), grouped by year and month. */
    private Object bills(Req r) {
        myId(r);
        int status = r.i("billStatus");
        TreeMap<Integer, TreeMap<Integer, List<JsonObject>>> years = new TreeMap<>();
        double all = 0;
        for (JsonObject bill : store.where("bills", "houseId", r.l("houseId"))) {
            if (status != -1 && i(bill, "billStatus") != status) continue;
            years.computeIfAbsent(i(bill, "year"), k -> new TreeMap<>()).computeIfAbsent(i(bill, "month"), k -> new ArrayList<>()).add(bill);
            all += d(bill, "payableAmount");
        }
        JsonArray yearList = new JsonArray();
        for (Map.Entry<Integer, TreeMap<Integer, List<JsonObject>>> y : years.descendingMap().entrySet()) {
            JsonArray monthList = new JsonArray();
            for (Map.Entry<Integer, List<JsonObject>> m : y.getValue().descendingMap().entrySet()) {
                double sum = 0;
                for (JsonObject bill : m.getValue()) sum += d(bill, "payableAmount");
                monthList.add(obj("year", y.getKey(), "month", m.getKey(), "monthTotalAmount", sum, "billList", arr(m.getValue())));
            }
            yearList.add(obj("year", y.getKey(), "monthList", monthList));
        }
        return ok(obj("allTotalAmount", all, "yearList", yearList));
    }

    /** billIds -> an unpaid order (OrderModel) over those bills. */
    private Object billOrder(Req r) {
        long userId = myId(r);
        double amount = 0;
        List<JsonObject> bills = new ArrayList<>();
        for (String id : r.all("billIds")) {
            JsonObject bill = store.byId("bills", Long.parseLong(id));
            if (bill == null || i(bill, "billStatus") != 0) return fail("账单不可缴");
            bills.add(bill);
            amount += d(bill, "payableAmount");
        }
        if (bills.isEmpty()) return fail("请选择账单");
        long now = System.currentTimeMillis();
        JsonObject order = store.add("propertyOrders", obj("userId", userId, "orderSn", "P" + now, "orderStatus", 0,
                "payAmount", amount, "totalAmount", amount, "createTime", now));
        for (JsonObject bill : bills) {
            bill.add("orderSn", order.get("orderSn"));
            bill.add("orderId", order.get("id"));
        }
        return ok(order);
    }

    /** Completes an order whose amount is 0: the order and its bills become paid. */
    private Object payZero(Req r) {
        myId(r);
        JsonObject order = store.find("propertyOrders", "orderSn", r.s("orderSn"));
        if (order == null) return fail("订单不存在");
        if (d(order, "payAmount") != 0) return fail("订单金额不为0");
        paid(store, r.s("orderSn"));
        return ok(true);
    }

    /** The order and its bills become paid (payZero, or the pay side's notice through CommonHandler). */
    static void paid(Store store, String orderSn) {
        JsonObject order = store.find("propertyOrders", "orderSn", orderSn);
        if (order == null) return;
        order.addProperty("orderStatus", 1);
        for (JsonObject bill : store.where("bills", "orderSn", orderSn)) {
            bill.addProperty("billStatus", 1);
            bill.addProperty("payTime", now());
        }
    }
}
