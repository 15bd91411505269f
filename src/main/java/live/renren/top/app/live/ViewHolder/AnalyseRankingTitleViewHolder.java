/*
 * Shows the heading of a ranking section: team logo, team name and event name. The constructor
 * keeps the context, row view and adapter, then binds the views with ButterKnife. onBind casts the
 * data to AnalyseRankingTitleData and fills the three views.
 */
package live.renren.top.app.live.ViewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import live.renren.top.R;
import live.renren.top.app.commonData.CommData;
import live.renren.top.kit.bean.AnalyseRankingTitleData;
import live.renren.top.kit.utils.glide.GlideUtil;

public class AnalyseRankingTitleViewHolder extends CommLiveMatchDataViewHolder {
    @BindView(R.id.teamName_TV)
    TextView teamName_TV;
    @BindView(R.id.team_IM)
    ImageView team_IM;
    @BindView(R.id.event_TV)
    TextView event_TV;

    Context context;
    public View itemView;

    public AnalyseRankingTitleViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView, int style) {
        super(context, adapter, itemView, style);
        this.context = context;
        this.itemView = itemView;
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public View getItemView() {
        return itemView;
    }

    @Override
    public void onBind(CommData dataInfo, int position) {
        super.onBind(dataInfo, position);
        // Data of any other type fails this cast with ClassCastException.
        AnalyseRankingTitleData data = (AnalyseRankingTitleData) dataInfo;
        // The logo is loaded through GlideUtil into team_IM, with the default team portrait
        // drawable passed along with the address.
        GlideUtil.loadImage(data.getTeamLogo(), team_IM, R.drawable.ic_data_team_portrait);
        teamName_TV.setText(data.getTeamName());
        event_TV.setText(data.getEventName());
    }
}
