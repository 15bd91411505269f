/*
 * Models one match row for schedule-style lists as a mutable bean with one getter and one setter
 * per field. Most fields mirror a server reply: identity and timing, status flags, team names and
 * logos, and scores split into main, half-time, kick, over and set figures. They also cover
 * handicaps and nested gaming, anchor and athlete data. A second group of fields is filled on the
 * client and tells the list how to group, place and highlight the row. getCommDataType returns 3
 * so that a mixed CommData list can tell this row from other item kinds.
 */
package live.renren.top.kit.bean;

import live.renren.top.app.search.SetScore;
import android.text.SpannableString;

import live.renren.top.app.commonData.CommData;

import java.util.List;

/**
 * One match of the schedule (view type 3), from /v181/matchs and the other match lists.
 * Client-side fields: dateClassify/dateStatus (the date group), pageType (0 schedule, 1 anchor plan), position (adapter position),
 * focusHome/focusAway (score flash), and the cached score lines jointScore/jointOverTime (cleared to null when the score changes).
 */
public class EventMatchData implements CommData {
    /**
     * match_id is the natural key, but nothing here overrides equals or hashCode. Two instances
     * with the same id still compare unequal, so a list lookup must match on getMatch_id.
     */
    private String match_id;
    private String sport_id;
    private String match_sort;
    /**
     * Stored as a long and passed through unchanged by its getter and setter, so its unit is
     * whatever the producer sends.
     */
    private long match_time;
    /**
     * The status fields are plain ints with no constants defined here. When never set they read 0,
     * which can't be told apart from a real status of 0.
     */
    private int match_status;
    private int status;
    private int data_status;
    private int hot_status;
    private int live_status;
    private int reserve_status;
    private int reserve_recommend_status;
    private int scroll_status;
    private String alias_name;
    private String primary_color;
    private String stages_name;
    private String home_name;
    private String away_name;
    private String home_logo;
    private String away_logo;
    /**
     * Main scores are ints and read 0 until set, so an unset score and a 0-0 score look the same
     * here; check a status field before showing them.
     */
    private int home_score;
    private int away_score;
    /**
     * Half-time scores and corner counts are strings, unlike the int main scores. They read null
     * until set, so guard against null before parsing, because Integer.parseInt(null) throws
     * NumberFormatException.
     */
    private String home_half_score;
    private String away_half_score;
    private int home_red_card;
    private int away_red_card;
    private int home_yellow_card;
    private int away_yellow_card;
    private String home_corner_kick;
    private String away_corner_kick;
    /**
     * kick_status and over_status each sit beside their own home and away int score pairs. Those
     * pairs read 0 when unset, just like the main scores.
     */
    private int kick_status;
    private int home_kick_score;
    private int away_kick_score;
    private int over_status;
    private int home_over_score;
    private int away_over_score;
    private int home_rank;
    private int away_rank;
    /**
     * The three handicap values are text, null until set, and kept separate from the score ints.
     */
    private String handicap;
    private String home_handicap;
    private String away_handicap;
    /**
     * set_num, the two set totals and set_score describe set-based scoring. set_score has no
     * initializer, so it stays null until a setter fills it.
     */
    private int set_num;
    private int home_set_score;
    private int away_set_score;
    private List<SetScore> set_score;
    private int section;
    private int for_time;
    private int mid_status;
    /**
     * gaming, anchor_list and athletes all start null. Their getters hand back the stored
     * reference, so any edit made through them changes this match.
     */
    private MatchGameData gaming;
    private List<EventMatchAnchorData> anchor_list;
    private List<MatchAthletes> athletes;
    private int team_type;
    /**
     * dateClassify is null until set, so grouping rows by it must handle a null key.
     */
    private String dateClassify;
    private int dateStatus;
    /**
     * pageType reads 0 until set, which already means the schedule layout, so only the anchor-plan
     * case needs an explicit setPageType(1).
     */
    private int pageType;
    /**
     * position is only as current as the last setPosition call. Nothing in this class updates it
     * when rows are inserted, removed or moved.
     */
    private int position;
    /**
     * Both focus flags start false and stay true once set until setFocusHome(false) or
     * setFocusAway(false) is called; nothing here resets them.
     */
    private boolean focusHome;
    private boolean focusAway;
    /**
     * transient keeps both cached lines out of Java serialization and out of JSON mappers that
     * skip transient fields. A copy made that way comes back with both lines null.
     */
    private transient SpannableString jointScore;
    private transient SpannableString jointOverTime;

    /**
     * Returns 3 regardless of field values, while EventItemData returns 5 for the same method.
     */
    @Override
    public int getCommDataType() {
        return 3;
    }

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

    public String getMatch_sort() {
        return match_sort;
    }

    public void setMatch_sort(String match_sort) {
        this.match_sort = match_sort;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getData_status() {
        return data_status;
    }

    public void setData_status(int data_status) {
        this.data_status = data_status;
    }

    public int getHot_status() {
        return hot_status;
    }

    public void setHot_status(int hot_status) {
        this.hot_status = hot_status;
    }

    public int getLive_status() {
        return live_status;
    }

    public void setLive_status(int live_status) {
        this.live_status = live_status;
    }

    public int getReserve_status() {
        return reserve_status;
    }

    public void setReserve_status(int reserve_status) {
        this.reserve_status = reserve_status;
    }

    public int getReserve_recommend_status() {
        return reserve_recommend_status;
    }

    public void setReserve_recommend_status(int reserve_recommend_status) {
        this.reserve_recommend_status = reserve_recommend_status;
    }

    public int getScroll_status() {
        return scroll_status;
    }

    public void setScroll_status(int scroll_status) {
        this.scroll_status = scroll_status;
    }

    public String getAlias_name() {
        return alias_name;
    }

    public void setAlias_name(String alias_name) {
        this.alias_name = alias_name;
    }

    public String getPrimary_color() {
        return primary_color;
    }

    public void setPrimary_color(String primary_color) {
        this.primary_color = primary_color;
    }

    public String getStages_name() {
        return stages_name;
    }

    public void setStages_name(String stages_name) {
        this.stages_name = stages_name;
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

    /**
     * Only assigns the field and leaves jointScore as it was. Code that changes a score must also
     * null the cached line, or the line keeps the old figures.
     */
    public void setHome_score(int home_score) {
        this.home_score = home_score;
    }

    public int getAway_score() {
        return away_score;
    }

    /**
     * As with setHome_score, the cached jointScore is not cleared here.
     */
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

    public int getHome_red_card() {
        return home_red_card;
    }

    public void setHome_red_card(int home_red_card) {
        this.home_red_card = home_red_card;
    }

    public int getAway_red_card() {
        return away_red_card;
    }

    public void setAway_red_card(int away_red_card) {
        this.away_red_card = away_red_card;
    }

    public int getHome_yellow_card() {
        return home_yellow_card;
    }

    public void setHome_yellow_card(int home_yellow_card) {
        this.home_yellow_card = home_yellow_card;
    }

    public int getAway_yellow_card() {
        return away_yellow_card;
    }

    public void setAway_yellow_card(int away_yellow_card) {
        this.away_yellow_card = away_yellow_card;
    }

    public String getHome_corner_kick() {
        return home_corner_kick;
    }

    public void setHome_corner_kick(String home_corner_kick) {
        this.home_corner_kick = home_corner_kick;
    }

    public String getAway_corner_kick() {
        return away_corner_kick;
    }

    public void setAway_corner_kick(String away_corner_kick) {
        this.away_corner_kick = away_corner_kick;
    }

    public int getKick_status() {
        return kick_status;
    }

    public void setKick_status(int kick_status) {
        this.kick_status = kick_status;
    }

    public int getHome_kick_score() {
        return home_kick_score;
    }

    public void setHome_kick_score(int home_kick_score) {
        this.home_kick_score = home_kick_score;
    }

    public int getAway_kick_score() {
        return away_kick_score;
    }

    public void setAway_kick_score(int away_kick_score) {
        this.away_kick_score = away_kick_score;
    }

    public int getOver_status() {
        return over_status;
    }

    public void setOver_status(int over_status) {
        this.over_status = over_status;
    }

    public int getHome_over_score() {
        return home_over_score;
    }

    /**
     * jointOverTime is likewise not cleared when an over score is set.
     */
    public void setHome_over_score(int home_over_score) {
        this.home_over_score = home_over_score;
    }

    public int getAway_over_score() {
        return away_over_score;
    }

    public void setAway_over_score(int away_over_score) {
        this.away_over_score = away_over_score;
    }

    public int getHome_rank() {
        return home_rank;
    }

    public void setHome_rank(int home_rank) {
        this.home_rank = home_rank;
    }

    public int getAway_rank() {
        return away_rank;
    }

    public void setAway_rank(int away_rank) {
        this.away_rank = away_rank;
    }

    public String getHandicap() {
        return handicap;
    }

    public void setHandicap(String handicap) {
        this.handicap = handicap;
    }

    public String getHome_handicap() {
        return home_handicap;
    }

    public void setHome_handicap(String home_handicap) {
        this.home_handicap = home_handicap;
    }

    public String getAway_handicap() {
        return away_handicap;
    }

    public void setAway_handicap(String away_handicap) {
        this.away_handicap = away_handicap;
    }

    public int getSet_num() {
        return set_num;
    }

    public void setSet_num(int set_num) {
        this.set_num = set_num;
    }

    public int getHome_set_score() {
        return home_set_score;
    }

    public void setHome_set_score(int home_set_score) {
        this.home_set_score = home_set_score;
    }

    public int getAway_set_score() {
        return away_set_score;
    }

    public void setAway_set_score(int away_set_score) {
        this.away_set_score = away_set_score;
    }

    /**
     * Returns the stored list itself, possibly null; no copy is made.
     */
    public List<SetScore> getSet_score() {
        return set_score;
    }

    public void setSet_score(List<SetScore> set_score) {
        this.set_score = set_score;
    }

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public int getFor_time() {
        return for_time;
    }

    public void setFor_time(int for_time) {
        this.for_time = for_time;
    }

    public int getMid_status() {
        return mid_status;
    }

    public void setMid_status(int mid_status) {
        this.mid_status = mid_status;
    }

    public MatchGameData getGaming() {
        return gaming;
    }

    public void setGaming(MatchGameData gaming) {
        this.gaming = gaming;
    }

    /**
     * Returns null when no anchors were set, so iterate only after a null check.
     */
    public List<EventMatchAnchorData> getAnchor_list() {
        return anchor_list;
    }

    public void setAnchor_list(List<EventMatchAnchorData> anchor_list) {
        this.anchor_list = anchor_list;
    }

    public List<MatchAthletes> getAthletes() {
        return athletes;
    }

    public void setAthletes(List<MatchAthletes> athletes) {
        this.athletes = athletes;
    }

    public int getTeam_type() {
        return team_type;
    }

    public void setTeam_type(int team_type) {
        this.team_type = team_type;
    }

    public String getDateClassify() {
        return dateClassify;
    }

    public void setDateClassify(String dateClassify) {
        this.dateClassify = dateClassify;
    }

    public int getDateStatus() {
        return dateStatus;
    }

    public void setDateStatus(int dateStatus) {
        this.dateStatus = dateStatus;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isFocusHome() {
        return focusHome;
    }

    public void setFocusHome(boolean focusHome) {
        this.focusHome = focusHome;
    }

    public boolean isFocusAway() {
        return focusAway;
    }

    public void setFocusAway(boolean focusAway) {
        this.focusAway = focusAway;
    }

    /**
     * Returns null until a line is cached and again after it has been cleared, so null means no
     * line is cached.
     */
    public SpannableString getJointScore() {
        return jointScore;
    }

    /**
     * Accepts any line, including one built from other scores; nothing checks that it matches
     * home_score and away_score.
     */
    public void setJointScore(SpannableString jointScore) {
        this.jointScore = jointScore;
    }

    public SpannableString getJointOverTime() {
        return jointOverTime;
    }

    /**
     * Works the same way as setJointScore, but for the overtime line; nothing ties the stored line
     * to the over scores.
     */
    public void setJointOverTime(SpannableString jointOverTime) {
        this.jointOverTime = jointOverTime;
    }
}
