/*
 * Part of the backend stand-in server (stubs/, not the app): the chat-room / live-score websocket.
 * Frames from the app are the JSON objects the app's SocketParams builds ({"type": "login" |
 * "system_login" | "logout" | "enter_chat" | "send_message" | "send_gift" | "join_match" |
 * "leave_match" | "leave_match_text" | "handicap", ...}); frames to the app are
 * {"type": kind, "now": server seconds, "data": {...}}: "connect" with the connection's client_id
 * when it opens, "chat" lines (the app's ChatRoomData fields) to everyone in a room, "gift_result"
 * to the sender of a gift, and the kinds the REST side pushes (withdraw, appoint_manager,
 * task_complete...). A connection speaks for a user after a "login" frame with that user's session
 * token; chat lines are kept in the Store for the room's history.
 */
package live.renren.top.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

final class ChatSocket extends WebSocketServer {
    private static final int MAX_HISTORY = 200;
    private static final int MAX_MESSAGE = 100;

    /** What the server knows about one connection. */
    private static final class Conn {
        final String clientId;
        String userid;
        String roomKey;
        String matchId;
        boolean odds;

        Conn(String clientId) {
            this.clientId = clientId;
        }
    }

    private final Store store;
    private final AtomicLong ids = new AtomicLong();
    private final CountDownLatch started = new CountDownLatch(1);
    /** Runs the pushes due at a time (a draw's end). */
    private final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "stub-server-clock");
        thread.setDaemon(true);
        return thread;
    });

    ChatSocket(InetSocketAddress address, Store store) {
        super(address);
        this.store = store;
        setReuseAddr(true);
        setDaemon(true);
    }

    void startAndWait() {
        start();
        try {
            if (!started.await(10, TimeUnit.SECONDS)) {
                throw new IllegalStateException("websocket did not start on " + getPort());
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Runs task (which pushes) after seconds. */
    void later(long seconds, Runnable task) {
        clock.schedule(task, seconds, TimeUnit.SECONDS);
    }

    void shutdown() {
        clock.shutdownNow();
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** "888888888" (a match page's room) is one room per match; any other id is the room itself. */
    static String roomKey(String roomId, String matchId, String sportId) {
        if (Views.MATCH_ROOM.equals(roomId) && !matchId.isEmpty()) {
            return roomId + "_" + sportId + "_" + matchId;
        }
        return roomId;
    }

    /** A stored chat line as the history call lists it (the app's ChatRecord). */
    static JsonObject record(JsonObject line) {
        int itemType = Json.num(line, "itemTypes");
        JsonObject gift = line.has("receiveGiftData") ? line.getAsJsonObject("receiveGiftData") : new JsonObject();
        return Json.obj("type", itemType == 3 ? 3 : itemType == 1 ? 1 : 2, "snow_id", Json.str(line, "snow_id"),
                "user_id", Json.str(line, "userId"), "nickname", Json.str(line, "userName"), "message", Json.str(line, "message"),
                "color", Json.num(line, "colorIndex"), "grade", Json.num(line, "grade"), "fans_grade", Json.num(line, "badge_grade"),
                "fans_name", Json.str(line, "fans_name"), "identity_type", Json.num(line, "identity"),
                "platform", Json.str(line, "platform"), "gift_id", Json.str(gift, "gift_id"), "gift_num", Json.num(gift, "streak_num"));
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        Conn c = new Conn("c" + ids.incrementAndGet());
        conn.setAttachment(c);
        send(conn, "connect", Json.obj("client_id", c.clientId));
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        JsonObject frame;
        try {
            JsonElement element = JsonParser.parseString(text);
            if (!element.isJsonObject()) {
                return;
            }
            frame = element.getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        Conn c = conn.getAttachment();
        synchronized (store) {
            switch (Json.str(frame, "type")) {
                case "login":
                    String userid = store.sessions.get(Json.str(frame, "token"));
                    c.userid = userid != null && userid.equals(Json.str(frame, "user_id")) ? userid : null;
                    break;
                case "logout":
                    c.userid = null;
                    break;
                case "enter_chat":
                    c.roomKey = roomKey(Json.str(frame, "room_id"), Json.str(frame, "match_id"), Json.str(frame, "sport_id"));
                    if (c.userid != null) {
                        JsonObject u = store.user(c.userid);
                        chat(c.roomKey, line(c, u, 1, Json.str(u, "user_nickname") + " 进入了直播间", 0, ""), false);
                    }
                    break;
                case "send_message":
                    sendMessage(conn, c, frame);
                    break;
                case "send_gift":
                    sendGift(conn, c, frame);
                    break;
                case "join_match":
                    c.matchId = Json.str(frame, "match_id");
                    break;
                case "leave_match":
                    c.matchId = null;
                    break;
                case "handicap":
                    c.odds = Json.num(frame, "status") == 1;
                    break;
                default:
                    break;
            }
        }
    }

    private void sendMessage(WebSocket conn, Conn c, JsonObject frame) {
        String key = Json.str(frame, "room_id");
        if (c.userid == null) {
            send(conn, "chat", Json.obj("itemTypes", 5, "roomId", key, "message", "请先登录"));
            return;
        }
        String text = Json.str(frame, "message").trim();
        if (text.isEmpty()) {
            return;
        }
        if (text.length() > MAX_MESSAGE) {
            send(conn, "chat", Json.obj("itemTypes", 5, "roomId", key, "message", "消息太长了"));
            return;
        }
        JsonObject room = store.room(key);
        if (room != null && store.setOf(store.blacklist, Json.str(room, "anchor_id")).contains(c.userid)
                || store.muted(key, c.userid)) {
            send(conn, "chat", Json.obj("itemTypes", 5, "roomId", key, "message", "你已被禁言"));
            return;
        }
        JsonObject u = store.user(c.userid);
        JsonObject line = line(c, u, 2, text, Json.num(frame, "color_index"), Json.str(frame, "platform"));
        line.addProperty("roomId", key);
        // A line saying one of the room's hot words may be joined with "+1".
        line.addProperty("underline", store.list("chat_hot_words").contains(new JsonPrimitive(text)));
        chat(key, line, true);
    }

    private void sendGift(WebSocket conn, Conn c, JsonObject frame) {
        JsonObject result = Json.obj("gift_type", Json.num(frame, "gift_type"), "gift_id", Json.str(frame, "gift_id"),
                "gift_num", Math.max(1, Json.num(frame, "gift_num")));
        if (c.userid == null) {
            result.addProperty("code", "401");
            result.addProperty("message", "请先登录");
            send(conn, "gift_result", result);
            return;
        }
        JsonObject gift = store.find("gifts", "gift_id", Json.str(frame, "gift_id"));
        JsonObject u = store.user(c.userid);
        if (gift == null) {
            result.addProperty("code", "130002");
            result.addProperty("message", "礼物已更新，请重新选择");
            send(conn, "gift_result", result);
            return;
        }
        int num = Math.max(1, Json.num(frame, "gift_num"));
        int cost = Json.num(gift, "price") * num;
        boolean diamonds = Json.num(gift, "type") == 2;
        // The answer's gift_type: a bag gift keeps its own kind (1 coin, 2 diamond); a gift from the
        // panel is 0 (coins) or 3 (diamonds).
        if (Json.num(frame, "bag_type") != 1) {
            result.addProperty("gift_type", diamonds ? 3 : 0);
        }
        String wallet = diamonds ? "diamond_num" : "coin_num";
        // A bag gift is taken from the bag, not paid; the answer's gift_num is what the bag has left.
        boolean fromBag = Json.num(frame, "bag_type") == 1;
        JsonObject bag = null;
        for (JsonObject b : store.filter("gift_bags", "userid", c.userid)) {
            bag = fromBag && Json.str(b, "gift_id").equals(Json.str(gift, "gift_id")) ? b : bag;
        }
        if (fromBag && (bag == null || Json.num(bag, "num") < num)) {
            result.addProperty("code", "130004");
            result.addProperty("message", "背包礼物不足");
        } else if (!fromBag && Json.num(u, wallet) < cost) {
            result.addProperty("code", diamonds ? "230003" : "130003");
            result.addProperty("message", diamonds ? "钻石不足" : "金币不足");
        } else {
            if (fromBag) {
                bag.addProperty("num", Json.num(bag, "num") - num);
                result.addProperty("gift_num", Json.num(bag, "num"));
            } else {
                u.addProperty(wallet, Json.num(u, wallet) - cost);
            }
            result.addProperty("code", "200");
            result.addProperty("message", "赠送成功");
            String key = Json.str(frame, "room_id");
            JsonObject line = line(c, u, 3, "送出了 " + Json.str(gift, "name") + " x" + num, Json.num(frame, "color_index"),
                    Json.str(frame, "platform"));
            line.addProperty("roomId", key);
            line.add("receiveGiftData", Json.obj("room_id", key, "user_id", c.userid, "user_nickname", Json.str(u, "user_nickname"),
                    "platform", Json.str(frame, "platform"), "type", Json.num(gift, "type"), "gift_id", Json.str(gift, "gift_id"),
                    "gift_name", Json.str(gift, "name"), "gift_img", Json.str(gift, "img"), "streak_num", num, "show_status", 1));
            chat(key, line, true);
            store.list("gift_log").add(Json.obj("room_id", key, "userid", c.userid, "coins", diamonds ? 0 : cost, "create_time", store.now()));
            if (!fromBag) {
                store.records.computeIfAbsent(c.userid, k -> new JsonArray()).add(Json.obj("type", diamonds ? 1 : 0,
                        "title", "赠送" + Json.str(gift, "name"), "num", -cost, "create_time", store.now()));
            }
            JsonObject club = store.object("fans_club");
            JsonObject room = store.room(key);
            if (room != null && Json.str(gift, "gift_id").equals(Json.str(club, "gift_id")) && num >= Json.num(club, "gift_num")
                    && store.setOf(store.roomFans, key).add(c.userid)) {
                send(conn, "room_fans", Json.obj("room_id", key, "user_id", c.userid, "grade", store.fansGrade(key, c.userid), "fans_status", 1,
                        "fans_name", Json.str(room, "fans_name")));
            }
        }
        result.addProperty("coin_num", Json.num(u, "coin_num"));
        result.addProperty("diamond_num", Json.num(u, "diamond_num"));
        send(conn, "gift_result", result);
    }

    /** A chat line from a user (the app's ChatRoomData), with the fans badge he wears. */
    private JsonObject line(Conn c, JsonObject u, int itemType, String text, int color, String platform) {
        JsonObject worn = store.room(Json.str(u, "_wear_room"));
        return Json.obj("itemTypes", itemType, "roomId", c.roomKey, "userId", Json.str(u, "userid"),
                "userName", Json.str(u, "user_nickname"), "message", text, "snow_id", store.newId(),
                "colorIndex", color, "identity", identity(c.roomKey, u), "platform", platform,
                "grade", Json.num(u, "grade"), "badge_grade", worn == null ? 0 : store.fansGrade(Json.str(worn, "room_id"), Json.str(u, "userid")),
                "fans_name", worn == null ? "" : Json.str(worn, "fans_name"), "type", 0);
    }

    /** 2 the room's anchor, 1 its manager, 3 operations, 4 high account, 0 anyone else. */
    private int identity(String roomKey, JsonObject u) {
        String id = Json.str(u, "userid");
        JsonObject room = roomKey == null ? null : store.room(roomKey);
        if (room != null && id.equals(Json.str(room, "anchor_id"))) {
            return 2;
        }
        if (room != null && store.setOf(store.roomManagers, roomKey).contains(id)) {
            return 1;
        }
        if (Json.num(u, "operate_account") == 1) {
            return 3;
        }
        return Json.bool(u, "highAccount") ? 4 : 0;
    }

    private void chat(String key, JsonObject line, boolean keep) {
        if (keep) {
            List<JsonObject> lines = store.chat.computeIfAbsent(key, k -> new ArrayList<>());
            lines.add(line);
            if (lines.size() > MAX_HISTORY) {
                lines.remove(0);
            }
        }
        toRoom(key, "chat", line);
    }

    /** Sends a frame to every connection in a room. */
    void toRoom(String key, String type, JsonObject data) {
        for (WebSocket conn : getConnections()) {
            Conn c = conn.getAttachment();
            if (c != null && key.equals(c.roomKey)) {
                send(conn, type, data);
            }
        }
    }

    /** Sends a frame to every connection (the live scores). */
    void toAll(String type, JsonObject data) {
        for (WebSocket conn : getConnections()) {
            send(conn, type, data);
        }
    }

    /** Sends a frame to every connection of a user. */
    void toUser(String userid, String type, JsonObject data) {
        for (WebSocket conn : getConnections()) {
            Conn c = conn.getAttachment();
            if (c != null && userid.equals(c.userid)) {
                send(conn, type, data);
            }
        }
    }

    private void send(WebSocket conn, String type, JsonObject data) {
        if (conn.isOpen()) {
            conn.send(Json.obj("type", type, "now", store.now(), "data", data).toString());
        }
    }
}
