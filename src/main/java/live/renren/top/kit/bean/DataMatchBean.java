/*
 * Carries one scheduled match: its ids, start time, status, both teams' ids, names and logos, and
 * the full and half-time scores. Three public fields, roundName, eventName and needShowTitle, are
 * written directly rather than through accessors. The private fields are reached only through
 * plain getter and setter pairs. No method here computes or checks anything; each accessor just
 * reads or writes its field.
 */
package live.renren.top.kit.bean;

/**
 * One match of an event's schedule (/v200/football/match). extension is the row background colour resource;
 * roundName/eventName/needShowTitle are set by the app for the group headers.
 */
public class DataMatchBean {
    public String roundName;
    public String eventName;
    /**
     * This defaults to false, so a match shows no group header until something sets it to true.
     */
    public boolean needShowTitle;

    private String match_id;
    private String sport_id;
    /**
     * Held as a long rather than an int, so large epoch-based values fit without overflow; this
     * class converts no units.
     */
    private long match_time;
    /**
     * An int code that reads as 0 when never set; this class gives no code a meaning.
     */
    private int match_status;
    private String roundNum;
    private String is_match_location;
    private String home_id;
    private String away_id;
    private String home_name;
    private String away_name;
    private String home_logo;
    private String away_logo;
    /**
     * Full scores are ints that default to 0, so a match with no score set reads as 0:0. The
     * half-time scores below are Strings and stay null when absent.
     */
    private int home_score;
    private int away_score;
    private String home_half_score;
    private String away_half_score;
    /**
     * This defaults to 0, which is not a valid Android resource id, so it must be set before it is
     * used as a colour resource.
     */
    private int extension;

    public String getMatch_id() {
        return match_id;
    }

    public void setMatch_id(String match_id) {
        this.match_id = match_id;
    }

    public String getSport_id() {
        return sport_id;
    }

    public void setSport_id(String sport_id) {
        this.sport_id = sport_id;
    }

    public long getMatch_time() {
        return match_time;
    }

    public void setMatch_time(long match_time) {
        this.match_time = match_time;
    }

    public int getMatch_status() {
        return match_status;
    }

    public void setMatch_status(int match_status) {
        this.match_status = match_status;
    }

    public String getRoundNum() {
        return roundNum;
    }

    public void setRoundNum(String roundNum) {
        this.roundNum = roundNum;
    }

    public String getIs_match_location() {
        return is_match_location;
    }

    public void setIs_match_location(String is_match_location) {
        this.is_match_location = is_match_location;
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

    public int getHome_score() {
        return home_score;
    }

    public void setHome_score(int home_score) {
        this.home_score = home_score;
    }

    public int getAway_score() {
        return away_score;
    }

    public void setAway_score(int away_score) {
        this.away_score = away_score;
    }

    public String getHome_half_score() {
        return home_half_score;
    }

    public void setHome_half_score(String home_half_score) {
        this.home_half_score = home_half_score;
    }

    public String getAway_half_score() {
        return away_half_score;
    }

    public void setAway_half_score(String away_half_score) {
        this.away_half_score = away_half_score;
    }

    public int getExtension() {
        return extension;
    }

    public void setExtension(int extension) {
        this.extension = extension;
    }
}
