/*
 * Holds one favourite event as three strings with getters and setters. The no-argument constructor
 * leaves all three null, while the three-argument one fills them in the order id, short name,
 * logo.
 */
package live.renren.top.kit.bean;

/**
 * An event kept in the local favourites: id, short name and logo.
 */
public class CollectionData {
    private String event_id;
    private String short_name_zh;
    private String logo;

    public CollectionData() {
    }

    public CollectionData(String event_id, String short_name_zh, String logo) {
        this.event_id = event_id;
        this.short_name_zh = short_name_zh;
        this.logo = logo;
    }

    public String getEvent_id() {
        return event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public String getShort_name_zh() {
        return short_name_zh;
    }

    public void setShort_name_zh(String short_name_zh) {
        this.short_name_zh = short_name_zh;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
