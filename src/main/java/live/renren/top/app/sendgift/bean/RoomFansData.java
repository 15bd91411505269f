/*
 * Holds one fan-club change for one user in one room, with only getters and setters and no checks
 * of its own.
 */
package live.renren.top.app.sendgift.bean;

/**
 * Push: the fan-club level of a user in a room changed (grade 0 = left). fans_status 1 = the badge is worn.
 */
public class RoomFansData {
    private String room_id;
    private String user_id;
    private int grade;
    /**
     * Independent of grade in this class; both default to 0 when never set.
     */
    private int fans_status;
    private String fans_name;

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getFans_status() {
        return fans_status;
    }

    public void setFans_status(int fans_status) {
        this.fans_status = fans_status;
    }

    public String getFans_name() {
        return fans_name;
    }

    public void setFans_name(String fans_name) {
        this.fans_name = fans_name;
    }
}
