/*
 * Holds the match header shared by the analysis replies: the competition id, logo and alias, plus
 * an id, name and logo for each of the two teams. Every field is a String reached only through a
 * plain getter and setter, with no checks and no derived values, so each one stays null until
 * something sets it.
 */
package live.renren.top.kit.bean;

/**
 * Match header carried by the match-analysis replies (/v16/matchs/goal, history, record, win, game).
 */
public class AnalyseMatchInfo {
    /**
     * Competition id, kept as a String like the team ids, so compare it with equals and not with
     * ==.
     */
    private String event_id;
    private String event_logo;
    private String alias_name;
    /**
     * home_id and away_id name the two sides; the home_ and away_ prefixes pair each id with the
     * name and logo fields of the same side below.
     */
    private String home_id;
    private String away_id;
    private String home_name;
    private String away_name;
    /**
     * Logo fields are stored exactly as given; nothing here loads or checks them.
     */
    private String home_logo;
    private String away_logo;

    public String getEvent_id() {
        return event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public String getEvent_logo() {
        return event_logo;
    }

    public void setEvent_logo(String event_logo) {
        this.event_logo = event_logo;
    }

    public String getAlias_name() {
        return alias_name;
    }

    public void setAlias_name(String alias_name) {
        this.alias_name = alias_name;
    }

    public String getHome_id() {
        return home_id;
    }

    public void setHome_id(String home_id) {
        this.home_id = home_id;
    }

    public String getAway_id() {
        return away_id;
    }

    public void setAway_id(String away_id) {
        this.away_id = away_id;
    }

    public String getHome_name() {
        return home_name;
    }

    public void setHome_name(String home_name) {
        this.home_name = home_name;
    }

    public String getAway_name() {
        return away_name;
    }

    public void setAway_name(String away_name) {
        this.away_name = away_name;
    }

    public String getHome_logo() {
        return home_logo;
    }

    public void setHome_logo(String home_logo) {
        this.home_logo = home_logo;
    }

    public String getAway_logo() {
        return away_logo;
    }

    public void setAway_logo(String away_logo) {
        this.away_logo = away_logo;
    }
}
