/*
 * Shows one row of a league table for a group: team name, games played, wins, draws, losses, goals
 * for and against, points, and position. The constructor stores the context, row view and adapter,
 * then has ButterKnife bind the views. onBind casts the data to AnalyseDataGroupMatch, sets the
 * row's background from the data and writes each column as text.
 */
package live.renren.top.app.live.ViewHolder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import live.renren.top.R;
import live.renren.top.app.commonData.CommData;
import live.renren.top.kit.bean.AnalyseDataGroupMatch;

public class AnalyseRankingItemViewHolder extends CommLiveMatchDataViewHolder {
    @BindView(R.id.contentView)
    LinearLayout contentView;
    @BindView(R.id.itemName_TV)
    TextView itemName_TV;
    @BindView(R.id.num_TV)
    TextView num_TV;
    @BindView(R.id.win_TV)
    TextView win_TV;
    @BindView(R.id.tie_TV)
    TextView tie_TV;
    @BindView(R.id.loss_TV)
    TextView loss_TV;
    @BindView(R.id.goal_loss_TV)
    TextView goal_loss_TV;
    @BindView(R.id.point_TV)
    TextView point_TV;
    @BindView(R.id.ranking_TV)
    TextView ranking_TV;

    Context context;
    public View itemView;

    public AnalyseRankingItemViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView, int style) {
        super(context, adapter, itemView, style);
        this.context = context;
        this.itemView = itemView;
        // adapter is not declared in this class, so this assigns the inherited field.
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
        // Any data type other than AnalyseDataGroupMatch fails this cast.
        AnalyseDataGroupMatch data = (AnalyseDataGroupMatch) dataInfo;
        contentView.setBackgroundColor(data.getBackgroundColor());
        itemName_TV.setText(data.getName_zh());
        // Games played is not read from the data but summed: 5 wins, 2 draws and 3 losses give 10.
        int num = data.getWin() + data.getDraw() + data.getLoss();
        num_TV.setText("" + num);
        win_TV.setText("" + data.getWin());
        tie_TV.setText("" + data.getDraw());
        loss_TV.setText("" + data.getLoss());
        // Goals scored and conceded share one column as "for/against", e.g. "18/9".
        goal_loss_TV.setText(data.getGoals() + "/" + data.getGoals_against());
        point_TV.setText("" + data.getPoints());
        ranking_TV.setText("" + data.getPosition());
    }
}
