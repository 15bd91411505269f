package live.renren.top.kit.bean;

/**
 * Socket push: a chat message (snow_id) or all messages of a user (type 7) were withdrawn.
 */
public class WithdrawMessageEventData {
    private String snow_id;
    private String user_id;
    private String user_nickname;
    private int grade;
    private int type;

    public String getSnow_id() {
        return snow_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public int getGrade() {
        return grade;
    }

    public int getType() {
        return type;
    }
}
