/*
 * Binds one data row of the half-time/full-time section. The six counts and each column's maximum
 * come ready on AnalyseGameItemFormatData, so this holder only compares them and sets the colour
 * and typeface.
 */
package live.renren.top.app.live.ViewHolder;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import live.renren.top.R;
import live.renren.top.app.commonData.CommData;
import live.renren.top.kit.bean.AnalyseGameItemFormatData;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * One row under a half-time/full-time header: the row's name and its six counts (each team at
 * home, away, all). The largest count of each column (when above 0) stands out in bold red.
 */
public class AnalyseGameItemViewHolder extends CommLiveMatchDataViewHolder {

    View contentView;
    TextView name_TV;
    TextView[] value_TVs;

    public AnalyseGameItemViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView, int style) {
        super(context, adapter, itemView, style);
        contentView = itemView.findViewById(R.id.contentView);
        name_TV = itemView.findViewById(R.id.name_TV);
        value_TVs = new TextView[]{itemView.findViewById(R.id.value1_TV), itemView.findViewById(R.id.value2_TV),
                itemView.findViewById(R.id.value3_TV), itemView.findViewById(R.id.value4_TV),
                itemView.findViewById(R.id.value5_TV), itemView.findViewById(R.id.value6_TV)};
    }

    @Override
    public void onBind(CommData dataInfo, int position) {
        super.onBind(dataInfo, position);
        AnalyseGameItemFormatData data = (AnalyseGameItemFormatData) dataInfo;
        // The row background comes from the data item, so the stripe order is set by whoever
        // builds the items.
        contentView.setBackgroundColor(data.getBackgroundColor());
        name_TV.setText(data.getName());
        int[] points = data.getPointList();
        int[] max = data.getMaxPointList();
        for (int i = 0; i < value_TVs.length; i++) {
            TextView tv = value_TVs[i];
            // A missing or short count array shows 0 for the absent columns.
            int value = points != null && i < points.length ? points[i] : 0;
            tv.setText("" + value);
            // A maximum of 0 never highlights, so an all-zero column stays plain; every cell equal
            // to the maximum is highlighted, e.g. two 3s under a maximum of 3 both turn red.
            boolean isMax = max != null && i < max.length && max[i] > 0 && value == max[i];
            // Colour and typeface are set on every bind, so a recycled row does not keep an
            // earlier highlight.
            tv.setTextColor(UIUtils.getColor(isMax ? R.color.color_red : R.color.color_txt_1));
            tv.setTypeface(isMax ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }
}
