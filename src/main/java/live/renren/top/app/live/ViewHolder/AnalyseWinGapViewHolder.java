/*
 * Binds the winning-margin header. Team names and logos come from match_info, and the two check
 * boxes and the win/lose filter pair come from a three-entry selector array. The six column totals
 * come from pointList. Nothing here writes back to the data; the bind only reflects the selector
 * it is given.
 */
package live.renren.top.app.live.ViewHolder;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import live.renren.top.R;
import live.renren.top.app.commonData.CommData;
import live.renren.top.kit.bean.AnalyseMatchInfo;
import live.renren.top.kit.bean.AnalyseWinGapData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.glide.GlideUtil;

/**
 * Header of the winning-margin section (basketball) of the analysis page: the two teams (tapping one
 * opens it), the filters from data.getSelector() - {same home/away, -, 1 margins of wins / 2 of
 * losses} - whose taps the page handles, the column titles (each team at home, away, all) and the
 * column totals in data.getPointList().
 */
public class AnalyseWinGapViewHolder extends CommLiveMatchDataViewHolder {

    CheckBox checkBox1;
    View checkBox2_LL;
    CheckBox checkBox2;
    TextView fliter1_TV;
    TextView fliter2_TV;
    ImageView team1_IM;
    TextView team1_TV;
    ImageView team2_IM;
    TextView team2_TV;
    TextView name_TV;
    TextView[] total_TVs;

    public AnalyseWinGapViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView, int style) {
        super(context, adapter, itemView, style);
        checkBox1 = itemView.findViewById(R.id.checkBox1);
        checkBox2_LL = itemView.findViewById(R.id.checkBox2_LL);
        checkBox2 = itemView.findViewById(R.id.checkBox2);
        fliter1_TV = itemView.findViewById(R.id.fliter1_TV);
        fliter2_TV = itemView.findViewById(R.id.fliter2_TV);
        team1_IM = itemView.findViewById(R.id.team1_IM);
        team1_TV = itemView.findViewById(R.id.team1_TV);
        team2_IM = itemView.findViewById(R.id.team2_IM);
        team2_TV = itemView.findViewById(R.id.team2_TV);
        name_TV = itemView.findViewById(R.id.name_TV);
        total_TVs = new TextView[]{itemView.findViewById(R.id.total1_TV), itemView.findViewById(R.id.total2_TV),
                itemView.findViewById(R.id.total3_TV), itemView.findViewById(R.id.total4_TV),
                itemView.findViewById(R.id.total5_TV), itemView.findViewById(R.id.total6_TV)};
    }

    @Override
    public void onBind(CommData dataInfo, int position) {
        super.onBind(dataInfo, position);
        AnalyseWinGapData data = (AnalyseWinGapData) dataInfo;
        AnalyseMatchInfo matchInfo = data.getMatch_info();
        if (matchInfo != null) {
            team1_TV.setText(matchInfo.getHome_name());
            team2_TV.setText(matchInfo.getAway_name());
            GlideUtil.loadImage(matchInfo.getHome_logo(), team1_IM, R.drawable.ic_data_team_portrait);
            GlideUtil.loadImage(matchInfo.getAway_logo(), team2_IM, R.drawable.ic_data_team_portrait);
        }

        int[] selector = data.getSelector();
        // A null selector, or one with fewer than three entries, falls back to {0, 0, 1}: both
        // boxes unchecked and the win filter selected. Longer arrays are used as given, and
        // entries past index 2 are ignored.
        if (selector == null || selector.length < 3) {
            selector = new int[]{0, 0, 1};
        }
        // Only the value 1 checks a box; 0 or any other number leaves it unchecked.
        checkBox1.setChecked(selector[0] == 1);
        checkBox2_LL.setVisibility(false ? View.VISIBLE : View.GONE);
        checkBox2.setChecked(selector[1] == 1);
        fliter1_TV.setText(UIUtils.getString(R.string.win));
        fliter2_TV.setText(UIUtils.getString(R.string.lose));
        // Both filters are set from the same entry, so exactly one is highlighted: 2 selects
        // losses, and any other value, 0 and 1 included, selects wins.
        setTextViewSelect(fliter1_TV, selector[2] != 2);
        setTextViewSelect(fliter2_TV, selector[2] == 2);
        name_TV.setText(UIUtils.getString(R.string.win_gap2));

        // Column totals: home team at home, away, all; then the away team the same way.
        int[] totals = data.getPointList();
        for (int i = 0; i < total_TVs.length; i++) {
            // A null or short total list shows a dash in each missing column, unlike the item
            // rows, which show 0. Example: a list of four totals fills columns 1 to 4 and leaves
            // the last two as dashes.
            total_TVs[i].setText(totals != null && i < totals.length ? "" + totals[i] : "-");
        }
    }

    /**
     * Selected: white text on the primary shape; otherwise dark text on the grey shape.
     */
    void setTextViewSelect(TextView textView, boolean select) {
        // Both the text colour and the background are set in each branch, so a view switched
        // between states by rebinding never keeps the other state's look.
        if (select) {
            textView.setTextColor(UIUtils.getColor(R.color.color_fff));
            textView.setBackground(UIUtils.getDrawable(R.drawable.shape_corner5_primary));
        } else {
            textView.setTextColor(UIUtils.getColor(R.color.color_txt_1));
            textView.setBackground(UIUtils.getDrawable(R.drawable.shape_corner5_bg2));
        }
    }
}
