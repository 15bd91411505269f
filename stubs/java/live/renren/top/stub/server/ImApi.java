/*
 * Part of the backend stand-in server (stubs/, not the app): the app backend's IM-side calls (the
 * "ZB" base): groups (create, invite, remove, managers, private-chat switch, search, info), friends,
 * stranger-chat gating, message revoke, the anti-flood check, saved stickers and red packets.
 * Group and friend changes are carried out in the IM replacement (io.openim.android.sdk
 * .OpenIMServer), as the real backend does through OpenIM's admin API; red packets and group
 * notices are sent there as custom messages.
 */
package live.renren.top.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import io.openim.android.sdk.OpenIMServer;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.GroupMembersInfo;
import io.openim.android.sdk.models.UserInfo;

final class ImApi {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final int MAX_EXPRESSIONS = 100;
    private static final int FLOOD_MESSAGES = 20;
    private static final long FLOOD_WINDOW_SECONDS = 60;
    private static final long RED_PACK_LIFETIME_SECONDS = 24 * 3600;

    private final Store store;
    private final Views views;

    ImApi(Store store) {
        this.store = store;
        this.views = new Views(store);
    }

    void register(StubServer.Routes r) {
        fansGroups();
        groups(r);
        people(r);
        expressions(r);
        redPacks(r);
        // The IM asks the same before it delivers a one-to-one message between two of the users.
        OpenIMServer.setMayChat((from, to) -> {
            synchronized (store) {
                return store.userByIm(from) == null || store.userByIm(to) == null || maySend(store.userByIm(from), store.userByIm(to));
            }
        });
    }

    private String imOf(JsonObject u) {
        return Json.str(u, "im_uid");
    }

    private List<String> imIds(Req q) {
        return Api.split(q.need("im_ids"));
    }

    private GroupInfo group(String groupId) {
        List<GroupInfo> list = OpenIMServer.groupsInfo(Api.single(groupId));
        if (list.isEmpty()) {
            throw new ApiError(1004, "群聊不存在");
        }
        return list.get(0);
    }

    private int roleOf(String groupId, String im) {
        List<GroupMembersInfo> me = OpenIMServer.groupMembersInfo(groupId, Api.single(im));
        return me.isEmpty() ? 0 : me.get(0).getRoleLevel();
    }

    private void needRole(String groupId, JsonObject u, int level) {
        group(groupId);
        if (roleOf(groupId, imOf(u)) < level) {
            throw new ApiError(1002, "没有权限");
        }
    }

    private JsonObject groupRecord(String groupId) {
        return store.groups.computeIfAbsent(groupId, k -> Json.obj("group_id", k, "open_status", 0, "room_id", ""));
    }

    /** A seed room that names a group (its anchor's fans group) has it on the IM server, owned by the anchor. */
    private void fansGroups() {
        for (JsonElement e : store.list("rooms")) {
            JsonObject room = e.getAsJsonObject();
            String groupId = Json.str(room, "group_id");
            if (!groupId.isEmpty()) {
                OpenIMServer.createGroup(groupId, Json.str(room, "fans_name") + "粉丝群", "",
                        imOf(store.user(Json.str(room, "anchor_id"))), new ArrayList<>());
                groupRecord(groupId).addProperty("room_id", Json.str(room, "room_id"));
            }
        }
    }

    private void groups(StubServer.Routes r) {
        r.get("/v196/user/group", q -> {
            String im = q.has("im-uid") ? q.str("im-uid") : imOf(q.needUser());
            List<GroupInfo> mine = new ArrayList<>();
            for (String groupId : store.groups.keySet()) {
                if (roleOf(groupId, im) > 0) {
                    mine.addAll(OpenIMServer.groupsInfo(Api.single(groupId)));
                }
            }
            JsonArray list = Json.page(Json.arr(mine), q.num("page", 0), q.num("page_size", 10000));
            return Json.obj("groups", list);
        });
        r.get("/v196/group/search", q -> {
            String key = q.need("group_name").toLowerCase();
            JsonObject u = q.user();
            JsonArray list = new JsonArray();
            for (GroupInfo g : OpenIMServer.groupsInfo(new ArrayList<>(store.groups.keySet()))) {
                if (g.getStatus() != 2 && g.getGroupName() != null && g.getGroupName().toLowerCase().contains(key)) {
                    list.add(Json.obj("groupInfo", Json.obj("groupID", g.getGroupID(), "groupName", g.getGroupName(),
                            "memberCount", g.getMemberCount(), "faceURL", g.getFaceURL(), "groupType", g.getGroupType(),
                            "inGroup", u != null && roleOf(g.getGroupID(), imOf(u)) > 0 ? 1 : 0)));
                }
            }
            return Json.obj("groups", list);
        });
        r.post("/v196/user/message/search", q -> {
            JsonObject me = q.needUser();
            String key = q.need("content").toLowerCase();
            JsonArray users = new JsonArray();
            for (UserInfo friend : OpenIMServer.friendPage(imOf(me), key, 1, 1000)) {
                JsonObject u = store.userByIm(friend.getUserID());
                users.add(Json.obj("im_uid", friend.getUserID(), "user_nickname", friend.getNickname(),
                        "remark", friend.getRemark() == null ? "" : friend.getRemark(), "portrait", u == null ? friend.getFaceURL() : Json.str(u, "portrait")));
            }
            List<GroupInfo> found = new ArrayList<>();
            for (String groupId : store.groups.keySet()) {
                if (roleOf(groupId, imOf(me)) > 0) {
                    for (GroupInfo g : OpenIMServer.groupsInfo(Api.single(groupId))) {
                        if (g.getGroupName() != null && g.getGroupName().toLowerCase().contains(key)) {
                            found.add(g);
                        }
                    }
                }
            }
            return Json.obj("user_list", users, "group_list", Json.arr(found));
        });
        r.plain("POST", "/v196/user/message/search");
        r.get("/v196/group/info", q -> Json.arr(OpenIMServer.groupsInfo(Api.single(q.need("group_id")))));
        r.get("/v196/group/members/info", q ->
                Json.arr(OpenIMServer.groupMembersInfo(q.need("group_id"), Api.split(q.need("object_id")))));
        r.post("/v196/group/create", q -> {
            JsonObject u = q.needUser();
            String name = q.need("groupName").trim();
            if (name.length() > 20) {
                throw new ApiError(1013, "群名称最多20个字");
            }
            String groupId = "g" + store.newId();
            GroupInfo g = OpenIMServer.createGroup(groupId, name, q.str("faceURL"), imOf(u), Api.split(q.str("im_ids")));
            JsonObject record = groupRecord(groupId);
            JsonObject room = views.roomOf(Json.str(u, "userid"));
            if (room != null) {
                record.addProperty("room_id", Json.str(room, "room_id"));
                if (Json.str(room, "group_id").isEmpty()) {
                    room.addProperty("group_id", groupId);
                }
            }
            return Json.obj("groupInfo", g);
        });
        r.post("/v196/group/member/invite", q -> {
            JsonObject u = q.needUser();
            String groupId = q.need("group_id");
            needRole(groupId, u, OpenIMServer.ROLE_MEMBER);
            OpenIMServer.inviteToGroup(groupId, imOf(u), imIds(q));
            return true;
        });
        r.patch("/v196/group/member/delete", q -> {
            JsonObject u = q.needUser();
            String groupId = q.need("group_id");
            needRole(groupId, u, OpenIMServer.ROLE_ADMIN);
            int myRole = roleOf(groupId, imOf(u));
            for (String im : imIds(q)) {
                if (roleOf(groupId, im) >= myRole) {
                    throw new ApiError(1002, "不能移除同级或更高级的成员");
                }
            }
            OpenIMServer.kickFromGroup(groupId, imOf(u), imIds(q));
            return true;
        });
        r.post("/v196/group/set/member/info", q -> {
            JsonObject u = q.needUser();
            String groupId = q.need("group_id");
            needRole(groupId, u, OpenIMServer.ROLE_OWNER);
            int level = q.num("data_type", 0) == 2 ? OpenIMServer.ROLE_ADMIN : OpenIMServer.ROLE_MEMBER;
            for (String im : imIds(q)) {
                OpenIMServer.setGroupMemberRole(groupId, im, level);
            }
            JsonObject notice = Json.obj("content_type", 5000, "opType", level == OpenIMServer.ROLE_ADMIN ? 1 : 2,
                    "opUserId", imOf(u), "opUserName", Json.str(u, "user_nickname"),
                    "managerList", OpenIMServer.groupMembersInfo(groupId, imIds(q)));
            OpenIMServer.sendCustomMessage(imOf(u), null, groupId, notice.toString());
            return true;
        });
        r.post("/v196/group/set/group/info", q -> {
            JsonObject u = q.needUser();
            String groupId = q.need("group_id");
            needRole(groupId, u, OpenIMServer.ROLE_ADMIN);
            int open = q.num("open_status", 0);
            groupRecord(groupId).addProperty("open_status", open);
            OpenIMServer.setLookMemberInfo(groupId, open);
            JsonObject notice = Json.obj("content_type", 5001, "opUserId", imOf(u), "opUserName", Json.str(u, "user_nickname"),
                    "isPrivate", open == 1);
            OpenIMServer.sendCustomMessage(imOf(u), null, groupId, notice.toString());
            return true;
        });
        r.get("/v196/group/room", q -> {
            JsonObject record = groupRecord(q.need("group_id"));
            JsonObject room = store.room(Json.str(record, "room_id"));
            return Json.obj("chatroom_id", room == null ? "" : Json.str(room, "room_id"), "status", room == null ? 0 : Json.num(room, "room_status"));
        });
        // A card's QR code: type 1 the user's own card, 2 a group's (for its members); reset 3 makes a new one.
        r.post("/v15/create_qrode", q -> {
            JsonObject u = q.needUser();
            if (q.num("type", 2) == 1) {
                if (!q.need("user_id").equals(Json.str(u, "userid"))) {
                    throw new ApiError(1002, "没有权限");
                }
                if (q.num("reset", 4) == 3 || Json.str(u, "_qr_code").isEmpty()) {
                    u.addProperty("_qr_code", Store.randomToken(6));
                }
                return Json.obj("code", Json.str(u, "_qr_code"), "url", StubServer.serverUrl("/qr/" + Json.str(u, "_qr_code")));
            }
            String groupId = q.need("group_id");
            needRole(groupId, u, OpenIMServer.ROLE_MEMBER);
            JsonObject record = groupRecord(groupId);
            if (q.num("reset", 4) == 3 || !record.has("qr_code")) {
                record.addProperty("qr_code", Store.randomToken(6));
            }
            return Json.obj("code", Json.str(record, "qr_code"), "url", StubServer.serverUrl("/qr/" + Json.str(record, "qr_code")));
        });
        r.get("/v184/brush", q -> {
            JsonObject u = q.needUser();
            JsonArray times = u.has("_sends") ? u.getAsJsonArray("_sends") : new JsonArray();
            JsonArray recent = new JsonArray();
            for (JsonElement t : times) {
                if (store.now() - t.getAsLong() < FLOOD_WINDOW_SECONDS) {
                    recent.add(t);
                }
            }
            boolean allowed = recent.size() < FLOOD_MESSAGES;
            if (allowed) {
                recent.add(store.now());
            }
            u.add("_sends", recent);
            return allowed;
        });
        r.patch("/v196/user/revoke", q -> {
            JsonObject u = q.needUser();
            if (!OpenIMServer.revokeMessage(imOf(u), q.need("conversationID"), q.num("seq", -1))) {
                throw new ApiError(1004, "消息不存在");
            }
            return true;
        });
    }

    private void people(StubServer.Routes r) {
        r.get("/v196/user/friends", q -> {
            String im = q.has("im-uid") ? q.str("im-uid") : imOf(q.needUser());
            JsonArray list = new JsonArray();
            for (UserInfo friend : OpenIMServer.friendPage(im, "", 1, Integer.MAX_VALUE)) {
                list.add(Json.obj("friendUser", friend, "remark", friend.getRemark() == null ? "" : friend.getRemark()));
            }
            return Json.obj("friendsInfo", Json.page(list, q.num("page", 0), q.num("page_size", 100000)));
        });
        r.get("/v196/user/private/button", q -> Json.obj("send_status", maySend(q) ? 1 : 0, "news_status", 1));
        r.post("/v196/user/private/send_msg", q -> {
            boolean may = maySend(q);
            boolean blocked = store.setOf(store.blacklist, Json.str(other(q), "userid")).contains(Json.str(q.needUser(), "userid"));
            return Json.obj("send_status", may ? 1 : 0, "msg", may ? "" : blocked ? "对方已将你拉黑" : "对方不接收陌生人私信");
        });
        r.post("/v196/user/private/success", q -> {
            q.needUser();
            return true;
        });
        r.get("/v196/im/chat", q -> Json.obj("open_user_group", Json.num(q.needUser(), "grade") >= 1 ? 1 : 0));
        r.get("/v196/app/find/friends", q -> {
            String me = Json.str(q.needUser(), "userid");
            JsonArray list = new JsonArray();
            for (JsonElement e : store.list("users")) {
                JsonObject u = e.getAsJsonObject();
                if (!me.equals(Json.str(u, "userid"))) {
                    list.add(views.userCard(u, me));
                }
            }
            return Json.page(list, q.num("page", 0), q.num("page_size", 20));
        });
    }

    /**
     * A user may chat with the target unless the target blocked him, or takes no messages from
     * strangers (push_private 0) and does not follow him.
     */
    private boolean maySend(Req q) {
        return maySend(q.needUser(), other(q));
    }

    /** The user a private message goes to (object_id: his user or IM id). */
    private JsonObject other(Req q) {
        String target = q.need("object_id");
        JsonObject other = store.user(target) != null ? store.user(target) : store.userByIm(target);
        if (other == null) {
            throw new ApiError(1004, "用户不存在");
        }
        return other;
    }

    private boolean maySend(JsonObject me, JsonObject other) {
        String id = Json.str(other, "userid");
        JsonObject options = store.options.get(id);
        boolean stranger = !store.setOf(store.follows, id).contains(Json.str(me, "userid"));
        return !store.setOf(store.blacklist, id).contains(Json.str(me, "userid"))
                && !(stranger && options != null && Json.num(options, "push_private") == 0);
    }

    // ---- stickers -------------------------------------------------------------------------------

    private void expressions(StubServer.Routes r) {
        r.get("/v196/expression", q -> mine(q.userId()));
        r.get("/v196/expression/verify", q -> {
            if (mine(q.userId()).size() >= MAX_EXPRESSIONS) {
                throw new ApiError(1024, "表情数量已达上限");
            }
            return true;
        });
        r.post("/v196/expression/add", q -> {
            JsonArray list = mine(q.userId());
            if (list.size() >= MAX_EXPRESSIONS) {
                throw new ApiError(1024, "表情数量已达上限");
            }
            // A known sticker's ID collects that sticker (someone else's); else an upload's url.
            JsonObject e = q.has("expression_id") ? known(q.str("expression_id"))
                    : Json.obj("expression_id", store.newId(), "expression_url", q.need("url"),
                    "width", q.num("width", 0), "height", q.num("height", 0));
            list.remove(e);
            // Newest first, as the app puts a new sticker first.
            JsonArray mine = new JsonArray();
            mine.add(e);
            mine.addAll(list);
            store.expressions.put(q.userId(), mine);
            return e;
        });
        r.delete("/v196/expression/delete", q -> {
            JsonArray list = mine(q.userId());
            List<String> ids = Api.split(q.need("expression_ids"));
            JsonArray kept = new JsonArray();
            for (JsonElement e : list) {
                if (!ids.contains(Json.str(e.getAsJsonObject(), "expression_id"))) {
                    kept.add(e);
                }
            }
            store.expressions.put(q.userId(), kept);
            return true;
        });
        r.patch("/v184/expression", q -> {
            JsonArray list = mine(q.userId());
            String id = q.need("id");
            JsonArray moved = new JsonArray();
            for (JsonElement e : list) {
                if (id.equals(Json.str(e.getAsJsonObject(), "expression_id"))) {
                    moved.add(e);
                }
            }
            if (moved.size() == 0) {
                throw new ApiError(1004, "表情不存在");
            }
            for (JsonElement e : list) {
                if (!id.equals(Json.str(e.getAsJsonObject(), "expression_id"))) {
                    moved.add(e);
                }
            }
            store.expressions.put(q.userId(), moved);
            return true;
        });
    }

    /** A copy of the sticker with this ID from anyone's list. */
    private JsonObject known(String id) {
        for (JsonArray list : store.expressions.values()) {
            for (JsonElement e : list) {
                if (id.equals(Json.str(e.getAsJsonObject(), "expression_id"))) {
                    return e.getAsJsonObject().deepCopy();
                }
            }
        }
        throw new ApiError(1004, "表情不存在");
    }

    private JsonArray mine(String userid) {
        return store.expressions.computeIfAbsent(userid, k -> new JsonArray());
    }

    // ---- red packets ----------------------------------------------------------------------------

    private void redPacks(StubServer.Routes r) {
        r.get("/v196/red/packets/init", q -> {
            JsonObject u = q.needUser();
            JsonObject config = store.object("red_pack_config").deepCopy();
            config.addProperty("use_money", spentToday(u));
            return config;
        });
        r.post("/v196/red/packets/create", q -> {
            JsonObject u = q.needUser();
            if (!Json.str(u, "userid").equals(store.payTokens.remove(q.header("pay-token")))) {
                throw new ApiError(1101, "支付验证已失效，请重新输入支付密码");
            }
            JsonObject config = store.object("red_pack_config");
            int coins = q.num("coin_num", 0);
            int num = Math.max(1, q.num("num", 1));
            if (coins < Json.num(config, "min_coin") || coins > Json.num(config, "max_coin") || num > Json.num(config, "red_num") || coins < num) {
                throw new ApiError(1018, "红包金额或个数超出范围");
            }
            if (spentToday(u) + coins > Json.num(config, "today_max_coin")) {
                throw new ApiError(1018, "超出今日红包额度");
            }
            if (Json.num(u, "coin_num") < coins) {
                throw new ApiError(1019, "金币不足");
            }
            String target = q.need("receive_im_id");
            boolean toGroup = !OpenIMServer.groupsInfo(Api.single(target)).isEmpty();
            if (toGroup && roleOf(target, imOf(u)) == 0) {
                throw new ApiError(1203, "你不在该群聊中");
            }
            u.addProperty("coin_num", Json.num(u, "coin_num") - coins);
            u.addProperty("_red_spent_" + (store.now() / 86400), spentToday(u) + coins);
            String id = store.newId();
            String claimToken = Store.randomToken(8);
            JsonObject pack = Json.obj("red_id", id, "sender", Json.str(u, "userid"), "type", toGroup ? q.num("type", 2) : 1,
                    "coin_num", coins, "num", toGroup ? num : 1, "remark", q.str("remark"), "claim_token", claimToken,
                    "target", target, "group", toGroup, "created", store.now(), "shares", shares(coins, toGroup ? num : 1, q.num("type", 2) == 2),
                    "claims", new JsonArray());
            store.redPacks.put(id, pack);
            JsonObject data = Json.obj("content_type", 1100, "red_id", id, "claim_token", claimToken, "remark", q.str("remark"));
            OpenIMServer.sendCustomMessage(imOf(u), toGroup ? null : target, toGroup ? target : null, data.toString());
            return Json.obj("red_id", id);
        });
        r.get("/v196/red/packets/status", q -> {
            JsonObject u = q.needUser();
            JsonObject pack = pack(q);
            return Json.obj("redPackId", Json.str(pack, "red_id"), "user_id", Json.str(pack, "sender"), "type", Json.num(pack, "type"),
                    "status", packStatus(pack), "receive_status", claimOf(pack, Json.str(u, "userid")) == null ? 0 : 1);
        });
        r.get("/v196/red/packets/info", q -> {
            JsonObject u = q.needUser();
            JsonObject pack = pack(q);
            JsonObject sender = store.user(Json.str(pack, "sender"));
            JsonArray list = new JsonArray();
            int received = 0;
            int best = -1;
            int bestCoins = -1;
            JsonArray claims = pack.getAsJsonArray("claims");
            for (int i = 0; i < claims.size(); i++) {
                int coins = Json.num(claims.get(i).getAsJsonObject(), "coin_num");
                received += coins;
                if (coins > bestCoins) {
                    bestCoins = coins;
                    best = i;
                }
            }
            boolean finished = claims.size() == Json.num(pack, "num");
            for (int i = 0; i < claims.size(); i++) {
                JsonObject c = claims.get(i).getAsJsonObject();
                JsonObject who = store.user(Json.str(c, "user_id"));
                list.add(Json.obj("user_id", Json.str(c, "user_id"), "nickname", Json.str(who, "user_nickname"),
                        "portrait", Json.str(who, "portrait"), "coin_num", Json.num(c, "coin_num"),
                        "receive_time", c.get("time").getAsLong(), "best", finished && i == best && Json.num(pack, "type") == 2 ? 1 : 0));
            }
            JsonObject mineClaim = claimOf(pack, Json.str(u, "userid"));
            return Json.obj("status", packStatus(pack), "user_id", Json.str(pack, "sender"), "nickname", Json.str(sender, "user_nickname"),
                    "portrait", Json.str(sender, "portrait"), "remark", Json.str(pack, "remark"), "type", Json.num(pack, "type"),
                    "coin_num", Json.num(pack, "coin_num"), "num", Json.num(pack, "num"), "receive_num", claims.size(),
                    "receive_coin", received, "my_coin", mineClaim == null ? 0 : Json.num(mineClaim, "coin_num"), "list", list);
        });
        r.post("/v196/red/packets/claim", q -> {
            JsonObject u = q.needUser();
            JsonObject pack = pack(q);
            String me = Json.str(u, "userid");
            if (!Json.str(pack, "claim_token").equals(q.header("claim-token"))) {
                throw new ApiError(1002, "红包凭证无效");
            }
            int status = packStatus(pack);
            if (status == 0) {
                return Json.obj("code", 2, "coin_num", 0);
            }
            if (claimOf(pack, me) != null) {
                return Json.obj("code", 1, "coin_num", 0);
            }
            if (status == 2) {
                return Json.obj("code", 1, "coin_num", 0);
            }
            boolean single = !Json.bool(pack, "group");
            if (single && (me.equals(Json.str(pack, "sender")) || !imOf(u).equals(Json.str(pack, "target")))) {
                throw new ApiError(1002, "这个红包不是给你的");
            }
            if (!single && roleOf(Json.str(pack, "target"), imOf(u)) == 0) {
                throw new ApiError(1203, "你不在该群聊中");
            }
            JsonArray claims = pack.getAsJsonArray("claims");
            int coins = pack.getAsJsonArray("shares").get(claims.size()).getAsInt();
            claims.add(Json.obj("user_id", me, "coin_num", coins, "time", store.now()));
            u.addProperty("coin_num", Json.num(u, "coin_num") + coins);
            JsonObject sender = store.user(Json.str(pack, "sender"));
            JsonObject tip = Json.obj("content_type", 1101, "creatorId", imOf(sender), "creatorName", Json.str(sender, "user_nickname"),
                    "rcreator", imOf(u), "rcreatorName", Json.str(u, "user_nickname"), "red_id", Json.str(pack, "red_id"));
            if (!single) {
                OpenIMServer.sendCustomMessage(imOf(u), null, Json.str(pack, "target"), tip.toString());
            }
            return Json.obj("code", 0, "coin_num", coins);
        });
    }

    private int spentToday(JsonObject u) {
        return Json.num(u, "_red_spent_" + (store.now() / 86400));
    }

    private JsonObject pack(Req q) {
        JsonObject pack = store.redPacks.get(q.need("red_id"));
        if (pack == null) {
            throw new ApiError(1004, "红包不存在");
        }
        return pack;
    }

    /** 0 expired, 1 still has shares, 2 all taken. */
    private int packStatus(JsonObject pack) {
        if (pack.getAsJsonArray("claims").size() >= Json.num(pack, "num")) {
            return 2;
        }
        return store.now() - pack.get("created").getAsLong() > RED_PACK_LIFETIME_SECONDS ? 0 : 1;
    }

    private JsonObject claimOf(JsonObject pack, String userid) {
        for (JsonElement c : pack.getAsJsonArray("claims")) {
            if (userid.equals(Json.str(c.getAsJsonObject(), "user_id"))) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    /** Splits coins into num shares of at least 1: random ("lucky") or equal. */
    private static JsonArray shares(int coins, int num, boolean lucky) {
        int[] parts = new int[num];
        int left = coins - num;
        for (int i = 0; i < num; i++) {
            parts[i] = 1;
        }
        if (lucky) {
            for (int i = 0; i < num - 1 && left > 0; i++) {
                int extra = RANDOM.nextInt(Math.max(1, 2 * left / (num - i)) + 1);
                extra = Math.min(extra, left);
                parts[i] += extra;
                left -= extra;
            }
            parts[num - 1] += left;
        } else {
            for (int i = 0; i < num; i++) {
                parts[i] += left / num + (i < left % num ? 1 : 0);
            }
        }
        JsonArray array = new JsonArray();
        for (int part : parts) {
            array.add(part);
        }
        return array;
    }
}
