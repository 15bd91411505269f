/*
 * Holds a room id and the new notice text for that room as a plain mutable bean; both fields stay
 * null until set.
 */
package live.wildfire.chat.kit.bean;

/**
 * Push: the anchor changed the room notice.
 */
public class AnchorNoticeData {
    private String room_id;
    private String notice;

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }
}
