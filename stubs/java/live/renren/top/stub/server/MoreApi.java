/*
 * Part of the backend stand-in server (stubs/, not the app): calls whose paths AppService declares
 * but whose callers are app classes that the first commit lacks (gift panel, room notice and user
 * pop-up, muting, QR codes, message centre, follow lists, searches, room open/close...). Their
 * parameters are taken from the paths' names and the app's beans; each answer is computed from the
 * Store like the others.
 */
package live.renren.top.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class MoreApi {
    private final Store store;
    private final Views views;
    private final ChatSocket socket;

    MoreApi(Store store, ChatSocket socket) {
        this.store = store;
        this.views = new Views(store);
        this.socket = socket;
    }

    private String viewer(Req q) {
        JsonObject u = q.user();
        return u == null ? null : Json.str(u, "userid");
    }

    void register(StubServer.Routes r) {
        room(r);
        people(r);
        search(r);
    }

    // ---- live room extras ------------------------------------------------------------------------

    private void room(StubServer.Routes r) {
        r.get("/v13/room/gift", q -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : store.list("gifts")) {
                JsonObject g = e.getAsJsonObject();
                list.add(Json.obj("id", Json.str(g, "gift_id"), "gift_id", Json.str(g, "gift_id"), "name", Json.str(g, "name"),
                        "img", Json.str(g, "img"), "gold_num", Json.num(g, "price"), "type", Json.num(g, "type"), "status", 1,
                        "version_code", "1", "gift_num", 0, "config_list", new JsonArray()));
            }
            // The list comes with the user's balance, which the gift dialog shows.
            JsonObject u = q.user();
            if (u == null) {
                return Json.obj("list", list);
            }
            return Json.obj("list", list, "coin_num", Json.num(u, "coin_num"), "diamond_num", Json.num(u, "diamond_num"));
        });
        // The user's gift bag: the gifts he holds and how many of each.
        r.get("/v14/user/lits", q -> {
            JsonArray list = new JsonArray();
            for (JsonObject b : store.filter("gift_bags", "userid", Json.str(q.needUser(), "userid"))) {
                JsonObject g = store.find("gifts", "gift_id", Json.str(b, "gift_id"));
                if (g != null && Json.num(b, "num") > 0) {
                    list.add(Json.obj("id", Json.str(g, "gift_id"), "gift_id", Json.str(g, "gift_id"), "name", Json.str(g, "name"),
                            "img", Json.str(g, "img"), "gold_num", Json.num(g, "price"), "type", Json.num(g, "type"), "status", 1,
                            "version_code", "1", "gift_num", Json.num(b, "num"), "config_list", new JsonArray()));
                }
            }
            return list;
        });
        r.get("/v194/room/notice", q -> {
            JsonObject room = store.room(q.need("room_id"));
            return Json.obj("room_id", q.str("room_id"), "notice", room == null ? "" : Json.str(room, "notice"));
        });
        r.post("/v194/room/notice", q -> {
            JsonObject u = q.needUser();
            JsonObject room = views.roomOf(Json.str(u, "userid"));
            if (room == null) {
                throw new ApiError(23, "您还不是主播");
            }
            room.addProperty("notice", q.str("notice"));
            socket.toRoom(Json.str(room, "room_id"), "anchor_notice", Json.obj("room_id", Json.str(room, "room_id"), "notice", q.str("notice")));
            return true;
        });
        r.get("/v184/room/popup", q -> {
            JsonObject target = store.user(q.need("user_id"));
            if (target == null) {
                throw new ApiError(1004, "用户不存在");
            }
            String roomId = q.str("room_id");
            String id = Json.str(target, "userid");
            JsonObject room = store.room(roomId);
            boolean anchor = room != null && id.equals(Json.str(room, "anchor_id"));
            JsonObject mine = views.roomOf(id);
            // The card user's platform is that of his last line in the room; his fans grade, that of the room's club.
            String platform = "";
            for (JsonObject line : store.chat.getOrDefault(roomId, new ArrayList<>())) {
                platform = id.equals(Json.str(line, "userId")) ? Json.str(line, "platform") : platform;
            }
            boolean fan = store.setOf(store.roomFans, roomId).contains(id);
            // A muted user's card gives when his mute ends (none for a mute until lifted).
            long until = store.muted(roomId, id) ? store.mutes.get(roomId).get(id) : 0;
            String expire = until == 0 ? "" : java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
                    .withZone(java.time.ZoneId.of("Asia/Shanghai")).format(java.time.Instant.ofEpochSecond(until));
            // The viewer's own rank in the room: 2 its anchor, 1 a manager, 0 anyone else.
            String me = String.valueOf(viewer(q));
            int myRank = room != null && me.equals(Json.str(room, "anchor_id")) ? 2 : store.setOf(store.roomManagers, roomId).contains(me) ? 1 : 0;
            return Json.obj("user_id", id, "user_nickname", Json.str(target, "user_nickname"), "portrait", Json.str(target, "portrait"),
                    "platform", platform, "grade", Json.num(target, "grade"), "fans_grade", store.fansGrade(roomId, id),
                    "fans_name", fan ? Json.str(room, "fans_name") : "", "room_id", roomId,
                    "sport_id", mine == null ? "" : Json.str(mine, "sport_id"), "match_id", mine == null ? "" : Json.str(mine, "match_id"),
                    "manage_status", anchor ? 2 : store.setOf(store.roomManagers, roomId).contains(id) ? 1 : 0,
                    "follow_status", views.followStatus(viewer(q), id), "anchor_status", anchor ? "1" : "0",
                    "expire_date", expire, "open", mine != null, "concern_open", true, "highAccount", Json.bool(target, "highAccount"),
                    "operateAccount", Json.num(target, "operate_account") == 1, "myRank", myRank,
                    "muted", store.muted(roomId, id));
        });
        r.post("/v184/user/mute", q -> {
            JsonObject u = q.needUser();
            String roomId = q.need("room_id");
            String target = q.need("user_id");
            JsonObject room = store.room(roomId);
            String me = Json.str(u, "userid");
            boolean mayManage = room != null && (me.equals(Json.str(room, "anchor_id")) || store.setOf(store.roomManagers, roomId).contains(me))
                    || Json.num(u, "operate_account") == 1;
            if (!mayManage) {
                throw new ApiError(1002, "没有权限");
            }
            if (room != null && target.equals(Json.str(room, "anchor_id"))) {
                throw new ApiError(1002, "不能禁言主播");
            }
            // "time" is the length in minutes (none or 0: until lifted); type 2 lifts the mute.
            java.util.LinkedHashMap<String, Long> muted = store.mutes.computeIfAbsent(roomId, k -> new java.util.LinkedHashMap<>());
            int minutes = q.num("time", 0);
            if (minutes < 0) {
                throw new ApiError(1001, "禁言时长不正确");
            }
            if (q.num("type", 1) == 1) {
                muted.remove(target);
                muted.put(target, minutes == 0 ? 0L : store.now() + minutes * 60L);
            } else {
                muted.remove(target);
            }
            socket.toUser(target, "shut_up", Json.obj("room_id", roomId, "permission", q.num("type", 1) == 1 ? 1 : 2));
            return true;
        });
        r.get("/v194/user/mute", q -> mutedOf(q));
        r.get("/v194/mute/room", q -> mutedOf(q));
        r.patch("/v1/send/live", q -> {
            JsonObject u = q.needUser();
            JsonObject room = views.roomOf(Json.str(u, "userid"));
            if (room == null) {
                throw new ApiError(23, "您还不是主播");
            }
            int status = q.num("type", 1) == 1 ? 2 : 1;
            room.addProperty("room_status", status);
            if (status == 2) {
                room.addProperty("live_start_offset_min", (store.now() - store.startSeconds) / 60);
            } else {
                room.addProperty("_live_end_time", store.now());
            }
            socket.toRoom(Json.str(room, "room_id"), "live_status", Json.obj("type", status));
            return true;
        });
        r.post("/v19/watch/time", q -> {
            JsonObject u = q.needUser();
            u.addProperty("_watch_seconds", Json.num(u, "_watch_seconds") + Math.max(0, q.num("time", 0)));
            return true;
        });
    }

    private JsonArray mutedOf(Req q) {
        JsonObject u = q.needUser();
        JsonObject room = q.has("room_id") ? store.room(q.str("room_id")) : views.roomOf(Json.str(u, "userid"));
        JsonArray list = new JsonArray();
        if (room != null) {
            for (String id : store.mutedIn(Json.str(room, "room_id"))) {
                list.add(Json.pick(store.user(id), "userid", "user_nickname", "portrait"));
            }
        }
        return list;
    }

    // ---- people, QR codes, messages --------------------------------------------------------------

    private void people(StubServer.Routes r) {
        r.post("/v196/user/remark", q -> {
            String me = q.userId();
            JsonObject target = q.has("user_id") ? store.user(q.str("user_id")) : store.userByIm(q.str("im_uid"));
            if (target == null) {
                throw new ApiError(1004, "用户不存在");
            }
            store.remarks.computeIfAbsent(me, k -> new JsonObject()).addProperty(Json.str(target, "userid"), q.str("remark"));
            return true;
        });
        r.post("/v13/user_opinion/add", q -> {
            JsonObject u = q.needUser();
            String content = q.need("content").trim();
            if (content.length() > 500) {
                throw new ApiError(1013, "反馈内容最多500字");
            }
            store.list("feedback").add(Json.obj("user_id", Json.str(u, "userid"), "content", content, "time", store.now()));
            return true;
        });
        r.post("/v195/report/save", q -> {
            JsonObject u = q.needUser();
            JsonObject report = Json.open(q.params);
            report.addProperty("reporter", Json.str(u, "userid"));
            report.addProperty("time", store.now());
            store.list("reports").add(report);
            return true;
        });
        // What a scanned text is: 3 a web login waiting for the app (marked scanned by the user),
        // 2 a group's card, 1 a user's card (its QR code or invitation code), 0 any other text (a plain code).
        r.get("/v15/scan_qrcode", q -> {
            String text = (q.has("code") ? q.str("code") : q.need("content")).trim();
            String login = WebLogin.codeOf(store, text);
            if (login != null) {
                JsonObject u = q.needUser();
                JsonObject pending = WebLogin.pending(store, login);
                if (pending == null) {
                    throw new ApiError(1004, "二维码已失效，请在网页上刷新后重新扫描");
                }
                pending.addProperty("status", WebLogin.SCANNED);
                pending.addProperty("user_id", Json.str(u, "userid"));
                return Json.obj("type", 3, "code", login);
            }
            for (java.util.Map.Entry<String, JsonObject> e : store.groups.entrySet()) {
                String qr = Json.str(e.getValue(), "qr_code");
                if (!qr.isEmpty() && (text.equals(qr) || text.endsWith("/qr/" + qr))) {
                    return Json.obj("type", 2, "group_id", e.getKey());
                }
            }
            for (JsonElement e : store.list("users")) {
                JsonObject u = e.getAsJsonObject();
                String qr = Json.str(u, "_qr_code");
                if (text.equals(Json.str(u, "invit_code")) || !qr.isEmpty() && (text.equals(qr) || text.endsWith("/qr/" + qr))) {
                    return Json.obj("type", 1, "user_id", Json.str(u, "userid"));
                }
            }
            return Json.obj("type", 0, "code", text);
        });
        // The app's answer to a scanned web login: 2 lets the web client in as the user, 3 refuses.
        // false when the code no longer waits for this user's answer (expired or answered).
        r.post("/v18/setqrstatus", q -> {
            JsonObject u = q.needUser();
            int status = q.num("status", 0);
            if (status != WebLogin.CONFIRMED && status != WebLogin.REFUSED) {
                throw new ApiError(1001, "状态不正确");
            }
            JsonObject pending = WebLogin.pending(store, q.need("code"));
            if (pending == null || !Json.str(u, "userid").equals(Json.str(pending, "user_id"))) {
                return false;
            }
            pending.addProperty("status", status);
            if (status == WebLogin.CONFIRMED) {
                String token = Store.randomToken(16);
                store.sessions.put(token, Json.str(u, "userid"));
                pending.addProperty("token", token);
            }
            return true;
        });
        r.get("/v184/message/list", q -> {
            JsonObject u = q.needUser();
            u.addProperty("_notices_seen", store.list("notices").size());
            // Notices are system messages (type 4), the user's orders exchange messages (1), the
            // user's feedback feedback messages (3); newest first, one type or all (0).
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : store.list("notices")) {
                JsonObject n = e.getAsJsonObject();
                all.add(Json.obj("id", Json.str(n, "id"), "title", Json.str(n, "title"), "content", Json.str(n, "content"),
                        "time", store.startSeconds, "type", 4));
            }
            JsonArray orders = store.orders.getOrDefault(Json.str(u, "userid"), new JsonArray());
            for (JsonElement e : orders) {
                JsonObject o = e.getAsJsonObject();
                all.add(Json.obj("id", Json.str(o, "order_id"), "title", "兑换成功", "content", "您已成功兑换" + Json.str(o, "title") + "，订单号" + Json.str(o, "order_id"),
                        "time", o.get("create_time").getAsLong(), "type", 1));
            }
            for (JsonObject f : store.filter("feedback", "user_id", Json.str(u, "userid"))) {
                all.add(Json.obj("title", "意见反馈已收到", "content", Json.str(f, "content"), "time", f.get("time").getAsLong(), "type", 3));
            }
            all.sort(Comparator.comparingLong((JsonObject m) -> m.get("time").getAsLong()).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject m : all) {
                if (q.num("type", 0) == 0 || Json.num(m, "type") == q.num("type", 0)) {
                    list.add(m);
                }
            }
            return Json.page(list, q.num("page", 1) - 1, q.num("page_size", 20));
        });
        // The message tab's unread counts: fans gained and notices published since the user last
        // opened the fans list and the notice list.
        r.get("/v15/messages/number", q -> {
            JsonObject u = q.needUser();
            return Json.obj("fans_num", Math.max(0, views.fansOf(Json.str(u, "userid")) - Json.num(u, "_fans_seen")),
                    "mess_num", Math.max(0, store.list("notices").size() - Json.num(u, "_notices_seen")));
        });
        r.get("/v19/concern/open", q -> Json.obj("concern_open", true, "status", 1));
        // The anchors a user ("user_id"; the logged-in user without it) follows.
        r.get("/v230/anchor/follow", q -> {
            String me = q.has("user_id") ? viewer(q) : q.userId();
            return Json.page(views.anchorsFollowed(q.has("user_id") ? q.str("user_id") : me, me), q.num("page", 0), q.num("page_size", 1000));
        });
        // The user's level and every level's privileges (seed "privileges": name, icon, the grade that unlocks it).
        r.get("/v14/grade_privilege", q -> {
            JsonObject u = q.needUser();
            int grade = Json.num(u, "grade");
            return Json.obj("grade", grade, "next_grade", grade + 1, "experience", Json.num(u, "_watch_seconds") / 60,
                    "next_experience", (grade + 1) * 100, "list", store.list("privileges"));
        });
        // The user's fan badges: one for each room whose fans club he joined, the one he wears marked.
        r.get("/v14/my/badge", q -> {
            JsonObject u = q.needUser();
            JsonArray list = new JsonArray();
            for (JsonObject room : store.clubRooms(Json.str(u, "userid"))) {
                String roomId = Json.str(room, "room_id");
                list.add(Json.obj("room_id", roomId, "user_nickname", Json.str(store.user(Json.str(room, "anchor_id")), "user_nickname"),
                        "fans_name", Json.str(room, "fans_name"), "fans_grade", store.fansGrade(roomId, Json.str(u, "userid")), "is_wear", roomId.equals(Json.str(u, "_wear_room")) ? 1 : 0));
            }
            return list;
        });
        // Wears (type 1) the badge of a fans club the user is in, or takes it off (0).
        r.post("/v14/user/badge", q -> {
            JsonObject u = q.needUser();
            String roomId = q.need("room_id");
            if (!store.setOf(store.roomFans, roomId).contains(Json.str(u, "userid"))) {
                throw new ApiError(1004, "未加入该粉丝团");
            }
            if (q.num("type", 0) == 1) {
                u.addProperty("_wear_room", roomId);
            } else if (roomId.equals(Json.str(u, "_wear_room"))) {
                u.remove("_wear_room");
            }
            return true;
        });
    }

    // ---- searches and lists ----------------------------------------------------------------------

    private void search(StubServer.Routes r) {
        r.get("/v220/chat/find_users", q -> findUsers(q));
        for (String path : new String[]{"/v196/find/group", "/v220/find/group"}) {
            r.get(path, q -> {
                String key = (q.has("group_name") ? q.str("group_name") : q.str("content")).toLowerCase();
                List<String> ids = new ArrayList<>(store.groups.keySet());
                JsonArray list = new JsonArray();
                for (io.openim.android.sdk.models.GroupInfo g : io.openim.android.sdk.OpenIMServer.groupsInfo(ids)) {
                    if (g.getStatus() != 2 && (key.isEmpty() || (g.getGroupName() != null && g.getGroupName().toLowerCase().contains(key)))) {
                        list.add(Json.tree(g));
                    }
                }
                return Json.page(list, q.num("page", 0), q.num("page_size", 20));
            });
        }
        r.get("/v171/event/search", q -> events(q.str("keyword", q.str("content"))));
        r.get("/v131/events", q -> events(""));
        r.get("/v220/search", q -> {
            String key = q.str("content", q.str("keyword")).toLowerCase();
            JsonArray teams = new JsonArray();
            for (JsonElement e : store.list("teams")) {
                JsonObject t = e.getAsJsonObject();
                if (!key.isEmpty() && (Json.str(t, "name_zh").toLowerCase().contains(key) || Json.str(t, "name_en").toLowerCase().contains(key))) {
                    teams.add(Json.pick(t, "team_id", "sport_id", "name_zh", "name_en", "logo"));
                }
            }
            JsonArray players = new JsonArray();
            for (JsonElement e : store.list("players")) {
                JsonObject p = e.getAsJsonObject();
                if (!key.isEmpty() && Json.str(p, "name_zh").toLowerCase().contains(key)) {
                    players.add(Json.pick(p, "player_id", "sport_id", "team_id", "name_zh", "logo"));
                }
            }
            return Json.obj("events", events(key), "teams", teams, "players", players);
        });
        r.get("/v171/matchs_live", q -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : store.list("rooms")) {
                JsonObject room = e.getAsJsonObject();
                if (Json.num(room, "room_status") == 2 && store.match(Json.str(room, "match_id")) != null) {
                    list.add(views.roomCard(room, viewer(q)));
                }
            }
            return list;
        });
        r.get("/v171/anchor/matchs", q -> {
            List<JsonObject> matches = new ArrayList<>();
            for (JsonElement e : store.list("matches")) {
                JsonObject m = e.getAsJsonObject();
                if (views.anchorsOf(m).size() > 0 && views.matchStatus(m) != 3) {
                    matches.add(m);
                }
            }
            matches.sort(Comparator.comparingLong(views::matchTime));
            return views.byDate(matches, viewer(q));
        });
        // The ranking kinds the server keeps (the type of /v184/board/details: 1 fans, 2 live heat).
        r.get("/v181/ranking/tab", q -> store.list("ranking_tabs"));
        r.get("/v181/ranking", q -> {
            List<JsonObject> anchors = new ArrayList<>();
            for (JsonElement e : store.list("users")) {
                if (Json.bool(e.getAsJsonObject(), "anchor_auth")) {
                    anchors.add(e.getAsJsonObject());
                }
            }
            anchors.sort(Comparator.comparingInt((JsonObject u) -> views.fansOf(Json.str(u, "userid"))).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject u : anchors) {
                list.add(views.userCard(u, viewer(q)));
            }
            return list;
        });
        r.get("/v198/classify", q -> store.list("sports"));
        // The categories of a schedule tab (e-sports titles, the other ball games) that have matches.
        r.get("/v17/cate", q -> {
            String parent = q.need("sport_id");
            JsonArray list = new JsonArray();
            for (JsonObject c : store.filter("categories", "parent_id", parent)) {
                if (!store.filter("matches", "sport_id", Json.str(c, "sport_id")).isEmpty()) {
                    list.add(Json.pick(c, "sport_id", "name"));
                }
            }
            return list;
        });
    }

    private JsonArray findUsers(Req q) {
        String me = viewer(q);
        String key = q.str("content", q.str("keyword")).trim().toLowerCase();
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("users")) {
            JsonObject u = e.getAsJsonObject();
            boolean hit = !key.isEmpty() && (Json.str(u, "user_nickname").toLowerCase().contains(key)
                    || key.equals(Json.str(u, "mobile")) || key.equals(Json.str(u, "userid")));
            if (hit && !Json.str(u, "userid").equals(me)) {
                list.add(views.userCard(u, me));
            }
        }
        return list;
    }

    private JsonArray events(String keyword) {
        String key = keyword.toLowerCase();
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("events")) {
            JsonObject ev = e.getAsJsonObject();
            if (key.isEmpty() || Json.str(ev, "name_zh").toLowerCase().contains(key) || Json.str(ev, "short_name_zh").toLowerCase().contains(key)
                    || Json.str(ev, "name_en").toLowerCase().contains(key)) {
                list.add(Json.pick(ev, "event_id", "sport_id", "name_zh", "short_name_zh", "name_en", "logo"));
            }
        }
        return list;
    }
}
