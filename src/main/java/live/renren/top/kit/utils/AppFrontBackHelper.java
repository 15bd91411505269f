/*
 * Reports when the whole app moves between foreground and background. register stores the listener
 * and installs one lifecycle callback object on the Application; its started and stopped hooks
 * raise and lower a shared counter and call the listener only when that counter crosses zero,
 * while the other hooks do nothing.
 */
package live.renren.top.kit.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells when the app as a whole goes to the background or comes back, by counting started
 * activities: 0 to 1 is onFront, 1 to 0 is onBack.
 */
public class AppFrontBackHelper {

    private OnAppStatusListener listener;

    /**
     * Started and not yet stopped activities.
     */
    private int activityStartCount = 0;

    /**
     * The listener is set before the callbacks are registered, so the first start already finds
     * it.
     */
    public void register(Application application, OnAppStatusListener listener) {
        this.listener = listener;
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    private final Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Moving between activities starts the next one before the previous stops, e.g. 1, 2,
            // 1, so no event fires.
            activityStartCount++;
            if (activityStartCount == 1 && listener != null) {
                listener.onFront();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityStartCount--;
            // A null listener passed to register keeps the count going without any events.
            if (activityStartCount == 0 && listener != null) {
                listener.onBack();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    public interface OnAppStatusListener {
        void onFront();

        void onBack();
    }
}
