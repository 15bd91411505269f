/*
 * Holds one team's name, match count, and wins and losses as text, plus two public double rates
 * used for sorting.
 */
package live.renren.top.kit.bean;

/**
 * A team's handicap record; the rates (0..1) sort the table.
 */
public class FootballDataTeamLetTheBallBean {
    /**
     * Rates are stored, not computed; for example, 6 wins in 10 matches needs win_rate set to 0.6
     * by the code that fills the row.
     */
    public double win_rate;
    public double lose_rate;

    private String team;
    private String matchNum;
    private String win;
    private String lose;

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

    public String getWin() {
        return win;
    }

    public void setWin(String win) {
        this.win = win;
    }

    public String getLose() {
        return lose;
    }

    public void setLose(String lose) {
        this.lose = lose;
    }
}
