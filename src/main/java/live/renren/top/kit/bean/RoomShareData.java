/*
 * Holds the values a live-room share carries. Every field except room_code has a setter, so a
 * share can be assembled in code, while room_code can only be read.
 */
package live.renren.top.kit.bean;

/**
 * What a live-room share carries.
 */
public class RoomShareData {
    private String room_id;
    private String match_id;
    private String sport_id;
    /**
     * No setter exists, so this stays null on objects built only with the constructor and setters.
     */
    private String room_code;
    private String room_title;
    private String user_nickname;
    private String app_url;

    /**
     * The explicit no-argument constructor lets an instance start empty and be filled through the
     * setters.
     */
    public RoomShareData() {
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getMatch_id() {
        return match_id;
    }

    public void setMatch_id(String match_id) {
        this.match_id = match_id;
    }

    public String getSport_id() {
        return sport_id;
    }

    public void setSport_id(String sport_id) {
        this.sport_id = sport_id;
    }

    public String getRoom_code() {
        return room_code;
    }

    public String getRoom_title() {
        return room_title;
    }

    public void setRoom_title(String room_title) {
        this.room_title = room_title;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getApp_url() {
        return app_url;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }
}
