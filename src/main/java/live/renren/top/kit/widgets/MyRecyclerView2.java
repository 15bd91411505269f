/*
 * Same constructors as RecyclerView plus closeDefaultAnimator. That method mutes only the animator
 * set when it is called; setting another animator afterwards brings its animations back.
 */
package live.renren.top.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

/**
 * RecyclerView of the home schedule row whose item animations can be switched off
 * items don't flash.
 */
public class MyRecyclerView2 extends RecyclerView {

    public MyRecyclerView2(Context context) {
        super(context);
    }

    public MyRecyclerView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView2(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void closeDefaultAnimator() {
        ItemAnimator animator = getItemAnimator();
        // Returns at once when the view has no item animator.
        if (animator == null) {
            return;
        }
        // All four durations go to zero, so item updates take effect without any visible motion.
        animator.setAddDuration(0);
        animator.setChangeDuration(0);
        animator.setMoveDuration(0);
        animator.setRemoveDuration(0);
        // Turning change animations off stops a changed item from fading between its old and new
        // views. Other animator types only get the zero durations.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }
}
