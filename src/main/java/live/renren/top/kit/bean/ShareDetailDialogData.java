package live.renren.top.kit.bean;

/**
 * A shared live room found in the clipboard; room_id is the room the dialog opens.
 */
public class ShareDetailDialogData {
    private String room_id;
    private String room_title;
    private String user_id;
    private String imei;

    public String getRoom_id() {
        return room_id;
    }

    public String getRoom_title() {
        return room_title;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getImei() {
        return imei;
    }
}
