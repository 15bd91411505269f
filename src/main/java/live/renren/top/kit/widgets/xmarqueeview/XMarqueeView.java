/*
 * Rebuilds its children from the adapter whenever the adapter reports new data, then lets
 * ViewFlipper cycle through them. The flipping flag keeps what the caller asked for apart from
 * whether the flipper is actually running: refresh stops the flipper without clearing the flag and
 * restarts it once there are two or more items. A text colour set with setColor reaches every
 * TextView found in each item, both now and on later rebuilds.
 */
package live.renren.top.kit.widgets.xmarqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

/**
 * Vertical marquee: shows the adapter's items one at a time, each sliding up in turn, every
 * three seconds while flipping. Flipping asked for while there are fewer than two items starts
 * once the data brings more.
 */
public class XMarqueeView extends ViewFlipper {

    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    private XMarqueeViewAdapter<?> adapter;
    private Integer textColor;
    /** Whether flipping was asked for (startFlipping) and not stopped since. */
    private boolean flipping;

    public XMarqueeView(Context context) {
        this(context, null);
    }

    public XMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        // The new item slides up from one of its own heights below into place, while the old one
        // leaves upward by its own height.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(ANIM_DURATION);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1f);
        out.setDuration(ANIM_DURATION);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setAdapter(XMarqueeViewAdapter<?> adapter) {
        this.adapter = adapter;
        // From here on, each setData on the adapter rebuilds the items.
        adapter.setOnDataChanged(this::refresh);
        refresh();
    }

    /**
     * Text colour of the items' TextViews.
     */
    public void setColor(int color) {
        textColor = color;
        for (int i = 0; i < getChildCount(); i++) {
            applyColor(getChildAt(i));
        }
    }

    private void applyColor(View view) {
        // Null means no colour was set, so the items keep their own colours.
        if (textColor == null) {
            return;
        }
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(textColor);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyColor(group.getChildAt(i));
            }
        }
    }

    private void refresh() {
        // Calls ViewFlipper's stop directly, so the flipping flag survives the rebuild.
        super.stopFlipping();
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getItemCount(); i++) {
            View item = adapter.onCreateView(this);
            adapter.onBindView(this, item, i);
            applyColor(item);
            addView(item);
        }
        // A single item is never flipped; with two or more, flipping resumes if it was asked for.
        if (flipping && getChildCount() > 1) {
            super.startFlipping();
        }
    }

    @Override
    public void startFlipping() {
        flipping = true;
        if (getChildCount() > 1) {
            super.startFlipping();
        }
    }

    @Override
    public void stopFlipping() {
        flipping = false;
        super.stopFlipping();
    }
}
