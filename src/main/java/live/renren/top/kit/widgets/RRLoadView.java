package live.renren.top.kit.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import live.renren.top.R;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * Small loading indicator with a line of text under it. setOnlyText shows just the text, with
 * an optional tap action (e.g. retry).
 */
public class RRLoadView extends LinearLayout {

    private final ProgressBar progressBar;
    private final TextView textView;

    public RRLoadView(Context context) {
        this(context, null);
    }

    public RRLoadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RRLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        int size = UIUtils.dip2px(28);
        addView(progressBar, new LayoutParams(size, size));
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(UIUtils.getColor(R.color.color_txt_3));
        textView.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = UIUtils.dip2px(8);
        addView(textView, lp);
    }

    /**
     * Loading, with the text under the indicator (none when empty).
     */
    public void setLoadText(String text) {
        progressBar.setVisibility(VISIBLE);
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        setOnClickListener(null);
        setClickable(false);
    }

    /**
     * Only the text, no indicator.
     */
    public void setOnlyText(String text) {
        setOnlyText(text, null);
    }

    /**
     * Only the text; a tap runs the listener.
     */
    public void setOnlyText(String text, OnClickListener listener) {
        progressBar.setVisibility(GONE);
        textView.setText(text);
        textView.setVisibility(VISIBLE);
        setOnClickListener(listener);
        setClickable(listener != null);
    }
}
