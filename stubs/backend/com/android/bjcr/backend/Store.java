// Stand-in for the app's cloud API, not served here: the in-memory state all handlers share.
package com.android.bjcr.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

final class Store {

    /** Rows by table name ("users", "homes", "rooms", "devices", ...); each row is the JSON the app parses. */
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    /** Login token -> user id. */
    final Map<String, Long> tokens = new HashMap<>();
    /** Mobile -> last code sent by captcha. */
    final Map<String, String> codes = new HashMap<>();
    /** Uploaded files by id, served back under files/{id}. */
    final Map<Long, byte[]> files = new HashMap<>();
    /** OSS objects by key, served back under that path. */
    final Map<String, byte[]> objects = new HashMap<>();
    final String baseUrl;
    private long nextId = 1;

    Store(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    long id() {
        return nextId++;
    }

    List<JsonObject> t(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    /** Adds the row, giving it an id when it has none. */
    JsonObject add(String table, JsonObject row) {
        if (!row.has("id")) row.addProperty("id", id());
        t(table).add(row);
        return row;
    }

    JsonObject find(String table, String key, Object value) {
        for (JsonObject o : t(table)) {
            if (same(o.get(key), value)) return o;
        }
        return null;
    }

    JsonObject byId(String table, long id) {
        return find(table, "id", id);
    }

    List<JsonObject> where(String table, String key, Object value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : t(table)) {
            if (same(o.get(key), value)) out.add(o);
        }
        return out;
    }

    int removeWhere(String table, String key, Object value) {
        List<JsonObject> rows = t(table);
        int before = rows.size();
        rows.removeIf(o -> same(o.get(key), value));
        return before - rows.size();
    }

    static boolean same(JsonElement e, Object value) {
        if (e == null || e.isJsonNull()) return value == null;
        if (value == null || !e.isJsonPrimitive()) return false;
        if (value instanceof Number && e.getAsJsonPrimitive().isNumber()) {
            return e.getAsDouble() == ((Number) value).doubleValue();
        }
        return Objects.equals(e.getAsString(), String.valueOf(value));
    }
}
