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
import live.renren.top.kit.bean.AnalyseHistory1ItemData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.DateUtils;

/**
 * Football match-history row: date and event, the two teams, the full-time score coloured from
 * the target team's side with the half-time score under it, the Asian handicap line and its
 * result, the over/under line and its result, and the corners.
 */
public class AnalyseItem1ViewHolder extends CommLiveMatchDataViewHolder {
    @BindView(R.id.item_LL)
    LinearLayout item_LL;
    @BindView(R.id.time_TV)
    TextView time_TV;
    @BindView(R.id.event_TV)
    TextView event_TV;
    @BindView(R.id.team1_TV)
    TextView team1_TV;
    @BindView(R.id.team2_TV)
    TextView team2_TV;
    @BindView(R.id.score1_TV)
    TextView score1_TV;
    @BindView(R.id.score2_TV)
    TextView score2_TV;
    @BindView(R.id.trend1_TV)
    TextView trend1_TV;
    @BindView(R.id.trend2_TV)
    TextView trend2_TV;
    @BindView(R.id.goal1_TV)
    TextView goal1_TV;
    @BindView(R.id.goal2_TV)
    TextView goal2_TV;
    @BindView(R.id.cornerKick_TV)
    TextView cornerKick_TV;

    public AnalyseItem1ViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView, int style) {
        super(context, adapter, itemView, style);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBind(CommData dataInfo, int position) {
        super.onBind(dataInfo, position);
        AnalyseHistory1ItemData data = (AnalyseHistory1ItemData) dataInfo;
        // Rows followed by another match row take their striped colour; the section's last row
        // gets the pressed-state drawable on white and the card's closing ground otherwise.
        if (position + 1 < adapter.getItemCount() && adapter.getItemViewType(position + 1) == 101) {
            item_LL.setBackgroundColor(data.getBackgroundColor());
        } else {
            if (data.getBackgroundColor() == UIUtils.getColor(R.color.color_fff))
                item_LL.setBackgroundResource(R.drawable.shape_common_bg_pressed);
            else item_LL.setBackgroundResource(R.drawable.shape_corner0_bg_3);
        }

        // match_time is in seconds.
        time_TV.setText("" + DateUtils.covertDateToString(data.getMatch_time() * 1000L, DateUtils.SHORT_DATE_FORMAT3));
        event_TV.setText("" + data.getAlias_name());
        team1_TV.setText("" + data.getHome_name());
        team2_TV.setText("" + data.getAway_name());

        boolean isHome = data.getTargetTeamId() == null || data.getTargetTeamId().equals(data.getHome_id());
        setScoreText(data.getHome_score(), data.getAway_score(), isHome);
        score2_TV.setText(data.getHome_half_score() + "-" + data.getAway_half_score());

        // Status codes: 0 push, 1 lose, 2 win; -1 hides the result.
        trend1_TV.setText(data.getAsian_plate() == null ? "-" : data.getAsian_plate());
        if (data.getAsian_status() == 0) trend2_TV.setText(UIUtils.getString(R.string.draw_0));
        else if (data.getAsian_status() == 1) trend2_TV.setText(UIUtils.getString(R.string.lose_0));
        else if (data.getAsian_status() == 2) trend2_TV.setText(UIUtils.getString(R.string.win_1));
        trend2_TV.setVisibility(data.getAsian_status() == -1 ? View.GONE : View.VISIBLE);
        setTextColor(data.getAsian_status(), trend1_TV, trend2_TV);

        // Same codes for over/under, 1 and 2 reading under and over.
        goal1_TV.setText(data.getSize_plate() == null ? "-" : data.getSize_plate());
        if (data.getSize_status() == 0) goal2_TV.setText(UIUtils.getString(R.string.draw_0));
        else if (data.getSize_status() == 1) goal2_TV.setText(UIUtils.getString(R.string.small));
        else if (data.getSize_status() == 2) goal2_TV.setText(UIUtils.getString(R.string.big));
        goal2_TV.setVisibility(data.getSize_status() == -1 ? View.GONE : View.VISIBLE);
        setTextColor(data.getSize_status(), goal1_TV, goal2_TV);

        cornerKick_TV.setText(data.getHome_corner_kick() + "-" + data.getAway_corner_kick());
    }

    /**
     * Home-away score, blue for a tie, red when the target team led, green when it trailed.
     */
    void setScoreText(int score1, int score2, boolean isHome) {
        if (score1 == score2) score1_TV.setTextColor(UIUtils.getColor(R.color.color_blue));
        else if ((score1 > score2 && isHome) || (score1 < score2 && !isHome))
            score1_TV.setTextColor(UIUtils.getColor(R.color.color_red));
        else score1_TV.setTextColor(UIUtils.getColor(R.color.color_green));
        score1_TV.setText(score1 + "-" + score2);
    }

    /**
     * Status 0 blue, 1 green, 2 red, anything else the default text colour.
     */
    void setTextColor(int status, TextView... tvs) {
        int color = UIUtils.getColor(R.color.color_txt_1);
        if (status == 0) color = UIUtils.getColor(R.color.color_blue);
        else if (status == 1) color = UIUtils.getColor(R.color.color_green);
        else if (status == 2) color = UIUtils.getColor(R.color.color_red);
        for (TextView tv : tvs) tv.setTextColor(color);
    }
}
