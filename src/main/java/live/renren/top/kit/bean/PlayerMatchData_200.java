package live.renren.top.kit.bean;

import java.util.List;

/**
 * Football matches of a player, grouped by competition.
 */
public class PlayerMatchData_200 {
    private String name;
    private List<Match> list;

    public String getName() {
        return name;
    }

    public List<Match> getList() {
        return list;
    }

    /**
     * One match of the player.
     */
    public static class Match {
        public String match_id;
        /**
         * Start time in seconds.
         */
        public long match_time;
        public String alias_name;
        public String home_name;
        public String away_name;
        public int home_score;
        public int away_score;
    }
}
