package live.renren.top.kit.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;

import butterknife.ButterKnife;

import live.renren.top.app.BaseApp;
import live.renren.top.kit.interfaces.ActivityIntentInterface;

/**
 * Base of the kit's compound views. The constructor runs initView, which inflates getViewId()
 * into this view, binds the subclass's ButterKnife fields to it and calls afterViews. The
 * screen the view sits in (getCtrl) opens pages, checks the login and shows the loading dialog
 * and toasts for it.
 */
public abstract class ViewBase extends FrameLayout {

    /**
     * The inflated content (the root of getViewId()).
     */
    protected View view;

    public ViewBase(Context context) {
        super(context);
        this.view = initView();
    }

    public ViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.view = initView();
    }

    public ViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.view = initView();
    }

    /**
     * The layout this view shows; 0 or less for none.
     */
    public abstract int getViewId();

    /**
     * Runs once the layout is inflated and bound.
     */
    public abstract void afterViews(View view);

    protected View initView() {
        int layoutId = getViewId();
        if (layoutId <= 0) {
            return null;
        }
        View content = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        addView(content);
        ButterKnife.bind(this, content);
        afterViews(content);
        return content;
    }

    /**
     * The activity this view sits in, or null.
     */
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * The screen this view sits in, or null when its activity is not one.
     */
    public ActivityIntentInterface getCtrl() {
        Activity activity = getActivity();
        return activity instanceof ActivityIntentInterface ? (ActivityIntentInterface) activity : null;
    }

    public void startClass(int activityName, HashMap param) {
        ActivityIntentInterface ctrl = getCtrl();
        if (ctrl != null) {
            ctrl.startClass(activityName, param);
        }
    }

    public void startClass(String className, HashMap param) {
        ActivityIntentInterface ctrl = getCtrl();
        if (ctrl != null) {
            ctrl.startClass(className, param);
        }
    }

    public void startClassWithFlag(String className, HashMap param, int... flags) {
        ActivityIntentInterface ctrl = getCtrl();
        if (ctrl != null) {
            ctrl.startClassWithFlag(className, param, flags);
        }
    }

    /**
     * Opens the login page when logged out; returns the login state.
     */
    public boolean checkLogin() {
        ActivityIntentInterface ctrl = getCtrl();
        return ctrl != null && ctrl.checkLogin();
    }

    /**
     * As checkLogin(); the view's click is repeated after a successful login.
     */
    public boolean checkLogin(View view) {
        ActivityIntentInterface ctrl = getCtrl();
        return ctrl != null && ctrl.checkLogin(view);
    }

    /**
     * Opens the page when logged in, otherwise the login page first.
     */
    public void checkLogin(String activityName, HashMap params) {
        ActivityIntentInterface ctrl = getCtrl();
        if (ctrl != null) {
            ctrl.checkLogin(activityName, params);
        }
    }

    public void showDialog(String msg, boolean isCancelable, boolean isListLoading) {
        ActivityIntentInterface ctrl = getCtrl();
        if (ctrl != null) {
            ctrl.showDialog(msg, isCancelable, isListLoading);
        }
    }

    public void closeDialog() {
        ActivityIntentInterface ctrl = getCtrl();
        if (ctrl != null) {
            ctrl.closeDialog();
        }
    }

    public void toast(String msg) {
        BaseApp.toast(msg);
    }
}
