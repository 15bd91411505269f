/*
 * Part of the backend stand-in server (stubs/, not the app): how the server shows its records to the
 * app: users, matches (with the state computed from the server clock), live rooms and plans, in the
 * field names the app's beans read.
 */
package live.renren.top.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class Views {
    static final String MATCH_ROOM = "888888888";
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private final Store store;

    Views(Store store) {
        this.store = store;
    }

    // ---- users -------------------------------------------------------------------------------

    /** The login reply (the app's UserData). */
    JsonObject userData(JsonObject u, String accessToken, String imToken, boolean firstLogin) {
        JsonObject d = Json.pick(u, "userid", "im_uid", "portrait", "mobile", "email", "user_nickname", "isInner",
                "coin_num", "diamond_num", "room_manage", "highAccount", "operation_auth", "anchor_auth", "invit_code",
                "grade", "chat_auth", "chatroom_id");
        d.addProperty("access_token", accessToken);
        d.addProperty("im_token", imToken);
        d.addProperty("chat_token", Store.randomToken(8));
        d.addProperty("passwd_md5", Json.str(u, "_password").isEmpty() ? 0 : 1);
        d.addProperty("paypwd", Json.str(u, "_paypwd").isEmpty() ? 0 : 1);
        d.addProperty("login_app", firstLogin ? 0 : 1);
        return d;
    }

    /** The own profile (the app's UserInfo). */
    JsonObject userInfo(JsonObject u) {
        JsonObject d = Json.pick(u, "userid", "user_nickname", "portrait", "grade", "coin_num", "diamond_num",
                "chatroom_id", "room_manage", "highAccount", "mobile", "email", "im_uid", "invit_code", "describe",
                "isInner", "anchor_auth");
        d.addProperty("operateAccount", Json.num(u, "operate_account") == 1);
        d.addProperty("exchange_num", store.filter("coupons", "owner", Json.str(u, "userid")).size());
        d.addProperty("passwd_md5", Json.str(u, "_password").isEmpty() ? 0 : 1);
        d.addProperty("reg_days", 1);
        d.addProperty("has_first_pay", 0);
        d.addProperty("follow_num", store.setOf(store.follows, Json.str(u, "userid")).size());
        d.addProperty("fans_num", fansOf(Json.str(u, "userid")));
        d.addProperty("nickname", Json.str(u, "user_nickname"));
        d.addProperty("faceURL", Json.str(u, "portrait"));
        d.addProperty("userID", Json.str(u, "im_uid"));
        return d;
    }

    int fansOf(String userid) {
        int fans = 0;
        for (java.util.Set<String> set : store.follows.values()) {
            if (set.contains(userid)) {
                fans++;
            }
        }
        return fans;
    }

    /** 0 not followed, 1 followed, 2 followed by the target only (follow back), 3 followed both ways. */
    int followStatus(String viewer, String target) {
        if (viewer == null || target == null) {
            return 0;
        }
        boolean mine = store.setOf(store.follows, viewer).contains(target);
        boolean theirs = store.setOf(store.follows, target).contains(viewer);
        return mine ? (theirs ? 3 : 1) : (theirs ? 2 : 0);
    }

    JsonObject roomOf(String anchorId) {
        return store.find("rooms", "anchor_id", anchorId);
    }

    /** A user as listed in search results and rankings (SearchUserData). */
    JsonObject userCard(JsonObject u, String viewer) {
        String id = Json.str(u, "userid");
        JsonObject room = roomOf(id);
        JsonObject d = Json.obj("userid", id, "user_id", id, "im_uid", Json.str(u, "im_uid"),
                "showName", Json.str(u, "user_nickname"), "user_nickname", Json.str(u, "user_nickname"),
                "portrait", Json.str(u, "portrait"), "grade", Json.num(u, "grade"),
                "chatroom_id", Json.str(u, "chatroom_id"), "open", room != null,
                "status", room == null ? 0 : Json.num(room, "room_status"),
                "room_title", room == null ? "" : Json.str(room, "room_title"),
                "sport_id", room == null ? 0 : Json.num(room, "sport_id"),
                "follow_status", followStatus(viewer, id), "follow_num", fansOf(id),
                "high_account", Json.bool(u, "highAccount") ? 1 : 0, "operate_account", Json.num(u, "operate_account"),
                "day", 0, "live_end_time", 0);
        return d;
    }

    /** The anchors a user follows, as the viewer sees them. */
    JsonArray anchorsFollowed(String userid, String viewer) {
        JsonArray list = new JsonArray();
        for (String id : store.setOf(store.follows, userid)) {
            JsonObject u = store.user(id);
            if (u != null && Json.bool(u, "anchor_auth")) {
                list.add(userCard(u, viewer));
            }
        }
        return list;
    }

    // ---- matches -----------------------------------------------------------------------------

    long matchTime(JsonObject m) {
        return store.startSeconds + Json.num(m, "_start_offset_min") * 60L;
    }

    /** 1 not started, 2 playing, 3 finished, by the server clock. */
    int matchStatus(JsonObject m) {
        long start = matchTime(m);
        long now = store.now();
        if (now < start) {
            return 1;
        }
        long length = "2".equals(Json.str(m, "sport_id")) ? 150 * 60 : 110 * 60;
        return now - start < length ? 2 : 3;
    }

    JsonObject teamOf(JsonObject m, String side) {
        JsonObject team = store.team(Json.str(m, "_" + side));
        return team == null ? new JsonObject() : team;
    }

    /** One match of a list (EventMatchData). */
    JsonObject matchItem(JsonObject m, String viewer) {
        int status = matchStatus(m);
        JsonObject home = teamOf(m, "home");
        JsonObject away = teamOf(m, "away");
        JsonObject event = store.event(Json.str(m, "event_id"));
        boolean started = status != 1;
        // The part in play: a basketball match's quarter (of its _quarters), a football match's half
        // (by the minutes played), 2 in other sports.
        int section = "2".equals(Json.str(m, "sport_id")) ? Math.max(1, m.has("_quarters") ? m.getAsJsonArray("_quarters").size() : 0)
                : "1".equals(Json.str(m, "sport_id")) && (store.now() - matchTime(m)) / 60 <= 45 ? 1 : 2;
        JsonObject d = Json.obj("match_id", Json.str(m, "match_id"), "sport_id", Json.str(m, "sport_id"),
                "event_id", Json.str(m, "event_id"), "match_sort", String.valueOf(matchTime(m)),
                "match_time", matchTime(m), "match_status", status, "status", status, "data_status", 1,
                "hot_status", Json.num(m, "hot_status"), "live_status", anchorsOf(m).size() > 0 ? 1 : 0,
                "reserve_status", viewer != null && store.setOf(store.reserves, viewer).contains(reserveKey(m)) ? 1 : 0,
                "alias_name", event == null ? "" : Json.str(event, "short_name_zh"),
                "primary_color", event == null ? "" : Json.str(event, "primary_color"),
                "home_id", Json.str(home, "team_id"), "away_id", Json.str(away, "team_id"),
                "home_name", Json.str(home, "name_zh"), "away_name", Json.str(away, "name_zh"),
                "home_logo", Json.str(home, "logo"), "away_logo", Json.str(away, "logo"),
                "home_score", started ? Json.num(m, "home_score") : 0, "away_score", started ? Json.num(m, "away_score") : 0,
                "home_half_score", started ? Json.str(m, "home_half_score") : "", "away_half_score", started ? Json.str(m, "away_half_score") : "",
                "home_red_card", Json.num(m, "home_red_card"), "away_red_card", Json.num(m, "away_red_card"),
                "home_yellow_card", Json.num(m, "home_yellow_card"), "away_yellow_card", Json.num(m, "away_yellow_card"),
                "home_corner_kick", Json.str(m, "home_corner_kick"), "away_corner_kick", Json.str(m, "away_corner_kick"),
                "section", status == 2 ? section : 0, "for_time", status == 2 ? (int) (store.now() - matchTime(m)) : 0,
                "team_type", 1, "anchor_list", anchorsOf(m));
        return d;
    }

    String reserveKey(JsonObject m) {
        return Json.str(m, "sport_id") + "|" + Json.str(m, "match_id");
    }

    JsonArray anchorsOf(JsonObject m) {
        JsonArray list = new JsonArray();
        if (m.has("_anchors")) {
            for (JsonElement id : m.getAsJsonArray("_anchors")) {
                JsonObject u = store.user(id.getAsString());
                if (u != null) {
                    list.add(Json.obj("anchor_id", Json.str(u, "userid"), "nickname", Json.str(u, "user_nickname"),
                            "portrait", Json.str(u, "portrait"), "room_id", Json.str(u, "chatroom_id")));
                }
            }
        }
        return list;
    }

    /** Matches grouped by day, in the order given (EventMatchDataWithDate). */
    JsonArray byDate(java.util.List<JsonObject> matches, String viewer) {
        JsonArray days = new JsonArray();
        JsonObject day = null;
        String current = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        format.setTimeZone(store.calendarZone);
        for (JsonObject m : matches) {
            Date date = new Date(matchTime(m) * 1000L);
            String key = format.format(date);
            if (!key.equals(current)) {
                current = key;
                java.util.Calendar calendar = java.util.Calendar.getInstance(store.calendarZone);
                calendar.setTime(date);
                day = Json.obj("date", key, "week", WEEK[calendar.get(java.util.Calendar.DAY_OF_WEEK) - 1],
                        "status", key.equals(format.format(new Date(store.now() * 1000L))) ? 1 : 0, "match_list", new JsonArray());
                days.add(day);
            }
            day.getAsJsonArray("match_list").add(matchItem(m, viewer));
        }
        return days;
    }

    /** Match header of a match page (MatchDetailData). */
    JsonObject matchDetail(JsonObject m) {
        JsonObject d = matchItem(m, null);
        // Quarters played, or an e-sports match's games.
        JsonArray quarters = m.has("_quarters") ? m.getAsJsonArray("_quarters") : m.has("_games") ? m.getAsJsonArray("_games") : new JsonArray();
        d.addProperty("set_num", quarters.size());
        return d;
    }

    // ---- rooms -------------------------------------------------------------------------------

    /** A live-room card of the home lists (HomePlateData.RoomsBean). */
    JsonObject roomCard(JsonObject r, String viewer) {
        JsonObject anchor = store.user(Json.str(r, "anchor_id"));
        JsonObject match = store.match(Json.str(r, "match_id"));
        JsonObject d = Json.obj("room_id", Json.str(r, "room_id"), "chatroom_id", Json.str(r, "room_id"),
                "user_id", Json.str(r, "anchor_id"), "anchor_id", Json.str(r, "anchor_id"),
                "room_title", Json.str(r, "room_title"), "cover", Json.str(r, "cover"),
                "screenshot_url", Json.str(r, "screenshot_url"), "room_status", Json.num(r, "room_status"),
                "status", Json.num(r, "room_status"), "sport_id", Json.str(r, "sport_id"), "match_id", Json.str(r, "match_id"),
                "hot", Json.num(r, "hot"), "heed_num", Json.num(r, "heed_num") + fansOf(Json.str(r, "anchor_id")),
                "user_nickname", anchor == null ? "" : Json.str(anchor, "user_nickname"),
                "nickname", anchor == null ? "" : Json.str(anchor, "user_nickname"),
                "portrait", anchor == null ? "" : Json.str(anchor, "portrait"),
                "follow_status", followStatus(viewer, Json.str(r, "anchor_id")));
        if (match != null) {
            d.add("match_info", matchItem(match, viewer));
        }
        return d;
    }

    /** The room's stream address: a path in the seed is a stream of this server (LiveStream). */
    String playUrl(JsonObject r) {
        String url = Json.str(r, "play_url");
        return url.startsWith("/") ? StubServer.serverUrl(url) : url;
    }

    /** A live plan (PlanData). */
    JsonObject plan(JsonObject p) {
        JsonObject match = store.match(Json.str(p, "match_id"));
        JsonObject d = Json.pick(p, "plan_id", "plan_name", "sport_id", "start_time", "end_time", "status", "match_id", "event_id");
        d.addProperty("live_start_time", 0);
        d.addProperty("live_end_time", 0);
        d.addProperty("team_type", 1);
        // 2 can go live, 4 expired: the plan's end has passed.
        d.addProperty("status", store.now() >= Json.num(p, "end_time") ? 4 : 2);
        if (match != null) {
            JsonObject item = matchItem(match, null);
            for (String key : new String[]{"home_name", "away_name", "home_logo", "away_logo", "match_status"}) {
                d.add(key, item.get(key));
            }
        } else {
            d.addProperty("match_status", 1);
        }
        return d;
    }
}
