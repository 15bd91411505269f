package live.renren.top.kit.utils;

import android.os.SystemClock;
import android.text.TextUtils;

import com.hjq.toast.ToastStrategy;

/**
 * The app's toast strategy: the same text asked for again while it is still on screen (within
 * 2 s, e.g. one network error reported by several requests at once) is not shown a second time.
 * A different text replaces the current one at once.
 */
public class MyToastStrategy extends ToastStrategy {

    private static final long SAME_TEXT_INTERVAL = 2000L;

    private CharSequence lastText;
    private long lastShowTime;

    @Override
    public void show(CharSequence text) {
        long now = SystemClock.elapsedRealtime();
        synchronized (this) {
            if (TextUtils.equals(text, lastText) && now - lastShowTime < SAME_TEXT_INTERVAL) {
                return;
            }
            lastText = text;
            lastShowTime = now;
        }
        super.show(text);
    }
}
