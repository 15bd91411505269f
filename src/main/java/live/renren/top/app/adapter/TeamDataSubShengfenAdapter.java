package live.renren.top.app.adapter;

import android.content.Context;

import java.util.List;

import live.renren.top.kit.bean.TeamDataNewBean;
import live.renren.top.kit.interfaces.OnItemClickListener;

/**
 * Winning-margin section of a basketball team's statistics: wins (or losses, as the page
 * chooses) by margin band, at home, away and in all.
 */
public class TeamDataSubShengfenAdapter extends TeamDataSubBaseAdapter {

    public TeamDataSubShengfenAdapter(Context context, List<TeamDataNewBean.TeamDataItem> data, OnItemClickListener listener) {
        super(context, data, listener);
    }

    @Override
    protected String getRowName(int position) {
        return nameAt(new String[]{"1-5", "6-10", "11-15", "16-20", "21-25", "26+"}, position);
    }
}
