package live.renren.top.kit.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.BaseApp;
import live.renren.top.app.main.MainActivity;
import live.renren.top.kit.bean.CommDialogData;
import live.renren.top.kit.bean.LoadingDialogData;
import live.renren.top.kit.interfaces.ActivityIntentInterface;
import live.renren.top.kit.mydialogkit.CommonDialog;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.LogUtils;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.widgets.LoadingDialog;

/**
 * Does the work behind ActivityIntentInterface for a screen (activity or fragment): opening
 * screens from class-name strings, reading the parameters a screen was opened with, login checks,
 * the loading and common dialogs, and toasts.
 *
 * A screen is opened with its parameters as String extras (one per map entry), an optional
 * bundle under BUNDLE_KEY, and the opener's host under LAST_HOST / LAST_HOST_URL.
 */
public class ActivityPresent {

    public static final String BUNDLE_KEY = "bundle_params";
    public static final String LAST_HOST = "last_host";
    public static final String LAST_HOST_URL = "last_host_url";
    /**
     * The parameter that tells the login page which screen to open after login.
     */
    public static final String CALLBACK = "callback";

    /**
     * Two starts of the same screen within this time count as one (a double tap).
     */
    private static final long MIN_START_INTERVAL = 500;

    /**
     * A view whose click needed a login. The login page clicks it again after a successful login
     * and then clears it.
     */
    public static View needClickView;

    /**
     * Time of the last screen start, shared by every screen. Setting it to 0 lets the next start
     * through at once.
     */
    public static long lastClickTime = 0;

    /**
     * The screen started last; a second start of it within MIN_START_INTERVAL is a double tap.
     */
    private static String lastClassName;

    private final ActivityIntentInterface ctrl;

    public ActivityPresent(ActivityIntentInterface ctrl) {
        this.ctrl = ctrl;
    }

    public ActivityIntentInterface getCtrl() {
        return ctrl;
    }

    /**
     * The activity of the screen (the host activity for a fragment).
     */
    public FragmentActivity getContext() {
        Activity activity = ctrl.getActivity();
        return activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
    }

    // ------------------------------------------------------------------ navigation

    public void startClass(String className) {
        startClass(className, null, false, null);
    }

    public void startClass(String className, HashMap param) {
        startClass(className, param, false, null);
    }

    public void startClass(String className, HashMap param, int... flags) {
        startClass(className, param, false, null, flags);
    }

    public void startClass(String className, HashMap param, boolean needT, Bundle bundle, int... flags) {
        Intent intent = buildIntent(className, param, needT, bundle, flags);
        if (intent == null) {
            return;
        }
        Context context = ctrl.getContext();
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void startClassForResult(String className, HashMap param, int requestCode) {
        startClassForResult(className, param, requestCode, false, null);
    }

    /**
     * A fragment screen starts for its own result, so its onActivityResult gets the answer.
     */
    public void startClassForResult(String className, HashMap param, int requestCode, boolean needT, Bundle bundle, int... flags) {
        Intent intent = buildIntent(className, param, needT, bundle, flags);
        if (intent == null) {
            return;
        }
        if (ctrl instanceof Fragment) {
            ((Fragment) ctrl).startActivityForResult(intent, requestCode);
        } else {
            Activity activity = ctrl.getActivity();
            if (activity != null) {
                activity.startActivityForResult(intent, requestCode);
            }
        }
    }

    /**
     * The intent for className, or null when nothing is to be started: a repeated tap, a missing
     * login (the login page is opened instead), or an unknown class.
     */
    private Intent buildIntent(String className, HashMap param, boolean needT, Bundle bundle, int... flags) {
        if (TextUtils.isEmpty(className) || ctrl.getContext() == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        if (className.equals(lastClassName) && now - lastClickTime < MIN_START_INTERVAL) {
            return null;
        }
        if (needT && !isLogin()) {
            ctrl.goToLoginActivity();
            return null;
        }
        Class<?> cls;
        try {
            cls = Class.forName(className.trim());
        } catch (ClassNotFoundException e) {
            LogUtils.e("startClass  class not found: " + className);
            return null;
        }
        lastClickTime = now;
        lastClassName = className;
        Intent intent = new Intent(ctrl.getContext(), cls);
        if (param != null) {
            for (Object o : param.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                if (entry.getKey() == null) {
                    continue;
                }
                Object value = entry.getValue();
                intent.putExtra(String.valueOf(entry.getKey()), value == null ? null : String.valueOf(value));
            }
        }
        if (bundle != null) {
            intent.putExtra(BUNDLE_KEY, bundle);
        }
        intent.putExtra(LAST_HOST, getThisHost());
        intent.putExtra(LAST_HOST_URL, getThisHostUrl());
        if (flags != null) {
            for (int flag : flags) {
                intent.addFlags(flag);
            }
        }
        return intent;
    }

    /**
     * Back to the main screen on tab type (and category nav when not negative), closing the
     * screens above it.
     */
    public void gotoMainActivity(int type, int nav) {
        Context context = ctrl.getContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("index", type);
        intent.putExtra("nav", nav);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void setResult(int resultCode, Bundle resultData) {
        Activity activity = ctrl.getActivity();
        if (activity == null) {
            return;
        }
        Intent data = new Intent();
        if (resultData != null) {
            data.putExtras(resultData);
        }
        activity.setResult(resultCode, data);
    }

    // ------------------------------------------------------------------ parameters

    private Intent getIntent() {
        Activity activity = ctrl.getActivity();
        return activity != null ? activity.getIntent() : null;
    }

    /**
     * The String extras the screen was opened with, plus the query of a link it was opened from.
     * Never null.
     */
    public HashMap<String, String> getParams() {
        HashMap<String, String> map = new HashMap<>();
        Intent intent = getIntent();
        if (intent == null) {
            return map;
        }
        Uri data = intent.getData();
        if (data != null) {
            map.putAll(IntentUtils.getUrlParam(data.getEncodedQuery()));
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                if (LAST_HOST.equals(key) || LAST_HOST_URL.equals(key)) {
                    continue;
                }
                Object value = extras.get(key);
                if (value instanceof String) {
                    map.put(key, (String) value);
                }
            }
        }
        return map;
    }

    public Bundle getBundleParams() {
        Intent intent = getIntent();
        return intent != null ? intent.getBundleExtra(BUNDLE_KEY) : null;
    }

    public String getThisHost() {
        return ctrl.getClass().getName();
    }

    public String getThisHostUrl() {
        return buildHostUrl(getThisHost(), getParams());
    }

    public String getLastHost() {
        Intent intent = getIntent();
        String host = intent != null ? intent.getStringExtra(LAST_HOST) : null;
        return host != null ? host : "";
    }

    public String getLastHostUrl() {
        Intent intent = getIntent();
        String url = intent != null ? intent.getStringExtra(LAST_HOST_URL) : null;
        return url != null ? url : "";
    }

    private static String buildHostUrl(String host, HashMap<String, String> params) {
        if (params == null || params.isEmpty()) {
            return host;
        }
        StringBuilder sb = new StringBuilder(host).append('?');
        boolean first = true;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (!first) {
                sb.append('&');
            }
            first = false;
            sb.append(Uri.encode(entry.getKey())).append('=').append(entry.getValue() == null ? "" : Uri.encode(entry.getValue()));
        }
        return sb.toString();
    }

    // ------------------------------------------------------------------ login

    public boolean isLogin() {
        return SPUtil.isLogin();
    }

    public boolean checkLogin() {
        if (isLogin()) {
            return true;
        }
        ctrl.goToLoginActivity();
        return false;
    }

    public boolean checkLogin(View view) {
        if (isLogin()) {
            return true;
        }
        needClickView = view;
        ctrl.goToLoginActivity();
        return false;
    }

    /**
     * Opens activityName when logged in. Otherwise the login page opens with the same params and
     * activityName as its callback, and opens it after a successful login.
     */
    public void checkLogin(String activityName, HashMap params) {
        if (isLogin()) {
            startClass(activityName, params);
            return;
        }
        HashMap<String, String> loginParams = new HashMap<>();
        if (params != null) {
            for (Object o : params.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                if (entry.getKey() != null) {
                    loginParams.put(String.valueOf(entry.getKey()), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
                }
            }
        }
        loginParams.put(CALLBACK, activityName);
        startClass(UIUtils.getString(R.string.LoginActivity), loginParams, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    // ------------------------------------------------------------------ dialogs

    /**
     * Queues the loading dialog for this screen's activity.
     */
    public void showDialog(String msg, boolean isCancelable, boolean isListLoading) {
        Activity activity = ctrl.getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.LoadingDialog,
                new LoadingDialogData(msg, isCancelable, isListLoading, activity, null));
    }

    /**
     * Drops a queued loading dialog and closes the one showing, if it belongs to this screen's
     * activity.
     */
    public void closeDialog() {
        MyDialogManager manager = MyDialogManager.getManager();
        manager.checkDestroyQueue(MyDialogManager.LoadingDialog);
        LoadingDialog loadingDialog = manager.getLoadingDialog();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            Context dialogContext = loadingDialog.getMyContext();
            if (dialogContext == null || dialogContext == ctrl.getActivity()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Queues a common dialog: title, content, a positive button (positionName, positiveClick) and a
     * left button (leftTxt, leftClick).
     */
    public void showCommonDialog(String title, String content, String positionName, String leftTxt,
                                 View.OnClickListener positiveClick, View.OnClickListener leftClick) {
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.CommonDialog,
                new CommDialogData(title, content, leftTxt, positionName, leftClick, positiveClick));
    }

    public void closeCommonDialog() {
        CommonDialog commonDialog = MyDialogManager.getManager().getCommonDialog();
        if (commonDialog != null && commonDialog.isShowing()) {
            commonDialog.dismiss();
        }
    }

    // ------------------------------------------------------------------ toasts

    /**
     * A toast with the message; with an icon drawable (imgId other than -1) the icon shows above
     * the text. An empty message shows nothing.
     */
    public void toast(String msg, int imgId) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (imgId <= 0) {
            BaseApp.toast(msg);
            return;
        }
        BaseApp.post(() -> {
            Context context = BaseApp.getContext();
            TextView textView = new TextView(context);
            textView.setText(msg);
            textView.setGravity(Gravity.CENTER);
            int padding = UIUtils.dip2px(12);
            textView.setPadding(padding, padding, padding, padding);
            textView.setCompoundDrawablePadding(UIUtils.dip2px(6));
            textView.setCompoundDrawablesWithIntrinsicBounds(0, imgId, 0, 0);
            Toast toast = new Toast(context);
            toast.setView(textView);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        });
    }

    public void toastSuccess(String msg) {
        toast(msg, -1);
    }

    public void toastError(String msg) {
        toast(msg, -1);
    }

    public void toastWarning(String msg) {
        toast(msg, -1);
    }

    public void toastInfo(String msg) {
        toast(msg, -1);
    }
}
