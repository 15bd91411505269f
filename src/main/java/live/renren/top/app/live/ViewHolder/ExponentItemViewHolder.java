package live.renren.top.app.live.ViewHolder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import live.renren.top.R;
import live.renren.top.app.commonData.CommData;
import live.renren.top.app.commonData.CommDataViewHolder;
import live.renren.top.kit.bean.ExponentData;
import live.renren.top.kit.bean.ExponentItemData;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * One bookmaker (or one statistics line: highest, lowest, average) of an odds list: the opening
 * odds (home, line, away) and the odds at the chosen time, each of the latter red when it rose
 * above the opening value and green when it fell. A tap on a bookmaker (itemView) opens its odds
 * history.
 */
public class ExponentItemViewHolder extends CommDataViewHolder {

    View item;
    TextView company_TV;
    TextView[] first_TVs;
    TextView[] time_TVs;

    public ExponentItemViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView) {
        super(context, adapter, itemView);
        item = itemView.findViewById(R.id.itemView);
        company_TV = itemView.findViewById(R.id.company_TV);
        first_TVs = new TextView[]{itemView.findViewById(R.id.first1_TV), itemView.findViewById(R.id.first2_TV), itemView.findViewById(R.id.first3_TV)};
        time_TVs = new TextView[]{itemView.findViewById(R.id.time1_TV), itemView.findViewById(R.id.time2_TV), itemView.findViewById(R.id.time3_TV)};
    }

    @Override
    protected void onBind(CommData commData) {
        ExponentData data = (ExponentData) commData;
        if (data.getBackgroundColor() != 0) {
            item.setBackgroundColor(data.getBackgroundColor());
        } else {
            item.setBackgroundColor(UIUtils.getColor(R.color.transparent));
        }
        company_TV.setText(data.getCompany_name());
        String[] first = values(data.getFirst_data());
        String[] time = values(data.getTime_node_data());
        for (int i = 0; i < 3; i++) {
            first_TVs[i].setText(TextUtils.isEmpty(first[i]) ? "-" : first[i]);
            time_TVs[i].setText(TextUtils.isEmpty(time[i]) ? "-" : time[i]);
            time_TVs[i].setTextColor(getChangeColor(first[i], time[i]));
        }
    }

    static String[] values(ExponentItemData item) {
        if (item == null) {
            return new String[]{"", "", ""};
        }
        return new String[]{item.getHome_score(), item.getHandicap(), item.getAway_score()};
    }

    /**
     * Red for a value above the opening one, green below it, the plain colour otherwise or when
     * either is not a number.
     */
    static int getChangeColor(String first, String now) {
        try {
            float a = Float.parseFloat(first);
            float b = Float.parseFloat(now);
            if (b > a) return UIUtils.getColor(R.color.color_red);
            if (b < a) return UIUtils.getColor(R.color.color_green);
        } catch (Exception ignored) {
            // not a number
        }
        return UIUtils.getColor(R.color.color_txt_1);
    }
}
