package live.renren.top.app.adapter;

import android.content.Context;

import java.util.List;

import live.renren.top.R;
import live.renren.top.kit.bean.TeamDataNewBean;
import live.renren.top.kit.interfaces.OnItemClickListener;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * Handicap section of a team's statistics: matches the team covered, pushed and failed to cover
 * the handicap, and its cover rate, at home, away and in all.
 */
public class TeamDataSubRangQiuAdapter extends TeamDataSubBaseAdapter {

    public TeamDataSubRangQiuAdapter(Context context, List<TeamDataNewBean.TeamDataItem> data, OnItemClickListener listener) {
        super(context, data, listener);
    }

    @Override
    protected String getRowName(int position) {
        return nameAt(new String[]{UIUtils.getString(R.string.win_1), UIUtils.getString(R.string.draw_0),
                UIUtils.getString(R.string.lose_0), UIUtils.getString(R.string.win_rate_12)}, position);
    }
}
