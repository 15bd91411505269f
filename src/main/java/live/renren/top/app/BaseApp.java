package live.renren.top.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.hjq.toast.ToastUtils;

import java.lang.ref.WeakReference;

/**
 * Application base. It keeps the process-wide application context and one main-thread Handler,
 * so code without a context of its own (utils, presenters, socket and network callbacks) can read
 * resources, post to the main thread and show toasts.
 */
public class BaseApp extends Application {

    /**
     * True for debuggable builds (the manifest's debuggable flag). Debug builds use the test keys
     * and may override settings such as the language.
     */
    public static boolean isDebug;

    /**
     * The running application, set at the start of onCreate.
     */
    public static BaseApp application;

    /**
     * How many push notifications stay in the tray at once; 0 keeps them all.
     */
    protected static int NotificationNumber = 0;

    private static Context context;

    private static Handler mainHandler;

    /**
     * The main screen while it lives; held weakly so a closed screen can be collected.
     */
    private static WeakReference<Context> mainContext;

    /**
     * Set once Umeng analytics is initialised; page statistics are only sent after that.
     */
    private static boolean umengInit;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        context = getApplicationContext();
        mainHandler = new Handler(Looper.getMainLooper());
        isDebug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    public static Context getContext() {
        return context;
    }

    public static Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static boolean post(Runnable runnable) {
        return getMainHandler().post(runnable);
    }

    public static boolean postDelayed(Runnable runnable, long delayMillis) {
        return getMainHandler().postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        getMainHandler().removeCallbacks(runnable);
    }

    public static String getMyString(int resId) {
        return context.getResources().getString(resId);
    }

    public static int getMyColor(int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public static float getMyDimension(int resId) {
        return context.getResources().getDimension(resId);
    }

    /**
     * Shows a short toast on the main thread. An empty or null message shows nothing.
     */
    public static void toast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils.show(msg);
        } else {
            post(() -> ToastUtils.show(msg));
        }
    }

    public static void setMainContext(Context mainContext) {
        BaseApp.mainContext = new WeakReference<>(mainContext);
    }

    public static void setUmengInit(boolean umengInit) {
        BaseApp.umengInit = umengInit;
    }

    public static boolean isUmengInit() {
        return umengInit;
    }
}
