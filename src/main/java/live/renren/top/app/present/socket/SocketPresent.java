package live.renren.top.app.present.socket;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import live.renren.top.app.Config;
import live.renren.top.app.sendgift.bean.AppointManagerData;
import live.renren.top.app.sendgift.bean.RoomFansData;
import live.renren.top.app.sendgift.bean.SendGiftFinish;
import live.renren.top.app.sendgift.bean.SystemMessageData;
import live.renren.top.app.sendgift.bean.TaskCompleteData;
import live.renren.top.app.sendgift.bean.WearBadgeData;
import live.renren.top.kit.bean.ChatRoomData;
import live.renren.top.kit.bean.DrawNoticeData;
import live.renren.top.kit.bean.ESportsMatchData;
import live.renren.top.kit.bean.ExponentItemData;
import live.renren.top.kit.bean.FunGameResultDialogData;
import live.renren.top.kit.bean.HighAccountData;
import live.renren.top.kit.bean.IncidentEventData;
import live.renren.top.kit.bean.MatchCornerKickChangeData;
import live.renren.top.kit.bean.MatchScoreChangeData;
import live.renren.top.kit.bean.MatchScoreData;
import live.renren.top.kit.bean.PrizeDrawDialogNoticeData;
import live.renren.top.kit.bean.PrizeDrawResultData;
import live.renren.top.kit.bean.SocketMessageData;
import live.renren.top.kit.bean.WithdrawMessageEventData;
import live.renren.top.kit.events.LiveStatusData;
import live.renren.top.kit.events.ShutUpRoomEvent;
import live.renren.top.kit.utils.EventBusUtil;
import live.renren.top.kit.utils.LogUtils;
import live.renren.top.kit.utils.UserShieldUtils;
import live.wildfire.chat.kit.bean.AnchorNoticeData;
import live.wildfire.chat.kit.bean.FunGameListData;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The chat-room / live-score socket: one websocket to Config.SOCKET_URL for the whole app, kept
 * open and reopened after a failure while the app runs.
 * <p>
 * Outgoing frames are the JSON texts built by SocketParams; frames sent while the socket is not
 * open wait (the latest 50) and go out as soon as it opens. Every incoming frame is a JSON object
 * {"type": kind, "now": server time in seconds, "data": {...}}:
 * "connect" carries the connection's client_id and is followed by a SocketMessageData event (the
 * screens then log in and enter their rooms again); "time" only sets the clock; every other kind
 * is turned into its EventBus event (see EVENTS), e.g. "chat" into a ChatRoomData.
 * <p>
 * {@link #now} is the server's clock in seconds, moved on by a one-second timer between frames;
 * TimerListeners hear each tick (on the timer thread).
 */
public class SocketPresent {

    private static final String TAG = "SocketPresent";
    private static final long RECONNECT_DELAY_MS = 3000;
    private static final int MAX_PENDING = 50;

    /** Server time, in seconds. */
    public static volatile long now = System.currentTimeMillis() / 1000L;

    /** Id the server gave this connection; some requests quote it. */
    public static volatile String client_id = "";

    private static volatile boolean connected;

    private static volatile SocketPresent socketPresent;

    /** Incoming frame kinds and the events they become. */
    private static final Map<String, Class<?>> EVENTS = new HashMap<>();

    static {
        EVENTS.put("chat", ChatRoomData.class);
        EVENTS.put("gift_result", SendGiftFinish.class);
        EVENTS.put("withdraw", WithdrawMessageEventData.class);
        EVENTS.put("live_status", LiveStatusData.class);
        EVENTS.put("room_fans", RoomFansData.class);
        EVENTS.put("wear_badge", WearBadgeData.class);
        EVENTS.put("appoint_manager", AppointManagerData.class);
        EVENTS.put("anchor_notice", AnchorNoticeData.class);
        EVENTS.put("draw_notice", DrawNoticeData.class);
        EVENTS.put("draw_dialog", PrizeDrawDialogNoticeData.class);
        EVENTS.put("draw_result", PrizeDrawResultData.class);
        EVENTS.put("quchai", FunGameListData.QuchaiListBean.class);
        EVENTS.put("quchai_status", FunGameListData.QuchaiListBean_status.class);
        EVENTS.put("quchai_result", FunGameResultDialogData.class);
        EVENTS.put("match_score", MatchScoreData.class);
        EVENTS.put("esports_score", ESportsMatchData.class);
        EVENTS.put("score_change", MatchScoreChangeData.class);
        EVENTS.put("corner_change", MatchCornerKickChangeData.class);
        EVENTS.put("incident", IncidentEventData.class);
        EVENTS.put("exponent", ExponentItemData.class);
        EVENTS.put("task_complete", TaskCompleteData.class);
        EVENTS.put("system", SystemMessageData.class);
        EVENTS.put("shut_up", ShutUpRoomEvent.class);
        EVENTS.put("high_account", HighAccountData.class);
    }

    /**
     * Hears the one-second clock.
     */
    public interface TimerListener {
        /**
         * @param time the server time in seconds
         */
        void onTimer(long time);
    }

    private final Gson gson = new Gson();
    private final OkHttpClient client = new OkHttpClient.Builder()
            .pingInterval(20, TimeUnit.SECONDS)
            .build();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "socket-timer");
        thread.setDaemon(true);
        return thread;
    });
    private final List<TimerListener> timerListeners = new CopyOnWriteArrayList<>();
    private final ArrayDeque<String> pending = new ArrayDeque<>();

    private WebSocket webSocket;
    private boolean connecting;
    private boolean destroyed;
    private ScheduledFuture<?> tick;
    private ScheduledFuture<?> reconnect;

    private SocketPresent() {
    }

    public static SocketPresent getSocketPresent() {
        if (socketPresent == null) {
            synchronized (SocketPresent.class) {
                if (socketPresent == null) {
                    socketPresent = new SocketPresent();
                }
            }
        }
        return socketPresent;
    }

    /**
     * Whether the socket is open; when it is not, a connection is started.
     */
    public static boolean isConnectSuccess() {
        return isConnectSuccess(true);
    }

    /**
     * @param reconnect start a connection when the socket is not open
     */
    public static boolean isConnectSuccess(boolean reconnect) {
        if (!connected && reconnect) {
            getSocketPresent().connect();
        }
        return connected;
    }

    /**
     * Sends a frame, or keeps it until the socket opens.
     */
    public void send(String frame) {
        synchronized (this) {
            destroyed = false;
            if (connected && webSocket != null && webSocket.send(frame)) {
                return;
            }
            pending.addLast(frame);
            while (pending.size() > MAX_PENDING) {
                pending.removeFirst();
            }
        }
        connect();
    }

    /**
     * The app is in front again: reconnect if the socket was lost meanwhile.
     */
    public void onResume() {
        synchronized (this) {
            destroyed = false;
        }
        connect();
        startTimer();
    }

    /**
     * The app closes: the socket is closed for good (until the next send or onResume), the clock
     * stops and the listeners are dropped.
     */
    public void onDestroyAll() {
        synchronized (this) {
            destroyed = true;
            connected = false;
            connecting = false;
            pending.clear();
            if (reconnect != null) {
                reconnect.cancel(false);
                reconnect = null;
            }
            if (tick != null) {
                tick.cancel(false);
                tick = null;
            }
            if (webSocket != null) {
                webSocket.close(1000, "bye");
                webSocket = null;
            }
        }
        timerListeners.clear();
        client_id = "";
    }

    public void addTimerListener(TimerListener listener) {
        if (listener != null && !timerListeners.contains(listener)) {
            timerListeners.add(listener);
        }
        startTimer();
    }

    public void removeTimerListener(TimerListener listener) {
        timerListeners.remove(listener);
    }

    public boolean contains(TimerListener listener) {
        return timerListeners.contains(listener);
    }

    private synchronized void startTimer() {
        if (tick == null) {
            tick = timer.scheduleAtFixedRate(this::onTick, 1, 1, TimeUnit.SECONDS);
        }
    }

    private void onTick() {
        long time = ++now;
        for (TimerListener listener : timerListeners) {
            try {
                listener.onTimer(time);
            } catch (RuntimeException e) {
                LogUtils.e(TAG, "onTimer " + e);
            }
        }
    }

    private void connect() {
        String url = Config.SOCKET_URL;
        synchronized (this) {
            if (destroyed || connected || connecting || TextUtils.isEmpty(url)) {
                return;
            }
            connecting = true;
            if (reconnect != null) {
                reconnect.cancel(false);
                reconnect = null;
            }
        }
        startTimer();
        LogUtils.d(TAG, "connect " + url);
        Request request = new Request.Builder().url(url).build();
        client.newWebSocket(request, new Listener());
    }

    private synchronized void scheduleReconnect() {
        if (destroyed || reconnect != null) {
            return;
        }
        reconnect = timer.schedule(() -> {
            synchronized (SocketPresent.this) {
                reconnect = null;
            }
            connect();
        }, RECONNECT_DELAY_MS, TimeUnit.MILLISECONDS);
    }

    private void onFrame(String text) {
        JsonObject frame;
        try {
            frame = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            LogUtils.e(TAG, "not a frame: " + text);
            return;
        }
        if (frame.has("now")) {
            now = frame.get("now").getAsLong();
        }
        String type = frame.has("type") ? frame.get("type").getAsString() : "";
        JsonElement data = frame.has("data") ? frame.get("data") : new JsonObject();
        if ("connect".equals(type)) {
            client_id = data.getAsJsonObject().get("client_id").getAsString();
            EventBusUtil.post(new SocketMessageData());
            return;
        }
        Class<?> eventClass = EVENTS.get(type);
        if (eventClass == null) {
            LogUtils.d(TAG, "unhandled frame " + type);
            return;
        }
        try {
            Object event = gson.fromJson(data, eventClass);
            // A shielded sender's chat lines are dropped, as the room's history load drops them.
            if (event instanceof ChatRoomData && ((ChatRoomData) event).getItemTypes() == ChatRoomData.Type.MESSAGE_NORMAL.getKey()
                    && UserShieldUtils.isShield(((ChatRoomData) event).getUserId(), ((ChatRoomData) event).getUserName())) {
                return;
            }
            if (event != null) {
                EventBusUtil.post(event);
            }
        } catch (RuntimeException e) {
            LogUtils.e(TAG, "bad " + type + " frame: " + e);
        }
    }

    private class Listener extends WebSocketListener {

        @Override
        public void onOpen(WebSocket socket, Response response) {
            synchronized (SocketPresent.this) {
                if (destroyed) {
                    socket.close(1000, "bye");
                    return;
                }
                webSocket = socket;
                connected = true;
                connecting = false;
                while (!pending.isEmpty()) {
                    socket.send(pending.removeFirst());
                }
            }
            LogUtils.d(TAG, "open");
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            onFrame(text);
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            socket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            lost(socket, "closed " + code);
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            lost(socket, "failure " + t);
        }

        private void lost(WebSocket socket, String why) {
            LogUtils.d(TAG, why);
            synchronized (SocketPresent.this) {
                if (webSocket != null && webSocket != socket) {
                    return;
                }
                webSocket = null;
                connected = false;
                connecting = false;
                client_id = "";
            }
            scheduleReconnect();
        }
    }
}
