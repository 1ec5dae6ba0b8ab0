// Stand-in for the app's cloud API, not served here: a plain in-memory HTTP server on 127.0.0.1 that answers
// the paths the app's Retrofit services (network/service) and raw OkHttp calls (CoffeeHttp, OtherHttp) use.
package com.android.bjcr.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class BackendServer {

    /** Guards server, store and routes; never held while the HTTP server stops (stop waits for its thread). */
    private static final Object LOCK = new Object();
    private static HttpServer server;
    private static Store store;
    private static final Map<String, BaseHandler.Route> routes = new LinkedHashMap<>();
    private static OssHandler oss;

    private BackendServer() {
    }

    /** Starts on a free port with empty state and returns the base URL ("http://127.0.0.1:port/"). */
    public static String start() {
        synchronized (LOCK) {
            return startLocked();
        }
    }

    private static String startLocked() {
        if (server != null) {
            return store.baseUrl;
        }
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            String base = "http://127.0.0.1:" + s.getAddress().getPort() + "/";
            store = new Store(base);
            routes.clear();
            new UserHandler(store, routes);
            new CommonHandler(store, routes);
            new HomeHandler(store, routes);
            new DeviceHandler(store, routes);
            new GatewayHandler(store, routes);
            new LockHandler(store, routes);
            new LockMSHandler(store, routes);
            new IntegrateBandHandler(store, routes);
            new WaterPurifierHandler(store, routes);
            new FindHandler(store, routes);
            new CommunityHandler(store, routes);
            new ChargeHandler(store, routes);
            new WashCarHandler(store, routes);
            new DeliveryHandler(store, routes);
            new ShopHandler(store, routes);
            new CoffeeHandler(store, routes);
            new OtherHandler(store, routes);
            oss = new OssHandler(store, routes);
            s.createContext("/", BackendServer::serve);
            s.start();
            server = s;
            return base;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The stand-in's OSS address: this server by the name localhost. The OSS SDK takes such a host for the bucket's
     * own domain and puts an object to {address}{key}; the stand-in serves it back at that same address.
     */
    public static String ossUrl() {
        return start().replace("127.0.0.1", "localhost");
    }

    public static void stop() {
        HttpServer s;
        synchronized (LOCK) {
            s = server;
            server = null;
            store = null;
        }
        if (s != null) {
            s.stop(0);
        }
    }

    /** The code the last captcha call sent to this mobile (the SMS a user would read), or null. */
    public static String captcha(String mobile) {
        synchronized (LOCK) {
            return store == null ? null : store.codes.get(mobile);
        }
    }

    /**
     * Adds rows to a table of data the app only reads (notices, ads, stations, goods, stores, ...), the way
     * the back office would. json is one object or an array of objects, in the shape the app parses.
     * Also reachable as POST admin/seed/{table}.
     */
    public static void seed(String table, String json) {
        synchronized (LOCK) {
            addRows(store, table, JsonParser.parseString(json));
        }
    }

    private static void addRows(Store st, String table, JsonElement rows) {
        if (rows.isJsonArray()) {
            for (JsonElement e : rows.getAsJsonArray()) st.add(table, e.getAsJsonObject());
        } else {
            st.add(table, rows.getAsJsonObject());
        }
    }

    public static void main(String[] args) {
        System.out.println(start());
    }

    private static void serve(HttpExchange ex) throws IOException {
        byte[] in = ex.getRequestBody().readAllBytes();
        String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
        if (path.startsWith("/")) path = path.substring(1);
        Req r = new Req(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(),
                ex.getRequestHeaders().getFirst("Authorization"), ex.getRequestHeaders().getFirst("Content-Type"), in);
        Object answer;
        synchronized (LOCK) {
            answer = dispatch(r);
        }
        byte[] out;
        String type = "application/json; charset=utf-8";
        if (answer instanceof byte[]) {
            out = (byte[]) answer;
            type = "application/octet-stream";
        } else {
            out = String.valueOf(answer).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        for (Map.Entry<String, String> h : r.replyHeaders.entrySet()) {
            ex.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        ex.sendResponseHeaders(r.status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Object dispatch(Req r) {
        if (store == null) {
            return BaseHandler.fail("B0101", "server stopped");
        }
        if (r.path.startsWith("admin/seed/")) {
            addRows(store, r.path.substring("admin/seed/".length()), JsonParser.parseString(new String(r.raw, StandardCharsets.UTF_8)));
            return BaseHandler.ok();
        }
        BaseHandler.Route route = routes.get(r.path);
        if (route == null && oss.takes(r)) {
            return oss.object(r);
        }
        if (route == null) {
            route = wildcard(r);
        }
        if (route == null) {
            return BaseHandler.fail("C0100", "接口不存在: " + r.path);
        }
        try {
            return route.handle(r);
        } catch (BaseHandler.Refused e) {
            return e.answer;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return BaseHandler.fail("B0101", String.valueOf(e));
        }
    }

    /** Routes with a "*" segment match any one segment there; the matched text goes to Req.rest. */
    private static BaseHandler.Route wildcard(Req r) {
        String[] parts = r.path.split("/");
        for (Map.Entry<String, BaseHandler.Route> e : routes.entrySet()) {
            if (!e.getKey().contains("*")) continue;
            String[] pat = e.getKey().split("/");
            if (pat.length != parts.length) continue;
            String matched = null;
            boolean ok = true;
            for (int i = 0; i < pat.length && ok; i++) {
                if (pat[i].equals("*")) {
                    matched = parts[i];
                } else {
                    ok = pat[i].equals(parts[i]);
                }
            }
            if (ok) {
                r.rest = matched;
                return e.getValue();
            }
        }
        return null;
    }

}
