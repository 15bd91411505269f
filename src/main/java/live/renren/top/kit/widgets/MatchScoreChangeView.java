package live.renren.top.kit.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import live.renren.top.R;
import live.renren.top.kit.bean.MatchScoreChangeData;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * Goal pop-ups of the schedule: each score change of a match of the page's sport shows as a
 * banner for a few seconds, newest at the bottom. Banners of hot matches are kept apart, so the
 * others can be cleared alone.
 */
public class MatchScoreChangeView extends LinearLayout {

    private static final long SHOW_TIME = 5000;

    private String sportId;

    public MatchScoreChangeView(Context context) {
        this(context, null);
    }

    public MatchScoreChangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Only score changes of this sport are shown.
     */
    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    /**
     * Shows a banner: the title (e.g. the teams) and the new score.
     */
    public void addScoreChange(MatchScoreChangeData data, String title, boolean hot) {
        if (sportId != null && !TextUtils.equals(sportId, data.getSport_id())) {
            return;
        }
        final TextView banner = new TextView(getContext());
        banner.setTag(hot);
        banner.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        banner.setTextColor(UIUtils.getColor(R.color.color_fff));
        banner.setGravity(Gravity.CENTER_VERTICAL);
        int pad = UIUtils.dip2px(10);
        banner.setPadding(pad, pad / 2, pad, pad / 2);
        banner.setBackgroundColor(UIUtils.getColor(hot ? R.color.colorPrimary : R.color.color_not_hot));
        banner.setText(title + "  " + data.getHome_score() + " - " + data.getAway_score());
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = UIUtils.dip2px(4);
        addView(banner, lp);
        postDelayed(() -> removeView(banner), SHOW_TIME);
    }

    public void clearAll() {
        removeAllViews();
    }

    /**
     * Removes the banners of matches that aren't hot.
     */
    public void clearNotHot() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (!Boolean.TRUE.equals(getChildAt(i).getTag())) {
                removeViewAt(i);
            }
        }
    }
}
