/*
 * Wraps a player's season counts, reached through getList, which returns a single Row rather than
 * a collection.
 */
package live.renren.top.kit.bean;

/**
 * Football season statistics of a player.
 */
public class PlayerDataInfo {
    private Row list;

    public Row getList() {
        return list;
    }

    /**
     * Every value is an int that stays 0 when absent. Ratios such as shots_on_target / shots need
     * floating-point division and a zero check, since 3 / 4 in int arithmetic is 0.
     */
    public static class Row {
        public int court;
        public int first;
        public int goals;
        public int penalty;
        public int assists;
        public int minutes_played;
        public int shots;
        public int shots_on_target;
        public int dribble;
        public int dribble_succ;
        public int duels;
        public int duels_won;
        public int offsides;
        public int key_passes;
        public int passes;
        public int passes_accuracy;
        public int long_balls;
        public int long_balls_accuracy;
        public int crosses;
        public int crosses_accuracy;
        public int tackles;
        public int interceptions;
        public int blocked_shots;
        public int clearances;
        public int yellow_cards;
        public int red_cards;
        public int poss_losts;
        public int fouls;
        public int was_fouled;
    }
}
