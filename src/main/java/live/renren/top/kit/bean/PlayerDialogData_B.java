/*
 * Groups a player's identity, one match's score line, the player's box-score numbers and shot data
 * for a basketball pop-up. Shots appear twice: hot_data is one flat list, while hot_data_quarter
 * splits the same item type by quarter.
 */
package live.renren.top.kit.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Basketball player pop-up of one match.
 */
public class PlayerDialogData_B {
    public BaseInfo base_info;
    public MatchInfo match_info;
    public PlayerData player_data;
    public ArrayList<HotDataQuarterItem> hot_data;
    public List<HotDataQuarter> hot_data_quarter;

    public static class BaseInfo {
        public String name_zh;
        public String logo;
        public String team_logo;
        public String shirt_number;
    }

    public static class MatchInfo {
        public long match_time;
        public String home_name;
        public String away_name;
        public int home_score;
        public int away_score;
        /**
         * There are four fixed quarter fields per side; no field holds a fifth period.
         */
        public int home_one_score;
        public int home_two_score;
        public int home_three_score;
        public int home_four_score;
        public int away_one_score;
        public int away_two_score;
        public int away_three_score;
        public int away_four_score;
    }

    public static class PlayerData {
        public int duration;
        public int points;
        public int rebounds;
        public int assists;
        public int steals;
        public int blocks;
        /**
         * Only field goals carry a rate, and it is a String. Three-pointer and free-throw rates
         * must be derived after a zero-total check; for example, 3 of 8 gives 37.5%.
         */
        public int field_goals_scored;
        public int field_goals_total;
        public String field_goals_rate;
        public int three_pointers_scored;
        public int three_pointers_total;
        public int free_throws_scored;
        public int free_throws_total;
    }

    /**
     * quarter is an int key for the list that follows; several groups may share none, one or all
     * quarters.
     */
    public static class HotDataQuarter {
        public int quarter;
        public ArrayList<HotDataQuarterItem> list;
    }

    /**
     * One shot of the player.
     */
    public static class HotDataQuarterItem {
    }
}
