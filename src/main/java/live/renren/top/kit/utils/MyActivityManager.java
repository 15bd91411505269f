package live.renren.top.kit.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.app.base.ActivityBase;

/**
 * The stack of open screens, oldest first. Each ActivityBase pushes itself when it is created and
 * removes itself when it is destroyed.
 */
public class MyActivityManager {

    private static final MyActivityManager instance = new MyActivityManager();

    private final List<ActivityBase> activityStack = new ArrayList<>();

    private MyActivityManager() {
    }

    public static MyActivityManager getActivityManager() {
        return instance;
    }

    /**
     * Screens that are not ActivityBase (system or third-party pages) are not tracked. Pushing the
     * same screen twice keeps one entry.
     */
    public synchronized void pushActivity(Activity activity) {
        if (activity instanceof ActivityBase && !activityStack.contains(activity)) {
            activityStack.add((ActivityBase) activity);
        }
    }

    public synchronized void popActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * The most recently opened screen still on the stack, or null.
     */
    public synchronized ActivityBase getCurrentActivity() {
        return activityStack.isEmpty() ? null : activityStack.get(activityStack.size() - 1);
    }

    public synchronized int getActivityStackSize() {
        return activityStack.size();
    }

    /**
     * The newest screen whose class has this simple name, e.g. "MainActivity", or null.
     */
    public synchronized ActivityBase getActivityByName(String simpleName) {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            ActivityBase activity = activityStack.get(i);
            if (activity.getClass().getSimpleName().equals(simpleName)) {
                return activity;
            }
        }
        return null;
    }

    public synchronized boolean isContains(Class<?> cls) {
        for (ActivityBase activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes every screen of this class off the stack and finishes those not finishing yet. A
     * screen may call it from its own finish(): it is already finishing, so it is only removed.
     */
    public void exceptActivity(Class<?> cls) {
        for (ActivityBase activity : snapshot()) {
            if (activity.getClass().equals(cls)) {
                popActivity(activity);
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * Finishes every screen whose class is not one of keep, e.g. back to Start and Main after a
     * 401.
     */
    public void popAllActivityExceptMore(Class<?>... keep) {
        for (ActivityBase activity : snapshot()) {
            boolean kept = false;
            for (Class<?> cls : keep) {
                if (activity.getClass().equals(cls)) {
                    kept = true;
                    break;
                }
            }
            if (!kept) {
                popActivity(activity);
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * Finishes every screen and empties the stack, before the process is killed.
     */
    public void cleanAll() {
        for (ActivityBase activity : snapshot()) {
            popActivity(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * finish() may call back into this manager, so loops run over a copy.
     */
    private synchronized List<ActivityBase> snapshot() {
        return new ArrayList<>(activityStack);
    }
}
