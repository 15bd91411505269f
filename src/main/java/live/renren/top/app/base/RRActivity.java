/*
 * Provides the shared base activity for app screens. Dialogs, toasts, navigation, login checks and
 * URL-parameter lookup are forwarded to an ActivityPresent helper. On top of ActivityBase it adds
 * locale refresh, status-bar styling, swipe wrapping and EventBus handling. The app locale is
 * reapplied to three Resources objects before super in onCreate and onResume. EventBus
 * registration starts in onCreate and ends in onDestroy. Login-success events that arrive while
 * the screen is not shown are parked and replayed on the next onResume. Token-timeout events lead
 * to sign-out cleanup and possibly a jump to the login screen.
 */
package live.renren.top.app.base;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.core.content.FileProvider;

import com.billy.android.swipe.SmartSwipe;
import com.billy.android.swipe.SmartSwipeWrapper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.MyApp;
import live.renren.top.app.login.LoginActivity;
import live.renren.top.app.main.MainActivity;
import live.renren.top.app.main.StartActivity;
import live.renren.top.app.sendgift.bean.greedao.DbDaoDiyExpression;
import live.renren.top.kit.base.ActivityPresent;
import live.renren.top.kit.base.ClientInfo;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.base.MyDialogManager;
import live.renren.top.kit.bean.LoginSuccessEvent;
import live.renren.top.kit.bean.ShareDetailDialogData;
import live.renren.top.kit.bean.SocketMessageData;
import live.renren.top.kit.bean.SocketParams;
import live.renren.top.kit.events.TokenTimeOutEvent;
import live.renren.top.kit.interfaces.ActivityIntentInterface;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.mydialogkit.UpdateDialog;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.EventBusUtil;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.LogUtils;
import live.renren.top.kit.utils.MyActivityManager;
import live.renren.top.kit.utils.MyDataManager;
import live.renren.top.kit.utils.NumberUtils;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.utils.StatusBarUtil;
import live.renren.top.kit.widgets.CommTitle;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.NoAnimationViewPager;
import live.wildfire.chat.kit.ChatManagerHolder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Being abstract, it is only used through subclasses. Every ActivityIntentInterface method it
 * overrides is routed to activityPresent, so navigation and dialog behaviour is decided by that
 * helper rather than here.
 */
public abstract class RRActivity extends ActivityBase implements ActivityIntentInterface {
    /**
     * Created during field initialization with this activity, before onCreate runs, so it already
     * exists for any call made from super.onCreate.
     */
    ActivityPresent activityPresent = new ActivityPresent(this);
    /**
     * When false, setStatusBar does nothing, so a subclass that clears it keeps its own status-bar
     * look across resumes.
     */
    protected boolean isStatusBar = true;
    protected boolean isDecorViewBg = true;//窗口背景
    /**
     * Checked on every onResume. When true, the white status bar is reapplied, which overwrites
     * any colour a subclass set earlier unless the subclass clears this flag.
     */
    public boolean needResumeStatusBar = true;
    /**
     * Time of the last token-timeout event that was acted on. onTokenLoss compares against it to
     * drop repeats within 2000 ms. It starts at zero, so the first event always passes.
     */
    private Long lastTime = new Long(0);
    private static final String TAG = "RRActivity";
    /**
     * Holds a login-success event that arrived while the screen was not shown. onResume delivers
     * it once and then resets it to null.
     */
    protected LoginSuccessEvent loginSuccessEvent;
    private final int SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT = 16;// 自定义地常量 值： 16
    /**
     * Time of the last first back press recorded by exitBy2Click; zero means none yet.
     */
    private long firstTime = 0;
    private long lastClickTime = 0;

    /**
     * Shared across all instances. tokenTimeOut sets it when it opens the login screen, and any
     * LoginSuccessEvent clears it, so only one login launch happens until login succeeds.
     */
    public static boolean startLogin = false;

    protected static final String KANGQIU = "kanqiu";
    protected static final String FEISU = "feisu";

    public CommTitle commTitle;

    /**
     * Posts an empty body to the IM-sync endpoint and reports the outcome through listener. On
     * failure it toasts the server message and passes false. On success it passes true, unless the
     * activity is already finishing, in which case the listener is not called.
     */
    private void bindImId(SucceedCallBackListener<Boolean> listener) {
        LogUtils.e("bindImId   ImId = " + SPUtil.getImId());
        LogUtils.e("bindImId   ImToken set = " + CommonUtils.StringNotNull(SPUtil.getImToken()));
        AppService.Instance().commonPostRequest(AppService.URL_SYNCHRONIZE_IM_UID, new HashMap(), new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                RRActivity.this.toast(msg);
                listener.succeedCallBack(false);
            }

            @Override
            public void onUiSuccess(Object response) {
                if (RRActivity.this.isFinishing()) {
                    return;
                }
                if (listener != null) {
                    listener.succeedCallBack(true);
                }
            }
        });
    }

    /**
     * Used when the downloaded package can't be found or read. It cancels the current update in
     * the shared update dialog and then calls its clickUpdate. Nothing happens if no dialog is
     * registered.
     */
    private void downError() {
        UpdateDialog updateDialog = MyDialogManager.getManager().getUpdateDialog();
        if (updateDialog != null) {
            updateDialog.cancelUpdate();
            updateDialog.clickUpdate();
        }
    }

    @Override
    public void checkLogin(String activityName, HashMap params) {
        activityPresent.checkLogin(activityName, params);
    }

    @Override
    public void closeCommonDialog() {
        activityPresent.closeCommonDialog();
    }

    @Override
    public void closeDialog() {
        activityPresent.closeDialog();
    }

    /**
     * Returns true when the previous prompt was under 2000 ms ago or context is null, which tells
     * the caller to exit. Otherwise it shows the press-again toast, records the time and returns
     * false. Example: presses at t and t+1500 ms give false then true; presses at t and t+2500 ms
     * give false twice.
     */
    public boolean exitBy2Click(Context context) {
        if ((System.currentTimeMillis() - firstTime) < 2000 || context == null) {
            return true;
        } else {
            toast(context.getString(R.string.toast_next_press_exit));
            firstTime = System.currentTimeMillis();
            return false;
        }
    }

    @Override
    public void finish() {
        // The helper's dialog is closed before the activity finishes.
        closeDialog();
        super.finish();
    }

    @Override
    public Bundle getBundleParams() {
        return activityPresent.getBundleParams();
    }

    public String getClassName() {
        return this.getClass().getSimpleName();
    }

    /**
     * Reads the named URL parameter and parses it with NumberUtils when it passes StringNotNull;
     * otherwise type is returned as the default. Example: params {page=3} with key page gives 3.
     */
    public int getIntParam(String key, int type) {
        String value = getStringParam(key);
        if (CommonUtils.StringNotNull(value)) {
            return NumberUtils.stringToInt(value);
        } else {
            return type;
        }
    }

    @Override
    public String getLastHost() {
        return activityPresent.getLastHost();
    }

    @Override
    public String getLastHostUrl() {
        return activityPresent.getLastHostUrl();
    }

    /**
     * Same as getIntParam, but parses to long; the default is an int widened to long.
     */
    public long getLongParam(String key, int type) {
        String value = getStringParam(key);
        if (CommonUtils.StringNotNull(value)) {
            return NumberUtils.stringToLong(value);
        } else {
            return type;
        }
    }


    public String getRecommendTag(){
        return SPUtil.getRecommendTag();
    }


    /**
     * Returns the value for key from the helper's parsed URL params. If the map fails MapNotNull
     * or lacks the key, it returns an empty string, so a missing key never yields null.
     */
    public String getStringParam(String key) {
        HashMap<String, String> map = getUrlParam();
        if (CommonUtils.MapNotNull(map) && map.containsKey(key)) {
            return map.get(key);
        } else {
            return "";
        }
    }

    public SmartSwipeWrapper getSwipeWrapper() {
        return swipeWrapper;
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
    public HashMap<String, String> getUrlParam() {
        return activityPresent.getParams();
    }

    @Override
    public void goToLoginActivity() {
        // CLEAR_TOP means that if a login screen is already in this task, the screens above it are
        // closed and it is reused instead of a second one being stacked.
        startClassWithFlag(getString(R.string.LoginActivity), null, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    public void gotoMainActivity(int type, int nav) {
        activityPresent.gotoMainActivity(type, nav);
    }


    /**
     * Defaults open_share to "0".
     */
    public void gotoMatchDetail(String match_id,String sport_id) {
        gotoMatchDetail(match_id,sport_id,"0");
    }
    /**
     * Returns without navigating when match_id fails StringNotNull; sport_id and open_share are
     * passed as given. REORDER_TO_FRONT brings an existing detail screen forward instead of
     * creating another.
     */
    public void gotoMatchDetail(String match_id,String sport_id,String open_share) {
        if (!CommonUtils.StringNotNull(match_id)){
            return;
        }
        startClassWithFlag(BaseApp.getMyString(R.string.MatchDetailActivity), IntentUtils.getHashObj(
                "match_id", match_id, "sport_id",sport_id, "open_share", open_share),
                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    }


    /**
     * Returns without navigating when live_room_id fails StringNotNull. REORDER_TO_FRONT reuses an
     * existing live screen in the task.
     */
    public void gotoLiveRoom(String live_room_id,String match_id,String sport_id) {
        if (!CommonUtils.StringNotNull(live_room_id)){
            return;
        }
        startClassWithFlag(BaseApp.getMyString(R.string.LivePlayActivity), IntentUtils.getHashObj(
                "live_room_id", live_room_id, "match_id", match_id, "sport_id", sport_id),
                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    }

    /**
     * Delegates with an empty title.
     */
    public void gotoWebView(String url) {
        gotoWebView(url, "");
    }

    /**
     * Ignores urls that fail StringNotNull.
     */
    public void gotoWebView(String url, String title) {
        if (!CommonUtils.StringNotNull(url)){
            return;
        }
        startClass(R.string.WebViewActivity, IntentUtils.getHashObj("url", url, "title", title));
    }

    /**
     * Sets all padding on the content root to zero, clearing any offset, such as a top one, that
     * was put on it.
     */
    public void hintStatusBar(){
        ViewGroup childAt = (ViewGroup) findViewById(android.R.id.content);
        if (childAt != null) {
            childAt.setPadding(0, 0, 0, 0);
        }
    }


    protected void initEventBus() {
        EventBusUtil.register(this);
    }

    /**
     * Looks up a DownloadManager entry by id, checks that its local file is a readable package,
     * and launches the system installer for it. An id of -1 or a null context returns at once.
     * When the query finds no row, the update dialog is reset and its update cancelled. When the
     * file has no version name or is missing, downError is called instead. Any exception is
     * printed and swallowed. The finally block closes the cursor if the early close was skipped.
     */
    public void installApp(long id) {
        Cursor c = null;
        try {
            Context context = getContext();
            if (id == -1 || context == null) {
                return;
            }
            DownloadManager dManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            c = dManager.query(new DownloadManager.Query().setFilterById(id));
            if (c != null && c.moveToFirst()) {
                // COLUMN_LOCAL_URI holds a file URI, so getPath turns it into a plain filesystem
                // path for File.
                String filename = Uri.parse(c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))).getPath(); // 获取文件路径
                // Closed early because only the path is needed. The finally block then skips it
                // through isClosed.
                c.close();
                if (!TextUtils.isEmpty(filename)) {
                    File apk = null;
                    // A package whose version name can't be read is treated as a failed download:
                    // apk stays null and the check below calls downError.
                    if (CommonUtils.StringNotNull(MyDataManager.GetApkVersionName(context, filename))) {
                        apk = new File(filename);
                    }

                    if (apk == null || !apk.exists() || !apk.isFile()) {
                        downError();
                        return;
                    }
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    // Below API 24 a raw file URI can be handed to the installer. From 24 on,
                    // exposing a file URI to another app throws, so a FileProvider content URI
                    // with a read grant is used instead.
                    if (Build.VERSION.SDK_INT < 24) {
                        Uri uri = Uri.fromFile(apk);
                        install.setDataAndType(uri, "application/vnd.android.package-archive");
                    } else {
                        // provider authorities
                        Uri apkUri = FileProvider.getUriForFile(context.getApplicationContext(), context.getPackageName() + ".fileProvider", apk);
                        // 添加这一句表示对目标应用临时授权该Uri所代表的文件
                        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        install.setDataAndType(apkUri, "application/vnd.android.package-archive");
                    }
                    // NEW_TASK lets the installer run in its own task.
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(install);
                }
            } else {
                // The query returned no row for this id, so the dialog is put back to its initial
                // status and its update cancelled.
                UpdateDialog updateDialog = MyDialogManager.getManager().getUpdateDialog();
                if (updateDialog != null) {
                    updateDialog.initStatus();
                    updateDialog.cancelUpdate();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
    }

    @Override
    public boolean isLogin() {
        return activityPresent.isLogin();
    }

    /**
     * Same check as isLogin, but it also opens the login screen when not logged in; it returns the
     * same result either way.
     */
    public boolean isLoginToast() {
        boolean login = activityPresent.isLogin();
        if (!login) {
            goToLoginActivity();
        }
        return login;
    }

    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        // Always passes true, so the task moves to the back even when this activity is not its
        // root.
        return super.moveTaskToBack(true);
    }

    /**
     * A configuration change can bring in the device locale. Reapplying MyApp.locale to this
     * activity's Resources and to both UI helpers' Resources keeps strings in the app's chosen
     * language.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateResuource(getResources());
        updateResuource(UIUtils.getResource());
        updateResuource(live.wildfirechat.UIUtils.getResource());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The locale is set before super.onCreate, so strings and layouts loaded during creation
        // already use MyApp.locale.
        updateResuource(getResources());
        updateResuource(UIUtils.getResource());
        updateResuource(live.wildfirechat.UIUtils.getResource());
        super.onCreate(savedInstanceState);
        // Registration is undone in onDestroy; the @Subscribe methods below only receive events
        // between these two points.
        initEventBus();
        // beforeOnCreate runs after super.onCreate despite its name; the base version is empty.
        beforeOnCreate();
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed and the EventBus registration removed before super.onDestroy, so no
        // handler here runs for a destroyed screen.
        closeDialog();
        EventBusUtil.unregister(this);
        super.onDestroy();
    }

    /**
     * Hook for subclasses, empty here. It is called from onEventMainThread when the screen is
     * shown, or later from onResume.
     */
    public void loginSuccessEvent(LoginSuccessEvent event) {

    }

    /**
     * Runs on the main thread in every registered screen. It clears startLogin so a later token
     * timeout may open login again, and lets MainActivity reconnect with an empty message. It then
     * either delivers the event now or, if isShow is false, stores it for onResume, replacing any
     * event stored earlier.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginSuccessEvent event) {
        if (event != null) {
            startLogin = false;
            if ((this instanceof MainActivity)) {
                ((MainActivity) this).connectSuccess(new SocketMessageData());
            }
            if (!isShow()) {
                loginSuccessEvent = event;
                return;
            }
            loginSuccessEvent(event);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Reapplied on every resume as well as in onCreate, so returning to this screen restores
        // MyApp.locale even if it changed while another screen was in front.
        updateResuource(getResources());
        updateResuource(UIUtils.getResource());
        updateResuource(live.wildfirechat.UIUtils.getResource());
        super.onResume();

        if (needResumeStatusBar) {
            setStatusBar();
        }

        if (isDecorViewBg) {
            // Passing true makes the window background transparent.
            setDecorViewBg(true);
        }

        // Delivers a parked login event once; clearing it after the call stops a later resume from
        // replaying it.
        if (loginSuccessEvent != null) {
            loginSuccessEvent(loginSuccessEvent);
            loginSuccessEvent = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Only MainActivity and StartActivity act on this event, though every registered screen
     * receives it. Within them, an event less than 2000 ms after the last handled one skips
     * tokenTimeOut but still disconnects the chat manager. Example: events at t, t+1500 and t+2500
     * run tokenTimeOut at t and t+2500 only.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenLoss(TokenTimeOutEvent event) {
        try {

            if (lastTime == null) {
                lastTime = new Long(0);
            }
            //仅主页或启动页处理
            if ((this instanceof MainActivity ||
                    this instanceof StartActivity)) {
                synchronized (lastTime) {
                    Calendar instance = Calendar.getInstance();
                    long timeInMillis = instance.getTimeInMillis();
                    //2秒内重复发起的 忽略处理
                    if (timeInMillis - lastTime > 2000) {
                        lastTime = timeInMillis;
                        LogUtils.e("loginOut", event.errorMsg + "name=" + getComponentName().getClassName() + "time=" + timeInMillis);
                        tokenTimeOut(event);
                    }
                }

                // Runs for every event reaching the main or start screen, including debounced
                // ones.
                ChatManagerHolder.getChatManager().disconnect(true, false);

            }
        } catch (Exception e) {
            // Failures are printed and logged, not rethrown, so the event handler does not crash
            // the screen.
            e.printStackTrace();
            Log.e(TAG, "onTokenLossTokenTimeOutEvent " + e.toString());
        }
    }


    /**
     * Acts only once the loading layout reports notLoading. It turns off pure-scroll mode and
     * allows load-more unless the list is empty or in an error state. If either layout is null, or
     * loading is still in progress, the refresh layout is left unchanged.
     */
    protected void openRefresh(RefreshLayout mRefreshLayout, LoadingLayout mLoadingLayout) {
        if (mLoadingLayout != null && mLoadingLayout.notLoading() && mRefreshLayout != null) {
            mRefreshLayout.setEnablePureScrollMode(false);
            mRefreshLayout.setEnableLoadMore(!mLoadingLayout.isEmpty() && !mLoadingLayout.isError());
        }
    }

    /**
     * Black status bar at alpha 1 with white text.
     */
    public void setBlackStatus() {
        setStatusBarColor(UIUtils.getColor(R.color.black0), 1);
        setStatusText();
    }

    /**
     * Passing true sets the light-status-bar flag, which the platform draws as dark text.
     */
    public void setBlackText() {
        setOPPOStatusTextColor(true, this);
    }

    /**
     * Passing true makes the decor view transparent; false paints it with R.color.main_bg. Nothing
     * happens when there is no window.
     */
    public void setDecorViewBg(boolean isOpen) {
        if (getWindow() != null) {
            ViewGroup contentView = (ViewGroup) getWindow().getDecorView();
            contentView.setBackgroundColor(getResources().getColor(
                    isOpen ? R.color.transparent : R.color.main_bg));
        }

    }


    @Override
    public void setResult(int resultCode, Bundle resultData) {
        activityPresent.setResult(resultCode, resultData);
    }

    /**
     * Called from onResume when needResumeStatusBar is set. The default look is a white bar with
     * dark text.
     */
    public void setStatusBar() {
        if (isStatusBar) {
            setWhiteStatus();
        }
    }


    public void setStatusBarBg(boolean otherJudge) {

    }

    public void setStatusBarColor(@ColorInt int statusColor) {
        StatusBarUtil.setColor(this, statusColor);
    }

    /**
     * The alpha must lie in 0–255; setWhiteStatus and setBlackStatus both pass 1.
     */
    public void setStatusBarColor(@ColorInt int statusColor, @IntRange(from = 0, to = 255) int statusAlpha) {
        StatusBarUtil.setColorForSwipeBack(this, statusColor, statusAlpha);
    }

    public void setStatusText() {
        setWhiteText();
    }

    /**
     * Passing true clears the light flag for white text; false sets it for dark text.
     */
    public void setWhiteOrBlackText(boolean isWhite) {
        if (isWhite) {
            setWhiteText();
        } else {
            setBlackText();
        }
    }

    public void setWhiteStatus() {
        setStatusBarColor(UIUtils.getColor(R.color.white), 1);
        setBlackText();
    }

    public void setWhiteText() {
        setOPPOStatusTextColor(false, this);
    }


    @Override
    public void showCommonDialog(String title, String content, String positionName, String leftTxt, View.OnClickListener
            positiveClick, View.OnClickListener leftClick) {
        activityPresent.showCommonDialog(title, content, positionName, leftTxt, positiveClick, leftClick);
    }

    /**
     * Shows a non-cancelable dialog with no message, not in list-loading mode.
     */
    public void showDialog() {
        showDialog("", false, false);
    }

    @Override
    public void showDialog(String msg, boolean isCancelable, boolean isListLoading) {
        activityPresent.showDialog(msg, isCancelable, isListLoading);
    }

    @Override
    public boolean checkLogin() {
        return activityPresent.checkLogin();
    }

    @Override
    public boolean checkLogin(View view) {
        return activityPresent.checkLogin(view);
    }

    @Override
    public void startClass(String className) {
        activityPresent.startClass(className);
    }


    @Override
    public void startClassWithFlag(String className, HashMap param, int... flags) {
        activityPresent.startClass(className, param, flags);
    }

    @Override
    public void startClass(String className, HashMap param) {
        activityPresent.startClass(className, param);
    }

    @Override
    public void startClass(String className, HashMap param, boolean needT, Bundle bundle, int... flags) {
        activityPresent.startClass(className, param, needT, bundle, flags);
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
    public void beforeOnCreate() {

    }

    @Override
    public void onBefore() {

    }

    /**
     * Set by initSwipeWrapper from superViews and null until then, which is why enableDirection
     * checks it.
     */
    protected SmartSwipeWrapper swipeWrapper;

    /**
     * Runs after the parent's view setup. It finds the common title bar, which is null on screens
     * without R.id.comm_title, then wraps the activity for swipe gestures. Exceptions are printed
     * so view setup goes on.
     */
    @Override
    public void superViews() {
        super.superViews();
        try {
            commTitle = findViewById(R.id.comm_title);
            initSwipeWrapper();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initSwipeWrapper() {
        swipeWrapper = SmartSwipe.wrap(this);
    }


    /**
     * Reports a share task (task_type 3) for the given day and ignores the reply. Unless day is 2,
     * a logged-out user sends nothing, and a user with a stored room id never sends. room_id,
     * sport_id and match_id are added only when non-empty. Example: day 2, logged out, no stored
     * room id and room_id "5" give {task_type=3, day=2, room_id=5}.
     */
    protected void taskShare(int day,String room_id,String sport_id,String match_id){
        if (day!=2){
            if (!isLogin()){
                return;
            }
        }
        if (!TextUtils.isEmpty(SPUtil.getUserRoomId())){
            return;
        }
        AppService.Instance().commonPostRequest(AppService.URL_getTask,
                new HashMap<String, Object>() {{
                    put("task_type", 3);
                    put("day", day);
                    if (!TextUtils.isEmpty(room_id)) {
                        put("room_id", room_id);
                    }
                    if (!TextUtils.isEmpty(sport_id)) {
                        put("sport_id", sport_id);
                    }
                    if (!TextUtils.isEmpty(match_id)) {
                        put("match_id", match_id);
                    }
                }}
                , new AppService.CommonCallback() {
                    @Override
                    public void onUiSuccess(Object response) {

                    }


                    @Override
                    public void onUiFailure(int code,String msg) {

                    }
                });

    }

    @Override
    public void toast(String msg, int imgId) {
        activityPresent.toast(msg, imgId);
    }

    //普通单条成功
    @Override
    public void toastSuccess(String msg) {
        activityPresent.toastSuccess(msg);
    }

    //普通单条错误
    @Override
    public void toastError(String msg) {
        activityPresent.toastError(msg);
    }

    //普通单条警告
    @Override
    public void toastWarning(String msg) {
        activityPresent.toastWarning(msg);
    }

    //普通单条消息
    @Override
    public void toastInfo(String msg) {
        activityPresent.toastInfo(msg);
    }


    /**
     * The covariant return lets callers reach this class's methods without a cast.
     */
    @Override
    public RRActivity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }


    /**
     * OPPO 手机 设置 状态栏字体颜色
     *
     * @param textColor true： 黑色字体
     *                  activity
     */
    private void setOPPOStatusTextColor(boolean textColor, Activity activity) {
        Window window = activity.getWindow();
        //由窗口绘制系统栏背景
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int resultFlag = window.getDecorView().getSystemUiVisibility();  // get current flag,获取当前flag
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //6.0 修改 statusbar字体颜色
            resultFlag = textColor ? (resultFlag | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) : (resultFlag & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //SDK 21
            resultFlag = textColor ? (resultFlag | SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT) : (resultFlag & ~SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT);
        }
        window.getDecorView().setSystemUiVisibility(resultFlag);
    }


    /**
     * Passes -1 as the image id to the two-argument toast.
     */
    public void toast(String str) {
        toast(str, -1);
    }


    /**
     * Reads a share code from the clipboard and asks the server about it. This happens only on the
     * screen that is currently on top, and never on StartActivity. If this screen is on top but
     * not yet shown, it checks again every 1000 ms on the main handler until it is shown. If
     * another screen becomes current meanwhile, the next check returns and the polling stops.
     */
    public void checkShareCode() {
        ActivityBase currentActivity = MyActivityManager.getActivityManager().getCurrentActivity();
        if (currentActivity!=null){
            if (!equals(currentActivity)){
                return;
            }else {
                if (currentActivity instanceof StartActivity){
                    return;
                }
            }
        }else {
            return;
        }
        if (isShow()) {
            String clipText = CommonUtils.getClipShareCode();
            if (CommonUtils.StringNotNull(clipText)) {
                getShareDetail(clipText);
            }
        } else {
            BaseApp.getMainHandler().postDelayed(this::checkShareCode, 1000);
        }
    }

    /**
     * Fetches popup data for room_code. The clipboard is cleared on any success response, so the
     * same code is not looked up again. The dialog is queued at level THREE only when the data has
     * a room title and was not shared by this user (matching user id while logged in) or from this
     * device (matching device id).
     */
    protected void getShareDetail(String room_code) {
        HashMap<String, String> params = new HashMap<String, String>() {{
            put("room_code", room_code);
        }};
        AppService.Instance().commonGetRequest(AppService.URL_GET_ROOM_POP, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object response) {
                CommonUtils.cleanClipboardText(getApplicationContext());
                if (response != null) {
                    ShareDetailDialogData shareDetailDialogData = HandlerJsonUtils.handlerJson(response.toString(), ShareDetailDialogData.class);
                    if (shareDetailDialogData != null && CommonUtils.StringNotNull(shareDetailDialogData.getRoom_title())) {

                        if (RRActivity.this.isLogin()) {
                            if (SPUtil.getUserId().equals(shareDetailDialogData.getUser_id())) {
                                return;
                            }
                        }
                        String deviceId = SPUtil.getDeviceId();
                        if (CommonUtils.StringNotNull(deviceId) && deviceId.equals(shareDetailDialogData.getImei())) {
                            return;
                        }
                        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.ShareDetailDialog, shareDetailDialogData);
                    }
                }
            }

            @Override
            public void onUiFailure(int code,String msg) {

            }
        });
    }



    /**
     * Signs the user out locally and then decides where to send them. isLoginNow is read before
     * setLoginOut, so the 401 branch can tell whether the user was logged in when the token
     * expired. Cleanup always runs, but navigation stops early while MainActivity reports
     * betStatus.
     */
    public void tokenTimeOut(TokenTimeOutEvent event) {
        if (event == null) {
            return;
        }
        final boolean isLoginNow = SPUtil.isLogin();
        SPUtil.setLoginOut(true);
        //清除相关数据
        ClientInfo.initHeadParams(this);
        MobclickAgent.onProfileSignOff();
        DbDaoDiyExpression.release();
        //发送log out
        SocketParams.sendParams(SocketParams.getLoginOutParams());
        // Found by simple class name among open activities; it is null when the main screen is not
        // open.
        MainActivity mainActivity = (MainActivity) MyActivityManager.getActivityManager().getActivityByName(MainActivity.class.getSimpleName());
        if (mainActivity != null && mainActivity.betStatus()) {
            return;
        }
        // Only MainActivity opens login, and startLogin limits this to once until a
        // LoginSuccessEvent clears it. The login screen is started only if it is not already open,
        // but popAllActivityExceptMore runs either way, keeping start, main and login.
        if (!startLogin && (this instanceof MainActivity) && event.isGoToLogin()) {
            startLogin = true;
            //登录页未打开
            if (!MyActivityManager.getActivityManager().isContains(LoginActivity.class)) {
                //重置防连击时间
                ActivityPresent.lastClickTime = 0;
                goToLoginActivity();
                //提示错误
                if (event.isShowToast()) {
                    // Falls back to the stock expired-login text when the event has no message.
                    String string = CommonUtils.StringNotNull(event.errorMsg) ? event.errorMsg : UIUtils.getString(R.string.login_expired_please_login_again);
                    toast(string);
                }
            }
            //关闭其余页面
            MyActivityManager.getActivityManager().popAllActivityExceptMore(StartActivity.class, MainActivity.class, LoginActivity.class);
        }

        // Runs independently of the login branch above, so both may act on one event. It applies
        // only when the user was logged in before this call. With two or more screens open,
        // screens other than start and main are popped and the main pager jumps to tab 0 without
        // animation. The server message is then toasted.
        if (event.getErrorCode() == 401) {
            if (MyActivityManager.getActivityManager().getActivityStackSize() >= 2 && isLoginNow) {
                //回到首页
                MyActivityManager.getActivityManager().popAllActivityExceptMore(StartActivity.class, MainActivity.class);
                if (mainActivity != null) {
                    NoAnimationViewPager viewPager = mainActivity.getViewPager();
                    if (viewPager != null) {
                        viewPager.setCurrentItem(0, false);
                    }
                }
            }
            if (isLoginNow) {
                toast(event.errorMsg);
            }
        }

    }

    /**
     * Overwrites the locale in res with MyApp.locale and pushes it back through
     * updateConfiguration; null resources are skipped.
     */
    void updateResuource(Resources res) {
        if (res == null)
            return;
        Configuration config = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();
        config.locale = MyApp.locale;
        res.updateConfiguration(config, dm);
    }

    /**
     * Resolves the string resource to a class name and checks login with no params.
     */
    public void checkLogin(int activityName) {
        activityPresent.checkLogin(getString(activityName), null);
    }


    @Override
    public void gotoMainActivity(int type) {
        super.gotoMainActivity(type);
    }

    public void gotoLiveRoom(String live_room_id) {
        // Also ignores the fixed id "888888888". The match and sport ids are sent as empty
        // strings.
        if (!CommonUtils.StringNotNull(live_room_id) || "888888888".equals(live_room_id)) return;

        startClassWithFlag(BaseApp.getMyString(R.string.LivePlayActivity), IntentUtils.getHashObj(
                "live_room_id", live_room_id, "match_id", "", "sport_id", ""),
                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    }

    public void showDialog(String msg) {
        showDialog(msg, false, false);
    }

    @Override
    public void startClass(int activityName) {
        activityPresent.startClass(getString(activityName), null);
    }

    @Override
    public void startClass(int activityName, HashMap param) {
        activityPresent.startClass(getString(activityName), param);
    }


    /**
     * Passes the whole map through as launch params, so any extra keys reach the live screen. It
     * requires a live_room_id entry that passes StringNotNull.
     */
    public void gotoLiveRoom(HashMap<String, String> params) {
        if (params == null){
            return;
        }
        String live_room_id = params.get("live_room_id");
        if (!CommonUtils.StringNotNull(live_room_id)) return;

        startClassWithFlag(BaseApp.getMyString(R.string.LivePlayActivity), params,
                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    }

    public void checkLogin(int activityName, HashMap params) {
        activityPresent.checkLogin(getString(activityName), params);
    }


    /**
     * Turns swiping in direction 1 on or off; does nothing before superViews has created the
     * wrapper.
     */
    public void enableDirection(boolean flag) {
        if (swipeWrapper != null) {
            // 1：左侧方向
            swipeWrapper.enableDirection(1, flag);
        }
    }
}
