package live.renren.top.kit.bean;

import android.text.TextUtils;

import live.renren.top.R;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.MSUtils;

import java.util.ArrayList;

/**
 * A knockout round of an event: its name and its pairings.
 */
public class EventAgainstData {
    public String name;
    public ArrayList<AgainstMatchData> list = new ArrayList<>();

    /**
     * One pairing of the knockout tree: team 1 (home_*) against team 2 (away_*), the games (legs) played,
     * winner 1 or 2 (0 = not decided) and an optional note. type_id "1" marks a best-of series.
     */
    public static class AgainstMatchData {
        public String sport_id;
        public String type_id;
        public String note;
        public String team1_id;
        public String team2_id;
        public String home_logo;
        public String away_logo;
        public ArrayList<AgainstMatchScoreData> match = new ArrayList<>();

        private String home_name;
        private String away_name;
        private int winner;

        /**
         * Team 1 is home_name; a pairing whose team is not known yet shows the "undetermined" text.
         */
        public String getHome_name() {
            return TextUtils.isEmpty(home_name) ? UIUtils.getString(R.string.undetermined) : home_name;
        }

        public String getAway_name() {
            return TextUtils.isEmpty(away_name) ? UIUtils.getString(R.string.undetermined) : away_name;
        }

        public int getWinner() {
            return winner;
        }

        /**
         * Games won in this pairing (basketball series): {games of teamId, games of the other team}.
         * Only finished games count.
         */
        public int[] getSmallTeamSocre_b(String teamId) {
            int own = 0;
            int other = 0;
            if (match != null) {
                for (AgainstMatchScoreData game : match) {
                    if (game == null || !MSUtils.isEnd(game.match_status)) continue;
                    int[] mine = game.getTeamSocre(teamId);
                    int ownTotal = mine[0] + mine[1];
                    int otherTotal = teamId != null && teamId.equals(game.home_id)
                            ? game.away_score + game.away_over_score : game.home_score + game.home_over_score;
                    if (ownTotal > otherTotal) {
                        own++;
                    } else if (otherTotal > ownTotal) {
                        other++;
                    }
                }
            }
            return new int[]{own, other};
        }
    }

    /**
     * One game of a pairing; match_time in seconds.
     */
    public static class AgainstMatchScoreData {
        public String match_id;
        public int match_status;
        public long match_time;
        public String home_id;
        public String away_id;
        public int home_score;
        public int away_score;
        public int home_over_score;
        public int away_over_score;
        public int home_kick_score;
        public int away_kick_score;

        /**
         * The scores of teamId in this game: {regular time, extra time, penalties}. A team that is not the
         * home team of the game is read as the away team.
         */
        public int[] getTeamSocre(String teamId) {
            if (teamId != null && teamId.equals(home_id)) {
                return new int[]{home_score, home_over_score, home_kick_score};
            }
            return new int[]{away_score, away_over_score, away_kick_score};
        }

        /**
         * 1 when the first score is higher, 2 when the second is, 0 for a draw.
         */
        public int getMatchRegularScoreWinner(int score1, int score2) {
            if (score1 > score2) return 1;
            if (score2 > score1) return 2;
            return 0;
        }
    }
}
