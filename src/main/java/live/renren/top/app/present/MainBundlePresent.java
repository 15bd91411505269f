package live.renren.top.app.present;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Keeps the screens' saved state free of fragment state. When the system saves a screen (to
 * rebuild it later), the fragments' state is dropped from the bundle, so a rebuilt screen builds
 * its pages again itself instead of restoring page fragments the app can't restore (pages made
 * with constructor arguments, pages holding data in fields).
 */
public class MainBundlePresent {

    /**
     * Where androidx keeps the fragments' state, directly or inside the saved-state registry
     * bundle.
     */
    private static final String FRAGMENTS_TAG = "android:support:fragments";
    private static final String FRAMEWORK_FRAGMENTS_TAG = "android:fragments";
    private static final String SAVED_STATE_REGISTRY_KEY = "androidx.lifecycle.BundlableSavedStateRegistry.key";

    private static MainBundlePresent instance;

    public static MainBundlePresent I() {
        if (instance == null) {
            instance = new MainBundlePresent();
        }
        return instance;
    }

    private MainBundlePresent() {
    }

    private final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            removeFragmentState(outState);
        }

        /**
         * Runs after the activity wrote everything, the saved-state registry included.
         */
        @Override
        public void onActivityPostSaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            removeFragmentState(outState);
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
        }
    };

    private static void removeFragmentState(Bundle outState) {
        outState.remove(FRAGMENTS_TAG);
        outState.remove(FRAMEWORK_FRAGMENTS_TAG);
        Bundle registry = outState.getBundle(SAVED_STATE_REGISTRY_KEY);
        if (registry != null) {
            registry.remove(FRAGMENTS_TAG);
        }
    }

    /**
     * Starts watching the screens of the application.
     */
    public void instanceStateListener(Application application) {
        if (application == null) {
            return;
        }
        application.unregisterActivityLifecycleCallbacks(callbacks);
        application.registerActivityLifecycleCallbacks(callbacks);
    }

    public void removeCallback(Application application) {
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(callbacks);
        }
    }
}
