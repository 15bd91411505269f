package live.renren.top.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import live.renren.top.R;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * One team statistic compared: the home value, the name and the away value, over a bar split
 * in proportion (home in the highlight colour from the left, away in blue).
 */
public class TeamItemDataView extends LinearLayout {

    private final TextView homeText;
    private final TextView title;
    private final TextView awayText;
    private final View homeBar;
    private final View awayBar;

    public TeamItemDataView(Context context) {
        this(context, null);
    }

    public TeamItemDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = UIUtils.dip2px(8);
        setPadding(0, pad, 0, pad);
        LinearLayout line = new LinearLayout(context);
        homeText = text(context, Gravity.START, R.color.color_txt_1);
        title = text(context, Gravity.CENTER, R.color.color_txt_3);
        awayText = text(context, Gravity.END, R.color.color_txt_1);
        line.addView(homeText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        line.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        line.addView(awayText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(line);
        LinearLayout bar = new LinearLayout(context);
        homeBar = new View(context);
        homeBar.setBackgroundColor(UIUtils.getColor(R.color.colorPrimary));
        awayBar = new View(context);
        awayBar.setBackgroundColor(UIUtils.getColor(R.color.blue_4ef));
        bar.addView(homeBar, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        bar.addView(awayBar, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        LayoutParams barLp = new LayoutParams(LayoutParams.MATCH_PARENT, UIUtils.dip2px(4));
        barLp.topMargin = UIUtils.dip2px(4);
        addView(bar, barLp);
    }

    private TextView text(Context context, int gravity, int colorRes) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(UIUtils.getColor(colorRes));
        textView.setGravity(gravity);
        return textView;
    }

    public void setValue(String name, int home, int away) {
        title.setText(name);
        homeText.setText(String.valueOf(home));
        awayText.setText(String.valueOf(away));
        boolean none = home + away <= 0;
        ((LayoutParams) homeBar.getLayoutParams()).weight = none ? 1 : Math.max(0, home);
        ((LayoutParams) awayBar.getLayoutParams()).weight = none ? 1 : Math.max(0, away);
        homeBar.requestLayout();
    }
}
