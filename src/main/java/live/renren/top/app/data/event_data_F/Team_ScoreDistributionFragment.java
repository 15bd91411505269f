package live.renren.top.app.data.event_data_F;

import android.os.Bundle;

import live.renren.top.R;
import live.renren.top.app.adapter.FootballDataRoundScoreDistributionBaseAdapter;

/**
 * Goal distribution tab of the team side of an event's data (table type "11", the counterpart of
 * the round side's type "4"): per team, the matches by goals scored and the goals by time period.
 * It is Round_ScoreDistributionFragment asking for the team side's table.
 */
public class Team_ScoreDistributionFragment extends Round_ScoreDistributionFragment {

    public Team_ScoreDistributionFragment() {
        type = "11";
        roundType = "2";
    }

    @Override
    protected void afterViews() {
        super.afterViews();
        // The tables' first column holds the teams.
        ((FootballDataRoundScoreDistributionBaseAdapter<?>) recyclerViewNumber.getAdapter()).sideTitle = getString(R.string.team);
        ((FootballDataRoundScoreDistributionBaseAdapter<?>) recyclerViewPeriod.getAdapter()).sideTitle = getString(R.string.team);
    }

    /**
     * Arguments are stored under the keys "match_id", "goal_number" and "goal_period". afterViews
     * reads "match_id" back as eventId.
     */
    public static Team_ScoreDistributionFragment getFragment(String match_id, int goalNumber, int goalPeriod) {
        Team_ScoreDistributionFragment fragment = new Team_ScoreDistributionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("match_id", match_id);
        bundle.putInt("goal_number", goalNumber);
        bundle.putInt("goal_period", goalPeriod);
        fragment.setArguments(bundle);
        return fragment;
    }
}
