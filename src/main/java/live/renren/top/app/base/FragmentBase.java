package live.renren.top.app.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import live.renren.top.R;
import live.renren.top.app.BaseApp;
import live.renren.top.kit.base.ActivityPresent;
import live.renren.top.kit.base.MyDialogManager;
import live.renren.top.kit.interfaces.ActivityIntentInterface;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.EventBusUtil;
import live.renren.top.kit.widgets.LoadingLayout;

/**
 * Base fragment: inflates getViewId(), binds the ButterKnife fields, then runs superViews() and
 * afterViews() once the view exists (a fresh view each time the view is created). It registers on
 * EventBus while it exists when the class has @Subscribe methods. As a screen it offers the same
 * navigation, parameters, login checks, dialogs and toasts as RRActivity, done by ActivityPresent
 * with the host activity.
 */
public abstract class FragmentBase extends Fragment implements ActivityIntentInterface {

    /**
     * Told when the fragment's views are bound (onSuperViews) and set up (onAfterViews).
     */
    public interface onLoadListener {
        void onAfterViews();

        void onSuperViews();
    }

    protected ActivityPresent activityPresent = new ActivityPresent(this);

    private onLoadListener loadListener;

    /**
     * The fragment's root view while it exists.
     */
    protected View view;

    private Unbinder unbinder;

    private boolean eventBusRegistered;

    public abstract int getViewId();

    /**
     * Sets the views up, after binding.
     */
    protected abstract void afterViews();

    /**
     * Runs right after the views are bound, before afterViews.
     */
    public void superViews() {
    }

    public void setOnLoadListener(onLoadListener listener) {
        this.loadListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (hasSubscriberMethods()) {
            EventBusUtil.register(this);
            eventBusRegistered = true;
        }
    }

    /**
     * Whether this class declares any @Subscribe method (EventBus refuses classes without one).
     */
    private boolean hasSubscriberMethods() {
        Class<?> clazz = getClass();
        while (clazz != null && clazz != FragmentBase.class) {
            for (Method method : clazz.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
            clazz = clazz.getSuperclass();
        }
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(getViewId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        superViews();
        if (loadListener != null) {
            loadListener.onSuperViews();
        }
        afterViews();
        if (loadListener != null) {
            loadListener.onAfterViews();
        }
    }

    /**
     * Releases the bound views; a late callback then finds them null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        view = null;
    }

    @Override
    public void onDestroy() {
        if (eventBusRegistered) {
            EventBusUtil.unregister(this);
            eventBusRegistered = false;
        }
        super.onDestroy();
    }

    // ------------------------------------------------------------------ helpers for subclasses

    public String getClassName() {
        return getClass().getSimpleName();
    }

    /**
     * A String parameter of the host screen; "" when it is missing.
     */
    public String getStringParam(String key) {
        HashMap<String, String> map = getUrlParam();
        if (CommonUtils.MapNotNull(map) && map.containsKey(key)) {
            String value = map.get(key);
            return value != null ? value : "";
        }
        return "";
    }

    public void toast(String msg) {
        toast(msg, -1);
    }

    public void showDialog() {
        showDialog("", false, false);
    }

    /**
     * Queues a dialog with MyDialogManager.
     */
    public void putDialog(int level, String dialogName, Object data) {
        MyDialogManager.getManager().putDialog(level, dialogName, data);
    }

    /**
     * Adds a child fragment into the container view.
     */
    public void addFragment(int containerId, Fragment fragment) {
        if (fragment == null || fragment.isAdded()) {
            return;
        }
        getChildFragmentManager().beginTransaction().add(containerId, fragment).commitAllowingStateLoss();
    }

    /**
     * Acts only once loading has finished. Load-more stays off while the loading layout shows
     * empty or error.
     */
    protected void openRefresh(RefreshLayout mRefreshLayout, LoadingLayout mLoadingLayout) {
        if (mLoadingLayout != null && mLoadingLayout.notLoading() && mRefreshLayout != null) {
            mRefreshLayout.setEnablePureScrollMode(false);
            mRefreshLayout.setEnableLoadMore(!mLoadingLayout.isEmpty() && !mLoadingLayout.isError());
        }
    }

    public void gotoMainActivity(int type) {
        activityPresent.gotoMainActivity(type, -1);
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

    // ------------------------------------------------------------------ ActivityIntentInterface

    @Override
    public void startClass(String className) {
        activityPresent.startClass(className);
    }

    @Override
    public void startClass(int activityName) {
        activityPresent.startClass(getString(activityName));
    }

    @Override
    public void startClass(String className, HashMap param) {
        activityPresent.startClass(className, param);
    }

    @Override
    public void startClass(int activityName, HashMap param) {
        activityPresent.startClass(getString(activityName), param);
    }

    /**
     * For callers holding their params as a Map.
     */
    public void startClass(String className, Map param) {
        activityPresent.startClass(className, param == null ? null : new HashMap(param));
    }

    public void startClass(int activityName, Map param) {
        startClass(getString(activityName), param);
    }

    @Override
    public void startClass(String className, HashMap param, boolean needT, Bundle bundle, int... flags) {
        activityPresent.startClass(className, param, needT, bundle, flags);
    }

    @Override
    public void startClassWithFlag(String className, HashMap param, int... flags) {
        activityPresent.startClass(className, param, flags);
    }

    @Override
    public void startClassForResult(String className, HashMap param, int requestCode) {
        activityPresent.startClassForResult(className, param, requestCode);
    }

    @Override
    public void startClassForResult(String className, HashMap param, int requestCode, boolean needT, Bundle bundle, int... flags) {
        activityPresent.startClassForResult(className, param, requestCode, needT, bundle, flags);
    }

    @Override
    public void setResult(int resultCode, Bundle resultData) {
        activityPresent.setResult(resultCode, resultData);
    }

    @Override
    public HashMap<String, String> getUrlParam() {
        return activityPresent.getParams();
    }

    @Override
    public Bundle getBundleParams() {
        return activityPresent.getBundleParams();
    }

    @Override
    public String getThisHost() {
        return activityPresent.getThisHost();
    }

    @Override
    public String getThisHostUrl() {
        return activityPresent.getThisHostUrl();
    }

    @Override
    public String getLastHost() {
        return activityPresent.getLastHost();
    }

    @Override
    public String getLastHostUrl() {
        return activityPresent.getLastHostUrl();
    }

    @Override
    public boolean isLogin() {
        return activityPresent.isLogin();
    }

    @Override
    public boolean checkLogin() {
        return activityPresent.checkLogin();
    }

    @Override
    public boolean checkLogin(View view) {
        return activityPresent.checkLogin(view);
    }

    public void checkLogin(int activityName) {
        activityPresent.checkLogin(getString(activityName), null);
    }

    public void checkLogin(int activityName, HashMap params) {
        activityPresent.checkLogin(getString(activityName), params);
    }

    @Override
    public void checkLogin(String activityName, HashMap params) {
        activityPresent.checkLogin(activityName, params);
    }

    @Override
    public void goToLoginActivity() {
        startClassWithFlag(getString(R.string.LoginActivity), null, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Override
    public void showDialog(String msg, boolean isCancelable, boolean isListLoading) {
        activityPresent.showDialog(msg, isCancelable, isListLoading);
    }

    @Override
    public void closeDialog() {
        activityPresent.closeDialog();
    }

    @Override
    public void showCommonDialog(String title, String content, String positionName, String leftTxt,
                                 View.OnClickListener positiveClick, View.OnClickListener leftClick) {
        activityPresent.showCommonDialog(title, content, positionName, leftTxt, positiveClick, leftClick);
    }

    @Override
    public void closeCommonDialog() {
        activityPresent.closeCommonDialog();
    }

    @Override
    public void toast(String msg, int imgId) {
        activityPresent.toast(msg, imgId);
    }

    @Override
    public void toastSuccess(String msg) {
        activityPresent.toastSuccess(msg);
    }

    @Override
    public void toastError(String msg) {
        activityPresent.toastError(msg);
    }

    @Override
    public void toastWarning(String msg) {
        activityPresent.toastWarning(msg);
    }

    @Override
    public void toastInfo(String msg) {
        activityPresent.toastInfo(msg);
    }
}
