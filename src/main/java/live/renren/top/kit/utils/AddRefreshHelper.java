package live.renren.top.kit.utils;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;

/**
 * Double tap on a bottom tab to refresh it. MainActivity enables it for some tab positions (home
 * and schedule); the tab bar reports every tap with onTabClick, and a second tap on the same
 * enabled tab within DOUBLE_TAP_TIMEOUT ms calls the listener.
 */
public class AddRefreshHelper {

    private static final long DOUBLE_TAP_TIMEOUT = 300L;

    private OnRefreshClickListener listener;
    private int[] positions = new int[0];
    private int lastPosition = -1;
    private long lastClickTime = 0;

    public static AddRefreshHelper get() {
        return new AddRefreshHelper();
    }

    /**
     * context is the screen the tab bar is on; it is not kept.
     */
    public AddRefreshHelper bulid(Context context, OnRefreshClickListener listener, int... positions) {
        this.listener = listener;
        this.positions = positions == null ? new int[0] : positions;
        return this;
    }

    /**
     * Called by the tab bar for each tap. Returns true when the tap completed a double tap and
     * the call to the listener was posted.
     */
    public boolean onTabClick(View view, int position) {
        long now = SystemClock.uptimeMillis();
        boolean isDouble = position == lastPosition && now - lastClickTime <= DOUBLE_TAP_TIMEOUT;
        if (isDouble && isEnabled(position) && listener != null) {
            lastPosition = -1;
            lastClickTime = 0;
            // Posted: the tab shows its spinner first, as a page may end its refresh at once (a guest's 关注 list).
            view.post(() -> listener.onRefresh(view, position));
            return true;
        }
        lastPosition = position;
        lastClickTime = now;
        return false;
    }

    private boolean isEnabled(int position) {
        for (int p : positions) {
            if (p == position) {
                return true;
            }
        }
        return false;
    }

    public interface OnRefreshClickListener {
        void onRefresh(View view, int position);
    }
}
