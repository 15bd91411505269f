package live.renren.top.app.live.ViewHolder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import live.renren.top.R;
import live.renren.top.app.commonData.CommData;
import live.renren.top.kit.bean.AnalyseMatchInfo;
import live.renren.top.kit.bean.AnalyseHistory2Data;
import live.renren.top.kit.bean.AnalyseHistory2ItemData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.glide.GlideUtil;

/**
 * Header of a basketball section of the analysis page (head-to-head history, or one team's recent
 * record). It shows the team of a record section (its logo opens the team), the section's filters
 * from data.getSelector() - {same home/away, same event, 1 full match / 2 half} - and a summary of
 * the listed matches from the target team's side. The page handles the taps on checkBox1_LL,
 * checkBox2_LL, fliter1_TV and fliter2_TV and asks for the section again.
 */
public class AnalyseHistory2ViewHolder extends CommLiveMatchDataViewHolder {

    View team_LL;
    ImageView teamLogo_click_IM;
    TextView teamName_TV;
    CheckBox checkBox1;
    CheckBox checkBox2;
    TextView fliter1_TV;
    TextView fliter2_TV;
    TextView summary_TV;
    TextView trendTitle_TV;
    TextView goalTitle_TV;

    public AnalyseHistory2ViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView, int style) {
        super(context, adapter, itemView, style);
        team_LL = itemView.findViewById(R.id.team_LL);
        teamLogo_click_IM = itemView.findViewById(R.id.teamLogo_click_IM);
        teamName_TV = itemView.findViewById(R.id.teamName_TV);
        checkBox1 = itemView.findViewById(R.id.checkBox1);
        checkBox2 = itemView.findViewById(R.id.checkBox2);
        fliter1_TV = itemView.findViewById(R.id.fliter1_TV);
        fliter2_TV = itemView.findViewById(R.id.fliter2_TV);
        summary_TV = itemView.findViewById(R.id.summary_TV);
        trendTitle_TV = itemView.findViewById(R.id.trendTitle_TV);
        goalTitle_TV = itemView.findViewById(R.id.goalTitle_TV);
    }

    @Override
    public void onBind(CommData dataInfo, int position) {
        super.onBind(dataInfo, position);
        AnalyseHistory2Data data = (AnalyseHistory2Data) dataInfo;
        AnalyseMatchInfo matchInfo = data.getMatch_info();

        // Only a team's record (type 1) names its team: home for teamType 1, away for 2.
        if (data.getType() == 1 && matchInfo != null) {
            team_LL.setVisibility(View.VISIBLE);
            boolean home = data.getTeamType() == 1;
            teamName_TV.setText(home ? matchInfo.getHome_name() : matchInfo.getAway_name());
            GlideUtil.loadImage(home ? matchInfo.getHome_logo() : matchInfo.getAway_logo(), teamLogo_click_IM, R.drawable.ic_data_team_portrait);
        } else {
            team_LL.setVisibility(View.GONE);
        }

        int[] selector = data.getSelector();
        if (selector == null || selector.length < 3) {
            selector = new int[]{0, 0, 1};
        }
        checkBox1.setChecked(selector[0] == 1);
        checkBox2.setChecked(selector[1] == 1);
        boolean half = selector[2] == 2;
        setTextViewSelect(fliter1_TV, !half);
        setTextViewSelect(fliter2_TV, half);
        bindColumnTitles(half);
        bindSummary(data.getList(), half);
    }

    /**
     * The rows drop the handicap and total columns for the half-time filter, so the titles do too.
     */
    void bindColumnTitles(boolean half) {
        trendTitle_TV.setVisibility(half ? View.GONE : View.VISIBLE);
        goalTitle_TV.setVisibility(half ? View.GONE : View.VISIBLE);
    }

    /**
     * "Last n: w W l L" for the target team, on the final score with overtime (half-time with
     * the half filter). Hidden when there is no match.
     */
    void bindSummary(List<AnalyseHistory2ItemData> list, boolean half) {
        if (list == null || list.isEmpty()) {
            summary_TV.setVisibility(View.GONE);
            return;
        }
        int win = 0;
        int draw = 0;
        int lose = 0;
        for (AnalyseHistory2ItemData item : list) {
            int home = half ? item.getHome_half_score() : item.getHome_score() + item.getHome_over_score();
            int away = half ? item.getAway_half_score() : item.getAway_score() + item.getAway_over_score();
            boolean isHome = TextUtils.isEmpty(item.getTargetTeamId()) || item.getTargetTeamId().equals(item.getHome_id());
            int own = isHome ? home : away;
            int other = isHome ? away : home;
            if (own > other) win++;
            else if (own == other) draw++;
            else lose++;
        }
        StringBuilder sb = new StringBuilder(UIUtils.getString(R.string.nearly_matches, list.size()));
        sb.append("  ").append(win).append(UIUtils.getString(R.string.win));
        if (draw > 0) {
            sb.append(" ").append(draw).append(UIUtils.getString(R.string.draw_1));
        }
        sb.append(" ").append(lose).append(UIUtils.getString(R.string.lose));
        summary_TV.setVisibility(View.VISIBLE);
        summary_TV.setText(sb.toString());
    }

    /**
     * Selected: white text on the primary shape; otherwise dark text on the grey shape.
     */
    void setTextViewSelect(TextView textView, boolean select) {
        if (select) {
            textView.setTextColor(UIUtils.getColor(R.color.color_fff));
            textView.setBackground(UIUtils.getDrawable(R.drawable.shape_corner5_primary));
        } else {
            textView.setTextColor(UIUtils.getColor(R.color.color_txt_1));
            textView.setBackground(UIUtils.getDrawable(R.drawable.shape_corner5_bg2));
        }
    }
}
