package live.renren.top.app.live.ViewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import live.renren.top.R;
import live.renren.top.app.commonData.CommData;
import live.renren.top.app.commonData.CommDataViewHolder;
import live.renren.top.kit.bean.ExponentTitleData;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * Column titles of an odds list: the opening odds and the odds at the chosen time (the picker
 * behind filter_LL switches between live and pre-match), each as three columns named after the
 * odds type of the tab (index 0 handicap, 1 win/draw/lose, 2 totals, 3 corners). The header of
 * the statistics block (filterIndex -1) titles the first column and has no picker.
 */
public class ExponentTitleViewHolder extends CommDataViewHolder {

    TextView company_TV;
    TextView filter_TV;
    View filter_IM;
    TextView[] column_TVs;

    public ExponentTitleViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView) {
        super(context, adapter, itemView);
        company_TV = itemView.findViewById(R.id.company_TV);
        filter_TV = itemView.findViewById(R.id.filter_TV);
        filter_IM = itemView.findViewById(R.id.filter_IM);
        column_TVs = new TextView[]{itemView.findViewById(R.id.first1_TV), itemView.findViewById(R.id.first2_TV),
                itemView.findViewById(R.id.first3_TV), itemView.findViewById(R.id.time1_TV),
                itemView.findViewById(R.id.time2_TV), itemView.findViewById(R.id.time3_TV)};
    }

    @Override
    protected void onBind(CommData commData) {
        ExponentTitleData data = (ExponentTitleData) commData;
        String[] names = getColumnNames(data.index, data.sportId);
        for (int i = 0; i < column_TVs.length; i++) {
            column_TVs[i].setText(names[i % 3]);
        }
        boolean statistics = data.filterIndex < 0;
        company_TV.setText(statistics ? "统计" : "公司");
        filter_IM.setVisibility(statistics ? View.GONE : View.VISIBLE);
        // The page's picker: 0 live odds, 1 pre-match odds.
        filter_TV.setText(UIUtils.getString(data.filterIndex == 1 ? R.string.before_match : R.string.immediately));
    }

    /**
     * The three columns of one odds set for the tab.
     */
    static String[] getColumnNames(int index, String sportId) {
        switch (index) {
            case 0:
                return new String[]{UIUtils.getString(R.string.home_tag), "盘口", UIUtils.getString(R.string.away_tag)};
            case 1:
                if ("1".equals(sportId)) {
                    return new String[]{UIUtils.getString(R.string.home_tag), UIUtils.getString(R.string.draw_1), UIUtils.getString(R.string.away_tag)};
                }
                return new String[]{UIUtils.getString(R.string.home_tag), "", UIUtils.getString(R.string.away_tag)};
            default:
                return new String[]{UIUtils.getString(R.string.big), "盘口", UIUtils.getString(R.string.small)};
        }
    }
}
