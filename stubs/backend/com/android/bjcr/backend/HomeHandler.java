// Stand-in for the app's cloud API, not served here: HomeService (v1/user/family/*: homes, rooms, members).
package com.android.bjcr.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Tables: homes {id, familyTitle}, members {familyId, userId, roleId, roleTitle, remark} (roleId 0 super admin,
 * 1 admin, 2/3 ordinary), rooms (RoomInfoModel), invites/applies (pending joins).
 */
final class HomeHandler extends BaseHandler {

    HomeHandler(Store store, Map<String, Route> routes) {
        super(store, routes);
        on("v1/user/family/insert", this::addHome);
        on("v1/user/family/update", this::updateHome);
        on("v1/user/family/delete", this::delHome);
        on("v1/user/family/list", this::homeList);
        on("v1/user/family/info", r -> ok(homeInfo(home(r.l("id")), myId(r))));
        on("v1/user/family/space/insert", this::addRoom);
        on("v1/user/family/space/update", this::updateRoom);
        on("v1/user/family/space/delete", this::delRoom);
        on("v1/user/family/space/list", this::roomList);
        on("v1/user/family/space/info", r -> ok(room(myId(r), r.l("id"))));
        on("v1/user/family/space/order", this::sortRoom);
        on("v1/user/family/space/device/list", r -> ok(arr(store.where("devices", "spaceId", room(myId(r), r.l("spaceId")).get("id").getAsLong()))));
        on("v1/user/family/device/update", this::moveDevice);
        on("v1/user/family/device/location", this::moveDevice);
        on("v1/user/family/admin/invite", this::invite);
        on("v1/user/family/member/accept", this::inviteCheck);
        on("v1/user/family/member/apply", this::apply);
        on("v1/user/family/admin/accept", this::applyCheck);
        on("v1/user/family/member/quit", this::quit);
        on("v1/user/family/member/list", this::memberList);
        on("v1/user/family/member/update", this::updateMember);
        on("v1/user/family/member/delete", this::delMember);
    }

    // ---- lookups ----

    private JsonObject home(long id) {
        JsonObject home = store.byId("homes", id);
        if (home == null) throw new Refused(fail("家庭不存在"));
        return home;
    }

    private JsonObject member(long familyId, long userId) {
        for (JsonObject m : store.where("members", "familyId", familyId)) {
            if (l(m, "userId") == userId) return m;
        }
        return null;
    }

    /** The caller's membership; fails when the caller is not in the home or its role is above maxRole. */
    private JsonObject role(long familyId, long userId, int maxRole) {
        home(familyId);
        JsonObject m = member(familyId, userId);
        if (m == null) throw new Refused(fail("不是该家庭成员"));
        if (i(m, "roleId") > maxRole) throw new Refused(fail("没有权限"));
        return m;
    }

    private JsonObject room(long userId, long roomId) {
        JsonObject room = store.byId("rooms", roomId);
        if (room == null) throw new Refused(fail("房间不存在"));
        role(l(room, "familyId"), userId, 3);
        room.addProperty("deviceNum", store.where("devices", "spaceId", roomId).size());
        return room;
    }

    /** HomeInfoModel as seen by the user: the home plus the user's role and the counts. */
    private JsonObject homeInfo(JsonObject home, long userId) {
        long id = l(home, "id");
        JsonObject m = member(id, userId);
        if (m == null) throw new Refused(fail("不是该家庭成员"));
        JsonObject o = home.deepCopy();
        o.add("roleId", m.get("roleId"));
        o.add("roleTitle", m.get("roleTitle"));
        o.addProperty("memberNum", store.where("members", "familyId", id).size());
        o.addProperty("spaceNum", store.where("rooms", "familyId", id).size());
        o.addProperty("totalDeviceNum", store.where("devices", "familyId", id).size());
        return o;
    }

    private void addMember(long familyId, JsonObject user, int roleId, String roleTitle, String remark) {
        store.add("members", obj("familyId", familyId, "userId", l(user, "id"), "roleId", roleId, "roleTitle", roleTitle,
                "remark", remark, "nickName", s(user, "nickName"), "mobile", s(user, "mobile")));
    }

    // ---- homes ----

    private Object addHome(Req r) {
        JsonObject user = me(r);
        JsonObject home = store.add("homes", obj("familyTitle", r.s("familyTitle"), "createTime", System.currentTimeMillis()));
        addMember(l(home, "id"), user, 0, "超级管理员", null);
        return ok(s(home, "id"));
    }

    private Object updateHome(Req r) {
        long id = r.l("id");
        role(id, myId(r), 1);
        copy(r, home(id), "familyTitle");
        return ok();
    }

    private Object delHome(Req r) {
        long id = r.l("id");
        role(id, myId(r), 0);
        store.removeWhere("homes", "id", id);
        store.removeWhere("members", "familyId", id);
        store.removeWhere("rooms", "familyId", id);
        store.removeWhere("devices", "familyId", id);
        return ok();
    }

    private Object homeList(Req r) {
        long userId = myId(r);
        JsonArray out = new JsonArray();
        for (JsonObject m : store.where("members", "userId", userId)) {
            JsonObject home = store.byId("homes", l(m, "familyId"));
            if (home != null) out.add(homeInfo(home, userId));
        }
        return ok(out);
    }

    // ---- rooms ----

    private Object addRoom(Req r) {
        long familyId = r.l("familyId");
        role(familyId, myId(r), 1);
        JsonObject room = obj("spaceTitle", r.s("spaceTitle"), "familyId", familyId, "familyTitle", s(home(familyId), "familyTitle"),
                "spaceSort", store.where("rooms", "familyId", familyId).size() + 1, "deviceNum", 0, "isDefault", 0,
                "iconNum", r.i("iconNum"), "createTime", System.currentTimeMillis());
        store.add("rooms", room);
        return ok(s(room, "id"));
    }

    private Object updateRoom(Req r) {
        JsonObject room = room(myId(r), r.l("id"));
        copy(r, room, "spaceTitle", "iconNum", "description");
        for (JsonObject d : store.where("devices", "spaceId", l(room, "id"))) {
            d.add("spaceTitle", room.get("spaceTitle"));
        }
        return ok();
    }

    private Object delRoom(Req r) {
        JsonObject room = room(myId(r), r.l("id"));
        role(l(room, "familyId"), myId(r), 1);
        long id = l(room, "id");
        for (JsonObject d : store.where("devices", "spaceId", id)) {
            d.addProperty("spaceId", -1);
            d.add("spaceTitle", null);
        }
        store.removeWhere("rooms", "id", id);
        // the rooms left keep their order and close the gap: spaceSort stays 1..n, as RoomsActivity places them
        List<JsonObject> left = store.where("rooms", "familyId", l(room, "familyId"));
        left.sort(Comparator.comparingLong(o -> l(o, "spaceSort")));
        for (int k = 0; k < left.size(); k++) left.get(k).addProperty("spaceSort", k + 1);
        return ok();
    }

    private Object roomList(Req r) {
        long familyId = r.l("familyId");
        role(familyId, myId(r), 3);
        List<JsonObject> rooms = store.where("rooms", "familyId", familyId);
        rooms.sort(Comparator.comparingLong(o -> l(o, "spaceSort")));
        for (JsonObject room : rooms) {
            room.addProperty("deviceNum", store.where("devices", "spaceId", l(room, "id")).size());
        }
        return ok(arr(rooms));
    }

    /** Body {"<roomId>": spaceSort, ...}. */
    private Object sortRoom(Req r) {
        long userId = myId(r);
        for (Map.Entry<String, JsonElement> e : r.body.entrySet()) {
            JsonObject room = room(userId, Long.parseLong(e.getKey()));
            room.add("spaceSort", e.getValue());
        }
        return ok();
    }

    /** {deviceId, newSpaceId, oldSpaceId?}: puts the device in the room (and the room's home). */
    private Object moveDevice(Req r) {
        long userId = myId(r);
        JsonObject device = store.byId("devices", r.l("deviceId"));
        if (device == null) return fail("设备不存在");
        long spaceId = r.l("newSpaceId");
        if (spaceId > 0) {
            JsonObject room = room(userId, spaceId);
            device.addProperty("spaceId", spaceId);
            device.add("spaceTitle", room.get("spaceTitle"));
            device.add("familyId", room.get("familyId"));
            device.add("familyTitle", room.get("familyTitle"));
        } else {
            device.addProperty("spaceId", -1);
            device.add("spaceTitle", null);
        }
        return ok();
    }

    // ---- members ----

    /** An admin invites a registered mobile; the invitee answers with member/accept. */
    private Object invite(Req r) {
        long familyId = r.l("familyId");
        role(familyId, myId(r), 1);
        JsonObject target = store.find("users", "mobile", r.s("targetMobile"));
        if (target == null) return fail("该手机号未注册");
        if (member(familyId, l(target, "id")) != null) return fail("已是家庭成员");
        store.add("invites", obj("familyId", familyId, "userId", l(target, "id"), "roleId", r.i("targetRoleId"),
                "roleTitle", r.s("targetRoleTitle"), "remark", r.s("remark")));
        return ok();
    }

    /** The invitee's answer: status 1 joins with the invited role, -1 refuses. */
    private Object inviteCheck(Req r) {
        JsonObject user = me(r);
        long familyId = r.l("familyId");
        JsonObject invite = null;
        for (JsonObject o : store.where("invites", "familyId", familyId)) {
            if (l(o, "userId") == l(user, "id")) invite = o;
        }
        if (invite == null) return fail("邀请不存在");
        store.t("invites").remove(invite);
        if (r.i("status") == 1 && member(familyId, l(user, "id")) == null) {
            addMember(familyId, user, i(invite, "roleId"), s(invite, "roleTitle"), s(invite, "remark"));
        }
        return ok();
    }

    /** A user asks to join (scanned the home QR code); an admin answers with admin/accept. */
    private Object apply(Req r) {
        JsonObject user = me(r);
        long familyId = r.l("familyId");
        home(familyId);
        if (member(familyId, l(user, "id")) != null) return fail("已是家庭成员");
        store.add("applies", obj("familyId", familyId, "userId", l(user, "id"), "userName", r.s("userName")));
        return ok();
    }

    /** The admin's answer to an application: status 1 adds the applicant with acceptRoleId, -1 refuses. */
    private Object applyCheck(Req r) {
        long familyId = r.l("familyId");
        role(familyId, myId(r), 1);
        long applyId = r.l("applyId");
        JsonObject apply = null;
        for (JsonObject o : store.where("applies", "familyId", familyId)) {
            if (l(o, "userId") == applyId) apply = o;
        }
        if (apply == null) return fail("申请不存在");
        store.t("applies").remove(apply);
        JsonObject applicant = store.byId("users", applyId);
        if (r.i("status") == 1 && applicant != null && member(familyId, applyId) == null) {
            addMember(familyId, applicant, r.i("acceptRoleId"), r.s("acceptRoleTitle"), null);
        }
        return ok();
    }

    private Object quit(Req r) {
        long familyId = r.l("familyId");
        JsonObject m = role(familyId, myId(r), 3);
        if (i(m, "roleId") == 0) return fail("超级管理员不能退出家庭");
        store.t("members").remove(m);
        return ok();
    }

    private Object memberList(Req r) {
        long familyId = r.l("familyId");
        role(familyId, myId(r), 3);
        List<JsonObject> members = store.where("members", "familyId", familyId);
        for (JsonObject m : members) {
            JsonObject user = store.byId("users", l(m, "userId"));
            if (user != null) {
                m.add("nickName", user.get("nickName"));
                m.add("mobile", user.get("mobile"));
                m.add("iconUrl", user.get("iconUrl"));
            }
        }
        return ok(arr(members));
    }

    /** {familyId, targetUserId, targetRoleId/targetRoleTitle and/or remark}. */
    private Object updateMember(Req r) {
        long familyId = r.l("familyId");
        role(familyId, myId(r), 1);
        JsonObject target = member(familyId, r.l("targetUserId"));
        if (target == null) return fail("成员不存在");
        if (r.has("targetRoleId")) {
            target.addProperty("roleId", r.i("targetRoleId"));
            target.addProperty("roleTitle", r.s("targetRoleTitle"));
        }
        copy(r, target, "remark");
        return ok();
    }

    private Object delMember(Req r) {
        long familyId = r.l("familyId");
        role(familyId, myId(r), 1);
        JsonObject target = member(familyId, r.l("deleteId"));
        if (target == null) return fail("成员不存在");
        if (i(target, "roleId") == 0) return fail("不能删除超级管理员");
        store.t("members").remove(target);
        return ok();
    }
}
