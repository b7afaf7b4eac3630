/*
 * Stand-in for the app's own server (a game's server, not rebuilt): a small HTTP server on the
 * loopback address that answers each endpoint the app calls, in the JSON shape its caller reads.
 * Requests keep their original host in the Host header (see com.lzy.okgo.request.base.Request), so
 * routes can dispatch on host and path. Image and download URLs it hands out point at itself.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StandInServer {
    /** The system property the OkGo replacement reads: "127.0.0.1:port". */
    public static final String PROPERTY = "okgo.server";

    /** One answer: a String is sent as JSON, a byte[] as a file. */
    public interface Route {
        Object answer(Req req) throws Exception;
    }

    /** A request as the routes see it: host, path, method and every parameter sent. */
    public static final class Req {
        public final String method;
        public final String host;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();

        Req(String method, String host, String path) {
            this.method = method;
            this.host = host;
            this.path = path;
        }

        public String param(String name) {
            return params.get(name);
        }

        public String param(String name, String orElse) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? orElse : v;
        }

        public int intParam(String name, int orElse) {
            try {
                return Integer.parseInt(params.get(name).trim());
            } catch (RuntimeException e) {
                return orElse;
            }
        }

        @Override
        public String toString() {
            return method + " " + host + path + " " + params;
        }
    }

    private final HttpServer http;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final List<Req> calls = Collections.synchronizedList(new ArrayList<>());
    /** State kept between calls (counters, claimed rewards ...), keyed by the routes themselves. */
    public final Map<String, Object> state = new ConcurrentHashMap<>();

    private StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 50);
        http.createContext("/", this::handle);
        on("/img/", req -> Png.solid(0xFF, 0xC1, 0x07));
        MainRoutes.install(this);
        PassRoutes.install(this);
        GoodsRoutes.install(this);
        WelfareRoutes.install(this);
        DigRoutes.install(this);
        MineRoutes.install(this);
    }

    /** Starts a server on 127.0.0.1 and points the OkGo replacement at it. */
    public static StandInServer start() throws IOException {
        StandInServer s = new StandInServer();
        s.http.start();
        System.setProperty(PROPERTY, "127.0.0.1:" + s.port());
        return s;
    }

    public void stop() {
        System.clearProperty(PROPERTY);
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** An URL on this server, for images and downloads the answers hand out. */
    public String url(String path) {
        return "http://127.0.0.1:" + port() + path;
    }

    /** Answers path on any host. A path ending in '/' answers everything below it. */
    public void on(String path, Route route) {
        routes.put(path, route);
    }

    /** Answers path on one host only; wins over the any-host route of the same path. */
    public void on(String host, String path, Route route) {
        routes.put(host + path, route);
    }

    /** Every request answered so far, oldest first. */
    public List<Req> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    /** The last request to a path ending in pathEnd, or null. */
    public Req last(String pathEnd) {
        List<Req> all = calls();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).path.endsWith(pathEnd)) return all.get(i);
        }
        return null;
    }

    private Route find(String host, String path) {
        Route r = routes.get(host + path);
        if (r == null) r = routes.get(path);
        for (String p = path; r == null && p.lastIndexOf('/') > 0; ) {
            p = p.substring(0, p.lastIndexOf('/'));
            r = routes.get(p + "/");
        }
        return r;
    }

    private void handle(HttpExchange ex) throws IOException {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host != null && host.contains(":")) host = host.substring(0, host.indexOf(':'));
        Req req = new Req(ex.getRequestMethod(), host, ex.getRequestURI().getPath());
        parseForm(ex.getRequestURI().getRawQuery(), req.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), req);
        } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), req.params);
        }
        calls.add(req);
        int status = 200;
        byte[] out;
        String contentType = "application/json; charset=utf-8";
        try {
            Route route = find(host, req.path);
            Object answer = route == null ? null : route.answer(req);
            if (answer == null) {
                status = 404;
                out = ("no stand-in for " + req).getBytes(StandardCharsets.UTF_8);
            } else if (answer instanceof byte[]) {
                out = (byte[]) answer;
                contentType = req.path.endsWith(".png") ? "image/png" : "application/octet-stream";
            } else {
                out = answer.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req req) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String value = part.substring(head + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            int n = headers.indexOf("name=\"");
            if (n < 0) continue;
            String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) req.files.put(name, bytes);
            else req.params.put(name, new String(bytes, StandardCharsets.UTF_8));
        }
    }
}
