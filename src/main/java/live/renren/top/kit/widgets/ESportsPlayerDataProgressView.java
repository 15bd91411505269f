/*
 * Draws one compared player statistic as a line of three equal-width texts over a thin two-part
 * bar. The constructor builds the views once. setData fills the texts, picks the row background
 * from the index, and sets the weights of the two bar parts from the home and away values. Each
 * part's share of the width therefore equals its value's share of the sum. Negative values count
 * as zero, and an all-zero pair splits the bar evenly.
 */
package live.renren.top.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import live.renren.top.R;
import live.renren.top.kit.bean.ESportsPlayerProgressData;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * One compared statistic of two players: the home value, the title and the away value on a
 * line, and under it a bar split in proportion to the two values (home from the left in the
 * highlight colour, away in blue). Rows alternate their background by index.
 */
public class ESportsPlayerDataProgressView extends LinearLayout {

    private final TextView homeText;
    private final TextView title;
    private final TextView awayText;
    private final View homeBar;
    private final View awayBar;

    public ESportsPlayerDataProgressView(Context context) {
        this(context, null);
    }

    public ESportsPlayerDataProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = UIUtils.dip2px(10);
        setPadding(pad, pad, pad, pad);
        LinearLayout line = new LinearLayout(context);
        homeText = text(context, Gravity.START);
        title = text(context, Gravity.CENTER);
        title.setTextColor(UIUtils.getColor(R.color.color_txt_3));
        awayText = text(context, Gravity.END);
        // Width 0 with weight 1 gives each of the three texts a third of the line, so the title
        // stays centred however long the side texts are.
        line.addView(homeText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        line.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        line.addView(awayText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(line);
        LinearLayout bar = new LinearLayout(context);
        homeBar = new View(context);
        homeBar.setBackgroundColor(UIUtils.getColor(R.color.colorPrimary));
        awayBar = new View(context);
        awayBar.setBackgroundColor(UIUtils.getColor(R.color.blue_4ef));
        // Equal weights give an even split until setData sets the real ones.
        bar.addView(homeBar, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        bar.addView(awayBar, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        LayoutParams barLp = new LayoutParams(LayoutParams.MATCH_PARENT, UIUtils.dip2px(4));
        barLp.topMargin = UIUtils.dip2px(6);
        addView(bar, barLp);
    }

    private TextView text(Context context, int gravity) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(UIUtils.getColor(R.color.color_txt_1));
        textView.setGravity(gravity);
        return textView;
    }

    public void setData(ESportsPlayerProgressData data, int index) {
        // Even indexes get color_fff and odd ones color_page_bg, e.g. rows 0 and 2 share one
        // background and rows 1 and 3 the other.
        setBackgroundColor(UIUtils.getColor(index % 2 == 0 ? R.color.color_fff : R.color.color_page_bg));
        homeText.setText(data.getHomeText());
        title.setText(data.getTitle());
        awayText.setText(data.getAwayText());
        // Clamped to 0 so no bar part gets a negative weight.
        float home = Math.max(0f, data.getHomeValue());
        float away = Math.max(0f, data.getAwayValue());
        // With both values 0 both weights become 1, so the bar splits in half instead of showing
        // no parts; otherwise e.g. home 3 and away 1 give weights 3 and 1, and home fills three
        // quarters of the bar.
        if (home + away == 0f) {
            home = 1f;
            away = 1f;
        }
        ((LayoutParams) homeBar.getLayoutParams()).weight = home;
        ((LayoutParams) awayBar.getLayoutParams()).weight = away;
        // Editing the weight inside the existing LayoutParams does not relayout by itself;
        // requesting layout on homeBar passes up to the shared bar parent, which measures both
        // parts again.
        homeBar.requestLayout();
    }
}
