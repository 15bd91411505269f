package live.renren.top.kit.bean;

/**
 * Match-data page of a match: the score, football incidents/technology and basketball data.
 */
public class MatchOutsData {
    private MatchScoreData match_score;
    private MatchfootballData football;
    private MatchBasketballData basketball;

    public MatchScoreData getMatch_score() {
        return match_score;
    }

    public MatchfootballData getFootball() {
        return football;
    }

    public MatchBasketballData getBasketball() {
        return basketball;
    }
}
