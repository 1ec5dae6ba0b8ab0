// Stand-in for the app's cloud API, not served here: what every handler shares (routes, envelopes, login).
package com.android.bjcr.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

abstract class BaseHandler {

    static final Gson GSON = new Gson();

    interface Route {
        Object handle(Req r);
    }

    /** Thrown when a call needs a user and the token names none; the router answers the failure it carries. */
    static final class Refused extends RuntimeException {
        final JsonObject answer;

        Refused(JsonObject answer) {
            super(answer.get("message").getAsString());
            this.answer = answer;
        }
    }

    final Store store;
    private final Map<String, Route> routes;

    BaseHandler(Store store, Map<String, Route> routes) {
        this.store = store;
        this.routes = routes;
    }

    /** Registers a path; a trailing "*" matches one more segment, handed over as Req.rest. */
    void on(String path, Route route) {
        routes.put(path, route);
    }

    // ---- CallBackModel envelope {code, status, message, data} ----

    static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "00000");
        o.addProperty("status", true);
        o.addProperty("message", "success");
        o.add("data", data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    static JsonObject ok() {
        return ok(null);
    }

    static JsonObject fail(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("status", false);
        o.addProperty("message", message);
        o.add("data", JsonNull.INSTANCE);
        return o;
    }

    static JsonObject fail(String message) {
        return fail("A0103", message);
    }

    // ---- login ----

    /** The user the token belongs to. No token fails with A0101 "token无效" (FragHome tests that text); an unknown one with A0116 (logged out or logged in elsewhere). */
    JsonObject me(Req r) {
        if (r.token.isEmpty()) {
            throw new Refused(fail("A0101", "token无效"));
        }
        Long id = store.tokens.get(r.token);
        JsonObject user = id == null ? null : store.byId("users", id);
        if (user == null) {
            throw new Refused(fail("A0116", "登录已失效，请重新登录"));
        }
        return user;
    }

    long myId(Req r) {
        return me(r).get("id").getAsLong();
    }

    // ---- JSON helpers ----

    /** An object from key/value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            put(o, (String) kv[i], kv[i + 1]);
        }
        return o;
    }

    static void put(JsonObject o, String key, Object value) {
        o.add(key, value == null ? JsonNull.INSTANCE : value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
    }

    static JsonArray arr(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) a.add(o);
        return a;
    }

    /** Copies the body fields the request carries onto the row (those present only). */
    static void copy(Req r, JsonObject row, String... keys) {
        for (String k : keys) {
            JsonElement e = r.e(k);
            if (e == null) {
                String v = r.s(k);
                if (v != null) row.addProperty(k, v);
            } else {
                row.add(k, e);
            }
        }
    }

    static long l(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : (long) e.getAsDouble();
    }

    static int i(JsonObject o, String key) {
        return (int) l(o, key);
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsDouble();
    }

    /** Rows of page pageNum (1-based; below 1 counts as 1) of pageSize; all rows when pageSize <= 0. */
    static List<JsonObject> page(List<JsonObject> rows, int pageNum, int pageSize) {
        if (pageSize <= 0) return rows;
        int from = Math.max(0, (Math.max(pageNum, 1) - 1) * pageSize);
        int to = Math.min(rows.size(), from + pageSize);
        return from >= to ? new java.util.ArrayList<>() : rows.subList(from, to);
    }

    static int totalPage(int total, int pageSize) {
        return pageSize <= 0 ? 1 : (total + pageSize - 1) / pageSize;
    }

    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date());
    }
}
