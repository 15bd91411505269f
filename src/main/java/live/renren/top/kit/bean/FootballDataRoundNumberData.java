/*
 * Holds one round's label, its match count and eight counts of matches by total goals, from zero
 * to seven. Each count is a boxed Integer passed through a plain getter and setter.
 */
package live.renren.top.kit.bean;

/**
 * Goals per match in one round: how many matches ended with 0..7+ goals.
 */
public class FootballDataRoundNumberData {
    private String round;
    /**
     * Boxed Integers stay null when unset; unboxing one into an int, as in arithmetic, throws
     * NullPointerException.
     */
    private Integer matchNum;
    /**
     * With seven standing for seven or more, the eight buckets cover every total, so for a round
     * of 10 matches, counts such as 2, 3, 4, 1, 0, 0, 0, 0 add up to matchNum; the class does not
     * check this.
     */
    private Integer zero;
    private Integer one;
    private Integer two;
    private Integer three;
    private Integer four;
    private Integer five;
    private Integer six;
    private Integer seven;

    public String getRound() {
        return round;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public Integer getMatchNum() {
        return matchNum;
    }

    public void setMatchNum(Integer matchNum) {
        this.matchNum = matchNum;
    }

    public Integer getZero() {
        return zero;
    }

    public void setZero(Integer zero) {
        this.zero = zero;
    }

    public Integer getOne() {
        return one;
    }

    public void setOne(Integer one) {
        this.one = one;
    }

    public Integer getTwo() {
        return two;
    }

    public void setTwo(Integer two) {
        this.two = two;
    }

    public Integer getThree() {
        return three;
    }

    public void setThree(Integer three) {
        this.three = three;
    }

    public Integer getFour() {
        return four;
    }

    public void setFour(Integer four) {
        this.four = four;
    }

    public Integer getFive() {
        return five;
    }

    public void setFive(Integer five) {
        this.five = five;
    }

    public Integer getSix() {
        return six;
    }

    public void setSix(Integer six) {
        this.six = six;
    }

    public Integer getSeven() {
        return seven;
    }

    public void setSeven(Integer seven) {
        this.seven = seven;
    }
}
