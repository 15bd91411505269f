/*
 * Builds a fixed row in code: home portrait, a home column of name over value, the statistic
 * title, an away column of name over value, and the away portrait. The two columns have zero width
 * and equal weight, so they split whatever the portraits, padding and title leave. Because both
 * sides get the same share, the title stays centred between them. setValue fills every part from
 * two player records and hides the whole row when neither record names a player.
 */
package live.renren.top.kit.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import live.renren.top.R;
import live.renren.top.kit.bean.MatchBasketballData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.glide.GlideUtil;

/**
 * One "best of the match" row: the home team's leader in a statistic (portrait, name, value),
 * the statistic's name in the middle, and the away team's leader.
 */
public class BestRecordPlayerItemView extends LinearLayout {

    private final ImageView homePortrait;
    private final TextView homeName;
    private final TextView homeValue;
    private final TextView title;
    private final TextView awayValue;
    private final TextView awayName;
    private final ImageView awayPortrait;

    public BestRecordPlayerItemView(Context context) {
        this(context, null);
    }

    public BestRecordPlayerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = UIUtils.dip2px(10);
        setPadding(pad, pad, pad, pad);
        // Portraits are 32dp squares at both ends of the row.
        int size = UIUtils.dip2px(32);
        homePortrait = new ImageView(context);
        addView(homePortrait, new LayoutParams(size, size));
        // Home texts hug the start of their column and away texts the end, so each side's texts
        // sit next to its own portrait.
        LinearLayout home = column(context, Gravity.START);
        homeName = text(context, 12, R.color.color_txt_1);
        homeValue = text(context, 15, R.color.color_txt_highlight);
        home.addView(homeName);
        home.addView(homeValue);
        addView(home, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        title = text(context, 12, R.color.color_txt_3);
        addView(title);
        LinearLayout away = column(context, Gravity.END);
        awayName = text(context, 12, R.color.color_txt_1);
        awayValue = text(context, 15, R.color.color_txt_highlight);
        away.addView(awayName);
        away.addView(awayValue);
        addView(away, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        awayPortrait = new ImageView(context);
        addView(awayPortrait, new LayoutParams(size, size));
    }

    private LinearLayout column(Context context, int gravity) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(VERTICAL);
        column.setGravity(gravity);
        int pad = UIUtils.dip2px(8);
        column.setPadding(pad, 0, pad, 0);
        return column;
    }

    /**
     * Shared style for every text in the row: a single line cut with an ellipsis at the end, so
     * long names never make the row taller.
     */
    private TextView text(Context context, int sp, int colorRes) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setTextColor(UIUtils.getColor(colorRes));
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }

    /**
     * Fills the row; false when neither team has a leader with a name (the row shows nothing).
     */
    public boolean setValue(String name, MatchBasketballData.PlayerRecord home, int homeNum,
                            MatchBasketballData.PlayerRecord away, int awayNum) {
        title.setText(name);
        // A leader counts only by name. An empty or null name shows "-" and a blank value,
        // whatever number is passed. Both records must be non-null, since their getters are called
        // directly.
        boolean hasHome = !TextUtils.isEmpty(home.getName());
        boolean hasAway = !TextUtils.isEmpty(away.getName());
        homeName.setText(hasHome ? home.getName() : "-");
        homeValue.setText(hasHome ? String.valueOf(homeNum) : "");
        awayName.setText(hasAway ? away.getName() : "-");
        awayValue.setText(hasAway ? String.valueOf(awayNum) : "");
        // Portraits load even for a side without a name, with the default player image as the
        // placeholder.
        GlideUtil.loadCircleImage(home.getLogo(), homePortrait, R.drawable.ic_common_default_player_header);
        GlideUtil.loadCircleImage(away.getLogo(), awayPortrait, R.drawable.ic_common_default_player_header);
        // Example: an empty home name and a set away name give "-" on the left and the away name
        // and number on the right; the row stays visible and true is returned. Two empty names
        // give GONE and false.
        boolean hasData = hasHome || hasAway;
        setVisibility(hasData ? VISIBLE : GONE);
        return hasData;
    }
}
