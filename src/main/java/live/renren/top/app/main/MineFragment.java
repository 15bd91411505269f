/*
 * Shows the user's profile page: portrait, nickname, grade badge, days since joining, coin,
 * diamond and exchange balances, and shortcut rows that open other screens by their class-name
 * string resource. loadData first paints the cached UserInfo from SPUtil, then getUserInfo fetches
 * a fresh copy, stores it and repaints through setUserInfo with isMust true, so the cached id,
 * nickname, balances and account flags are rewritten. A logged-out user gets prompt text and zero
 * balances instead. In debug builds a hidden grid lets a tester switch the stored server
 * environment or language, which restarts the app, and toggle an on-screen log view. An EventBus
 * subscriber refreshes the diamond balance from the cache after a diamond payment event.
 */
package live.renren.top.app.main;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.Config;
import live.renren.top.app.MyApp;
import live.renren.top.app.base.ActivityBase;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.base.MyDialogManager;
import live.renren.top.kit.bean.CustomerInfoOher;
import live.renren.top.kit.bean.SimpleDialogData2;
import live.renren.top.kit.bean.SimpleDialogData2Bean;
import live.renren.top.kit.bean.UserInfo;
import live.renren.top.kit.interfaces.OnItemClickListener;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.BadgeImageUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.LogUtils;
import live.renren.top.kit.utils.MoneyUtils;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.utils.StatusBarUtil;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.renren.top.kit.widgets.LogView;
import live.wildfire.chat.kit.bean.DiamondPayParentData;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends PageBaseFragment {
    @BindView(R.id.userBadge_RL)
    RelativeLayout userBadge_RL;
    @BindView(R.id.userBadge_TV)
    TextView userBadge_TV;
    @BindView(R.id.userBadge_IV)
    ImageView userBadge_IV;
    @BindView(R.id.check_log)
    CheckBox checkLog;
    @BindView(R.id.scroll_view_top)
    View scroll_view_top;
    @BindView(R.id.logview)
    LogView logview;
    @BindView(R.id.debugLoginInfo_TV)
    TextView debugLoginInfo_TV;
    @BindView(R.id.btn_change_env)
    Button btn_change_env;
    @BindView(R.id.accountTextView)
    TextView accountTextView;
    @BindView(R.id.joinInfoTV)
    TextView joinInfoTV;
    @BindView(R.id.portraitImageView)
    ImageView portraitImageView;
    @BindView(R.id.amountText)
    TextView amountText;
    @BindView(R.id.iv_mine_pay)
    ImageView iv_mine_pay;
    @BindView(R.id.iv_mine_pay_new)
    ImageView iv_mine_pay_new;
    @BindView(R.id.diamondText)
    TextView diamondText;
    @BindView(R.id.exchangeText)
    TextView exchangeText;
    @BindView(R.id.debug_LL)
    GridLayout debug_LL;
    @BindView(R.id.change_language_Btn)
    Button change_language_Btn;
    private String TAG = "MineFragment";

    @Override
    public int getViewId() {
        return R.layout.main_fragment_me;
    }

    @Override
    protected void afterViews() {
        // onResume reloads only while isReload is true, so setting it here makes every return to a
        // visible page refresh the profile data.
        isReload = true;
        // Moves the scroll content below the status bar; setTestLog recomputes this same top
        // margin when the debug log view is toggled.
        int top = StatusBarUtil.getStatusBarHeight(getContext());
        UIUtils.setMargins2(scroll_view_top, 0, top, 0, 0);
        if (BaseApp.isDebug) {
            debug_LL.setVisibility(View.VISIBLE);
            initDebugView();
        } else {
            debug_LL.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUmengStartPageStatistics() {
        // Page-start statistics are recorded only while the host activity reports itself as shown;
        // with a null activity the check is skipped and the page is still recorded.
        if (getActivity() != null && !((ActivityBase) getActivity()).isShow()) return;
        onPageStart("我的");
    }

    @Override
    public void setUmengEndPageStatistics() {
        onPageEnd("我的");

    }

    @Override
    protected void loadData() {
        if (isLogin()) {
            // The cached copy is painted at once with isMust false, so nothing is written back to
            // SPUtil; the loading flag is then cleared so an earlier request still marked in
            // flight cannot block this refresh.
            setUserInfo(false, SPUtil.getUserInfo());
            isUserInfoLoading = false;
            getUserInfo();
        } else {
            // Logged-out state: prompt texts, default portrait, all three balances "0" and the
            // arrow hidden; only setUserInfo shows the arrow again.
            accountTextView.setText(UIUtils.getString(R.string.login_and_regist));
            accountTextView.requestLayout();
            userBadge_RL.setVisibility(View.GONE);
            joinInfoTV.setText(UIUtils.getString(R.string.login_for_more_services));
            portraitImageView.setImageResource(R.drawable.ic_default_header);
            amountText.setText("0");
            diamondText.setText("0");
            exchangeText.setText("0");
            iv_arrow_right.setVisibility(View.GONE);
            iv_mine_pay.setVisibility(View.VISIBLE);
            iv_mine_pay_new.setVisibility(View.GONE);
        }
    }

    @BindView(R.id.iv_arrow_right)
    ImageView iv_arrow_right;

    @OnClick(R.id.taskCenter)
    void taskCenter() {
        startClass(R.string.TaskCenterActivity);
    }

    @OnClick(R.id.store)
    void store() {
        startClass(R.string.MallCenterActivity);
    }

    @OnClick(R.id.invite)
    void invite() {
        checkLogin(R.string.FriendInvitedActivity);
    }

    @OnClick(R.id.eventCenter)
    void eventCenter() {
        startClass(R.string.DailyActivity);
    }

    @OnClick(R.id.myAmount)
    void MyGolde() {
        checkLogin(R.string.AmountRecordsActivity);
    }

    @OnClick(R.id.myDiamond)
    void MyDiamond() {
        // When MyApp.language is 1, the diamond screen is not opened and a toast is shown instead.
        if (MyApp.language == 1) {
            toast(UIUtils.getString(R.string.in_development));
            return;
        }
        checkLogin(R.string.DiamondPayActivity);
    }

    @OnClick(R.id.exchange_RL)
    void exchange_RL() {
        // Opens the same records screen as the coin entry but passes type "2", which lets that
        // screen tell the exchange entry apart.
        checkLogin(R.string.AmountRecordsActivity, IntentUtils.getHashObj(new String[]{"type", "2"}));
    }

    @OnClick(R.id.contactCustomerService)
    void contactCustomerService() {
        // Logged-in users go straight to AppService's customer-service flow; guests get a progress
        // dialog while the service link is fetched without a login.
        if (isLogin()) {
            AppService.Instance().customerService((RRActivity) getActivity(), 0, 1);
        } else {
            showDialog();
            AppService.Instance().commonGetRequest(Config.OPENIM_ZB + AppService.URL_GET_OTHER_SERVICE_URL, null, new AppService.CommonCallback() {
                @Override
                public void onUiFailure(int errorCode, String message) {
                    // On request failure the online-service web page is still opened, with the
                    // fixed url given here.
                    closeDialog();
                    startClass(R.string.WebViewActivity, IntentUtils.getHashObj(new String[]{"url", "http://-1",
                            "title", UIUtils.getString(R.string.online_service), "web_page", "CUSTOMER_SERVICE"}));
                }

                @Override
                public void onUiSuccess(Object obj) {
                    closeDialog();
                    CustomerInfoOher customerInfoOher = HandlerJsonUtils.handlerJson(obj.toString(), CustomerInfoOher.class);
                    // A response that does not parse, or that carries an empty app_customer_link,
                    // only shows a toast and opens nothing.
                    if (customerInfoOher == null || TextUtils.isEmpty(customerInfoOher.app_customer_link)) {
                        toast(UIUtils.getString(R.string.dont_have_service_contact));
                        return;
                    }
                    startClass(R.string.WebViewActivity, IntentUtils.getHashObj(new String[]{"url", customerInfoOher.app_customer_link,
                            "title", UIUtils.getString(R.string.online_service), "web_page", "CUSTOMER_SERVICE"}));

                }
            });
        }
    }



    @OnClick(R.id.feedback)
    void feedback() {
        checkLogin(R.string.FeedbackActivity);
    }

    @OnClick(2131297628)
    void gotoScan() {
        startClass(R.string.ScanQRCodeActivity);
    }

    @OnClick(R.id.gotoSetting)
    void gotoSetting() {
        startClass(R.string.SettingActivity);
    }

    /**
     * My live room: an anchor's room settings and plans, or the application to become one.
     */
    @OnClick(R.id.myLive)
    void myLive() {
        checkLogin(R.string.MyLiveActivity);
    }

    @OnClick(R.id.userHomePage)
    void userHomePage() {
        checkLogin(R.string.ViewUserInfoActivity, IntentUtils.getHashObj(new String[]{"user_id", SPUtil.getUserId()}));
    }

    @OnClick(R.id.gotomyFans)
    void gotomyFans() {
        if (checkLogin()) {
            // Both list entries open the same activity keyed on the current user's id as
            // anchor_id; type "1" here is the fans list and type "2" below is the followed list.
            startClass(getContext().getString(R.string.ConcernOrFansListActivity), IntentUtils.getHashObj(new String[]{"type", "1", "anchor_id", SPUtil.getUserId()}));
        }
    }



    @OnClick(R.id.gotoMyAttention)
    void gotoMyAttention() {
        if (checkLogin()) {
            startClass(getContext().getString(R.string.ConcernOrFansListActivity),
                    IntentUtils.getHashObj(new String[]{"type", "2", "anchor_id", SPUtil.getUserId()}));
        }
    }

    /**
     * Allows only one user-info request at a time; each callback path clears it, including a parse
     * exception, so a failure never leaves the page unable to refresh.
     */
    boolean isUserInfoLoading = false;

    public void getUserInfo() {
        if (isUserInfoLoading) return;
        isUserInfoLoading = true;
        AppService.Instance().commonGetRequest(AppService.URL_getUserInfo, null, new AppService.CommonCallback() {

            @Override
            public void onUiFailure(int errorCode, String message) {
                isUserInfoLoading = false;
            }

            @Override
            public void onUiSuccess(Object result) {
                try {
                    // The server copy is stored in SPUtil before it is painted, so the debug text
                    // in setUserInfo reads the new values.
                    UserInfo userInfo = HandlerJsonUtils.handlerJson(result.toString(), UserInfo.class);

                    SPUtil.setUserInfo(userInfo);
                    setUserInfo(true, userInfo);
                    isUserInfoLoading = false;
                } catch (Exception e) {
                    // If parsing or painting throws, the flag is still cleared and the views keep
                    // whatever was painted before.
                    isUserInfoLoading = false;
                }
            }
        });
    }

    /**
     * Paints the profile views from userInfo and, only when isMust is true (the server copy), also
     * writes the id, nickname, portrait, room id, balances, grade and account flags into SPUtil; a
     * null userInfo changes nothing.
     */
    private void setUserInfo(boolean isMust, UserInfo userInfo) {
        if (userInfo == null) return;
        GlideUtil.loadCircleImage(userInfo.getPortrait(), portraitImageView);
        accountTextView.setText(userInfo.getUser_nickname());
        accountTextView.requestLayout();
        Bitmap bmp = BadgeImageUtils.getUserBadgeImageBackground(BaseApp.getContext(), userInfo.getGrade());
        userBadge_IV.setImageBitmap(bmp);
        // The badge shows only for a grade above 0, and its text is padded to two characters, so
        // grade 7 shows "07" while grade 12 stays "12".
        userBadge_RL.setVisibility(userInfo.getGrade() > 0 ? View.VISIBLE : View.GONE);
        String level = userInfo.getGrade() + "";
        userBadge_TV.setText(level.length() > 1 ? level : "0" + level);
        joinInfoTV.setText(String.format(UIUtils.getString(R.string.already_join_rrty_days), userInfo.getReg_days() + ""));
        amountText.setText(MoneyUtils.rahToStrNum(userInfo.getCoin_num()));
        diamondText.setText(MoneyUtils.rahToStrNum(userInfo.getDiamond_num()));
        exchangeText.setText(MoneyUtils.rahToStrNum(userInfo.getExchange_num()));
        // A has_first_pay of exactly 1 shows iv_mine_pay_new; any other value shows iv_mine_pay,
        // and exactly one of the two is visible.
        iv_mine_pay.setVisibility(userInfo.getHas_first_pay() == 1 ? View.GONE : View.VISIBLE);
        iv_mine_pay_new.setVisibility(userInfo.getHas_first_pay() == 1 ? View.VISIBLE : View.GONE);
        if (isMust) {
            SPUtil.setUserId(userInfo.getUserid());
            SPUtil.setNickName(userInfo.getUser_nickname());
            SPUtil.setUserPhoto(userInfo.getPortrait());
            SPUtil.setUserRoomId(userInfo.getChatroom_id());
            SPUtil.setUserCoinNum(userInfo.getCoin_num());
            SPUtil.setUserDiamondNum(userInfo.getDiamond_num());
            SPUtil.setBooleanValue("room_manage", userInfo.getRoom_manage() == 1);
            SPUtil.setUserLevel(userInfo.getGrade());
            SPUtil.setHighAccount(userInfo.isHighAccount());
            SPUtil.setOperateAccount(userInfo.isOperateAccount());
        }
        // The arrow appears only once real user info has been painted; the logged-out branch of
        // loadData hides it.
        iv_arrow_right.setVisibility(View.VISIBLE);

        // Debug builds list the account flags as read back from SPUtil, which come after the
        // isMust writes above.
        if (BaseApp.isDebug) {
            debugLoginInfo_TV.setVisibility(View.VISIBLE);
            String info = "高权限账号 " + SPUtil.isHighAccount();
            info += "\n运营账号 " + SPUtil.isOperateAccount();
            info += "\n炒群账号 " + SPUtil.isChartAuth();
            info += "\n主播roomid " + SPUtil.getUserRoomId();
            info += "\n手机号 " + SPUtil.getUserAccount();
            debugLoginInfo_TV.setText(info);
        } else {
            debugLoginInfo_TV.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_change_env)
    void btn_change_env() {
        // The tapped list position is used as the environment code: 0 test, 1 pre-release, 2
        // internal test, 3 online, in the same order as the dialog rows built below. Picking the
        // current one only shows a toast; any other marks the user logged out, stores the new code
        // and restarts the app after 1500 ms.
        OnItemClickListener onItemClickListener = (view, position) -> {
                int curentEnv = SPUtil.getEnv();
            if (position == curentEnv) {
                String curentEnvStr = "测试";
                if (curentEnv == 0) {
                    curentEnvStr = "测试";
                } else if (curentEnv == 1) {
                    curentEnvStr = "预发布";
                } else if (curentEnv == 2) {
                    curentEnvStr = "内测";
                } else if (curentEnv == 3) {
                    curentEnvStr = "线上";
                }
                toast("已是" + curentEnvStr + "环境");
            } else {
                toast("切换完成,重启中...");
                SPUtil.setLoginOut(true);
                SPUtil.setEnv(position);
                BaseApp.postDelayed(() -> {
                    CommonUtils.restartApp(getContext());
                }, 1500);
            }
        };
        // Every row starts in the default text color and only the row matching the stored code
        // gets colorPrimary, e.g. a stored 2 highlights the third row; a code outside 0 to 3
        // highlights none.
        int color1 = UIUtils.getColor(R.color.black_333);
        int color2 = UIUtils.getColor(R.color.black_333);
        int color3 = UIUtils.getColor(R.color.black_333);
        int color4 = UIUtils.getColor(R.color.black_333);
        int curentEnv = SPUtil.getEnv();
        if (curentEnv == 0) {
            color1 = UIUtils.getColor(R.color.colorPrimary);
        } else if (curentEnv == 1) {
            color2 = UIUtils.getColor(R.color.colorPrimary);
        } else if (curentEnv == 2) {
            color3 = UIUtils.getColor(R.color.colorPrimary);
        } else if (curentEnv == 3) {
            color4 = UIUtils.getColor(R.color.colorPrimary);
        }
        SimpleDialogData2 simpleDialogData2 = new
                SimpleDialogData2(onItemClickListener, new SimpleDialogData2Bean("测试", color1), new SimpleDialogData2Bean("预发布", color2)
                , new SimpleDialogData2Bean("内测", color3), new SimpleDialogData2Bean("线上", color4)
        );
        // The dialog is queued through MyDialogManager at level THREE rather than shown directly.
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.SimpleDialog2, simpleDialogData2);
    }

    boolean logViewInit = false;

    void initDebugView() {
        // Runs once per fragment instance, so calling afterViews again does not add the listeners
        // a second time.
        if (logViewInit) return;
        logViewInit = true;
        // The button label names the stored environment, using the same code-to-label mapping as
        // the switch dialog.
        String tag = "切换环境-";
        int curentEnv = SPUtil.getEnv();
        if (curentEnv == 0) {
            tag += "测试";
        } else if (curentEnv == 1) {
            tag += "预发布";
        } else if (curentEnv == 2) {
            tag += "内测";
        } else if (curentEnv == 3) {
            tag += "线上";
        }
        btn_change_env.setText(tag);
        // The checkbox starts from the stored log preference, which defaults to the debug flag;
        // each change is saved and applied at once through setTestLog.
        checkLog.setChecked(SPUtil.isNeedLog(BaseApp.isDebug));
        checkLog.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SPUtil.setNeedLog(isChecked);
            setTestLog();
        });
        setTestLog();

        change_language_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnItemClickListener onItemClickListener = (view, position) -> {
                    // The stored language code falls back to the integer in R.string.language;
                    // Integer.valueOf throws NumberFormatException if that string is not a number.
                    int local = SPUtil.getIntValue("language", Integer.valueOf(UIUtils.getString(R.string.language)));//默认本地语言
                    if (position == local) {
                        String curentEnvStr = "";
                        // Only codes 0 and 1 have labels; any other current code toasts with an
                        // empty name.
                        if (local == 0) curentEnvStr = "中文";
                        else if (local == 1) curentEnvStr = "越南文";
                        toast("已是" + curentEnvStr + "语言");
                    } else {
                        toast("切换完成,重启中...");
                        SPUtil.setIntValue("language", position);
                        BaseApp.postDelayed(() -> {
                            CommonUtils.restartApp(getContext());
                        }, 1500);
                    }
                };
                int local = SPUtil.getIntValue("language", Integer.valueOf(UIUtils.getString(R.string.language)));//默认本地语言
                // Two rows, positions 0 and 1, with the row matching the current code highlighted;
                // choosing it only shows a toast, otherwise the code is stored and the app
                // restarts after 1500 ms.
                SimpleDialogData2 simpleDialogData2 = new
                        SimpleDialogData2(onItemClickListener, new SimpleDialogData2Bean("中文", UIUtils.getColor(local == 0 ? R.color.colorPrimary : R.color.black_333)),
                        new SimpleDialogData2Bean("越南文", UIUtils.getColor(local == 1 ? R.color.colorPrimary : R.color.black_333)));
                MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.SimpleDialog2, simpleDialogData2);

            }
        });

    }

    private void setTestLog() {
        // When logging is on, the log view is shown and the scroll content is pushed down by the
        // status bar plus 50dp; when it is off, the content sits just below the status bar.
        // LogUtils.logView is pointed at this fragment's view on every call.
        logview.setVisibility(SPUtil.isNeedLog(BaseApp.isDebug) ? View.VISIBLE : View.GONE);
        LogUtils.logView = logview;
        int statusBarH = StatusBarUtil.getStatusBarHeight(getContext());
        UIUtils.setMargins2(scroll_view_top, 0, SPUtil.isNeedLog(BaseApp.isDebug) ? (statusBarH + UIUtils.dip2px(50)) : statusBarH, 0, 0);
        UIUtils.setMargins2(logview, 0, statusBarH, 0, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on resume only while the page is visible, past its initial load and marked for
        // reload, so a hidden tab does not fetch.
        if (isVisible && !isInit && isReload) {
            loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void diamondChange(DiamondPayParentData info) {
        // The balance is re-read from the SPUtil cache, not from the event. Each view is
        // null-checked so an event that arrives while views are not bound leaves them untouched,
        // and the pay icons go back to iv_mine_pay.
        if (info != null) {
            if (diamondText != null)
                diamondText.setText(MoneyUtils.rahToStrNum(SPUtil.getUserDiamondNum()));
            if (iv_mine_pay != null) iv_mine_pay.setVisibility(View.VISIBLE);
            if (iv_mine_pay_new != null) iv_mine_pay_new.setVisibility(View.GONE);
        }
    }
}
