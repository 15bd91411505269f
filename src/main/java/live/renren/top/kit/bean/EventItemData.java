/*
 * Holds one league or cup entry for a shared list: its id, sport id, display name and logo.
 * getCommDataType tells the list which kind of row this is.
 */
package live.renren.top.kit.bean;

import live.renren.top.app.commonData.CommData;

/**
 * One event (league/cup) of the events list (view type 5).
 */
public class EventItemData implements CommData {
    private String id;
    private String sport_id;
    private String alias_name;
    private String logo;

    /**
     * Always 5, whatever the fields hold; EventMatchData returns 3, so the two kinds can be told
     * apart by this value.
     */
    @Override
    public int getCommDataType() {
        return 5;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSport_id() {
        return sport_id;
    }

    public void setSport_id(String sport_id) {
        this.sport_id = sport_id;
    }

    public String getAlias_name() {
        return alias_name;
    }

    public void setAlias_name(String alias_name) {
        this.alias_name = alias_name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
