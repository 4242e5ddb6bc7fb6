/*
 * Stand-in for the registration backend (the server behind com.yc.aic.http.ServerApi, its H5
 * pages and its files): an HTTP server on 127.0.0.1 with in-memory state. This file is the
 * server itself: start/stop, the reference data, and the dispatcher from path to handler; the
 * handlers of each area are in their own classes (AccountApi, HomeApi, ...).
 */
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The running stand-in. Areas add their paths with {@link #api}, {@link #apiLoggedIn},
 * {@link #page} and {@link #pagePrefix} from a static {@code register(Backend)} method called
 * in {@link #start}. API paths are relative to {@link #API_PREFIX}, as ServerApi's are relative
 * to AppEnv.BASE_URL. Handlers run one at a time (under the state's lock), so they need no
 * locking of their own.
 */
public final class Backend {

    /** Path of the API under the server root; AppEnv.BASE_URL is "http://127.0.0.1:18080/api/". */
    public static final String API_PREFIX = "/api/";
    /** Root of the H5 pages; AppEnv.REGISTER_URL etc. are "http://127.0.0.1:18080/h5/...". */
    public static final String H5_PREFIX = "/h5/";
    /** Paths that only the stand-in has: files it serves, and what other devices would do. */
    public static final String STANDIN_PREFIX = "/standin/";

    public static final int DEFAULT_PORT = 18080;

    /** One handler: the request in, the reply out. */
    public interface Handler {
        Reply handle(Call call) throws Exception;
    }

    private static final class Route {
        final Handler handler;
        final boolean loggedIn;

        Route(Handler handler, boolean loggedIn) {
            this.handler = handler;
            this.loggedIn = loggedIn;
        }
    }

    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Map<String, Route> prefixRoutes = new LinkedHashMap<>();
    private final JsonObject data;
    private final Store store;
    private HttpServer server;
    private ExecutorService executor;
    private int port;

    private Backend(JsonObject data) {
        this.data = data;
        this.store = new Store(data);
    }

    /**
     * Binds 127.0.0.1:port (0 picks a free port, see {@link #port()}), registers every area and
     * starts serving.
     */
    public static Backend start(int port) throws IOException {
        if (System.getProperty("java.awt.headless") == null) {
            System.setProperty("java.awt.headless", "true");
        }
        JsonObject data = resource("/standin/data.json");
        if (data == null) {
            throw new IOException("standin/data.json is not on the class path");
        }
        Backend backend = new Backend(data);
        // The port asked for, so areas can hand out URLs while they register (0 until bound).
        backend.port = port;
        AccountApi.register(backend);
        EblApi.register(backend);
        HomeApi.register(backend);
        KnowledgeApi.register(backend);
        FileApi.register(backend);
        H5Pages.register(backend);
        SignApi.register(backend);
        BusinessApi.register(backend);
        RepealApi.register(backend);
        PbApi.register(backend);
        ChangeApi.register(backend);
        FormApi.register(backend);

        backend.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        backend.server.createContext("/", backend::dispatch);
        // The certificate platform's paths (the certificate SDK's CA server).
        standin.ca.CaStandIn.register(backend.server);
        backend.executor = Executors.newFixedThreadPool(4, task -> {
            Thread thread = new Thread(task, "standin-backend");
            thread.setDaemon(true);
            return thread;
        });
        backend.server.setExecutor(backend.executor);
        backend.server.start();
        backend.port = backend.server.getAddress().getPort();
        return backend;
    }

    /** Stops serving at once and drops the state. */
    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    /**
     * Runs the stand-in until the process ends: port from the system property "aic.port"
     * (default 18080).
     */
    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(System.getProperty("aic.port", String.valueOf(DEFAULT_PORT)));
        Backend backend = start(port);
        System.out.println("[standin] registration backend stand-in on " + backend.rootUrl());
        System.out.println("[standin] API (AppEnv.BASE_URL): " + backend.rootUrl() + API_PREFIX);
        for (String path : backend.routes.keySet()) {
            System.out.println("[standin]   " + path + (backend.routes.get(path).loggedIn ? "  (session)" : ""));
        }
        for (String path : backend.prefixRoutes.keySet()) {
            System.out.println("[standin]   " + path + "*");
        }
        System.out.println("[standin]   /attestationplatform_new/cert/*.action  (CA stand-in)");
        for (Store.UserRecord user : backend.store.users.values()) {
            System.out.println("[standin] demo user: phone " + user.phone + ", password " + user.password
                    + " (" + user.userType + ", " + user.name + ")");
        }
        System.out.println("[standin] captchas and SMS codes are printed here when they are issued");
    }

    /** The port actually bound. */
    public int port() {
        return port;
    }

    /** "http://127.0.0.1:port", the root of every URL the stand-in hands out. */
    public String rootUrl() {
        return "http://127.0.0.1:" + port;
    }

    /** The value to give AppEnv.BASE_URL (system property "aic.baseUrl"). */
    public String baseUrl() {
        return rootUrl() + API_PREFIX;
    }

    /** The reference data (standin/data.json). */
    public JsonObject data() {
        return data;
    }

    /** The in-memory state. Read it under {@code synchronized (store())} from outside handlers. */
    public Store store() {
        return store;
    }

    /**
     * The image captcha last issued for the phone and still valid, or null: what a person reads
     * off the picture (and off stdout), for tests.
     */
    public String captchaCode(String phone) {
        synchronized (store) {
            Store.TimedCode code = store.captchas.get(phone);
            return code == null || code.expired() ? null : code.code;
        }
    }

    /**
     * The SMS code last texted to the phone and still valid, or null: what the phone would
     * receive, for tests.
     */
    public String smsCode(String phone) {
        synchronized (store) {
            Store.TimedCode code = store.smsCodes.get(phone);
            return code == null || code.expired() ? null : code.code;
        }
    }

    /** A public API path, e.g. api("user/login.do", ...). */
    public void api(String path, Handler handler) {
        routes.put(API_PREFIX + path, new Route(handler, false));
    }

    /** An API path that answers 30002 unless the request carries a live session. */
    public void apiLoggedIn(String path, Handler handler) {
        routes.put(API_PREFIX + path, new Route(handler, true));
    }

    /** Any other exact path from the server root (H5 pages, stand-in paths). */
    public void page(String path, Handler handler) {
        routes.put(path, new Route(handler, false));
    }

    /** Every path that starts with the prefix and has no exact route; the longest prefix wins. */
    public void pagePrefix(String prefix, Handler handler) {
        prefixRoutes.put(prefix, new Route(handler, false));
    }

    private Route find(String path) {
        Route route = routes.get(path);
        if (route != null) {
            return route;
        }
        String best = null;
        for (String prefix : prefixRoutes.keySet()) {
            if (path.startsWith(prefix) && (best == null || prefix.length() > best.length())) {
                best = prefix;
            }
        }
        return best == null ? null : prefixRoutes.get(best);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Call call = new Call(this, exchange);
        Reply reply;
        try {
            Route route = find(path);
            if (route == null) {
                reply = Reply.fail(Reply.NOT_FOUND, "没有这个路径: " + path).status(404);
            } else {
                synchronized (store) {
                    store.dropExpired();
                    if (route.loggedIn && call.user() == null) {
                        reply = Reply.fail(Reply.NOT_LOGGED_IN, "登录已失效，请重新登录");
                    } else {
                        reply = route.handler.handle(call);
                    }
                }
            }
        } catch (Call.BadRequest e) {
            reply = Reply.fail(Reply.BAD_REQUEST, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.fail(Reply.SERVER_ERROR, "服务器错误: " + e);
        }
        System.out.println("[standin] " + exchange.getRequestMethod() + " " + path + " -> "
                + (reply.rspCd() != null ? reply.rspCd() : reply.statusCode() + " " + reply.contentType()));
        send(exchange, call, reply);
    }

    private static void send(HttpExchange exchange, Call call, Reply reply) throws IOException {
        byte[] body = reply.body();
        exchange.getResponseHeaders().set("Content-Type", reply.contentType());
        for (String cookie : call.setCookies()) {
            exchange.getResponseHeaders().add("Set-Cookie", cookie);
        }
        boolean head = "HEAD".equalsIgnoreCase(exchange.getRequestMethod());
        exchange.sendResponseHeaders(reply.statusCode(), head ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        try {
            if (!head) {
                out.write(body);
            }
        } finally {
            out.close();
        }
    }

    /** The JSON object of a class-path file ("/standin/data.json"), or null when there is none. */
    static JsonObject resource(String path) throws IOException {
        InputStream in = Backend.class.getResourceAsStream(path);
        if (in == null) {
            return null;
        }
        try {
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } finally {
            in.close();
        }
    }
}
