/*
 * Holds one past prize draw as six read-only values; with no setters or constructor arguments,
 * each field stays null or zero unless filled from outside the class's methods.
 */
package live.renren.top.kit.bean;

/**
 * A past prize draw.
 */
public class PrizeDrawRecordData {
    private String draw_id;
    private String draw_name;
    private int type;
    private int copies;
    private String create_time;
    private String user_nickname;

    public String getDraw_id() {
        return draw_id;
    }

    public String getDraw_name() {
        return draw_name;
    }

    public int getType() {
        return type;
    }

    public int getCopies() {
        return copies;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getUser_nickname() {
        return user_nickname;
    }
}
