package live.renren.top.app.adapter;

import android.content.Context;

import java.util.List;

import live.renren.top.R;
import live.renren.top.kit.bean.TeamDataNewBean;
import live.renren.top.kit.interfaces.OnItemClickListener;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * Over/under (goals) section of a football team's statistics: matches over, level and under the
 * line, and the over rate, at home, away and in all.
 */
public class TeamDataSubDaxiaoAdapter extends TeamDataSubBaseAdapter {

    public TeamDataSubDaxiaoAdapter(Context context, List<TeamDataNewBean.TeamDataItem> data, OnItemClickListener listener) {
        super(context, data, listener);
    }

    @Override
    protected String getRowName(int position) {
        return nameAt(new String[]{UIUtils.getString(R.string.big), UIUtils.getString(R.string.draw_0),
                UIUtils.getString(R.string.small), UIUtils.getString(R.string.big_rate_02)}, position);
    }
}
