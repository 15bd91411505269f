/*
 * Basketball score of both teams, as four quarter fields and one overtime field per side: ten ints
 * that default to 0. A team's final score is the sum of its five fields, for example home 25 + 30
 * + 22 + 28 + 0 = 105 without overtime. The class stores no total and checks nothing.
 */
package live.renren.top.kit.bean;

/**
 * Basketball score by quarter and overtime.
 */
public class BasketballSection {
    private int home_one_score;
    private int home_two_score;
    private int home_three_score;
    private int home_four_score;
    /**
     * There is one overtime field per side, so any number of overtime periods share this one
     * value.
     */
    private int home_over_score;
    /**
     * Away fields mirror the home fields in the same order.
     */
    private int away_one_score;
    private int away_two_score;
    private int away_three_score;
    private int away_four_score;
    private int away_over_score;

    public int getHome_one_score() {
        return home_one_score;
    }

    public void setHome_one_score(int home_one_score) {
        this.home_one_score = home_one_score;
    }

    public int getHome_two_score() {
        return home_two_score;
    }

    public void setHome_two_score(int home_two_score) {
        this.home_two_score = home_two_score;
    }

    public int getHome_three_score() {
        return home_three_score;
    }

    public void setHome_three_score(int home_three_score) {
        this.home_three_score = home_three_score;
    }

    public int getHome_four_score() {
        return home_four_score;
    }

    public void setHome_four_score(int home_four_score) {
        this.home_four_score = home_four_score;
    }

    public int getHome_over_score() {
        return home_over_score;
    }

    public void setHome_over_score(int home_over_score) {
        this.home_over_score = home_over_score;
    }

    public int getAway_one_score() {
        return away_one_score;
    }

    public void setAway_one_score(int away_one_score) {
        this.away_one_score = away_one_score;
    }

    public int getAway_two_score() {
        return away_two_score;
    }

    public void setAway_two_score(int away_two_score) {
        this.away_two_score = away_two_score;
    }

    public int getAway_three_score() {
        return away_three_score;
    }

    public void setAway_three_score(int away_three_score) {
        this.away_three_score = away_three_score;
    }

    public int getAway_four_score() {
        return away_four_score;
    }

    public void setAway_four_score(int away_four_score) {
        this.away_four_score = away_four_score;
    }

    public int getAway_over_score() {
        return away_over_score;
    }

    public void setAway_over_score(int away_over_score) {
        this.away_over_score = away_over_score;
    }
}
