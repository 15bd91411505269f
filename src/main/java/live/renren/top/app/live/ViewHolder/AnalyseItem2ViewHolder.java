/*
 * Renders one row of a past-match list: date, competition alias, team names, score, handicap line
 * with its result, and goal line with its result. The constructor keeps the context, row view and
 * adapter, then has ButterKnife fill the view fields. onBind casts the data to
 * AnalyseHistory2ItemData and picks a background by looking at the adapter's next row. It then
 * uses the data's selector to choose between a full-match layout and a half-time-only layout, and
 * fills the columns. setScoreText colours the score from the point of view of the team given by
 * getTargetTeamId(). setTextColor colours each status column by its status code.
 */
package live.renren.top.app.live.ViewHolder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import live.renren.top.R;
import live.renren.top.app.commonData.CommData;
import live.renren.top.kit.bean.AnalyseHistory2ItemData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.DateUtils;

public class AnalyseItem2ViewHolder extends CommLiveMatchDataViewHolder {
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

    @BindView(R.id.event_LL)
    LinearLayout event_LL;
    @BindView(R.id.score_RL)
    RelativeLayout score_RL;
    @BindView(R.id.trend_RL)
    RelativeLayout trend_RL;
    @BindView(R.id.goal_RL)
    RelativeLayout goal_RL;

    Context context;
    public View itemView;
    protected RecyclerView.Adapter adapter;

    public AnalyseItem2ViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView, int style) {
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
        // Callers must pass an AnalyseHistory2ItemData; any other CommData fails this cast with
        // ClassCastException.
        AnalyseHistory2ItemData data = (AnalyseHistory2ItemData) dataInfo;
        // the row before a view of type 102 keeps a flat background
        if (position + 1 < adapter.getItemCount() && adapter.getItemViewType(position + 1) == 102) {
            item_LL.setBackgroundColor(data.getBackgroundColor());
        } else {
            // The last row also lands here, since the bound check skips the view-type lookup when
            // there is no next row. Only the exact color_fff colour maps to the pressed-state
            // shape; any other colour gets shape_corner0_bg_3, and the data colour itself is not
            // drawn.
            if (data.getBackgroundColor() == UIUtils.getColor(R.color.color_fff))
                item_LL.setBackgroundResource(R.drawable.shape_common_bg_pressed);
            else item_LL.setBackgroundResource(R.drawable.shape_corner0_bg_3);
        }

        // Width 0 with a weight shares the row by weight. Selector 1 gives 65/60/60/60 and shows
        // the trend and goal columns. Selector 2 widens the columns to 85/85/80/85 and hides those
        // two. Any other selector keeps whatever params and visibility the recycled views already
        // had.
        if (data.getSelector() == 1) {
            event_LL.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 65));
            team1_TV.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 60));
            score_RL.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 60));
            team2_TV.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 60));
            trend_RL.setVisibility(View.VISIBLE);
            goal_RL.setVisibility(View.VISIBLE);
        } else if (data.getSelector() == 2) {
            event_LL.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 85));
            team1_TV.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 85));
            score_RL.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 80));
            team2_TV.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 85));
            trend_RL.setVisibility(View.GONE);
            goal_RL.setVisibility(View.GONE);
        }
        event_LL.requestLayout();
        team1_TV.requestLayout();
        score_RL.requestLayout();
        team2_TV.requestLayout();

        // match_time is in seconds and is turned into milliseconds. The L keeps the product long:
        // 1,600,000,000 × 1000 would overflow an int. The "" + here and below turns a null value
        // into the text "null" instead of throwing.
        time_TV.setText("" + DateUtils.covertDateToString(data.getMatch_time() * 1000L, DateUtils.SHORT_DATE_FORMAT3));
        event_TV.setText("" + data.getAlias_name());
        team1_TV.setText("" + data.getHome_name());
        team2_TV.setText("" + data.getAway_name());


        // Calls equals on the target team id, so a null getTargetTeamId() throws
        // NullPointerException.
        boolean isHome = data.getTargetTeamId().equals(data.getHome_id());

        // Selector 1 adds each side's over score to its score. For example, home 2+1 and away 1+0
        // show "3-1", with the half-time score in score2_TV. Selector 2 shows only the half-time
        // score and hides score2_TV.
        if (data.getSelector() == 1) {
            setScoreText(data.getHome_score() + data.getHome_over_score(), data.getAway_score() + data.getAway_over_score(), isHome);
            score2_TV.setVisibility(View.VISIBLE);
            score2_TV.setText(data.getHome_half_score() + "-" + data.getAway_half_score());
        } else if (data.getSelector() == 2) {
            setScoreText(data.getHome_half_score(), data.getAway_half_score(), isHome);
            score2_TV.setVisibility(View.GONE);
        }

        // Status 0, 1 and 2 set draw, lose and win text. -1 hides the result view but leaves the
        // line visible. Any other value keeps the previous text.
        trend1_TV.setText(data.getAsian_plate());
        if (data.getAsian_status() == 0) trend2_TV.setText(UIUtils.getString(R.string.draw_0));
        else if (data.getAsian_status() == 1) trend2_TV.setText(UIUtils.getString(R.string.lose_0));
        else if (data.getAsian_status() == 2) trend2_TV.setText(UIUtils.getString(R.string.win_1));
        if (data.getAsian_status() == -1) trend2_TV.setVisibility(View.GONE);
        else trend2_TV.setVisibility(View.VISIBLE);
        setTextColor(data.getAsian_status(), trend1_TV, trend2_TV);


        // Same scheme as the handicap column: 0, 1 and 2 give draw, small and big text, and -1
        // hides goal2_TV.
        goal1_TV.setText("" + data.getSize_plate());
        if (data.getSize_status() == 0) goal2_TV.setText(UIUtils.getString(R.string.draw_0));
        else if (data.getSize_status() == 1) goal2_TV.setText(UIUtils.getString(R.string.small));
        else if (data.getSize_status() == 2) goal2_TV.setText(UIUtils.getString(R.string.big));
        if (data.getSize_status() == -1) goal2_TV.setVisibility(View.GONE);
        else goal2_TV.setVisibility(View.VISIBLE);
        setTextColor(data.getSize_status(), goal1_TV, goal2_TV);


    }

    /**
     * The text is always home-away. The colour reflects the target team: blue for a draw, red when
     * the target side leads, green otherwise. For example, 1-3 with isHome false means the away
     * target team won, so the score is red.
     */
    void setScoreText(int score1, int score2, boolean isHome) {
        if (score1 == score2) score1_TV.setTextColor(UIUtils.getColor(R.color.color_blue));
        else if ((score1 > score2 && isHome) || (score1 < score2 && !isHome))
            score1_TV.setTextColor(UIUtils.getColor(R.color.color_red));
        else score1_TV.setTextColor(UIUtils.getColor(R.color.color_green));
        score1_TV.setText(score1 + "-" + score2);
    }

    /**
     * Status 0 gives blue, 1 green and 2 red. Any other value, including -1, falls back to
     * color_txt_1. The chosen colour goes to every view passed in.
     */
    void setTextColor(int status, TextView... tvs) {
        int color = UIUtils.getColor(R.color.color_txt_1);
        if (status == 0) color = UIUtils.getColor(R.color.color_blue);
        else if (status == 1) color = UIUtils.getColor(R.color.color_green);
        else if (status == 2) color = UIUtils.getColor(R.color.color_red);
        for (TextView tv : tvs) tv.setTextColor(color);
    }
}
