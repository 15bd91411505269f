/*
 * Holds one team's name, match count, corner and card totals as text, plus two public double
 * averages used for sorting.
 */
package live.renren.top.kit.bean;

/**
 * A team's corners and cards; the averages per match sort the table.
 */
public class FootballDataTeamCornerBean {
    /**
     * Averages default to 0.0 and are not derived from the text fields here, so the code that
     * fills the row must set them.
     */
    public double corner_kick_avg;
    public double card_avg;

    private String team;
    private String matchNum;
    private String cornerKick;
    private String card;

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public String getMatchNum() {
        return matchNum;
    }

    public void setMatchNum(String matchNum) {
        this.matchNum = matchNum;
    }

    public String getCornerKick() {
        return cornerKick;
    }

    public void setCornerKick(String cornerKick) {
        this.cornerKick = cornerKick;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }
}
