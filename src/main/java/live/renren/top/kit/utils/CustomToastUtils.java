package live.renren.top.kit.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import java.util.LinkedList;

import live.renren.top.app.BaseApp;
import live.renren.top.kit.bean.ToastData;

/**
 * Toasts with a custom view (task rewards) shown one after another, and plain text toasts that
 * stay longer than the system allows.
 */
public class CustomToastUtils {

    /**
     * MainActivity turns this off while the app is in the background; view toasts then wait in
     * the queue until showQueue is called on the way back.
     */
    public static boolean isQueueEnable = true;

    /**
     * How long each view toast stays before the next one.
     */
    private static final long VIEW_TOAST_DURATION = 2000L;
    /**
     * A long system toast lasts about 3.5 s, so a longer text toast is shown again every 3 s.
     */
    private static final long TEXT_TOAST_REPEAT = 3000L;

    private static final LinkedList<ToastData> queue = new LinkedList<>();
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static boolean showing = false;
    private static Toast currentToast;

    /**
     * Queues a view toast. It shows at once when nothing else is showing and the queue is
     * enabled. Must be called on the main thread.
     */
    public static void show(ToastData data) {
        if (data == null || data.view == null) {
            return;
        }
        queue.add(data);
        if (isQueueEnable && !showing) {
            showNext();
        }
    }

    /**
     * Starts showing what queued up while the queue was disabled.
     */
    public static void showQueue() {
        if (isQueueEnable && !showing) {
            showNext();
        }
    }

    /**
     * A text toast that stays durationMillis, e.g. 5000 for a message that must be read after
     * the screen closed.
     */
    public static void showText(Context context, String text, int durationMillis) {
        cancelCurrent();
        final Toast toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG);
        currentToast = toast;
        final long end = System.currentTimeMillis() + durationMillis;
        toast.show();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (currentToast != toast) {
                    return;
                }
                if (System.currentTimeMillis() < end) {
                    toast.show();
                    handler.postDelayed(this, Math.min(TEXT_TOAST_REPEAT, end - System.currentTimeMillis()));
                } else {
                    handler.postDelayed(() -> {
                        if (currentToast == toast) {
                            toast.cancel();
                            currentToast = null;
                        }
                    }, Math.max(0, end - System.currentTimeMillis()));
                }
            }
        }, TEXT_TOAST_REPEAT);
    }

    /**
     * Takes away the toast on screen, if this class shows one. The view toast queue goes on with
     * its next entry.
     */
    static void cancelCurrent() {
        if (currentToast != null) {
            currentToast.cancel();
            currentToast = null;
        }
    }

    private static void showNext() {
        if (!isQueueEnable) {
            showing = false;
            return;
        }
        ToastData data = queue.poll();
        if (data == null) {
            showing = false;
            return;
        }
        showing = true;
        Toast toast = new Toast(BaseApp.getContext());
        toast.setView(data.view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        currentToast = toast;
        toast.show();
        handler.postDelayed(() -> {
            if (currentToast == toast) {
                currentToast = null;
            }
            showNext();
        }, VIEW_TOAST_DURATION);
    }
}
