/*
 * Read-only record of an answer-activity share. It holds an int type, the win amount as a String,
 * and int counts of winRounds and resurrectionNum.
 */
package live.renren.top.kit.bean;

/**
 * An answer-activity share.
 */
public class ShareAcitveData {
    private int type;
    /**
     * winAmount is stored as text, so callers get the String exactly as it was filled in, not a
     * number.
     */
    private String winAmount;
    private int winRounds;
    private int resurrectionNum;

    public int getType() {
        return type;
    }

    public String getWinAmount() {
        return winAmount;
    }

    public int getWinRounds() {
        return winRounds;
    }

    public int getResurrectionNum() {
        return resurrectionNum;
    }
}
