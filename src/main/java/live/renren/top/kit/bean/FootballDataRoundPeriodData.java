/*
 * Holds one round's label, its match count and six goal counts, one for each 15-minute slice of a
 * 90-minute match, each in a boxed Integer behind a plain getter and setter.
 */
package live.renren.top.kit.bean;

/**
 * Goals of one round by 15-minute period.
 */
public class FootballDataRoundPeriodData {
    private String round;
    private Integer matchNum;
    /**
     * Field names give the slice bounds in minutes: p015 is 0 to 15, p1530 is 15 to 30, and so on
     * up to p7590 for 75 to 90.
     */
    private Integer p015;
    private Integer p1530;
    private Integer p3045;
    private Integer p4560;
    private Integer p6075;
    /**
     * Unset counts stay null, so unboxing any of them needs a null check.
     */
    private Integer p7590;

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

    public Integer getP015() {
        return p015;
    }

    public void setP015(Integer p015) {
        this.p015 = p015;
    }

    public Integer getP1530() {
        return p1530;
    }

    public void setP1530(Integer p1530) {
        this.p1530 = p1530;
    }

    public Integer getP3045() {
        return p3045;
    }

    public void setP3045(Integer p3045) {
        this.p3045 = p3045;
    }

    public Integer getP4560() {
        return p4560;
    }

    public void setP4560(Integer p4560) {
        this.p4560 = p4560;
    }

    public Integer getP6075() {
        return p6075;
    }

    public void setP6075(Integer p6075) {
        this.p6075 = p6075;
    }

    public Integer getP7590() {
        return p7590;
    }

    public void setP7590(Integer p7590) {
        this.p7590 = p7590;
    }
}
