package live.renren.top.app.adapter;

import android.content.Context;

import java.util.List;

import live.renren.top.R;
import live.renren.top.kit.bean.FootballDataRoundPeriodData;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * Goal-time table of an event by round: for each round its matches and the goals scored in each
 * quarter-hour of play. The list's first entry (null) is the title row.
 */
public class FootballDataRoundScoreDistributionPeriodAdapter extends FootballDataRoundScoreDistributionBaseAdapter<FootballDataRoundPeriodData> {

    public FootballDataRoundScoreDistributionPeriodAdapter(Context context, List<FootballDataRoundPeriodData> list) {
        super(context, list);
    }

    @Override
    protected String[] getTitles() {
        return new String[]{sideTitle, UIUtils.getString(R.string.matchCount), "0-15", "15-30", "30-45", "45-60", "60-75", "75-90"};
    }

    @Override
    protected Object[] getCells(FootballDataRoundPeriodData item) {
        return new Object[]{item.getRound(), item.getMatchNum(), item.getP015(), item.getP1530(), item.getP3045(),
                item.getP4560(), item.getP6075(), item.getP7590()};
    }
}
