/*
 * Holds one prize draw's settings, its participation and completion values, and a user portrait
 * and nickname, all read-only except updateTime. The countdown value is a snapshot, and updateTime
 * records when it was taken, so a later reader can subtract the time passed since then.
 */
package live.renren.top.kit.bean;

/**
 * A prize draw of a live room; updateTime is set locally when the countdown value was read.
 */
public class PrizeDrawInfoData {
    private String draw_id;
    private String room_id;
    private String draw_name;
    private int draw_type;
    private int type;
    private int gift_num;
    private int copies;
    private int rule;
    /**
     * Pair countdown_time with updateTime to get the time left; both must be in the same unit
     * before subtracting.
     */
    private int countdown_time;
    /**
     * join is a String while the other participation values are ints.
     */
    private String join;
    private int participate;
    private int user_oriented;
    private int user_grade;
    private int oriented_complete;
    private int draw_complete;
    private String portrait;
    private String user_nickname;
    /**
     * Stays 0 until setUpdateTime is called, so check it before using it in an elapsed-time
     * calculation.
     */
    private long updateTime;

    public String getDraw_id() {
        return draw_id;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getDraw_name() {
        return draw_name;
    }

    public int getDraw_type() {
        return draw_type;
    }

    public int getType() {
        return type;
    }

    public int getGift_num() {
        return gift_num;
    }

    public int getCopies() {
        return copies;
    }

    public int getRule() {
        return rule;
    }

    public int getCountdown_time() {
        return countdown_time;
    }

    public String getJoin() {
        return join;
    }

    public int getParticipate() {
        return participate;
    }

    public int getUser_oriented() {
        return user_oriented;
    }

    public int getUser_grade() {
        return user_grade;
    }

    public int getOriented_complete() {
        return oriented_complete;
    }

    public int getDraw_complete() {
        return draw_complete;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
