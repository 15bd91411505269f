/*
 * Keeps the stock RecyclerView constructors and adds closeDefaultAnimator. It changes whatever
 * item animator is set at call time, so an animator set later keeps its own animations.
 */
package live.renren.top.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

/**
 * RecyclerView whose item animations can be switched off (closeDefaultAnimator), so updated
 * items don't flash.
 */
public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void closeDefaultAnimator() {
        ItemAnimator animator = getItemAnimator();
        // With no animator set there is nothing to change.
        if (animator == null) {
            return;
        }
        // Zero durations make added, changed, moved and removed items jump straight to their end
        // state.
        animator.setAddDuration(0);
        animator.setChangeDuration(0);
        animator.setMoveDuration(0);
        animator.setRemoveDuration(0);
        // Without change animations, notifyItemChanged rebinds the item in place instead of
        // cross-fading two views. Animators that aren't SimpleItemAnimator skip this step.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }
}
