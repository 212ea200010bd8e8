/*
 * Stand-in for the app's backend servers, which can't be had here: the hospital gateway
 * (Internet_HOST), the chronic-disease API, the chat-module API, the certificate authority's
 * server and the media upload. One small HTTP server on 127.0.0.1 (a port chosen at start) with
 * its data in memory, seeded from seed.json beside this class. Each part registers the endpoints
 * of its jobs in its own *Routes class (see Routes.registerAll).
 */
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class BackendServer {

    /** One endpoint: returns what is written back (a JSONObject/JSONArray/String/byte[]). */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** What the client sent. */
    public static class Request {
        public String method;
        public String path;
        public Map<String, String> headers = new LinkedHashMap<>();
        public Map<String, String> query = new LinkedHashMap<>();
        public Map<String, String> form = new LinkedHashMap<>();
        public byte[] raw = new byte[0];
        public String body = "";

        /** The body as a JSON object ({} when it is not JSON). */
        public JSONObject json() {
            try {
                Object o = JSON.parse(body);
                return o instanceof JSONObject ? (JSONObject) o : new JSONObject();
            } catch (Exception e) {
                return new JSONObject();
            }
        }

        public String header(String name) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name)) {
                    return e.getValue();
                }
            }
            return null;
        }
    }

    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    /** Data of every part, by collection name: seeded from seed.json, changed by the endpoints. */
    public final JSONObject data;
    /** Every request received, in order (tests read what the app sent). */
    public final List<Request> received = new ArrayList<>();
    private HttpServer http;

    public BackendServer() {
        data = loadSeed();
    }

    /** Starts a server with every part's endpoints on 127.0.0.1 and a free port. */
    public static BackendServer start() {
        BackendServer server = new BackendServer();
        Routes.registerAll(server);
        server.listen(0);
        return server;
    }

    /** Runs the server by itself (README): an optional port (default: a free one); prints its URL. */
    public static void main(String[] args) throws InterruptedException {
        BackendServer server = new BackendServer();
        Routes.registerAll(server);
        server.listen(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend stand-in serving at " + server.url());
        Thread.currentThread().join();
    }

    public void listen(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    /** Registers an endpoint; the path is matched without leading "/" and with any prefix before it. */
    public void route(String path, Handler handler) {
        routes.put(trim(path), handler);
    }

    /** The endpoint registered for the path, or null (a test may wrap it, e.g. to hold its answer back). */
    public Handler handler(String path) {
        return routes.get(trim(path));
    }

    public synchronized List<Request> received(String path) {
        List<Request> list = new ArrayList<>();
        for (Request r : received) {
            if (r.path.endsWith(trim(path))) {
                list.add(r);
            }
        }
        return list;
    }

    /** A collection of the data (created empty when absent). */
    public synchronized JSONArray table(String name) {
        JSONArray t = data.getJSONArray(name);
        if (t == null) {
            t = new JSONArray();
            data.put(name, t);
        }
        return t;
    }

    // ---- envelopes ----

    /** {code:"0", message, data} as the gateway, the chronic API and the chat API answer. */
    public static JSONObject ok(Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", "0");
        o.put("message", "成功");
        o.put("data", data);
        return o;
    }

    public static JSONObject fail(String code, String message) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("message", message);
        o.put("data", null);
        return o;
    }

    /** A page of a list: {list, count} (list as the callers read it). */
    public static JSONObject page(List<?> all, int pageIndex, int pageSize) {
        JSONObject o = new JSONObject(true);
        int from = Math.max(0, (pageIndex - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        o.put("list", from < to ? new JSONArray(new ArrayList<Object>(all.subList(from, to))) : new JSONArray());
        o.put("count", all.size());
        return o;
    }

    // ---- transport ----

    private void serve(HttpExchange ex) throws IOException {
        Request r = new Request();
        r.method = ex.getRequestMethod();
        r.path = trim(ex.getRequestURI().getPath());
        for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet()) {
            r.headers.put(e.getKey(), e.getValue().isEmpty() ? "" : e.getValue().get(0));
        }
        parseForm(ex.getRequestURI().getRawQuery(), r.query);
        r.raw = readAll(ex.getRequestBody());
        r.body = new String(r.raw, StandardCharsets.UTF_8);
        String type = r.header("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(r.body, r.form);
        }
        synchronized (this) {
            received.add(r);
        }
        Handler h = find(r.path);
        int status = 200;
        Object out;
        if (h == null) {
            status = 404;
            out = fail("404", "no such endpoint: " + r.path);
        } else {
            try {
                synchronized (this) {
                    out = h.handle(r);
                }
            } catch (Exception e) {
                status = 500;
                out = fail("500", String.valueOf(e));
            }
        }
        byte[] bytes;
        String contentType = "application/json;charset=UTF-8";
        if (out instanceof byte[]) {
            bytes = (byte[]) out;
            contentType = "application/octet-stream";
        } else if (out instanceof String) {
            bytes = ((String) out).getBytes(StandardCharsets.UTF_8);
            contentType = ((String) out).trim().startsWith("<") ? "text/html;charset=UTF-8" : "text/plain;charset=UTF-8";
        } else {
            bytes = JSON.toJSONString(out, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Handler find(String path) {
        Handler h = routes.get(path);
        if (h != null) {
            return h;
        }
        // a route matches the end of the path, so a base URL with a prefix still reaches it
        String best = null;
        for (String key : routes.keySet()) {
            if (path.endsWith("/" + key) && (best == null || key.length() > best.length())) {
                best = key;
            }
        }
        return best == null ? null : routes.get(best);
    }

    private static String trim(String path) {
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return path;
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
                String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
                into.put(k, v);
            } catch (Exception ignored) {
                // a malformed pair is skipped
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static JSONObject loadSeed() {
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                return new JSONObject(true);
            }
            return JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
