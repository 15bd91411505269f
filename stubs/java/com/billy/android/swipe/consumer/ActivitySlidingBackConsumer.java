/* Small working replacement of SmartSwipe (com.billy.android.swipe), written from the app's calls:
 * swipe back for an activity: the activity's content slides away in the enabled direction (set with
 * enableDirection) and the listeners are told when it is fully open, where the app finishes the activity.
 * The activity behind is not moved (this replacement does not turn windows translucent, so it would not show),
 * so the relative move factor only matters for drawers, which this consumer has none of. */
package com.billy.android.swipe.consumer;

import android.app.Activity;

public class ActivitySlidingBackConsumer extends SlidingConsumer {

    /** The consumer works on the wrapper SmartSwipeBack adds it to (SmartSwipe.wrap(activity)). */
    public ActivitySlidingBackConsumer(Activity activity) {
    }
}
