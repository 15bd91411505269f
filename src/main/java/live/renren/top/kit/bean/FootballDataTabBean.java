/*
 * Holds fifteen int flags, seven for round tabs and eight for team tabs, each with a plain getter
 * and setter and no other logic. The two groups cover the same topics, win or lose, handicap, big
 * or small, goal count, goal period, goal trend and corners with cards, except that only the team
 * group has an odd or even flag. Each flag is independent, so any mix of shown and hidden tabs can
 * be stored.
 */
package live.renren.top.kit.bean;

/**
 * Reply of /v200/football/datatab: which statistics tabs exist (1 = shown) for rounds and for teams.
 */
public class FootballDataTabBean {
    /**
     * Round flags: an int never set reads as 0, which is not the shown value 1, so a missing flag
     * hides its tab.
     */
    private int roundWinOrLose;
    private int roundHandicap;
    private int roundBigOrSmall;
    private int roundGoalNum;
    private int roundGoalPeriod;
    private int roundGoalTrend;
    private int roundCornerKickCard;
    /**
     * Team flags follow the same rule, where 1 means shown, and cover the same topics as the round
     * flags plus teamOddOrEven.
     */
    private int teamWinOrLose;
    private int teamHandicap;
    private int teamBigOrSmall;
    /**
     * The only team flag with no round counterpart.
     */
    private int teamOddOrEven;
    private int teamGoalNum;
    private int teamGoalPeriod;
    private int teamGoalTrend;
    /**
     * Values other than 0 and 1 are stored as given; no setter narrows the range.
     */
    private int teamCornerKickCard;

    public int getRoundWinOrLose() {
        return roundWinOrLose;
    }

    public void setRoundWinOrLose(int roundWinOrLose) {
        this.roundWinOrLose = roundWinOrLose;
    }

    public int getRoundHandicap() {
        return roundHandicap;
    }

    public void setRoundHandicap(int roundHandicap) {
        this.roundHandicap = roundHandicap;
    }

    public int getRoundBigOrSmall() {
        return roundBigOrSmall;
    }

    public void setRoundBigOrSmall(int roundBigOrSmall) {
        this.roundBigOrSmall = roundBigOrSmall;
    }

    public int getRoundGoalNum() {
        return roundGoalNum;
    }

    public void setRoundGoalNum(int roundGoalNum) {
        this.roundGoalNum = roundGoalNum;
    }

    public int getRoundGoalPeriod() {
        return roundGoalPeriod;
    }

    public void setRoundGoalPeriod(int roundGoalPeriod) {
        this.roundGoalPeriod = roundGoalPeriod;
    }

    public int getRoundGoalTrend() {
        return roundGoalTrend;
    }

    public void setRoundGoalTrend(int roundGoalTrend) {
        this.roundGoalTrend = roundGoalTrend;
    }

    public int getRoundCornerKickCard() {
        return roundCornerKickCard;
    }

    public void setRoundCornerKickCard(int roundCornerKickCard) {
        this.roundCornerKickCard = roundCornerKickCard;
    }

    public int getTeamWinOrLose() {
        return teamWinOrLose;
    }

    public void setTeamWinOrLose(int teamWinOrLose) {
        this.teamWinOrLose = teamWinOrLose;
    }

    public int getTeamHandicap() {
        return teamHandicap;
    }

    public void setTeamHandicap(int teamHandicap) {
        this.teamHandicap = teamHandicap;
    }

    public int getTeamBigOrSmall() {
        return teamBigOrSmall;
    }

    public void setTeamBigOrSmall(int teamBigOrSmall) {
        this.teamBigOrSmall = teamBigOrSmall;
    }

    public int getTeamOddOrEven() {
        return teamOddOrEven;
    }

    public void setTeamOddOrEven(int teamOddOrEven) {
        this.teamOddOrEven = teamOddOrEven;
    }

    public int getTeamGoalNum() {
        return teamGoalNum;
    }

    public void setTeamGoalNum(int teamGoalNum) {
        this.teamGoalNum = teamGoalNum;
    }

    public int getTeamGoalPeriod() {
        return teamGoalPeriod;
    }

    public void setTeamGoalPeriod(int teamGoalPeriod) {
        this.teamGoalPeriod = teamGoalPeriod;
    }

    public int getTeamGoalTrend() {
        return teamGoalTrend;
    }

    public void setTeamGoalTrend(int teamGoalTrend) {
        this.teamGoalTrend = teamGoalTrend;
    }

    public int getTeamCornerKickCard() {
        return teamCornerKickCard;
    }

    public void setTeamCornerKickCard(int teamCornerKickCard) {
        this.teamCornerKickCard = teamCornerKickCard;
    }
}
