/*
 * Holds one goal-or-card push for a match as eight string fields with getters only, so nothing in
 * this class changes them after they are filled.
 */
package live.renren.top.kit.bean;

/**
 * Socket push of a goal or card on a match; position "1" home / "2" away.
 */
public class MatchScoreChangeData {
    private String match_id;
    private String sport_id;
    private String type;
    private String position;
    /**
     * Scores and red-card counts are text, so parse them before comparing; as strings "10" sorts
     * before "9".
     */
    private String home_score;
    private String away_score;
    private String home_red_card;
    private String away_red_card;

    public String getMatch_id() {
        return match_id;
    }

    public String getSport_id() {
        return sport_id;
    }

    public String getType() {
        return type;
    }

    public String getPosition() {
        return position;
    }

    public String getHome_score() {
        return home_score;
    }

    public String getAway_score() {
        return away_score;
    }

    public String getHome_red_card() {
        return home_red_card;
    }

    public String getAway_red_card() {
        return away_red_card;
    }
}
