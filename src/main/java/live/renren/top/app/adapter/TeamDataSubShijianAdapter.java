package live.renren.top.app.adapter;

import android.content.Context;

import java.util.List;

import live.renren.top.kit.bean.TeamDataNewBean;
import live.renren.top.kit.interfaces.OnItemClickListener;

/**
 * Time-of-match section of a team's statistics: for each period of the match, the matches won
 * (or the goals, as the page chooses) in that period, at home, away and in all.
 */
public class TeamDataSubShijianAdapter extends TeamDataSubBaseAdapter {

    public TeamDataSubShijianAdapter(Context context, List<TeamDataNewBean.TeamDataItem> data, OnItemClickListener listener) {
        super(context, data, listener);
    }

    @Override
    protected String getRowName(int position) {
        // Quarters for a list of four, quarter-hours of the match otherwise (the last one with added time).
        if (getItemCount() == 4) {
            return "Q" + (position + 1);
        }
        if (position >= 5) {
            return "76-90'+";
        }
        return (position * 15 + (position == 0 ? 0 : 1)) + "-" + (position * 15 + 15) + "'";
    }
}
