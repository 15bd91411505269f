/*
 * Holds the header shared by the lineup, bench and injury replies: both teams' ids, names and
 * logos, both managers, the referee and both formations. Manager and referee ids are public
 * fields, while the rest go through plain getters and setters, so every value is kept as given,
 * null included.
 */
package live.renren.top.kit.bean;

/**
 * Match header of the lineup, substitutes and injury replies; the manager and referee ids open their pages.
 */
public class FormationMatchInfo {
    /**
     * Manager ids sit apart from the names, which are private; a page opened from a name needs the
     * matching public id, which stays null when unset.
     */
    public String home_manager_id;
    public String away_manager_id;
    /**
     * Same for the referee: referee_name comes from its getter, and referee_id from this field.
     */
    public String referee_id;

    /**
     * Team ids are strings, so compare them with equals, not ==.
     */
    private String home_id;
    private String away_id;
    private String home_name;
    private String away_name;
    private String home_logo;
    private String away_logo;
    private String home_manager_name;
    private String away_manager_name;
    private String referee_name;
    /**
     * Formations are free text; the class neither parses nor checks them.
     */
    private String home_formation;
    private String away_formation;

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

    public String getHome_manager_name() {
        return home_manager_name;
    }

    public void setHome_manager_name(String home_manager_name) {
        this.home_manager_name = home_manager_name;
    }

    public String getAway_manager_name() {
        return away_manager_name;
    }

    public void setAway_manager_name(String away_manager_name) {
        this.away_manager_name = away_manager_name;
    }

    public String getReferee_name() {
        return referee_name;
    }

    public void setReferee_name(String referee_name) {
        this.referee_name = referee_name;
    }

    public String getHome_formation() {
        return home_formation;
    }

    public void setHome_formation(String home_formation) {
        this.home_formation = home_formation;
    }

    public String getAway_formation() {
        return away_formation;
    }

    public void setAway_formation(String away_formation) {
        this.away_formation = away_formation;
    }
}
