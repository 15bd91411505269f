package live.renren.top.kit.interfaces;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;

/**
 * What a screen (activity or fragment) offers to the code it hosts: navigation by class-name
 * string, the parameters it was opened with, login checks, the loading and common dialogs, and
 * toasts. Screens hand the work to ActivityPresent. Dialogs, adapters and pop-ups take this
 * interface instead of a bare Context.
 */
public interface ActivityIntentInterface {

    Activity getActivity();

    Context getContext();

    // ---- navigation. className is the full name of a class, as held by the class-name string
    // resources; param entries travel as String extras, bundle as the bundle extra.

    void startClass(String className);

    void startClass(int activityName);

    void startClass(String className, HashMap param);

    void startClass(int activityName, HashMap param);

    /**
     * @param needT true when the page needs a logged-in user: without one the login page opens
     *              instead
     */
    void startClass(String className, HashMap param, boolean needT, Bundle bundle, int... flags);

    void startClassWithFlag(String className, HashMap param, int... flags);

    void startClassForResult(String className, HashMap param, int requestCode);

    void startClassForResult(String className, HashMap param, int requestCode, boolean needT, Bundle bundle, int... flags);

    void setResult(int resultCode, Bundle resultData);

    /**
     * The String parameters this screen was opened with.
     */
    HashMap<String, String> getUrlParam();

    /**
     * The bundle this screen was opened with, or null.
     */
    Bundle getBundleParams();

    /**
     * This screen's class name, and with its parameters as a query string.
     */
    String getThisHost();

    String getThisHostUrl();

    /**
     * The screen that opened this one, and with its parameters as a query string.
     */
    String getLastHost();

    String getLastHostUrl();

    // ---- login

    boolean isLogin();

    /**
     * Opens the login page when logged out. Returns the login state.
     */
    boolean checkLogin();

    /**
     * As checkLogin(), and remembers the view so its click is repeated after a successful login.
     */
    boolean checkLogin(View view);

    /**
     * Opens the page when logged in; otherwise opens the login page, which opens the page after
     * login.
     */
    void checkLogin(String activityName, HashMap params);

    void goToLoginActivity();

    // ---- dialogs and toasts

    void showDialog(String msg, boolean isCancelable, boolean isListLoading);

    void closeDialog();

    void showCommonDialog(String title, String content, String positionName, String leftTxt,
                          View.OnClickListener positiveClick, View.OnClickListener leftClick);

    void closeCommonDialog();

    /**
     * @param imgId an icon drawable shown above the text, or -1 for text only
     */
    void toast(String msg, int imgId);

    void toastSuccess(String msg);

    void toastError(String msg);

    void toastWarning(String msg);

    void toastInfo(String msg);
}
