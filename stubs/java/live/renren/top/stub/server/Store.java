/*
 * Part of the backend stand-in server (stubs/, not the app): the server's in-memory data. It starts
 * from the seed file seed.json beside this class (users, sports, competitions, teams, players,
 * matches, live rooms, goods, tasks, gifts, notices...) and keeps everything the app changes
 * (sessions, sent codes, profiles, follows, reminders, sign-ins, chat lines, orders, groups...)
 * until the server stops. Match times in the seed are minutes from the server's start, so the
 * schedule always has matches today: the server's day runs from 12 hours before its start to 12
 * hours after (calendarZone), so the seed's matches of today stay today's at any hour. Fields
 * whose name starts with "_" are the server's own (passwords, team ids) and never leave it.
 */
package live.renren.top.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {
    private static final SecureRandom RANDOM = new SecureRandom();

    /** The seed's collections by name (users, matches, rooms, goods...). */
    final JsonObject data;
    /** When the store was made, in seconds; seed times count from here. */
    final long startSeconds = System.currentTimeMillis() / 1000L;
    /** The zone the server's calendar days are reckoned in: the host's, moved so that its start is noon. */
    final java.util.TimeZone calendarZone = calendarZone(startSeconds * 1000L);

    /** token -> userid */
    final Map<String, String> sessions = new HashMap<>();
    /** phone|type -> the code sent and when it stops being valid */
    final Map<String, String[]> codes = new HashMap<>();
    /** phone -> the last code sent (what the SMS would have said) */
    final Map<String, String> outbox = new LinkedHashMap<>();
    /** userid -> users they follow */
    final Map<String, LinkedHashSet<String>> follows = new HashMap<>();
    /** userid -> "sport_id|match_id" they want to be reminded of */
    final Map<String, LinkedHashSet<String>> reserves = new HashMap<>();
    /** userid -> users they blocked */
    final Map<String, LinkedHashSet<String>> blacklist = new HashMap<>();
    /** userid -> push options */
    final Map<String, JsonObject> options = new HashMap<>();
    /** userid -> {days signed this week, last sign day} */
    final Map<String, long[]> signIns = new HashMap<>();
    /** room key -> chat lines, oldest first */
    final Map<String, List<JsonObject>> chat = new HashMap<>();
    /** userid -> address, platform accounts, orders */
    final Map<String, JsonObject> addresses = new HashMap<>();
    final Map<String, JsonObject> platformAccounts = new HashMap<>();
    final Map<String, JsonArray> orders = new HashMap<>();
    /** userid -> coin (type 0), diamond (1) and voucher (2) records, oldest first */
    final Map<String, JsonArray> records = new HashMap<>();
    /** pay token -> userid */
    final Map<String, String> payTokens = new HashMap<>();
    /** userid -> saved stickers */
    final Map<String, JsonArray> expressions = new HashMap<>();
    /** red packet id -> packet */
    final Map<String, JsonObject> redPacks = new LinkedHashMap<>();
    /** room id -> user ids of its managers */
    final Map<String, LinkedHashSet<String>> roomManagers = new HashMap<>();
    /** room id -> user ids in its fans club (they gave the club's gift there) */
    final Map<String, LinkedHashSet<String>> roomFans = new HashMap<>();
    /** group id -> the backend's group record (live room, private-chat switch) */
    final Map<String, JsonObject> groups = new LinkedHashMap<>();
    /** room id -> users who may not chat there -> until when (seconds; 0 for no end) */
    final Map<String, LinkedHashMap<String, Long>> mutes = new HashMap<>();
    /** "userid|sport_id" -> the competitions the user keeps, in their order */
    final Map<String, LinkedHashSet<String>> collections = new HashMap<>();
    /** "userid|sport_id" -> the competitions the user opened, the latest last */
    final Map<String, LinkedHashSet<String>> recents = new HashMap<>();
    /** web-login code -> {status 0 waiting / 1 scanned / 2 confirmed / 3 refused, user_id, expires, token} */
    final Map<String, JsonObject> webLogins = new LinkedHashMap<>();
    /** userid -> their remarks on other users (userid -> remark) */
    final Map<String, JsonObject> remarks = new HashMap<>();
    /** upload tokens handed out */
    final Set<String> uploadTokens = new java.util.HashSet<>();
    /** uploaded files by key */
    final Map<String, byte[]> files = new HashMap<>();
    /** userid -> draw ids joined */
    final Map<String, Set<String>> drawsJoined = new HashMap<>();

    private long nextId = 100000;

    private Store(JsonObject data) {
        this.data = data;
        for (JsonElement room : list("rooms")) {
            JsonObject r = room.getAsJsonObject();
            roomManagers.put(Json.str(r, "room_id"), new LinkedHashSet<>());
        }
        for (JsonElement plan : list("plans")) {
            JsonObject p = plan.getAsJsonObject();
            p.addProperty("start_time", startSeconds + Json.num(p, "_start_offset_min") * 60L);
            p.addProperty("end_time", startSeconds + Json.num(p, "_end_offset_min") * 60L);
        }
    }

    static Store fromSeed() {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IllegalStateException("seed.json is not on the class path");
            }
            return new Store(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static java.util.TimeZone calendarZone(long startMillis) {
        int hostOffset = java.util.TimeZone.getDefault().getOffset(startMillis);
        long sinceMidnight = Math.floorMod(startMillis + hostOffset, 86400000L);
        return new java.util.SimpleTimeZone((int) (hostOffset + 43200000L - sinceMidnight), "server");
    }

    long now() {
        return System.currentTimeMillis() / 1000L;
    }

    synchronized String newId() {
        return String.valueOf(++nextId);
    }

    static String randomToken(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    static String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    JsonArray list(String name) {
        JsonElement list = data.get(name);
        if (list == null) {
            list = new JsonArray();
            data.add(name, list);
        }
        return list.getAsJsonArray();
    }

    JsonObject object(String name) {
        JsonElement object = data.get(name);
        return object == null ? new JsonObject() : object.getAsJsonObject();
    }

    /** The first item of a collection whose key equals value (compared as text), or null. */
    JsonObject find(String name, String key, String value) {
        for (JsonElement item : list(name)) {
            if (value != null && value.equals(Json.str(item.getAsJsonObject(), key))) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    List<JsonObject> filter(String name, String key, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement item : list(name)) {
            if (value.equals(Json.str(item.getAsJsonObject(), key))) {
                found.add(item.getAsJsonObject());
            }
        }
        return found;
    }

    JsonObject user(String userid) {
        return find("users", "userid", userid);
    }

    /** The rooms whose fans club the user joined: each gives him its badge. */
    List<JsonObject> clubRooms(String userid) {
        List<JsonObject> rooms = new ArrayList<>();
        for (JsonElement e : list("rooms")) {
            if (setOf(roomFans, Json.str(e.getAsJsonObject(), "room_id")).contains(userid)) {
                rooms.add(e.getAsJsonObject());
            }
        }
        return rooms;
    }

    /**
     * A user's grade in the room's fans club from the coins he gave there, at 100 a grade as the club's
     * panel counts them (grade g is left at (g + 1) * 100 coins): 1 up to 199, 2 up to 299...; 0 outside it.
     */
    int fansGrade(String roomId, String userid) {
        if (!setOf(roomFans, roomId).contains(userid)) {
            return 0;
        }
        int given = 0;
        for (JsonElement e : list("gift_log")) {
            JsonObject g = e.getAsJsonObject();
            given += Json.str(g, "room_id").equals(roomId) && Json.str(g, "userid").equals(userid) ? Json.num(g, "coins") : 0;
        }
        return Math.max(1, given / 100);
    }

    JsonObject userByIm(String imUid) {
        return find("users", "im_uid", imUid);
    }

    JsonObject userByToken(String token) {
        String userid = token == null || token.isEmpty() ? null : sessions.get(token);
        return userid == null ? null : user(userid);
    }

    JsonObject room(String roomId) {
        return find("rooms", "room_id", roomId);
    }

    JsonObject team(String teamId) {
        return find("teams", "team_id", teamId);
    }

    JsonObject event(String eventId) {
        return find("events", "event_id", eventId);
    }

    JsonObject match(String matchId) {
        return find("matches", "match_id", matchId);
    }

    /** Whether the user may not chat in the room now; a lapsed mute is dropped. */
    boolean muted(String roomId, String userid) {
        return mutedIn(roomId).contains(userid);
    }

    /** The users muted in the room now, in the order they were muted. */
    List<String> mutedIn(String roomId) {
        LinkedHashMap<String, Long> room = mutes.get(roomId);
        List<String> list = new ArrayList<>();
        if (room == null) {
            return list;
        }
        room.values().removeIf(until -> until != 0 && until <= now());
        list.addAll(room.keySet());
        return list;
    }

    <T> LinkedHashSet<T> setOf(Map<String, LinkedHashSet<T>> map, String key) {
        LinkedHashSet<T> set = map.get(key);
        if (set == null) {
            set = new LinkedHashSet<>();
            map.put(key, set);
        }
        return set;
    }
}
