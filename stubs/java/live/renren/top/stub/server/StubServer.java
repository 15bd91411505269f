/*
 * The backend stand-in server (stubs/, not the app): the app's own backend can't be had, so this
 * local server on 127.0.0.1 answers every REST call the app makes (both the main API base and the
 * "ZB" base; their paths don't collide), runs the chat-room websocket, takes the Qiniu form
 * uploads and the IM's picture uploads, streams the live rooms (LiveStream) and serves the web side of the QR login (WebLogin).
 * It speaks the app's protocol: the request parameters arrive AES-encrypted in the "data"
 * query/form field, the session token in "authorization"; replies are the envelope
 * {"code":200,"message":"success","data":...}, AES-encrypted (plain JSON for the one call the app
 * reads through its blocking path), business errors as {"code":n,"message":...} with HTTP 200,
 * 403 for an expired session and 401 for a missing one. Every reply is computed from the request
 * and the in-memory Store, seeded from seed.json.
 *
 * Start and stop: StubServer.start() (ports from the app's own setting, StubSettings), start(port)
 * (websocket on port + 1), stop(); it runs inside the app's process under Robolectric, since the IM replacement (io.openim.android.sdk
 * .OpenIMServer) it tells about logins, users, friends and groups needs a main looper.
 */
package live.renren.top.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.openim.android.sdk.OpenIMServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    /** Computes the data of a reply, or throws ApiError. */
    interface Handler {
        Object handle(Req req);
    }

    /** The route table the API classes fill in. */
    static final class Routes {
        final Map<String, Handler> map = new HashMap<>();
        /** Routes answered in plain JSON (read by the app's blocking path, which does not decrypt). */
        final Set<String> plain = new HashSet<>();

        void get(String path, Handler handler) {
            map.put("GET " + path, handler);
        }

        void post(String path, Handler handler) {
            map.put("POST " + path, handler);
        }

        void patch(String path, Handler handler) {
            map.put("PATCH " + path, handler);
        }

        void delete(String path, Handler handler) {
            map.put("DELETE " + path, handler);
        }

        void plain(String method, String path) {
            plain.add(method + " " + path);
        }
    }

    private static HttpServer http;
    private static ExecutorService executor;
    private static ChatSocket socket;
    private static Store store;
    private static StubCipher cipher;
    private static Routes routes;
    private static LiveStream live;
    private static DataApi data;
    private static Api api;
    private static int httpPort;

    private StubServer() {
    }

    /** Starts on the ports of the app's setting (the domain-list asset). */
    public static synchronized void start() {
        StubSettings settings = StubSettings.get();
        start(settings.apiPort(), settings.socketPort());
    }

    /** Starts HTTP on port and the websocket on port + 1. */
    public static synchronized void start(int port) {
        start(port, port + 1);
    }

    public static synchronized void start(int port, int socketPort) {
        if (http != null) {
            return;
        }
        StubSettings settings = StubSettings.get();
        cipher = new StubCipher(settings.aesKey(), settings.aesIv());
        store = Store.fromSeed();
        routes = new Routes();
        socket = new ChatSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), socketPort), store);
        api = new Api(store, socket);
        api.register(routes);
        data = new DataApi(store);
        data.register(routes);
        new ImApi(store).register(routes);
        new MoreApi(store, socket).register(routes);
        live = new LiveStream(store);
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on 127.0.0.1:" + port, e);
        }
        httpPort = port;
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread thread = new Thread(r, "stub-server-http");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.createContext("/", StubServer::serve);
        http.start();
        socket.startAndWait();
        OpenIMServer.setStorage(StubServer::keepFile);
    }

    /** Keeps a file the IM uploads under a new key and gives its address on this server. */
    private static String keepFile(File file) {
        String key = Store.randomToken(20);
        try {
            byte[] bytes = java.nio.file.Files.readAllBytes(file.toPath());
            synchronized (store) {
                store.files.put(key, bytes);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
        return fileUrlPrefix() + "/" + key;
    }

    public static synchronized void stop() {
        if (http == null) {
            return;
        }
        OpenIMServer.setStorage(null);
        OpenIMServer.setMayChat(null);
        http.stop(0);
        executor.shutdownNow();
        live.shutdown();
        socket.shutdown();
        http = null;
        executor = null;
        socket = null;
        live = null;
        data = null;
        api = null;
        store = null;
    }

    public static synchronized boolean isRunning() {
        return http != null;
    }

    /**
     * The live-data feed (an outside service): a goal for the home or away side of a match. The server
     * keeps the new score and pushes it to every connection: "score_change" (the goal, type 1 and the
     * scoring side's position, 1 home / 2 away), then "match_score" (the match's whole score).
     */
    public static void goal(String matchId, boolean home) {
        Store s = store;
        synchronized (s) {
            JsonObject m = s.match(matchId);
            String side = home ? "home_score" : "away_score";
            m.addProperty(side, Json.num(m, side) + 1);
            if (!m.has("_events")) {
                m.add("_events", new JsonArray());
            }
            m.getAsJsonArray("_events").add(Json.obj("type", 1, "time", data.played(m), "side", home ? "home" : "away"));
            JsonObject score = data.score(m);
            socket.toAll("score_change", Json.obj("match_id", matchId, "sport_id", Json.str(m, "sport_id"), "type", "1",
                    "position", home ? "1" : "2", "home_score", String.valueOf(Json.num(m, "home_score")),
                    "away_score", String.valueOf(Json.num(m, "away_score")),
                    "home_red_card", String.valueOf(Json.num(m, "home_red_card")), "away_red_card", String.valueOf(Json.num(m, "away_red_card"))));
            socket.toAll("match_score", score);
        }
    }

    /**
     * The sportsbook (an outside service) opens betting at its address: the betting config the app
     * reads then has the switch on and that address.
     */
    public static void openBetting(String url) {
        Store s = store;
        synchronized (s) {
            s.object("betting").addProperty("betting_switch", 1);
            s.object("betting").addProperty("betting_url", url);
        }
    }

    /** A prize draw's time runs out now (as at its end time): its result goes to its room. */
    public static void endDraw(String drawId) {
        Store s = store;
        synchronized (s) {
            JsonObject d = s.find("draws", "draw_id", drawId);
            d.addProperty("_end_offset_min", (s.now() - s.startSeconds) / 60);
            api.drawEnded(d);
        }
    }

    /**
     * The risk service (an outside service) answers devices it holds no entry for with this action (0
     * allow, 1 quit, 2 warn, 3 warn then quit) and message.
     */
    public static void riskAction(int action, String message) {
        Store s = store;
        synchronized (s) {
            s.object("risk").add("default", Json.obj("action", action, "action_msg", message));
        }
    }

    /**
     * The last code "sent by SMS" to a phone number (or e-mail address): what the user would read
     * on their phone. Null when none was sent.
     */
    public static String lastCodeSentTo(String account) {
        Store s = store;
        if (s == null) {
            return null;
        }
        synchronized (s) {
            return s.outbox.get(account);
        }
    }

    /** The address files uploaded to this server are served from. */
    static String fileUrlPrefix() {
        return serverUrl("/files");
    }

    /**
     * The address of path on this server as the app reaches it: the scheme and host of the
     * setting's api address, with the port this server listens on.
     */
    static String serverUrl(String path) {
        URI api = URI.create(StubSettings.get().apiAddress());
        return api.getScheme() + "://" + api.getHost() + ":" + httpPort + path;
    }

    // ---------------------------------------------------------------------------------------

    private static void serve(HttpExchange exchange) throws IOException {
        boolean streaming = false;
        try {
            String method = exchange.getRequestMethod().toUpperCase();
            String path = exchange.getRequestURI().getRawPath();
            if (path.length() > 1 && path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            if ("GET".equals(method) && path.startsWith("/files/")) {
                serveFile(exchange, path.substring("/files/".length()));
                return;
            }
            if ("GET".equals(method) && path.startsWith(LiveStream.PREFIX)) {
                streaming = live.handle(exchange, path);
                return;
            }
            if ("GET".equals(method) && (path.equals(WebLogin.PATH) || path.startsWith(WebLogin.PATH + "/"))) {
                WebLogin.handle(exchange, store, path);
                return;
            }
            if ("POST".equals(method) && "/".equals(path)) {
                Upload.handle(exchange, store);
                return;
            }
            Handler handler = routes.map.get(method + " " + path);
            if (handler == null) {
                send(exchange, 404, "application/json", "{\"code\":404,\"message\":\"not found\"}");
                return;
            }
            Map<String, String> headers = headers(exchange.getRequestHeaders());
            String raw = "GET".equals(method) ? exchange.getRequestURI().getRawQuery() : readBody(exchange.getRequestBody());
            JsonObject params = params(raw);
            if (params == null) {
                send(exchange, 200, "application/json", envelope(1002, "参数解密失败", null).toString());
                return;
            }
            Req req = new Req(method, path, params, headers, store);
            JsonObject reply;
            synchronized (store) {
                try {
                    reply = envelope(200, "success", handler.handle(req));
                } catch (ApiError e) {
                    reply = envelope(e.code, e.getMessage(), null);
                }
            }
            if (routes.plain.contains(method + " " + path)) {
                send(exchange, 200, "application/json; charset=utf-8", reply.toString());
            } else {
                send(exchange, 200, "text/plain; charset=utf-8", cipher.encrypt(reply.toString()));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e));
        } finally {
            if (!streaming) {
                exchange.close();
            }
        }
    }

    private static JsonObject envelope(int code, String message, Object data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        if (code == 200) {
            reply.add("data", data == null ? new JsonArray() : Json.tree(data));
        }
        return reply;
    }

    /** The decrypted "data" parameter of a query or form body; {} without one, null if undecryptable. */
    private static JsonObject params(String raw) {
        String data = null;
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && "data".equals(pair.substring(0, eq))) {
                    data = urlDecode(pair.substring(eq + 1));
                }
            }
        }
        if (data == null || data.isEmpty()) {
            return new JsonObject();
        }
        String json = cipher.decrypt(data);
        if (json == null) {
            return null;
        }
        JsonElement element = JsonParser.parseString(json);
        return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    private static String urlDecode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> headers(Headers headers) {
        Map<String, String> map = new HashMap<>();
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            if (!entry.getValue().isEmpty()) {
                map.put(entry.getKey().toLowerCase(), entry.getValue().get(0));
            }
        }
        return map;
    }

    static String readBody(InputStream in) throws IOException {
        return new String(readBytes(in), StandardCharsets.UTF_8);
    }

    static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static void send(HttpExchange exchange, int status, String contentType, String body) throws IOException {
        send(exchange, status, contentType, body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static void serveFile(HttpExchange exchange, String key) throws IOException {
        byte[] bytes;
        synchronized (store) {
            bytes = store.files.get(urlDecode(key));
        }
        if (bytes == null) {
            send(exchange, 404, "text/plain", "no such file");
        } else {
            send(exchange, 200, "application/octet-stream", bytes);
        }
    }
}
