// Stand-in for the app's backend: the REST API of ApiService, media files and the two socket.io servers, in memory on loopback.
package com.fenmevik.karaoke.stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Start with {@code new BackendServer().start(0)}; the REST API, /media/ and /upload/ answer on the returned port, and
 * {@link #socketPort()} is the socket.io port for both the chat and the room socket. main(args): [restPort [socketPort]].
 * Tests credit diamonds only through {@code store.registerPurchase(token)} followed by the app's exchange call.
 */
public final class BackendServer {
    public final Store store = new Store();
    final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    private java.util.concurrent.ExecutorService pool;
    private Realtime realtime;
    String base;

    public interface Handler { Object handle(Ctx c) throws Exception; }
    static final class Route {
        final String method; final Pattern pattern; final Handler handler; final boolean open; final int vars;
        Route(String method, String path, Handler handler, boolean open) {
            this.method = method; this.handler = handler; this.open = open; this.vars = path.split("\\{", -1).length - 1;
            this.pattern = Pattern.compile("^" + path.replaceAll("\\{[a-z]+\\}", "([^/]+)") + "/?$");
        }
    }
    /** A reply with an explicit HTTP status. */
    static final class Reply { final int code; final Object body; final String type; final Map<String, String> headers = new LinkedHashMap<>(); Reply(int c, Object b, String t) { code = c; body = b; type = t; } }
    /** Thrown by handlers to answer with an error status. */
    static final class Fail extends RuntimeException { final int code; Fail(int code, String msg) { super(msg); this.code = code; } }
    static final class Part { final String name, filename, type; final byte[] data; Part(String n, String f, String t, byte[] d) { name = n; filename = f; type = t; data = d; } }

    /** One request: path variables, parameters (query, form, multipart text parts, top-level JSON body keys), files, caller. */
    public static final class Ctx {
        final String method, path; final List<String> vars = new ArrayList<>();
        final Map<String, String> q = new LinkedHashMap<>(); final Map<String, List<String>> multi = new LinkedHashMap<>();
        final Map<String, Part> files = new LinkedHashMap<>(); final Map<String, String> headers = new HashMap<>();
        JsonElement json; byte[] body; Store.Rec me;
        Ctx(String m, String p) { method = m; path = p; }
        String s(String... keys) { for (String k : keys) { String v = q.get(k); if (v != null && !v.isEmpty() && !v.equals("null")) return v; } return null; }
        int i(String... keys) { return Store.toInt(s(keys), 0); }
        int v(int k) { return Store.toInt(vars.get(k), 0); }
        boolean has(String k) { return s(k) != null; }
        Store.Rec me() { if (me == null) throw new Fail(401, "Unauthenticated."); return me; }
        int uid() { return me == null ? 0 : me.i("id"); }
        List<Integer> ids(String... keys) {
            List<Integer> out = new ArrayList<>();
            for (String k : keys) {
                for (String v : multi.getOrDefault(k, List.of())) for (String p : v.replaceAll("[\\[\\]\"\\s]", "").split(",")) if (!p.isEmpty()) out.add(Store.toInt(p, 0));
                if (json != null && json.isJsonObject() && json.getAsJsonObject().has(k) && json.getAsJsonObject().get(k).isJsonArray())
                    json.getAsJsonObject().get(k).getAsJsonArray().forEach(e -> out.add(e.getAsInt()));
            }
            return out;
        }
    }

    public BackendServer() { Api.register(this); }

    void route(String method, String path, Handler h) { routes.add(new Route(method, path, h, false)); }
    void open(String method, String path, Handler h) { routes.add(new Route(method, path, h, true)); }

    /** Binds the REST server on 127.0.0.1 (0 picks a free port) and the socket.io server on another free port; returns the REST port. */
    public int start(int port) throws IOException { return start(port, 0); }

    /** As start(port), with the socket.io port given too (0 = free port). */
    public synchronized int start(int port, int socketPort) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(pool = Executors.newFixedThreadPool(8));
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        realtime = new Realtime(this);
        realtime.start(socketPort);
        Api.seed(this);
        return http.getAddress().getPort();
    }

    public synchronized void stop() {
        if (realtime != null) realtime.stop();
        if (relay != null) try { relay.close(); } catch (IOException e) { /* already closed */ }
        relay = null;
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
        realtime = null; http = null; pool = null;
    }

    public int socketPort() { return realtime.port; }
    private java.net.ServerSocket relay;
    /**
     * A second address of the socket server, as a backend that moves its chat socket to another host hands out in its
     * routing config: a plain TCP relay from another loopback port to the socket.io port, opened on the first call.
     */
    public synchronized int socketRelayPort() throws IOException {
        if (relay == null) {
            java.net.ServerSocket server = relay = new java.net.ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
            int target = socketPort();
            Thread accept = new Thread(() -> {
                while (!server.isClosed()) try {
                    java.net.Socket in = server.accept();
                    java.net.Socket out = new java.net.Socket("127.0.0.1", target);
                    pipe(in, out);
                    pipe(out, in);
                } catch (IOException e) { /* the relay closed, or the socket server is gone */ }
            }, "socket-relay");
            accept.setDaemon(true);
            accept.start();
        }
        return relay.getLocalPort();
    }
    /** Copies one side's bytes to the other until either side ends, then closes both. */
    private static void pipe(java.net.Socket from, java.net.Socket to) {
        Thread copy = new Thread(() -> {
            try (from; to) { from.getInputStream().transferTo(to.getOutputStream()); } catch (IOException e) { /* a side closed */ }
        }, "socket-relay-pipe");
        copy.setDaemon(true);
        copy.start();
    }
    Realtime realtime() { return realtime; }

    public static void main(String[] args) throws Exception {
        BackendServer s = new BackendServer();
        int port = s.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("backend stand-in: REST http://127.0.0.1:" + port + "/v1/ socket.io http://127.0.0.1:" + s.socketPort() + "/");
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        Thread.currentThread().join();
    }

    private void serve(HttpExchange ex) throws IOException {
        int code = 200; byte[] out; String type = "application/json; charset=utf-8";
        try {
            Ctx c = parse(ex);
            Object result = dispatch(c);
            if (result instanceof Reply) { Reply r = (Reply) result; code = r.code; if (r.type != null) type = r.type; result = r.body; r.headers.forEach(ex.getResponseHeaders()::set); }
            out = result instanceof byte[] ? (byte[]) result : gson.toJson(result).getBytes(StandardCharsets.UTF_8);
        } catch (Fail f) {
            code = f.code;
            out = gson.toJson(Api.err(f.code, f.getMessage())).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            code = 500;
            out = gson.toJson(Api.err(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private Object dispatch(Ctx c) throws Exception {
        Route hit = null; Matcher hm = null; boolean pathKnown = false;
        for (Route r : routes) {
            Matcher m = r.pattern.matcher(c.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!r.method.equals(c.method)) continue;
            if (hit == null || r.vars < hit.vars) { hit = r; hm = m; }
        }
        if (hit == null) throw new Fail(pathKnown ? 405 : 404, "Not found: " + c.method + " " + c.path);
        for (int k = 1; k <= hm.groupCount(); k++) c.vars.add(URLDecoder.decode(hm.group(k), StandardCharsets.UTF_8));
        String auth = c.headers.get("authorization");
        if (auth != null && auth.startsWith("Bearer ")) {
            c.me = store.userByToken(auth.substring(7).trim());
            if (c.me == null && !hit.open) throw new Fail(401, "Unauthenticated.");
        }
        if (c.me == null && !hit.open && !c.method.equals("GET")) throw new Fail(401, "Unauthenticated.");
        synchronized (store) { return hit.handler.handle(c); }
    }

    private Ctx parse(HttpExchange ex) throws IOException {
        Ctx c = new Ctx(ex.getRequestMethod().toUpperCase(Locale.ROOT), ex.getRequestURI().getRawPath());
        ex.getRequestHeaders().forEach((k, v) -> c.headers.put(k.toLowerCase(Locale.ROOT), v.get(0)));
        form(c, ex.getRequestURI().getRawQuery());
        try (InputStream in = ex.getRequestBody()) { c.body = in.readAllBytes(); }
        String ct = c.headers.getOrDefault("content-type", "");
        if (c.body.length == 0) return c;
        if (ct.startsWith("application/json")) {
            c.json = JsonParser.parseString(new String(c.body, StandardCharsets.UTF_8));
            if (c.json.isJsonObject()) c.json.getAsJsonObject().entrySet().forEach(e -> {
                if (e.getValue().isJsonPrimitive()) put(c, e.getKey(), e.getValue().getAsString());
            });
        } else if (ct.startsWith("application/x-www-form-urlencoded")) {
            form(c, new String(c.body, StandardCharsets.UTF_8));
        } else if (ct.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
            if (m.find()) multipart(c, m.group(1));
        }
        return c;
    }

    private static void put(Ctx c, String k, String v) {
        c.q.put(k.endsWith("[]") ? k.substring(0, k.length() - 2) : k, v);
        c.multi.computeIfAbsent(k.endsWith("[]") ? k.substring(0, k.length() - 2) : k, x -> new ArrayList<>()).add(v);
    }
    private static void form(Ctx c, String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String kv : raw.split("&")) {
            int e = kv.indexOf('=');
            String k = URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), StandardCharsets.UTF_8);
            put(c, k, e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), StandardCharsets.UTF_8));
        }
    }
    private static void multipart(Ctx c, String boundary) {
        byte[] b = c.body, sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(b, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length;
            if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') break;
            start += 2;
            int next = indexOf(b, sep, start);
            if (next < 0) break;
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(b, headEnd + 4, next - 2);
            Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(head), f = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            Matcher t = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(head);
            String name = n.find() ? n.group(1) : "";
            if (f.find()) c.files.put(name, new Part(name, f.group(1), t.find() ? t.group(1).trim() : "application/octet-stream", data));
            else put(c, name, new String(data, StandardCharsets.UTF_8));
            pos = next;
        }
    }
    private static int indexOf(byte[] a, byte[] p, int from) {
        outer:
        for (int k = from; k <= a.length - p.length; k++) { for (int j = 0; j < p.length; j++) if (a[k + j] != p[j]) continue outer; return k; }
        return -1;
    }
}
