/*
 * Holds one recently viewed event as read-only strings: its id, full and short names and a logo.
 */
package live.renren.top.kit.bean;

/**
 * A recently viewed event of the data centre.
 */
public class RecentData {
    private String event_id;
    private String name_zh;
    private String short_name_zh;
    private String logo;

    public String getEvent_id() {
        return event_id;
    }

    public String getName_zh() {
        return name_zh;
    }

    public String getShort_name_zh() {
        return short_name_zh;
    }

    public String getLogo() {
        return logo;
    }
}
