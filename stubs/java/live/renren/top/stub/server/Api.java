/*
 * Part of the backend stand-in server (stubs/, not the app): the REST calls of start-up, account and
 * security, profile and settings, the home page, the match schedule and reminders, live rooms (viewer
 * and anchor), room games and draws, the coin mall, tasks and sign-in, and follows/blacklist. Each
 * answer is computed from the request and the Store.
 */
package live.renren.top.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import io.openim.android.sdk.OpenIMServer;

final class Api {
    private static final long CODE_LIFETIME_SECONDS = 5 * 60;
    /** Competitions to a row of the competition selector. */
    private static final int EVENTS_PER_ROW = 3;

    private final Store store;
    private final Views views;
    private final ChatSocket socket;

    Api(Store store, ChatSocket socket) {
        this.store = store;
        this.views = new Views(store);
        this.socket = socket;
    }

    void register(StubServer.Routes r) {
        for (JsonElement u : store.list("users")) {
            imUser(u.getAsJsonObject());
        }
        startUp(r);
        account(r);
        profile(r);
        home(r);
        schedule(r);
        liveRoom(r);
        games(r);
        anchor(r);
        mall(r);
        tasks(r);
        actives(r);
        people(r);
    }

    // ---- start-up and configuration --------------------------------------------------------

    private void startUp(StubServer.Routes r) {
        r.post("/v232/net_ease/config", q -> store.object("captcha"));
        // The action the store holds for the device's token, else its default (0 allows).
        r.post("/v196/risk/check", q -> {
            JsonElement action = store.object("risk").get(q.need("risk_token"));
            return action != null ? action : store.object("risk").get("default");
        });
        r.get("/v14/init", q -> {
            JsonObject u = q.user();
            if (u != null && q.has("channel")) {
                u.addProperty("_channel", q.str("channel"));
            }
            return true;
        });
        r.get("/v191/domain", q -> {
            StubSettings s = StubSettings.get();
            return Json.obj("socket_list", list(s.value("socket")), "socket_api_list", list(s.value("socket_api")),
                    "openim_api_list", list(s.value("openim_api")), "openim_ws_list", list(s.value("openim_ws")),
                    "openim_zb_api_list", list(s.value("openim_zb_api")), "openim_chat_list", list(s.value("openim_chat_api")));
        });
        r.get("/v1/start", q -> store.object("start_ad"));
        // Without an address of its own, the newest version's APK is fetched from this server.
        r.get("/v1/version/getupdate", q -> {
            JsonObject version = store.object("version").deepCopy();
            if (Json.str(version, "downBrowserUrl").isEmpty()) {
                version.addProperty("downBrowserUrl", StubServer.fileUrlPrefix() + "/renren_" + Json.str(version, "version") + ".apk");
            }
            return version;
        });
        r.get("/v184/notice/getlist", q -> store.list("notices").size() == 0 ? null : store.list("notices").get(0));
        r.get("/v220/other/config", q -> store.object("other_config"));
        r.get("/v181/betting/button", q -> store.object("betting"));
        // A betting token for a user with a betting account; without one the token is empty (the
        // app then offers to open an account with /v181/betting/register).
        r.get("/v181/betting/user", q -> {
            JsonObject u = q.needUser();
            boolean account = Json.bool(u, "_bet_account");
            return Json.obj("token", account ? Store.randomToken(8) : "", "user_id", account ? Json.str(u, "userid") : "",
                    "portrait", account ? Json.str(u, "portrait") : "");
        });
        r.post("/v181/betting/register", q -> {
            JsonObject u = q.needUser();
            if (Json.bool(u, "_bet_account")) {
                throw new ApiError(1007, "已开通投注账户");
            }
            u.addProperty("_bet_account", true);
            return true;
        });
        // The chat's entertainment-links entry: its name and its sites.
        r.get("/v196/agent/link", q -> Json.obj("agent_name", "娱乐网址", "list", store.list("agent_links")));
        r.get("/v181/room/betting", q -> store.object("betting"));
        r.get("/v181/im/config", q -> store.object("im_config"));
        r.get("/v19/customer/info", q -> customerService(q));
        r.get("/v197/open/account", q -> customerService(q));
        r.get("/v220/push/open/account", q -> {
            JsonObject first = store.list("customer_service").get(0).getAsJsonObject();
            return Json.obj("user_id", Json.str(first, "user_id"), "im_uid", Json.str(first, "im_uid"));
        });
        r.get("/v16/share/url", q -> Json.obj("share_url", StubSettings.get().apiAddress() + "/share"));
        r.get("/v131/room/pop", q -> {
            JsonObject room = store.room(q.need("room_code"));
            if (room == null) {
                throw new ApiError(1004, "分享已失效");
            }
            return Json.obj("room_title", Json.str(room, "room_title"), "user_id", Json.str(room, "anchor_id"),
                    "room_id", Json.str(room, "room_id"), "imei", "");
        });
        r.get("/v1/file/token", q -> {
            q.needUser();
            return Json.obj("token", Upload.issueToken(store), "prefix", StubServer.fileUrlPrefix());
        });
        r.post("/v1/send/synchronize/imuid", q -> {
            q.needUser();
            return true;
        });
        r.get("/v19/app/details", q -> Json.obj("type", q.num("type", 0), "list", new JsonArray()));
    }

    private JsonArray customerService(Req q) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("customer_service")) {
            JsonObject c = e.getAsJsonObject();
            if (!q.has("type") || q.str("type").equals(Json.str(c, "type"))) {
                list.add(Json.obj("user_id", Json.str(c, "user_id"), "im_uid", Json.str(c, "im_uid"),
                        "nickname", Json.str(c, "user_nickname"), "portrait", Json.str(c, "portrait"), "type", Json.num(c, "type")));
            }
        }
        return list;
    }

    private static JsonArray list(String value) {
        JsonArray array = new JsonArray();
        array.add(value);
        return array;
    }

    // ---- login, codes, account security -------------------------------------------------------

    private void account(StubServer.Routes r) {
        r.patch("/v198/captcha", q -> store.object("captcha"));
        r.patch("/v220/captcha", q -> store.object("captcha"));
        r.post("/v1/send/code", q -> {
            String phone = q.need("phone");
            sendCode(phone, q.str("type", "login"));
            return Json.obj("token", issueCodeToken(phone));
        });
        r.post("/v220/send/sms", q -> {
            String account = q.need("account");
            sendCode(account, q.str("type", "login"));
            return Json.obj("code_token", issueCodeToken(account));
        });
        r.post("/v1/login", q -> {
            String phone = q.need("phone");
            checkCode(phone, q.need("code"));
            JsonObject u = store.find("users", "mobile", phone);
            boolean first = u == null;
            if (first) {
                u = newUser(phone, "");
                invited(q, u);
            }
            return login(u, first);
        });
        r.post("/v220/user/login/code", q -> {
            String account = q.need("account");
            checkCode(account, q.need("code"));
            JsonObject u = accountUser(account);
            boolean first = u == null;
            if (first) {
                u = account.contains("@") ? newUser("", account) : newUser(account, "");
                invited(q, u);
            }
            return login(u, first);
        });
        r.post("/v220/user/login/pass", q -> {
            JsonObject u = accountUser(q.need("account"));
            String pass = q.has("pass") ? q.str("pass") : q.need("password");
            if (u == null || Json.str(u, "_password").isEmpty() || !Json.str(u, "_password").equals(pass)) {
                throw new ApiError(1005, "账号或密码错误");
            }
            return login(u, false);
        });
        r.post("/v220/user/reg", q -> {
            String account = q.need("account");
            checkCode(account, q.need("code"));
            String pass = q.need("pass");
            if (!pass.equals(q.str("checkpass", pass))) {
                throw new ApiError(1006, "两次输入的密码不一致");
            }
            if (accountUser(account) != null) {
                throw new ApiError(1007, "该账号已注册");
            }
            JsonObject u = account.contains("@") ? newUser("", account) : newUser(account, "");
            invited(q, u);
            u.addProperty("_password", pass);
            return login(u, true);
        });
        r.patch("/v196/user/logout", q -> {
            store.sessions.remove(q.token());
            return true;
        });
        r.post("/v195/phone/verification", q -> {
            JsonObject u = q.needUser();
            String phone = q.need("phone");
            if (!phone.equals(Json.str(u, "mobile"))) {
                throw new ApiError(1008, "手机号与当前账号不一致");
            }
            checkCode(phone, q.need("code"));
            String step = Store.randomToken(8);
            u.addProperty("_verification_code", step);
            return step;
        });
        r.post("/v195/phone/edit", q -> {
            JsonObject u = q.needUser();
            if (!q.need("verification_code").equals(Json.str(u, "_verification_code"))) {
                throw new ApiError(10, "验证已过期，请重新验证");
            }
            String phone = q.need("phone");
            checkCode(phone, q.need("code"));
            if (store.find("users", "mobile", phone) != null) {
                throw new ApiError(1007, "该手机号已被使用");
            }
            u.addProperty("mobile", phone);
            u.remove("_verification_code");
            return true;
        });
        // Two-step changes: step 1 checks a code sent to the account and marks its code_token (and
        // the logged-in user) as verified; step 2 needs that mark: none is 300 (start again), an
        // expired one 10.
        StubServer.Handler verifyStep = q -> {
            String account = q.need("account");
            checkCode(account, q.need("code"));
            String until = String.valueOf(store.now() + CODE_LIFETIME_SECONDS);
            store.codes.put("step|" + q.str("code_token"), new String[]{account, until});
            JsonObject u = q.user();
            if (u != null) {
                u.addProperty("_step_verified_until", Long.parseLong(until));
            }
            return Store.randomToken(8);
        };
        r.post("/v220/me/go/next/step", verifyStep);
        r.post("/v220/me/go/next/step2", verifyStep);
        r.post("/v220/me/update/loginpass", q -> setPassword(q, "_password"));
        r.post("/v220/user/set/login/pass", q -> setPassword(q, "_password"));
        r.post("/v220/me/paypass", q -> setPassword(q, "_paypwd"));
        r.post("/v195/pay/set", q -> setPassword(q, "_paypwd"));
        r.patch("/v220/me/change", q -> {
            JsonObject u = q.needUser();
            String account = q.need("account");
            if (!u.has("_step_verified_until")) {
                throw new ApiError(300, "请先完成验证");
            }
            if (u.get("_step_verified_until").getAsLong() < store.now()) {
                throw new ApiError(10, "验证已过期，请重新验证");
            }
            checkCode(account, q.need("code"));
            JsonObject other = accountUser(account);
            if (other != null && other != u) {
                throw new ApiError(1007, "该账号已被使用");
            }
            u.addProperty(account.contains("@") ? "email" : "mobile", account);
            u.remove("_step_verified_until");
            return true;
        });
    }

    private Object setPassword(Req q, String field) {
        JsonObject u = q.user();
        String account = q.has("account") ? q.str("account") : u == null ? "" : Json.str(u, "mobile");
        if (u == null) {
            u = accountUser(account);
        }
        if (u == null) {
            throw new ApiError(1009, "账号不存在");
        }
        String step = checkStep(q);
        String pass = q.need("pass");
        if (!pass.equals(q.str("checkpass", pass))) {
            throw new ApiError(1006, "两次输入的密码不一致");
        }
        u.addProperty(field, pass);
        store.codes.remove("step|" + step);
        return true;
    }

    /** The code_token of a verified first step: none is 300 (start again), an expired one 10. */
    private String checkStep(Req q) {
        String token = q.has("code_token") ? q.str("code_token") : q.str("token");
        String[] step = store.codes.get("step|" + token);
        if (step == null) {
            throw new ApiError(300, "请先完成验证");
        }
        if (Long.parseLong(step[1]) < store.now()) {
            store.codes.remove("step|" + token);
            throw new ApiError(10, "验证已过期，请重新验证");
        }
        return token;
    }

    private JsonObject accountUser(String account) {
        JsonObject u = store.find("users", "mobile", account);
        return u != null ? u : account.isEmpty() ? null : store.find("users", "email", account);
    }

    /**
     * "Sends" a 6-digit code to a phone or e-mail: the latest one is kept for checking and put in
     * the outbox (what the SMS would say).
     */
    private void sendCode(String account, String type) {
        String code = Store.randomDigits(6);
        store.codes.put(account, new String[]{code, String.valueOf(store.now() + CODE_LIFETIME_SECONDS)});
        store.outbox.put(account, code);
        System.out.println("[stub-server] code for " + account + " (" + type + "): " + code);
    }

    private String issueCodeToken(String account) {
        String token = Store.randomToken(8);
        store.codes.put("token|" + account, new String[]{token, String.valueOf(store.now() + CODE_LIFETIME_SECONDS)});
        return token;
    }

    /** A code is good once, for the account it was sent to, within its lifetime. */
    private void checkCode(String account, String code) {
        String[] sent = store.codes.get(account);
        if (sent == null) {
            throw new ApiError(1010, "请先获取验证码");
        }
        if (Long.parseLong(sent[1]) < store.now()) {
            store.codes.remove(account);
            throw new ApiError(1011, "验证码已过期");
        }
        if (!sent[0].equals(code)) {
            throw new ApiError(1012, "验证码错误");
        }
        store.codes.remove(account);
    }

    private JsonObject newUser(String phone, String email) {
        String id = store.newId();
        String nickname = "用户" + (phone.length() >= 4 ? phone.substring(phone.length() - 4) : id);
        JsonObject u = Json.obj("userid", id, "im_uid", "im" + id, "mobile", phone, "email", email,
                "user_nickname", nickname, "portrait", "", "grade", 1, "coin_num", 0, "diamond_num", 0,
                "anchor_auth", false, "chat_auth", false, "highAccount", false, "operation_auth", false,
                "operate_account", 0, "isInner", 0, "room_manage", 0, "chatroom_id", "", "invit_code", "U" + id,
                "describe", "", "notice", "", "sport_id", 0, "_paypwd", "", "_password", "");
        store.list("users").add(u);
        imUser(u);
        return u;
    }

    /** A new user who came with a user's invitation code counts among that user's invited friends. */
    private void invited(Req q, JsonObject u) {
        JsonObject inviter = q.has("invit_code") ? store.find("users", "invit_code", q.str("invit_code")) : null;
        if (inviter != null) {
            u.addProperty("_invited_by", Json.str(inviter, "userid"));
            u.addProperty("_reg_time", store.now());
        }
    }

    /** Every user of the app is a user of the IM server, with the same name and face. */
    private static void imUser(JsonObject u) {
        OpenIMServer.putUser(Json.str(u, "im_uid"), Json.str(u, "user_nickname"), Json.str(u, "portrait"));
    }

    /** Opens a session and registers the IM credentials handed out with it. */
    private JsonObject login(JsonObject u, boolean first) {
        String accessToken = Store.randomToken(16);
        String imToken = Store.randomToken(16);
        store.sessions.put(accessToken, Json.str(u, "userid"));
        OpenIMServer.registerToken(Json.str(u, "im_uid"), imToken);
        return views.userData(u, accessToken, imToken, first);
    }

    // ---- profile, options, pay password -------------------------------------------------------

    private void profile(StubServer.Routes r) {
        r.get("/v1/user/info", q -> {
            JsonObject u = q.needUser();
            if (Json.bool(u, "_disabled")) {
                throw new ApiError(28, "账号已被禁用");
            }
            return views.userInfo(u);
        });
        r.patch("/v196/user/option", q -> {
            JsonObject u = q.needUser();
            if (q.has("user_nickname")) {
                String name = q.str("user_nickname").trim();
                if (name.isEmpty() || name.length() > 16) {
                    throw new ApiError(1013, "昵称长度应为1到16个字");
                }
                for (JsonElement other : store.list("users")) {
                    if (other != u && name.equals(Json.str(other.getAsJsonObject(), "user_nickname"))) {
                        throw new ApiError(1014, "昵称已被使用");
                    }
                }
                u.addProperty("user_nickname", name);
            }
            if (q.has("portrait")) {
                u.addProperty("portrait", q.str("portrait"));
            }
            imUser(u);
            return true;
        });
        r.get("/v1/user/option", q -> optionsOf(q.userId()));
        r.patch("/v1/user/option", q -> {
            JsonObject options = optionsOf(q.userId());
            boolean changed = false;
            for (String key : new String[]{"push_private", "push_match", "push_room", "products_exchange"}) {
                if (q.has(key)) {
                    options.addProperty(key, "1".equals(q.str(key)) ? 1 : 0);
                    changed = true;
                }
            }
            if (!changed) {
                throw new ApiError(1001, "缺少参数");
            }
            return true;
        });
        r.get("/v15/pay", q -> {
            JsonObject u = q.needUser();
            return Json.obj("paypwd", Json.str(u, "_paypwd").isEmpty() ? 0 : 1, "coin_num", Json.num(u, "coin_num"));
        });
        r.post("/v196/user/pay/verify", q -> {
            JsonObject u = q.needUser();
            if (Json.str(u, "_paypwd").isEmpty()) {
                throw new ApiError(1015, "请先设置支付密码");
            }
            if (!Json.str(u, "_paypwd").equals(q.need("paypwd"))) {
                throw new ApiError(1016, "支付密码错误");
            }
            String token = Store.randomToken(12);
            store.payTokens.put(token, Json.str(u, "userid"));
            return Json.obj("pay_token", token);
        });
    }

    private JsonObject optionsOf(String userid) {
        JsonObject options = store.options.get(userid);
        if (options == null) {
            options = Json.obj("push_private", 1, "push_match", 1, "push_room", 1, "products_exchange", 1);
            store.options.put(userid, options);
        }
        return options;
    }

    // ---- home page -----------------------------------------------------------------------------

    private void home(StubServer.Routes r) {
        r.get("/v1/channel/getlist", q -> store.list("channels"));
        r.get("/v1/search/word", q -> store.list("search_words"));
        r.get("/v1/banner/getlist", q -> {
            JsonArray list = new JsonArray();
            for (JsonObject b : store.filter("banners", "channel_id", q.str("channel_id", "1"))) {
                list.add(b);
            }
            return list;
        });
        r.get("/v1/bulletin/getlist", q -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : store.list("bulletins")) {
                JsonObject b = e.getAsJsonObject();
                list.add(Json.obj("id", Json.str(b, "id"), "content", Json.str(b, "title"), "title", Json.str(b, "title"), "url", Json.str(b, "url")));
            }
            return list;
        });
        r.get("/v184/board/plate", q -> Json.obj("name", "主播榜", "rankingList", anchorRanking(q)));
        r.get("/v171/plate/schedule", q -> {
            JsonArray matches = new JsonArray();
            for (JsonObject m : channelMatches(q.str("channel_id", "1"))) {
                if (views.matchStatus(m) != 3) {
                    JsonObject item = views.matchItem(m, viewer(q));
                    matches.add(item);
                }
            }
            return Json.obj("name", "热门赛事", "img", "", "url", "", "match_list", matches);
        });
        r.get("/v171/plate/getlist", q -> {
            JsonArray plates = new JsonArray();
            JsonArray rooms = roomsOf(q.str("channel_id", "1"), viewer(q));
            plates.add(Json.obj("id", "1", "name", "正在直播", "style", 1, "is_page", 1, "img", "", "url", "",
                    "rooms", Json.page(rooms, 0, 6), "match_list", new JsonArray(), "rankingList", new JsonArray()));
            return Json.page(plates, q.num("page", 0), q.num("page_size", 6));
        });
        r.get("/v131/plate/pagelist", q -> Json.page(roomsOf("1", viewer(q)), q.num("page", 0), q.num("page_size", 18)));
        // A ranking of anchors by its type (the kinds of ranking_tabs): 1 fans, 2 the heat of their room. The
        // week (date_type 1) and the month (2) hold the same figures: the store's follows all date from the
        // server's start, within either, and a room's heat is the one figure the store keeps.
        r.get("/v184/board/details", q -> {
            int type = q.num("type", 1);
            if (store.find("ranking_tabs", "id", String.valueOf(type)) == null) {
                throw new ApiError(1004, "榜单不存在");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : anchorRanking(q)) {
                JsonObject card = e.getAsJsonObject();
                JsonObject room = views.roomOf(Json.str(card, "userid"));
                int quantity = type == 2 ? (room == null ? 0 : Json.num(room, "hot")) : Json.num(card, "follow_num");
                rows.add(Json.obj("user_id", Json.str(card, "userid"), "user_nickname", Json.str(card, "showName"),
                        "portrait", Json.str(card, "portrait"), "quantity", quantity,
                        "room_id", room == null ? "" : Json.str(room, "room_id"), "room_status", room == null ? 0 : Json.num(room, "room_status"),
                        "follow_status", Json.num(card, "follow_status")));
            }
            rows.sort(Comparator.comparingInt((JsonObject x) -> Json.num(x, "quantity")).reversed());
            return Json.arr(rows);
        });
        r.get("/v171/search/getlist", q -> searchAll(q));
        r.get("/v15/user/seach", q -> search(q));
        // Live rooms the viewer does not follow yet first, each group hottest first.
        r.get("/v220/room/recommended", q -> {
            String viewer = viewer(q);
            List<JsonObject> rooms = new ArrayList<>();
            for (JsonElement e : roomsOf("1", viewer)) {
                rooms.add(e.getAsJsonObject());
            }
            rooms.sort(Comparator.comparingInt((JsonObject x) -> Json.num(x, "follow_status") == 0 ? 0 : 1)
                    .thenComparing(Comparator.comparingInt((JsonObject x) -> Json.num(x, "hot")).reversed()));
            return Json.arr(rooms);
        });
    }

    private JsonArray search(Req q) {
        String key = (q.has("content") ? q.str("content") : q.str("keyword")).trim().toLowerCase();
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("users")) {
            JsonObject u = e.getAsJsonObject();
            if (!key.isEmpty() && Json.str(u, "user_nickname").toLowerCase().contains(key)) {
                list.add(views.userCard(u, viewer(q)));
            }
        }
        return list;
    }

    /**
     * The main search by its type: 1 anchors, 2 matches (a team or competition name), 3 live rooms
     * (title or anchor) in rows of two; 0 all three under "anchor", "match" and "live".
     */
    private JsonElement searchAll(Req q) {
        String key = q.need("content").trim().toLowerCase();
        String viewer = viewer(q);
        JsonArray anchors = new JsonArray();
        for (JsonElement e : store.list("users")) {
            JsonObject u = e.getAsJsonObject();
            if (Json.bool(u, "anchor_auth") && Json.str(u, "user_nickname").toLowerCase().contains(key)) {
                anchors.add(views.userCard(u, viewer));
            }
        }
        JsonArray matches = new JsonArray();
        for (JsonObject m : channelMatches("1")) {
            JsonObject item = views.matchItem(m, viewer);
            String names = (Json.str(item, "home_name") + " " + Json.str(item, "away_name") + " " + Json.str(item, "alias_name")).toLowerCase();
            if (names.contains(key)) {
                // A search row names its teams h_ and a_.
                item.addProperty("h_name", Json.str(item, "home_name"));
                item.addProperty("a_name", Json.str(item, "away_name"));
                item.addProperty("h_logo", Json.str(item, "home_logo"));
                item.addProperty("a_logo", Json.str(item, "away_logo"));
                matches.add(item);
            }
        }
        JsonArray lives = new JsonArray();
        JsonObject row = null;
        for (JsonElement e : roomsOf("1", viewer)) {
            JsonObject room = e.getAsJsonObject();
            if ((Json.str(room, "room_title") + " " + Json.str(room, "user_nickname")).toLowerCase().contains(key)) {
                if (row == null || row.size() == 2) {
                    row = new JsonObject();
                    lives.add(Json.obj("data", row));
                }
                row.add(String.valueOf(row.size()), Json.obj("room_id", Json.str(room, "room_id"), "status", 1,
                        "room_title", Json.str(room, "room_title"), "user_nickname", Json.str(room, "user_nickname"),
                        "screenshot_url", Json.str(room, "screenshot_url"), "heat_number", Json.num(room, "hot")));
            }
        }
        switch (q.num("type", 0)) {
            case 1:
                return anchors;
            case 2:
                return matches;
            case 3:
                return lives;
            default:
                return Json.obj("anchor", anchors, "match", matches, "live", lives);
        }
    }

    private String viewer(Req q) {
        JsonObject u = q.user();
        return u == null ? null : Json.str(u, "userid");
    }

    private JsonArray anchorRanking(Req q) {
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
    }

    /** Channel 1 shows every sport; channel 2 football, 3 basketball. */
    private String channelSport(String channelId) {
        return "2".equals(channelId) ? "1" : "3".equals(channelId) ? "2" : "";
    }

    private List<JsonObject> channelMatches(String channelId) {
        String sport = channelSport(channelId);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : store.list("matches")) {
            if (sport.isEmpty() || sport.equals(Json.str(e.getAsJsonObject(), "sport_id"))) {
                list.add(e.getAsJsonObject());
            }
        }
        list.sort(Comparator.comparingLong(views::matchTime));
        return list;
    }

    private JsonArray roomsOf(String channelId, String viewer) {
        String sport = channelSport(channelId);
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("rooms")) {
            JsonObject room = e.getAsJsonObject();
            if (Json.num(room, "room_status") == 2 && (sport.isEmpty() || sport.equals(Json.str(room, "sport_id")))) {
                list.add(views.roomCard(room, viewer));
            }
        }
        return list;
    }

    // ---- schedule, reminders, events, plans -----------------------------------------------------

    private void schedule(StubServer.Routes r) {
        r.get("/v181/matchs", q -> scheduleList(q, null));
        r.get("/v18/event/matchs", q -> scheduleList(q, q.str("event_id")));
        r.get("/v220/schedule", q -> scheduleList(q, null));
        r.get("/v171/matchs/reserve", q -> {
            String userid = q.userId();
            List<JsonObject> list = new ArrayList<>();
            for (String key : store.setOf(store.reserves, userid)) {
                JsonObject m = store.match(key.substring(key.indexOf('|') + 1));
                if (m != null) {
                    list.add(m);
                }
            }
            list.sort(Comparator.comparingLong(views::matchTime));
            return views.byDate(list.subList(0, Math.min(list.size(), q.num("page_size", 1000))), userid);
        });
        r.get("/v195/hot/matchs", q -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : channelMatches("1")) {
                if (Json.num(m, "hot_status") == 1 && views.matchStatus(m) == 1) {
                    list.add(m);
                }
            }
            return views.byDate(list, viewer(q));
        });
        r.patch("/v131/matchs/reserve", q -> {
            String userid = q.userId();
            JsonObject m = store.match(q.need("match_id"));
            if (m == null) {
                throw new ApiError(1004, "比赛不存在");
            }
            if ("1".equals(q.str("type"))) {
                if (views.matchStatus(m) == 3) {
                    throw new ApiError(1017, "比赛已结束");
                }
                store.setOf(store.reserves, userid).add(views.reserveKey(m));
            } else {
                store.setOf(store.reserves, userid).remove(views.reserveKey(m));
            }
            return true;
        });
        r.get("/v171/events", q -> {
            JsonArray groups = new JsonArray();
            for (JsonElement s : store.list("sports")) {
                String sport = Json.str(s.getAsJsonObject(), "sport_id");
                JsonArray events = new JsonArray();
                for (JsonObject e : store.filter("events", "sport_id", sport)) {
                    boolean hot = Json.num(e, "hot_status") == 1;
                    if ("1".equals(q.str("type")) && !hot) {
                        continue;
                    }
                    if (q.has("events_type") && !q.str("events_type").equals(Json.str(e, "events_type"))) {
                        continue;
                    }
                    events.add(Json.obj("event_id", Json.str(e, "event_id"), "id", Json.str(e, "event_id"), "sport_id", sport, "name_zh", Json.str(e, "name_zh"),
                            "short_name_zh", Json.str(e, "short_name_zh"), "name", Json.str(e, "short_name_zh"), "alias_name", Json.str(e, "short_name_zh"),
                            "logo", Json.str(e, "logo")));
                }
                if (events.size() > 0) {
                    groups.add(Json.obj("name", Json.str(s.getAsJsonObject(), "name"), "sport_id", sport, "events_list", events));
                }
            }
            return Json.page(groups, q.num("page", 0), q.num("page_size", 18));
        });
        // The competition selector of a sport (or of a schedule tab over categories): a "热" section
        // with the hot competitions, then the others by the initial of their English name ("#" last); each
        // competition once, EVENTS_PER_ROW to a row.
        r.get("/v17/events/list", q -> {
            String sport = q.need("sport_id");
            java.util.Set<String> sports = new java.util.HashSet<>();
            sports.add(sport);
            for (JsonObject c : store.filter("categories", "parent_id", sport)) {
                sports.add(Json.str(c, "sport_id"));
            }
            java.util.Map<String, JsonArray> sections = new java.util.TreeMap<>(
                    Comparator.comparing((String k) -> "#".equals(k)).thenComparing(k -> k));
            JsonArray hot = new JsonArray();
            for (JsonElement item : store.list("events")) {
                JsonObject e = item.getAsJsonObject();
                if (!sports.contains(Json.str(e, "sport_id"))) {
                    continue;
                }
                JsonObject event = Json.obj("event_id", Json.str(e, "event_id"), "alias_name", Json.str(e, "short_name_zh"));
                if (Json.num(e, "hot_status") == 1) {
                    hot.add(event);
                } else {
                    String name = Json.str(e, "name_en").trim().toUpperCase(java.util.Locale.ROOT);
                    String initial = !name.isEmpty() && name.charAt(0) >= 'A' && name.charAt(0) <= 'Z' ? name.substring(0, 1) : "#";
                    sections.computeIfAbsent(initial, k -> new JsonArray()).add(event);
                }
            }
            JsonArray list = new JsonArray();
            if (hot.size() > 0) {
                list.add(Json.obj("name", "热", "data", hot));
            }
            for (java.util.Map.Entry<String, JsonArray> section : sections.entrySet()) {
                list.add(Json.obj("name", section.getKey(), "data", section.getValue()));
            }
            // Both spellings of the row size: the selector reads row_type, the saved filter rowType.
            return Json.obj("row_type", EVENTS_PER_ROW, "rowType", EVENTS_PER_ROW, "list", list);
        });
        r.get("/v171/matchs/info", q -> {
            JsonObject m = store.match(q.need("match_id"));
            if (m == null) {
                throw new ApiError(1004, "比赛不存在");
            }
            JsonObject d = views.matchDetail(m);
            d.add("reserve_status", views.matchItem(m, viewer(q)).get("reserve_status"));
            return d;
        });
        r.get("/v171/anchor/plan", q -> {
            JsonArray list = new JsonArray();
            for (JsonObject p : store.filter("plans", "anchor_id", q.need("user_id"))) {
                JsonObject m = store.match(Json.str(p, "match_id"));
                if (m != null) {
                    list.add(views.matchItem(m, viewer(q)));
                }
            }
            return Json.page(list, q.num("page", 0), q.num("page_size", 18));
        });
    }

    /**
     * The schedule: by default the days from today on (page_type 2), page_type 0 the earlier
     * pages and 1 the later ones, page_size matches a page; filtered by sport_id / event_id and
     * the event filter select_id / unselect_id (comma lists). A page past the end answers 301.
     */
    private JsonArray scheduleList(Req q, String eventId) {
        List<String> select = split(q.str("select_id"));
        List<String> unselect = split(q.str("unselect_id"));
        String sport = q.str("sport_id");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : store.list("matches")) {
            JsonObject m = e.getAsJsonObject();
            String event = Json.str(m, "event_id");
            if ((!sport.isEmpty() && !"0".equals(sport) && !sport.equals(Json.str(m, "sport_id")))
                    || (eventId != null && !eventId.isEmpty() && !eventId.equals(event))
                    || (!select.isEmpty() && !select.contains(event)) || unselect.contains(event)) {
                continue;
            }
            list.add(m);
        }
        list.sort(Comparator.comparingLong(views::matchTime));
        long today = startOfToday();
        int pageType = q.num("page_type", 2);
        int size = q.num("page_size", 20);
        int page = q.num("page", 0);
        List<JsonObject> past = new ArrayList<>();
        List<JsonObject> coming = new ArrayList<>();
        for (JsonObject m : list) {
            (views.matchTime(m) < today ? past : coming).add(m);
        }
        List<JsonObject> slice;
        if (pageType == 0) {
            int to = past.size() - page * size;
            if (to <= 0 && page > 0) {
                throw new ApiError(301, "没有更多了");
            }
            slice = past.subList(Math.max(0, to - size), Math.max(0, to));
        } else {
            int from = pageType == 1 ? page * size : 0;
            if (from >= coming.size() && page > 0) {
                throw new ApiError(301, "没有更多了");
            }
            slice = coming.subList(Math.min(from, coming.size()), Math.min(coming.size(), from + size));
        }
        return views.byDate(slice, viewer(q));
    }

    private long startOfToday() {
        java.util.Calendar calendar = java.util.Calendar.getInstance(store.calendarZone);
        calendar.setTimeInMillis(store.now() * 1000L);
        calendar.set(java.util.Calendar.HOUR_OF_DAY, 0);
        calendar.set(java.util.Calendar.MINUTE, 0);
        calendar.set(java.util.Calendar.SECOND, 0);
        calendar.set(java.util.Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() / 1000L;
    }

    static List<String> split(String value) {
        List<String> list = new ArrayList<>();
        for (String part : value.split(",")) {
            if (!part.trim().isEmpty()) {
                list.add(part.trim());
            }
        }
        return list;
    }

    private JsonArray roomAds(String roomId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("room_ads")) {
            if (roomId.isEmpty() || roomId.equals(Json.str(e.getAsJsonObject(), "room_id"))) {
                list.add(e);
            }
        }
        return list;
    }

    // ---- live room (viewer) ----------------------------------------------------------------------

    private void liveRoom(StubServer.Routes r) {
        // A room's ads (all rooms' without room_id).
        r.get("/v196/room/ad", q -> Json.obj("room_id", q.str("room_id"), "list", roomAds(q.str("room_id"))));
        r.get("/v196/room/ads", q -> roomAds(q.str("room_id")));
        r.get("/v131/room", q -> {
            String roomId = q.need("room_id");
            String viewer = viewer(q);
            if (Views.MATCH_ROOM.equals(roomId)) {
                JsonObject m = store.match(q.need("match_id"));
                if (m == null) {
                    throw new ApiError(1004, "比赛不存在");
                }
                return Json.obj("room_id", roomId, "room_title", views.matchItem(m, viewer).get("home_name").getAsString(),
                        "room_status", 2, "play_flow", new JsonArray(), "room_manage", new JsonArray(),
                        "match_info", views.matchDetail(m), "heed_status", 0, "heed_num", 0);
            }
            JsonObject room = store.room(roomId);
            if (room == null) {
                throw new ApiError(26, "直播间已关闭");
            }
            JsonObject anchor = store.user(Json.str(room, "anchor_id"));
            String anchorId = Json.str(room, "anchor_id");
            JsonArray flow = new JsonArray();
            if (Json.num(room, "room_status") == 2) {
                // One flow per clarity the stand-in streams (the first on the room's own URL); the
                // defaults: one for guests (login_status 0) and one for logged-in viewers (1).
                for (JsonElement c : store.list("clarities")) {
                    JsonObject clarity = c.getAsJsonObject();
                    boolean first = flow.size() == 0;
                    flow.add(Json.obj("code_id", Json.str(clarity, "code_id"), "name", Json.str(clarity, "name"),
                            "play_url", views.playUrl(room) + (first ? "" : "?code_id=" + Json.str(clarity, "code_id")),
                            "login_status", Json.num(clarity, "login_status"), "default_status", Json.num(clarity, "default_status"),
                            "default_click", first ? 1 : 0));
                }
            }
            JsonObject d = Json.obj("room_id", roomId, "room_title", Json.str(room, "room_title"),
                    "room_desc", Json.str(room, "room_desc"), "desc_status", Json.num(room, "desc_status"),
                    "room_status", Json.num(room, "room_status"), "play_flow", flow, "welcome", Json.str(room, "welcome"),
                    "heed_status", views.followStatus(viewer, anchorId), "heed_num", Json.num(room, "heed_num") + views.fansOf(anchorId),
                    "is_fans", Json.str(room, "fans_name").isEmpty() ? 1 : 2, "fans_grade", store.fansGrade(roomId, viewer),
                    "fans_name", Json.str(room, "fans_name"), "wear_grade", roomId.equals(Json.str(store.user(viewer), "_wear_room")) ? 1 : 0,
                    "group_id", Json.str(room, "group_id"), "room_manage", Json.arr(store.setOf(store.roomManagers, roomId)),
                    "betting_switch", 0, "betting_url", "",
                    "anchor_info", Json.obj("anchor_id", anchorId, "nickname", Json.str(anchor, "user_nickname"),
                            "portrait", Json.str(anchor, "portrait"), "group_name", "", "code_img", ""));
            JsonObject m = store.match(Json.str(room, "match_id"));
            if (m != null) {
                d.add("match_info", views.matchDetail(m));
            }
            return d;
        });
        r.get("/v19/room/fans", q -> {
            JsonObject room = store.room(q.need("room_id"));
            return Json.obj("follow_num", room == null ? 0 : Json.num(room, "heed_num") + views.fansOf(Json.str(room, "anchor_id")));
        });
        r.get("/v171/search/hot", q -> store.list("chat_hot_words"));
        r.get("/v14/chat/record", q -> {
            String key = ChatSocket.roomKey(q.need("room_id"), q.str("match_id"), q.str("sport_id"));
            List<JsonObject> lines = store.chat.get(key);
            JsonArray list = new JsonArray();
            if (lines != null) {
                int size = q.num("page_size", 30);
                for (JsonObject line : lines.subList(Math.max(0, lines.size() - size), lines.size())) {
                    list.add(ChatSocket.record(line));
                }
            }
            return list;
        });
        r.patch("/v16/withdraw/message", q -> {
            JsonObject u = q.needUser();
            String roomId = q.need("room_id");
            String snowId = q.need("snow_id");
            String key = roomId;
            List<JsonObject> lines = store.chat.get(key);
            JsonObject line = null;
            if (lines != null) {
                for (JsonObject l : lines) {
                    if (snowId.equals(Json.str(l, "snow_id"))) {
                        line = l;
                    }
                }
            }
            if (line == null) {
                throw new ApiError(1004, "消息不存在");
            }
            String me = Json.str(u, "userid");
            JsonObject room = store.room(roomId);
            boolean mayManage = room != null && (me.equals(Json.str(room, "anchor_id")) || store.setOf(store.roomManagers, roomId).contains(me));
            if (!me.equals(Json.str(line, "userId")) && !mayManage && Json.num(u, "operate_account") != 1) {
                throw new ApiError(1002, "没有权限");
            }
            lines.remove(line);
            socket.toRoom(key, "withdraw", Json.obj("snow_id", snowId, "user_id", Json.str(line, "userId"),
                    "user_nickname", Json.str(line, "userName"), "grade", Json.num(line, "grade"), "type", q.num("snow_type", 1)));
            return true;
        });
        r.get("/v196/room/group", q -> {
            JsonArray list = new JsonArray();
            JsonObject room = store.room(q.need("room_id"));
            if (room != null && !Json.str(room, "group_id").isEmpty()) {
                String groupId = Json.str(room, "group_id");
                JsonObject u = q.user();
                boolean joined = u != null && !OpenIMServer.groupMembersInfo(groupId, single(Json.str(u, "im_uid"))).isEmpty();
                List<io.openim.android.sdk.models.GroupInfo> group = OpenIMServer.groupsInfo(single(groupId));
                list.add(Json.obj("group_id", groupId, "group_name", group.isEmpty() ? "" : group.get(0).getGroupName(), "face_url", "",
                        "is_join", joined, "jump_strategy", joined ? 1 : 2));
            }
            return list;
        });
        r.get("/v14/room/fans", q -> {
            JsonObject room = store.room(q.need("room_id"));
            JsonObject u = q.user();
            boolean member = u != null && room != null && store.setOf(store.roomFans, Json.str(room, "room_id")).contains(Json.str(u, "userid"));
            JsonObject club = store.object("fans_club");
            String name = room == null ? "" : Json.str(room, "fans_name");
            JsonObject gift = store.find("gifts", "gift_id", Json.str(club, "gift_id"));
            // The club's panel is the one that carries the club's name: a member's or a non-member's.
            JsonObject anchor = room == null ? null : store.user(Json.str(room, "anchor_id"));
            // A member's experience is the coins he gave in the room, his grade from them (the next grade's
            // at 100 a grade, as the user levels go); today's intimacy, those of today.
            int grade = room == null || u == null ? 0 : store.fansGrade(Json.str(room, "room_id"), Json.str(u, "userid"));
            int given = 0;
            int givenToday = 0;
            for (JsonElement e : store.list("gift_log")) {
                JsonObject g = e.getAsJsonObject();
                if (member && Json.str(g, "room_id").equals(Json.str(room, "room_id")) && Json.str(g, "userid").equals(Json.str(u, "userid"))) {
                    given += Json.num(g, "coins");
                    givenToday += Json.num(g, "create_time") >= startOfToday() ? Json.num(g, "coins") : 0;
                }
            }
            return Json.obj("is_fans", name.isEmpty() ? 1 : 2, "url", Json.str(club, "url"), "user_id", room == null ? "" : Json.str(room, "anchor_id"),
                    "yes_room_fans", Json.obj("fans_name", member ? name : "", "grade", grade,
                            "user_nickname", Json.str(anchor, "user_nickname"), "portrait", Json.str(anchor, "portrait"),
                            "experience", given, "next_experience", (grade + 1) * 100, "intimacy_value", givenToday),
                    "no_room_fans", Json.obj("fans_name", member ? "" : name, "user_nickname", Json.str(anchor, "user_nickname"),
                            "portrait", Json.str(anchor, "portrait"), "gift_threshold", Json.obj("gift_id", Json.str(club, "gift_id"),
                            "gift_num", Json.num(club, "gift_num"), "cover_url", Json.str(gift, "img"))));
        });
        r.get("/v13/room/board", q -> {
            // The room's givers by coins given: this live (type 1), the last 7 days (2) or ever (3).
            JsonObject room = store.room(q.need("room_id"));
            int type = q.num("type", 1);
            long since = type == 3 || room == null ? 0 : type == 2 ? store.now() - 7 * 86400L
                    : store.startSeconds + Json.num(room, "live_start_offset_min") * 60L;
            JsonArray list = new JsonArray();
            for (java.util.Map.Entry<String, Integer> e : givers(g -> Json.str(g, "room_id").equals(q.str("room_id")) && Json.num(g, "create_time") >= since)) {
                JsonObject u = store.user(e.getKey());
                list.add(Json.obj("user_id", e.getKey(), "user_nickname", Json.str(u, "user_nickname"), "portrait", Json.str(u, "portrait"),
                        "quantity", String.valueOf(e.getValue())));
            }
            return Json.obj("list", list);
        });
        r.get("/v14/look/film", q -> {
            JsonObject u = q.needUser();
            long last = (long) Json.num(u, "_film_reward_at");
            if (store.now() - last < 600) {
                return false;
            }
            u.addProperty("_film_reward_at", store.now());
            u.addProperty("coin_num", Json.num(u, "coin_num") + 10);
            return true;
        });
        r.post("/v196/group/join", q -> {
            JsonObject u = q.needUser();
            int code = OpenIMServer.joinGroup(Json.str(u, "im_uid"), q.need("group_id"));
            if (code != 0) {
                throw new ApiError(code, "加入群聊失败");
            }
            return true;
        });
    }

    static List<String> single(String value) {
        List<String> list = new ArrayList<>();
        list.add(value);
        return list;
    }

    // ---- room games and draws --------------------------------------------------------------------

    private void games(StubServer.Routes r) {
        for (JsonElement e : store.list("draws")) {
            socket.later(Math.max(0, drawLeft(e.getAsJsonObject())), () -> drawEnded(e.getAsJsonObject()));
        }
        r.get("/v195/room/button", q -> {
            int open = 0;
            for (JsonObject g : store.filter("quchai", "room_id", q.need("room_id"))) {
                if (quchaiStatus(g) != 3) {
                    open++;
                }
            }
            return Json.obj("guess_num", open > 0 ? open : -1);
        });
        r.get("/v195/guess", q -> {
            JsonArray list = new JsonArray();
            String roomId = q.need("room_id");
            for (JsonObject g : store.filter("quchai", "room_id", roomId)) {
                list.add(quchai(g));
            }
            JsonObject room = store.room(roomId);
            JsonObject anchor = room == null ? null : store.user(Json.str(room, "anchor_id"));
            JsonArray rooms = new JsonArray();
            if (anchor != null) {
                rooms.add(Json.obj("chatroom_id", roomId, "portrait", Json.str(anchor, "portrait"),
                        "user_nickname", Json.str(anchor, "user_nickname"), "total_number", list.size()));
            }
            return Json.obj("quchai_list", Json.page(list, q.num("page", 0), q.num("page_size", 1000)), "room_quchai", rooms);
        });
        r.get("/v195/quchai/config", q -> {
            JsonObject u = q.needUser();
            JsonObject config = store.object("quchai_config");
            int spent = Json.num(u, "_quchai_spent");
            return Json.obj("quchai_min_amount", Json.num(config, "quchai_min_amount"), "quchai_max_amount", Json.num(config, "quchai_max_amount"),
                    "surplus_amount", Math.max(0, Json.num(config, "day_max_amount") - spent), "coin_num", Json.num(u, "coin_num"));
        });
        r.post("/v195/quchai/bet", q -> {
            JsonObject u = q.needUser();
            JsonObject g = store.find("quchai", "quchai_id", q.need("quchai_id"));
            if (g == null || quchaiStatus(g) != 1) {
                throw new ApiError(10, "竞猜已封盘");
            }
            JsonObject config = store.object("quchai_config");
            int amount = q.num("amount", 0);
            int option = q.num("bet_option", 0);
            int spent = Json.num(u, "_quchai_spent");
            if (option != 1 && option != 2) {
                throw new ApiError(1001, "请选择竞猜选项");
            }
            if (amount < Json.num(config, "quchai_min_amount") || amount > Json.num(config, "quchai_max_amount")
                    || spent + amount > Json.num(config, "day_max_amount")) {
                throw new ApiError(1018, "竞猜金额超出范围");
            }
            if (Json.num(u, "coin_num") < amount) {
                throw new ApiError(1019, "金币不足");
            }
            u.addProperty("coin_num", Json.num(u, "coin_num") - amount);
            u.addProperty("_quchai_spent", spent + amount);
            String side = option == 1 ? "amount_one" : "amount_two";
            g.addProperty(side, Json.num(g, side) + amount);
            g.addProperty("total_number", Json.num(g, "total_number") + 1);
            store.list("quchai_bets").add(Json.obj("quchai_id", Json.str(g, "quchai_id"), "userid", Json.str(u, "userid"),
                    "option", option, "amount", amount, "odds", Json.str(g, option == 1 ? "odds_one" : "odds_two"), "create_time", store.now()));
            record(u, 0, "竞猜：" + Json.str(g, "theme"), -amount);
            return Json.obj("bet_succeed", 1, "coin_num", Json.num(u, "coin_num"),
                    "quchai_max_amount", Json.num(config, "quchai_max_amount"), "quchai_min_amount", Json.num(config, "quchai_min_amount"),
                    "surplus_amount", Json.num(config, "day_max_amount") - spent - amount);
        });
        r.get("/v195/quchai/record", q -> {
            // The user's bets, in this room (type 0) or in every room (1), newest first.
            JsonObject u = q.needUser();
            JsonArray list = new JsonArray();
            JsonArray bets = store.list("quchai_bets");
            for (int i = bets.size() - 1; i >= 0; i--) {
                JsonObject b = bets.get(i).getAsJsonObject();
                JsonObject g = store.find("quchai", "quchai_id", Json.str(b, "quchai_id"));
                if (g == null || !Json.str(b, "userid").equals(Json.str(u, "userid"))
                        || q.num("type", 0) == 0 && !Json.str(g, "room_id").equals(q.str("room_id"))) {
                    continue;
                }
                int result = Json.num(g, "quchai_result");
                int option = Json.num(b, "option");
                int amount = Json.num(b, "amount");
                int betStatus = result == 0 ? 0 : result == option ? 1 : 2;
                double profit = betStatus == 1 ? amount * (Double.parseDouble(Json.str(b, "odds")) - 1) : betStatus == 2 ? amount : 0;
                JsonObject room = store.room(Json.str(g, "room_id"));
                list.add(Json.obj("quchai_id", Json.str(g, "quchai_id"), "theme", Json.str(g, "theme"),
                        "option_name", Json.str(g, option == 1 ? "option_one" : "option_two"), "odds", Json.str(b, "odds"),
                        "amount", amount, "loss_amount", profit, "bet_status", betStatus, "is_appeal", Json.str(b, "appeal").isEmpty() ? 0 : 1, "status", quchaiStatus(g),
                        "create_time", Json.num(b, "create_time"), "room_nickname", Json.str(store.user(Json.str(room, "anchor_id")), "user_nickname")));
            }
            return Json.obj("list", Json.page(list, q.num("page", 1) - 1, q.num("page_size", 20)));
        });
        r.post("/v195/quchai/appeal", q -> {
            // An appeal of one of the user's stakes (its quiz and time), kept on the stake with its reason.
            JsonObject u = q.needUser();
            String reason = q.need("reason");
            for (JsonElement e : store.list("quchai_bets")) {
                JsonObject b = e.getAsJsonObject();
                if (Json.str(b, "userid").equals(Json.str(u, "userid")) && Json.str(b, "quchai_id").equals(q.str("quchai_id"))
                        && String.valueOf(Json.num(b, "create_time")).equals(q.str("create_time"))) {
                    if (!Json.str(b, "appeal").isEmpty()) {
                        throw new ApiError(1021, "已申诉");
                    }
                    b.addProperty("appeal", reason);
                    return true;
                }
            }
            throw new ApiError(1004, "投注记录不存在");
        });
        r.get("/v195/quchai/odds", q -> {
            JsonArray list = new JsonArray();
            for (String id : split(q.str("quchai_id"))) {
                JsonObject g = store.find("quchai", "quchai_id", id);
                if (g != null) {
                    list.add(quchai(g));
                }
            }
            return list;
        });
        r.get("/v196/room/draw", q -> {
            int countdown = 0;
            int status = 0;
            for (JsonObject d : store.filter("draws", "room_id", q.need("room_id"))) {
                long left = drawLeft(d);
                if (left > 0) {
                    status = 1;
                    countdown = (int) left;
                }
            }
            return Json.obj("status", status, "countdown", countdown);
        });
        r.get("/v196/draw/list", q -> {
            JsonArray list = new JsonArray();
            JsonObject u = q.user();
            for (JsonObject d : store.filter("draws", "room_id", q.need("room_id"))) {
                list.add(drawInfo(d, u));
            }
            return list;
        });
        r.post("/v196/draw/join", q -> {
            JsonObject u = q.needUser();
            JsonObject d = store.find("draws", "draw_id", q.need("draw_id"));
            if (d == null || drawLeft(d) <= 0) {
                throw new ApiError(333, "抽奖已结束");
            }
            JsonObject room = store.room(Json.str(d, "room_id"));
            if (Json.num(d, "user_oriented") == 2 && room != null
                    && !store.setOf(store.follows, Json.str(u, "userid")).contains(Json.str(room, "anchor_id"))) {
                throw new ApiError(1020, "请先关注主播");
            }
            java.util.Set<String> joined = store.drawsJoined.computeIfAbsent(Json.str(u, "userid"), k -> new java.util.HashSet<>());
            joined.add(Json.str(d, "draw_id"));
            if (Json.num(d, "draw_type") == 1) {
                JsonObject line = Json.obj("itemTypes", 2, "roomId", Json.str(d, "room_id"), "userId", Json.str(u, "userid"),
                        "userName", Json.str(u, "user_nickname"), "message", Json.str(d, "join"), "snow_id", store.newId(),
                        "colorIndex", 0, "identity", 0, "grade", Json.num(u, "grade"));
                store.chat.computeIfAbsent(Json.str(d, "room_id"), k -> new ArrayList<>()).add(line);
                socket.toRoom(Json.str(d, "room_id"), "chat", line);
            }
            // The joiner's pop-up and draw tab then read his conditions again.
            String anchorId = room == null ? "" : Json.str(room, "anchor_id");
            socket.toUser(Json.str(u, "userid"), "draw_notice", Json.obj("type", 0, "anchor_id", anchorId,
                    "user_oriented", Json.num(d, "user_oriented"), "follow_status", views.followStatus(Json.str(u, "userid"), anchorId),
                    "follow_num", room == null ? 0 : Json.num(room, "heed_num") + views.fansOf(anchorId)));
            return true;
        });
        r.get("/v196/draw/record", q -> {
            // type 0 the room's draws, 1 those the user joined, 2 those the user won; newest first.
            JsonObject u = q.user();
            String me = u == null ? "" : Json.str(u, "userid");
            java.util.Set<String> mine = store.drawsJoined.getOrDefault(me, new java.util.HashSet<>());
            int type = q.num("type", 0);
            JsonArray list = new JsonArray();
            JsonArray draws = store.list("draws");
            for (int i = draws.size() - 1; i >= 0; i--) {
                JsonObject d = draws.get(i).getAsJsonObject();
                String id = Json.str(d, "draw_id");
                JsonArray winners = winners(d);
                boolean won = false;
                for (JsonElement w : winners) {
                    won |= me.equals(Json.str(w.getAsJsonObject(), "user_id"));
                }
                if (type == 0 ? !Json.str(d, "room_id").equals(q.str("room_id")) : type == 1 ? !mine.contains(id) : !won) {
                    continue;
                }
                JsonObject room = store.room(Json.str(d, "room_id"));
                JsonObject anchor = room == null ? null : store.user(Json.str(room, "anchor_id"));
                list.add(Json.obj("draw_id", id, "draw_name", Json.str(d, "draw_name"), "type", Json.num(d, "type"),
                        "copies", Json.num(d, "copies"), "user_nickname", Json.str(anchor, "user_nickname"),
                        "create_time", java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(java.time.ZoneId.of("Asia/Shanghai"))
                                .format(java.time.Instant.ofEpochSecond(store.startSeconds + Json.num(d, "_end_offset_min") * 60L))));
            }
            return Json.obj("list", Json.page(list, q.num("page", 1) - 1, q.num("page_size", 20)));
        });
        r.get("/v196/draw/winners", q -> {
            JsonObject d = store.find("draws", "draw_id", q.need("draw_id"));
            return d == null ? new JsonArray() : winners(d);
        });
    }

    /** When a draw's time is up, its result goes to its room once ("draw_result"; the prize as the records give it). */
    void drawEnded(JsonObject d) {
        synchronized (store) {
            if (drawLeft(d) > 0 || Json.bool(d, "_result_sent")) {
                return;
            }
            d.addProperty("_result_sent", true);
            int type = Json.num(d, "type");
            socket.toRoom(Json.str(d, "room_id"), "draw_result", Json.obj("room_id", Json.str(d, "room_id"), "draw_id", Json.str(d, "draw_id"),
                    "type", type, "coin_num", type == 1 ? Json.str(d, "draw_name") : "", "shop_title", type == 2 ? Json.str(d, "draw_name") : ""));
        }
    }

    /** Once a draw's time is up, its first copies participants win. */
    private JsonArray winners(JsonObject d) {
        JsonArray list = new JsonArray();
        if (drawLeft(d) <= 0) {
            for (java.util.Map.Entry<String, java.util.Set<String>> e : store.drawsJoined.entrySet()) {
                if (e.getValue().contains(Json.str(d, "draw_id")) && list.size() < Json.num(d, "copies")) {
                    JsonObject u = store.user(e.getKey());
                    list.add(Json.obj("user_id", e.getKey(), "user_nickname", Json.str(u, "user_nickname"), "portrait", Json.str(u, "portrait")));
                }
            }
        }
        return list;
    }

    private long drawLeft(JsonObject d) {
        return store.startSeconds + Json.num(d, "_end_offset_min") * 60L - store.now();
    }

    private JsonObject drawInfo(JsonObject d, JsonObject u) {
        long left = drawLeft(d);
        boolean joined = u != null && store.drawsJoined.containsKey(Json.str(u, "userid"))
                && store.drawsJoined.get(Json.str(u, "userid")).contains(Json.str(d, "draw_id"));
        JsonObject room = store.room(Json.str(d, "room_id"));
        JsonObject anchor = room == null ? null : store.user(Json.str(room, "anchor_id"));
        boolean follows = u != null && room != null && store.setOf(store.follows, Json.str(u, "userid")).contains(Json.str(room, "anchor_id"));
        boolean oriented = Json.num(d, "user_oriented") != 2 || follows;
        return Json.obj("draw_id", Json.str(d, "draw_id"), "room_id", Json.str(d, "room_id"), "draw_name", Json.str(d, "draw_name"),
                "draw_type", Json.num(d, "draw_type"), "type", Json.num(d, "type"), "gift_num", Json.num(d, "gift_num"),
                "copies", Json.num(d, "copies"), "rule", Json.num(d, "rule"), "countdown_time", (int) Math.max(0, left),
                "join", Json.str(d, "join"), "participate", joined ? 1 : 0, "user_oriented", Json.num(d, "user_oriented"),
                "user_grade", Json.num(d, "user_grade"), "oriented_complete", oriented ? 1 : 0,
                "draw_complete", joined ? 1 : 0, "portrait", Json.str(anchor, "portrait"), "user_nickname", Json.str(anchor, "user_nickname"));
    }

    /** 1 open, 2 sealed (time is up), 3 settled. */
    private int quchaiStatus(JsonObject g) {
        if (Json.num(g, "quchai_result") != 0) {
            return 3;
        }
        return store.startSeconds + Json.num(g, "_end_offset_min") * 60L > store.now() ? 1 : 2;
    }

    private JsonObject quchai(JsonObject g) {
        JsonObject d = Json.open(g);
        d.addProperty("status", quchaiStatus(g));
        d.addProperty("quchai_time", Math.max(0, store.startSeconds + Json.num(g, "_end_offset_min") * 60L - store.now()));
        return d;
    }

    // ---- anchor: my room, plans, managers --------------------------------------------------------

    private void anchor(StubServer.Routes r) {
        r.get("/v17/room/info", q -> {
            JsonObject u = q.needUser();
            if (!Json.bool(u, "anchor_auth")) {
                int applied = Json.num(u, "_anchor_apply");
                throw new ApiError(applied == 0 ? 23 : 24, applied == 0 ? "您还不是主播" : "申请审核中");
            }
            JsonObject room = views.roomOf(Json.str(u, "userid"));
            JsonArray plans = new JsonArray();
            for (JsonObject p : store.filter("plans", "anchor_id", Json.str(u, "userid"))) {
                plans.add(views.plan(p));
            }
            return Json.obj("chatroom_id", Json.str(room, "room_id"), "room_title", Json.str(room, "room_title"),
                    "room_desc", Json.str(room, "room_desc"), "desc_status", Json.num(room, "desc_status"),
                    "screenshot_url", Json.str(room, "screenshot_url"), "is_fans", Json.str(room, "fans_name").isEmpty() ? 1 : 2, "plan_list", plans,
                    "secret_host", "rtmp://" + java.net.URI.create(StubSettings.get().apiAddress()).getHost() + "/live",
                    "secret_key", Json.str(room, "room_id") + "?txSecret=" + Integer.toHexString((Json.str(room, "room_id") + q.token()).hashCode()));
        });
        r.patch("/v1/room/info", q -> {
            JsonObject room = myRoom(q);
            if (q.has("room_title")) {
                room.addProperty("room_title", q.str("room_title"));
            }
            // An empty announcement is stored too: it clears the old one.
            if (q.params.has("room_desc")) {
                room.addProperty("room_desc", q.str("room_desc"));
            }
            if (q.has("screen_url")) {
                room.addProperty("screenshot_url", q.str("screen_url"));
                room.addProperty("cover", q.str("screen_url"));
            }
            return true;
        });
        r.post("/v1/anchor/apply", q -> {
            JsonObject u = q.needUser();
            if (Json.bool(u, "anchor_auth")) {
                return Json.obj("status", true);
            }
            u.addProperty("_anchor_apply", 1);
            return Json.obj("status", true);
        });
        r.delete("/v1/room/plan", q -> {
            JsonObject u = q.needUser();
            JsonObject plan = store.find("plans", "plan_id", q.need("plan_id"));
            if (plan == null || !Json.str(u, "userid").equals(Json.str(plan, "anchor_id"))) {
                throw new ApiError(1004, "计划不存在");
            }
            store.list("plans").remove(plan);
            return true;
        });
        r.get("/v17/room/go", q -> {
            JsonObject plan = store.find("plans", "plan_id", q.need("plan_id"));
            if (plan == null) {
                throw new ApiError(1004, "计划不存在");
            }
            return views.plan(plan);
        });
        r.get("/v17/plan", q -> {
            JsonArray list = new JsonArray();
            for (JsonObject p : store.filter("plans", "anchor_id", q.userId())) {
                list.add(views.plan(p));
            }
            return list;
        });
        r.post("/v17/plan", q -> {
            JsonObject u = q.needUser();
            if (!Json.bool(u, "anchor_auth")) {
                throw new ApiError(510, "您还不是主播，不能添加直播计划");
            }
            JsonObject plan = Json.obj("plan_id", store.newId(), "anchor_id", Json.str(u, "userid"), "plan_name", q.need("plan_name"),
                    "sport_id", q.str("sport_id"), "event_id", q.str("event_id"), "match_id", q.str("match_id"), "status", 1);
            planTimes(plan, q);
            store.list("plans").add(plan);
            return true;
        });
        r.patch("/v17/plan", q -> {
            JsonObject u = q.needUser();
            JsonObject plan = store.find("plans", "plan_id", q.need("plan_id"));
            if (plan == null || !Json.str(u, "userid").equals(Json.str(plan, "anchor_id"))) {
                throw new ApiError(510, "计划不存在或已结束");
            }
            if (q.has("plan_name")) {
                plan.addProperty("plan_name", q.str("plan_name"));
            }
            planTimes(plan, q);
            return true;
        });
        r.get("/v13/room_manage/search", q -> {
            q.needUser();
            String key = q.str("user_nickname").toLowerCase();
            JsonArray list = new JsonArray();
            for (JsonElement e : store.list("users")) {
                JsonObject u = e.getAsJsonObject();
                if (!key.isEmpty() && Json.str(u, "user_nickname").toLowerCase().contains(key)) {
                    list.add(Json.pick(u, "userid", "user_nickname", "portrait"));
                }
            }
            return Json.page(list, q.num("page", 0), q.num("page_size", 18));
        });
        r.get("/v13/room_manage", q -> {
            JsonObject room = myRoom(q);
            JsonArray list = new JsonArray();
            for (String id : store.setOf(store.roomManagers, Json.str(room, "room_id"))) {
                list.add(Json.pick(store.user(id), "userid", "user_nickname", "portrait"));
            }
            return list;
        });
        r.post("/v13/room_manage/add", q -> {
            JsonObject room = myRoom(q);
            String userId = q.need("user_id");
            if (store.user(userId) == null) {
                throw new ApiError(1004, "用户不存在");
            }
            if (q.num("type", 1) == 1) {
                store.setOf(store.roomManagers, Json.str(room, "room_id")).add(userId);
                socket.toUser(userId, "appoint_manager", Json.obj("title", "你已成为" + Json.str(room, "room_title") + "的房管"));
            } else {
                store.setOf(store.roomManagers, Json.str(room, "room_id")).remove(userId);
            }
            return true;
        });
    }

    private JsonObject myRoom(Req q) {
        JsonObject u = q.needUser();
        JsonObject room = views.roomOf(Json.str(u, "userid"));
        if (room == null) {
            throw new ApiError(23, "您还不是主播");
        }
        return room;
    }

    private void planTimes(JsonObject plan, Req q) {
        for (String key : new String[]{"start_time", "end_time"}) {
            if (q.has(key)) {
                plan.addProperty(key, parsePlanTime(q.str(key)));
            }
        }
        if (plan.has("start_time") && plan.has("end_time") && Json.num(plan, "end_time") <= Json.num(plan, "start_time")) {
            throw new ApiError(510, "结束时间必须晚于开始时间");
        }
    }

    /** "yyyy/MM/dd HH:mm:ss" or "HH:mm:ss yyyy/MM/dd" in seconds. */
    private static long parsePlanTime(String text) {
        // The app writes the time on its own clock: Asia/Shanghai, or GMT+7 in its language 1 (the second pattern).
        String[][] patterns = {{"yyyy/MM/dd HH:mm:ss", "Asia/Shanghai"}, {"HH:mm:ss yyyy/MM/dd", "GMT+07:00"}};
        for (String[] pattern : patterns) {
            try {
                java.text.SimpleDateFormat format = new java.text.SimpleDateFormat(pattern[0], java.util.Locale.US);
                format.setTimeZone(java.util.TimeZone.getTimeZone(pattern[1]));
                return format.parse(text).getTime() / 1000L;
            } catch (java.text.ParseException ignored) {
                // next pattern
            }
        }
        throw new ApiError(510, "时间格式错误");
    }

    // ---- mall --------------------------------------------------------------------------------

    private void mall(StubServer.Routes r) {
        r.get("/v1/shop", q -> {
            JsonObject u = q.user();
            List<JsonObject> goods = new ArrayList<>();
            for (JsonElement e : store.list("goods")) {
                goods.add(e.getAsJsonObject());
            }
            int sort = q.num("sort", 0);
            if (sort == 1) {
                goods.sort(Comparator.comparingInt(g -> Json.num(g, "gold_num")));
            } else if (sort == 2) {
                goods.sort(Comparator.comparingInt((JsonObject g) -> Json.num(g, "gold_num")).reversed());
            }
            JsonArray list = new JsonArray();
            for (JsonObject g : goods) {
                list.add(shopItem(g, u));
            }
            // The part of the day the greeting names, by the app's clock: 1 morning, 2 noon, 3 afternoon, 4 night.
            int hour = java.time.Instant.ofEpochSecond(store.now()).atZone(java.time.ZoneId.of("Asia/Shanghai")).getHour();
            int status = hour >= 5 && hour < 11 ? 1 : hour >= 11 && hour < 13 ? 2 : hour >= 13 && hour < 18 ? 3 : 4;
            return Json.obj("status", status, "coin_num", u == null ? 0 : Json.num(u, "coin_num"),
                    "shop_list", Json.page(list, q.num("page", 0), q.num("page_size", 18)));
        });
        r.get("/v18/shop/info", q -> {
            JsonObject g = store.find("goods", "id", q.need("shop_id"));
            if (g == null) {
                throw new ApiError(6, "商品已下架");
            }
            return shopItem(g, q.user());
        });
        r.get("/v161/shop/coupons", q -> {
            JsonArray list = new JsonArray();
            String userid = q.userId();
            String shopId = q.need("shop_id");
            for (JsonObject c : store.filter("coupons", "owner", userid)) {
                list.add(Json.obj("id", Json.str(c, "id"), "title", Json.str(c, "title"),
                        "is_product", shopId.equals(Json.str(c, "shop_id")) ? 1 : 0));
            }
            return list;
        });
        r.post("/v18/verify/order", q -> {
            checkOrder(q, q.needUser());
            return true;
        });
        r.post("/v18/pay/order", q -> {
            JsonObject u = q.needUser();
            JsonObject g = checkOrder(q, u);
            String payToken = q.header("pay-token");
            if (!payToken.isEmpty() || q.has("pay_token")) {
                String token = payToken.isEmpty() ? q.str("pay_token") : payToken;
                if (!Json.str(u, "userid").equals(store.payTokens.remove(token))) {
                    throw new ApiError(1101, "支付验证已失效，请重新输入支付密码");
                }
            } else if (!Json.str(u, "_paypwd").isEmpty()) {
                throw new ApiError(1101, "请输入支付密码");
            }
            if (q.num("shop_type", 1) == 2) {
                JsonObject coupon = store.find("coupons", "id", q.str("coupons_id"));
                store.list("coupons").remove(coupon);
                record(u, 2, Json.str(coupon, "title"), -1);
            } else {
                u.addProperty("coin_num", Json.num(u, "coin_num") - Json.num(g, "gold_num"));
                record(u, 0, "兑换" + Json.str(g, "title"), -Json.num(g, "gold_num"));
            }
            g.addProperty("stock", Json.num(g, "stock") - 1);
            JsonObject order = Json.obj("order_id", store.newId(), "shop_id", Json.str(g, "id"), "title", Json.str(g, "title"),
                    "gold_num", Json.num(g, "gold_num"), "remarks", q.str("remarks"), "create_time", store.now(), "status", 1);
            store.orders.computeIfAbsent(Json.str(u, "userid"), k -> new JsonArray()).add(order);
            return Json.obj("status", 1, "order_id", Json.str(order, "order_id"), "list", customerService(q));
        });
        r.get("/v1/order", q -> {
            JsonArray orders = store.orders.get(q.userId());
            return orders == null ? new JsonArray() : Json.page(orders, q.num("page", 0), q.num("page_size", 18));
        });
        r.post("/v18/setaddress", q -> {
            JsonObject u = q.needUser();
            JsonObject address = new JsonObject();
            for (String key : new String[]{"province", "city", "area", "detailed_address", "consignee", "mobile"}) {
                address.addProperty(key, q.need(key));
            }
            store.addresses.put(Json.str(u, "userid"), address);
            return true;
        });
        r.get("/v191/platform/list", q -> {
            JsonObject mine = store.platformAccounts.get(q.userId());
            JsonArray list = new JsonArray();
            for (JsonElement e : store.list("platforms")) {
                String platform = Json.str(e.getAsJsonObject(), "platform");
                list.add(Json.obj("platform", platform, "account", mine == null ? "" : Json.str(mine, platform)));
            }
            return list;
        });
        r.post("/v191/platform/save", q -> {
            JsonObject mine = store.platformAccounts.computeIfAbsent(q.userId(), k -> new JsonObject());
            mine.addProperty(q.need("platform"), q.need("account"));
            mine.addProperty("_last", q.str("platform"));
            return true;
        });
        // Records of a month ("time" year-month) of one kind, newest first; pages count from 1.
        r.get("/v196/user/amount", q -> {
            JsonArray mine = store.records.getOrDefault(q.userId(), new JsonArray());
            int type = q.num("type", 0);
            java.text.SimpleDateFormat month = new java.text.SimpleDateFormat("yyyy-MM", java.util.Locale.ROOT);
            JsonArray list = new JsonArray();
            for (int i = mine.size() - 1; i >= 0; i--) {
                JsonObject e = mine.get(i).getAsJsonObject();
                if (Json.num(e, "type") == type && (!q.has("time") || q.str("time").equals(month.format(new java.util.Date(e.get("create_time").getAsLong() * 1000L))))) {
                    list.add(Json.pick(e, "title", "num", "create_time"));
                }
            }
            return Json.page(list, q.num("page", 1) - 1, q.num("page_size", 20));
        });
        // Diamonds bought with coins at the seed's rate: the amounts on offer, or any amount.
        r.get("/v193/diamond/list", q -> {
            JsonObject u = q.needUser();
            JsonObject d = store.object("diamonds");
            JsonArray list = new JsonArray();
            for (JsonElement e : d.getAsJsonArray("options")) {
                list.add(Json.obj("id", e.getAsString(), "diamond_num", e.getAsInt(), "coin_num", e.getAsInt() * Json.num(d, "coins_per_diamond")));
            }
            return Json.obj("coin_num", Json.num(u, "coin_num"), "diamond_num", Json.num(u, "diamond_num"), "list", list);
        });
        r.post("/v193/diamond/transfer", q -> {
            JsonObject u = q.needUser();
            int diamonds = q.num("diamond_num", 0);
            if (diamonds <= 0) {
                throw new ApiError(1001, "请选择钻石数量");
            }
            int coins = diamonds * Json.num(store.object("diamonds"), "coins_per_diamond");
            if (Json.num(u, "coin_num") < coins) {
                throw new ApiError(1019, "金币不足");
            }
            u.addProperty("coin_num", Json.num(u, "coin_num") - coins);
            u.addProperty("diamond_num", Json.num(u, "diamond_num") + diamonds);
            record(u, 0, "兑换钻石", -coins);
            record(u, 1, "金币兑换", diamonds);
            return Json.obj("coin_num", Json.num(u, "coin_num"), "diamond_num", Json.num(u, "diamond_num"));
        });
    }

    private void record(JsonObject u, int type, String title, int num) {
        store.records.computeIfAbsent(Json.str(u, "userid"), k -> new JsonArray())
                .add(Json.obj("type", type, "title", title, "num", num, "create_time", store.now()));
    }

    private JsonObject shopItem(JsonObject g, JsonObject u) {
        JsonObject d = Json.pick(g, "id", "title", "img", "introduction", "gold_num", "type", "need_address", "need_platform", "stock");
        d.addProperty("coin_num", u == null ? 0 : Json.num(u, "coin_num"));
        if (u != null && store.addresses.containsKey(Json.str(u, "userid"))) {
            d.add("address", store.addresses.get(Json.str(u, "userid")));
        }
        JsonObject mine = u == null ? null : store.platformAccounts.get(Json.str(u, "userid"));
        if (mine != null && mine.has("_last")) {
            d.add("platform_data", Json.obj("platform", Json.str(mine, "_last"), "account", Json.str(mine, Json.str(mine, "_last"))));
        }
        return d;
    }

    /** Goods available, payable with coins or a usable coupon, address/platform present when needed. */
    private JsonObject checkOrder(Req q, JsonObject u) {
        JsonObject g = store.find("goods", "id", q.need("shop_id"));
        if (g == null || Json.num(g, "stock") <= 0) {
            throw new ApiError(6, "商品已售罄");
        }
        if (q.num("shop_type", 1) == 2) {
            JsonObject coupon = store.find("coupons", "id", q.str("coupons_id"));
            if (coupon == null || !Json.str(u, "userid").equals(Json.str(coupon, "owner")) || !Json.str(g, "id").equals(Json.str(coupon, "shop_id"))) {
                throw new ApiError(7, "兑换券不可用");
            }
        } else if (Json.num(u, "coin_num") < Json.num(g, "gold_num")) {
            throw new ApiError(1019, "金币不足");
        }
        if (Json.num(g, "need_address") == 1 && !store.addresses.containsKey(Json.str(u, "userid"))) {
            throw new ApiError(1021, "请填写收货地址");
        }
        if (Json.num(g, "need_platform") == 1 && !store.platformAccounts.containsKey(Json.str(u, "userid"))) {
            throw new ApiError(1022, "请选择平台账号");
        }
        return g;
    }

    // ---- tasks and sign-in ---------------------------------------------------------------------

    private void tasks(StubServer.Routes r) {
        r.get("/v1/task", q -> {
            JsonObject u = q.user();
            JsonArray groups = new JsonArray();
            JsonObject sign = store.object("sign_in");
            JsonArray gold = sign.getAsJsonArray("gold");
            long[] state = u == null ? new long[]{0, -1} : signState(Json.str(u, "userid"));
            boolean today = state[1] == today();
            JsonArray days = new JsonArray();
            for (int i = 0; i < gold.size(); i++) {
                days.add(Json.obj("name", "第" + (i + 1) + "天", "explain", "", "status", i < state[0] ? 1 : 0,
                        "icon_type", 0, "gold_num", gold.get(i).getAsInt(), "invit_num", 0, "people", 0));
            }
            groups.add(Json.obj("type", 1, "group_name", Json.str(sign, "group_name"), "explain", String.valueOf(state[0]),
                    "sign_status", today ? 1 : 0, "task_list", days));
            for (JsonElement e : store.list("tasks")) {
                JsonObject group = e.getAsJsonObject().deepCopy();
                for (JsonElement t : group.getAsJsonArray("task_list")) {
                    JsonObject task = t.getAsJsonObject();
                    task.addProperty("status", u != null && done(u, Json.num(task, "task_type")) ? 1 : 0);
                }
                groups.add(group);
            }
            return Json.obj("coin_num", u == null ? 0 : Json.num(u, "coin_num"), "task", groups);
        });
        r.post("/v1/task", q -> {
            JsonObject u = q.needUser();
            String userid = Json.str(u, "userid");
            int type = q.num("task_type", 0);
            if (type == 1) {
                long[] state = signState(userid);
                if (state[1] == today()) {
                    throw new ApiError(10, "今天已经签到过了");
                }
                if (q.num("day", 0) != state[0] + 1) {
                    throw new ApiError(10, "签到状态已变化，请刷新");
                }
                JsonArray gold = store.object("sign_in").getAsJsonArray("gold");
                state[0]++;
                state[1] = today();
                u.addProperty("coin_num", Json.num(u, "coin_num") + gold.get((int) state[0] - 1).getAsInt());
                record(u, 0, "签到第" + state[0] + "天", gold.get((int) state[0] - 1).getAsInt());
                return true;
            }
            JsonObject task = null;
            for (JsonElement e : store.list("tasks")) {
                for (JsonElement t : e.getAsJsonObject().getAsJsonArray("task_list")) {
                    if (Json.num(t.getAsJsonObject(), "task_type") == type) {
                        task = t.getAsJsonObject();
                    }
                }
            }
            if (task == null) {
                throw new ApiError(1004, "任务不存在");
            }
            if (done(u, type)) {
                return false;
            }
            u.addProperty("_task_" + type, today());
            u.addProperty("coin_num", Json.num(u, "coin_num") + Json.num(task, "gold_num"));
            record(u, 0, Json.str(task, "name"), Json.num(task, "gold_num"));
            socket.toUser(userid, "task_complete", Json.obj("title", Json.str(task, "name"), "gold_num", Json.num(task, "gold_num")));
            return true;
        });
    }

    /** Activities not yet over, their dates from the seed's day offsets. */
    private void actives(StubServer.Routes r) {
        r.get("/v1/active/list", q -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : store.list("actives")) {
                JsonObject a = e.getAsJsonObject();
                long end = startOfToday() + (Json.num(a, "end_offset_day") + 1) * 86400L - 1;
                if (end >= store.now()) {
                    list.add(Json.obj("title", Json.str(a, "title"), "img", Json.str(a, "img"), "url", StubSettings.get().apiAddress() + Json.str(a, "url"),
                            "start_time", startOfToday() + Json.num(a, "start_offset_day") * 86400L, "end_time", end));
                }
            }
            return list;
        });
        // The invite page: the link with the user's code, and the users who registered with it.
        r.get("/v161/active/share", q -> {
            JsonObject u = q.needUser();
            JsonArray friends = new JsonArray();
            for (JsonObject f : store.filter("users", "_invited_by", Json.str(u, "userid"))) {
                friends.add(Json.obj("user_nickname", Json.str(f, "user_nickname"), "portrait", Json.str(f, "portrait"),
                        "create_time", f.get("_reg_time").getAsLong()));
            }
            return Json.obj("url", StubSettings.get().apiAddress() + "/invite?code=" + Json.str(u, "invit_code"), "list", friends);
        });
    }

    /** Daily tasks count for today, the others once. */
    private boolean done(JsonObject u, int taskType) {
        if (!u.has("_task_" + taskType)) {
            return false;
        }
        return taskType != 3 && taskType != 6 || Json.num(u, "_task_" + taskType) == today();
    }

    private long today() {
        return startOfToday() / 86400L;
    }

    /** {days signed in this run, day of the last sign-in}; the run restarts after a missed day or day 7. */
    private long[] signState(String userid) {
        long[] state = store.signIns.get(userid);
        if (state == null) {
            state = new long[]{0, -1};
            store.signIns.put(userid, state);
        }
        long today = today();
        if (state[1] != today && (state[1] < today - 1 || state[0] >= 7)) {
            state[0] = 0;
        }
        return state;
    }

    // ---- follows, home pages, blacklist ---------------------------------------------------------

    private void people(StubServer.Routes r) {
        r.get("/v19/home", q -> {
            JsonObject target = q.has("anchor_id") ? store.user(q.str("anchor_id")) : store.userByIm(q.str("im_uid"));
            if (target == null) {
                throw new ApiError(1004, "用户不存在");
            }
            String viewer = viewer(q);
            String id = Json.str(target, "userid");
            JsonObject room = views.roomOf(id);
            // The preview is the earliest plan not yet started.
            JsonObject plan = null;
            for (JsonObject p : store.filter("plans", "anchor_id", id)) {
                if (Json.num(p, "start_time") > store.now() && (plan == null || Json.num(p, "start_time") < Json.num(plan, "start_time"))) {
                    plan = p;
                }
            }
            boolean blocked = viewer != null && store.setOf(store.blacklist, id).contains(viewer);
            // fans_status 1: the anchor's room has a fans club that the viewer (not the anchor) is outside.
            boolean outsideClub = room != null && !Json.str(room, "fans_name").isEmpty() && !id.equals(viewer)
                    && !store.setOf(store.roomFans, Json.str(room, "room_id")).contains(viewer);
            JsonObject remarks = viewer == null ? null : store.remarks.get(viewer);
            return Json.obj("user_id", id, "im_uid", Json.str(target, "im_uid"), "user_nickname", Json.str(target, "user_nickname"),
                    "remark", Json.str(remarks, id), "portrait", Json.str(target, "portrait"), "grade", Json.num(target, "grade"),
                    "describe", Json.str(target, "describe"), "notice", Json.str(target, "notice"), "open", room != null,
                    "chatroom_id", Json.str(target, "chatroom_id"), "status", room == null ? 0 : Json.num(room, "room_status"),
                    "room_title", room == null ? "" : Json.str(room, "room_title"), "cover", room == null ? "" : Json.str(room, "cover"),
                    "screenshot_url", room == null ? "" : Json.str(room, "screenshot_url"),
                    "live_time", room == null ? 0 : Math.max(0, store.now() - store.startSeconds - Json.num(room, "live_start_offset_min") * 60L), "day", 0,
                    "live_end_time", room == null ? 0 : Json.num(room, "_live_end_time"), "live_preview_time", plan == null ? 0 : Json.num(plan, "start_time"),
                    "sport_id", Json.num(target, "sport_id"), "follow_status", views.followStatus(viewer, id),
                    "follow_num", store.setOf(store.follows, id).size(), "fans_num", views.fansOf(id), "fans_status", outsideClub ? 1 : 0,
                    "private_open", !blocked, "concern_open", true, "high_account", Json.bool(target, "highAccount") ? 1 : 0,
                    "operate_account", Json.num(target, "operate_account"), "badge", badges(id),
                    "week_contribution", contributors(id), "lately_anchor", views.anchorsFollowed(id, viewer));
        });
        // The fan-club badges a user holds: one for each room whose fan club he joined.
        r.get("/v18/home/badge", q -> badges(q.need("user_id")));
        // An anchor's givers of the last 7 days, most coins first.
        r.get("/v18/home/ranking", q -> ranking(q.need("user_id")));
        r.get("/v196/user/follow", q -> {
            JsonObject target = q.has("user_id") ? store.user(q.str("user_id")) : store.userByIm(q.str("openim_uid"));
            if (target == null) {
                throw new ApiError(1004, "用户不存在");
            }
            String id = Json.str(target, "userid");
            return Json.obj("status", true, "follow_status", views.followStatus(viewer(q), id), "follow_num", views.fansOf(id));
        });
        r.patch("/v196/user/follow", q -> {
            String me = q.userId();
            String target = q.need("user_id");
            if (store.user(target) == null) {
                throw new ApiError(1004, "用户不存在");
            }
            if (target.equals(me)) {
                throw new ApiError(1023, "不能关注自己");
            }
            if (q.num("type", 1) == 1) {
                if (store.setOf(store.blacklist, target).contains(me)) {
                    throw new ApiError(90, "你已被对方拉黑");
                }
                store.setOf(store.follows, me).add(target);
                if (views.followStatus(me, target) == 3) {
                    OpenIMServer.makeFriends(Json.str(store.user(me), "im_uid"), Json.str(store.user(target), "im_uid"));
                }
            } else {
                store.setOf(store.follows, me).remove(target);
            }
            return Json.obj("status", true, "follow_status", views.followStatus(me, target), "follow_num", views.fansOf(target));
        });
        // The users a user follows ("anchor_id"; the logged-in user without it).
        r.get("/v196/my/follow", q -> {
            String me = q.has("anchor_id") ? viewer(q) : q.userId();
            JsonArray list = new JsonArray();
            for (String id : store.setOf(store.follows, q.has("anchor_id") ? q.str("anchor_id") : me)) {
                list.add(views.userCard(store.user(id), me));
            }
            return Json.page(list, q.num("page", 0), q.num("page_size", 1000));
        });
        // A user's fans ("anchor_id"; the logged-in user without it, who has then seen them).
        r.get("/v196/my/fans", q -> {
            String me = q.has("anchor_id") ? viewer(q) : q.userId();
            String of = q.has("anchor_id") ? q.str("anchor_id") : me;
            if (of.equals(me)) {
                store.user(me).addProperty("_fans_seen", views.fansOf(me));
            }
            JsonArray list = new JsonArray();
            for (java.util.Map.Entry<String, java.util.LinkedHashSet<String>> e : store.follows.entrySet()) {
                if (e.getValue().contains(of)) {
                    list.add(views.userCard(store.user(e.getKey()), me));
                }
            }
            return Json.page(list, q.num("page", 0), q.num("page_size", 1000));
        });
        r.get("/v196/user/black", q -> {
            JsonArray list = new JsonArray();
            for (String id : store.setOf(store.blacklist, q.userId())) {
                JsonObject u = store.user(id);
                list.add(Json.obj("user_id", id, "user_nickname", Json.str(u, "user_nickname"), "portrait", Json.str(u, "portrait")));
            }
            return list;
        });
        r.patch("/v196/user/black", q -> {
            String me = q.userId();
            String target = q.need("user_id");
            if (store.user(target) == null) {
                throw new ApiError(1004, "用户不存在");
            }
            if (q.num("type", 1) == 1) {
                store.setOf(store.blacklist, me).add(target);
                store.setOf(store.follows, me).remove(target);
            } else {
                store.setOf(store.blacklist, me).remove(target);
            }
            return true;
        });
        r.get("/v15/blacklist/status", q -> Json.obj("blacklist_status",
                store.setOf(store.blacklist, q.userId()).contains(q.need("anchor_id")) ? 1 : 0));
        r.get("/v196/user/info", q -> {
            JsonObject target = q.has("user_id") ? store.user(q.str("user_id")) : store.userByIm(q.str("openim_uid"));
            if (target == null) {
                throw new ApiError(1004, "用户不存在");
            }
            return views.userCard(target, viewer(q));
        });
    }

    /** The fan-club badges a user holds: one for each room whose fan club he joined. */
    private JsonArray badges(String id) {
        JsonArray list = new JsonArray();
        for (JsonObject room : store.clubRooms(id)) {
            JsonObject anchor = store.user(Json.str(room, "anchor_id"));
            list.add(Json.obj("user_nickname", Json.str(anchor, "user_nickname"), "fans_name", Json.str(room, "fans_name"),
                    "fans_grade", store.fansGrade(Json.str(room, "room_id"), id)));
        }
        return list;
    }

    /** The givers of the gifts in the gift log that pass the test, with their coins, most coins first. */
    private List<java.util.Map.Entry<String, Integer>> givers(java.util.function.Predicate<JsonObject> test) {
        java.util.Map<String, Integer> given = new java.util.LinkedHashMap<>();
        for (JsonElement e : store.list("gift_log")) {
            JsonObject g = e.getAsJsonObject();
            if (test.test(g)) {
                given.merge(Json.str(g, "userid"), Json.num(g, "coins"), Integer::sum);
            }
        }
        List<java.util.Map.Entry<String, Integer>> order = new ArrayList<>(given.entrySet());
        order.sort((a, b) -> b.getValue() - a.getValue());
        return order;
    }

    /** An anchor's givers of the last 7 days, most coins first. */
    private JsonArray ranking(String id) {
        JsonArray list = new JsonArray();
        for (java.util.Map.Entry<String, Integer> e : givers(g -> {
            JsonObject room = store.room(Json.str(g, "room_id"));
            return room != null && id.equals(Json.str(room, "anchor_id")) && Json.num(g, "create_time") >= store.now() - 7 * 86400L;
        })) {
            JsonObject giver = store.user(e.getKey());
            list.add(Json.obj("user_id", e.getKey(), "user_nickname", Json.str(giver, "user_nickname"),
                    "portrait", Json.str(giver, "portrait"), "quantity", e.getValue()));
        }
        return list;
    }

    /** The portraits of an anchor's givers of the last 7 days, most coins first. */
    private JsonArray contributors(String id) {
        JsonArray portraits = new JsonArray();
        for (JsonElement e : ranking(id)) {
            portraits.add(Json.str(e.getAsJsonObject(), "portrait"));
        }
        return portraits;
    }
}
