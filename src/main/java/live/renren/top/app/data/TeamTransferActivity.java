/*
 * Puts a title over a TeamTransferListFragment whose arguments carry the intent's team_id.
 */
package live.renren.top.app.data;

import android.os.Bundle;

import live.renren.top.R;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * A football team's transfer records ("team_id"): a title over TeamTransferListFragment.
 */
public class TeamTransferActivity extends RRActivity {

    @Override
    public int getViewId() {
        return R.layout.activity_title_container;
    }

    @Override
    public void afterViews() {
        commTitle.init(UIUtils.getString(R.string.team_transfer_title));
        TeamTransferListFragment fragment = new TeamTransferListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("team_id", getStringParam("team_id"));
        // Fixed to "1" rather than read from the intent; the fragment passes it on when a row
        // opens a player's page.
        bundle.putString("sport_id", "1");
        fragment.setArguments(bundle);
        // The arguments are set before the fragment is added, so its afterViews can read them.
        addFragment(R.id.fl_container, fragment);
    }
}
