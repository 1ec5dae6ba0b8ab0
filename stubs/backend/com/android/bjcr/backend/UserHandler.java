// Stand-in for the app's cloud API, not served here: UserService (v1/user/*).
package com.android.bjcr.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;

/**
 * Serves the v1/user routes over the shared Store. A code that captcha keeps in store.codes must
 * come before verify, code login (any loginType but 3) and register; login and register remove the
 * code after use, while verify leaves it in place. Accounts sit in the users table and passwords
 * in a separate passwords table keyed by mobile, so a user made by code login has no password
 * until the password call stores one. Each successful login or register goes through signIn, which
 * puts the new token in the reply's Authorization header.
 */
final class UserHandler extends BaseHandler {

    private final Random random = new Random();

    UserHandler(Store store, Map<String, Route> routes) {
        super(store, routes);
        on("v1/user/captcha", this::captcha);
        on("v1/user/verify", this::verify);
        on("v1/user/login", this::login);
        on("v1/user/register", this::register);
        on("v1/user/info", r -> ok(me(r)));
        on("v1/user/update", this::update);
        on("v1/user/logout", this::logout);
        on("v1/user/password", this::password);
        on("v1/user/unsubscribeCheck", this::unsubscribeCheck);
        on("v1/user/unsubscribe", this::unsubscribe);
        on("v1/user/integral/info", this::integral);
        on("v1/user/integral/record", this::integralRecord);
    }

    /** Sends (here: keeps) a 6-digit code for the mobile; BackendServer.captcha(mobile) reads it back. */
    private Object captcha(Req r) {
        String mobile = r.s("mobile");
        if (mobile == null || mobile.isEmpty()) return fail("请输入手机号");
        String code = String.format("%06d", random.nextInt(1000000));
        store.codes.put(mobile, code);
        System.out.println("captcha " + mobile + " type " + r.s("type") + ": " + code);
        JsonObject answer = ok();
        answer.addProperty("message", "验证码已发送");
        return answer;
    }

    private boolean codeMatches(String mobile, String code) {
        return code != null && code.equals(store.codes.get(mobile));
    }

    /** Checks the code and answers a record id that the password call accepts in its place. */
    private Object verify(Req r) {
        String mobile = r.s("mobile");
        if (!codeMatches(mobile, r.s("verifyCode"))) return fail("A0101", "验证码错误");
        JsonObject record = store.add("verifies", obj("mobile", mobile));
        return ok(s(record, "id"));
    }

    private JsonObject userByMobile(String mobile) {
        return store.find("users", "mobile", mobile);
    }

    private JsonObject newUser(String mobile) {
        return store.add("users", obj("mobile", mobile, "loginName", mobile, "nickName", mobile,
                "userGender", 0, "iconUrl", null, "email", null, "cerName", null, "cerMobile", null, "createTime", System.currentTimeMillis()));
    }

    /** A new token for the user; earlier tokens of the same user stop working (logged in elsewhere). */
    private JsonObject signIn(Req r, JsonObject user) {
        long id = l(user, "id");
        store.tokens.values().removeIf(v -> v == id);
        String token = "T" + store.id() + "-" + Long.toHexString(random.nextLong());
        store.tokens.put(token, id);
        r.replyHeaders.put("Authorization", token);
        return ok(user);
    }

    /** loginType 1: mobile + verifyCode (creates the user on first login); 3: mobile + password (md5 as sent). */
    private Object login(Req r) {
        String mobile = r.s("mobile");
        if (r.i("loginType") == 3) {
            JsonObject user = userByMobile(mobile);
            JsonObject pw = store.find("passwords", "mobile", mobile);
            if (user == null || pw == null || !s(pw, "password").equals(r.s("password"))) {
                return fail("A0101", "账号或密码错误");
            }
            return signIn(r, user);
        }
        if (!codeMatches(mobile, r.s("verifyCode"))) return fail("A0101", "验证码错误");
        store.codes.remove(mobile);
        JsonObject user = userByMobile(mobile);
        return signIn(r, user == null ? newUser(mobile) : user);
    }

    private Object register(Req r) {
        String mobile = r.s("mobile");
        if (!codeMatches(mobile, r.s("verifyCode"))) return fail("A0101", "验证码错误");
        if (userByMobile(mobile) != null) return fail("A0102", "用户已存在");
        store.codes.remove(mobile);
        return signIn(r, newUser(mobile));
    }

    private Object update(Req r) {
        JsonObject user = me(r);
        copy(r, user, "nickName", "userGender", "iconUrl", "mobile", "email");
        return ok();
    }

    private Object logout(Req r) {
        me(r);
        store.tokens.remove(r.token);
        return ok();
    }

    /** verifyCode is the SMS code or the record id verify answered. */
    private Object password(Req r) {
        String mobile = r.s("mobile");
        String code = r.s("verifyCode");
        JsonObject record = code == null ? null : store.find("verifies", "id", code);
        boolean verified = record != null && mobile != null && mobile.equals(s(record, "mobile"));
        if (!verified && !codeMatches(mobile, code)) return fail("A0101", "验证码错误");
        if (userByMobile(mobile) == null) return fail("A0101", "用户不存在");
        store.removeWhere("passwords", "mobile", mobile);
        store.t("passwords").add(obj("mobile", mobile, "password", r.s("password")));
        return ok();
    }

    /** One row per condition: no home owned with other members in it, no device still bound. */
    private Object unsubscribeCheck(Req r) {
        long userId = myId(r);
        boolean sharedHome = false;
        for (JsonObject m : store.where("members", "userId", userId)) {
            if (i(m, "roleId") == 0 && store.where("members", "familyId", l(m, "familyId")).size() > 1) {
                sharedHome = true;
            }
        }
        JsonArray out = new JsonArray();
        out.add(obj("result", !sharedHome, "content", "名下家庭没有其他成员"));
        out.add(obj("result", store.where("devices", "userId", userId).isEmpty(), "content", "名下没有绑定的设备"));
        return ok(out);
    }

    /** Points are granted by the back office: seeded integralRecords {userId, integral, targetTitle, targetIcon, createTime}. */
    private long totalIntegral(long userId) {
        long total = 0;
        for (JsonObject o : store.where("integralRecords", "userId", userId)) total += l(o, "integral");
        return total;
    }

    private Object integral(Req r) {
        return ok(obj("totalIntegral", totalIntegral(myId(r))));
    }

    /** UserIntegralHistoryModel {userId, userName, mobile, totalIntegral, items}, newest first. */
    private Object integralRecord(Req r) {
        JsonObject user = me(r);
        long userId = l(user, "id");
        java.util.List<JsonObject> items = new java.util.ArrayList<>();
        for (JsonObject o : store.where("integralRecords", "userId", userId)) items.add(0, o);
        return ok(obj("userId", String.valueOf(userId), "userName", s(user, "nickName"), "mobile", s(user, "mobile"),
                "totalIntegral", String.valueOf(totalIntegral(userId)), "items", arr(page(items, r.i("pageNum"), r.i("pageSize")))));
    }

    private Object unsubscribe(Req r) {
        long userId = myId(r);
        JsonObject user = me(r);
        store.removeWhere("users", "id", userId);
        store.removeWhere("passwords", "mobile", s(user, "mobile"));
        store.removeWhere("members", "userId", userId);
        store.tokens.values().removeIf(v -> v == userId);
        return ok();
    }
}
