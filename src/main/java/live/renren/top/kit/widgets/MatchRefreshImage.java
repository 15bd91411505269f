package live.renren.top.kit.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.kit.interfaces.SucceedCallBackListener;

/**
 * Refresh button of the schedule: a tap starts it turning and tells its listeners; stopAnim
 * lets the current turn finish and then calls back (at once when it isn't turning).
 */
public class MatchRefreshImage extends AppCompatImageView {

    private final List<OnClickListener> listeners = new ArrayList<>();
    private ObjectAnimator animator;
    private SucceedCallBackListener<Object> pendingStop;

    public MatchRefreshImage(Context context) {
        this(context, null);
    }

    public MatchRefreshImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            startAnim();
            for (OnClickListener listener : new ArrayList<>(listeners)) {
                listener.onClick(v);
            }
        });
    }

    public void addOnClickListener(View.OnClickListener listener) {
        listeners.add(listener);
    }

    private void startAnim() {
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
        animator.setDuration(600);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                if (pendingStop != null || animation != animator) {
                    animation.end();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setRotation(0f);
                SucceedCallBackListener<Object> callBack = pendingStop;
                pendingStop = null;
                if (callBack != null) {
                    callBack.succeedCallBack(null);
                }
            }
        });
        animator.start();
    }

    /**
     * @param callBack called once the button has stopped; may be null
     */
    public void stopAnim(SucceedCallBackListener<Object> callBack) {
        if (animator != null && animator.isRunning()) {
            // A stop asked for while one is pending replaces its callback only if it has one.
            pendingStop = callBack != null ? callBack : (pendingStop != null ? pendingStop : o -> { });
        } else if (callBack != null) {
            callBack.succeedCallBack(null);
        }
    }
}
