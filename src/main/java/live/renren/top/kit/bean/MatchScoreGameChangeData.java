/*
 * Holds a game score update as four read-only strings; ids and scores stay text, so parse them
 * before numeric use, as "10" sorts before "9".
 */
package live.renren.top.kit.bean;

/**
 * Socket push of a game score change (e-sports).
 */
public class MatchScoreGameChangeData {
    private String match_id;
    private String sport_id;
    private String home_score;
    private String away_score;

    public String getMatch_id() {
        return match_id;
    }

    public String getSport_id() {
        return sport_id;
    }

    public String getHome_score() {
        return home_score;
    }

    public String getAway_score() {
        return away_score;
    }
}
