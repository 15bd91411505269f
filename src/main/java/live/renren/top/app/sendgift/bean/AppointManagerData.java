package live.renren.top.app.sendgift.bean;

/**
 * Notice that the user was made room manager of a room (title is the text shown).
 */
public class AppointManagerData {
    private String room_id;
    private String title;

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
