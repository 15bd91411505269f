/*
 * Runs the app's main screen: a pager of five tab fragments under a bottom tab bar, plus a web
 * betting overlay fragment shown in fl_bet_view above them. afterViews builds the fragment list in
 * an order that depends on MyApp.language, wires the pager and then posts the starting tab as a
 * MainActivityIndexEvent, which comes back through onEventMainThread. Each page change goes
 * through onPageSelected, which pauses and resumes page banners, sets the status bar and notifies
 * other code over the event bus. The static position and the mutable TAB_* indices are shared
 * state read by most methods. Startup work is staggered with delayed main-handler posts, and the
 * login and token-timeout hooks attach or detach the IM unread observer and the push alias.
 */
package live.renren.top.app.main;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.igexin.sdk.PushManager;
import com.netease.htprotect.HTProtect;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.MyApp;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.base.RRActivity;
import live.renren.top.app.chat.ChatFragment;
import live.renren.top.app.im.IM;
import live.renren.top.app.login.SMSLoginActivity;
import live.renren.top.app.matchs.EventAllFragment;
import live.renren.top.app.matchs.MatchsFragment;
import live.renren.top.app.matchs.selectmatch.SelectMatchData;
import live.renren.top.app.matchs.selectmatch.SingleFilterDataHelper;
import live.renren.top.app.present.ViewMatchScorePresent;
import live.renren.top.app.present.socket.SocketPresent;
import live.renren.top.app.sendgift.SendGiftDataUtils;
import live.renren.top.app.sendgift.bean.SystemMessageData;
import live.renren.top.app.sendgift.bean.TaskCompleteData;
import live.renren.top.app.utils.EventCollectUtil;
import live.renren.top.app.utils.PlayerManager;
import live.renren.top.app.viewmodel.EventCategoryProvider;
import live.renren.top.kit.base.ClientInfo;
import live.renren.top.kit.base.DialogCommBase;
import live.renren.top.kit.base.MyDialogManager;
import live.renren.top.kit.base.PagerBaseAdapter;
import live.renren.top.kit.bean.BettingButtonData;
import live.renren.top.kit.bean.LoginSuccessEvent;
import live.renren.top.kit.bean.NoticeData;
import live.renren.top.kit.bean.SocketMessageData;
import live.renren.top.kit.bean.SocketParams;
import live.renren.top.kit.bean.TaskCenterData;
import live.renren.top.kit.bean.TaskData;
import live.renren.top.kit.bean.ToastData;
import live.renren.top.kit.common.BetWebFragment;
import live.renren.top.kit.events.DataTraceEvent;
import live.renren.top.kit.events.FloatWindowEvent;
import live.renren.top.kit.events.FootballTracePopEvent;
import live.renren.top.kit.events.MainActivityIndexEvent;
import live.renren.top.kit.events.MainDoubleClickIndexEvent;
import live.renren.top.kit.events.RefreshIndexEvent;
import live.renren.top.kit.events.MainTabCheckEvent;
import live.renren.top.kit.events.TokenTimeOutEvent;
import live.renren.top.kit.mydialogkit.SignInDialog;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.AddRefreshHelper;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.CustomToastUtils;
import live.renren.top.kit.utils.DateUtils;
import live.renren.top.kit.utils.EventBusUtil;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.LogUtils;
import live.renren.top.kit.utils.MyActivityManager;
import live.renren.top.kit.utils.NetWorkUtils;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.utils.VersionUpdateUtils;
import live.renren.top.kit.utils.tripartitehelp.NotificationSetUtil;
import live.renren.top.kit.widgets.MainHomeBottomTab;
import live.renren.top.kit.widgets.NetWorkStateReceiver;
import live.renren.top.kit.widgets.NoAnimationViewPager;
import live.wildfire.chat.kit.WfcNotificationManager;
import live.wildfire.chat.kit.conversationlist.ConversationListViewModel;
import live.wildfire.chat.kit.conversationlist.ConversationListViewModelFactory;
import live.wildfire.chat.kit.viewmodel.MessageViewModel;
import live.wildfirechat.remote.ChatManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页
 */
public class MainActivity extends RRActivity {

    /**
     * Created on demand by setBottomPour, and only when betting_url is non-empty;
     * bettingButtonData and betting_url are filled in by the initBetView response.
     */
    BetWebFragment betFragment;
    BettingButtonData bettingButtonData;
    String betting_url;

    /**
     * Its visibility is flipped by setBottomPourClick and is one of the conditions betStatus
     * checks, so hiding the overlay any other way leaves betStatus false.
     */
    @BindView(R.id.fl_bet_view)
    View flBetView;
    @BindView(R.id.rl_main_content)
    View rlMainContent;

    @BindView(R.id.magic_indicator)
    MainHomeBottomTab magicIndicator;
    @BindView(R.id.cvp_view)
    NoAnimationViewPager mViewPager;
    @BindView(R.id.iv_bottom_pour)
    ImageView ivBottomPour;

    /**
     * Index of the selected pager page, which is also the index into mDataList. It is static,
     * reset to 0 in onCreate, and then set by onPageSelected and by initToIndex(true).
     */
    public static int position;

    //切换是否有效状态栏变黑
    private boolean needStatusTheme;

    /**
     * These indices are mutable statics. afterViews sets TAB_HOME to 1 and TAB_SCHEDULE to 0 when
     * language is 1, and because they are static that change lasts for the rest of the process.
     */
    public static int TAB_HOME = 0;
    public static int TAB_SCHEDULE = 1;
    public static int TAB_CHAT = 2;
    public static int TAB_DATA = 3;
    public static int TAB_MINE = 4;

    /**
     * Direct references to pages that the activity calls into. mDataList holds every page in pager
     * order, so mDataList.get(i) is the fragment at pager index i.
     */
    private HomeFragment homeFragment;
    private EventAllFragment eventAllFragment;
    private ChatFragment chatFragment;
    public List<PageBaseFragment> mDataList = new ArrayList<>();

    /**
     * Stays null until initChat runs after an IM login or a login event, which is why tokenTimeOut
     * null-checks it before removing observers.
     */
    private ConversationListViewModel conversationListViewModel;
    private MessageViewModel messageViewModel;

    /**
     * Registered at most once by registerNewWorkListener; onDestroy unregisters it only when it
     * was created.
     */
    NetWorkStateReceiver netWorkStateReceiver;

    /**
     * Maps tab names to pager indices through indexOf, in the same order afterViews adds the
     * fragments. For example, with language 1, "match" is 0, "main" is 1 and "message" is 2. It is
     * filled once, when the class initialises, from the MyApp.language value at that time.
     */
    public static ArrayList<String> tabNames= new ArrayList<String>() {{
        if (MyApp.language==0) {
            add("main");
            add("match");
        }else if (MyApp.language==1) {
            add("match");
            add("main");
        }
        add("message");
        add("data");
        add("mine");
    }};

    @Override
    public int getViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so client info is set before any of the base class's
        // creation steps.
        ClientInfo.init(getContext());
        super.onCreate(savedInstanceState);
        isStatusBar = false;
        isDecorViewBg = false;
        position = 0;
        // Parses a resource string as an integer, so a non-numeric value throws
        // NumberFormatException. A value of 1 makes setStatus hide the status bar on every tab
        // except the home tab.
        needStatusTheme = (Integer.valueOf(UIUtils.getString(R.string.needStatusTheme))) == 1;
        // A double-click on a tab posts MainDoubleClickIndexEvent carrying that tab's position. It
        // applies to the TAB_HOME and TAB_SCHEDULE values, which are 0 and 1 in some order in both
        // languages.
        magicIndicator.setAddRefreshHelper(AddRefreshHelper.get().bulid(MainActivity.this, (v, position1) -> EventBusUtil.post(new MainDoubleClickIndexEvent(position1)),TAB_HOME,TAB_SCHEDULE));
        BaseApp.setMainContext(this);
    }

    @Override
    public void afterViews() {
        // The language decides the page order. Language 0 puts the home page first; language 1
        // puts the match list first, switches the tab bar's layout and swaps the two TAB constants
        // so they still name the right pages.
        if (MyApp.language==0) {
            homeFragment = new HomeFragment();
            mDataList.add(homeFragment);
            eventAllFragment = new EventAllFragment();
            mDataList.add(eventAllFragment);
        }else if (MyApp.language==1) {
            eventAllFragment = new EventAllFragment();
            mDataList.add(eventAllFragment);
            homeFragment = new HomeFragment();
            mDataList.add(homeFragment);
            magicIndicator.setLanguage1();
            TAB_HOME=1;
            TAB_SCHEDULE=0;
        }
        chatFragment = new ChatFragment();
        mDataList.add(chatFragment);
        MainDataFragment mainDataFragment=new MainDataFragment();
        mDataList.add(mainDataFragment);
        mDataList.add(new MineFragment());

        // The tab bar is bound to the pager before the adapter is set.
        initMainTab();
        mViewPager.setAdapter(new PagerBaseAdapter(getSupportFragmentManager(), mDataList));
        // The offscreen limit equals the page count, so all five fragments are kept alive, which
        // keeps the direct fragment references usable while other tabs are shown.
        mViewPager.setOffscreenPageLimit(mDataList.size());
        mViewPager.setScanScroll(false);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int currentPosition) {
                // Runs before position is updated, so setScoreChange still sees the page being
                // left. For example, moving from the schedule tab to page 2 stops score updates on
                // the schedule page.
                setScoreChange(currentPosition);
                // Selecting the same page again skips this block. The old page's banner is paused
                // before position moves and the new one is resumed after.
                if (position != currentPosition) {
                    onPauseBanner(position);
                    position = currentPosition;
                    onResumeBanner(position);
                    CommonUtils.setInitFragmentData(mDataList, position);
                    setStatus();
                    EventBusUtil.post(new MainTabCheckEvent(currentPosition));
                    refreshTiming();
                }

                // Page 2 is the chat page in both language orders, so its notifications are
                // cleared when it opens.
                if (currentPosition == 2) {
                    WfcNotificationManager.getInstance().clearChatNotification(getContext());
                }

                // The literal 1 is the match list under language 0 and the home page under
                // language 1.
                if(currentPosition==1){
                    EventBusUtil.post(DataTraceEvent.buildTraceSwitch(false,1));
                }else {
                    EventBusUtil.post(new FootballTracePopEvent<>(0,false));
                }
            }
        });

        // Reads the launch intent's "index", "tab" and "nav" extras and sets the starting page.
        initToIndex(true);
        initBetView();

        getSignInDialog();
        handlerShareDetail();
        registerNewWorkListener();

        // The user socket login and the IM login are sent only when the user is logged in; the
        // system login is always sent.
        if (isLogin()) {
            SocketParams.sendParams(SocketParams.getLogin());
            checkImLogin();
        }
        SocketParams.sendParams(SocketParams.getSystemLogin());
        // Version check and notice loading wait one second after the views are set up.
        BaseApp.getMainHandler().postDelayed(() -> {
            VersionUpdateUtils.initVersionUpdateUtils(this, null);
            getNoticeAndNotifyData();
        }, 1000);
        messageViewModel = new ViewModelProvider(this).get(MessageViewModel.class);

        // The profile-completion check runs six seconds after startup and again on each login
        // success.
        BaseApp.getMainHandler().postDelayed(() -> checkSetLoginPwd(), 6000);
    }

    /**
     * Public hook that shows a badge count on a tab, ignored if the tab bar is not bound.
     */
    public void addNewMessageCount(int position, int count) {
        if(magicIndicator !=null) {
            magicIndicator.showNewMessage(position, count);
        }
    }

    //IM未读数变化监听
    private Observer<Integer> unreadCountObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer integer) {
            // Passes the conversation unread count to tab slot 0 of the indicator. The observer is
            // tied to this activity as lifecycle owner, so it only receives values while the
            // activity is active.
            magicIndicator.showNewMessage(0, integer);
        }
    };

    /**
     * 初始化聊天
     */
    private void initChat() {
        // The view model is built once. Observe is called again on every initChat, and LiveData
        // accepts the same observer and owner being added more than once. initChat is reached both
        // from an IM login success and from loginSuccessEvent.
        if (conversationListViewModel == null) {
            conversationListViewModel = ViewModelProviders
                    .of(MainActivity.this, new ConversationListViewModelFactory(Arrays.asList(1, 3), Arrays.asList(0)))
                    .get(ConversationListViewModel.class);
        }
        //未读数：
        conversationListViewModel.unreadCountLiveData().observe(MainActivity.this, unreadCountObserver);
    }


    /**
     * 获取签到基础配置
     */
    private void getSignInDialog() {
        // Waits 30 seconds, then asks for the sign-in task only if the "singRemind" setting
        // (default true) is on and the stored last sign date string is not today's.
        BaseApp.getMainHandler().postDelayed(() -> {
            boolean sign = SPUtil.getUserLastTaskSign().equals(DateUtils.covertDateToString(System.currentTimeMillis()));
            if (SPUtil.getBooleanValue("singRemind", true) && !sign) {
                getSignInTaskInfo();
            }
        }, 30000);
    }

    private void initMainTab(){
        // Binds the tab bar to the pager with a null second argument.
        magicIndicator.bindData(mViewPager, null);
    }

    /**
     * Picks the start page: the "index" extra, with the resource first_main_choose_item as
     * default, or the position of the "tab" extra in tabNames if one is given. For example,
     * tab="message" gives 2, and an unknown name gives -1, which is posted as 0. Only the first
     * call (init true) presets position. The event is posted after the pager's queue drains, and
     * onEventMainThread then switches pages.
     */
    private void initToIndex(boolean init){
        int index = -1;
        int nav = -1;
        Intent intent = getIntent();
        if (intent != null) {
            index = intent.getIntExtra("index", Integer.valueOf(UIUtils.getString(R.string.first_main_choose_item)));
            String tab=intent.getStringExtra("tab");
            if (!TextUtils.isEmpty(tab)){
                index=tabNames.indexOf(tab);
            }
            nav =intent.getIntExtra("nav", -1);
            if (init && index>=0){
                position=index;
            }
        }else {
            position=0;
        }
        final int finalIndex = index >= 0 ? index : 0;
        final int finalNav = nav;
        mViewPager.post(() -> {
            if (finalNav >= 0) {
                // The home category from "nav" is applied directly only on the first call; on
                // later intents only the event carries it.
                if (init && homeFragment != null){
                    homeFragment.setCategoryId(finalNav);
                }
                EventBusUtil.post(new MainActivityIndexEvent(finalIndex, finalNav));
            } else {
                EventBusUtil.post(new MainActivityIndexEvent(finalIndex));
            }
        });
    }

    /**
     * Fetches the task list and acts only on the first task of type 1. If the user is logged in
     * with pending delayed data and loginFlag set, a sign-in dialog is queued. When the task is
     * already signed, it plays the signed animation; when it is unsigned, it fills the dialog and
     * presses sign automatically after 1300 ms. In any other state, the dialog is queued only for
     * an unsigned task; otherwise the pending flags are cleared.
     */
    private void getSignInTaskInfo() {
        AppService.Instance().commonGetRequest(AppService.URL_getTask, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object res) {
                if(res!=null) {
                TaskCenterData taskData1 = HandlerJsonUtils.handlerJson(res.toString(), TaskCenterData.class);
                final ArrayList<TaskData> list = taskData1.getTask();
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        final TaskData taskData = list.get(i);
                        if (taskData.getType() == 1) {

                            //已登录且有延迟签到数据
                            if (isLogin() && SignInDialog.delayedData != null && SignInDialog.loginFlag) {
                                //已签到
                                if (taskData.getSign_status() == 1) {
                                    MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.SignInDialog_2, SignInDialog.delayedData);
                                    BaseApp.getMainHandler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The dialog manager may not have shown the dialog
                                            // yet, so this runnable posts itself again every 500
                                            // ms until getSignInDialog returns one. There is no
                                            // limit on retries.
                                            SignInDialog Dialog = MyDialogManager.getManager().getSignInDialog();
                                            if (Dialog != null) {
                                                Dialog.showSignedAnima(taskData);
                                            } else {
                                                BaseApp.getMainHandler().postDelayed(this, 500);
                                            }
                                        }
                                    }, 100);
                                }
                                //未签到
                                else {
                                    MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.SignInDialog_2, taskData);
                                    BaseApp.getMainHandler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            final SignInDialog signInDialog = MyDialogManager.getManager().getSignInDialog();
                                            if (signInDialog != null) {
                                                signInDialog.setData(taskData);
                                                // Login is checked again here because the user may
                                                // have logged out while the dialog was pending.
                                                if (isLogin() && SignInDialog.loginFlag) {
                                                    BaseApp.getMainHandler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            //立即签到
                                                            if (signInDialog != null) {
                                                                // The button is made clickable first, so the
                                                                // programmatic signButton() call behaves like a user
                                                                // tap.
                                                                if (signInDialog.signButton != null) {
                                                                    signInDialog.signButton.setClickable(true);
                                                                }
                                                                signInDialog.signButton();
                                                            }
                                                        }
                                                    }, 1300);
                                                }
                                            } else {
                                                BaseApp.getMainHandler().postDelayed(this, 500);
                                            }
                                        }
                                    }, 100);
                                }
                            } else {
                                if (taskData.getSign_status() == 0) {
                                    MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.SignInDialog_2, taskData);
                                } else {
                                    SignInDialog.delayedData = null;
                                    SignInDialog.loginFlag = false;
                                }
                            }
                            // Returning here ignores any later type-1 task and skips the flag
                            // reset below.
                            return;
                        }
                    }
                    // Reached only when the list is non-empty but holds no type-1 task. An empty
                    // or null list leaves the flags as they are.
                    SignInDialog.delayedData = null;
                    SignInDialog.loginFlag = false;
                }
              }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                // On failure, if a sign-in dialog exists, whatever dialog the manager currently
                // holds is dismissed.
                final SignInDialog signInDialog1 = MyDialogManager.getManager().getSignInDialog();
                if (signInDialog1 != null) {
                    MyDialogManager.getManager().currentDialog.dismiss();
                }
            }
        });
    }

    /**
     * Loads the notice after a one-second delay and passes the parsed data to
     * CommonUtils.setNoticeData. Failures are ignored.
     */
    private void getNoticeData() {
        BaseApp.getMainHandler().postDelayed(() -> AppService.Instance().commonGetRequest(AppService.URL_GET_NOTICE, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object res) {
                if(res!=null) {
                NoticeData openNoticeInfo = HandlerJsonUtils.handlerJson(res.toString(), NoticeData.class);
                CommonUtils.setNoticeData(MainActivity.this, openNoticeInfo);
              }
            }

            @Override
            public void onUiFailure(int code, String msg) {}
        }), 1000);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.d("MainActivity_onNewIntent");
        // A RELOGIN extra shows its hint text and sends the user to login. Any other intent
        // replaces the current one, so initToIndex reads its extras without presetting position.
        if (intent.hasExtra("RELOGIN")) {
            String hintWord = intent.getStringExtra("hintWord");
            toast(hintWord);
            //重新登入
            goToLoginActivity();
        } else {
            setIntent(intent);
            initToIndex(false);
        }
    }

    /**
     * After two seconds it asks NotificationSetUtil to check notification settings. Its callback
     * queues the open-notice dialog at level ONE, which handleDialog never dismisses. The notice
     * fetch then adds one more second.
     */
    private void isOpenNotification() {
        BaseApp.getMainHandler().postDelayed(() -> {
            NotificationSetUtil.OpenNotificationSetting(BaseApp.getContext(), () -> {
                MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.ONE.value, MyDialogManager.OpenNoticeDialog, new Object());
            });
            getNoticeData();
        }, 2000);
    }

    private void handlerShareDetail() {
        // The share-code check waits 4000 ms when notices are off and 2000 ms when they are on.
        BaseApp.getMainHandler().postDelayed(() -> checkShareCode(), !CommonUtils.isOpenNotice() ? 4000 : 2000);
    }

    @Override
    public void appFrontBackEvent(boolean front) {
        super.appFrontBackEvent(front);
        if (PlayerManager.instance().superPlayerView != null) {
            PlayerManager.instance().superPlayerView.setBackgroundPlay(front);
        }
        if (front) {
            if (!CustomToastUtils.isQueueEnable) {
                CustomToastUtils.isQueueEnable = true;
                CustomToastUtils.showQueue();
            }
        } else {
            CustomToastUtils.isQueueEnable = false;
        }
    }

    // 检测是否弹出补全资料弹窗
    private void checkSetLoginPwd() {
        // Shows the profile-completion dialog at most once per day. It needs a logged-in,
        // non-privileged user whose password-MD5 flag is not set, and a stored dodge date that
        // differs from today; SPUtil.setUserDodging then records that the dialog was shown today.
        boolean isPrivilegeAccount = CommonUtils.isPrivilegeAccount();
        boolean tipSpPwdMd5 = SPUtil.isPasswdMd5();
        boolean lastUserDodging = !SPUtil.getLastUserDodging().equals(DateUtils.covertDateToString(System.currentTimeMillis()));
        if (isLogin() && !isPrivilegeAccount && !tipSpPwdMd5 && lastUserDodging) {
            CommonUtils.showCompletedInformation(getActivity());
            // 设置本次已弹窗了
            SPUtil.setUserDodging();
        }
    }

    @OnClick({R.id.iv_bottom_pour})
    public void checkWebBet() {
        if (isLogin() || betStatus() || checkLogin(ivBottomPour)) {
            if (!TextUtils.isEmpty(SPUtil.getUserRoomId())) {
                return;
            }
            betWaitLogin = false;
            if (betFragment == null||!betFragment.isAdded()) {
                setBottomPour();
            }
            if (CommonUtils.StringNotNull(BetWebFragment.betToken) || betStatus()) {
                if (!betFragment.finishLoadFirstWeb) {
                    betFragment.resetBetDialog();
                    betFragment.loadUrl();
                }
                setBottomPourClick();
            } else {
                betFragment.cleanWebPage();
                betFragment.cleanWebviewCache();
                betFragment.reLogin(true, true, (b)->{
                    if(b!=null && b){
                        setBottomPourClick();
                    }
                });
            }
        } else {
            betWaitLogin = true;
        }
    }

    /**
     * Needs a non-empty betting_url. It passes that URL as the "url" argument and adds the new
     * fragment into fl_bet_view.
     */
    private void setBottomPour() {
        if (CommonUtils.StringNotNull(betting_url)) {
            Bundle bundle = new Bundle();
            bundle.putString("url", betting_url);
            betFragment = new BetWebFragment();
            betFragment.setArguments(bundle);
            betFragment.setIvBottomPour(ivBottomPour);
            addFragment(R.id.fl_bet_view, betFragment);
        }
    }

    /**
     * Set when the bet button was tapped while logged out. onResume clears it if the user is still
     * logged out, and while it is true onResume skips the sign-in refresh.
     */
    boolean betWaitLogin = false;

    /**
     * Fetches the betting-button config; a successful response stores it and then decides whether
     * the centre tab button is shown.
     */
    private void initBetView() {
        if (rlMainContent != null) {
            rlMainContent.setVisibility(View.VISIBLE);
        }
        AppService.Instance().commonGetRequest(AppService.URL_BETTING_BUTTON, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object res) {
                if(res!=null) {
                bettingButtonData = HandlerJsonUtils.handlerJson(res.toString(), BettingButtonData.class);
                betting_url = bettingButtonData.getBetting_url();
                initCenterButton();
              }
            }

            @Override
            public void onUiFailure(int code, String msg) {
            }
        });
    }

    /**
     * The centre button shows only when betting_switch is 1, the URL is non-empty and no room id
     * is stored. It is checked again on each login success.
     */
    void initCenterButton(){
        if(bettingButtonData==null)return;
        if (bettingButtonData.getBetting_switch() == 1 && CommonUtils.StringNotNull(betting_url) && TextUtils.isEmpty(SPUtil.getUserRoomId())) {
            magicIndicator.showCenterButton(true, v -> checkWebBet());
        } else {
            magicIndicator.showCenterButton(false,null);
        }
    }

    /**
     * 投注页面是否正在显示
     */
    public boolean betStatus() {
        // True only when the fragment exists, is added, visible and not hidden, and its container
        // is VISIBLE.
        if (betFragment != null && betFragment.isAdded() && betFragment.isVisible() && !betFragment.isHidden() && flBetView != null && flBetView.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    public void reLoadBet() {
        if (betFragment != null) {
            betFragment.goHome();
        }
    }

    /**
     * Time of the last accepted overlay toggle. onKeyDown also reads a non-zero value as meaning
     * the overlay has been toggled at least once.
     */
    long lastClickTime = 0;

    public void setBottomPourClick() {
        // Ignores taps within 600 ms of the last accepted one. For example, taps at 1000 ms and
        // 1400 ms differ by 400, so the second is dropped.
        long curClickTime = Calendar.getInstance().getTimeInMillis();
        if ((curClickTime - lastClickTime) > 600) {
            lastClickTime = curClickTime;
            if (betStatus()) {
                // Hiding the overlay restores the tab's status bar and banner, then pauses and
                // hides the fragment. A logged-out user gets a token-timeout pass 200 ms later,
                // and any pending sign-in is fetched again.
                setStatus();
                onResumeBanner(position);
                flBetView.setVisibility(View.GONE);
                betFragment.onPause();
                hideFragment(betFragment);

                if (!isLogin()) {
                    BaseApp.postDelayed(()->tokenTimeOut(new TokenTimeOutEvent(true, false, "")),200);
                }
                setCurrentSignInDialog();
            } else {
                // Showing the overlay pauses the current banner and sets a white status bar. After
                // 350 ms it resumes the fragment and sets the white bar again.
                onPauseBanner(position);
                flBetView.setVisibility(View.VISIBLE);
                showFragment(betFragment);
                setWhiteStatus();
                BaseApp.postDelayed(()-> {
                    if (betFragment != null) {
                        betFragment.onResume();
                    }
                    setWhiteStatus();
                }, 350);
            }
            // In both directions the player's floating window is closed.
            if (PlayerManager.instance().superPlayerView != null) {
                PlayerManager.instance().superPlayerView.closeFloatPlay();
            }
        }
    }

    /**
     * If notices are off, the notification-setting prompt runs first and then loads notices;
     * otherwise notices load directly.
     */
    private void getNoticeAndNotifyData() {
        if (!CommonUtils.isOpenNotice()) {
            isOpenNotification();
        } else {
            getNoticeData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void connectSuccess(SocketMessageData data) {
        if (data != null && isLogin()) {
            SocketParams.sendParams(SocketParams.getLogin());
        }
        SocketParams.sendParams(SocketParams.getSystemLogin());
        eventMatchJoin();
    }

    /**
     * 重新进入app 需要重新进入房间 刷新数据
     */
    private void eventMatchJoin() {
        // Rejoins only while the app is in front and the schedule tab is selected.
        if (MyApp.isFront && position == TAB_SCHEDULE) {
            if (eventAllFragment != null) {
                eventAllFragment.forceJoinScoreChange();
            }
        }
    }

    /**
     * On the schedule tab it checks whether a timed refresh is due; on any other tab it marks the
     * refresh timeout instead.
     */
    private void refreshTiming() {
        if (eventAllFragment != null) {
            if (position == TAB_SCHEDULE) {
                eventAllFragment.checkRefreshOnTimeout();
            } else {
                eventAllFragment.setRefreshOnTimeout();
            }
        }
    }

    /**
     * Acts only when every page has a name in tabNames; if the list is empty, it tries again one
     * second later. Selecting the match list restarts its score updates using its own position
     * field. Leaving the schedule tab, while position still holds the old page, stops them.
     */
    private void setScoreChange(int currentPosition) {
        if (tabNames == null) return;
        if (mDataList == null || mDataList.size() != tabNames.size()) return;
        if (mDataList.size() <= 0) {
            BaseApp.postDelayed(() -> setScoreChange(currentPosition), 1000);
            return;
        }
        PageBaseFragment fragment = mDataList.get(currentPosition);
        if (fragment instanceof EventAllFragment) {
            eventAllFragment.setScoreChange(eventAllFragment.position);
        } else {
            if (position == TAB_SCHEDULE) {
                if (eventAllFragment != null) {
                    eventAllFragment.setScoreChange(false);
                }
            }
        }
    }

    /**
     * Returns null until the match list page exists.
     */
    public MatchsFragment getCurrentMatchFragment() {
        if (eventAllFragment != null) return eventAllFragment.getCurrentMatchFragment();
        return null;
    }

    public int getPosition() {
        return position;
    }

    public NoAnimationViewPager getViewPager() {
        return mViewPager;
    }

    @Override
    public void loginSuccessEvent(LoginSuccessEvent event) {
        if (event != null && event.data != null) {
            CommonUtils.setFragmentLogin(mDataList, event, position);
            BaseApp.getMainHandler().postDelayed(() -> {
                SMSLoginActivity.isLoginLoading = false;
                initChat();
            }, 1000);
            if (ChatManager.mediaMsgIdMap != null) {
                ChatManager.mediaMsgIdMap.clear();
            }
            initCenterButton();
            if (!event.isRegToLogin) {
                EventCollectUtil.loginSuccessSync();
            }
            checkSetLoginPwd();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void systemMessageData(SystemMessageData data) {
        if (data != null && data.getStype() == 3 && data.getApp_type() == 1) {
            VersionUpdateUtils.initVersionUpdateUtils(this, null);
        }
    }

    /*注册网络监听*/
    void registerNewWorkListener() {
        // The null check prevents double registration. On connect it pings; on disconnect it only
        // clears isConnected. Mobile sets netWorkType to 1 and wifi to 2, and losing either leaves
        // the type unchanged.
        if (netWorkStateReceiver != null) return;
        netWorkStateReceiver = new NetWorkStateReceiver(new NetWorkStateReceiver.OnChangeListener() {
            @Override
            public void onNetworkStateChange(boolean connected) {
                if (connected) {
                    NetWorkUtils.ping();
                } else {
                    NetWorkUtils.isConnected = false;
                }
            }

            @Override
            public void on4GStateChange(boolean connected) {
                if (connected) {
                    NetWorkUtils.netWorkType = 1;
                }
            }

            @Override
            public void onWifiStateChange(boolean connected) {
                if (connected) {
                    NetWorkUtils.netWorkType = 2;
                }
            }
        });

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(netWorkStateReceiver, intentFilter);
    }

    private void checkImLogin() {
        // Logs in to OpenIM with the stored IM id and token. An error closes any dialog, shows a
        // toast and posts a token timeout on the UI thread. Success binds the push alias to the IM
        // id and starts unread tracking.
        OpenIMClient.getInstance().login(new OnBase<String>() {
            @Override
            public void onError(int errCode, String errMsg) {
                runOnUiThread(() -> {
                    closeDialog();
                    toast(UIUtils.getString(R.string.login_fail_please_contact_service));
                    EventBusUtil.post(new TokenTimeOutEvent(true, true, ""));
                });
            }

            @Override
            public void onSuccess(String data) {
                LogUtils.d("intentSer imid : " + SPUtil.getImId());
                PushManager.getInstance().bindAlias(BaseApp.application, SPUtil.getImId());
                initChat();
            }
        }, SPUtil.getImId(), SPUtil.getImToken());
    }

    @Override
    protected void onDestroy() {
        // Posts the float-window event, stops and destroys the player, tears down the socket and
        // gift data, and removes the bet fragment. It also resets confirm_4G_play, unregisters the
        // network receiver and stops match score playback, and only then calls super.onDestroy.
        EventBusUtil.post(new FloatWindowEvent(1));

        if (PlayerManager.instance().superPlayerView != null) {
            PlayerManager.instance().superPlayerView.stopPlay();
            PlayerManager.instance().superPlayerView.destroy();
        }

        if (SocketPresent.getSocketPresent() != null) {
            SocketPresent.getSocketPresent().onDestroyAll();
        }
        SendGiftDataUtils.getInstance().release();

        destroyBetFragment();
        PlayerManager.instance().confirm_4G_play = false;
        if (netWorkStateReceiver != null) {
            unregisterReceiver(netWorkStateReceiver);
        }

        if (eventAllFragment != null) {
            eventAllFragment.destroyMatchScorePlay();
        }

        super.onDestroy();
    }

    /**
     * 点击首页相关控件和消息提示
     *
     * @param mainActivityIndexEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MainActivityIndexEvent mainActivityIndexEvent) {
        // Any exception from switching pages is printed and swallowed here, so a bad index from an
        // event does not end the activity.
        if (null != mainActivityIndexEvent && mViewPager != null) {
            try {
                handlerMainIndex(mainActivityIndexEvent.index, mainActivityIndexEvent.nav);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * First dismisses any non-level-ONE dialog, then switches pages without animation. When the
     * page changes, ViewPager reports it to the listener set in afterViews, so position is
     * normally already the new index by the time the code below runs. Non-message pages get their
     * data initialised and their nav index applied after the pager's queue drains.
     */
    private void handlerMainIndex(int index, int nav) {
        if (mViewPager == null) return;
        handleDialog();

        if (index >= 0) {
            mViewPager.setCurrentItem(index, false);
            if (index != tabNames.indexOf("message")){
                mViewPager.post(()->{
                    CommonUtils.setInitFragmentData(mDataList, index);
                    if (nav >= 0 && CommonUtils.ListNotNull(mDataList)) {
                        PageBaseFragment fragment = mDataList.get(index);
                        if (fragment != null) {
                            fragment.setIndex(nav);
                        }
                    }
                });
            } else {
                onPauseBanner(position);
            }
        }

        // The nav index is also applied right away, so the target page receives it both now and in
        // the posted runnable.
        if (nav >= 0) {
            if (CommonUtils.ListNotNull(mDataList)) {
                PageBaseFragment fragment = mDataList.get(index);
                if (fragment != null) {
                    fragment.setIndex(nav);
                }
            }
        }
    }

    /**
     * Runs on the UI thread and dismisses the current dialog only if it is showing and its level
     * is not ONE.
     */
    private void handleDialog() {
        runOnUiThread(() -> {
            try {
                DialogCommBase dialog = MyDialogManager.getManager().currentDialog;
                if (dialog != null && dialog.isShowing() && (dialog.level != MyDialogManager.LEVEL_TYPE.ONE.value)) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (betStatus() && lastClickTime != 0 && ivBottomPour != null) {
                if (betFragment != null && betFragment.getWebView() != null && betFragment.getWebView().canGoBack()) {
                    betFragment.getWebView().goBack();
                } else {
                    ivBottomPour.performClick();
                }

            } else if (exitBy2Click(getApplicationContext())) {
                IM.logout(null);
                if (MyActivityManager.getActivityManager().isContains(StartActivity.class)) {
                    MyActivityManager.getActivityManager().exceptActivity(StartActivity.class);
                }
                finish();
            }
        }
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        SingleFilterDataHelper.I().cleanAll();
        EventCategoryProvider.I().clear();
        SelectMatchData.I().release();
        if(betFragment!=null) {
            betFragment.myDestroy();
        }
    }

    /**
     * Clears the static bet token first, so a later checkWebBet without a new token takes the
     * re-login path.
     */
    private void destroyBetFragment() {
        BetWebFragment.betToken = "";
        if (betFragment != null) {
            removeFragment(betFragment);
        }
    }

    @Override
    public void tokenTimeOut(TokenTimeOutEvent tokenTimeOutEvent) {
        super.tokenTimeOut(tokenTimeOutEvent);
        if (conversationListViewModel != null) {
            conversationListViewModel.unreadCountLiveData().removeObservers(this);
        }

        CommonUtils.setFragmentLogin(mDataList, null, position);
        magicIndicator.showNewMessage(0, 0);
        magicIndicator.showNewMessage(1, 0);

        SPUtil.setBooleanValue("webview_cache_clean", true);
        SPUtil.setBooleanValue("bet_webview_cache_clean", true);

        if (ChatManager.mediaMsgIdMap != null) {
            ChatManager.mediaMsgIdMap.clear();
        }

        HTProtect.logOut();

        //数据埋点:登出
        EventCollectUtil.loginOutSync();

        PushManager.getInstance().unBindAlias(BaseApp.application, SPUtil.getImId(), false);
        IM.logout(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (eventAllFragment != null) {
            eventAllFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The sign-in task is fetched again only while delayed sign-in data is pending.
     */
    private void setCurrentSignInDialog() {
        if (SignInDialog.delayedData != null) {
            getSignInTaskInfo();
        }
    }

    //任务完成提示
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void taskComplete(TaskCompleteData data) {
        if (data != null && isLogin()) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_task_complete_toast, new FrameLayout(getContext()));
            TextView mTaskTitleTV = view.findViewById(R.id.taskTitle_TV);
            TextView mTaskAmountTV = view.findViewById(R.id.taskAmount_TV);
            mTaskTitleTV.setText(data.getTitle());
            mTaskAmountTV.setText("+" + data.getGold_num() + UIUtils.getSpace());
            CustomToastUtils.show(new ToastData(view));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        onPauseBanner(position);

        if (position == TAB_SCHEDULE && eventAllFragment !=null) {
            //进入滚球列表，进行赛事轮播
            eventAllFragment.setScoreChange(false);
            ViewMatchScorePresent.I().setTipsRange(2);
        }
    }

    @Override
    public void onResume() {
        setWhiteStatus();
        if (SocketPresent.getSocketPresent() != null) {
            SocketPresent.getSocketPresent().onResume();
        }
        super.onResume();
        if (betStatus()) {
            onPauseBanner(position);
        } else {
            onResumeBanner(position);
            setStatus();
        }
        setDecorViewBg(false);
        if (betWaitLogin && !isLogin()) {
            betWaitLogin = false;
        }

        if (!betWaitLogin) {
            setCurrentSignInDialog();
        }
        if (position == TAB_CHAT) {
            if (chatFragment != null && chatFragment.isAdded() && !chatFragment.isDetached()) {
                chatFragment.loadData();
            }
        }

        if (position == TAB_SCHEDULE) {
            if (eventAllFragment != null) {
                eventAllFragment.setScoreChange(true);
            }
        }
    }

    /**
     * Uses position as an index into mDataList, so it must be a valid page index. It also ends the
     * page statistics for that page, and onResumeBanner starts them.
     */
    public void onPauseBanner(int position) {
        if (CommonUtils.ListNotNull(mDataList)) {
            mDataList.get(position).onPauseBanner(position);
            mDataList.get(position).setUmengEndPageStatistics();
        }
    }

    public void onResumeBanner(int position) {
        if (CommonUtils.ListNotNull(mDataList)) {
            mDataList.get(position).onResumeBanner(position);
            mDataList.get(position).setUmengStartPageStatistics();
        }
    }

    /**
     * The home tab lets its fragment pick the colour; the cast holds because afterViews puts
     * HomeFragment at TAB_HOME in both orders. Data, mine, schedule, or needStatusTheme, hide the
     * status bar, with black text on data and schedule. For example, under language 1, position 0
     * is TAB_SCHEDULE and gets black text.
     */
    private void setStatus() {
        if (position == TAB_HOME && CommonUtils.ListNotNull(mDataList)) {
            HomeFragment homeFragment = (HomeFragment) mDataList.get(TAB_HOME);
            homeFragment.setCurrentColor();
        } else if (position == TAB_DATA || position == TAB_MINE || position == TAB_SCHEDULE || needStatusTheme) {
            hintStatusBar();
            if (position == TAB_DATA || position == TAB_SCHEDULE) {
                setBlackText();
            }
        } else {
            setWhiteStatus();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRefreshBottomTab(RefreshIndexEvent event) {
        magicIndicator.stopRefresh(event.index);
    }

}
