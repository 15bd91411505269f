package live.renren.top.kit.bean;

/**
 * A winner of a prize draw.
 */
public class PrizeDrawWinnerData {
    private String user_nickname;
    private String portrait;

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getPortrait() {
        return portrait;
    }
}
