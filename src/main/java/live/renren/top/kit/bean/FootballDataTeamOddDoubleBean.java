/*
 * Holds one team's name, match count, and odd and even totals as text, plus two public double
 * rates used for sorting.
 */
package live.renren.top.kit.bean;

/**
 * A team's odd/even total-goals record; the rates (0..1) sort the table.
 */
public class FootballDataTeamOddDoubleBean {
    /**
     * Both rates start at 0.0 and nothing here ties them to the text counts; 3 odd totals in 10
     * matches would be 0.3.
     */
    public double odd_rate;
    public double even_rate;

    private String team;
    private String matchNum;
    private String odd;
    private String even;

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

    public String getOdd() {
        return odd;
    }

    public void setOdd(String odd) {
        this.odd = odd;
    }

    public String getEven() {
        return even;
    }

    public void setEven(String even) {
        this.even = even;
    }
}
