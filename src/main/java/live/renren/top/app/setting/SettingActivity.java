/*
 * Settings screen that loads stored preferences into switches and writes them back in two ways:
 * through the shared checked-change listener right away, or through saveData on pause or back. It
 * also calls the server for per-user options, profile data, pay-password status and logout.
 * afterViews wires the views once, and onResume re-reads permissions, login state and the global
 * sleep-timer state each time the screen returns. The sleep timer itself lives in MyApp: this
 * screen only starts or stops it by preset index and keeps a tick listener in
 * MyApp.countDownListenerList, which onDestroy removes. A login-password change can end in a
 * forced logout through onActivityResult with request code 300.
 */
package live.renren.top.app.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.suke.widget.SwitchButton;
import com.yalantis.ucrop.util.StartActivityUtils;

import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.g1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.Config;
import live.renren.top.app.MyApp;
import live.renren.top.app.base.RRActivity;
import live.renren.top.app.im.IM;
import live.renren.top.app.main.MainActivity;
import live.renren.top.app.present.PwdEventPresentKt;
import live.renren.top.app.present.TraceMessagePresent;
import live.renren.top.app.register.InformationActivity;
import live.renren.top.app.utils.PlayerManager;
import live.renren.top.kit.base.MyDialogManager;
import live.renren.top.kit.bean.CommDialogData;
import live.renren.top.kit.bean.LivePlayFlow;
import live.renren.top.kit.bean.OptionInfo;
import live.renren.top.kit.bean.PayPasswordStatusData;
import live.renren.top.kit.bean.UserInfo;
import live.renren.top.kit.events.ShutUpRoomEvent;
import live.renren.top.kit.events.TokenTimeOutEvent;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.AppUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.EventBusUtil;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.JSONUtils;
import live.renren.top.kit.utils.LogUtils;
import live.renren.top.kit.utils.MyDataManager;
import live.renren.top.kit.utils.NetWorkUtils;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.utils.SpannableStringUtils;
import live.renren.top.kit.utils.ThreadManager;
import live.renren.top.kit.utils.VersionUpdateUtils;
import live.renren.top.kit.utils.tripartitehelp.NotificationSetUtil;
import live.renren.top.kit.widgets.ShowAllTextView;
import live.wildfire.chat.kit.WfcNotificationManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the one listener for every SwitchButton registered with it; onCheckedChanged
 * dispatches on the view id, so a switch that is never registered here has no immediate effect.
 */
public class SettingActivity extends RRActivity implements SwitchButton.OnCheckedChangeListener {

    /**
     * Never registered with the listener; its value is written only by saveData, so a toggle takes
     * effect on pause or back.
     */
    @BindView(R.id.smallWindow_switch) SwitchButton smallWindow_switch;
    @BindView(R.id.showOther_switch) SwitchButton showOther_switch;
    @BindView(R.id.playBackground_switch) SwitchButton playBackground_switch;
    @BindView(R.id.versionText) TextView versionText;
    @BindView(R.id.noPermission_TV) ShowAllTextView noPermission_TV;
    @BindView(R.id.versionUpdateIcon) View versionUpdateIcon;
    @BindView(R.id.remindServiceOptionItemView) LinearLayout remindServiceOptionItemView;
    @BindView(R.id.blackList_LL) LinearLayout blackList_LL;
    @BindView(R.id.shutUpOptionItemView) RelativeLayout shutUpOptionItemView;
    @BindView(R.id.receiveStranger_switch) SwitchButton receiveStranger_switch;
    @BindView(R.id.receiveStranger_RL) RelativeLayout receiveStranger_RL;
    @BindView(R.id.tv_cache) TextView tvCache;
    @BindView(R.id.loginpassword_LL) LinearLayout loginpassword_LL;
    @BindView(R.id.paypassword_LL) LinearLayout paypassword_LL;
    @BindView(R.id.privacyOption_LL) LinearLayout privacyOption_LL;
    @BindView(R.id.updateOptionItemView) LinearLayout updateOptionItemView;
    @BindView(R.id.mobileTrafficPlay_switch) SwitchButton mobileTrafficPlay_switch;
    @BindView(R.id.exit_ll) LinearLayout exit_ll;
    @BindView(R.id.noPermissionNotice_LL_tips) LinearLayout noPermissionNotice_LL_tips;
    @BindView(R.id.noPermissionNotice_TV_msg) TextView noPermissionNotice_TV_msg;
    @BindView(R.id.noPermissionNotice_LL) LinearLayout noPermissionNotice_LL;

    String TAG = "SettingActivity";
    /**
     * Latest version string from the update check's redDot callback; null until that callback
     * runs. upDateVersion stores it under "scratch_status" so the red dot stays hidden for that
     * version.
     */
    private String version;
    @Override
    public int getViewId() {
        return R.layout.setting_activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void afterViews() {
        versionText.setText("V" + AppUtils.getVersionName(getApplicationContext()));
        // The small-window and show-other values default to true when never stored;
        // play-in-background defaults to false.
        smallWindow_switch.setChecked(SPUtil.getSmallWindow(true));
        showOther_switch.setChecked(SPUtil.getShowOtherWindows(true));
        playBackground_switch.setChecked(SPUtil.getBooleanValue("play_background",false));
        // Listeners are attached only after the initial setChecked calls so that loading stored
        // values does not run onCheckedChanged and write them back.
        playBackground_switch.setOnCheckedChangeListener(this);

        showOther_switch.setOnCheckedChangeListener(this);
        receiveStranger_switch.setOnCheckedChangeListener(this);
        mobileTrafficPlay_switch.setChecked(SPUtil.getMobileTrafficPlay(false));

        // Silent check when the screen opens: with toast false the "already latest" message is
        // suppressed and only the red-dot callback matters.
        getVersionList(false);
        SpannableStringUtils spannableStringUtils = new SpannableStringUtils();
        // The first span is plain grey text; the second, highlighted span is clickable and sends
        // the user to the overlay-permission settings.
        spannableStringUtils.addText(12, UIUtils.getColor(R.color.color_txt_3), UIUtils.getString(R.string.float_window_permission_closed_cant_open_small_window));
        spannableStringUtils.addText(12, UIUtils.getColor(R.color.color_txt_highlight), UIUtils.getString(R.string.open_now), v -> {
            requestPermission();
        });
        noPermission_TV.setText(spannableStringUtils.toSpannableString());

        // The cache size is measured on a pool thread and the label is updated on the main thread;
        // internalCache stays null until this finishes.
        ThreadManager.getThreadPool().execute(() -> {
            internalCache = MyDataManager.getInternalCache(getContext());
            runOnUiThread(() -> tvCache.setText(internalCache));
        });

        // These labels are fixed text, while the duration a tap starts comes from
        // CommonUtils.countDownTimes at the same index.
        min1_TV.setText(15 + UIUtils.getString(R.string.minutes));
        min2_TV.setText(30 + UIUtils.getString(R.string.minutes));
        min3_TV.setText(60 + UIUtils.getString(R.string.minutes));
        min4_TV.setText(90 + UIUtils.getString(R.string.minutes));

        // Clearing first keeps the lists from growing if afterViews runs again. The two lists are
        // parallel: row i in timerLLViews goes with dot i in timerDotViews.
        timerLLViews.clear();
        timerLLViews.add(timed_1_LL);
        timerLLViews.add(timed_2_LL);
        timerLLViews.add(timed_3_LL);
        timerLLViews.add(timed_4_LL);
        timerDotViews.clear();
        timerDotViews.add(timer_1_View);
        timerDotViews.add(timer_2_View);
        timerDotViews.add(timer_3_View);
        timerDotViews.add(timer_4_View);
        for (int i = 0; i < timerLLViews.size(); i++) {
            // Copied into an effectively final local so the anonymous listener can capture the
            // loop index.
            int finalI = i;
            timerLLViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empties MyApp's whole listener list, not just this screen's entry, then
                    // registers a fresh listener, so afterwards only the newest one receives
                    // ticks.
                    MyApp.countDownListenerList.clear();
                    addCountDownListener();
                    // Shows the full duration at once, before the first tick; the minutes are
                    // converted to seconds, so an entry of 30 is passed as 1800.
                    countDown_TV.setText(CommonUtils.formartMinuteTime(CommonUtils.countDownTimes[finalI] * 60));
                    setTimerDotColor(finalI);
                    // MyApp.startCountDown takes the preset index; onCheckedChanged passes -1 to
                    // stop the timer.
                    MyApp.startCountDown(finalI);
                }
            });
        }
        timedClose_switch.setOnCheckedChangeListener(this);
        // Registering here lets a timer that is already running keep updating this screen's label.
        addCountDownListener();

        mobileTrafficPlay_switch.setOnCheckedChangeListener(this);

        spannableStringUtils = new SpannableStringUtils();
        spannableStringUtils.addText(12, UIUtils.getColor(R.color.color_txt_3), UIUtils.getString(R.string.permission_notice_no_open));
        spannableStringUtils.addText(12, UIUtils.getColor(R.color.color_txt_highlight), UIUtils.getString(R.string.open_now), v -> {
            NotificationSetUtil.gotoSet(getContext());
        });
        noPermissionNotice_TV_msg.setText(spannableStringUtils.toSpannableString());
    }

    /**
     * Only the most recent listener this screen registered; onDestroy removes this one reference
     * from MyApp's list.
     */
    private SucceedCallBackListener countDownListener;

    /**
     * Each call replaces the field and appends to MyApp's list without removing the previous
     * entry. The preset tap clears the list first so that only one listener remains.
     */
    public void addCountDownListener() {
        countDownListener = new SucceedCallBackListener() {
            @Override
            public void succeedCallBack(@Nullable Object data) {
                // The callback delivers the remaining seconds as an Integer, which is unboxed
                // here.
                int count = (int) data;
                // The thread that delivers ticks is not fixed by this code, so view changes are
                // posted to the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The fields are read into locals and null-checked because the listener
                        // stays in MyApp's list until onDestroy and may fire when the bound views
                        // are gone.
                        TextView countDown_TV = SettingActivity.this.countDown_TV;
                        if (countDown_TV != null) {
                            // A negative count clears the label instead of showing a time.
                            countDown_TV.setText(count >= 0 ? CommonUtils.formartMinuteTime(count) : "");
                        }
                        SwitchButton timedClose_switch = SettingActivity.this.timedClose_switch;
                        // At zero or below the switch turns off. Because the switch listener is
                        // attached, this also runs the off branch of onCheckedChanged, which stops
                        // the timer and hides the presets.
                        if (timedClose_switch != null && count <= 0) {
                            timedClose_switch.setChecked(false);
                        }
                    }
                });
            }
        };
        MyApp.countDownListenerList.add(countDownListener);
    }

    @OnClick(R.id.back_rl)
    void back() {
        // Saved before finishing; onPause saves again on the way out, and the values written are
        // the same.
        saveData();
        finish();
    }

    @OnClick(R.id.aboutUs_LL)
    void aboutUs() {
        startClass(R.string.AboutActivity);
    }

    @OnClick(R.id.update_rl)
    void upDateVersion() {
        // Tapping the row hides the red dot and stores the reported version, so redDot shows the
        // dot again only for a different version. If the check has not answered yet, version is
        // null and nothing is stored.
        versionUpdateIcon.setVisibility(View.GONE);
        getVersionList(true);
        if (CommonUtils.StringNotNull(version)) {
            SPUtil.setStringValue("scratch_status", version);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        saveData();
        // Pairs with the onPageStart call in onResume and uses the same page name.
        onPageEnd("设置");
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    void requestPermission() {
       // The system overlay-permission page opens only when the permission is missing; request
       // code 0 makes onActivityResult re-check both permission banners.
       if (!CommonUtils.canDrawOverlays()) {
           Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
           StartActivityUtils.startActivityForResult(this, intent, 0);
       }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onResume() {
        super.onResume();
        // MyApp.countDown holds the remaining seconds; a value above zero means a timer is
        // running, so the switch, the preset highlight and the time are restored from
        // MyApp.countDownIndex.
        if (MyApp.countDown > 0) {
            timedClose_switch.setChecked(true);
            timedView_RL.setVisibility(View.VISIBLE);
            setTimerDotColor(MyApp.countDownIndex);
            countDown_TV.setText(CommonUtils.formartMinuteTime(MyApp.countDown));
        }else{
            timedClose_switch.setChecked(false);
            countDown_TV.setText("");
            timedView_RL.setVisibility(View.GONE);
        }
        // The banner is shown while the overlay permission is missing, and the logout row only
        // while SPUtil reports a login.
        if (!CommonUtils.canDrawOverlays()) {
            noPermissionNotice_LL.setVisibility(View.VISIBLE);
        } else {
            noPermissionNotice_LL.setVisibility(View.GONE);
        }
        if (SPUtil.isLogin()) {
            exit_ll.setVisibility(View.VISIBLE);
        } else {
            exit_ll.setVisibility(View.GONE);
        }
        onPageStart("设置");
        // User options are fetched only when logged in; otherwise the stranger-messages row is
        // hidden.
        if (isLogin()) {
            getSwitchDataInfo();
            receiveStranger_RL.setVisibility(View.VISIBLE);
        } else {
            receiveStranger_RL.setVisibility(View.GONE);
        }
        if (!NotificationSetUtil.isNotificationEnabled(this)) {
            noPermissionNotice_LL_tips.setVisibility(View.VISIBLE);
        } else {
            noPermissionNotice_LL_tips.setVisibility(View.GONE);
        }
        // Refreshes the profile on every resume, with a toast on failure; this decides whether the
        // mute row is visible.
        getUserInfo(true);
    }

    void saveData() {
        SPUtil.setSmallWindow(smallWindow_switch.isChecked());
        SPUtil.setMobileTrafficPlay(mobileTrafficPlay_switch.isChecked());
        // When the small window is turned off, the stored match and play URLs are also reset to
        // empty.
        if (!smallWindow_switch.isChecked()) {
            SPUtil.setMatchUrl("");
            SPUtil.setPlayUrl("");
        }
    }

    @OnClick(R.id.remindServiceOptionItemView)
    void gotoRemindServiceSetting(){
        checkLogin(R.string.RemindSettingActivity);
    }

    @OnClick(R.id.blackList_LL)
    void blackList_LL(){
        checkLogin(R.string.BlackListActivity);
    }

    @OnClick(R.id.shutUpOptionItemView)
    void gotoshutUpSetting(){
        checkLogin(R.string.ShutUpSettingActivity);
    }

    /**
     * The mute row is shown only when a user id is stored and the profile has a chatroom id,
     * room_manage equal to 1, or a high-account flag. A null profile or no stored user id hides
     * it. The remind row gets the same background in every branch.
     */
    private void setShowShutItem(UserInfo userInfo) {
        if (!TextUtils.isEmpty(SPUtil.getUserId())) {
            if (userInfo != null && (!TextUtils.isEmpty(userInfo.getChatroom_id()) || userInfo.getRoom_manage() == 1 || userInfo.isHighAccount())) {
                shutUpOptionItemView.setVisibility(View.VISIBLE);
                remindServiceOptionItemView.setBackgroundResource(R.drawable.shape_common_bg_pressed);
            } else {
                shutUpOptionItemView.setVisibility(View.GONE);
                remindServiceOptionItemView.setBackgroundResource(R.drawable.shape_common_bg_pressed);
            }
        } else {
            shutUpOptionItemView.setVisibility(View.GONE);
            remindServiceOptionItemView.setBackgroundResource(R.drawable.shape_common_bg_pressed);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shutUpRoomEvent(ShutUpRoomEvent shutUpRoomEvent) {
        // Only events with permission 2 trigger a profile refresh, and that refresh shows no error
        // toast.
        if (null != shutUpRoomEvent && shutUpRoomEvent.permission == 2) {
            getUserInfo(false);
        }
    }

    /**
     * When not logged in, the mute row is hidden at once with no request. Otherwise the profile is
     * fetched, the row visibility is applied and the profile is stored through SPUtil.
     */
    public void getUserInfo(boolean isToast) {
        if (!isLogin()) {
            setShowShutItem(null);
            return;
        }
        LogUtils.e(TAG, "getUserInfo start ");
        AppService.Instance().commonGetRequest(AppService.URL_getUserInfo, null, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                if (isToast) {
                    toast(msg);
                }
            }

            @Override
            public void onUiSuccess(Object data) {
                try {
                    // Parse or UI errors are only logged, so the row keeps its previous
                    // visibility.
                    UserInfo userInfo = HandlerJsonUtils.handlerJson(data.toString(), UserInfo.class);
                    setShowShutItem(userInfo);
                    SPUtil.setUserInfo(userInfo);
                } catch (Exception e) {
                    LogUtils.e(TAG, "getUserInfo e = " + e.toString());
                }
            }
        });
    }

    public void getVersionList(boolean toast) {
        // The toast flag controls two things: whether the "already latest" toast is shown, and,
        // negated, the fourth argument passed to initVersionUpdateUtils.
        VersionUpdateUtils.initVersionUpdateUtils(this, new VersionUpdateUtils.VersionCallback() {
            @Override
            public void redDot(String v) {
                version = v;
                // Shows the dot only when the reported version differs from the one stored by a
                // tap on the update row. For example, a stored "1.2" and a reported "1.3" show the
                // dot; two equal values leave it hidden.
                if (!v.equals(SPUtil.getStringValue("scratch_status"))) {
                    versionUpdateIcon.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void toast() {
                if (toast) {
                    SettingActivity.this.toast(UIUtils.getString(R.string.current_is_latest_version));
                }
            }
        },true,!toast,true);
    }

    /**
     * Detaches the listener so that the revert does not run onCheckedChanged and send another
     * request, then reattaches it after 1000 ms.
     */
    private void setSwitchDataState(SwitchButton switchButton, boolean flag) {
        try {
            switchButton.setOnCheckedChangeListener(null);
            switchButton.setChecked(flag);
            switchButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    switchButton.setOnCheckedChangeListener(SettingActivity.this);
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getSwitchDataInfo() {
        // A failure hides the stranger-messages switch and shows the server message.
        AppService.Instance().commonGetRequest(AppService.URL_GET_USER_OPTION, null, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                receiveStranger_switch.setVisibility(View.GONE);
                toast(msg);
            }

            @Override
            public void onUiSuccess(Object data) {
                OptionInfo optionInfo = HandlerJsonUtils.handlerJson(data.toString(), OptionInfo.class);
                if (optionInfo != null) {
                    receiveStranger_switch.setVisibility(View.VISIBLE);
                    // A push_private value of 1 means checked; if the parse returns null, the
                    // switch is left as it was.
                    receiveStranger_switch.setChecked(optionInfo.getPush_private() == 1);
                }
            }
        });

    }
    @BindView(R.id.timedView_RL) RelativeLayout timedView_RL;
    @BindView(R.id.countDown_TV) TextView countDown_TV;
    @BindView(R.id.min1_TV) TextView min1_TV;
    @BindView(R.id.min2_TV) TextView min2_TV;
    @BindView(R.id.min3_TV) TextView min3_TV;
    @BindView(R.id.min4_TV) TextView min4_TV;
    /**
     * Parallel lists of the four preset rows and their dots, filled in afterViews and indexed by
     * the same preset position.
     */
    ArrayList<LinearLayout> timerLLViews = new ArrayList<>();
    ArrayList<View> timerDotViews = new ArrayList<>();
    @BindView(R.id.timedClose_switch) SwitchButton timedClose_switch;
    @BindView(R.id.timed_1_LL) LinearLayout timed_1_LL;
    @BindView(R.id.timed_2_LL) LinearLayout timed_2_LL;
    @BindView(R.id.timed_3_LL) LinearLayout timed_3_LL;
    @BindView(R.id.timed_4_LL) LinearLayout timed_4_LL;
    @BindView(R.id.timer_1_View) View timer_1_View;
    @BindView(R.id.timer_2_View) View timer_2_View;
    @BindView(R.id.timer_3_View) View timer_3_View;
    @BindView(R.id.timer_4_View) View timer_4_View;

    /**
     * Highlights only the dot at the given position; any position outside the list, such as -1,
     * leaves every dot disabled.
     */
    private void setTimerDotColor(int position) {
        for (int i = 0; i < timerDotViews.size(); i++) {
            if (position == i) {
                timerDotViews.get(i).setBackgroundResource(R.drawable.shape_corner99_primary);
            } else {
                timerDotViews.get(i).setBackgroundResource(R.drawable.shape_corner99_no_enabled);
            }
        }
    }

    @OnClick(R.id.loginpassword_LL)
    void loginpassword_LL() {
        // checkLogin(View) returns whether the user is logged in; only then does the password flow
        // start.
        if (checkLogin(loginpassword_LL)) {
            checkLoginPassword();
        }
    }

    private void checkLoginPassword() {
        // Users with an MD5 password go to the modify-password page with request code 300, whose
        // result can trigger a relogin. Others are sent to InformationActivity instead.
        if (SPUtil.isPasswdMd5()) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", PwdEventPresentKt.ModifyLoginPwd);
            startClassForResult(getString(R.string.PwdEventActivity), null, 300, true, bundle);
        } else {
            StartActivityUtils.startActivity(this, new Intent(this, InformationActivity.class));
        }
    }

    @OnClick(R.id.paypassword_LL)
    void paypassword_LL() {
        if (checkLogin(paypassword_LL)) {
            checkPayPassword();
        }
    }

    @OnClick(R.id.privacyOption_LL)
    void privacyOption_LL() {
        checkLogin(R.string.PrivacySettingActivity);
    }


    private void checkPayPassword() {
        // A loading dialog covers the status request and is closed on both outcomes before any
        // page opens.
        showDialog();
        AppService.Instance().commonGetRequest(AppService.GET_PAY_PASSWORD_STATUS, null, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                closeDialog();
                toast(msg);
            }

            @Override
            public void onUiSuccess(Object data) {
                closeDialog();
                PayPasswordStatusData payPasswordStatusData = HandlerJsonUtils.handlerJson(data.toString(), PayPasswordStatusData.class);
                if (payPasswordStatusData != null) {
                    // A paypwd value of 1 opens the modify flow, and any other value opens the set
                    // flow. A null parse opens nothing.
                    if (payPasswordStatusData.getPaypwd() == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("data", PwdEventPresentKt.ModifyPayPwd);
                        startClass(UIUtils.getString(R.string.PwdEventActivity), null, true, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("data", PwdEventPresentKt.SetPayPwd);
                        startClass(UIUtils.getString(R.string.PwdEventActivity), null, true, bundle);
                    }
                }
            }
        });
    }

    /**
     * Formatted cache size shown in tvCache and in the clear dialog; it is set to
     * DEFAULT_FILE_SIZE after a clear.
     */
    private String internalCache;

    @OnClick(R.id.cleanStorage_ll)
    void cleanStorage() {
        // Nothing is offered when the size already equals the default value; isFastClick also
        // drops rapid repeat taps.
        if (MyDataManager.DEFAULT_FILE_SIZE.equals(internalCache)) {
            return;
        }
        if (CommonUtils.isFastClick()) {
            return;
        }
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.CommonDialog,
                new CommDialogData(UIUtils.getString(R.string.clear_cache), UIUtils.getString(R.string.current_cache_space) + internalCache,
                        UIUtils.getString(R.string.cancel), UIUtils.getString(R.string.confirm_clear), null, (View view) -> {
                    showDialog();
                    // The cache is deleted in the confirm callback. The label is reset and the
                    // loading dialog closed after a fixed 2000 ms delay.
                    MyDataManager.deleteAllCache(getContext());
                    internalCache = MyDataManager.DEFAULT_FILE_SIZE;
                    tvCache.postDelayed(() -> {
                        tvCache.setText(MyDataManager.DEFAULT_FILE_SIZE);
                        closeDialog();
                    }, 2000);
                }, true));
    }

    @OnClick(R.id.exit_ll)
    void exit() {
        // Repeat taps are dropped; the logout itself runs only after the confirm button in the
        // dialog.
        if (CommonUtils.isFastClick()) {
            return;
        }
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.CommonDialog,
                new CommDialogData(UIUtils.getString(R.string.logout), getString(R.string.exit_out), UIUtils.getString(R.string.cancel),
                        UIUtils.getString(R.string.confirm_exit), null, (View view) -> {
                    exitOut(false, null);
                }, true));
    }

    /**
     * Logout runs in two stages: the IM logout first, then a PATCH to the server logout URL. Local
     * state is cleared only after both succeed, and any failure closes the dialog and shows a
     * toast. With no network, nothing is sent and toast(null) is called.
     */
    private void exitOut(boolean relogin, String hintWord) {
        LogUtils.d("OpenIMClientOpenIMClient", "start exitOut");
        if (NetWorkUtils.isConnected) {
            showDialog();
            IM.logout(new OnBase<String>() {
                @Override
                public void onError(int errCode, String errMsg) {
                    g1.a(this, errCode, errMsg);
                    toast(errMsg);
                    closeDialog();
                }

                @Override
                public void onSuccess(String s) {
                    g1.b(this, s);
                    LogUtils.d("OpenIMClientOpenIMClient2", "OpenIMClient logout onSuccess");
                    HashMap<String, Object> map = new HashMap<>();
                    AppService.Instance().commonPatchRequest(Config.OPENIM_ZB + AppService.URL_LOGIN_OUT, map, new AppService.CommonCallback() {
                        @Override
                        public void onUiFailure(int code, String msg) {
                            closeDialog();
                            toast(msg);
                        }

                        @Override
                        public void onUiSuccess(Object data) {
                            LogUtils.d("OpenIMClientOpenIMClient3", "OpenIMClient URL_LOGIN_OUT onSuccess");
                            // After server success, the appoint list is cleared, the logged-out
                            // flag is set, a TokenTimeOutEvent is posted and all notifications are
                            // cleared, in that order. The whole block runs inside a catch that
                            // only logs.
                            TraceMessagePresent.setReLogin(true);
                            closeDialog();
                            try {
                                MyApp.getAppointManagerDataList().clear();
                                SPUtil.setLoginOut(true);
                                EventBusUtil.post(new TokenTimeOutEvent(false, false, ""));
                                WfcNotificationManager.getInstance().clearAllNotification(getApplicationContext());
                                // On a forced relogin, MainActivity is brought to the front with
                                // CLEAR_TOP and SINGLE_TOP and receives RELOGIN and the hint text
                                // as extras.
                                if (relogin) {
                                    Intent intent = new Intent(getActivity(), MainActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    intent.putExtra("RELOGIN", true);
                                    intent.putExtra("hintWord", hintWord);
                                    startActivity(intent);
                                }
                                //退出登录的时候直接清空点击登录的高清流畅
                                if (SPUtil.getIsClickLoginClarity()){
                                    SPUtil.setIsClickLoginClarity(false);
                                }
                                String liveClarity = SPUtil.getUserClarity();
                                LivePlayFlow livePlayFlow = JSONUtils.fromJson(liveClarity, LivePlayFlow.class);
                                // The stored clarity is removed only when both default_status and
                                // login_status equal 1; a missing or unparsable value leaves it in
                                // place.
                                if (livePlayFlow != null&& livePlayFlow.getDefault_status() == 1&&livePlayFlow.getLogin_status() == 1){
                                    SPUtil.setUserClarity(null);
                                }
                                // The screen finishes last, after the local logout state has been
                                // written.
                                finish();
                                LogUtils.d("OpenIMClientOpenIMClient4", "finish");
                            } catch (Exception e) {
                                LogUtils.e(TAG, "exitOut e = " + e.toString());
                            }
                        }
                    });
                }
            });
        } else {
            toast(null);
        }
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        switch (view.getId()){
            case R.id.showOther_switch:
                SPUtil.setShowOtherWindows(isChecked);
                break;
            case R.id.playBackground_switch:
                SPUtil.setBooleanValue("play_background",isChecked);
                break;
            case R.id.receiveStranger_switch:
                changeSwitchDataInfo(view, isChecked);
                break;
            case R.id.timedClose_switch:
                // Turning the timer on shows the presets and starts the first one by simulating a
                // tap on row 0.
                if (isChecked){
                    timedView_RL.setVisibility(View.VISIBLE);
                    if (timerLLViews.size()>0){
                        timerLLViews.get(0).callOnClick();
                    }
                }else {
                    countDown_TV.setText("");
                    // Passing -1 stops the global timer.
                    MyApp.startCountDown(-1);
                    timedView_RL.setVisibility(View.GONE);
                }
                break;
            case R.id.mobileTrafficPlay_switch:
                SPUtil.setMobileTrafficPlay(isChecked);
                // Turning mobile-data playback off while a floating player is active and
                // NetWorkUtils.netWorkType is 1 calls on4Gchange(true) on that player. This case
                // then falls into default, which only breaks.
                if(!isChecked && PlayerManager.instance().superPlayerView!=null && PlayerManager.instance().superPlayerView.isFloatPlay()){
                    if(NetWorkUtils.netWorkType == 1){
                        PlayerManager.instance().superPlayerView.on4Gchange(true);
                    }
                }
            default:
                break;
        }
    }

    /**
     * Sends push_private as "1" or "0". The switch is reverted without a new request on failure,
     * or when the response is non-null and is not the text "true" (parseBoolean ignores case).
     */
    private void changeSwitchDataInfo(SwitchButton switchButton, boolean isPositive) {
        Map<String, Object> map = new HashMap<>();
        switch (switchButton.getId()) {
            case R.id.receiveStranger_switch:
                map.put("push_private", String.valueOf(isPositive ? 1 : 0));
                AppService.Instance().commonPatchRequest(AppService.URL_GET_USER_OPTION, map, new AppService.CommonCallback() {
                    @Override
                    public void onUiFailure(int code, String msg) {
                        setSwitchDataState(switchButton, !isPositive);
                        toast(msg);
                    }

                    @Override
                    public void onUiSuccess(Object data) {
                        if (data!=null&&!Boolean.parseBoolean(data.toString())) {
                            setSwitchDataState(switchButton, !isPositive);
                        }
                    }
                });
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            // Result of the login-password page opened with code 300; a RELOGIN extra of true logs
            // out and returns to MainActivity with the hint text.
            case 300:
                if (data != null) {
                    boolean relogin = data.getBooleanExtra("RELOGIN", false);
                    String hintWord = data.getStringExtra("hintWord");
                    if (relogin) {
                        exitOut(true, hintWord);
                    }
                }
                break;
            case 0:
                // Waits one second after returning from system settings before re-checking the
                // overlay and notification permissions, then updates both banners.
                BaseApp.postDelayed(() -> {
                    if (!Settings.canDrawOverlays(SettingActivity.this)) {
                        noPermissionNotice_LL.setVisibility(View.VISIBLE);
                    } else {
                        noPermissionNotice_LL.setVisibility(View.GONE);
                    }
                    if (!NotificationSetUtil.isNotificationEnabled(this)){
                        noPermissionNotice_LL_tips.setVisibility(View.VISIBLE);
                    }else{
                        noPermissionNotice_LL_tips.setVisibility(View.GONE);
                    }
                }, 1000);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key goes through back() so the preferences are saved, and returning true
            // consumes the event.
            case KeyEvent.KEYCODE_BACK:
                back();
                return true;
            default:
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Removes this screen's current listener so that MyApp no longer calls into the destroyed
        // activity.
        MyApp.countDownListenerList.remove(countDownListener);
        super.onDestroy();
    }
}
