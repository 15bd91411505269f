/*
 * Holds one past basketball match as a list row of view type 102: the ids and names of both teams,
 * three pairs of scores, two plate strings with their status codes, and the match time. Unlike the
 * football row, it has no corner counts and adds an int selector. The class does no arithmetic:
 * each getter returns the stored value, numbers start at 0 and strings at null.
 */
package live.renren.top.kit.bean;

import live.renren.top.app.commonData.CommData;

/**
 * Basketball history/record row (view type 102).
 */
public class AnalyseHistory2ItemData implements CommData {
    private String match_id;
    /**
     * A long timestamp with no conversion in this class. The formatting code must know whether it
     * is in seconds or milliseconds.
     */
    private long match_time;
    private String alias_name;
    /**
     * The ids are Strings, as is targetTeamId, so comparisons between them need equals.
     */
    private String home_id;
    private String away_id;
    private String home_name;
    private String away_name;
    /**
     * Full-time scores. The difference with the half-time pair gives the second-half points, e.g.
     * 98 and 51 give 47.
     */
    private int home_score;
    private int away_score;
    /**
     * The over_score pair is kept next to the full and half scores without any check that they
     * agree. Any sum or difference between them is left to the caller.
     */
    private int home_over_score;
    private int away_over_score;
    private int home_half_score;
    private int away_half_score;
    /**
     * Plate text kept unparsed. asian_status is its int code, with values defined by the reply.
     */
    private String asian_plate;
    private int asian_status;
    /**
     * size_plate and size_status form the same text-and-code pair for the size plate.
     */
    private String size_plate;
    private int size_status;
    /**
     * Stays 0, a transparent colour int, until setBackgroundColor is called.
     */
    private int backgroundColor;
    /**
     * A single int here, unlike the int[] selector in AnalyseHistory2Data. A row keeps one number,
     * not the whole filter array.
     */
    private int selector;
    private String targetTeamId;

    @Override
    public int getCommDataType() {
        // View type 102. It must stay distinct from the 101 of the football row.
        return 102;
    }

    public String getMatch_id() {
        return match_id;
    }

    public void setMatch_id(String match_id) {
        this.match_id = match_id;
    }

    public long getMatch_time() {
        return match_time;
    }

    public void setMatch_time(long match_time) {
        this.match_time = match_time;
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

    public int getHome_over_score() {
        return home_over_score;
    }

    public void setHome_over_score(int home_over_score) {
        this.home_over_score = home_over_score;
    }

    public int getAway_over_score() {
        return away_over_score;
    }

    public void setAway_over_score(int away_over_score) {
        this.away_over_score = away_over_score;
    }

    public int getHome_half_score() {
        return home_half_score;
    }

    public void setHome_half_score(int home_half_score) {
        this.home_half_score = home_half_score;
    }

    public int getAway_half_score() {
        return away_half_score;
    }

    public void setAway_half_score(int away_half_score) {
        this.away_half_score = away_half_score;
    }

    public String getAsian_plate() {
        return asian_plate;
    }

    public void setAsian_plate(String asian_plate) {
        this.asian_plate = asian_plate;
    }

    public int getAsian_status() {
        return asian_status;
    }

    public void setAsian_status(int asian_status) {
        this.asian_status = asian_status;
    }

    public String getSize_plate() {
        return size_plate;
    }

    public void setSize_plate(String size_plate) {
        this.size_plate = size_plate;
    }

    public int getSize_status() {
        return size_status;
    }

    public void setSize_status(int size_status) {
        this.size_status = size_status;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getSelector() {
        return selector;
    }

    public void setSelector(int selector) {
        this.selector = selector;
    }

    public String getTargetTeamId() {
        return targetTeamId;
    }

    public void setTargetTeamId(String targetTeamId) {
        this.targetTeamId = targetTeamId;
    }
}
