package live.renren.top.app.adapter;

import android.content.Context;

import java.util.List;

import live.renren.top.kit.bean.TeamDataNewBean;
import live.renren.top.kit.interfaces.OnItemClickListener;

/**
 * Goals section of a football team's statistics: matches by the number of goals the team
 * scored (0, 1, 2, 3, 4 or more), at home, away and in all.
 */
public class TeamDataSubJinqiuAdapter extends TeamDataSubBaseAdapter {

    public TeamDataSubJinqiuAdapter(Context context, List<TeamDataNewBean.TeamDataItem> data, OnItemClickListener listener) {
        super(context, data, listener);
    }

    @Override
    protected String getRowName(int position) {
        // Goals per match: 0, 1, 2, 3, then 4 or more.
        if (position < 4) {
            return position + "球";
        }
        return "4+球";
    }
}
