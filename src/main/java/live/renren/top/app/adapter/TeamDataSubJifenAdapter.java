package live.renren.top.app.adapter;

import android.content.Context;

import java.util.List;

import live.renren.top.R;
import live.renren.top.kit.bean.TeamDataNewBean;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * Standings section of a team's statistics: the team's place and record at home, away and in
 * all - for football position, played, won, drawn, lost, goals for and against and points; for
 * basketball (sport "2") position, played, won, lost, win rate and points for and against.
 */
public class TeamDataSubJifenAdapter extends TeamDataSubBaseAdapter {

    private final String sportId;

    public TeamDataSubJifenAdapter(Context context, List<TeamDataNewBean.TeamDataItem> data, String sportId) {
        super(context, data, null);
        this.sportId = sportId;
    }

    /**
     * Replaces the list and redraws every row.
     */
    public void setDataList(List<TeamDataNewBean.TeamDataItem> data) {
        changeDataUi(data);
    }

    @Override
    protected String getRowName(int position) {
        if ("2".equals(sportId)) {
            return nameAt(new String[]{UIUtils.getString(R.string.ranking), UIUtils.getString(R.string.matchCount),
                    UIUtils.getString(R.string.win), UIUtils.getString(R.string.lose), UIUtils.getString(R.string.win_rate_01),
                    UIUtils.getString(R.string.score_point), "失分"}, position);
        }
        return nameAt(new String[]{UIUtils.getString(R.string.ranking), UIUtils.getString(R.string.matchCount),
                UIUtils.getString(R.string.win), UIUtils.getString(R.string.draw_1), UIUtils.getString(R.string.lose),
                "进球", "失球", UIUtils.getString(R.string.score)}, position);
    }
}
