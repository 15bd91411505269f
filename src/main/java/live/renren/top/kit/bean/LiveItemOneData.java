/*
 * Holds one live-room cell of a search-result row, with read-only access to its status, two
 * screenshot links, a label link, title, anchor nickname and heat count.
 */
package live.renren.top.kit.bean;

/**
 * A live room of a search-result row.
 */
public class LiveItemOneData {
    private int status;
    private String screenshot_url;
    private String match_screenshot_url;
    private String label_url;
    private String room_title;
    private String user_nickname;
    /**
     * Heat is a long, so counts past the int range still fit.
     */
    private long heat_number;

    public int getStatus() {
        return status;
    }

    public String getScreenshot_url() {
        return screenshot_url;
    }

    public String getMatch_screenshot_url() {
        return match_screenshot_url;
    }

    public String getLabel_url() {
        return label_url;
    }

    public String getRoom_title() {
        return room_title;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public long getHeat_number() {
        return heat_number;
    }
}
