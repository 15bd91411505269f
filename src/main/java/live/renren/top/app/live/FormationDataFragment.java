package live.renren.top.app.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import live.renren.top.R;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.bean.FormationData;
import live.renren.top.kit.bean.FormationLineup;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.glide.GlideUtil;

/**
 * One team's line-up of a match's formation ("index" 0 home, 1 away; "stype" the host's style):
 * a row per player with shirt number, name and position. A row opens the player's page.
 */
public class FormationDataFragment extends PageBaseFragment {

    /**
     * The host hands this page the basketball formation only.
     */
    private static final String SPORT_BASKETBALL = "2";

    private FormationData data;
    private int index;

    /**
     * The match's formation; shown now, or when the view is made.
     */
    public void setData(FormationData data) {
        this.data = data;
        if (getView() != null) {
            showLineup();
        }
    }

    @Override
    public int getViewId() {
        return R.layout.fragment_team_data_list;
    }

    @Override
    protected void afterViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            index = bundle.getInt("index");
        }
        // The shared list layout's title row is for basketball statistics.
        ((LinearLayout) view).getChildAt(0).setVisibility(View.GONE);
        showLineup();
    }

    @Override
    protected void loadData() {
    }

    private void showLineup() {
        LinearLayout llPlayers = view.findViewById(R.id.ll_players);
        llPlayers.removeAllViews();
        if (data == null) {
            return;
        }
        List<FormationLineup> lineup = index == 0 ? data.getHome_lineup() : data.getAway_lineup();
        if (lineup == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (FormationLineup player : lineup) {
            View item = inflater.inflate(R.layout.item_team_player_record, llPlayers, false);
            GlideUtil.loadCircleImage(player.getPlayer_logo(), (ImageView) item.findViewById(R.id.iv_logo));
            ((TextView) item.findViewById(R.id.tv_name)).setText(player.getPlayer_name());
            ((TextView) item.findViewById(R.id.tv_points)).setText(player.getShirt_number());
            ((TextView) item.findViewById(R.id.tv_rebounds)).setText(player.getPosition());
            item.findViewById(R.id.tv_assists).setVisibility(View.GONE);
            item.setOnClickListener(v -> {
                if (CommonUtils.StringNotNull(player.getPlayer_id())) {
                    startClass(R.string.PlayerDetailActivity, IntentUtils.getHashObj("player_id", player.getPlayer_id(), "sport_id", SPORT_BASKETBALL));
                }
            });
            llPlayers.addView(item);
        }
    }
}
