package live.renren.top.app.present;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;

import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.view.IChatRoom;
import live.renren.top.kit.base.MyDialogManager;
import live.renren.top.kit.bean.ChatRoomData;
import live.renren.top.kit.bean.LiveRoomDetailData;
import live.renren.top.kit.bean.UserInfoDialogData;
import live.renren.top.kit.utils.HandlerJsonUtils;

/**
 * Work of the live room's chat: the buffer of messages waiting to be shown, the weighted length of
 * the input, and the user card (with the mute actions) of a user tapped in the chat.
 */
public class ChatRoomPresent {

    private final IChatRoom view;
    private LiveRoomDetailData data;

    public ChatRoomPresent(IChatRoom view) {
        this.view = view;
    }

    /**
     * The room the chat belongs to.
     */
    public void setData(LiveRoomDetailData data) {
        this.data = data;
    }

    /**
     * Adds a message to the waiting buffer. Join notices don't stack: a join notice right after
     * another takes its place.
     */
    public static void addTempList(ChatRoomData data, List<ChatRoomData> tempList) {
        if (data == null || tempList == null) {
            return;
        }
        int join = ChatRoomData.Type.MESSAGE_OTHERS.getKey();
        if (data.getItemTypes() == join && !tempList.isEmpty()
                && tempList.get(tempList.size() - 1).getItemTypes() == join) {
            tempList.set(tempList.size() - 1, data);
        } else {
            tempList.add(data);
        }
    }

    /**
     * Length of the input as the chat counts it: a character outside ASCII (Chinese, emoji)
     * counts 2, any other 1.
     */
    public int getStringLength(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            length += codePoint < 0x80 ? 1 : 2;
            i += Character.charCount(codePoint);
        }
        return length;
    }

    /**
     * Shows the card of a user whose data is at hand (the system user).
     */
    public void showShotUpDialog(UserInfoDialogData userInfoDialogData, String roomId) {
        if (userInfoDialogData == null) {
            return;
        }
        if (TextUtils.isEmpty(userInfoDialogData.getRoom_id())) {
            userInfoDialogData.setRoom_id(!TextUtils.isEmpty(roomId) || data == null ? roomId : data.getRoom_id());
        }
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.UserInfoDialog, userInfoDialogData);
    }

    /**
     * Fetches the card of a chat user in this room (follow state, rank, mute state and the
     * viewer's rights over them) and shows it.
     */
    public void showShotUpDialog(String userId, String userName, String platform, String roomId, String sportId, String matchId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        if (TextUtils.isEmpty(roomId) && data != null) {
            roomId = data.getRoom_id();
        }
        final String room = roomId;
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("room_id", room);
        AppService.Instance().commonGetRequest(AppService.URL_GET_LIVE_ROOM_USER, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object response) {
                UserInfoDialogData dialogData = response != null
                        ? HandlerJsonUtils.handlerJson(response.toString(), UserInfoDialogData.class) : null;
                if (dialogData == null) {
                    dialogData = new UserInfoDialogData();
                }
                if (TextUtils.isEmpty(dialogData.getUser_id())) {
                    dialogData.setUser_id(userId);
                }
                if (TextUtils.isEmpty(dialogData.getUser_nickname())) {
                    dialogData.setUser_nickname(userName);
                }
                if (TextUtils.isEmpty(dialogData.getPlatform())) {
                    dialogData.setPlatform(platform);
                }
                dialogData.setRoom_id(room);
                dialogData.setSport_id(sportId);
                dialogData.setMatch_id(matchId);
                MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.UserInfoDialog, dialogData);
            }

            @Override
            public void onUiFailure(int code, String msg) {
                BaseApp.toast(msg);
            }
        });
    }
}
