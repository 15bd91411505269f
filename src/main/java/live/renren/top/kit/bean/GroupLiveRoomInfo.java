package live.renren.top.kit.bean;

/**
 * Live banner info of a group chat (/v196/group/room).
 */
public class GroupLiveRoomInfo {
    private String chatroom_id;
    private int status;

    public String getChatroom_id() {
        return chatroom_id;
    }

    public int getStatus() {
        return status;
    }
}
