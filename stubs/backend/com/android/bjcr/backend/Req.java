// Stand-in for the app's cloud API, not served here: one request as the handlers read it.
package com.android.bjcr.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Req {

    final String method;
    final String path;
    final String token;
    final String contentType;
    final byte[] raw;
    final Map<String, List<String>> query = new HashMap<>();
    final JsonObject body;
    /** The multipart part that carries a filename, or null. */
    byte[] file;
    /** The path segment a "*" in the route matched. */
    String rest = "";
    /** Headers to send back (login puts its token here). */
    final Map<String, String> replyHeaders = new HashMap<>();
    /** The HTTP status to answer with. */
    int status = 200;

    Req(String method, String path, String rawQuery, String token, String contentType, byte[] raw) {
        this.method = method;
        this.path = path;
        this.token = token == null ? "" : token;
        this.contentType = contentType == null ? "" : contentType;
        this.raw = raw;
        if (rawQuery != null) {
            addPairs(rawQuery);
        }
        JsonObject b = new JsonObject();
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            b = JsonParser.parseString(text).getAsJsonObject();
        } else if (this.contentType.startsWith("application/x-www-form-urlencoded")) {
            addPairs(text);
        } else if (this.contentType.startsWith("multipart/")) {
            file = addParts(raw);
        }
        body = b;
    }

    /** a=1&b=2 (query string or form body) into the query map. */
    private void addPairs(String text) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            query.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    /** Multipart fields go to the query map (JSON-quoted text unquoted); the part with a filename is returned. */
    private byte[] addParts(byte[] data) {
        String text = new String(data, StandardCharsets.ISO_8859_1);
        int lineEnd = text.indexOf("\r\n");
        if (!text.startsWith("--") || lineEnd < 0) return null;
        byte[] found = null;
        for (String part : text.split(java.util.regex.Pattern.quote(text.substring(0, lineEnd)))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (headers.contains("filename=")) {
                found = content.getBytes(StandardCharsets.ISO_8859_1);
            } else if (name.find()) {
                String v = new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                if (v.length() > 1 && v.startsWith("\"") && v.endsWith("\"")) v = v.substring(1, v.length() - 1);
                query.computeIfAbsent(name.group(1), x -> new ArrayList<>()).add(v);
            }
        }
        return found;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** A parameter from the query, else from the JSON body; null when neither has it. */
    String s(String key) {
        List<String> v = query.get(key);
        if (v != null && !v.isEmpty()) return v.get(0);
        JsonElement e = body.get(key);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    long l(String key) {
        String v = s(key);
        if (v == null || v.isEmpty()) return 0;
        return (long) Double.parseDouble(v);
    }

    int i(String key) {
        return (int) l(key);
    }

    boolean has(String key) {
        return s(key) != null;
    }

    /** Repeated query values (Retrofit sends a List as key=a&key=b), or a JSON array in the body. */
    List<String> all(String key) {
        List<String> out = new ArrayList<>();
        List<String> v = query.get(key);
        if (v != null) {
            for (String x : v) {
                for (String part : x.split(",")) {
                    if (!part.isEmpty()) out.add(part.trim());
                }
            }
            return out;
        }
        JsonElement e = body.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
        } else if (e != null && e.isJsonPrimitive()) {
            String t = e.getAsString().replace("[", "").replace("]", "");
            for (String part : t.split(",")) {
                if (!part.trim().isEmpty()) out.add(part.trim());
            }
        }
        return out;
    }

    /** The body element itself (object, array or value), or null. */
    JsonElement e(String key) {
        return body.get(key);
    }
}
