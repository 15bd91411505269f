/*
 * Carries a corner-kick update for one match, keyed by match_id and sport_id. The counts arrive as
 * Strings and need parsing before any arithmetic.
 */
package live.renren.top.kit.bean;

/**
 * Socket push: corner-kick count of a match changed.
 */
public class MatchCornerKickChangeData {
    private String match_id;
    private String sport_id;
    private String home_corner;
    private String away_corner;

    public String getMatch_id() {
        return match_id;
    }

    public String getSport_id() {
        return sport_id;
    }

    public String getHome_corner() {
        return home_corner;
    }

    public String getAway_corner() {
        return away_corner;
    }
}
