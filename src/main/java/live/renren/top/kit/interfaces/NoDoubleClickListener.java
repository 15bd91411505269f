package live.renren.top.kit.interfaces;

import android.view.View;

/**
 * Click listener that drops a click coming within MIN_CLICK_DELAY_TIME of the last accepted one.
 * The last click time can be carried over to a new listener (setLastClickTime), so a rebound view
 * keeps the guard.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 1000;

    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View view);

    public long getLastClickTime() {
        return lastClickTime;
    }

    public NoDoubleClickListener setLastClickTime(long lastClickTime) {
        this.lastClickTime = lastClickTime;
        return this;
    }
}
