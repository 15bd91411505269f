/*
 * Holds basketball statistics for a match: quarter scores, technical stats, a record per team,
 * each side's leader in points, rebounds and assists, and every player's line. Names, logos and
 * the score object have setters. The statistic sections have getters only. homeId and awayId are
 * public fields with no accessors. The class reports CommData type 17.
 */
package live.renren.top.kit.bean;

import live.renren.top.app.commonData.CommData;

import java.util.List;

/**
 * Basketball part of the match data; names, logos, score and team ids are copied in from match_score.
 */
public class MatchBasketballData implements CommData {
    private String home_name;
    private String away_name;
    private String home_logo;
    private String away_logo;
    /**
     * The only score holder here, and it can be swapped whole with setMatch_score. The name and
     * logo fields are separate copies, so replacing match_score does not change them.
     */
    private MatchScoreData match_score;
    private BasketballSection basketball_section;
    private BasketballTechnology technology;
    private BasketballTeamItemRecord home_team;
    private BasketballTeamItemRecord away_team;
    /**
     * Six leader fields, one per side for each of points, rebounds and assists. Each is a single
     * PlayerRecord, not a list.
     */
    private PlayerRecord home_max_points;
    private PlayerRecord away_max_points;
    private PlayerRecord home_max_rebounds;
    private PlayerRecord away_max_rebounds;
    private PlayerRecord home_max_assists;
    private PlayerRecord away_max_assists;
    /**
     * The full player lines for each side, using the same PlayerRecord shape as the six leader
     * fields.
     */
    private List<PlayerRecord> home_team_player;
    private List<PlayerRecord> away_team_player;
    /**
     * Public and without getters, unlike the other fields; nothing in this class assigns them.
     */
    public String homeId;
    public String awayId;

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

    public MatchScoreData getMatch_score() {
        return match_score;
    }

    public void setMatch_score(MatchScoreData match_score) {
        this.match_score = match_score;
    }

    public BasketballSection getBasketball_section() {
        return basketball_section;
    }

    public BasketballTechnology getTechnology() {
        return technology;
    }

    public BasketballTeamItemRecord getHome_team() {
        return home_team;
    }

    public BasketballTeamItemRecord getAway_team() {
        return away_team;
    }

    public PlayerRecord getHome_max_points() {
        return home_max_points;
    }

    public PlayerRecord getAway_max_points() {
        return away_max_points;
    }

    public PlayerRecord getHome_max_rebounds() {
        return home_max_rebounds;
    }

    public PlayerRecord getAway_max_rebounds() {
        return away_max_rebounds;
    }

    public PlayerRecord getHome_max_assists() {
        return home_max_assists;
    }

    public PlayerRecord getAway_max_assists() {
        return away_max_assists;
    }

    public List<PlayerRecord> getHome_team_player() {
        return home_team_player;
    }

    public List<PlayerRecord> getAway_team_player() {
        return away_team_player;
    }

    /**
     * The CommData type id this class reports.
     */
    @Override
    public int getCommDataType() {
        return 17;
    }

    /**
     * A player's line of the match.
     */
    public static class PlayerRecord {
        /**
         * player_id is a String identifier. points, rebounds and assists are ints, so any that is
         * never assigned reads as 0.
         */
        private String player_id;
        private String name;
        private String logo;
        private int points;
        private int rebounds;
        private int assists;

        public String getPlayer_id() {
            return player_id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public int getPoints() {
            return points;
        }

        public int getRebounds() {
            return rebounds;
        }

        public int getAssists() {
            return assists;
        }
    }
}
