/*
 * Shows a minute mark that fades in and out while visible; setMyVisibility sets visibility and
 * starts or stops the blink to match.
 */
package live.renren.top.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The blinking minute mark (') after a live match's clock; it blinks while shown.
 */
public class MatchLiveTimeView extends AppCompatTextView {

    public MatchLiveTimeView(Context context) {
        this(context, null);
    }

    public MatchLiveTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Text from XML is kept; only an empty view gets the mark.
        if (getText() == null || getText().length() == 0) {
            setText("'");
        }
    }

    public void setMyVisibility(int visibility) {
        setVisibility(visibility);
        if (visibility == VISIBLE) {
            // Starts the blink only when none is attached, so repeated VISIBLE calls don't restart
            // it; each fade lasts 600ms and reverses forever.
            if (getAnimation() == null) {
                AlphaAnimation blink = new AlphaAnimation(1f, 0f);
                blink.setDuration(600);
                blink.setRepeatMode(Animation.REVERSE);
                blink.setRepeatCount(Animation.INFINITE);
                startAnimation(blink);
            }
        } else {
            clearAnimation();
        }
    }
}
