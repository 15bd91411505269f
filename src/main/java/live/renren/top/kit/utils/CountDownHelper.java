package live.renren.top.kit.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import live.renren.top.kit.interfaces.SucceedCallBackListener;

/**
 * A ticking counter shared by several listeners. Ticks come every period (1000 ms unless set)
 * on a timer thread, so listeners that touch views must switch to the UI thread themselves.
 */
public class CountDownHelper {

    private final List<SucceedCallBackListener<Integer>> listeners = new ArrayList<>();
    private long period = 1000L;
    private Timer timer;

    /**
     * Tick length in milliseconds, e.g. 10 for the gift combo button. Applies to the next start.
     */
    public void setPeriod(long period) {
        this.period = period;
    }

    public synchronized void addListener(SucceedCallBackListener<Integer> listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public synchronized void removeAllListener() {
        listeners.clear();
    }

    /**
     * Counts count, count - 1, ... 0, one value per tick starting at once, then stops by itself.
     * A running count is replaced.
     */
    public void startCountDown(final int count) {
        start(new TimerTask() {
            int value = count;

            @Override
            public void run() {
                notifyListeners(Math.max(value, 0));
                if (value <= 0) {
                    cancel();
                }
                value--;
            }
        });
    }

    /**
     * Counts start, start + 1, ... one value per tick starting at once, until clearTimer.
     */
    public void startCountUp(final int start) {
        start(new TimerTask() {
            int value = start;

            @Override
            public void run() {
                notifyListeners(value++);
            }
        });
    }

    /**
     * Stops counting. Listeners stay registered for the next start.
     */
    public synchronized void clearTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private synchronized void start(TimerTask task) {
        clearTimer();
        timer = new Timer("CountDownHelper", true);
        timer.scheduleAtFixedRate(task, 0, period);
    }

    private void notifyListeners(int value) {
        List<SucceedCallBackListener<Integer>> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (SucceedCallBackListener<Integer> listener : copy) {
            listener.succeedCallBack(value);
        }
    }
}
