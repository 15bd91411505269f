package live.renren.top.kit.bean;

import live.renren.top.R;
import live.renren.top.app.BaseApp;
import live.renren.top.app.present.socket.SocketPresent;
import live.renren.top.kit.utils.SPUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the frames the app sends on the chat-room / live-score websocket and hands them to the
 * socket. Every frame is a JSON object whose "type" names the action; the other keys are the
 * {@link ParamsDataKey} keys the action needs:
 * <ul>
 * <li>login: token, user_id, platform (a logged-in user binds the connection)</li>
 * <li>system_login: device, platform (anonymous connection)</li>
 * <li>logout: user_id</li>
 * <li>enter_chat: room_id, match_id, sport_id</li>
 * <li>send_message: message, color_index, identity, room_id, platform</li>
 * <li>send_gift: gift_type, gift_id, is_batter, batter_num, version_code, gift_num, bag_type,
 * color_index, room_id, send_type, platform</li>
 * <li>join_match: page_type (1 live room, 2 match page), match_id, sport_id</li>
 * <li>leave_match: page_type (the page leaves the match it joined)</li>
 * <li>leave_match_text: the text commentary feed is no longer wanted</li>
 * <li>handicap: status (1 subscribe, 0 unsubscribe the odds), match_id, sport_id</li>
 * </ul>
 */
public class SocketParams {

    /**
     * Keys of the frame fields (and of socket-related request parameters).
     */
    public enum ParamsDataKey {
        type("type"),
        client_id("client_id"),
        token("token"),
        user_id("user_id"),
        device("device"),
        platform("platform"),
        room_id("room_id"),
        match_id("match_id"),
        sport_id("sport_id"),
        message("message"),
        color_index("color_index"),
        identity("identity"),
        gift_type("gift_type"),
        gift_id("gift_id"),
        is_batter("is_batter"),
        batter_num("batter_num"),
        version_code("version_code"),
        gift_num("gift_num"),
        bag_type("bag_type"),
        send_type("send_type"),
        page_type("page_type"),
        status("status");

        public final String key;

        ParamsDataKey(String key) {
            this.key = key;
        }
    }

    /**
     * Sends a frame built by one of the get methods on the socket connection.
     */
    public static void sendParams(String params) {
        if (params == null) return;
        SocketPresent.getSocketPresent().send(params);
    }

    /**
     * Platform name of this app (the app_platform string), also sent with chat and gift frames.
     */
    public static String getPlatform() {
        return BaseApp.getMyString(R.string.app_platform);
    }

    public static String getLogin() {
        return frame("login")
                .put(ParamsDataKey.token, SPUtil.getToken())
                .put(ParamsDataKey.user_id, SPUtil.getUserId())
                .put(ParamsDataKey.platform, getPlatform())
                .toString();
    }

    public static String getSystemLogin() {
        return frame("system_login")
                .put(ParamsDataKey.device, SPUtil.getDeviceId())
                .put(ParamsDataKey.platform, getPlatform())
                .toString();
    }

    public static String getLoginOutParams() {
        return frame("logout")
                .put(ParamsDataKey.user_id, SPUtil.getUserId())
                .toString();
    }

    public static String getEnterChat(String roomId, String matchId, String sportId) {
        return frame("enter_chat")
                .put(ParamsDataKey.room_id, roomId)
                .put(ParamsDataKey.match_id, matchId)
                .put(ParamsDataKey.sport_id, sportId)
                .toString();
    }

    /**
     * A chat line: the text, the chosen colour, the sender's identity in the room and the room id.
     */
    public static String getSendMessage(String message, int colorIndex, int identity, String roomId) {
        return frame("send_message")
                .put(ParamsDataKey.message, message)
                .put(ParamsDataKey.color_index, colorIndex)
                .put(ParamsDataKey.identity, identity)
                .put(ParamsDataKey.room_id, roomId)
                .put(ParamsDataKey.platform, getPlatform())
                .toString();
    }

    /**
     * A gift: its type and id, combo flag and combo count, the version of the gift list it was
     * picked from, how many, which bag it came from, the chat colour, the room and the send source.
     */
    public static String getSendGift(int giftType, String giftId, int isBatter, int batterNum, String versionCode,
                                     String giftNum, int bagType, int colorIndex, String roomId, int sendType) {
        return frame("send_gift")
                .put(ParamsDataKey.gift_type, giftType)
                .put(ParamsDataKey.gift_id, giftId)
                .put(ParamsDataKey.is_batter, isBatter)
                .put(ParamsDataKey.batter_num, batterNum)
                .put(ParamsDataKey.version_code, versionCode)
                .put(ParamsDataKey.gift_num, giftNum)
                .put(ParamsDataKey.bag_type, bagType)
                .put(ParamsDataKey.color_index, colorIndex)
                .put(ParamsDataKey.room_id, roomId)
                .put(ParamsDataKey.send_type, sendType)
                .put(ParamsDataKey.platform, getPlatform())
                .toString();
    }

    public static String getJoinMatch(int pageType, String matchId, String sportId) {
        return frame("join_match")
                .put(ParamsDataKey.page_type, pageType)
                .put(ParamsDataKey.match_id, matchId)
                .put(ParamsDataKey.sport_id, sportId)
                .toString();
    }

    public static String getLeaveMatch(int pageType) {
        return frame("leave_match")
                .put(ParamsDataKey.page_type, pageType)
                .toString();
    }

    public static String getLeaveMatchText() {
        return frame("leave_match_text").toString();
    }

    public static String getHandicap(int status, String matchId, String sportId) {
        return frame("handicap")
                .put(ParamsDataKey.status, status)
                .put(ParamsDataKey.match_id, matchId)
                .put(ParamsDataKey.sport_id, sportId)
                .toString();
    }

    private static Frame frame(String type) {
        return new Frame().put(ParamsDataKey.type, type);
    }

    /**
     * A JSON frame under construction; null values are left out.
     */
    private static class Frame {
        private final JSONObject json = new JSONObject();

        Frame put(ParamsDataKey key, Object value) {
            try {
                json.put(key.key, value);
            } catch (JSONException e) {
                throw new IllegalArgumentException(key.key, e);
            }
            return this;
        }

        @Override
        public String toString() {
            return json.toString();
        }
    }
}
