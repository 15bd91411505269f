/*
 * Rebuilds a horizontal row of small rounded boxes from a match's game score list, in list order;
 * both setData variants pass the gaming object to one shared builder, and boxes are created fresh
 * on each bind.
 */
package live.renren.top.kit.widgets;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import live.renren.top.R;
import live.renren.top.kit.bean.EventMatchData;
import live.renren.top.kit.bean.MatchData;
import live.renren.top.kit.bean.MatchGameData;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * Scores of the single games of a live e-sports match, one box per game ("home:away").
 */
public class MatchESportsView extends LinearLayout {

    public MatchESportsView(Context context) {
        this(context, null);
    }

    public MatchESportsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setData(EventMatchData item) {
        show(item.getGaming());
    }

    public void setData2(MatchData item) {
        show(item.getGaming());
    }

    private void show(MatchGameData gaming) {
        // Clears earlier boxes first, so binding a new item never stacks scores from the last one.
        removeAllViews();
        List<MatchGameData.GameScoreBean> scores = gaming == null ? null : gaming.getGame_score();
        // No gaming data or no score list leaves the row empty.
        if (scores == null) {
            return;
        }
        for (MatchGameData.GameScoreBean score : scores) {
            TextView box = new TextView(getContext());
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            box.setTextColor(UIUtils.getColor(R.color.color_txt_2));
            box.setGravity(Gravity.CENTER);
            int pad = UIUtils.dip2px(4);
            box.setPadding(pad, 0, pad, 0);
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(UIUtils.dip2px(3));
            bg.setColor(UIUtils.getColor(R.color.color_page_bg));
            box.setBackground(bg);
            // Each game shows its home and away scores joined by a colon, for example 2:1.
            box.setText(score.getHome_score() + ":" + score.getAway_score());
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Every box, the last included, gets a 4dp gap on its right.
            lp.rightMargin = UIUtils.dip2px(4);
            addView(box, lp);
        }
    }
}
