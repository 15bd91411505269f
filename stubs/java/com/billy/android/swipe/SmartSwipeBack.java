/* Small working replacement of SmartSwipe (com.billy.android.swipe), written from the app's calls:
 * gives activities a swipe-back consumer. For every activity created from then on, the filter decides whether
 * it gets one (true: yes) and the factory makes it; it is added to SmartSwipe.wrap(activity). */
package com.billy.android.swipe;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class SmartSwipeBack {

    private SmartSwipeBack() {
    }

    public interface SwipeBackConsumerFactory {
        SwipeConsumer createSwipeBackConsumer(Activity activity);
    }

    public interface ActivitySwipeBackFilter {
        /** true: the activity gets swipe back; false: it is left as it is. */
        boolean onFilter(Activity activity);
    }

    public static void activityBack(Application application, final SwipeBackConsumerFactory factory,
                                    final ActivitySwipeBackFilter filter) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (filter != null && !filter.onFilter(activity)) {
                    return;
                }
                SwipeConsumer consumer = factory.createSwipeBackConsumer(activity);
                SmartSwipeWrapper wrapper = SmartSwipe.wrap(activity);
                if (consumer != null && wrapper != null) {
                    wrapper.addConsumer(consumer);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
