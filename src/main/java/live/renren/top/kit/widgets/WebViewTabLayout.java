/*
 * Builds a horizontal row of four equal-width text buttons, each forwarding its tap to one method
 * of the WebViewTabListener. The buttons are made once, in the constructor. The listener can be
 * set or replaced at any time, because each tap reads the field when it happens.
 */
package live.renren.top.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import live.renren.top.R;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * Tool bar under a web page: back, forward, home page and reload.
 */
public class WebViewTabLayout extends LinearLayout {

    /**
     * Read when a button is tapped, not when the buttons are made; while it is null, taps do
     * nothing.
     */
    private WebViewTabListener listener;

    public WebViewTabLayout(Context context) {
        this(context, null);
    }

    public WebViewTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(UIUtils.getColor(R.color.color_fff));
        // The order of these calls sets the left-to-right order of the buttons; each lambda reads
        // listener only when it runs.
        addButton("\u2039", () -> listener.back());
        addButton("\u203A", () -> listener.advance());
        addButton("\u2302", () -> listener.goHome());
        addButton("\u21BB", () -> listener.refresh());
    }

    private void addButton(String text, Runnable action) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        button.setTextColor(UIUtils.getColor(R.color.color_txt_1));
        button.setGravity(Gravity.CENTER);
        int pad = UIUtils.dip2px(8);
        button.setPadding(0, pad, 0, pad);
        // The null check here is what guards the lambdas, which call listener directly.
        button.setOnClickListener(v -> {
            if (listener != null) {
                action.run();
            }
        });
        // Width 0 with weight 1 gives each of the four buttons a quarter of the bar, whatever its
        // label.
        addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public void setListener(WebViewTabListener listener) {
        this.listener = listener;
    }

    public interface WebViewTabListener {
        void back();

        void advance();

        void goHome();

        void refresh();
    }
}
