/*
 * Holds one live-score snapshot for a match across several sports: main and half scores, set
 * counts, four per-period scores per side, game scores, and e-sports and economy values. Most
 * fields are read-only. Only match status, the main scores, and the kick and over status/score
 * groups have setters, so those are the values that can be patched in place when a later push
 * arrives.
 */
package live.renren.top.kit.bean;

import java.util.List;

/**
 * Socket push of a match's live score; pageType marks which page it was posted for.
 */
public class MatchScoreData {
    /**
     * The ids are ints here while the change pushes in MatchScoreChangeData and
     * MatchScoreGameChangeData carry them as strings. Matching the two needs Integer.parseInt,
     * which throws NumberFormatException on a blank or non-numeric value.
     */
    private int sport_id;
    private int match_id;
    /**
     * match_status has both a getter and a setter, so a status push can update this object in
     * place without replacing the whole snapshot.
     */
    private int match_status;
    private String home_id;
    private String away_id;
    private String home_name;
    private String away_name;
    private String home_logo;
    private String away_logo;
    /**
     * home_score and away_score are settable so a goal push can overwrite them; the half scores
     * below have no setters and keep their first values.
     */
    private int home_score;
    private int away_score;
    private int home_half_score;
    private int away_half_score;
    /**
     * kick_status, home_kick_score and away_kick_score form one settable group; update all three
     * together so the status never disagrees with its scores.
     */
    private int kick_status;
    private int home_kick_score;
    private int away_kick_score;
    /**
     * over_status and its two scores are a second settable group, handled the same way as the kick
     * group.
     */
    private int over_status;
    private int home_over_score;
    private int away_over_score;
    private int set_num;
    private int home_set_score;
    private int away_set_score;
    private int section;
    private int last_time;
    /**
     * Per-period scores are fixed at four fields per side, e.g. 20+25+18+22 = 85 for home; a fifth
     * period has no field here.
     */
    private int home_one_score;
    private int home_two_score;
    private int home_three_score;
    private int home_four_score;
    private int away_one_score;
    private int away_two_score;
    private int away_three_score;
    private int away_four_score;
    /**
     * box_num is a String while the neighbouring counts are ints, so it needs a parse before any
     * arithmetic.
     */
    private String box_num;
    private int length_time;
    /**
     * game_score reuses MatchGameData.GameScoreBean, so any change to that nested type also
     * changes what this snapshot holds.
     */
    private List<MatchGameData.GameScoreBean> game_score;
    /**
     * These values are plain ints with no decoding in this class.
     */
    private int first_tower;
    private int first_blood;
    private int five_kill;
    private int ten_kill;
    private int first_small_dragon;
    private int first_big_dragon;
    private int economy_status;
    private int diff_economy;
    /**
     * pageType is public and has no accessor, so callers set it directly; it stays 0 until they
     * do.
     */
    public int pageType;

    public int getSport_id() {
        return sport_id;
    }

    public int getMatch_id() {
        return match_id;
    }

    public int getMatch_status() {
        return match_status;
    }

    public void setMatch_status(int match_status) {
        this.match_status = match_status;
    }

    public String getHome_id() {
        return home_id;
    }

    public String getAway_id() {
        return away_id;
    }

    public String getHome_name() {
        return home_name;
    }

    public String getAway_name() {
        return away_name;
    }

    public String getHome_logo() {
        return home_logo;
    }

    public String getAway_logo() {
        return away_logo;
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

    public int getHome_half_score() {
        return home_half_score;
    }

    public int getAway_half_score() {
        return away_half_score;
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

    public void setHome_over_score(int home_over_score) {
        this.home_over_score = home_over_score;
    }

    public int getAway_over_score() {
        return away_over_score;
    }

    public void setAway_over_score(int away_over_score) {
        this.away_over_score = away_over_score;
    }

    public int getSet_num() {
        return set_num;
    }

    public int getHome_set_score() {
        return home_set_score;
    }

    public int getAway_set_score() {
        return away_set_score;
    }

    public int getSection() {
        return section;
    }

    public int getLast_time() {
        return last_time;
    }

    public int getHome_one_score() {
        return home_one_score;
    }

    public int getHome_two_score() {
        return home_two_score;
    }

    public int getHome_three_score() {
        return home_three_score;
    }

    public int getHome_four_score() {
        return home_four_score;
    }

    public int getAway_one_score() {
        return away_one_score;
    }

    public int getAway_two_score() {
        return away_two_score;
    }

    public int getAway_three_score() {
        return away_three_score;
    }

    public int getAway_four_score() {
        return away_four_score;
    }

    public String getBox_num() {
        return box_num;
    }

    public int getLength_time() {
        return length_time;
    }

    public List<MatchGameData.GameScoreBean> getGame_score() {
        return game_score;
    }

    public int getFirst_tower() {
        return first_tower;
    }

    public int getFirst_blood() {
        return first_blood;
    }

    public int getFive_kill() {
        return five_kill;
    }

    public int getTen_kill() {
        return ten_kill;
    }

    public int getFirst_small_dragon() {
        return first_small_dragon;
    }

    public int getFirst_big_dragon() {
        return first_big_dragon;
    }

    public int getEconomy_status() {
        return economy_status;
    }

    public int getDiff_economy() {
        return diff_economy;
    }
}
