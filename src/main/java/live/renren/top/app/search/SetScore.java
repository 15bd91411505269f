package live.renren.top.app.search;

/**
 * The score of one set (tennis, volleyball, table tennis...) of a match: the home and away points,
 * as the server sends them in a match's set_score list.
 */
public class SetScore {

    private String home_score;
    private String away_score;

    public SetScore(String home_score, String away_score) {
        this.home_score = home_score;
        this.away_score = away_score;
    }

    public String getHome_score() {
        return home_score;
    }

    public void setHome_score(String home_score) {
        this.home_score = home_score;
    }

    public String getAway_score() {
        return away_score;
    }

    public void setAway_score(String away_score) {
        this.away_score = away_score;
    }
}
