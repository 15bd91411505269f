/*
 * Lists a team's matches twice: grouped by competition in TabData, and flat in match_all, each
 * with a SummaryData. ItemData keeps scores from the home side. getScore and getWinResult restate
 * them for a given team by checking whether it is the away team.
 */
package live.renren.top.kit.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Matches of a team: per competition (match) and all together.
 */
public class TeamMatchData {
    public List<TabData> match;
    public ArrayList<ItemData> match_all;
    public SummaryData summary_all;

    public static class TabData {
        public String name;
        public ArrayList<ItemData> list;
        public SummaryData summary;
    }

    /**
     * Totals of a list of matches.
     */
    public static class SummaryData {
    }

    public static class ItemData {
        public String match_id;
        public long match_time;
        public int match_status;
        public String event_name;
        public String stage_name;
        public String home_id;
        public String away_id;
        public String home_name;
        public String away_name;
        public int home_score;
        public int away_score;
        public int home_half_score;
        public int away_half_score;
        public String handicap;
        public String handicap_res;
        public String big_small;
        public String big_small_res;
        public String corner_kick_all;
        public String corner_kick_home;
        public String corner_kick_away;
        public int is_match_location;
        public int is_match_location_home;
        public int is_match_location_away;
        /**
         * transient keeps this display flag out of Java serialization.
         */
        public transient boolean needShowTitle;

        /** The scores as {goals of the team teamId, goals of its opponent}. */
        public int[] getScore(String teamId) {
            // Any teamId not equal to away_id, including null or an unrelated id, is treated as
            // home. For example, home 2, away 1 and teamId equal to away_id gives {1, 2}.
            if (teamId != null && teamId.equals(away_id)) {
                return new int[]{away_score, home_score};
            }
            return new int[]{home_score, away_score};
        }

        /** Result for the team teamId: 1 win, 2 loss, 0 draw. */
        public int getWinResult(String teamId) {
            int[] score = getScore(teamId);
            // Continuing the example, {1, 2} gives 2 (loss); equal scores fall through to 0.
            if (score[0] > score[1]) return 1;
            if (score[0] < score[1]) return 2;
            return 0;
        }
    }
}
