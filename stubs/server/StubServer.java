/*
 * Stand-in for the app's REST server (the real backend cannot be had), used by runs and tests.
 * Serves the paths of src/main/java/app/api/*.kt with the app's envelope
 * {"state":{"code","msg"},"data"}, keeps all state in memory, stores uploads and serves them back.
 * Binds to 127.0.0.1 only.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class StubServer {
    static final Logger LOG = Logger.getLogger(StubServer.class.getName());
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final int MAX_UPLOAD_BYTES = 10 * 1024 * 1024;
    /** Paths under /main that work without a token. */
    private static final Set<String> OPEN_PATHS = Set.of("/main/v1/verifyCode/getCode", "/main/v1/member/login",
            "/main/v1/member/loginMP", "/main/v1/member/rebindMobile");
    /** 1x1 grey PNG served for catalogue images (paths under /static/). */
    private static final byte[] PLACEHOLDER_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGM4AAAAwgDBUl5XUQAAAABJRU5ErkJggg==");

    /** Computes the data of a reply, or throws Call.ApiException; may return a Raw reply instead. */
    interface Handler {
        Object handle(Call c);
    }

    /** A reply sent as is, without the envelope. */
    record Raw(int status, String contentType, byte[] bytes) {}

    private record Route(String method, String[] parts, int vars, Handler handler) {}

    private final int requestedPort;
    private final Store store;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;
    private ExecutorService executor;
    private volatile int boundPort;
    private final Map<String, String> lastBodies = new java.util.concurrent.ConcurrentHashMap<>();
    /** The upgrade package: bytes of no real APK (its signature never matches the app's). */
    public static final byte[] APK = new byte[100_000];
    static {
        new java.util.Random(7).nextBytes(APK);
    }
    private volatile String apkRange;

    /** A server for the given port (0 = any free port) with the catalogue at stubs/server/catalogue.json. */
    public StubServer(int port) {
        this(port, Path.of(System.getProperty("stubs.server.catalogue", "stubs/server/catalogue.json")));
    }

    public StubServer(int port, Path catalogue) {
        this.requestedPort = port;
        this.store = Store.load(catalogue);
        AccountRoutes.register(this, store);
        ContentRoutes.register(this, store);
        CatalogueRoutes.register(this, store);
    }

    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8848);
        server.start();
        System.out.println("Stub server listening on " + server.baseUrl());
        Thread.currentThread().join();
    }

    public synchronized void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
        boundPort = server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** The bound port (after start()). */
    public int port() {
        return boundPort;
    }

    /** Base URL with a trailing slash, as Retrofit wants it. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Test-only: the latest verify code sent to a mobile, or null. */
    public String lastCode(String mobile) {
        synchronized (store) {
            Store.VerifyCode code = store.codes.get(mobile);
            return code == null ? null : code.code();
        }
    }

    /** Test-only: a registered member (nickname and birthday set) with this mobile; returns its id. */
    public long addMember(String mobile, String nickname, String birthday) {
        synchronized (store) {
            Store.Member m = store.newMember();
            m.mobile = mobile;
            m.nickname = nickname;
            m.birthday = birthday;
            return m.id;
        }
    }

    void add(String method, String pattern, Handler handler) {
        String[] parts = pattern.split("/");
        int vars = (int) java.util.Arrays.stream(parts).filter(p -> p.startsWith("{")).count();
        routes.add(new Route(method, parts, vars, handler));
    }

    private void serve(HttpExchange ex) {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            if (body.length > 0) lastBodies.put(path, new String(body, StandardCharsets.UTF_8));
            Map<String, String> query = queryParams(ex.getRequestURI().getRawQuery());
            String host = ex.getRequestHeaders().getFirst("Host");
            String fileBase = "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + port() : host);
            if (path.equals("/android/apk/release/latest_yingyongbao.apk")) {
                sendApk(ex);
                return;
            }
            if (path.startsWith("/up/") || path.startsWith("/static/")) {
                send(ex, files(method, path, query, ex.getRequestHeaders().getFirst("Content-Type"), body));
                return;
            }
            Map<String, String> vars = new HashMap<>();
            Route route = match(method, path, vars);
            if (route == null) {
                send(ex, new Raw(404, "application/json; charset=utf-8", envelope(404, "no such path: " + method + " " + path, null)));
                return;
            }
            checkSign(ex, body);
            send(ex, dispatch(route, path, vars, query, ex.getRequestHeaders().getFirst("Authorization"), body, fileBase));
        } catch (Exception e) {
            LOG.log(Level.WARNING, "stub server failed on " + ex.getRequestURI(), e);
            try {
                send(ex, new Raw(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8)));
            } catch (IOException ignored) {
                // the client is gone
            }
        } finally {
            ex.close();
        }
    }

    /** Runs a handler under the store's lock; /main paths other than OPEN_PATHS need a caller. */
    private Raw dispatch(Route route, String path, Map<String, String> vars, Map<String, String> query,
            String token, byte[] body, String fileBase) {
        int code = 0;
        String msg;
        Object data;
        synchronized (store) {
            try {
                Call call = new Call(store, parse(body), vars, query,
                        store.memberByToken(token == null ? null : token.trim()), fileBase);
                if (path.startsWith("/main/") && !OPEN_PATHS.contains(path)) {
                    call.me();
                }
                data = route.handler().handle(call);
                msg = call.msg;
            } catch (Call.ApiException e) {
                code = e.code;
                msg = e.getMessage();
                data = e.data;
            } catch (IllegalStateException | UnsupportedOperationException | NumberFormatException e) {
                // Gson's accessors throw these when a body field has the wrong JSON type.
                LOG.log(Level.INFO, "bad request body on " + path, e);
                code = Call.BAD_PARAM;
                msg = "参数错误";
                data = null;
            }
        }
        LOG.fine(path + " -> " + code);
        return data instanceof Raw raw ? raw : new Raw(200, "application/json; charset=utf-8", envelope(code, msg, data));
    }

    private static byte[] envelope(int code, String msg, Object data) {
        Map<String, Object> state = Views.map("code", code, "msg", msg == null ? "" : msg);
        return GSON.toJson(Views.map("state", state, "data", data)).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, Raw raw) throws IOException {
        ex.getResponseHeaders().set("Content-Type", raw.contentType());
        ex.sendResponseHeaders(raw.status(), raw.bytes().length == 0 ? -1 : raw.bytes().length);
        if (raw.bytes().length > 0) {
            ex.getResponseBody().write(raw.bytes());
        }
    }

    /** The package, whole or from the offset of a "Range: bytes=N-" header (206), as a resumed download asks. */
    private void sendApk(HttpExchange ex) throws IOException {
        String range = ex.getRequestHeaders().getFirst("Range");
        apkRange = range;
        int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
        if (from >= APK.length) {
            ex.sendResponseHeaders(416, -1);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        if (range != null) {
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (APK.length - 1) + "/" + APK.length);
        }
        ex.sendResponseHeaders(range == null ? 200 : 206, APK.length - from);
        ex.getResponseBody().write(APK, from, APK.length - from);
    }

    private static JsonElement parse(byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8);
        if (text.isBlank()) {
            return null;
        }
        try {
            return JsonParser.parseString(text);
        } catch (JsonParseException e) {
            throw Call.fail(Call.BAD_PARAM, "请求体不是 JSON");
        }
    }

    /** The route for a method and path, preferring the one with the fewest path variables. */
    private Route match(String method, String path, Map<String, String> vars) {
        String[] parts = path.split("/");
        Route best = null;
        for (Route r : routes) {
            if (!r.method().equals(method) || r.parts().length != parts.length || (best != null && best.vars() <= r.vars())) {
                continue;
            }
            boolean ok = true;
            for (int i = 0; i < parts.length && ok; i++) {
                ok = r.parts()[i].startsWith("{") ? !parts[i].isEmpty() : r.parts()[i].equals(parts[i]);
            }
            best = ok ? r : best;
        }
        if (best != null) {
            for (int i = 0; i < parts.length; i++) {
                if (best.parts()[i].startsWith("{")) {
                    vars.put(best.parts()[i].substring(1, best.parts()[i].length() - 1), parts[i]);
                }
            }
        }
        return best;
    }

    /** Uploads (PUT/POST to the URL handed out by getUploadSecret), stored files, catalogue images. */
    private Raw files(String method, String path, Map<String, String> query, String contentType, byte[] body) {
        if (path.startsWith("/static/")) {
            return method.equals("GET") ? new Raw(200, "image/png", PLACEHOLDER_PNG) : new Raw(405, "text/plain", new byte[0]);
        }
        synchronized (store) {
            Store.Upload up = store.uploads.get(path.substring(1));
            if (method.equals("GET")) {
                return up == null || up.bytes == null ? new Raw(404, "text/plain", new byte[0])
                        : new Raw(200, up.contentType, up.bytes);
            }
            if (!method.equals("PUT") && !method.equals("POST")) {
                return new Raw(405, "text/plain", new byte[0]);
            }
            if (up == null || up.bytes != null || !up.token.equals(query.get("token")) || up.expiresAt < store.now()) {
                return new Raw(403, "text/plain", "upload not allowed".getBytes(StandardCharsets.UTF_8));
            }
            if (body.length == 0 || body.length > MAX_UPLOAD_BYTES) {
                return new Raw(413, "text/plain", "bad size".getBytes(StandardCharsets.UTF_8));
            }
            up.bytes = body;
            up.contentType = path.endsWith(".gif") ? "image/gif" : contentType == null ? "image/jpeg" : contentType;
            return new Raw(200, "text/plain", new byte[0]);
        }
    }

    /**
     * Checks the Sign header as HeaderInterceptor builds it (app/ui2/ViewUtils.kt buildEncryptedQuery):
     * the query's parameter names plus "json", sorted, joined as name=value with '&', where a query
     * parameter's value is its first decoded value and json's is the body text; then CipherUtil.encode,
     * whose stand-in is Base64. Only requests to the configured host are signed, so an absent header is
     * fine; a wrong one is logged (api.md §2.1: logged, not enforced).
     */
    private static void checkSign(HttpExchange ex, byte[] body) {
        String sign = ex.getRequestHeaders().getFirst("Sign");
        if (sign == null) {
            return;
        }
        String expected = signedText(ex.getRequestURI().getRawQuery(), new String(body, StandardCharsets.UTF_8));
        String actual;
        try {
            actual = new String(Base64.getDecoder().decode(sign.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            actual = null;
        }
        if (!expected.equals(actual)) {
            LOG.warning("Sign mismatch on " + ex.getRequestURI() + ": expected [" + expected + "], got [" + actual + "]");
        }
    }

    /** The text the app signs for a request with this raw query and body. */
    static String signedText(String rawQuery, String body) {
        List<String> names = new ArrayList<>();
        Map<String, String> first = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&", -1)) {
                int eq = pair.indexOf('=');
                String name = decode(eq < 0 ? pair : pair.substring(0, eq));
                if (!first.containsKey(name)) {
                    names.add(name);
                    first.put(name, eq < 0 ? null : decode(pair.substring(eq + 1)));
                }
            }
        }
        names.add("json");
        Collections.sort(names);
        StringBuilder sb = new StringBuilder();
        for (String name : names) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(name).append('=').append(name.equals("json") ? body : first.get(name));
        }
        return sb.toString();
    }

    private static Map<String, String> queryParams(String rawQuery) {
        Map<String, String> map = new LinkedHashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                map.putIfAbsent(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /** Test-only: the body of the latest request to a path that carried one, or null. */
    public String lastBody(String path) {
        return lastBodies.get(path);
    }

    /** Test-only: the feedback received, each as "memberId: content". */
    public java.util.List<String> feedback() {
        synchronized (store) {
            return new java.util.ArrayList<>(store.feedback);
        }
    }

    /** Test-only: the Range header of the latest request for the upgrade package, or null. */
    public String lastApkRange() {
        return apkRange;
    }

    /** Test-only: a moment by this member in these topics; returns its id. */
    public String addMoment(long authorId, String content, String... topicIds) {
        synchronized (store) {
            Store.Moment m = ContentRoutes.newMoment(store, store.members.get(authorId), 2, content);
            m.topicIds = java.util.List.of(topicIds);
            return m.id;
        }
    }

    /** Test-only: every comment held (deleted too), oldest first: id, type, targetId, rootId, score, content, pics, likes, deleted. */
    public java.util.List<Map<String, Object>> comments() {
        synchronized (store) {
            java.util.List<Map<String, Object>> out = new java.util.ArrayList<>();
            for (Store.Comment c : store.comments.values()) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", c.id);
                m.put("type", c.type);
                m.put("targetId", c.targetId);
                m.put("rootId", c.rootId);
                m.put("score", c.score);
                m.put("content", c.content);
                m.put("pics", c.pics);
                m.put("likes", store.marksOn("like1", c.id).size());
                m.put("deleted", c.deleted);
                out.add(m);
            }
            return out;
        }
    }

    /** Test-only: the member collects this shop. */
    public void collectShop(long memberId, String shopId) {
        synchronized (store) {
            store.setMark(store.members.get(memberId), "collect", shopId, true);
        }
    }
}
