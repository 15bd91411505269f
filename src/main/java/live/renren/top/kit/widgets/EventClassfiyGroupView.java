/*
 * Keeps a horizontal row of pill-shaped text tabs with at most one of them checked. addItemViews
 * rebuilds the tabs and sets the checked index without telling the listener. checked(), used by
 * taps and callers alike, sets the index and restyles every tab through render. It then calls the
 * listener with the tab view and its position.
 */
package live.renren.top.kit.widgets;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import live.renren.top.R;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * Row of competition-type tabs of the match filter (one checked at a time). checked(position)
 * and a tap both check the tab and tell the listener.
 */
public class EventClassfiyGroupView extends LinearLayout {

    private OnCheckedChangeListener listener;
    /**
     * -1 means no tab is checked; render also leaves every tab unchecked for any index outside the
     * children.
     */
    private int checkedPosition = -1;

    public EventClassfiyGroupView(Context context) {
        this(context, null);
    }

    public EventClassfiyGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int pad = UIUtils.dip2px(12);
        setPadding(pad, pad / 2, pad, pad / 2);
    }

    public void addItemViews(String[] tabs, int checkedPosition) {
        removeAllViews();
        for (int i = 0; i < tabs.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(tabs[i]);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            int padH = UIUtils.dip2px(8);
            int padV = UIUtils.dip2px(5);
            tab.setPadding(padH, padV, padH, padV);
            // A final copy, so each click lambda captures its own index rather than the loop
            // variable.
            final int position = i;
            tab.setOnClickListener(v -> checked(position));
            // The tabs share the row's width (at 360dp five fit with their words whole).
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f);
            // An 8dp gap after every tab but the last, so the row ends flush with its padding.
            lp.rightMargin = i < tabs.length - 1 ? UIUtils.dip2px(8) : 0;
            addView(tab, lp);
        }
        // Set directly rather than through checked(), so rebuilding the tabs never fires the
        // listener.
        this.checkedPosition = checkedPosition;
        render();
    }

    /**
     * Checks the tab at position and tells the listener.
     */
    public void checked(int position) {
        checkedPosition = position;
        render();
        // The listener hears only positions naming an existing tab; an out-of-range position still
        // clears the highlight in render.
        if (listener != null && position >= 0 && position < getChildCount()) {
            listener.onCheckedChanged(getChildAt(position), position);
        }
    }

    private void render() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean checked = i == checkedPosition;
            // A new drawable per tab, so changing one tab's colour does not change the others.
            GradientDrawable bg = new GradientDrawable();
            // A 99dp radius is larger than half of the tab's height at these sizes, so the ends
            // are fully rounded.
            bg.setCornerRadius(UIUtils.dip2px(99));
            bg.setColor(UIUtils.getColor(checked ? R.color.colorPrimary : R.color.color_page_bg));
            tab.setBackground(bg);
            tab.setTextColor(UIUtils.getColor(checked ? R.color.color_fff : R.color.color_txt_2));
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(View view, int position);
    }
}
