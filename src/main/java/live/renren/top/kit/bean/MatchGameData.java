/*
 * Holds the e-sports state of one match: series length, current game number, elapsed time,
 * per-game scores, first-event flags and gold-lead data. bestof is read-only. box_num, length_time
 * and game_score can be read and replaced. The flag and economy fields are written through
 * setters.
 */
package live.renren.top.kit.bean;

import java.util.List;

/**
 * E-sports state of a match: best-of, current game, game scores and first-event flags.
 */
public class MatchGameData {
    /**
     * bestof and box_num are Strings, so they must be parsed to ints before they are compared, for
     * example to tell whether the current game is the last of the series.
     */
    private String bestof;
    private String box_num;
    /**
     * An int that reads as 0 until it is set or parsed in.
     */
    private int length_time;
    private List<GameScoreBean> game_score;
    private int first_tower;
    private int first_blood;
    private int five_kill;
    private int ten_kill;
    private int first_small_dragon;
    private int first_big_dragon;
    private int economy_status;
    private int diff_economy;

    public String getBestof() {
        return bestof;
    }

    public String getBox_num() {
        return box_num;
    }

    public void setBox_num(String box_num) {
        this.box_num = box_num;
    }

    public int getLength_time() {
        return length_time;
    }

    public void setLength_time(int length_time) {
        this.length_time = length_time;
    }

    public List<GameScoreBean> getGame_score() {
        return game_score;
    }

    /**
     * Replaces the whole list reference. Each GameScoreBean entry holds one game's home and away
     * score.
     */
    public void setGame_score(List<GameScoreBean> game_score) {
        this.game_score = game_score;
    }

    public void setFirst_tower(int first_tower) {
        this.first_tower = first_tower;
    }

    public void setFirst_blood(int first_blood) {
        this.first_blood = first_blood;
    }

    public void setFive_kill(int five_kill) {
        this.five_kill = five_kill;
    }

    public void setTen_kill(int ten_kill) {
        this.ten_kill = ten_kill;
    }

    public void setFirst_small_dragon(int first_small_dragon) {
        this.first_small_dragon = first_small_dragon;
    }

    public void setFirst_big_dragon(int first_big_dragon) {
        this.first_big_dragon = first_big_dragon;
    }

    public void setEconomy_status(int economy_status) {
        this.economy_status = economy_status;
    }

    public void setDiff_economy(int diff_economy) {
        this.diff_economy = diff_economy;
    }

    /**
     * Score of one game.
     */
    public static class GameScoreBean {
        /**
         * Kept as Strings rather than ints, so they need parsing before comparing or summing games
         * won.
         */
        private String home_score;
        private String away_score;

        public String getHome_score() {
            return home_score;
        }

        public String getAway_score() {
            return away_score;
        }
    }
}
