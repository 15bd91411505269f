package live.renren.top.app.adapter;

import android.content.Context;

import java.util.List;

import live.renren.top.R;
import live.renren.top.kit.bean.TeamDataNewBean;
import live.renren.top.kit.interfaces.OnItemClickListener;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * Odd/even section of a team's statistics: matches with an odd and with an even total, and the
 * odd rate, at home, away and in all.
 */
public class TeamDataSubDanshuangAdapter extends TeamDataSubBaseAdapter {

    public TeamDataSubDanshuangAdapter(Context context, List<TeamDataNewBean.TeamDataItem> data, OnItemClickListener listener) {
        super(context, data, listener);
    }

    @Override
    protected String getRowName(int position) {
        return nameAt(new String[]{"单", "双", UIUtils.getString(R.string.odd_rate_02)}, position);
    }
}
