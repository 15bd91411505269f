package live.renren.top.kit.bean;

/**
 * A competition tab of the player games page and the id of its radio button.
 */
public class BestCateData {
    public PlayerMatchData_200 matchData200;

    private int viewId;

    public BestCateData(PlayerMatchData_200 matchData200) {
        this.matchData200 = matchData200;
    }

    public int getViewId() {
        return viewId;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }
}
