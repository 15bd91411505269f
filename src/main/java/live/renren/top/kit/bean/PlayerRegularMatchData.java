/*
 * Holds two lists of per-year rows, one for the regular season and one for playoffs, sharing the
 * PlayerMatchData row type.
 */
package live.renren.top.kit.bean;

import java.util.List;

/**
 * Basketball season and playoff averages of a player.
 */
public class PlayerRegularMatchData {
    public List<PlayerMatchData> season;
    public List<PlayerMatchData> playoffs;

    /**
     * Every value is a String, so parse before computing or sorting numerically.
     */
    public static class PlayerMatchData {
        public String year;
        public String team_name;
        public String matches;
        public String first;
        public String avg_points;
        public String avg_rebounds;
        public String avg_assists;
        public String avg_steals;
        public String avg_blocks;
        public String avg_turnovers;
        public String avg_personal_fouls;
        public String ratio_loss;
    }
}
