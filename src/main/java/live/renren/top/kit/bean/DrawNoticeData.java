package live.renren.top.kit.bean;

/**
 * Push about a prize draw of the room. type 1 shows message as a toast. user_oriented 2 = the draw asks
 * followers, and follow_status/follow_num then report the user's follow of the anchor.
 */
public class DrawNoticeData {
    private int type;
    private String message;
    private String anchor_id;
    private int user_oriented;
    private int follow_status;
    private int follow_num;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAnchor_id() {
        return anchor_id;
    }

    public void setAnchor_id(String anchor_id) {
        this.anchor_id = anchor_id;
    }

    public int getUser_oriented() {
        return user_oriented;
    }

    public void setUser_oriented(int user_oriented) {
        this.user_oriented = user_oriented;
    }

    public int getFollow_status() {
        return follow_status;
    }

    public void setFollow_status(int follow_status) {
        this.follow_status = follow_status;
    }

    public int getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(int follow_num) {
        this.follow_num = follow_num;
    }
}
