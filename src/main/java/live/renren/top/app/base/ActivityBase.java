package live.renren.top.app.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

import live.renren.top.app.BaseApp;
import live.renren.top.app.main.MainActivity;
import live.renren.top.kit.base.DialogCommBase;
import live.renren.top.kit.base.MyDialogManager;
import live.renren.top.kit.bean.AppFrontBackEvent;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.KeyBoardUtils;
import live.renren.top.kit.utils.MyActivityManager;

/**
 * Base activity: sets the layout getViewId(), binds the ButterKnife fields, then runs superViews()
 * and afterViews(). It keeps itself in MyActivityManager's stack while it exists, tells
 * MyDialogManager when it comes to the front (so dialogs of a screen left behind are parked and
 * shown again later) and when it is destroyed, and knows whether it is in front (isShow).
 */
public abstract class ActivityBase extends AppCompatActivity {

    /**
     * A dialog MyDialogManager parked here because this screen went to the back while it showed;
     * it is queued again when the screen comes back.
     */
    public DialogCommBase currentDialog;

    /**
     * When true (the default) the screen's resources keep font scale 1, so the system font size
     * does not resize its layouts.
     */
    protected boolean needAutoSize = true;

    /**
     * When true the back key sends the whole task to the background instead of closing the
     * screen.
     */
    protected boolean isOnKeyBack = false;

    /**
     * When false (the default) a tap outside the focused text field closes the soft keyboard.
     * Screens with their own input panel set it true.
     */
    public boolean noTouchKeyboard = false;

    /**
     * True between onResume and onPause.
     */
    private boolean isShow;

    public abstract int getViewId();

    /**
     * Sets the views up, after binding.
     */
    public abstract void afterViews();

    /**
     * Runs right after the views are bound, before afterViews.
     */
    public void superViews() {
    }

    /**
     * Runs first in onCreate, before the window is created.
     */
    public void onBefore() {
    }

    /**
     * Runs at the end of a subclass's creation.
     */
    public void beforeOnCreate() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onBefore();
        super.onCreate(savedInstanceState);
        MyActivityManager.getActivityManager().pushActivity(this);
        setContentView(getViewId());
        ButterKnife.bind(this);
        superViews();
        afterViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isShow = true;
        MyDialogManager.getManager().checkDialog(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isShow = false;
    }

    @Override
    protected void onDestroy() {
        MyDialogManager.getManager().checkDestroy(this);
        MyActivityManager.getActivityManager().popActivity(this);
        super.onDestroy();
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (needAutoSize && resources != null) {
            Configuration configuration = resources.getConfiguration();
            if (configuration.fontScale != 1) {
                configuration.fontScale = 1;
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }
        }
        return resources;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isOnKeyBack && keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!noTouchKeyboard && ev.getAction() == MotionEvent.ACTION_DOWN) {
            View focus = getCurrentFocus();
            if (focus instanceof EditText && !isTouchInView(focus, ev)) {
                KeyBoardUtils.hideInput(this, focus);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private static boolean isTouchInView(View view, MotionEvent ev) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = ev.getRawX();
        float y = ev.getRawY();
        return x >= location[0] && x <= location[0] + view.getWidth()
                && y >= location[1] && y <= location[1] + view.getHeight();
    }

    /**
     * The app came to the front or went to the background (posted by MyApp). Subclasses
     * registered on EventBus get it through appFrontBackEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppFrontBackEvent(AppFrontBackEvent event) {
        if (event != null) {
            appFrontBackEvent(event.isFront);
        }
    }

    /**
     * Screens that act on the app going to the background or coming back override it.
     */
    public void appFrontBackEvent(boolean front) {
    }

    /**
     * Whether this screen is in front.
     */
    public boolean isShow() {
        return isShow;
    }

    /**
     * Reloads the screen (pull to refresh, retry). Screens override it.
     */
    public void refresh(boolean isRefresh) {
    }

    /**
     * Back to the main screen on tab type, closing the screens above it.
     */
    public void gotoMainActivity(int type) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("index", type);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Page statistics (sent once analytics is set up).
     */
    public void onPageStart(String pageName) {
        if (BaseApp.isUmengInit() && CommonUtils.StringNotNull(pageName)) {
            MobclickAgent.onPageStart(pageName);
        }
    }

    public void onPageEnd(String pageName) {
        if (BaseApp.isUmengInit() && CommonUtils.StringNotNull(pageName)) {
            MobclickAgent.onPageEnd(pageName);
        }
    }

    // ---- fragments placed in a container of this screen

    public void addFragment(int containerId, Fragment fragment) {
        if (fragment == null || fragment.isAdded()) {
            return;
        }
        getSupportFragmentManager().beginTransaction().add(containerId, fragment).commitAllowingStateLoss();
    }

    /**
     * Puts the fragment in the container, in place of what was there.
     */
    public void replace(int containerId, Fragment fragment) {
        if (fragment == null) {
            return;
        }
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    public void showFragment(Fragment fragment) {
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
    }

    public void hideFragment(Fragment fragment) {
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    public void removeFragment(Fragment fragment) {
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }
}
