/*
 * Shows one team's player stats as rows inflated into a LinearLayout, not through a list adapter.
 * setData copies the players into the fragment's own list and redraws only once the view exists.
 * afterViews draws whatever was set before, so setData and view creation can happen in either
 * order. loadData does nothing, because all data arrives through setData.
 */
package live.renren.top.app.live;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.bean.MatchBasketballData;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.glide.GlideUtil;

/**
 * One team's players in a basketball match ("index" 0 home, 1 away): points, rebounds and
 * assists per player, a 45 dp row each under a title row (the host sizes the pager from that).
 * A row opens the player's page.
 */
public class TeamDataListFragment extends PageBaseFragment {

    /**
     * A copy of the caller's list, so later changes there show only after the next setData.
     */
    private final List<MatchBasketballData.PlayerRecord> players = new ArrayList<>();

    /**
     * The team's players; shown now, or when the view is made.
     */
    public void setData(List<MatchBasketballData.PlayerRecord> players) {
        this.players.clear();
        if (players != null) {
            this.players.addAll(players);
        }
        // Before the view exists drawing is left to afterViews.
        if (getView() != null) {
            showPlayers();
        }
    }

    @Override
    public int getViewId() {
        return R.layout.fragment_team_data_list;
    }

    @Override
    protected void afterViews() {
        showPlayers();
    }

    @Override
    protected void loadData() {
    }

    private void showPlayers() {
        LinearLayout llPlayers = view.findViewById(R.id.ll_players);
        // Rows from an earlier call are removed so repeated setData calls do not stack rows.
        llPlayers.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (MatchBasketballData.PlayerRecord player : players) {
            // Inflated with the container for its layout params but not attached; addView below
            // attaches it.
            View item = inflater.inflate(R.layout.item_team_player_record, llPlayers, false);
            GlideUtil.loadCircleImage(player.getLogo(), (ImageView) item.findViewById(R.id.iv_logo));
            ((TextView) item.findViewById(R.id.tv_name)).setText(player.getName());
            ((TextView) item.findViewById(R.id.tv_points)).setText(String.valueOf(player.getPoints()));
            ((TextView) item.findViewById(R.id.tv_rebounds)).setText(String.valueOf(player.getRebounds()));
            ((TextView) item.findViewById(R.id.tv_assists)).setText(String.valueOf(player.getAssists()));
            item.setOnClickListener(v -> {
                // A row without a player id stays clickable but opens nothing; sport_id "2" goes
                // with every player.
                if (CommonUtils.StringNotNull(player.getPlayer_id())) {
                    startClass(R.string.PlayerDetailActivity, IntentUtils.getHashObj("player_id", player.getPlayer_id(), "sport_id", "2"));
                }
            });
            llPlayers.addView(item);
        }
    }
}
