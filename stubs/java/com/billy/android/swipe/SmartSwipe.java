/* Small working replacement of SmartSwipe (com.billy.android.swipe), written from the app's calls:
 * wraps a view (or an activity's whole content) in a SmartSwipeWrapper that takes its place, so consumers can
 * be added to it. Wrapping the same view again returns the wrapper it already has. */
package com.billy.android.swipe;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class SmartSwipe {

    private SmartSwipe() {
    }

    /** Wraps the activity's content: the first child of its window's decor view. */
    public static SmartSwipeWrapper wrap(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        View root = decorView.getChildAt(0);
        if (root == null) {
            return null;
        }
        if (root instanceof SmartSwipeWrapper) {
            return (SmartSwipeWrapper) root;
        }
        return wrap(root);
    }

    public static SmartSwipeWrapper wrap(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof SmartSwipeWrapper) {
            return (SmartSwipeWrapper) parent;
        }
        SmartSwipeWrapper wrapper = new SmartSwipeWrapper(view.getContext());
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            int index = group.indexOfChild(view);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            group.removeViewAt(index);
            wrapper.setContentView(view);
            group.addView(wrapper, index, params);
        } else {
            wrapper.setContentView(view);
        }
        return wrapper;
    }
}
