package live.renren.top.kit.utils;

import android.util.Log;

import live.renren.top.kit.widgets.LogView;

/**
 * Logcat helpers that are silent unless debug mode is on (MyApp turns it on with
 * BaseApp.isDebug). The one-argument forms log under TAG. While MineFragment has handed over
 * its LogView, every line that is logged is also added to that view, on its own thread.
 */
public class LogUtils {

    public static final String TAG = "RRLive";

    private static boolean isDebug = false;

    /**
     * The on-screen log of debug builds. MineFragment sets it whether or not the view is shown.
     */
    public static LogView logView;

    public static void setDebugMode(boolean debug) {
        isDebug = debug;
    }

    public static void v(String msg) {
        v(TAG, msg);
    }

    public static void v(String tag, String msg) {
        if (isDebug) {
            Log.v(tag, String.valueOf(msg));
            showInView("V", tag, msg);
        }
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, String.valueOf(msg));
            showInView("D", tag, msg);
        }
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, String.valueOf(msg));
            showInView("I", tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (isDebug) {
            Log.w(tag, String.valueOf(msg));
            showInView("W", tag, msg);
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, String.valueOf(msg));
            showInView("E", tag, msg);
        }
    }

    /**
     * The line is handed to the view through its own message queue, so logging from a worker
     * thread is safe. A view that is not attached keeps the line until it is.
     */
    private static void showInView(String level, String tag, String msg) {
        final LogView view = logView;
        if (view != null) {
            final String line = level + "/" + tag + ": " + msg;
            view.post(() -> view.addLog(line));
        }
    }
}
