package live.renren.top.app.adapter;

import android.content.Context;

import java.util.List;

import live.renren.top.R;
import live.renren.top.kit.bean.FootballDataRoundNumberData;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * Goals-per-match table of an event by round: for each round its matches and how many of them
 * ended with 0, 1, ... 6 and 7 or more goals. The list's first entry (null) is the title row.
 */
public class FootballDataRoundScoreDistributionNumberAdapter extends FootballDataRoundScoreDistributionBaseAdapter<FootballDataRoundNumberData> {

    public FootballDataRoundScoreDistributionNumberAdapter(Context context, List<FootballDataRoundNumberData> list) {
        super(context, list);
    }

    @Override
    protected String[] getTitles() {
        return new String[]{sideTitle, UIUtils.getString(R.string.matchCount), "0", "1", "2", "3", "4", "5", "6", "7+"};
    }

    @Override
    protected Object[] getCells(FootballDataRoundNumberData item) {
        return new Object[]{item.getRound(), item.getMatchNum(), item.getZero(), item.getOne(), item.getTwo(),
                item.getThree(), item.getFour(), item.getFive(), item.getSix(), item.getSeven()};
    }
}
