package live.renren.top.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * Countdown of a quiz ("mm:ss"). The list's timer moves it on by one second per tick
 * (showNext) while it runs; it stops at zero or when told to.
 */
public class LiveFunGameTimeDownView extends AppCompatTextView {

    private long remaining;
    private boolean run;

    public LiveFunGameTimeDownView(Context context) {
        super(context);
    }

    public LiveFunGameTimeDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts counting down from this many milliseconds.
     */
    public void showTime(long millis) {
        remaining = Math.max(0, millis);
        run = true;
        render();
    }

    /**
     * One second has passed.
     */
    public void showNext() {
        if (!run) {
            return;
        }
        remaining = Math.max(0, remaining - 1000);
        if (remaining == 0) {
            run = false;
        }
        render();
    }

    public void setRun(boolean run) {
        this.run = run;
    }

    private void render() {
        long seconds = (remaining + 999) / 1000;
        setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
    }
}
