package live.renren.top.kit.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import live.renren.top.R;
import live.renren.top.kit.bean.ESportsAnalyseHistoryData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.wildfire.chat.kit.widget.shadowLayout.ShadowLayout;

/**
 * E-sports analysis card comparing two teams (type 0 head-to-head history, type 1 recent
 * form): logos, names and wins/losses, up to three filter buttons, the win-rate bar with the
 * kill over/under counts, and rings for how often games ran long or short.
 */
public class ES_AnalyseBattleDataView extends LinearLayout {

    TextView title_TV;
    TextView dataType_TV;
    ImageView team1_IM;
    ImageView team2_IM;
    TextView name1_TV;
    TextView name2_TV;
    TextView WL_1_TV;
    TextView WL_2_TV;
    LinearLayout recordsList_LL;
    ShadowLayout filter_SL;
    View killAnalyse_1_View;
    TextView data_a1_TV;
    TextView data_a2_TV;
    ProgressBar progressBar_1;
    View killAnalyse_2_View;
    SimpleRoundProgress progressView1;
    SimpleRoundProgress progressView2;
    TextView team1_TV;
    TextView team2_TV;
    TextView data_b1_TV;
    TextView data_b2_TV;

    private final OnClickListener[] filterListeners = new OnClickListener[3];

    public ES_AnalyseBattleDataView(Context context) {
        this(context, null);
    }

    public ES_AnalyseBattleDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ES_AnalyseBattleDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        int pad = UIUtils.dip2px(12);
        setPadding(pad, pad, pad, pad);
        build(context);
        ButterKnife.bind(this);
    }

    private void build(Context context) {
        LinearLayout head = row(context);
        head.addView(text(context, R.id.title_TV, 15, R.color.color_txt_1), weight());
        head.addView(text(context, R.id.dataType_TV, 12, R.color.color_txt_3));
        addView(head);

        ShadowLayout filter = new ShadowLayout(context);
        filter.setId(R.id.filter_SL);
        LinearLayout records = row(context);
        records.setId(R.id.recordsList_LL);
        filter.addView(records);
        addView(filter);

        LinearLayout teams = row(context);
        teams.addView(image(context, R.id.team1_IM));
        LinearLayout side1 = column(context, Gravity.START);
        side1.addView(text(context, R.id.name1_TV, 13, R.color.color_txt_1));
        side1.addView(text(context, R.id.WL_1_TV, 12, R.color.color_txt_3));
        teams.addView(side1, weight());
        LinearLayout side2 = column(context, Gravity.END);
        side2.addView(text(context, R.id.name2_TV, 13, R.color.color_txt_1));
        side2.addView(text(context, R.id.WL_2_TV, 12, R.color.color_txt_3));
        teams.addView(side2, weight());
        teams.addView(image(context, R.id.team2_IM));
        addView(teams);

        LinearLayout kills = column(context, Gravity.CENTER_HORIZONTAL);
        kills.setId(R.id.killAnalyse_1_View);
        LinearLayout killTexts = row(context);
        killTexts.addView(text(context, R.id.data_a1_TV, 12, R.color.color_txt_2), weight());
        TextView a2 = text(context, R.id.data_a2_TV, 12, R.color.color_txt_2);
        a2.setGravity(Gravity.END);
        killTexts.addView(a2, weight());
        kills.addView(killTexts, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setId(R.id.progressBar_1);
        bar.setMax(100);
        kills.addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, UIUtils.dip2px(6)));
        addView(kills, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout times = row(context);
        times.setId(R.id.killAnalyse_2_View);
        times.addView(ring(context, R.id.progressView1));
        LinearLayout t1 = column(context, Gravity.START);
        t1.addView(text(context, R.id.team1_TV, 12, R.color.color_txt_1));
        t1.addView(text(context, R.id.data_b1_TV, 12, R.color.color_txt_3));
        times.addView(t1, weight());
        LinearLayout t2 = column(context, Gravity.END);
        t2.addView(text(context, R.id.team2_TV, 12, R.color.color_txt_1));
        t2.addView(text(context, R.id.data_b2_TV, 12, R.color.color_txt_3));
        times.addView(t2, weight());
        times.addView(ring(context, R.id.progressView2));
        addView(times);
    }

    private LinearLayout row(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(0, UIUtils.dip2px(6), 0, UIUtils.dip2px(6));
        return row;
    }

    private LinearLayout column(Context context, int gravity) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(VERTICAL);
        column.setGravity(gravity);
        int pad = UIUtils.dip2px(8);
        column.setPadding(pad, 0, pad, 0);
        return column;
    }

    private LayoutParams weight() {
        return new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
    }

    private TextView text(Context context, int id, int sp, int colorRes) {
        TextView textView = new TextView(context);
        textView.setId(id);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setTextColor(UIUtils.getColor(colorRes));
        return textView;
    }

    private ImageView image(Context context, int id) {
        ImageView imageView = new ImageView(context);
        imageView.setId(id);
        int size = UIUtils.dip2px(36);
        imageView.setLayoutParams(new LayoutParams(size, size));
        return imageView;
    }

    private SimpleRoundProgress ring(Context context, int id) {
        SimpleRoundProgress ring = new SimpleRoundProgress(context);
        ring.setId(id);
        int size = UIUtils.dip2px(32);
        ring.setLayoutParams(new LayoutParams(size, size));
        return ring;
    }

    /**
     * Listeners of the up to three filter buttons, in order; a null one has no button.
     */
    public void setOnFilterButtonClickListener(OnClickListener filter1, OnClickListener filter2, OnClickListener filter3) {
        filterListeners[0] = filter1;
        filterListeners[1] = filter2;
        filterListeners[2] = filter3;
    }

    /**
     * @param type         0 head-to-head history, 1 recent form
     * @param filterString the text of each filter button
     */
    public void setData(ESportsAnalyseHistoryData data, int type, String[] filterString) {
        title_TV.setText(UIUtils.getString(type == 0 ? R.string.confrontation_history : R.string.nearly_matches_result));
        dataType_TV.setText(UIUtils.getString(R.string.win_rate_01));

        recordsList_LL.removeAllViews();
        for (int i = 0; i < filterListeners.length && i < filterString.length; i++) {
            if (filterListeners[i] == null || TextUtils.isEmpty(filterString[i])) {
                continue;
            }
            TextView button = text(getContext(), View.NO_ID, 12, R.color.color_txt_highlight);
            int pad = UIUtils.dip2px(10);
            button.setPadding(pad, UIUtils.dip2px(4), pad, UIUtils.dip2px(4));
            button.setText(filterString[i] + " \u25BE");
            button.setOnClickListener(filterListeners[i]);
            recordsList_LL.addView(button);
        }
        filter_SL.setVisibility(recordsList_LL.getChildCount() > 0 ? VISIBLE : GONE);

        ESportsAnalyseHistoryData.TeamData home = data.home;
        ESportsAnalyseHistoryData.TeamData away = data.away;
        bindTeam(home, team1_IM, name1_TV, WL_1_TV, team1_TV);
        bindTeam(away, team2_IM, name2_TV, WL_2_TV, team2_TV);

        String big = UIUtils.getString(R.string.big);
        String small = UIUtils.getString(R.string.small);
        data_a1_TV.setText(home == null ? "" : big + home.kill_big + " / " + small + home.kill_small);
        data_a2_TV.setText(away == null ? "" : big + away.kill_big + " / " + small + away.kill_small);
        int homeWins = home == null ? 0 : home.win;
        int awayWins = away == null ? 0 : away.win;
        progressBar_1.setProgress(homeWins + awayWins > 0 ? homeWins * 100 / (homeWins + awayWins) : 50);

        data_b1_TV.setText(home == null ? "" : big + home.time_big + " / " + small + home.time_small);
        data_b2_TV.setText(away == null ? "" : big + away.time_big + " / " + small + away.time_small);
        setRing(progressView1, home);
        setRing(progressView2, away);
    }

    private void bindTeam(ESportsAnalyseHistoryData.TeamData team, ImageView logo, TextView name, TextView wl, TextView shortName) {
        if (team == null) {
            name.setText("");
            wl.setText("");
            shortName.setText("");
            logo.setImageResource(R.drawable.ic_data_team_portrait);
            return;
        }
        GlideUtil.loadImage(team.logo, logo, R.drawable.ic_data_team_portrait);
        name.setText(team.name_zh);
        shortName.setText(team.name_zh);
        wl.setText(team.win + UIUtils.getString(R.string.win) + " " + team.lose + UIUtils.getString(R.string.lose)
                + (TextUtils.isEmpty(team.win_rate) ? "" : "  " + team.win_rate));
    }

    /**
     * The ring's blue part is the share of games that ran long.
     */
    private void setRing(SimpleRoundProgress ring, ESportsAnalyseHistoryData.TeamData team) {
        int total = team == null ? 0 : team.time_big + team.time_small;
        ring.setMax(total > 0 ? total : 2);
        ring.setProgress(total > 0 ? team.time_big : 1);
    }
}
