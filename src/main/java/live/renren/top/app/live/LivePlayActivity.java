/*
 * Runs a live-room screen: a player fragment sits on top and a ViewPager of tab fragments sits
 * below, and the tabs are rebuilt as room details arrive. afterViews reads the room, match and
 * sport ids from intent extras or from a parcelled snapshot passed in the bundle, and
 * showLiveNomal then builds the first tabs. Later, setLiveData receives fetched room details, adds
 * or removes the bet and match-data tabs, and drives the anchor bar animation. Orientation
 * callbacks, setFullScreen and setPlayerFullScreen switch between portrait (orientation 0) and
 * landscape (1) and resize the player frame. Main-thread EventBus subscribers route gift effects,
 * prize draws, fan-group changes and fun-game data to the fragments and to MyDialogManager, which
 * queues dialogs by level; classify and fragmentList are parallel lists whose indexes must stay
 * aligned.
 */
package live.renren.top.app.live;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.htprotect.HTProtect;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.liteav.demo.play.controller.IControllerCallback;
import com.yalantis.ucrop.util.StartActivityUtils;

import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.GroupMembersInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.MyApp;
import live.renren.top.app.adapter.MatchDetailNavigatorAdapter;
import live.renren.top.app.base.FragmentBase;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.base.RRActivity;
import live.renren.top.app.main.MainActivity;
import live.renren.top.app.present.LivePlayPresent;
import live.renren.top.app.sendgift.SendGiftDataUtils;
import live.renren.top.app.sendgift.bean.AppointManagerData;
import live.renren.top.app.sendgift.bean.GoDoTaskDialogData;
import live.renren.top.app.sendgift.bean.RoomFansData;
import live.renren.top.app.sendgift.bean.SendGiftFinish;
import live.renren.top.app.sendgift.bean.SystemMessageData;
import live.renren.top.app.sendgift.bean.greedao.SendGiftData;
import live.renren.top.app.utils.PlayerManager;
import live.renren.top.giflibrary.widget.GiftView;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.base.MyDialogManager;
import live.renren.top.kit.base.PagerBaseAdapter;
import live.renren.top.kit.bean.AnchorDataForLive;
import live.renren.top.kit.bean.AnchorGroup;
import live.renren.top.kit.bean.ChatRoomData;
import live.renren.top.kit.bean.CommDialogData;
import live.renren.top.kit.bean.DrawNoticeData;
import live.renren.top.kit.bean.FunGameResultDialogData;
import live.renren.top.kit.bean.LivePlayLarge;
import live.renren.top.kit.bean.LiveRoomDetailData;
import live.renren.top.kit.bean.LiveRoomOtherData;
import live.renren.top.kit.bean.LoginSuccessEvent;
import live.renren.top.kit.bean.PrizeDrawDialogNoticeData;
import live.renren.top.kit.bean.PrizeDrawInfoData;
import live.renren.top.kit.bean.PrizeDrawResultData;
import live.renren.top.kit.bean.PrizeDrawWinnerData;
import live.renren.top.kit.bean.RoomShareData;
import live.renren.top.kit.bean.ShareData;
import live.renren.top.kit.bean.SimpleDialogData;
import live.renren.top.kit.common.BetWebFragment;
import live.renren.top.kit.events.FinishLivePlayEvent;
import live.renren.top.kit.events.FollowStatusEvent;
import live.renren.top.kit.events.LiveStatusData;
import live.renren.top.kit.events.TokenTimeOutEvent;
import live.renren.top.kit.events.joinGroupEvent;
import live.renren.top.kit.interfaces.NoDoubleClickListener;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.mydialogkit.AnchorFansGroupDialog;
import live.renren.top.kit.mydialogkit.CountDownBlackDialog;
import live.renren.top.kit.mydialogkit.FunGameBetDialog;
import live.renren.top.kit.mydialogkit.PrizeDrawDialog;
import live.renren.top.kit.service.ScreenBroadcastReceiver;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.ConcernGuideUtils;
import live.renren.top.kit.utils.CountDownHelper;
import live.renren.top.kit.utils.DateUtils;
import live.renren.top.kit.utils.EventBusUtil;
import live.renren.top.kit.utils.FunGameOddsManager;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.KeyBoardUtils;
import live.renren.top.kit.utils.LiveDefinitionUtils;
import live.renren.top.kit.utils.LogUtils;
import live.renren.top.kit.utils.MyActivityManager;
import live.renren.top.kit.utils.MyOrientationListener;
import live.renren.top.kit.utils.NumberUtils;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.utils.StatusBarUtil;
import live.renren.top.kit.utils.UploadWatchTimeUtils;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.renren.top.kit.widgets.AnchorNoticeView;
import live.renren.top.kit.widgets.CommonNavigator;
import live.renren.top.kit.widgets.LiveFunGameFloatView;
import live.renren.top.kit.widgets.LivePlayFansView;
import live.renren.top.kit.widgets.LivePlayWindowView;
import live.renren.top.kit.widgets.MarqueeTextView;
import live.renren.top.kit.widgets.PrizeDrawTabView;
import live.renren.top.kit.widgets.SmoothScrollLayoutH;
import live.renren.top.kit.widgets.TouchFrameLayout;
import live.renren.top.kit.widgets.TouchLinearLayout;
import live.renren.top.kit.widgets.ViewPagerFixed;
import live.renren.top.kit.widgets.emotion.CenterImageSpan;
import live.renren.top.kit.widgets.umengshare.ShareDialog;
import live.renren.top.kit.widgets.umengshare.ShareUtils;
import live.wildfire.chat.kit.bean.AnchorNoticeData;
import live.wildfire.chat.kit.bean.DiamondPayParentData;
import live.wildfire.chat.kit.bean.FunGameListData;
import live.wildfire.chat.kit.bean.NotSufficientDialogData;
import live.wildfire.chat.kit.common.OperateResult;
import live.wildfire.chat.kit.conversation.ConversationActivity;
import live.wildfire.chat.kit.group.GroupViewModel;
import live.wildfire.chat.kit.user.UserViewModel;
import live.wildfire.chat.kit.widget.shadowLayout.ShadowLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Implements SucceedCallBackListener<Integer> so MyOrientationListener, created in onCreate with
 * this activity as its callback, can deliver orientation values to succeedCallBack. It implements
 * BetWebFragment.BetWebListener because it registers itself as the listener of the LiveBetFragment
 * it creates.
 */
public class LivePlayActivity extends RRActivity implements SucceedCallBackListener<Integer>, BetWebFragment.BetWebListener {
    String TAG = "LiveActivity";
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewPager)
    ViewPagerFixed viewpager;
    @BindView(R.id.smooth_scroll_layouth)
    SmoothScrollLayoutH smoothNotice;
   /**
    * Pages of the lower ViewPager, kept parallel to classify: every insertion and removal in this
    * class touches both lists at the same index, so page i always shows title i. The player
    * fragment is not in this list.
    */
   public List<PageBaseFragment> fragmentList = new ArrayList<>();
    /**
     * Index of the selected page, written in onPageSelected after the page-leave work has run.
     * checkBetWebPause and the page-statistics methods read it, so during a page change it still
     * holds the previous page.
     */
    public int position = 0;
    /**
     * Tab titles, parallel to fragmentList. Tabs are located by their localized title (for example
     * indexOf(getString(R.string.bet))), so two tabs with the same title would confuse those
     * lookups.
     */
    List<String> classify = new ArrayList<>();
    MatchDetailNavigatorAdapter adapter;
    PagerBaseAdapter pagerBaseAdapter;

    private ScreenBroadcastReceiver mScreenReceiver;
    @BindView(R.id.iv_get_fans_group)
    ImageView ivGetFansGroup;


    @BindView(R.id.sl_concerned)
    ShadowLayout slConcerned;

    @BindView(R.id.slideNotice_RL)
    RelativeLayout slideNotice_RL;//广告
    @BindView(R.id.live_play_window)
    public  LivePlayWindowView livePlayWindow;//小窗口
    @BindView(R.id.fl_notice_content)
    TouchLinearLayout llNoticeContent;
    /**
     * 0表示竖屏 1表示横屏
     */
    public int orientation;
    @BindView(R.id.tv_fans_count)
    TextView tvFansCount;
    /**
     * 送出礼物栏
     */
    @BindView(R.id.giftView)
    GiftView giftView;
    @BindView(R.id.iv_anchor_photo)
    ImageView ivAnchorPhoto;
    @BindView(R.id.tv_anchor_name)
    MarqueeTextView tvAnchorName;


    /**
     * Player fragment placed into playerFrameLayout by showLiveNomal; it is not one of the pager
     * pages and is recreated whenever showLiveNomal runs again.
     */
    public LiveFragment liveFragment;
    /**
     * Current room details, replaced by setLiveData; at startup it is non-null only when the
     * bundle carried a parcelled snapshot, which afterViews treats as entry from the floating
     * window.
     */
    public LiveRoomDetailData liveData;//直播间信息
    /**
     * Room data that arrived while in landscape; setFullScreen(false) pushes it to the chat and
     * ranking tabs through setOtherData and then clears it.
     */
    LiveRoomDetailData liveData2;//横屏时暂存的直播间信息
    public  List<SendGiftData> userGiftBag;//用户礼物背包
   public ChatRoomFragment chatRoomFragment;
    ESportsMatchFragment eSportsMatchFragment;
    LiveFormationFragment liveFormationFragment;
    LiveExponentFragment liveExponentFragment;
    LiveRoomPlanFragment liveRoomPlanFragment;
    LiveAnalyseFragment liveAnalyseFragment;
    LiveMatchFragment liveMatchInfoFragment;
    LiveMatchDataAllFragment liveMatchDataAllFragment;
    public  String chatRoomId;
    String matchId;
    String sport_id;
    private String event_type;

    /**
     * True when chatRoomId equals the literal "888888888". Such rooms hide the anchor bar, show
     * match-data tabs instead of ranking and schedule tabs, fetch no prize draws and get match ids
     * appended in getChatRoomId.
     */
    public boolean original;
    LiveBetFragment liveBetFragment;
    @BindView(R.id.playerFrameLayout)
    TouchFrameLayout playerFrameLayout;

    /**
     * Portrait player height in pixels (203 dp), set in onCreate; setPlayerFullScreen(false)
     * restores both the player frame and the anchor notice view to it.
     */
    int playerHeight;
    @BindView(R.id.ll_Indicator)
    TouchFrameLayout ll_Indicator;
   private LiveRankingFragment rankingFragment;

    @BindView(R.id.view_anchor_notice)
    AnchorNoticeView viewAnchorNotice;//主播公告
    @BindView(R.id.ll_anchor_info)
   LinearLayout  llAnchorInfo;//主播信息

    /**
     * 回到前台登录后是否刷新
     */
    private boolean needRefresh;
    /**
     * 分享状态
     */
    private int shareStatus;
    /**
     * 分享数据
     */
    private RoomShareData shareData;
    /**
     * Created lazily by the first shareDetail call and reused for every later share.
     */
    ShareDialog shareDialog;
    //是否弹窗
    private boolean needInter;
    /**
     * Parcelled extras that come with a floating-window snapshot; afterViews only reads its color
     * index.
     */
    LiveRoomOtherData otherData = null;
    public int levelClass = 0;//我的粉丝牌 等级
    /**
     * Value passed to setRequestedOrientation in setFullStatusBar. succeedCallBack stores the
     * landscape sensor value (0 or 8, the platform's landscape and reverse-landscape constants)
     * and resets it to 0 on portrait.
     */
    private int fullStatus = 0;//当前方向
    private LivePlayPresent playPresent = new LivePlayPresent(this);

    public int curentColorIndex = 0;


    /**
     * 5 * 60 * 1000 = 300,000 ms, the delay before addExpRunable runs after being posted.
     */
    private long min_5 = 5 * 60 * 1000;

    /**
     * room_status of the previous liveData, saved by setLiveData before it is replaced; it stays
     * -1 until a second update, so the first live update counts as opening the live.
     */
    private int lastLiveStatus = -1;

    //是否从小窗进入
    public boolean isFromFloat = false;

    /**
     * Period is set to 10 in onCreate; the timer is cleared whenever the pager leaves the chat
     * page.
     */
    public CountDownHelper comboButtonCountDownHelper = new CountDownHelper();
    public int comboCount = 0;

    /**
     * gameplayId and sceneId are passed unchanged to HTProtect.registerTouchEvent in onCreate and
     * in loginSuccessEvent.
     */
    public int gameplayId = 1;
    public int sceneId = 15456;


    /**
     * Last non-null Boolean delivered by the ScreenBroadcastReceiver callback; isInter returns
     * true while it is set.
     */
    private boolean isClock;
    private boolean isLong;
    /**
     * Besides the documented values, roomFansData writes 2 (fan grade went from 0 to positive) and
     * 3 (grade went back to 0). setAnchorInfo advances 1 to 1 or 2, 2 to 3 and 3 to 4, then always
     * stores -1. ininViewData only calls setAnchorInfo while the value is >= 0.
     */
    private int anchorInfoStatus = 0; //主播信息刷新状态 0 初始状态,1重新请求直播间信息,-1已处理

    /**
     * Anchor bar widths in dp: longWidth leaves room for the follow or fans-group button,
     * smallWidth shows only avatar, name and count.
     */
    private int longWidth = 136;
    private int smallWidth = 91;

    protected GroupViewModel groupViewModel;

    /**
     * Becomes true only when hot words arrive while liveData is set; until then every setLiveData
     * call requests hot words again.
     */
    boolean hotwordsReady = false;

    /**
     * Follow action shared by the follow button and ConcernGuideUtils; it does nothing before the
     * player fragment exists.
     */
    public NoDoubleClickListener collect = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View view) {
            if (liveFragment != null)
                liveFragment.setCollect();
        }
    };

    //点击标签栏时收起键盘
    private SucceedCallBackListener<Boolean> listener = value -> {
        // Only a true value closes the chat keyboard; a null or false value is ignored. afterViews
        // installs this on the tab indicator frame.
        if (value != null && value) {
            if (chatRoomFragment != null) {
                chatRoomFragment.hookOnBackPressed();
            }
        }
    };

    /**
     * 初始化
     */
    @Override
    public void afterViews() {

        // Intent extras give the first ids; a parcelled liveData in the bundle overrides them just
        // below.
        chatRoomId = getStringParam("live_room_id");
        matchId = getStringParam("match_id");
        sport_id = getStringParam("sport_id");
        event_type = getStringParam("event_type");
        orientation = getIntParam("PAGE_STYLE", 0);
        if (getBundleParams() != null) {
            Bundle bundle = getBundleParams();
            liveData = bundle.getParcelable("liveData");
            otherData = bundle.getParcelable("liveOtherData");
        }
        // With a snapshot, room, match and sport ids are taken from it, along with the color index
        // from otherData, and the floating-player check in the else branch is skipped.
        if (liveData != null) {//从小窗口进来
            isFromFloat = true;
            chatRoomId = liveData.getRoom_id();
            if (liveData.getMatch_info() != null) {
                matchId = liveData.getMatch_info().getMatch_id();
                sport_id = liveData.getMatch_info().getSport_id();
            }
            if (otherData != null) {
                curentColorIndex = otherData.getCurentColorIndex();
            }
        } else {
            isFromFloat = false;
            // original is computed this early because the floating-player check needs it; it is
            // computed again after the branch for the snapshot path.
            original = "888888888".equals(chatRoomId);
            //同一直播间正在小窗播放 退出并恢复小窗播放
            if (PlayerManager.instance().superPlayerView != null && PlayerManager.instance().superPlayerView.isFloatPlay() && PlayerManager.instance().superPlayerView.data != null &&
                    PlayerManager.instance().superPlayerView.data.getRoom_id().equals(chatRoomId)) {
                // If the floating player already shows this room, this page closes and the
                // floating player is asked for play mode 1 instead of starting a second player.
                // For the original room the match and sport ids must also match, because that
                // single room id is used with different matches.
                if (!original) {
                    finish();
                    PlayerManager.instance().superPlayerView.requestPlayMode(1);
                    return;
                } else {
                    if (PlayerManager.instance().superPlayerView.data.getMatch_info().getMatch_id().equals(matchId) && PlayerManager.instance().superPlayerView.data.getMatch_info().getSport_id().equals(sport_id)) {
                        finish();
                        PlayerManager.instance().superPlayerView.requestPlayMode(1);
                        return;
                    }
                }
            }

        }

        LogUtils.e(TAG, "chatRoomId = " + chatRoomId);

        // With neither an extra nor a snapshot the room id is empty, and the page ends before any
        // fragment is created.
        if (TextUtils.isEmpty(chatRoomId)) {
            toast("获取直播间信息失败");
            finishAndLeave();
            return;
        }
        //判断是否收到设为房管通知
        List<AppointManagerData> removeList = new ArrayList<>();
        // Manager-appointment notices stored in MyApp for this room are shown now. Matching
        // entries are collected in removeList and removed after the loop, because removing inside
        // a for-each over the same list would throw ConcurrentModificationException.
        for (AppointManagerData data : MyApp.getAppointManagerDataList()) {
            if (chatRoomId.equals(data.getRoom_id())) {
                AppointManagerData managerData = new AppointManagerData();
                managerData.setTitle(data.getTitle());
                appointManager(managerData);
                removeList.add(data);
            }
        }
        MyApp.getAppointManagerDataList().removeAll(removeList);
        // Recomputed so the snapshot path, where chatRoomId came from liveData, also gets the
        // right value.
        original = "888888888".equals(chatRoomId);
        // Original rooms hide the anchor bar with GONE. Other rooms use INVISIBLE, which
        // setAnchorInfo later reads as the sign of a first show and answers with the expand
        // animation.
        if (original) {
            llAnchorInfo.setVisibility(View.GONE);
        } else {
            llAnchorInfo.setVisibility(View.INVISIBLE);
        }

        // A touch on the player while the chat keyboard is open only closes the keyboard and is
        // consumed; otherwise it passes on to the player.
        playerFrameLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (chatRoomFragment != null && chatRoomFragment.isKeyboardVisible) {
                    chatRoomFragment.hookOnBackPressed();
                    return true;
                }
                return false;
            }
        });

        // initAnchorInfoView resets anchorInfoStatus to 0 before any room data can arrive, so the
        // first setLiveData call will draw the bar.
        ll_Indicator.setListener(listener);
        llNoticeContent.setVisibility(View.GONE);
        initAnchorInfoView();
        //默认数据
        showLiveNomal();
        //关注引导
        ConcernGuideUtils.getInstance().start(LivePlayActivity.this, collect);
        slConcerned.setOnClickListener(collect);
        //观看满5分钟加经验
        if (isLogin()) {
            BaseApp.getMainHandler().postDelayed(addExpRunable, min_5);
        }

        initSlideNoticeUtils();
        //竖屏
        if (orientation == 0) {
            setNormalStatusBar();
        }

        livePlayWindow.init(this);

        // After 3000 ms the room's first prize draw is fetched. A draw whose id was already shown
        // as a dialog is skipped. A draw with either complete flag not equal to 1 gets the current
        // time as its update time and is queued as a level THREE dialog.
        BaseApp.postDelayed(new Runnable() {
            @Override
            public void run() {
                getAnchorPrizeDraw(new SucceedCallBackListener<PrizeDrawInfoData>() {
                    @Override
                    public void succeedCallBack(@Nullable PrizeDrawInfoData data) {
                        if (PrizeDrawDialog.getHaveShowDialog().contains(data.getDraw_id()))
                            return;
                        if (data.getDraw_complete() != 1 || data.getOriented_complete() != 1) {//未完成
                            data.setUpdateTime(new Date().getTime());
                            MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.prizeDrawDialog, data);
                        }
                    }
                });
            }
        }, 3000);
        // A landscape start must wait for the player fragment's onAfterViews, because
        // setFullScreen only requests the play mode once playerView exists.
        if (orientation == 1) {
            liveFragment.setOnLoadListener(new FragmentBase.onLoadListener() {
                @Override
                public void onAfterViews() {
                    setFullScreen(true);

                }

                @Override
                public void onSuperViews() {

                }
            });
        }
    }


    /**
     * 观看满5分钟加经验值
     */
    Runnable addExpRunable = new Runnable() {
        @Override
        public void run() {
            //加经验值
            long timeExp = SPUtil.getLongValue("last_watch_experience");
            // The report is sent only when the user is logged in, the room is live (status 2), the
            // room is not original, and the last successful report time stored by addExp under
            // last_watch_experience is not today. A successful report therefore blocks further
            // ones until the next day.
            if (isLogin() && liveData != null && liveData.getRoom_status() == 2 && !original && !DateUtils.isToday(new Date(timeExp))) {
                addExp();
            }
        }
    };

    /**
     * Called before super.onCreate so that restored state carries the app's class loader before
     * any fragment unparcels its own Parcelable types. A null state (fresh start), a missing
     * context or a missing registry bundle returns at once.
     */
    private void fixFragmentManagerStateBUG(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        //恢复状态时为保存的Bundle设置ClassLoader
        ClassLoader classLoader = context.getClassLoader();
        savedInstanceState.setClassLoader(classLoader);
        Bundle bundle = savedInstanceState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
        if (bundle == null) {
            return;
        }
        Set<String> keys = bundle.keySet();
        // Only Bundle values directly under the registry bundle get the class loader; deeper
        // nesting is not walked, and empty keys are skipped.
        if (keys != null && keys.size() > 0) {
            for (String key : keys) {
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                Object value = bundle.get(key);
                if (value instanceof Bundle) {
                    ((Bundle) value).setClassLoader(classLoader);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void liveStatus(LiveStatusData event) {

        // The event's contents are never read; any live-status change only requests the room's hot
        // words again.
        LogUtils.e("liveStatus  change");
        getHotwords();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void roomFansData(RoomFansData event) {

        LogUtils.e("liveStatus  change");
        // Applies only to events for this room and the logged-in user, and only after room data
        // exists.
        if (event != null && liveData != null && event.getRoom_id().equals(chatRoomId) && SPUtil.getUserId().equals(event.getUser_id())) {
            int level = CommonUtils.getLevelClass(event.getGrade());
            // A level drop resets the chosen color index to 0. For example, index 3 with a new
            // grade whose level class is 1 becomes 0, so a lost level cannot keep a higher color.
            if (curentColorIndex > level) {
                curentColorIndex = 0;
            }
            int oldGrade = liveData.getFans_grade();
            // A move from grade 0 to a positive grade sets status 2, and a move back to 0 sets
            // status 3. setLiveData below passes the data to setAnchorInfo, which turns these into
            // case 3 and case 4 of its animation switch.
            if (oldGrade == 0 && event.getGrade() > 0) {//加入粉丝团
                anchorInfoStatus = 2;
            }
            if (oldGrade > 0 && event.getGrade() == 0) {//退出粉丝团
                anchorInfoStatus = 3;
            }
            liveData.setFans_grade(event.getGrade());
            // The worn grade and fan name change only when fans_status is 1; otherwise only the
            // fan grade itself is updated.
            if (event.getFans_status() == 1) {
                liveData.setWear_grade(event.getGrade());
                liveData.setFans_name(event.getFans_name());
            }
            setLiveData(liveData);

            //粉丝团数据变化通知

            LivePlayWindowView.WindowName fansGroup = LivePlayWindowView.WindowName.FANS_GROUP;
            // The fans panel reloads only when it is the window currently shown; a hidden panel
            // keeps its old data.
            if (fansGroup.name.equals(livePlayWindow.currentShow())) {

                LivePlayFansView livePlayFansView = (LivePlayFansView) livePlayWindow.getViewByName(fansGroup.name);

                if (livePlayFansView != null && livePlayFansView.fansGroupFragment != null) {
                    livePlayFansView.fansGroupFragment.loadData();
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showFunGameResult(FunGameResultDialogData event) {

        // Results for other rooms are dropped; an event without a room id is ignored as well.
        if (event != null && CommonUtils.StringNotNull(event.getRoom_id())) {
            if (!event.getRoom_id().equals(chatRoomId))
                return;
            MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.FunGameResultDialog, event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFunGames(FunGameListData.RemoveQuchaiBean event) {

        if (event != null) {

            if (chatRoomFragment != null)
                chatRoomFragment.getFunGames();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void guideTask(GoDoTaskDialogData event) {

        if (event != null) {
            // Task guide types: 0 focuses the chat input, 1 opens sharing, 2 opens match detail
            // with third argument "1", 3 opens the task center; any other value does nothing.
            switch (event.type) {
                case 0:
                    if (chatRoomFragment != null) {

                        chatRoomFragment.setFocus(true);

                    }
                    break;
                case 1:
                    if (liveFragment != null)
                        liveFragment.share();
                    break;
                case 2:
                    gotoMatchDetail(matchId, sport_id, String.valueOf(1));
                    break;

                case 3:
                    startClass(R.string.TaskCenterActivity);
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void diamondChange(DiamondPayParentData event) {

        if (event != null && livePlayWindow != null) {
            livePlayWindow.diamondDone();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void anchorNoticeChange(AnchorNoticeData event) {
        if (event != null && viewAnchorNotice != null) {
            // Anchor notices are shown only while the room is live (status 2); other notices are
            // dropped.
            if (liveData != null && liveData.getRoom_status() == 2) {
                viewAnchorNotice.setAnchorNoticeData(event);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishLivePlay(FinishLivePlayEvent data) {
        if (data != null) {
            finishAndLeave();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void giftEffects(ChatRoomData event) {
        // Gift animations from other users are dropped when the danmu config shields them, while
        // the viewer's own gifts pass this check. Type 10 events are never animated.
        if (playPresent != null) {
            //屏蔽他人礼物特效
            if (liveFragment != null && liveFragment.danmuConfig != null
                    && !SPUtil.getUserId().equals(event.getUserId())
                    && liveFragment.danmuConfig.isShieldingGiftAnimat()) {
                return;
            }
            if (event.getType() == 10) {
                return;
            }
            playPresent.handlerGiftEffects(giftView, event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void livePlayLarge(LivePlayLarge data) {
        if (data != null) {
            // Waits 50 ms and calls itself again until playerView and its controller callback
            // exist, then asks for play mode 2. It keeps repeating for as long as the player is
            // not ready.
            BaseApp.postDelayed(() -> {
                if (liveFragment != null && liveFragment.playerView != null) {
                    IControllerCallback controllerCallback = liveFragment.playerView.mControllerCallback;
                    if (controllerCallback != null) {
                        controllerCallback.onSwitchPlayMode(2);
                        return;
                    }
                }
                //播放器未就绪 稍后重试
                livePlayLarge(data);
            }, 50);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void funGameLoop(LinkedHashMap<String, FunGameListData.QuchaiListBean> event) {

        // One update fans out to the fun-game float view in chat, the window panel, and any open
        // bet dialog from MyDialogManager; a map rejected by MapNotNull changes nothing.
        if (CommonUtils.MapNotNull(event)) {

            ChatRoomFragment chatRoomFragment = this.chatRoomFragment;
            if (chatRoomFragment != null) {
                LiveFunGameFloatView viewFunGameFloat = chatRoomFragment.viewFunGameFloat;

                if (viewFunGameFloat != null) {
                    viewFunGameFloat.notifyData(event);
                }

            }
            if (livePlayWindow != null) {
                livePlayWindow.notifyData(event);
            }

             FunGameBetDialog funGameBetDialog= MyDialogManager.getManager().getFunGameBetDialog();

             if(funGameBetDialog!=null){
                 funGameBetDialog.notifyData(event);
             }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void systemMessageData(SystemMessageData data){

    }

    /**
     * Hides the toast and removes the countdown and user-info dialogs before super.finish, so no
     * dialog outlives the page. It then releases the odds and gift singletons and the bet web
     * view. When the player has moved into a floating window (openFloatSucceed), the definition,
     * watch-time and follow-guide helpers are kept alive for it.
     */
    @Override
    public void finish() {
        live.renren.top.kit.utils.T.hide();
        //移除倒计时黑屏弹窗
        MyDialogManager.getManager().removeDialog(MyDialogManager.CountDownBlackDialog);
        MyDialogManager.getManager().removeDialog(MyDialogManager.UserInfoDialog);
        if (MyDialogManager.getManager().currentDialog != null) {
            MyDialogManager.getManager().currentDialog.dismiss();
            MyDialogManager.getManager().currentDialog = null;
        }
        super.finish();
        FunGameOddsManager.getManager().destroy();
        SendGiftDataUtils.getInstance().release();

        if (liveBetFragment != null && liveBetFragment.betWebFragment != null) {
            liveBetFragment.betWebFragment.myDestroy();
        }
        if (liveFragment != null && liveFragment.openFloatSucceed) {
            return;
        }
        LiveDefinitionUtils.destroy(chatRoomId);
        UploadWatchTimeUtils.getInstance().destroy();
        ConcernGuideUtils.getInstance().destroy();
    }

    //按钮点击退出
    public void finishAndLeave() {
        // Exit through the in-page back path: the player fragment is destroyed before finish,
        // which finish alone never does.
        if (liveFragment != null) {
            liveFragment.destroy();
        }
        finish();
    }

    /**
     * 分享
     */
    public void share() {
        // The share data is built once from liveData, using the anchor nickname or the
        // original_live string for original rooms, and later calls reuse it. Nothing happens while
        // liveData is null.
        if (shareData != null) {//如果分享数据存在 展示分享
            shareDetail();
        }else {//分享数据不存在
            if (liveData != null) {
                RoomShareData shareData = new RoomShareData();
                shareData.setRoom_title(liveData.getRoom_title());
                if (original) {
                    shareData.setUser_nickname(UIUtils.getString(R.string.original_live));
                } else {
                    if (liveData.getAnchor_info() != null)
                        shareData.setUser_nickname(liveData.getAnchor_info().getNickname());
                }
                getShareInfo(shareData);
            }
        }
    }

    /**
     * 获取分享信息
     */
    private void getShareInfo(RoomShareData shareData) {
        // A room title is required. Room, match and sport ids are stamped on the stored share data
        // so later shares reuse the same target.
        if (shareData != null && CommonUtils.StringNotNull(shareData.getRoom_title())) {
            this.shareData = shareData;
            this.shareData.setRoom_id(chatRoomId);
            this.shareData.setMatch_id(matchId);
            this.shareData.setSport_id(sport_id);
            shareDetail();
        } else {
            toast("");
        }
    }

    /**
     * 分享
     */
    private void shareDetail() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(LivePlayActivity.this);
            shareDialog.setShowTypeText(UIUtils.getString(R.string.live_room_share_paste_to_friend));
        }
        // The app share URL is fetched on every share, and the share text is built only after it
        // arrives.
        AppService.Instance().getShareUrl(this, "", (ShareData shareURL) -> {
            if (shareURL == null){
                toast("");
                return ;
            }
            //先获取app 的分享 之后展示分享
            shareData.setApp_url(shareURL.getShare_url());
            ShareUtils.getInstance().doInvitationShareText(LivePlayActivity.this,
                    ShareUtils.getInstance().getShareLive(shareData), shareDialog, new SucceedCallBackListener<Integer>() {
                        @Override
                        public void succeedCallBack(@Nullable Integer value) {
                            // Each non-null callback value increments shareStatus. onPause and
                            // onResume then step it 1 to 2 to 3, and onResume reports the share
                            // task at 3. A negative value sets needInter, which hasDialog returns.
                            if (value != null) {
                                shareStatus += 1;
                                if (value >= 0) {
                                    needInter = false;
                                } else {
                                    needInter = true;
                                }
                            }
                        }
                    });
        });

    }

    /**
     * 是否弹窗
     */
    public boolean hasDialog() {
        return needInter;
    }

    /**
     * 主播信息栏伸缩动画
     */
    private void animatorLong(LiveRoomDetailData liveData, boolean show) {
        // show=true expands the anchor bar from smallWidth to longWidth after 1100 ms; false
        // collapses it at once. The bar is first snapped to the start width and then animated over
        // 800 ms. isLong records the last requested direction.
        this.isLong = show;
        UIUtils.setViewSize(llAnchorInfo,
                UIUtils.dip2px(show ? smallWidth : longWidth),
                UIUtils.dip2px(44));
        BaseApp.postDelayed(() -> {
            ValueAnimator animator = ValueAnimator.ofInt(show ? smallWidth : longWidth,
                    show ? longWidth : smallWidth);
            animator.setDuration(800);
            animator.addUpdateListener(animation -> {
                int tmp = (int) animation.getAnimatedValue();
                UIUtils.setViewSize(llAnchorInfo, UIUtils.dip2px(tmp), UIUtils.dip2px(44));
                // Whenever a frame's width equals longWidth, the follow and fans-group buttons are
                // updated 50 ms later, so they appear only once the bar is wide.
                if (tmp == longWidth)
                    BaseApp.postDelayed(() -> showOrHindConcerned(liveData), 50);
            });
            animator.start();

        }, show ? 1100 : 0);

    }

    private void showOrHindConcerned(LiveRoomDetailData liveData) {
        // The follow button depends on needConcern. The fans-group icon shows only when the user
        // follows the anchor, is_fans is 2 and the user has not joined yet.
        slConcerned.setVisibility(liveData.needConcern() ? View.VISIBLE : View.GONE);
        ivGetFansGroup.setVisibility(liveData.isConcerned() && liveData.getIs_fans() == 2 && !liveData.isJoinedFans() ? View.VISIBLE : View.GONE);

    }

    /**
     * Copies match ids, places the gift view and draws the anchor bar from new room data.
     * levelClass reads this.liveData, which setLiveData assigns before calling this method.
     * event_type "1" clicks the fans-group icon after 1000 ms and is then cleared, so it fires
     * only once per launch.
     */
    void ininViewData(LiveRoomDetailData liveData) {
        if (liveData == null)
            return;
       liveData.getDesc_status();
       liveData.getRoom_desc();
       if (liveData.getMatch_info() != null) {
            matchId = liveData.getMatch_info().getMatch_id();
            sport_id = liveData.getMatch_info().getSport_id();
        }
        if (giftView != null)
            giftView.setPosition(orientation, playPresent.isHasNotice());
        if (!original) {
            if (anchorInfoStatus >= 0)
                setAnchorInfo(liveData);
        } else {
            llAnchorInfo.setVisibility(View.GONE);
        }
        levelClass = CommonUtils.getLevelClass(this.liveData.getFans_grade());

        if ("1".equals(event_type)) {

            BaseApp.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(ivGetFansGroup != null) {
                        ivGetFansGroup.performClick();
                    }
                }
            }, 1000);
            event_type = null;
        }

    }

    /**
     * 设置主播信息
     */
    private void setAnchorInfo(LiveRoomDetailData liveData) {

        AnchorDataForLive anchorInfo = liveData.getAnchor_info();
        if (anchorInfo == null) return;
        GlideUtil.loadCircleImage(anchorInfo.getPortrait(), ivAnchorPhoto);
        String name = CommonUtils.StringNotNull(anchorInfo.getNickname()) ? anchorInfo.getNickname() : "";
        tvAnchorName.setText(name);
        setFansNum();
        // INVISIBLE is the state afterViews leaves for non-original rooms; it is read before the
        // bar is made visible and marks the first draw.
        boolean show = llAnchorInfo.getVisibility() == View.INVISIBLE;
        llAnchorInfo.setVisibility(View.VISIBLE);
        // In the viewer's own room the bar stays at the small width with no follow or fans
        // buttons, and the name marquee starts at once.
        if (chatRoomId.equals(SPUtil.getUserRoomId())) {
            UIUtils.setViewSize(llAnchorInfo, UIUtils.dip2px(smallWidth), UIUtils.dip2px(44));
            tvAnchorName.start();
            //自己的直播间
            slConcerned.setVisibility(View.GONE);
            ivGetFansGroup.setVisibility(View.GONE);

        } else {
            // On first show the bar expands only when a follow or fans-group action exists, and
            // the name marquee starts after 1200 ms, which outlasts the 1100 ms delay of the
            // expansion.
            if (show) {
                if (liveData.needConcern() || (liveData.isConcerned() && liveData.getIs_fans() == 2 && !liveData.isJoinedFans())) {
                    animatorLong(liveData, true);
                }
                BaseApp.postDelayed(() -> tvAnchorName.start(), 500 + 700);

            } else {//刷新
                // Step rule: 1 becomes 1 when following, otherwise 2; 2 becomes 3; 3 becomes 4;
                // other values stay. For example, after reserveFollowStatus sets 1 and the
                // refetched data says the user follows, case 1 runs.
                anchorInfoStatus = anchorInfoStatus == 1 ? (liveData.isConcerned() ? 1 : 2) :
                        (anchorInfoStatus == 2 ? 3 : (anchorInfoStatus == 3 ? 4 : anchorInfoStatus));
                switch (anchorInfoStatus) {
                    case 1://获取数据
                        // Reached by a follow that was just confirmed: if the fans group is open
                        // (is_fans 2) and not yet joined, the bar stays wide to offer joining;
                        // otherwise it collapses.
                        if (liveData.getIs_fans() == 2) {
                            if (!liveData.isJoinedFans()) {//未加入粉丝团
                                showOrHindConcerned(liveData);
                            } else {
                                animatorLong(liveData, false);
                            }
                        } else {
                            animatorLong(liveData, false);
                        }
                        break;
                    case 2:
                        // Reached by a refetch that shows no follow: the buttons are only updated
                        // when the bar is already wide or joining is possible; otherwise the bar
                        // expands to show the follow button.
                        if ((liveData.getIs_fans() == 2 && !liveData.isJoinedFans()) || isLong) {//开启 粉丝团 且 用户未加粉

                            showOrHindConcerned(liveData);

                        } else {
                            animatorLong(liveData, true);
                        }
                        break;
                    case 3:
                        // Reached after roomFansData recorded joining the fans group: a following
                        // user's bar collapses because no button remains.
                        if (liveData.isConcerned()) {//已经关注

                            animatorLong(liveData, false);
                        }
                        break;
                    case 4:
                        // Reached after leaving the fans group: a following user's bar expands
                        // again to offer joining; otherwise only the buttons change.
                        if (liveData.isConcerned()) {
                            animatorLong(liveData, true);
                            BaseApp.postDelayed(() -> tvAnchorName.start(), 500 + 700);

                        } else {
                            showOrHindConcerned(liveData);
                        }
                        break;

                }

            }

        }
        // Stored after every run, own room included, so later setLiveData calls leave the bar
        // alone until a follow event or a login refresh sets 1, or a fan change sets 2 or 3.
        anchorInfoStatus = -1;

    }

    /**
     * 设置关注人数
     */
    private void setFansNum() {
        // Fetches this room's follower count and writes follow_num into the count label; a failure
        // or unparsable reply leaves the previous text.
        Map<String, String> map = new HashMap<>();
        map.put("room_id", chatRoomId);
        AppService.Instance().commonGetRequest(AppService.GET_ANCHOR_NUM, map, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String message) {

            }

            @Override
            public void onUiSuccess(Object o) {

                FollowStatusEvent event = HandlerJsonUtils.handlerJson(o.toString(), FollowStatusEvent.class);
                if (event == null) return;
                if (tvFansCount != null) {
                    tvFansCount.setText(String.valueOf(event.follow_num));
                }
            }
        });
    }

    /**
     * 屏幕方向监听
     */
    private MyOrientationListener myOrientationListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Must run before super.onCreate, which is where saved fragment state is restored.
        fixFragmentManagerStateBUG(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Keeps the screen on for the whole life of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (isLogin()) {
            // Touch events are registered with HTProtect only for logged-in users, when the
            // operate_mode string is not "1" and captcha risk is enabled; onDestroy repeats the
            // mode and risk test to unregister.
            if (!"1".equals(UIUtils.getString(R.string.operate_mode)) && MyApp.captchaData.isRiskEnabled())
                HTProtect.registerTouchEvent(gameplayId, sceneId);
        }
        // Orientation values from the sensor reach succeedCallBack; devices that cannot detect
        // orientation never enable the listener.
        myOrientationListener = new MyOrientationListener(this, this);
        //检测设备是否支持传感器
        if (myOrientationListener.canDetectOrientation()) {
            myOrientationListener.enable();
        }
        isStatusBar = false;
        setDecorViewBg(false);
        // The receiver is registered once per instance and reports screen state into isClock;
        // onDestroy unregisters it.
        if (mScreenReceiver == null && getContext() != null) {
            mScreenReceiver = new ScreenBroadcastReceiver(aBoolean -> {
                if (aBoolean != null)
                    isClock = aBoolean;
            });
            mScreenReceiver.registerScreenBroadcastReceiver(getContext());
        }
        // The anchor notice view gets the same height as the player frame so that it covers
        // exactly the player area.
        playerHeight = UIUtils.dip2px(203 );
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewAnchorNotice.getLayoutParams();
        layoutParams.height = playerHeight;
        viewAnchorNotice.requestLayout();
        groupViewModel = new ViewModelProvider(this).get(GroupViewModel.class);

        // Period 10 for the combo-gift countdown; the unit is whatever CountDownHelper uses.
        comboButtonCountDownHelper.setPeriod(10);
        live.renren.top.kit.utils.T.setIsActivityShow(true);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Any exception thrown by the superclass here is printed and swallowed, so a configuration
        // change cannot end the activity from this method.
        try {
            super.onConfigurationChanged(newConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isInter() {
        if (liveFragment != null) {
            SuperPlayerView playerView = liveFragment.playerView;
            // Returns false only when the player fragment exists, its player is missing or not
            // locked, isClock is false and the app is in the foreground. Every other case,
            // including a missing player fragment, returns true.
            if ((playerView == null || !playerView.isLocked()) && !isClock && MyApp.isFront) {
                return false;
            }
        }
        return true;

    }

 
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!"1".equals(UIUtils.getString(R.string.operate_mode)) && MyApp.captchaData.isRiskEnabled()) HTProtect.unregisterTouchEvent();
        if (myOrientationListener != null)
            myOrientationListener.disable();
        if (mScreenReceiver != null && getContext() != null)
            mScreenReceiver.unRegisterScreenBroadcastReceiver(getContext());
        // Removes a pending experience task so it cannot run after this page is gone.
        if (addExpRunable != null)
            BaseApp.getMainHandler().removeCallbacks(addExpRunable);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.d("LivePlayActivity_onNewIntent");

        // The new intent replaces the old one, and any bundle stored under the jsonBundle key is
        // replaced by an empty Bundle before afterViews reads the parameters again.
        setIntent(intent);
        Bundle extras = new Bundle();
        intent.putExtra(getString(R.string.jsonBundle), extras);
        // Old page listeners are removed so that showLiveNomal, run again by afterViews, does not
        // stack a second onPageSelected handler.
        if (viewpager != null)
            viewpager.clearOnPageChangeListeners();

        afterViews();

    }


    @Override
    public void onPause() {
        super.onPause();
        if (shareStatus == 1) {//第一次跳转APP调出界面的时候
            shareStatus += 1;
        }

        // A pause while logged out marks needRefresh, so a login done on another page leads to a
        // room refetch on resume.
        if (!isLogin()) {
            needRefresh = true;
        }
        // While the player runs in a floating window, watch time keeps counting and handicap
        // updates are left as they are.
        if (liveFragment != null && liveFragment.openFloatSucceed) {
            return;
        }
        UploadWatchTimeUtils.getInstance().setPause(true);
        // -1 matches no tab index, so the handicap tab is told it is not selected.
        setHandicap(-1);



    }

    @Override
    public void onResume() {
        super.onResume();
        if (shareStatus == 2) {//第一次跳转APP调出界面的时候
            shareStatus += 1;
        }

        // The third step of the share sequence counts as a finished share and reports task type 2
        // for this room and match.
        if (shareStatus == 3) {
            shareStatus = 0;
            //分享成功
            taskShare(2, chatRoomId, sport_id, matchId);
        }
        KeyBoardUtils.hideSoftKeyboard(this);
        // Landscape needs the content padding and navigation bar hidden again after returning from
        // another page.
        if (orientation == 1) {
            StatusBarUtil.setContentNoPadding(this);
            StatusBarUtil.setShowNavigation(this, false);
        }
        //登录后刷新直播间信息
        if (needRefresh && isLogin()) {
            // Setting 1 before the refetch makes the next setAnchorInfo run pick its animation
            // from the follow state of the fresh data.
            if (liveFragment != null) {
                anchorInfoStatus = 1;
                liveFragment.getLiveRoomDetail();
            }
            needRefresh = false;

        }

        UploadWatchTimeUtils.getInstance().setPause(false);
        // Handicap updates resume only for the tab now shown.
        setHandicap(viewpager.getCurrentItem());
        livePlayWindow.getDiamondViewData();
    }

    @Override
    public void onTokenLoss(TokenTimeOutEvent event) {
        super.onTokenLoss(event);
        // Stops watch-time reporting when the login token is lost.
        UploadWatchTimeUtils.getInstance().destroy();

    }

    @Override
    public void tokenTimeOut(TokenTimeOutEvent event) {
        super.tokenTimeOut(event);
        // A timed-out token drops fan level and color choice back to their defaults, and the chat
        // fragment is told as well.
        levelClass = 0;
        curentColorIndex = 0;
        if (chatRoomFragment != null) {
            chatRoomFragment.tokenTimeOut(event);
        }

    }

    public void showLiveNomal() {

        // Repeats the empty-id check because onNewIntent reruns this path.
        if (TextUtils.isEmpty(chatRoomId)) {
            LogUtils.e(TAG, "showLiveNomal: chatRoomId为空，无法初始化直播间");
            toast("获取直播间信息失败");
            finishAndLeave();
            return;
        }
        // Both lists are cleared so this method can rebuild the tabs from scratch when afterViews
        // runs again.
        fragmentList.clear();
        classify.clear();
        // The player fragment gets ScreenType 1 and a back reference to this activity before it is
        // placed into playerFrameLayout.
        liveFragment = new LiveFragment();
        Bundle mBundle = new Bundle();
        mBundle.putInt("ScreenType", 1);
        liveFragment.setArguments(mBundle);
        liveFragment.activity = this;
        replace(R.id.playerFrameLayout, liveFragment);
        classify.add(UIUtils.getString(R.string.chat));
        chatRoomFragment = new ChatRoomFragment();
        Bundle bundle = new Bundle();
        bundle.putString("chatId", chatRoomId);
        bundle.putString("match_id", matchId);
        bundle.putString("sport_id", sport_id);
        chatRoomFragment.setArguments(bundle);
        fragmentList.add(chatRoomFragment);
        // Chat is always page 0. Original rooms append the match tabs for their sport and, when
        // betting is on, insert the bet tab at index 1; other rooms append ranking and schedule.
        if (original) {
            addMatchDataFragment_4();
            if (liveData != null && liveData.getBetting_switch() == 1) {
                initBetFragment();
            }
        } else {

            addAnchorFragment();

        }
        notifyTabs();
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // The old page's statistics end and the bet web view pauses while position still
                // holds the old page; only then do position and the new page's statistics change.
                setUmengEndPageStatistics();
                checkBetWebPause();
                setHandicap(i);
                position = i;
                setUmengStartPageStatistics();
                CommonUtils.setInitFragmentData(fragmentList, position);
                // Gift view and swipe direction are only active on the chat page; leaving it
                // clears the combo timer.
                playPresent.setGiftView(giftView, i == 0);
                enableDirection(position == 0);
                if (position != 0 && comboButtonCountDownHelper != null)
                    comboButtonCountDownHelper.clearTimer();
            }


        });

        // Gift lists are loaded ahead of time only for anchor rooms.
        if (!original) {//提前加载礼物数据
            SendGiftDataUtils.getInstance().loadAllList();

        }

    }


    public void setPlayerFullScreen(boolean fullScreen) {
        // Needs playerView; the player frame and the notice view switch together between
        // MATCH_PARENT and playerHeight.
        if (liveFragment == null || liveFragment.playerView == null) return;
        if (fullScreen) {
            setFullStatusBar();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playerFrameLayout.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            playerFrameLayout.requestLayout();

            RelativeLayout.LayoutParams noticeLP = (RelativeLayout.LayoutParams) viewAnchorNotice.getLayoutParams();
            noticeLP.height = ViewGroup.LayoutParams.MATCH_PARENT;
            viewAnchorNotice.requestLayout();
        } else {
            setNormalStatusBar();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playerFrameLayout.getLayoutParams();
            layoutParams.height = playerHeight;
            playerFrameLayout.requestLayout();

            RelativeLayout.LayoutParams noticeLP = (RelativeLayout.LayoutParams) viewAnchorNotice.getLayoutParams();
            noticeLP.height = playerHeight;
            viewAnchorNotice.requestLayout();
        }
        viewAnchorNotice.orientationChange();
        // Side panels, the chat keyboard, gift dialogs and the diamond input are closed so nothing
        // is left over the resized player.
        closeOtherView();
        if (chatRoomFragment != null && chatRoomFragment.isGiftDialogShow()) {
            chatRoomFragment.dismissAllGiftDialog();
        }

        if (livePlayWindow != null) {
            //关闭
            livePlayWindow.closeDiamondInputDialog();
        }


    }

    //关闭其他界面
    private void closeOtherView() {
        if (livePlayWindow != null) {
            livePlayWindow.closeAllView();
        }
        if (chatRoomFragment != null) {
            chatRoomFragment.hookOnBackPressed();
        }
    }

    private void setFullStatusBar() {
        // Nothing changes unless the player is already in play mode 2, so orientation stays 0 when
        // full screen did not take effect.
        if (liveFragment.playerView.getPlayMode() != 2) {
            return;
        }
        orientation = 1;

        hintStatusBar();
        try {
            // Uses the landscape value stored by succeedCallBack (0 or 8); an exception from the
            // request is printed and ignored.
            setRequestedOrientation(fullStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        StatusBarUtil.setContentNoPadding(this);

        StatusBarUtil.setShowNavigation(this, false);
        if (chatRoomFragment != null) {
            chatRoomFragment.checkAndNotify(false);
        }
        if (giftView != null)
            giftView.setOrientation(orientation, playPresent.isHasNotice());
        playPresent.startNotice(false, smoothNotice);

    }

    private void setNormalStatusBar() {
        // Leaving landscape locks the activity to portrait and restores the status bar, navigation
        // bar and portrait notice layout.
        orientation = 0;
        setBlackStatus();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        StatusBarUtil.setShowNavigation(this, true);
        if (chatRoomFragment != null) {
            chatRoomFragment.checkAndNotify(true);
        }
        if (giftView != null)
            giftView.setOrientation(orientation, playPresent.isHasNotice());
        playPresent.startNotice(true, smoothNotice);
    }

    public void backPress() {
        // A window panel and the chat keyboard are both given the chance to close; only when
        // neither closed anything does the player fragment handle back.
        boolean hasClose = false;
        if (livePlayWindow != null) {
            hasClose = livePlayWindow.backPress();
        }
        if (chatRoomFragment != null && chatRoomFragment.isKeyboardVisible) {
            hasClose = true;
            chatRoomFragment.isKeyboardVisible = false;
            chatRoomFragment.hookOnBackPressed();
        }
        if (hasClose)
            return;

        if (liveFragment != null) {
            liveFragment.backIB();
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is always consumed here and routed through backPress; other keys fall through
            // to the superclass.
            case KeyEvent.KEYCODE_BACK:
                backPress();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    

    @Override
    public int getViewId() {
        return (R.layout.activity_live_room);
    }


    /**
     * 这个界面的友盟计数
     */
    public void setUmengStartPageStatistics() {
        // The page name is "直播间-" followed by the tab title; when position is beyond the titles
        // nothing is recorded. The end method below uses the same rule.
        String title = "";
        if (CommonUtils.ListNotNull(classify) && position < classify.size()) {
            title = classify.get(position);
        }
        if (CommonUtils.StringNotNull(title)) {
            onPageStart("直播间" + "-" + title);
        }
    }

    public void setUmengEndPageStatistics() {
        String title = "";
        if (CommonUtils.ListNotNull(classify) && position < classify.size()) {
            title = classify.get(position);
        }
        if (CommonUtils.StringNotNull(title)) {
            onPageEnd("直播间" + "-" + title);
        }
    }

    @OnClick({2131297499, 2131297842})
    void gotoUserInfo() {

        // Opens the anchor's profile only when an anchor id exists in the room data.
        if (liveData == null || liveData.getAnchor_info() == null || !CommonUtils.StringNotNull(liveData.getAnchor_info().getAnchor_id())) {
            return;
        }
        startClass(R.string.ViewUserInfoActivity, IntentUtils.getHashObj(new String[]{"user_id", liveData.getAnchor_info().getAnchor_id()}));
    }


    /**
     * 直播间标识，官方直播间拼接赛事信息
     */
    public String getChatRoomId() {
        // The plain room id is returned except for the original room with both sport and match ids
        // set, which appends them. For example, sport "1" and match "55" give "888888888_1_55".
        return new StringBuilder().append(chatRoomId).append((CommonUtils.StringNotNull(sport_id, matchId) && "888888888".equals(chatRoomId)) ? "_" + sport_id + "_" + matchId : "").toString();
    }

    /**
     * 获取不同直播间热词
     */

    public void getHotwords() {

        Map<String, String> map = new HashMap<>();
        map.put("room_id", chatRoomId);
        map.put("match_id", matchId);
        map.put("sport_id", sport_id);
        AppService.Instance().commonGetRequest(AppService.URL_getChatHotwords, map, new AppService.CommonCallback() {

            @Override
            public void onUiSuccess(Object result) throws JSONException {
                // Ready only when room data already exists, so hot words fetched before the first
                // setLiveData are requested again from there.
                if (liveData != null)
                    hotwordsReady = true;
                // The reply must be a JSON array of strings; a JSONException thrown here is left
                // to the callback wrapper.
                JSONArray jsonArray = new JSONArray(result.toString());
                ArrayList<String> hotwords = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    String proverb = jsonArray.getString(i);
                    hotwords.add(proverb);
                }
                if (chatRoomFragment != null)
                    chatRoomFragment.setHotwords(hotwords);
                if (liveFragment != null && liveFragment.playerView != null)
                    liveFragment.playerView.setHotwords(hotwords);
            }

            @Override
            public void onUiFailure(int code, String message) {
                // A failure clears the chat's hot words with null but leaves the player's list as
                // it was.
                if (chatRoomFragment != null)
                    chatRoomFragment.setHotwords(null);
            }

        });

    }

    @Override
    public void loginSuccessEvent(LoginSuccessEvent event) {
        // Registers touch events on login under the same mode and risk test as onCreate.
        if(!"1".equals(UIUtils.getString(R.string.operate_mode))&&MyApp.captchaData.isRiskEnabled())
            HTProtect.registerTouchEvent(gameplayId, sceneId);
        //重新计时加经验
        if (addExpRunable != null) {
            // The 5-minute timer starts again from the moment of login.
            BaseApp.getMainHandler().removeCallbacks(addExpRunable);
            BaseApp.getMainHandler().postDelayed(addExpRunable, min_5);
        }

        // Fragments are told of the login; the tabs are rebuilt only if initBetFragment changed
        // the lists.
        CommonUtils.setFragmentLogin(fragmentList, event, position);
        if(initBetFragment())
            notifyTabs();

    }


    //设为房管通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void appointManager(AppointManagerData event) {
        // Needs room data, an event and a logged-in user; otherwise the notice is dropped.
        boolean isThree = liveData != null  && event != null && isLogin();
        if (isThree) {

            Context mContext = getContext();
            // The trailing "." on its own line is replaced by the manager icon span, 32x18 dp, or
            // 43x18 dp when MyApp.language is 1.
            String content = event.getTitle() + "\n.";
            SpannableString spannableString = new SpannableString(content);
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_tag_manager);
            int width = UIUtils.dip2px(32);  //指定drawable的宽、高
            int height = UIUtils.dip2px(18);
            if(MyApp.language == 1) {
                width = UIUtils.dip2px(43);  //指定drawable的宽、高
                height = UIUtils.dip2px(18);
            }
            drawable.setBounds(0, 0, width, height);
            CenterImageSpan span = new CenterImageSpan(drawable);
            spannableString.setSpan(span, content.length() - 1, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            CommDialogData commDialogData = new CommDialogData("", spannableString, null, UIUtils.getString(R.string.confirm), null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, "AppointManagerDialog", commDialogData);
            if (chatRoomFragment != null) {
                // The current user is appended to the room's manager list so the chat shows the
                // new identity at once.
                List<String> roomManageList = liveData.getRoom_manage();
                roomManageList.add(SPUtil.getUserId());
                chatRoomFragment.setAdapterIdentity(liveData.getAnchor_info(), roomManageList);
            }

        }
    }


    public boolean initBetFragment() {
        // Returns true when the tab lists changed and notifyTabs must run. It returns false
        // without change while room data is missing or on the update where the live has just
        // ended.
        if (liveData == null) return false;

        if(isCloseLive())
            return false;
        // originalRoom is true when SPUtil holds a room id for the user; such users never get the
        // bet tab and have it removed.
        boolean originalRoom=!TextUtils.isEmpty(SPUtil.getUserRoomId());
        // Betting shows when betting_switch is 1 and room_status is not 3.
        if (liveData.getBetting_switch() == 1 && (liveData.getRoom_status() != 3)&&!originalRoom) {//开启投注
            Bundle bundle = new Bundle();
            bundle.putString("url", liveData.getBetting_url());
            bundle.putString("room_id", liveData.getRoom_id());

            // The bet fragment is created once; its arguments come from the first qualifying room
            // data and are not replaced later.
            if (liveBetFragment == null) {
                liveBetFragment = new LiveBetFragment();
                liveBetFragment.setBetWebListener(this);
                liveBetFragment.setArguments(bundle);
            }
            // The title check and the instance check together keep a second call from inserting
            // the tab twice; when the tab already exists and the room is live, the page is cleared
            // and the betting URL reloads after 100 ms.
            boolean flag = classify.indexOf(UIUtils.getString(R.string.bet)) < 0 && !fragmentList.contains(liveBetFragment);
            if (flag) {
                classify.add(1, UIUtils.getString(R.string.bet));
                fragmentList.add(1, liveBetFragment);
                return true;
            } else if (liveData.getRoom_status() == 2) {
                liveBetFragment.cleanWebPage();
                BaseApp.postDelayed(()->
                liveBetFragment.loadUrl(liveData.getBetting_url()),100);
            }
        } else if (liveData.getRoom_status() == 2||originalRoom) {//移除投注页面
            // Reached when betting is off, the room has ended (status 3), or the user has a room.
            // Removal happens only while live or for users with a room, and any removal reports a
            // change.
            boolean removeBet = false;
            boolean removeFragment = false;
            if (classify.contains(UIUtils.getString(R.string.bet))) {
                classify.remove(classify.indexOf(UIUtils.getString(R.string.bet)));
                removeBet = true;
            }
            if (fragmentList.contains(liveBetFragment)) {
                fragmentList.remove(fragmentList.indexOf(liveBetFragment));
                removeFragment = true;
            }
            if (removeBet || removeFragment) {
                return true;
            }
        }
        return false;
    }

    //是否关闭直播
    boolean isCloseLive() {
        // True only on the update where the status leaves 2, with the previous status 2 and the
        // current one not. Needs liveData to be set.
        return liveData.getRoom_status() != 2 && (lastLiveStatus == 2);
    }

    //是否开启直播
    boolean isOpenLive() {
        // True when the status becomes 2 after anything else, including the first update, where
        // lastLiveStatus is still -1.
        return liveData.getRoom_status() == 2 && !(lastLiveStatus == 2);
    }


    public void joinGroup2(String groupId, AnchorFansGroupDialog dialog) {
        // An empty info list ends silently; status 2 shows the group-not-exist toast. checkGroup
        // must succeed on the server before the chat opens and the dialog closes, and a failure
        // shows the server message.
        groupViewModel.getGroupInfo(groupId, new OnBase<List<GroupInfo>>() {
            @Override
            public void onError(int errCode, String errMsg) {
                OnBase.super.onError(errCode, errMsg);
            }

            @Override
            public void onSuccess(List<GroupInfo> infos) {

                OnBase.super.onSuccess(infos);
                if (CommonUtils.isListEmpty(infos)) {
                    return;
                }
                GroupInfo groupInfo = infos.get(0);
                if (groupInfo == null || groupInfo.getStatus() == 2) {
                    toast(UIUtils.getString(R.string.sorry_group_not_exist));
                    return;
                }
                AppService.Instance().checkGroup(groupInfo.getGroupID(), new AppService.CommonCallback() {
                    @Override
                    public void onUiSuccess(Object data) {

                        gotoGroupChat(groupInfo);
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onUiFailure(int code, String message) {

                        toast(message);
                    }
                });

            }
        });
    }

    /**
     * 已在群内直接进入群聊，否则先加入群
     */
    private void gotoGroupChat(GroupInfo groupInfo) {
        // Scans the group members for the current IM id; a member goes straight to the
        // conversation, and anyone else is added first by addGroupMember.
        groupViewModel.getGroupMember(groupInfo.getGroupID(), SPUtil.getImId(), new OnBase<List<GroupMembersInfo>>() {
            @Override
            public void onError(int errCode, String errMsg) {
                OnBase.super.onError(errCode, errMsg);
            }

            @Override
            public void onSuccess(List<GroupMembersInfo> members) {
                OnBase.super.onSuccess(members);
                for (GroupMembersInfo member : members) {
                    if (member.getUserID().equals(SPUtil.getImId())) {
                        closeDialog();
                        MyActivityManager.getActivityManager().popAllActivityExceptMore(MainActivity.class, LivePlayActivity.class);
                        // Before the conversation opens, every activity except the main page and
                        // this one is popped, so back from the chat returns here.
                        ConversationInfo conversationInfo = new ConversationInfo(3, groupInfo.getGroupID());
                        Intent intent = ConversationActivity.buildIntent(getActivity(), conversationInfo);
                        StartActivityUtils.startActivity(LivePlayActivity.this, intent);
                        return;
                    }
                }
                addGroupMember(groupInfo, SPUtil.getImId());
            }
        });
    }

    private void addGroupMember(GroupInfo groupInfo, String imId) {
        // The loading dialog stays until the LiveData result arrives; success also sets user
        // setting 5 for the group to "1".
        showDialog();
        groupViewModel.addGroupMember(groupInfo.getGroupID(), Collections.singletonList(imId))
                .observe(this, (OperateResult result) -> {
                    closeDialog();
                    if (result.isSuccess()) {
                        MyActivityManager.getActivityManager().popAllActivityExceptMore(MainActivity.class, LivePlayActivity.class);
                        new ViewModelProvider(LivePlayActivity.this).get(UserViewModel.class)
                                .setUserSetting(5, groupInfo.getGroupID(), "1");
                        Intent intent = ConversationActivity.buildIntent(LivePlayActivity.this, 3, groupInfo.getGroupID());
                        StartActivityUtils.startActivity(LivePlayActivity.this, intent);
                    } else {
                        toast(result.getResult().toString());
                    }
                    // joinGroupEvent is posted on success and on failure, with 1 or 0 as its
                    // result.
                    EventBusUtil.post(new joinGroupEvent(groupInfo.getGroupID(), result.isSuccess() ? 1 : 0));
                });
    }

    /**
     * Scratch lists that addMatchDataFragment_4 rebuilds on each call before appending them to
     * classify and fragmentList.
     */
    List<String> titleList = new ArrayList<>();
    List<PageBaseFragment> pageList = new ArrayList<>();

    void addMatchDataAllFragment(){
        if(liveMatchDataAllFragment==null){
            liveMatchDataAllFragment=new LiveMatchDataAllFragment();
        }
        // Reads getMatch_info from liveData, so room data with match info must be present. The
        // data tab is inserted only for sport ids 1, 2, 101 and 104.
        liveMatchDataAllFragment.setMatchId(sport_id, matchId,liveData.getMatch_info().getSet_num());
        if (("1".equals(sport_id)
                || "2".equals(sport_id)||"101".equals(sport_id))||"104".equals(sport_id) ) {
            // The data tab goes right after chat, or after bet when the bet tab exists (index 2
            // instead of 1).
            int index = (classify.contains(UIUtils.getString(R.string.bet)) ? 2 : 1);
            classify.add(index, UIUtils.getString(R.string.data));
            fragmentList.add(index, liveMatchDataAllFragment);

        }
    }
    /**
     * 是否有表格数据
     */
    boolean addMatchDataFragment_4() {
        //赛程
        pageList = new ArrayList<PageBaseFragment>();
        titleList = new ArrayList<String>();


        // Sport 1 or 2 builds result, analysis, exponent and formation pages, kept in fields so
        // removeMatchDataFragment_4 can destroy them; sport 101 builds four pages and 104 two; any
        // other sport adds no tabs and returns false.
        if ("1".equals(sport_id)||"2".equals(sport_id)) {
            titleList.add(UIUtils.getString(R.string.match_result));
            liveMatchInfoFragment = new LiveMatchFragment();
            liveMatchInfoFragment.setMatchId(sport_id, matchId);
            pageList.add(liveMatchInfoFragment);

            titleList.add(UIUtils.getString(R.string.analyse));
            liveAnalyseFragment = new LiveAnalyseFragment();
            liveAnalyseFragment.setMatchId(sport_id, matchId);
            pageList.add(liveAnalyseFragment);


            titleList.add(UIUtils.getString(R.string.exponent));
            liveExponentFragment = new LiveExponentFragment();
            liveExponentFragment.setMatchId(sport_id, matchId);
            pageList.add(liveExponentFragment);

            titleList.add(UIUtils.getString(R.string.formation));
            liveFormationFragment = new LiveFormationFragment();
            liveFormationFragment.setMatchId(sport_id, matchId);
            pageList.add(liveFormationFragment);

        }else if ( "101".equals(sport_id)){
            // For 101 and 104 the pages go straight into fragmentList while the titles wait in
            // titleList; both are appended in the same order, so the indexes still line up.
            titleList.add(UIUtils.getString(R.string.match_result));

            titleList.add(UIUtils.getString(R.string.analyse));

            titleList.add(UIUtils.getString(R.string.exponent));
            titleList.add(UIUtils.getString(R.string.contestant));

            eSportsMatchFragment = new ESportsMatchFragment();
            // The set count comes from the match info, or 0 when it is missing.
            int setNum = 0;
            if (liveData!= null && liveData.getMatch_info()!= null) {
                setNum = liveData.getMatch_info().getSet_num();
            }
            eSportsMatchFragment.setMatchId(sport_id, matchId, setNum);
            fragmentList.add(eSportsMatchFragment);

            ESportsAnalyseFragment eSportsAnalyseFragment = new ESportsAnalyseFragment();
            eSportsAnalyseFragment.setMatchId(sport_id, matchId);
            fragmentList.add(eSportsAnalyseFragment);

            ESportsExponentFragment eSportsExponentFragment = new ESportsExponentFragment();
            eSportsExponentFragment.setMatchId(sport_id, matchId);
            fragmentList.add(eSportsExponentFragment);

            ESportsFormationFragment eSportsFormationFragment = new ESportsFormationFragment();
            eSportsFormationFragment.setMatchId(sport_id, matchId);
            fragmentList.add(eSportsFormationFragment);

        }else if ("104".equals(sport_id)){
            titleList.add(UIUtils.getString(R.string.match_result));
            titleList.add(UIUtils.getString(R.string.analyse));

            ESportsMatchFragment eSportsMatchFragment = new ESportsMatchFragment();
            // Sport 104 always passes a set count of 2.
            eSportsMatchFragment.setMatchId(sport_id, matchId, 2);
            fragmentList.add(eSportsMatchFragment);

            ESportsAnalyseFragment eSportsAnalyseFragment = new ESportsAnalyseFragment();
            eSportsAnalyseFragment.setMatchId(sport_id, matchId);
            fragmentList.add(eSportsAnalyseFragment);
        }

        if (original) {
            classify.addAll(titleList);
            fragmentList.addAll(pageList);


        } else {
            classify.addAll(titleList);
            fragmentList.addAll(pageList);

        }
        return titleList.size() > 0;
    }


    /**
     * 删除表格数据
     */
    boolean removeMatchDataFragment_4() {
        // Each match tab is found by its title and removed from both lists at that index. For
        // example, [chat, bet, result, analysis] loses result at index 2, and analysis then moves
        // into index 2 and is found there. The result is true when the size changed.
        int len = classify.size();
        int index;
        index = classify.indexOf(UIUtils.getString(R.string.match_result));
        if (index >= 0) {
            if (liveMatchInfoFragment != null) {
                liveMatchInfoFragment.onDestroy();
            }
            liveMatchInfoFragment = null;
            classify.remove(index);
            fragmentList.remove(index);
        }

        index = classify.indexOf(UIUtils.getString(R.string.analyse));
        if (index >= 0) {
            if (liveAnalyseFragment != null) {
                liveAnalyseFragment.onDestroy();
            }
            liveAnalyseFragment = null;
            classify.remove(index);
            fragmentList.remove(index);
        }
        index = classify.indexOf(UIUtils.getString(R.string.exponent));
        if (index >= 0) {
            if (liveExponentFragment != null) {
                liveExponentFragment.onDestroy();
            }
            liveExponentFragment = null;
            classify.remove(index);
            fragmentList.remove(index);
        }
        index = classify.indexOf(UIUtils.getString(R.string.formation));
        if (index >= 0) {
            if (liveFormationFragment != null) {
                liveFormationFragment.onDestroy();
            }
            liveFormationFragment = null;
            classify.remove(index);
            fragmentList.remove(index);
        }
        index = classify.indexOf(UIUtils.getString(R.string.contestant));
        if (index >= 0) {
            if (liveFormationFragment != null) {
                liveFormationFragment.onDestroy();
            }
            liveFormationFragment = null;
            classify.remove(index);
            fragmentList.remove(index);
        }


        return len != classify.size();
    }


    /**
     * 抽奖条件通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void drawConditionNotice(DrawNoticeData event) {

        if (event != null) {

            // Type 1 with a message only shows the toast and ends handling.
            if(event.getType()==1&&!TextUtils.isEmpty(event.getMessage())){
                toast(event.getMessage());
                return;
            }
            // When user_oriented is 2, follow_status is 1 or 3 and an anchor id is present, the
            // follow change is rebroadcast so reserveFollowStatus can refresh the anchor bar.
            if (event.getUser_oriented() == 2 && (event.getFollow_status() == 1 || event.getFollow_status() == 3) && !TextUtils.isEmpty(event.getAnchor_id())) {

                EventBusUtil.post(new FollowStatusEvent(event.getAnchor_id(), event.getFollow_status(), event.getFollow_num()));
            }
            getAnchorPrizeDraw(new SucceedCallBackListener<PrizeDrawInfoData>() {
                @Override
                public void succeedCallBack(@Nullable PrizeDrawInfoData value) {
                    if (value == null)
                        return;
                    // The refreshed draw goes to an open draw dialog, to the draw tab if that
                    // panel is shown, and raises a success toast when both complete flags are 1.
                    if (MyDialogManager.getManager().currentDialog != null && MyDialogManager.getManager().currentDialog instanceof PrizeDrawDialog) {
                        PrizeDrawDialog tmp = (PrizeDrawDialog) MyDialogManager.getManager().currentDialog;
                        value.setUpdateTime(new Date().getTime());
                        tmp.showDialog(value);
                    }
                    //当前显示
                    LivePlayWindowView.WindowName prizeDraw = LivePlayWindowView.WindowName.PRIZE_DRAW;
                    if (prizeDraw.name.equals(livePlayWindow.currentShow())) {

                        PrizeDrawTabView prizeDrawTabView = (PrizeDrawTabView) livePlayWindow.getViewByName(prizeDraw.name);

                        if (prizeDrawTabView != null && prizeDrawTabView.prizeDrawTabFragment_1 != null) {
                            List<PrizeDrawInfoData> infoData = new ArrayList<>();
                            infoData.add(value);
                            prizeDrawTabView.prizeDrawTabFragment_1.setData(true, infoData);
                        }
                    }
                    if (value.getOriented_complete() == 1 && value.getDraw_complete() == 1) {
                        toast(UIUtils.getString(R.string.have_successfully_join_activity));
                    }
                }
            });
        }
    }

    /**
     * 直播间抽奖弹窗
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void drawDialogNotice(PrizeDrawDialogNoticeData event) {

        // Any queued draw dialog is replaced by one with fresh data when the draw is not complete;
        // the chat fragment also refreshes its draw entry.
        if (chatRoomFragment != null) {
            chatRoomFragment.getPrizeDraw();
        }

        getAnchorPrizeDraw(new SucceedCallBackListener<PrizeDrawInfoData>() {
            @Override
            public void succeedCallBack(@Nullable PrizeDrawInfoData value) {
                if (value == null) return;
                if (value.getDraw_complete() != 1 || value.getOriented_complete() != 1) {//未抽奖完成

                    MyDialogManager.getManager().removeDialog(MyDialogManager.prizeDrawDialog);
                    value.setUpdateTime(new Date().getTime());
                    MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.prizeDrawDialog, value);
                }
            }
        });

    }

    void getAnchorPrizeDraw(SucceedCallBackListener<PrizeDrawInfoData> succeedCallBackListener) {
        // Empty and original rooms have no anchor draws, so no request is made.
        if (TextUtils.isEmpty(chatRoomId)) return;
        if ("888888888".equals(chatRoomId)) {
            return;
        }
        AppService.Instance().commonGetRequest(AppService.GET_PRIZE_DRAW_LIST, new HashMap<String, String>() {{
            put("room_id", chatRoomId);
            put("type", "1");
        }}, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object o) {
                if (o == null || LivePlayActivity.this == null) return;
                // Only the first draw in the list is passed on; an empty list or a failure calls
                // nothing.
                List<PrizeDrawInfoData> dataList = HandlerJsonUtils.handlerJson(o.toString(), PrizeDrawInfoData.class);
                if (!CommonUtils.ListNotNull(dataList)) return;
                //默认取第一个
                PrizeDrawInfoData value = dataList.get(0);

                if (succeedCallBackListener != null && value != null) {

                    succeedCallBackListener.succeedCallBack(value);
                }
            }

            @Override
            public void onUiFailure(int code, String message) {
            }
        });

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void drawResultNotice(PrizeDrawResultData data) {
        // Only this room's results are used; winners are fetched by draw id.
        if (data != null && !TextUtils.isEmpty(data.getRoom_id()) && data.getRoom_id().equals(chatRoomId)) {

            AppService.Instance().commonGetRequest(AppService.GET_PRIZE_WINNERS_LIST, new HashMap<String, String>() {{
                put("draw_id", data.getDraw_id());
            }}, new AppService.CommonCallback() {
                @Override
                public void onUiSuccess(Object o) {

                    if (o == null || LivePlayActivity.this == null) return;

                    List<PrizeDrawWinnerData> dataList = HandlerJsonUtils.handlerJson(o.toString(), PrizeDrawWinnerData.class);


                    // The result dialog, with showType 1, is queued only when at least one winner
                    // is returned.
                    if (CommonUtils.ListNotNull(dataList)) {
                        data.showType = 1;
                        data.setPrizeWinnerlist(dataList);

                        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.prizeDrawResultDialog, data);

                    }
                }

                @Override
                public void onUiFailure(int code, String message) {
                }
            });


        }
    }

    public void setCurentColorIndex(int curentColorIndex) {
        this.curentColorIndex = curentColorIndex;
        // The player reads the new index from this activity when told to refresh its color.
        if (liveFragment != null && liveFragment.playerView != null) {
            liveFragment.playerView.setCurentColorIndex();

        }
    }

    public void setLiveData(LiveRoomDetailData data) {
        if (data == null) return;
        // The previous status is kept before replacing, so isOpenLive and isCloseLive can tell a
        // transition.
        if (liveData != null) {
            lastLiveStatus = liveData.getRoom_status();
        }
        liveData = data;

        // Match and sport ids follow the latest data, and the esports match page receives the new
        // set count.
        if (liveData.getMatch_info() != null) {
            matchId = liveData.getMatch_info().getMatch_id();
            sport_id = liveData.getMatch_info().getSport_id();
            if (eSportsMatchFragment != null) {
                eSportsMatchFragment.setMatchId(sport_id, matchId, data.getMatch_info().getSet_num());
            }
        }
        // ininViewData runs after liveData is assigned because it reads this.liveData for the fan
        // level.
        ininViewData(data);
        if (liveFragment != null) {
            liveFragment.initDataView(liveData);
        }
        if (liveRoomPlanFragment != null && data.getAnchor_info() != null &&
                !TextUtils.isEmpty(data.getAnchor_info().getAnchor_id()))
            liveRoomPlanFragment.initDataView(data.getAnchor_info().getAnchor_id());
        //横屏处理
        if (orientation == 1) {
            // Chat and ranking updates wait until portrait; setFullScreen(false) applies them.
            this.liveData2 = liveData;
        }

        setOtherData(liveData);


        // Hot words are requested on every update until one succeeds with room data present.
        if(!hotwordsReady)
        //获取热词
        getHotwords();
        if (fragmentList != null && classify != null) {
            //动态加载 标签
            boolean needRemoveOther = false;
            if (!original) {
                try {
                    // For anchor rooms match tabs are always removed first. They come back when
                    // the room is live, or has a match id with status 1, and the sport's match
                    // type is 1 or 3; any removal or addition marks the tabs for a rebuild.
                    needRemoveOther = removeMatchDataFragment_4();
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }
                boolean removeMatchResultInit = !classify.contains(UIUtils.getString(R.string.match_result));
                boolean matchCanOpen = (liveData.getRoom_status() == 2 || haveLivePrediction()) && (CommonUtils.getMatchType(sport_id) == 1 || CommonUtils.getMatchType(sport_id) == 3);
                if (removeMatchResultInit && matchCanOpen) {//初始化比分表
                    boolean hasCreate = addMatchDataFragment_4();

                    if ((hasCreate || needRemoveOther)) {
                        needRemoveOther = true;
                    }
                }
            }
            // Lets the chat fragment set up its keyboard helper again after the tab changes.
            if (chatRoomFragment != null)
                chatRoomFragment.needInitKeyboardHelper = true;
            // Runs for both room kinds, so the bet tab follows every update.
            boolean fragmentChanged = initBetFragment();
            if (needRemoveOther || fragmentChanged) {
                notifyTabs();
            }

            // When the live starts, the pager jumps to chat and the data tab's inner pager to its
            // first page.
            if (isOpenLive()) {
                viewpager.setCurrentItem(0);
                if (liveMatchDataAllFragment != null && liveMatchDataAllFragment.viewPager != null)
                    liveMatchDataAllFragment.viewPager.setCurrentItem(0);
            }
        }
        // A live room starts watch-time counting and gives the notice view the room id after 1000
        // ms; any other status stops the counting and clears the notice.
        if (liveData.getRoom_status() == 2) {
            UploadWatchTimeUtils.getInstance().startTime();
            BaseApp.postDelayed(() -> {
                if (viewAnchorNotice != null) {
                    viewAnchorNotice.setChatRoomId(chatRoomId);
                }
            },1000);
        } else {
            UploadWatchTimeUtils.getInstance().destroy();
            if (viewAnchorNotice != null)
                viewAnchorNotice.clear();
        }

    }

    private void setOtherData(LiveRoomDetailData liveData) {
        if (chatRoomFragment != null) {
            chatRoomFragment.initViewData(liveData);
            // Text color buttons are set up 100 ms after the chat data, once the chat view has
            // applied it.
            BaseApp.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    chatRoomFragment.initTextColorButtons();

                }
            }, 100);
        }
        if (rankingFragment != null) {
            rankingFragment.ininViewData(liveData);
        }

    }

    boolean haveLivePrediction() {
        // True for status 1 with a non-empty match id; setLiveData uses this to open match tabs
        // before the room goes live.
        return liveData.getRoom_status() == 1 && liveData.getMatch_info() != null && !TextUtils.isEmpty(liveData.getMatch_info().getMatch_id());
    }

    /**
     * 展示 底部标签页
     */
    private void notifyTabs() {
        try {
            // An empty page list leaves the pager as it is.
            if (fragmentList == null || fragmentList.isEmpty()) {
                LogUtils.e(TAG, "notifyTabs: fragmentList为空，无法初始化ViewPager");
                return;
            }
            pagerBaseAdapter = new PagerBaseAdapter(getSupportFragmentManager(), fragmentList);
            viewpager.setAdapter(pagerBaseAdapter);
            // The whole adapter, navigator and indicator binding are rebuilt on each call. The
            // offscreen limit equals the page count, so every tab fragment stays alive.
            viewpager.setOffscreenPageLimit(fragmentList.size());

            adapter = new MatchDetailNavigatorAdapter(getContext(), classify, viewpager);
            // Original rooms get no title padding and 60 dp items; language 1 overrides both with
            // automatic width and 14 padding.
            adapter.setPadding(original ? 0 : 14);
            CommonNavigator navigator = new CommonNavigator(getActivity());
            navigator.setNeedSetTitleWidth(original && classify.size() > 1);
            navigator.setAdjustMode(false);
            if (original) {
                navigator.setItemWidth(UIUtils.dip2px(60));
            }
            if (MyApp.language == 1) {
                navigator.setItemWidth(0);
                adapter.setPadding(14);
            }
            navigator.setAdapter(adapter);
            indicator.setNavigator(navigator);
            ViewPagerHelper.bind(indicator, viewpager);
            if (pagerBaseAdapter != null) {
                pagerBaseAdapter.notifyDataSetChanged();
            }
            //重新初始化各标签页数据
            if (!original && rankingFragment != null) {
                // After the rebuild, ranking, exponent and data tabs drop their cached lists and
                // set up again; the formation tab only clears its list.
                rankingFragment.mDataList.clear();
                rankingFragment.initView();
            }
            if (liveExponentFragment != null) {
                liveExponentFragment.mDataList.clear();
                liveExponentFragment.initView();
            }
            if (liveMatchDataAllFragment != null) {
                liveMatchDataAllFragment.fragmentList.clear();
                liveMatchDataAllFragment.initView();
            }
            if (liveFormationFragment != null) {
                liveFormationFragment.mDataList.clear();
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "notifyTabs发生异常: " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reserveFollowStatus(FollowStatusEvent event) {
        if (event != null) {
            // Only events for this room's anchor apply. The follow state is updated locally, and
            // after 100 ms status 1 and a room refetch let setAnchorInfo animate the bar.
            if (liveData != null && liveData.getAnchor_info() != null && event.user_id.equals(liveData.getAnchor_info().getAnchor_id())) {
                liveData.setHeed_status(event.follow_status);
                liveData.setHeed_num(event.follow_num);
                BaseApp.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        anchorInfoStatus = 1;
                        if (liveFragment != null) {
                            liveFragment.getLiveRoomDetail();
                        }
                    }
                }, 100);

            }
        }
    }

    //余额不足
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendGiftDone(SendGiftFinish event) {

        if (event != null) {
            // Code 130003 opens the not-enough dialog for the task center (type 0), 230003 the one
            // for diamond payment (type 1); other codes are ignored.
            if (NumberUtils.stringToInt(event.code) == 130003) {
                showNotPayDialog(0);
            } else if (NumberUtils.stringToInt(event.code) == 230003) {
                showNotPayDialog(1);
            }
        }
    }

    /**
     * type=0去任务中心，1钻石充值
     */
    private void showNotPayDialog(int type) {
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.NotSufficientDialog, new NotSufficientDialogData(type, s -> {
            // With language 1, the diamond option only shows an in-development toast.
            if (MyApp.language == 1 && type == 1) {
                BaseApp.toast(UIUtils.getString(R.string.in_development));
                return;
            }
            // Diamond payment first leaves landscape and requires login through
            // closeDialogLandscape; the task path handles landscape itself.
            if (type == 0)//去任务中心
                gotoTaskPage();
            else
                closeDialogLandscape((value) -> {

                    showDiamondPay();

                });
        }));
        if (chatRoomFragment != null) {
            chatRoomFragment.updateGoldAndDiamond();
        }
    }

    public void showDiamondPay() {
        // In landscape, the call repeats every 100 ms until orientation is back to 0 and then
        // opens the diamond panel.
        if (orientation == 0) {
            if (livePlayWindow != null) {
                livePlayWindow.showDiamondPay(true);
            }
        } else {
            //等待切回竖屏
            BaseApp.postDelayed(this::showDiamondPay, 100);
        }
    }

    public void showCountDownDialog() {
        // The countdown dialog is queued on the UI thread; its reset button opens the settings
        // page.
        runOnUiThread(() -> MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.CountDownBlackDialog,
                new CommDialogData(CommonUtils.getCountDownText(),
                        getString(R.string.count_down_end_auto_close_live),
                        UIUtils.getString(R.string.i_know), UIUtils.getString(R.string.reset), null,
                        view -> startClass(R.string.SettingActivity))));
        // A listener is added to MyApp.countDownListenerList on every call. It updates the title
        // while count > 0 and cancels the dialog at 0, but only when the countdown dialog is the
        // current one.
        MyApp.countDownListenerList.add(new SucceedCallBackListener() {
            @Override
            public void succeedCallBack(@Nullable Object o) {
                int count = (Integer) o;
                runOnUiThread(() -> {
                    if (MyDialogManager.getManager().currentDialog instanceof CountDownBlackDialog) {
                        CountDownBlackDialog currentDialog = (CountDownBlackDialog) MyDialogManager.getManager().currentDialog;
                        if (count > 0) {
                            currentDialog.setTitleString(CommonUtils.getCountDownText());
                        } else {
                            currentDialog.cancel();
                        }
                    }
                });
            }
        });
    }

    public void gotoTaskPage() {

        // In landscape, portrait is forced first and the task center opens after 300 ms; in
        // portrait it opens at once.
        BaseApp.postDelayed(() -> {
            if (orientation == 1) {//横屏
                setCurrentOrientation(2);
                setFullScreen(false);
            }
            startClass(R.string.TaskCenterActivity);
        }, orientation == 1 ? 300 : 0);

    }

    public void joinGroup(AnchorGroup anchorGroup, AnchorFansGroupDialog dialog) {

        // Requires login plus both an IM id and a group id.
        if (!checkLogin()) {
            return;
        }
        String im_id = SPUtil.getImId();
        if (anchorGroup == null || !CommonUtils.StringNotNull(im_id, anchorGroup.getGroup_id())) {
            return;
        }
        groupViewModel.getGroupInfo(anchorGroup.getGroup_id(), new OnBase<List<GroupInfo>>() {
            @Override
            public void onSuccess(List<GroupInfo> infos) {

                if (CommonUtils.isListEmpty(infos)) {
                    return;
                }
                GroupInfo groupInfo = infos.get(0);
                if (groupInfo == null || groupInfo.getStatus() == 2) {
                    toast(UIUtils.getString(R.string.sorry_group_not_exist));
                    return;
                }
                // Members of the fans group go through joinGroup2, directly from the fans dialog
                // or after a confirmation dialog; everyone else gets the group detail page.
                if (anchorGroup.isIs_join()) {//已加入粉丝团



                    if (dialog != null) {
                        LivePlayActivity.this.joinGroup2(anchorGroup.getGroup_id(), dialog);
                    } else {
                        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.SimpleDialog,
                                new SimpleDialogData(UIUtils.getString(R.string.join_fans_group_with_anchor_chat),
                                        UIUtils.getString(R.string.confirm),
                                        (value) ->
                                                LivePlayActivity.this.joinGroup2(anchorGroup.getGroup_id(), null)
                                )
                        );
                    }

                } else {//未加入粉丝团
                    MyActivityManager.getActivityManager().popAllActivityExceptMore(MainActivity.class, LivePlayActivity.class);
                    startClass(R.string.FindGroupDetailActivity, IntentUtils.getHashObj(new String[]{"group_id", anchorGroup.getGroup_id()}));
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                OnBase.super.onError(errCode, errMsg);
            }
        });
    }

    void addAnchorFragment() {//tab数据

        // Anchor rooms put ranking at index 1 and schedule at index 2, after chat.
        classify.add(UIUtils.getString(R.string.ranking_1));
        rankingFragment = new LiveRankingFragment();
        fragmentList.add(rankingFragment);

        classify.add(UIUtils.getString(R.string.tab_preview));
        liveRoomPlanFragment = new LiveRoomPlanFragment();
        fragmentList.add(liveRoomPlanFragment);
    }

    @OnClick(2131297548)
    public void getFansGroup() {
        if (livePlayWindow != null) {
            //展示粉丝团界面
            livePlayWindow.showFansGroup(true);
        }
    }

    //初始化主播信息栏
    private void initAnchorInfoView() {
        // Status 0 lets the first setLiveData draw the bar; both buttons stay hidden until then.
        anchorInfoStatus = 0;
        slConcerned.setVisibility(View.GONE);
        ivGetFansGroup.setVisibility(View.GONE);
    }

    /**
     * 观看经验上报
     */
    void addExp() {
        AppService.Instance().commonGetRequest(AppService.URL_lookFilm, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object data) {
                // The reply is cast to boolean; only true stores the current time, which
                // addExpRunable compares with today.
                boolean success = (boolean) data;
                if (success) {//保存最后一次请求成功的时间
                    SPUtil.setLongValue("last_watch_experience", new Date().getTime());
                }
            }

            @Override
            public void onUiFailure(int code, String message) {


            }
        });
    }


    void initSlideNoticeUtils() {
    }

    private void checkBetWebPause() {
        // Uses the position from before the change, so it pauses the page being left when that
        // page is the bet tab.
        if (CommonUtils.ListNotNull(fragmentList) && position < fragmentList.size()) {
            PageBaseFragment fragment = fragmentList.get(position);
            if (fragment instanceof LiveBetFragment) {
                LiveBetFragment liveBetFragment = (LiveBetFragment) fragment;
                if (liveBetFragment.betWebFragment != null) {
                    liveBetFragment.betWebFragment.myPause();
                }
            }
        }
    }


    public void setCurrentOrientation(int current) {
        // Value 2 is what this class passes before it forces portrait.
        if (myOrientationListener != null)
            myOrientationListener.setCurrentOrientation(current);
    }

    public void setFullScreen(boolean fullScreen) {
        // orientation changes before the player is asked for mode 2 (full screen) or 1, and an
        // open chat keyboard loses focus first.
        orientation = fullScreen ? 1 : 0;
        if (chatRoomFragment != null && chatRoomFragment.isKeyboardVisible) {
            chatRoomFragment.setFocus(false);
        }
        if (liveFragment != null && liveFragment.playerView != null) {
            liveFragment.playerView.requestPlayMode(fullScreen ? 2 : 1);
            // Leaving full screen applies room data cached while in landscape and then clears it.
            if (!fullScreen && liveData2 != null) {
                setOtherData(liveData2);

                liveData2 = null;
            }
        }

    }

    public void closeDialogLandscape(SucceedCallBackListener<Boolean> succeedCallBackListener) {
        // Runs after 300 ms in landscape and at once in portrait. It returns to portrait first,
        // then calls back only when checkLogin passes.
        BaseApp.postDelayed(() -> {
            handlerLandscape();
            if (!checkLogin()) return;
            if (succeedCallBackListener != null) {
                succeedCallBackListener.succeedCallBack(true);
            }
        }, orientation == 1 ? 300 : 0);

    }

    @Override
    public void succeedCallBack(@Nullable Integer value) {//屏幕方向变化回调
        // Ignored when logged out, or while any dialog other than BackInputDialog is current; that
        // input dialog is dismissed and the rotation continues.
        if (value == null || !SPUtil.isLogin()) return;
        String currentDialog = MyDialogManager.getManager().getCurrentDialogName();
        if (CommonUtils.StringNotNull(currentDialog)) {
            if (!currentDialog.equals(MyDialogManager.BackInputDialog)) return;
            MyDialogManager.getManager().currentDialog.dismiss();
        }

        // Sensor value 1 means portrait and leaves full screen; 0 and 8 are the two landscape
        // directions.
        if (value == 1) {
            LogUtils.d("横竖屏切换__竖屏");
            fullStatus = 0;
            setFullScreen(false);
        } else if (value == 0 || value == 8) {
            LogUtils.d("横竖屏切换__" + ((value == 0) ? "正向横屏" : "反向横屏"));
            // Landscape is refused without room data, with status 1 or 3, or while any dialog is
            // still current.
            if (liveData==null || liveData.getRoom_status() == 1 || liveData.getRoom_status() == 3||MyDialogManager.getManager().currentDialog != null)
                return;
            fullStatus = value;
            if (livePlayWindow != null){
                livePlayWindow.closeDiamondInputDialog();
            }
            // When already in landscape only the requested orientation is applied again, for
            // example turning from 0 to 8; otherwise full screen starts.
            if (orientation == 1) {
                setFullStatusBar();
            } else {
                setFullScreen(true);
            }

        }

    }

    private void handlerLandscape() {
        if (orientation == 1) {//横屏
            setCurrentOrientation(2);//竖屏
            setFullScreen(false);

        }
    }



    public void setCurrentItem(int position) {

        // Jumps straight to the page without the scroll animation.
        viewpager.setCurrentItem(position, false);
    }

    /**
     * 盘口刷新
     */
    private void setHandicap(int position) {
        // Original rooms tie handicap updates to the exponent tab and other rooms to the data tab;
        // the tab counts as selected when position equals its index.
        int index;
        if (original) {
            index = classify.indexOf(UIUtils.getString(R.string.exponent));
        } else {
            index = classify.indexOf(UIUtils.getString(R.string.data));
        }
        // Without that tab the check is repeated after 1000 ms while the tabs are not built yet
        // and the page lives; built tabs without it end the repeats.
        if (index < 0) {
            if (fragmentList.isEmpty() && !isDestroyed())
                BaseApp.postDelayed(() ->
                        setHandicap(position), 1000);
            return;
        }
        // Only the exponent and data fragment types react; any other page at that index is left
        // alone.
        boolean select = position == index;
        PageBaseFragment fragment = fragmentList.get(index);
        if (original) {
            if (fragment instanceof LiveExponentFragment) {
                LiveExponentFragment exponentFragment = (LiveExponentFragment) fragment;
                exponentFragment.getHandicap(select ? 1 : 0);
            }
            if (fragment instanceof ESportsExponentFragment) {
                ESportsExponentFragment exponentFragment = (ESportsExponentFragment) fragment;
                exponentFragment.getHandicap(select ? 1 : 0);
            }
        } else {
            if (fragment instanceof LiveMatchDataAllFragment) {

                LiveMatchDataAllFragment dataAllFragment = (LiveMatchDataAllFragment) fragment;
                dataAllFragment.handlerHandicap(select);

            }
        }
    }

    @Override
    public void enableDirection(boolean enable) {
        if (swipeWrapper != null) {
            // Swipe direction 1 is enabled only when allowed, in portrait, not while a window
            // panel is shown off the chat page, and either the small-window prompt preference is
            // off or overlay permission is granted.
            boolean needScroll = !SPUtil.getNeedSmallWindowDialog(true) || CommonUtils.canDrawOverlays();
            swipeWrapper.enableDirection(1, enable && orientation == 0 &&
                    !(livePlayWindow.hasShow() && position != 0) && needScroll);

        }

    }

    @Override
    public void scrollEnable(boolean enable) {
        // Pager scrolling and swipe direction are switched together.
        if (viewpager != null) {
            viewpager.setScanScroll(enable);
        }
        enableDirection(enable);
    }

    void getLiveGroup() {

    }
}
