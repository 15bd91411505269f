package live.renren.top.kit.utils;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

/**
 * Count-down on a "send code" button: while it runs the button is disabled and reads prefix +
 * seconds left + suffix, e.g. "Resend (59s)"; at the end it shows defaultText again, is enabled,
 * and the finish listener may decide otherwise.
 */
public class CountDownButtonHelper {

    private final TextView button;
    private final String defaultText;
    private final String prefix;
    private final String suffix;
    private final int maxSeconds;
    private CountDownTimer countDownTimer;
    private boolean isStart = false;
    private OnFinishListener onFinishListener;

    public CountDownButtonHelper(TextView button, String defaultText, String prefix, String suffix, int maxSeconds) {
        this.button = button;
        this.defaultText = defaultText;
        this.prefix = prefix;
        this.suffix = suffix;
        this.maxSeconds = maxSeconds;
        // The count stops when its screen's views go, so it never writes to views already unbound.
        button.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                stopCountDownTimer();
            }
        });
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    public boolean isStart() {
        return isStart;
    }

    /**
     * Starts from maxSeconds. Starting again while running restarts the count.
     */
    public void start() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        isStart = true;
        button.setEnabled(false);
        button.setText(prefix + maxSeconds + suffix);
        countDownTimer = new CountDownTimer(maxSeconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded up, so the label steps 60, 59, ... 1 and never shows 0.
                long seconds = (millisUntilFinished + 999) / 1000;
                button.setText(prefix + seconds + suffix);
            }

            @Override
            public void onFinish() {
                reset();
                if (onFinishListener != null) {
                    onFinishListener.finish();
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Stops a running count without calling the finish listener, and puts the button back.
     */
    public void stopCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        reset();
    }

    private void reset() {
        isStart = false;
        button.setEnabled(true);
        button.setText(defaultText);
    }

    public interface OnFinishListener {
        void finish();
    }
}
