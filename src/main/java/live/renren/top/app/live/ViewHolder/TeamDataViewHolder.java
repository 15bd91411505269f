/*
 * Binds a TechnologyData row into the football statistics block. The home and away names go into
 * two texts, and each of the three TeamItemDataView rows gets a resource label plus the home and
 * away counts for corners, yellow cards and red cards. The views are found once in the constructor
 * and reused on every bind.
 */
package live.renren.top.app.live.ViewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import live.renren.top.R;
import live.renren.top.app.commonData.CommData;
import live.renren.top.kit.bean.TechnologyData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.widgets.TeamItemDataView;

/**
 * Football technical statistics of the match page: the two team names, then corners, yellow cards
 * and red cards, each as home and away counts with a bar of their shares.
 */
public class TeamDataViewHolder extends CommLiveMatchDataViewHolder {

    TextView team1_TV;
    TextView team2_TV;
    TeamItemDataView cornerKick_item;
    TeamItemDataView yellowCard_item;
    TeamItemDataView redCard_item;

    public TeamDataViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView, int style) {
        super(context, adapter, itemView, style);
        team1_TV = itemView.findViewById(R.id.team1_TV);
        team2_TV = itemView.findViewById(R.id.team2_TV);
        cornerKick_item = itemView.findViewById(R.id.cornerKick_item);
        yellowCard_item = itemView.findViewById(R.id.yellowCard_item);
        redCard_item = itemView.findViewById(R.id.redCard_item);
    }

    @Override
    public void onBind(CommData dataInfo, int position) {
        // super.onBind runs before the cast, so a row that is not a TechnologyData throws only
        // after the base bind has run.
        super.onBind(dataInfo, position);
        TechnologyData data = (TechnologyData) dataInfo;
        team1_TV.setText(data.getHome_name());
        team2_TV.setText(data.getAway_name());
        // Each row is passed the home count first, then the away count, matching the order of
        // team1_TV and team2_TV above.
        cornerKick_item.setValue(UIUtils.getString(R.string.corner_kick), data.getHome_corner_kick(), data.getAway_corner_kick());
        yellowCard_item.setValue(UIUtils.getString(R.string.yellow_card), data.getHome_yellow_card(), data.getAway_yellow_card());
        redCard_item.setValue(UIUtils.getString(R.string.red_card), data.getHome_red_card(), data.getAway_red_card());
    }
}
