/*
 * Holds one search-result match with everything a row may show: teams or athletes, scores by
 * period, cards, ranks, handicap, set scores, live and reservation flags, and e-sports state.
 * Server fields are read-only through getters. Only the two transient SpannableString caches have
 * setters, and each returns null from its getter until it has been set. The class reports CommData
 * type 3.
 */
package live.renren.top.kit.bean;

import android.text.SpannableString;

import live.renren.top.app.commonData.CommData;
import live.renren.top.app.search.SetScore;

import java.util.List;

/**
 * A match row of the search results; jointScore/jointOverTime cache the built score texts.
 */
public class MatchData implements CommData {
    private String match_id;
    private String sport_id;
    private int match_status;
    private long match_time;
    private String alias_name;
    private String primary_color;
    private int hot_status;
    private String stages_name;
    /**
     * Passed to MatchAthletes.setMatchAthletes together with athletes. Athlete names and pictures
     * replace the team names and logos only when this is 2 and both sides have at least one
     * athlete.
     */
    private int team_type;
    /**
     * In setMatchAthletes, entries with type 2 go to the away side and every other non-null entry
     * goes to home. For example, two type-1 and two type-2 entries show as doubles, each side as
     * "A/B" with two pictures.
     */
    private List<MatchAthletes> athletes;
    private String h_name;
    private String h_logo;
    private String a_name;
    private String a_logo;
    private int home_score;
    private int away_score;
    /**
     * Half-time and corner-kick scores are Strings, unlike the int full-time scores, so they need
     * parsing before they are compared or added.
     */
    private String home_half_score;
    private String away_half_score;
    private String home_corner_kick;
    private String away_corner_kick;
    private int home_red_card;
    private int away_red_card;
    private int home_yellow_card;
    private int away_yellow_card;
    private int home_rank;
    private int away_rank;
    /**
     * kick_status goes with home/away_kick_score, and over_status goes with home/away_over_score;
     * each status travels alongside its own pair of scores.
     */
    private int home_kick_score;
    private int away_kick_score;
    private int home_over_score;
    private int away_over_score;
    private int kick_status;
    private int over_status;
    private String handicap;
    private String home_handicap;
    private String away_handicap;
    private int set_num;
    /**
     * Per-set scores as SetScore entries; set_num is a separate int, not derived from this list's
     * size.
     */
    private List<SetScore> set_score;
    private int section;
    private int for_time;
    private int mid_status;
    private int live_status;
    private int reserve_status;
    /**
     * Returned as the same array, not a copy, so writing into the array from getAnchor_pics
     * changes this object.
     */
    private String[] anchor_pics;
    private MatchGameData gaming;
    /**
     * Transient, so Java serialization leaves both caches out. After such a round trip they are
     * null and must be built and set again.
     */
    private transient SpannableString jointScore;
    private transient SpannableString jointOverTime;

    public String getMatch_id() {
        return match_id;
    }

    public String getSport_id() {
        return sport_id;
    }

    public int getMatch_status() {
        return match_status;
    }

    public long getMatch_time() {
        return match_time;
    }

    public String getAlias_name() {
        return alias_name;
    }

    public String getPrimary_color() {
        return primary_color;
    }

    public int getHot_status() {
        return hot_status;
    }

    public String getStages_name() {
        return stages_name;
    }

    public int getTeam_type() {
        return team_type;
    }

    public List<MatchAthletes> getAthletes() {
        return athletes;
    }

    public String getH_name() {
        return h_name;
    }

    public String getH_logo() {
        return h_logo;
    }

    public String getA_name() {
        return a_name;
    }

    public String getA_logo() {
        return a_logo;
    }

    public int getHome_score() {
        return home_score;
    }

    public int getAway_score() {
        return away_score;
    }

    public String getHome_half_score() {
        return home_half_score;
    }

    public String getAway_half_score() {
        return away_half_score;
    }

    public String getHome_corner_kick() {
        return home_corner_kick;
    }

    public String getAway_corner_kick() {
        return away_corner_kick;
    }

    public int getHome_red_card() {
        return home_red_card;
    }

    public int getAway_red_card() {
        return away_red_card;
    }

    public int getHome_yellow_card() {
        return home_yellow_card;
    }

    public int getAway_yellow_card() {
        return away_yellow_card;
    }

    public int getHome_rank() {
        return home_rank;
    }

    public int getAway_rank() {
        return away_rank;
    }

    public int getHome_kick_score() {
        return home_kick_score;
    }

    public int getAway_kick_score() {
        return away_kick_score;
    }

    public int getHome_over_score() {
        return home_over_score;
    }

    public int getAway_over_score() {
        return away_over_score;
    }

    public int getKick_status() {
        return kick_status;
    }

    public int getOver_status() {
        return over_status;
    }

    public String getHandicap() {
        return handicap;
    }

    public String getHome_handicap() {
        return home_handicap;
    }

    public String getAway_handicap() {
        return away_handicap;
    }

    public int getSet_num() {
        return set_num;
    }

    public List<SetScore> getSet_score() {
        return set_score;
    }

    public int getSection() {
        return section;
    }

    public int getFor_time() {
        return for_time;
    }

    public int getMid_status() {
        return mid_status;
    }

    public int getLive_status() {
        return live_status;
    }

    public int getReserve_status() {
        return reserve_status;
    }

    public String[] getAnchor_pics() {
        return anchor_pics;
    }

    public MatchGameData getGaming() {
        return gaming;
    }

    public SpannableString getJointScore() {
        return jointScore;
    }

    public void setJointScore(SpannableString jointScore) {
        this.jointScore = jointScore;
    }

    public SpannableString getJointOverTime() {
        return jointOverTime;
    }

    public void setJointOverTime(SpannableString jointOverTime) {
        this.jointOverTime = jointOverTime;
    }

    /**
     * The CommData type id this class reports.
     */
    @Override
    public int getCommDataType() {
        return 3;
    }
}
