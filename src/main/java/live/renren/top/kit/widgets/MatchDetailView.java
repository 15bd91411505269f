package live.renren.top.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import live.renren.top.R;
import live.renren.top.kit.bean.MatchDetailData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.DateUtils;
import live.renren.top.kit.utils.MSUtils;
import live.renren.top.kit.utils.glide.GlideUtil;

/**
 * Header of the match detail page: the competition and kick-off time, both teams (logo and
 * name) and between them the score, or "VS" before the start, with the match state under it.
 * Taps on the header go to the listener given with the data.
 */
public class MatchDetailView extends LinearLayout {

    private final TextView eventText;
    private final ImageView homeLogo;
    private final TextView homeName;
    private final TextView scoreText;
    private final TextView statusText;
    private final ImageView awayLogo;
    private final TextView awayName;

    public MatchDetailView(Context context) {
        this(context, null);
    }

    public MatchDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = UIUtils.dip2px(12);
        setPadding(pad, pad, pad, pad);
        eventText = text(context, 12, R.color.color_txt_3);
        addView(eventText);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int size = UIUtils.dip2px(48);
        LinearLayout home = column(context);
        homeLogo = new ImageView(context);
        home.addView(homeLogo, new LayoutParams(size, size));
        homeName = text(context, 14, R.color.color_txt_1);
        home.addView(homeName);
        row.addView(home, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        LinearLayout middle = column(context);
        scoreText = text(context, 26, R.color.color_txt_1);
        middle.addView(scoreText);
        statusText = text(context, 12, R.color.color_txt_highlight);
        middle.addView(statusText);
        row.addView(middle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        LinearLayout away = column(context);
        awayLogo = new ImageView(context);
        away.addView(awayLogo, new LayoutParams(size, size));
        awayName = text(context, 14, R.color.color_txt_1);
        away.addView(awayName);
        row.addView(away, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        LayoutParams rowLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rowLp.topMargin = UIUtils.dip2px(8);
        addView(row, rowLp);
    }

    private LinearLayout column(Context context) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        return column;
    }

    private TextView text(Context context, int sp, int colorRes) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setTextColor(UIUtils.getColor(colorRes));
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * @param listener gets taps on the header; null for none
     */
    public void setData(MatchDetailData data, OnClickListener listener) {
        String time = data.getMatch_time() > 0 ? DateUtils.covertDateToSpanceStringNoSS(data.getMatch_time() * 1000L) : "";
        eventText.setText((data.getAlias_name() == null ? "" : data.getAlias_name()) + "  " + time);
        GlideUtil.loadImage(data.getHome_logo(), homeLogo, R.drawable.ic_data_team_portrait);
        GlideUtil.loadImage(data.getAway_logo(), awayLogo, R.drawable.ic_data_team_portrait);
        homeName.setText(data.getHome_name());
        awayName.setText(data.getAway_name());
        int status = data.getMatch_status();
        if (MSUtils.noStart(status)) {
            scoreText.setText(UIUtils.getString(R.string.vs));
            statusText.setText(UIUtils.getString(R.string.match_no_start));
        } else {
            scoreText.setText(data.getHome_score() + " - " + data.getAway_score());
            if (MSUtils.isEnd(status)) {
                statusText.setText(UIUtils.getString(R.string.match_finish));
            } else if (status == 4) {
                statusText.setText(UIUtils.getString(R.string.matchStatus_postpone_2));
            } else {
                statusText.setText(UIUtils.getString(R.string.live_on_the_air));
            }
        }
        setOnClickListener(listener);
        setClickable(listener != null);
    }
}
