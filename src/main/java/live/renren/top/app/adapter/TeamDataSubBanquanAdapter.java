package live.renren.top.app.adapter;

import android.content.Context;

import java.util.List;

import live.renren.top.R;
import live.renren.top.kit.bean.TeamDataNewBean;
import live.renren.top.kit.interfaces.OnItemClickListener;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * Half-time/full-time section of a team's statistics: the nine half-time/full-time results and
 * how often the team had each, at home, away and in all.
 */
public class TeamDataSubBanquanAdapter extends TeamDataSubBaseAdapter {

    public TeamDataSubBanquanAdapter(Context context, List<TeamDataNewBean.TeamDataItem> data, OnItemClickListener listener) {
        super(context, data, listener);
    }

    @Override
    protected String getRowName(int position) {
        return nameAt(new String[]{UIUtils.getString(R.string.win_win), UIUtils.getString(R.string.win_draw), "胜/负",
                UIUtils.getString(R.string.draw_win), UIUtils.getString(R.string.draw_draw), UIUtils.getString(R.string.draw_lose),
                UIUtils.getString(R.string.lose_win), UIUtils.getString(R.string.lose_draw), UIUtils.getString(R.string.lose_lose)}, position);
    }
}
