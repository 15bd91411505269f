/*
 * Shows a match trend chart and picks which of two chart widgets to use from the item's sportId.
 * For "1", onBind initializes matchChartView_F and hides matchChartView_B. For "2", it initializes
 * B and hides F.
 */
package live.renren.top.app.live.ViewHolder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import live.renren.top.R;
import live.renren.top.app.commonData.CommData;
import live.renren.top.kit.bean.MatchTrendData;
import live.renren.top.kit.widgets.MatchChartView_B;
import live.renren.top.kit.widgets.MatchChartView_F;

public class MatchChartViewHolder extends CommLiveMatchDataViewHolder  {



    @BindView(R.id.matchChartView_F)
    MatchChartView_F matchChartView_F;
    @BindView(R.id.matchChartView_B)
    MatchChartView_B matchChartView_B;

    Context context;
    public View itemView;
    protected RecyclerView.Adapter adapter;




    /**
     * Fields are assigned and bound before any onBind call can read them.
     */
    public MatchChartViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView, int style) {
        super(context,adapter,itemView,style);
        this.context=context;
        this.itemView=itemView;
        this.adapter=adapter;
        ButterKnife.bind(this,itemView);

    }


    @Override
    public View getItemView() {
        return itemView;
    }

    @Override
    public void onBind(CommData commData, int position) {
        super.onBind(commData, position);
        // The item must be a MatchTrendData; any other CommData throws ClassCastException.
        MatchTrendData MatchTrendData=(live.renren.top.kit.bean.MatchTrendData)commData;
        // Neither branch sets the chart it uses to VISIBLE. If sportId is neither "1" nor "2",
        // neither view is initialized and neither view's visibility changes.
        if("1".equals(MatchTrendData.sportId)){
            matchChartView_F.init(MatchTrendData);
            matchChartView_B.setVisibility(View.GONE);
        }else if("2".equals(MatchTrendData.sportId)){
            matchChartView_B.init(MatchTrendData);
            matchChartView_F.setVisibility(View.GONE);
        }

    }



}
