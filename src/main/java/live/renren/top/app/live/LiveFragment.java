/*
 * Drives the video pane of a live room screen. It resolves the room ID, then fetches ad, detail
 * and betting data in sequence. It picks a stream URL from the saved quality and the login state
 * and starts the player view, handing reloaded detail to the hosting LivePlayActivity through
 * setLiveData. A handler re-runs a guarded play attempt every 30 seconds until the fragment is
 * destroyed; a shared PlayerManager holds whether playback succeeded, whether mobile-data play was
 * confirmed and the shared player view. EventBus subscribers react to socket room entry, live
 * status changes, token loss and chat messages, and chat messages also become on-screen bullet
 * comments.
 */
package live.renren.top.app.live;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.pelnemex.dlnasender.api.DLNASender;
import com.tencent.liteav.demo.play.SuperPlayerGlobalConfig;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.liteav.demo.play.bean.DanmuConfig;

import io.openim.android.sdk.OpenIMClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.Config;
import live.renren.top.app.MyApp;
import live.renren.top.app.base.ActivityBase;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.main.MainActivity;
import live.renren.top.app.present.socket.SocketPresent;
import live.renren.top.app.utils.PlayerManager;
import live.renren.top.kit.base.MyDialogManager;
import live.renren.top.kit.base.ScreenLinkDialogData;
import live.renren.top.kit.bean.BetData;
import live.renren.top.kit.bean.ChatRoomData;
import live.renren.top.kit.bean.CommDialogData;
import live.renren.top.kit.bean.FollowData;
import live.renren.top.kit.bean.LivePlayFlow;
import live.renren.top.kit.bean.LiveRoomAdData;
import live.renren.top.kit.bean.LiveRoomDetailData;
import live.renren.top.kit.bean.LiveRoomOtherData;
import live.renren.top.kit.bean.LoginSuccessEvent;
import live.renren.top.kit.bean.MatchDataForLive;
import live.renren.top.kit.bean.SocketMessageData;
import live.renren.top.kit.bean.SocketParams;
import live.renren.top.kit.events.FloatWindowEvent;
import live.renren.top.kit.events.FollowStatusEvent;
import live.renren.top.kit.events.LiveStatusData;
import live.renren.top.kit.events.TokenTimeOutEvent;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.EventBusUtil;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.JSONUtils;
import live.renren.top.kit.utils.LiveDefinitionUtils;
import live.renren.top.kit.utils.LogUtils;
import live.renren.top.kit.utils.MyActivityManager;
import live.renren.top.kit.utils.NetWorkUtils;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.utils.T;
import live.wildfire.chat.kit.group.GroupViewModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * afterViews casts getActivity() to LivePlayActivity, so hosting this fragment in any other
 * activity throws ClassCastException. Most of the screen logic reads fields of that activity
 * directly.
 */
public class LiveFragment extends PageBaseFragment {
    @BindView(R.id.playerView)
    public SuperPlayerView playerView;
    /**
     * The room ID comes from fragment params, from the activity, or from cached detail. matchId
     * and sport_id are sent with the detail request only when they are non-empty and not "0".
     */
    String chatRoomId;
    String matchId;
    String sport_id;
    LiveRoomDetailData data;
    LiveRoomOtherData otherData;
    LivePlayActivity activity;
    /**
     * Set in initDataView and true only when chatRoomId equals one fixed room ID. In that room the
     * gift button is hidden.
     */
    public boolean original;
    protected GroupViewModel groupViewModel;
    String TAG = "LiveFragment";
    /**
     * Filled from the anchor info of the loaded detail. setCollect refuses to run while it is
     * empty or when it equals the logged-in user's ID.
     */
    String anchorId = "";
    /**
     * Runs the 30-second play loop and delayed retries. onDestroy clears it and sets it to null,
     * so later uses check it for null first.
     */
    Handler handler = new Handler();
    Handler videoHandler = new Handler();
    /**
     * The URL currently chosen for playback. The floating window, refresh and casting dialog all
     * read it, and initDataView clears it before choosing again.
     */
    public String pullUrl = "";
    LivePlayFlow playFlow;
    LiveRoomAdData liveRoomAdData;
    /**
     * Becomes true once initDataView has applied detail. While it is false, initDataView may start
     * playback and show the control window, and setCollect refuses to act.
     */
    public boolean dataReady = false;
    /**
     * Static, so this in-flight guard of getLiveRoomDetail is shared by every instance.
     * afterViews, retry, both detail callbacks and a status change to live reset it.
     */
    static boolean isDataLoading;
    /**
     * Blocks a second follow request while one is pending. Both request callbacks and onResume
     * clear it.
     */
    boolean isheeding = false;
    /**
     * Interval of playVideoRunable in milliseconds: 30000 gives one play attempt every 30 seconds.
     */
    int loopTime = 30000;
    /**
     * True when the activity already held detail when this view was built. initDataView then
     * replays pullUrl directly and clears the flag.
     */
    boolean isFromFloat = false;
    /**
     * Set when the player reports that floating-window play has started.
     */
    boolean openFloatSucceed;

    @Override
    public int getViewId() {
        return R.layout.fragment_live;
    }

    @Override
    protected void afterViews() {
        // Resetting the static loading flag here keeps a request flag left by an earlier instance
        // from blocking this instance's first detail fetch.
        LogUtils.e("afterViews ");
        activity = (LivePlayActivity) getActivity();
        isReload = true;//控制刷新
        isDataLoading = false;
        initPlayer();
        playerView.showLoading();

        // When the activity already holds detail, for example after returning from the floating
        // window, the cached data and otherData are reused and no request is made.
        if (activity != null && activity.liveData != null) {
            data = activity.liveData;
            otherData = activity.otherData;
        }
        if (data != null) {
            // 有数据直接显示
            chatRoomId = data.getRoom_id();
            liveRoomAdData = data.getLiveRoomAdData();
            if (data.getMatch_info() != null) {
                matchId = data.getMatch_info().getMatch_id();
                sport_id = data.getMatch_info().getSport_id();
            }
            // Marks the replay path, so initDataView plays pullUrl at once instead of going
            // through the first-load checks.
            isFromFloat = true;
            initDataView(data);
            // Posting with zero delay defers setLiveData until the current main-thread work,
            // including the rest of afterViews, has finished.
            BaseApp.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (activity != null) activity.setLiveData(data);
                }
            }, 0);
        } else {
            // 无数据表示刚进入
            isFromFloat = false;
            // Clearing isPlaySuccess and pausing the shared player lets this room start a fresh
            // stream through initDataView or playVideoRunable.
            PlayerManager.instance().isPlaySuccess = false;
            // 进入时停播当前播放
            PlayerManager.instance().getLivePlayer().pause();
            EventBusUtil.post(new FloatWindowEvent(0));
            chatRoomId = getStringParam("live_room_id");
            matchId = getStringParam("match_id");
            sport_id = getStringParam("sport_id");
            // The ID falls back to the activity's chatRoomId. If it is still empty or the literal
            // string "null", the screen closes before any request is made.
            if (TextUtils.isEmpty(chatRoomId)) {
                if (activity != null && !TextUtils.isEmpty(activity.chatRoomId)) {
                    chatRoomId = activity.chatRoomId;
                    LogUtils.e(TAG, "从Activity获取chatRoomId: " + chatRoomId);
                }
            }
            if (TextUtils.isEmpty(chatRoomId) || "null".equals(chatRoomId)) {
                LogUtils.e("获取直播间ID失败");
                if (activity != null) activity.finishAndLeave();
                return;
            }
            // Ads are fetched first. Detail is requested from both callbacks, so an ad failure
            // only leaves liveRoomAdData null.
            Map<String, String> param = new HashMap<>();
            param.put("room_id", chatRoomId);
            AppService.Instance().commonGetRequest(AppService.GET_ROOM_AD, param, new AppService.CommonCallback() {
                @Override
                public void onUiFailure(int errCode, String errMsg) {
                    getLiveRoomDetail();
                }

                @Override
                public void onUiSuccess(Object json) {

                    liveRoomAdData = HandlerJsonUtils.handlerJson(json.toString(), LiveRoomAdData.class);
                    getLiveRoomDetail();
                }

            });
        }
        // Starts the retry loop: the first attempt runs after loopTime (30 s), and each run posts
        // the next one itself.
        if (handler != null) {
            handler.postDelayed(playVideoRunable, loopTime);
        }
        groupViewModel = new ViewModelProvider(this).get(GroupViewModel.class);

    }

    /**
     * 观看地址列表dialog，当前无需选择清晰度
     */
    void showLiveDefinitionDialog() {
    }

    @Override
    protected void loadData() {

    }

    /**
     * 视频列表返回按钮
     */
    void backIB() {
        // In full-screen mode (2), back leaves full screen unless the screen is locked. In normal
        // mode (1), it first tries the floating window and finishes the activity only if that is
        // refused. Any other mode does nothing.
        activity = (LivePlayActivity) getActivity();
        if (activity == null) return;
        if (playerView != null && playerView.getPlayMode() == 2) {
            if (playerView.isLocked()) return;
            if (activity != null) {
                activity.setCurrentOrientation(2);
                activity.setFullScreen(false);
                playerView.requestPlayMode(1);
            }
        } else {
            if (playerView != null && playerView.getPlayMode() == 1) {
                if (showWindowFloat()) return;
                activity.finishAndLeave();
            }
        }

    }

    /**
     * 关闭显示页面
     */
    void closeOtherView() {
        // Runs each overlay's back handling so an open play window or chat panel closes; the
        // half-screen mask tap uses this.
        if (activity != null) {
            if (activity.livePlayWindow != null) {
                activity.livePlayWindow.backPress();
            }
            if (activity.chatRoomFragment != null) {
                activity.chatRoomFragment.hookOnBackPressed();
            }
        }
    }

    /**
     * 显示小窗播放
     */
    public boolean showWindowFloat() {
        // Floats only while the room is live (status 2) and a network exists, and then only on
        // Wi-Fi, with mobile play enabled in settings, or after the user confirmed mobile play.
        // Example: on mobile data with neither setting, it returns false and backIB finishes the
        // activity.
        if (data != null && data.getRoom_status() == 2 && NetWorkUtils.isNetworkConnected()) {
            if (CommonUtils.isWifiConnected(BaseApp.getContext()) || SPUtil.getMobileTrafficPlay(false) ||
                    PlayerManager.instance().confirm_4G_play) {
                playerView.requestPlayMode(3);
                return true;
            }
        }
        return false;
    }

    private void initPlayer() {
        // Converts the dp sizes 14, 16 and 18 to pixels, overwriting the defaults in danmuSize_px.
        // The text-size handlers below read these converted values, so this must run first.
        for (int i = 0; i < danmuSize.length; i++) {
            LogUtils.e("danmuSize_px", "danmuSize[i]  = " + UIUtils.dip2px(danmuSize[i]));
            danmuSize_px[i] = UIUtils.dip2px(danmuSize[i]);
        }

        playerView.setPlayerViewCallback(new SuperPlayerView.OnSuperPlayerViewCallback() {

            @Override
            public void onStartFullScreenPlay() {
                activity.setPlayerFullScreen(true);
            }

            @Override
            public void onStopFullScreenPlay() {
                activity.setPlayerFullScreen(false);
            }

            @Override
            public void onClickFloatCloseBtn() {
            }

            @Override
            public void onClickSmallReturnBtn() {
            }

            @Override
            public void onStartFloatWindowPlay() {
                // Records the start of floating play. The activity is finished only when the app
                // is in front, so a float begun in the background leaves the activity in place.
                openFloatSucceed = true;
                if (!MyApp.isFront) return;
                if (activity != null) {
                    activity.finish();
                }
            }

            @Override
            public void onStartFloatToNormalPlay() {
            }

            @Override
            public int onBeforeFloatWindowPlay() {
                // Returns the player's float request code. Without a network it is finish;
                // otherwise it is the result of showSmallWindowDialog, forced to continue when the
                // app is in the background.
                if (!NetWorkUtils.isNetworkConnected()) {
                    return SuperPlayerView.floatRequest_finish;
                }
                int request = showSmallWindowDialog();
                if (!MyApp.isFront) {
                    request = SuperPlayerView.floatRequest_contintue;
                }
                // Only a continuing float gets a size: 216 by 121 dp, converted to pixels and
                // written into the shared global float rectangle.
                if (request == SuperPlayerView.floatRequest_contintue) {
                    SuperPlayerGlobalConfig.TXRect rect = SuperPlayerGlobalConfig.getInstance().floatViewRect;
                    rect.width = UIUtils.dip2px(216.0F);
                    rect.height = UIUtils.dip2px(121.0F);
                }
                return request;
            }

            @Override
            public void onBeforeFullScreenPlay() {
                // Lets the chat fragment run its back handling before full screen starts.
                if (activity != null) {
                    if (activity.chatRoomFragment != null) {
                        activity.chatRoomFragment.hookOnBackPressed();
                    }
                }
            }

            @Override
            public boolean onPlayerClicked() {
                // Returns the play window's backPress result, or false when there is no activity
                // or window.
                if (activity != null) {
                    if (activity.livePlayWindow != null) {
                        return activity.livePlayWindow.backPress();
                    }
                }
                return false;
            }

            @Override
            public void gotoLogin() {
                checkLogin();
            }

            @Override
            public void onQualityChange(LivePlayFlow flow) {
                // Refresh, the small window and casting play the picked flow.
                playFlow = flow;
                pullUrl = flow.getPlay_url();
            }
        });

        playerView.setOnViewClickListener(R.id.share_IB, v -> {
            share();
        });

        playerView.setOnViewClickListener(R.id.tv_concern, v -> {
            setCollect();
        });

        playerView.setOnViewClickListener(R.id.retry_button, v -> {
            retry();
        });

        //#region 弹幕设置
        //弹幕
        danmuConfig = SPUtil.getDanmuConfig();
        playerView.setDanmuConfig(danmuConfig);

        //普通字号
        playerView.setOnViewClickListener(R.id.danmuTextSize1_TV, v -> {
            danmuConfig.setTextSize(danmuSize[0]);
            danmuConfig.setTextSize_px(danmuSize_px[0]);
            playerView.setDanmuConfig(danmuConfig);
            SPUtil.setDanmuConfig(danmuConfig);
        });
        //大字号
        playerView.setOnViewClickListener(R.id.danmuTextSize2_TV, v -> {
            danmuConfig.setTextSize(danmuSize[1]);
            danmuConfig.setTextSize_px(danmuSize_px[1]);
            playerView.setDanmuConfig(danmuConfig);
            SPUtil.setDanmuConfig(danmuConfig);
        });
        //超大
        playerView.setOnViewClickListener(R.id.danmuTextSize3_TV, v -> {
            danmuConfig.setTextSize(danmuSize[2]);
            danmuConfig.setTextSize_px(danmuSize_px[2]);
            playerView.setDanmuConfig(danmuConfig);
            SPUtil.setDanmuConfig(danmuConfig);
        });
        //透明度
        playerView.setOnSeekBarChangeListener(R.id.danmuOpacity_SeekBar, new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                playerView.setText(R.id.danmuOpacity_TV, (10 + progress) + "%");
                //透明度(0-1),1为不透明，0为全透明
                float opacity = (10 + seekBar.getProgress()) * 1.0f / 100;
                playerView.setDanmuAlpha(opacity);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                float opacity = (10 + seekBar.getProgress()) * 1.0f / 100;
                LogUtils.e("onStopTrackingTouch", "opacity = " + opacity);
                danmuConfig.setOpacity(opacity);
                playerView.setDanmuConfig(danmuConfig);
                SPUtil.setDanmuConfig(danmuConfig);
            }
        });

        //屏蔽礼物动画
        playerView.setOnCheckedChangeListener(R.id.shieldingGiftAnimat_CB, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the shield on also clears gift animations that are already playing.
                danmuConfig.setShieldingGiftAnimat(isChecked);
                playerView.setDanmuConfig(danmuConfig);
                SPUtil.setDanmuConfig(danmuConfig);
                if (isChecked) {
                    if (activity != null) {
                        if (activity.giftView != null)
                            activity.giftView.cleaAllAnim();
                    }
                }
            }
        });
        // Tapping the label flips the checkbox in the control window. That fires the checkbox
        // listener above, so saving happens in one place.
        playerView.setOnViewClickListener(R.id.shieldingGiftAnimat_TV, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playerView != null && playerView.mControllerWindow != null) {
                    CompoundButton shieldingGiftAnimat_CB = playerView.mControllerWindow.findViewById(R.id.shieldingGiftAnimat_CB);
                    shieldingGiftAnimat_CB.setChecked(!shieldingGiftAnimat_CB.isChecked());
                }
            }
        });


        //屏蔽礼物消息
        playerView.setOnCheckedChangeListener(R.id.shieldingGiftMsg_CB, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                danmuConfig.setShieldingGiftMsg(isChecked);
                playerView.setDanmuConfig(danmuConfig);
                SPUtil.setDanmuConfig(danmuConfig);
            }
        });
        // Same label-to-checkbox toggle as the gift animation label; the checkbox listener does
        // the saving.
        playerView.setOnViewClickListener(R.id.shieldingGiftMsg_TV, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playerView != null && playerView.mControllerWindow != null) {
                    CompoundButton shieldingGiftMsg_CB = playerView.mControllerWindow.findViewById(R.id.shieldingGiftMsg_CB);
                    shieldingGiftMsg_CB.setChecked(!shieldingGiftMsg_CB.isChecked());
                }
            }
        });


        //屏蔽入场消息
        playerView.setOnCheckedChangeListener(R.id.shieldingJoinMsg_CB, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When join messages become hidden, the chat fragment's setLastByLoop runs before
                // the config is pushed to the player and saved.
                danmuConfig.setShieldingJoinMsg(isChecked);
                if (isChecked) {
                    if (activity != null) {
                        if (activity.chatRoomFragment != null)
                            activity.chatRoomFragment.setLastByLoop();
                    }
                }
                playerView.setDanmuConfig(danmuConfig);
                SPUtil.setDanmuConfig(danmuConfig);
            }
        });
        playerView.setOnViewClickListener(R.id.shieldingJoinMsg_TV, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playerView != null && playerView.mControllerWindow != null) {
                    CompoundButton shieldingJoinMsg_CB = playerView.mControllerWindow.findViewById(R.id.shieldingJoinMsg_CB);
                    shieldingJoinMsg_CB.setChecked(!shieldingJoinMsg_CB.isChecked());
                }
            }
        });

        //切换弹幕模式
        playerView.setOnViewClickListener(R.id.danmuType_IB, v -> {

            // Cycles 0 to 2 to 1 to 0, which the toasts name closed, gorgeous and simple. Any
            // other stored value resets to 1 with no toast. Example: type 2 becomes 1 and shows
            // the simple-mode toast.
            final int type = danmuConfig.getType();
            int resType = 0;
            switch (type) {
                case 0:
                    resType = 2;
                    toast(UIUtils.getString(R.string.gorgeous_danmu_mode));
                    break;
                case 1:
                    resType = 0;
                    toast(UIUtils.getString(R.string.danmu_closed));
                    break;
                case 2:
                    resType = 1;
                    toast(UIUtils.getString(R.string.simple_danmu_mode));
                    break;
                default:
                    resType = 1;
                    break;

            }
            danmuConfig.setType(resType);
            playerView.setDanmuConfig(danmuConfig);
            playerView.showBar();
            SPUtil.setDanmuConfig(danmuConfig);
        });

        //顶部切换弹幕播放的种类
        //关闭
        playerView.setOnViewClickListener(R.id.danmuArea1_IB, v -> {
            toast(UIUtils.getString(R.string.danmu_closed));
            danmuConfig.setType(0);
            playerView.setDanmuConfig(danmuConfig);
            SPUtil.setDanmuConfig(danmuConfig);
        });
        //简洁
        playerView.setOnViewClickListener(R.id.danmuArea2_IB, v -> {
            toast(UIUtils.getString(R.string.simple_danmu_mode));
            danmuConfig.setType(1);
            playerView.setDanmuConfig(danmuConfig);
            SPUtil.setDanmuConfig(danmuConfig);
        });
        //华丽
        playerView.setOnViewClickListener(R.id.danmuArea3_IB, v -> {
            toast(UIUtils.getString(R.string.gorgeous_danmu_mode));
            danmuConfig.setType(2);
            playerView.setDanmuConfig(danmuConfig);
            SPUtil.setDanmuConfig(danmuConfig);
        });

        //#endregion

        //打赏
        playerView.setOnViewClickListener(R.id.gift_IB, v -> {
            showSendGift();
        });

        //投屏
        playerView.setOnViewClickListener(R.id.TV_IB, v -> {
            // Casting from the TV button needs a login; otherwise the login flow starts.
            if (SPUtil.isLogin()) {
                showScreenLinkDialogInit();
            } else {
                checkLogin();
            }
        });
        //投屏切换
        playerView.setOnViewClickListener(R.id.screenLinkSwitch_IB, v -> {
            // The casting switch button skips the login check and reinitializes casting directly.
            showScreenLinkDialogInit();
        });


        //竖屏下的半屏遮罩点击事件
        playerView.setOnViewClickListener(R.id.liveStatusBackground, v -> {
            closeOtherView();
        });

        //主播头像点击事件
        playerView.setOnViewClickListener(R.id.ll_anchor_info, v -> {
            // In full screen, the activity's backPress runs first; then the anchor's user page
            // opens.
            if (activity != null) {
                if (playerView != null && playerView.getPlayMode() == 2) {
                    activity.backPress();
                }
                activity.gotoUserInfo();
            }
        });

        //继续播放按钮
        playerView.setOnViewClickListener(R.id.continuePlay_Buton, v -> {
            // Confirms mobile-data play on the shared manager, so showWindowFloat and
            // playVideoRunable stop blocking on mobile data. It then resets the status view and
            // resumes the shared player.
            PlayerManager.instance().confirm_4G_play = true;
            playerView.liveStatus = 0;
            playerView.showliveStatus(data.getRoom_status());
            playerView.showMatchInfo(0);
            PlayerManager.instance().getLivePlayer().resume();
            BaseApp.toast(UIUtils.getString(R.string.use_4g_now_please_pay_attention));
        });

        playerView.setOnViewClickListener(R.id.liveRefresh_IB, v -> {
            // Clearing isPlaySuccess before playVideo also re-enables playVideoRunable's retries
            // until the manager marks playback as successful again.
            playerView.hideAds();
            playerView.hideBar();
            playerView.showMatchInfo(0);
            PlayerManager.instance().isPlaySuccess = false;
            playVideo();
        });
    }

    void share() {
        // In full screen, sharing first leaves full screen, and it does nothing while the screen
        // is locked.
        if (activity == null) return;
        if (playerView != null && playerView.getPlayMode() == 2) {
            if (playerView.isLocked()) return;
            activity.setCurrentOrientation(2);
            activity.setFullScreen(false);
        }

        activity.share();
    }

    /**
     * 关注操作
     */
    public void setCollect() {
        // Guards in order: activity present; logged in (otherwise leave full screen so login can
        // show); detail loaded with an anchor; anchor is not the user; no request already in
        // flight.
        if (activity == null) return;
        // 是否去登录、去登录进去之后再回来进行操作处理
        if (!checkLogin(activity.slConcerned)) {
            activity.setCurrentOrientation(2);
            activity.setFullScreen(false);
            return;
        }

        if (!dataReady || TextUtils.isEmpty(anchorId)) {
            toast(UIUtils.getString(R.string.connect_network_fail));
            return;
        }
        if (anchorId.equals(SPUtil.getUserId())) {
            toast(UIUtils.getString(R.string.cant_concern_self));
            return;
        }
        if (isheeding) return;
        isheeding = true;
        showDialog();
        int toFollow = 0;//关注状态0-取消关注 1-关注
        // Heed status 1 or 3 counts as following, so type 0 is sent to unfollow; any other status
        // sends 1. Example: status 3 sends type 0, and status 0 sends 1.
        if (data.getHeed_status() == 1 || data.getHeed_status() == 3) {
            // 点击取消关注
            toFollow = 0;
        } else {
            toFollow = 1;
        }
        Map param = new HashMap<>();
        param.put("user_id", anchorId);
        param.put("im-uid", OpenIMClient.getInstance().getLoginUserID());
        param.put("type", toFollow);
        param.put("room_id", chatRoomId);

        int finalToFollow = toFollow;
        AppService.Instance().commonPatchRequest(Config.OPENIM_ZB + AppService.USER_FOLLOW, param, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int errCode, String errMsg) {
                closeDialog();
                isheeding = false;
                // On failure the activity receives the unchanged data again, and the server's
                // message is shown.
                if (activity != null) activity.setLiveData(data);
                toast(errMsg);
            }

            @Override
            public void onUiSuccess(Object json) {
                closeDialog();
                isheeding = false;
                FollowData follow = HandlerJsonUtils.handlerJson(json.toString(), FollowData.class);
                // A response with status false goes to onUiFailure with an empty message. On
                // success, the status and count come from the server, and FollowStatusEvent
                // carries them to other subscribers.
                if (follow.isStatus()) {
                    data.setHeed_status(follow.getFollow_status());
                    data.setHeed_num(follow.getFollow_num());
                    if (finalToFollow == 1) {
                        //关注成功
                        toast(UIUtils.getString(R.string.concern_success));
                    } else {
                        //取关成功
                        toast(UIUtils.getString(R.string.concern_canceled));
                    }
                    EventBusUtil.post(new FollowStatusEvent(data.getAnchor_info().getAnchor_id(), data.getHeed_status(), follow.getFollow_num()));
                } else {
                    onUiFailure(-1, "");
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request code 3 with resultCode -1 (Activity.RESULT_OK) retries the follow. Codes 0 to 2
        // stop here; all others go to the base class.
        switch (requestCode) {
            case 0:
            case 1:
            case 2:
                break;
            case 3:
                if (resultCode == -1) setCollect();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 重新获取数据按钮
     */
    void retry() {
        // Ignores fast repeated taps, clears both loading flags, shows status 5 and fetches detail
        // after 2000 ms.
        if (CommonUtils.isFastClick()) return;
        isDataLoading = false;
        dataReady = false;
        playerView.showliveStatus(5);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getLiveRoomDetail();
            }
        }, 2000);
    }

    public void getLiveRoomDetail() {
        LogUtils.d("getLiveRoomDetail");
        // A missing room ID is taken from the activity when possible; otherwise the screen closes
        // and no request is made.
        if (TextUtils.isEmpty(chatRoomId) || "null".equals(chatRoomId)) {
            LogUtils.e("获取直播间ID失败");
            if (activity != null && !TextUtils.isEmpty(activity.chatRoomId)) {
                chatRoomId = activity.chatRoomId;
                LogUtils.e(TAG, "从Activity获取chatRoomId: " + chatRoomId);
            } else {
                if (activity != null) activity.finishAndLeave();
                return;
            }
        }
        // Allows only one detail request at a time across all instances; both callbacks clear the
        // flag.
        if (isDataLoading) return;
        isDataLoading = true;
        Map<String, String> param = new HashMap<>();
        param.put("room_id", chatRoomId);
        // Example: matchId "0" with sport_id "1" sends only room_id and sport_id.
        if (!TextUtils.isEmpty(matchId) && !"0".equals(matchId)) {
            param.put("match_id", matchId);
        }
        if (!TextUtils.isEmpty(sport_id) && !"0".equals(sport_id)) {
            param.put("sport_id", sport_id);
        }
        AppService.Instance().commonGetRequest(AppService.URL_getLiveRoomDetail, param, new AppService.CommonCallback() {

            @Override
            public void onUiFailure(int errCode, String errMsg) {
                isDataLoading = false;
                dataReady = false;
                // Error 26 is treated as an ended live: dataReady becomes true, status is set to 3
                // and data goes to the activity. Any other error shows status -1 and leaves
                // dataReady false.
                if (errCode == 26) {
                    // 直播已经结束
                    dataReady = true;
                    if (data != null) data.setRoom_status(3);
                    if (activity != null) activity.setLiveData(data);
                } else {
                    dataReady = false;
                    if (playerView != null) {
                        playerView.showliveStatus(-1);
                    }
                }
            }

            @Override
            public void onUiSuccess(Object json) {
                LogUtils.d("URL_getLiveRoomDetail", json.toString());
                isDataLoading = false;
                // The parsed detail replaces data and takes the ad data fetched earlier. The
                // betting request adds sport_id and match_id only when the detail has a non-empty
                // match ID.
                data = HandlerJsonUtils.handlerJson(json.toString(), LiveRoomDetailData.class);
                data.setLiveRoomAdData(liveRoomAdData);
                Map<String, String> bettingParams = new HashMap<>();
                bettingParams.put("room_id", chatRoomId);
                if (data.getMatch_info() != null && !TextUtils.isEmpty(data.getMatch_info().getMatch_id())) {
                    bettingParams.put("sport_id", data.getMatch_info().getSport_id());
                    bettingParams.put("match_id", data.getMatch_info().getMatch_id());
                }
                AppService.Instance().commonGetRequest(AppService.URL_ROOM_BETTING, bettingParams, new AppService.CommonCallback() {
                    @Override
                    public void onUiFailure(int errCode, String errMsg) {
                        // A betting failure shows a toast and still passes the detail on, just
                        // without betting fields.
                        LogUtils.e("URL_ROOM_BETTING", errCode + ":" + errMsg);
                        toast(errMsg);
                        if (activity != null)
                            activity.setLiveData(data);
                    }

                    @Override
                    public void onUiSuccess(Object json) {
                        LogUtils.e("URL_ROOM_BETTING", json.toString());
                        BetData betData = HandlerJsonUtils.handlerJson(json.toString(), BetData.class);
                        data.setBetting_switch(betData.getBetting_switch());
                        data.setBetting_url(betData.getBetting_url());
                        // On success the activity receives the reloaded detail after the betting
                        // fields are set.
                        if (activity != null)
                            activity.setLiveData(data);
                    }
                });
            }
        });
    }

    /**
     * Text sizes in dp for normal, large and extra large. danmuSize_px holds defaults that
     * initPlayer replaces with converted pixel values.
     */
    int[] danmuSize = {14, 16, 18};
    int[] danmuSize_px = {28, 32, 36};
    DanmuConfig danmuConfig;

    /**
     * 初始化观看直播的页面数据等
     */
    void initDataView(LiveRoomDetailData data) {
        // 播放地址是否改变
        boolean diffFlow = false;
        // A null detail shows status -1 and returns, leaving dataReady unchanged.
        if (data == null) {
            if (playerView != null) {
                playerView.showliveStatus(-1);
            }
            return;
        }
        LogUtils.e("live  initDataView   ");
        // 保存赋值liveData
        this.data = data;

        // code_id is the saved quality's code, empty when nothing is saved. pullUrl is cleared so
        // each call makes a fresh choice.
        String code_id = "";
        pullUrl = "";
        // 获取主播ID
        if (data.getAnchor_info() != null) {
            anchorId = data.getAnchor_info().getAnchor_id();
        }
        // Recomputed on every apply from the current room ID.
        original = "888888888".equals(chatRoomId);
        LivePlayFlow userClarity = JSONUtils.fromJson(SPUtil.getUserClarity(), LivePlayFlow.class);
        if (userClarity != null) {
            code_id = userClarity.getCode_id();
        }
        List<LivePlayFlow> play_flow = data.getPlay_flow();
        if (TextUtils.isEmpty(chatRoomId)) chatRoomId = getStringParam("live_room_id");
        LivePlayFlow playFlowBundle = null;
        Bundle bundle = getBundleParams();
        // A flow passed in the fragment bundle under live_play_flow wins over any saved or default
        // quality.
        if (bundle != null && bundle.containsKey("live_play_flow")) {
            playFlowBundle = bundle.getParcelable("live_play_flow");
        }
        if (playFlowBundle != null) {
            playFlow = playFlowBundle;
            pullUrl = playFlow.getPlay_url();
            diffFlow = false;
        } else {
            /************************ 选择播放清晰度处理*************************************/
            if (!play_flow.isEmpty()) {
                // First pass matches the saved code against play_flow. When logged in, a match is
                // used if its login_status is not 1; when logged out, only if login_status and
                // default_status are both 0. A match that fails these rules clears the saved
                // quality, and the loop stops.
                for (int i = 0; i < play_flow.size(); i++) {
                    LivePlayFlow tempFlow = play_flow.get(i);
                    if (code_id.equals(tempFlow.getCode_id())) {
                        if (SPUtil.isLogin()) {
                            // 已登录,判断是否有匹配的清晰度
                            if (tempFlow.getLogin_status() != 1) {
                                // Because pullUrl was cleared above, diffFlow becomes true for any
                                // match with a non-empty URL.
                                if (pullUrl != null && pullUrl.equals(tempFlow.getPlay_url()))
                                    diffFlow = false;
                                else diffFlow = true;
                                playFlow = tempFlow;
                                pullUrl = playFlow.getPlay_url();
                                break;
                            }
                        } else {
                            // 未登录用户,判断是否又匹配的清晰度
                            if (tempFlow.getLogin_status() == 0 && tempFlow.getDefault_status() == 0) {
                                if (pullUrl != null && pullUrl.equals(tempFlow.getPlay_url()))
                                    diffFlow = false;
                                else diffFlow = true;
                                playFlow = tempFlow;
                                pullUrl = playFlow.getPlay_url();
                                break;
                            }
                        }
                        // 已保存的清晰度不可用，清除
                        SPUtil.setUserClarity(null);
                        break;
                    }
                }
                // 根据当前情况设置为已选清晰度或默认清晰度
                // 判断最终设置最终使用的清晰度为未能匹配根据默认配置匹配
                if (TextUtils.isEmpty(pullUrl)) {
                    // If there is still no URL, the player's current flow from its clarity helper
                    // is reused. Failing that, the first default flow for the login state is
                    // taken: login_status 1 with default_status 1 when logged in, and 0 with 1
                    // when logged out.
                    LivePlayFlow lastFlow = null;
                    if (playerView != null)
                        lastFlow = playerView.getChartRoomClarityUtil().getCurLivePlayFlowByAction();
                    if (lastFlow != null) {
                        playFlow = lastFlow;
                        pullUrl = playFlow.getPlay_url();
                    } else {
                        for (int i = 0; i < play_flow.size(); i++) {
                            // playFlow is assigned on every step, so when nothing matches it ends
                            // as the last flow while pullUrl stays empty.
                            playFlow = play_flow.get(i);
                            if (SPUtil.isLogin()) {
                                // 已登录，匹配登录已经设置为默认到clarity
                                if (playFlow.getLogin_status() == 1 && playFlow.getDefault_status() == 1) {
                                    if (pullUrl == null || !pullUrl.equals(playFlow.getPlay_url()))
                                        diffFlow = true;
                                    pullUrl = playFlow.getPlay_url();
                                    break;
                                }
                            } else {
                                // 未登录用户直接处理
                                if (playFlow.getLogin_status() == 0 && playFlow.getDefault_status() == 1) {
                                    if (pullUrl == null || !pullUrl.equals(playFlow.getPlay_url()))
                                        diffFlow = true;
                                    pullUrl = playFlow.getPlay_url();
                                    break;

                                }
                            }
                        }
                    }
                }
            }
        }
        LogUtils.d("LiveFragment", pullUrl);
        // The chosen flow and the detail are passed to the player view before any play call.
        if (playerView != null && playFlow != null) {
            playerView.setUserClarity(playFlow);
        }
        if (playerView != null) {
            playerView.setData(data);
        }

        // original 房间隐藏打赏按钮
        if (playerView != null)
            playerView.setViewVisibility(R.id.gift_IB, original ? View.GONE : View.VISIBLE);
        // Returning from the floating window replays pullUrl. If otherData shows the user had
        // paused (playIconStatus 0), playback is paused again right away.
        if (isFromFloat) {
            // 从小窗回归
            SuperPlayerModel playerModel = new SuperPlayerModel();
            playerModel.url = pullUrl;
            if (playerView != null) {
                if (otherData != null && otherData.playIconStatus == 0) {
                    playerView.playWithModel(playerModel);
                    playerView.fromFloatPause();
                } else {
                    playerView.playWithModel(playerModel);
                }
            }
            isFromFloat = false;
        } else {
            // If something played successfully before but no URL is available now, the player
            // pauses and shows match info 1.
            if (PlayerManager.instance().isPlaySuccess && TextUtils.isEmpty(pullUrl)) {
                if (playerView != null) {
                    playerView.pause();
                    playerView.showMatchInfo(1);
                }
            }
            // Plays only on the first apply (dataReady false) of a live room that has a URL. It
            // always plays when nothing has played successfully yet; otherwise only when diffFlow
            // marks a new URL.
            if (!dataReady && data.getRoom_status() == 2 && !TextUtils.isEmpty(pullUrl)) {
                if (PlayerManager.instance().isPlaySuccess) {
                    if (PlayerManager.instance().isPlaySuccess) {
                        if (diffFlow) {
                            playVideo();
                        }
                    }
                } else playVideo();
            }
        }

        // The control window is shown only on the first apply; dataReady then becomes true.
        if (playerView != null && !dataReady) {
            if (playerView.mControllerWindow != null) {
                playerView.mControllerWindow.show();
            }
        }
        dataReady = true;
        showLiveDefinitionDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void enterChatRoom(SocketMessageData data) {
        LogUtils.e("enterChatRoom");
        // A socket room-entry event reloads detail, but only when the socket reports it is
        // connected.
        if (data != null) {
            if (!SocketPresent.isConnectSuccess(false)) return;
            LogUtils.e("Socket EnterChat");
            getLiveRoomDetail();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void liveStatus(LiveStatusData statusData) {
        LogUtils.e("liveStatus  change");
        if (statusData != null && activity != null && data != null) {
            // 直播状态改变
            if (data.getRoom_status() == 1 && statusData.type == 2) {
                isDataLoading = false;
                dataReady = false;
                getLiveRoomDetail();
            } else {
                data.setRoom_status(statusData.type);
                data.setMatch_info(new MatchDataForLive());
                activity.setLiveData(data);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenLoss(TokenTimeOutEvent event) {
        LogUtils.e("onTokenLoss");
        if (data != null) {
            // Token loss resets the follow status to 0 and refreshes the activity.
            data.setHeed_status(0);
            if (activity != null) activity.setLiveData(data);
        }
        showLiveDefinitionDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatRoomMessage(ChatRoomData chatRoomData) {
        if (chatRoomData != null) {
            // Accepts the plain room ID or the composite room_sport_match ID. Example: room "100",
            // sport "1" and match "55" match "100_1_55".
            if ((CommonUtils.StringNotNull(chatRoomId) && chatRoomId.equals(chatRoomData.getRoomId())) || (chatRoomId + "_" + sport_id + "_" + matchId).equals(chatRoomData.getRoomId())) {
                // Only normal messages in a live room become bullet comments. A color index
                // outside textColorList falls back to the first color.
                if (data == null || data.getRoom_status() != 2) return;
                if (chatRoomData.getItemTypes() == ChatRoomData.Type.MESSAGE_NORMAL.getKey()) {
                    if (playerView != null) {
                        if (chatRoomData.getColorIndex() >= 0 && chatRoomData.getColorIndex() < CommonUtils.textColorList.length) {
                            playerView.sendDanmu(chatRoomData.getMessage(), CommonUtils.textColorList[chatRoomData.getColorIndex()]);
                        } else {
                            playerView.sendDanmu(chatRoomData.getMessage(), CommonUtils.textColorList[0]);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void loginSuccessEvent(LoginSuccessEvent event) {

        if (event != null) {
            // After any login event, LiveDefinitionUtils.reSet runs with this room's ID.
            LiveDefinitionUtils.reSet(chatRoomId);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.e("onDestroy");
        // Removing all callbacks stops playVideoRunable and any pending retry. Nulling the
        // handlers turns their guarded uses into no-ops afterwards.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        videoHandler.removeCallbacksAndMessages(null);
        videoHandler = null;
        if (playerView != null) {
            playerView = null;
        }
    }


    /**
     * Separate from onDestroy: it releases the player view and sends the socket message for
     * leaving the match.
     */
    public void destroy() {
        if (playerView != null) playerView.destroy();
        SocketParams.sendParams(SocketParams.getLeaveMatch(1));
    }

    @Override
    public void onResume() {
        super.onResume();
        T.setIsActivityShow(true);
        if (playerView != null) {
            // Copies the background-play setting into the static flag read by playVideo and
            // playVideoRunable, then stops the player service and sets voice status to false.
            SuperPlayerView.canPlayBackground = SPUtil.getBooleanValue("play_background", false);
            playerView.stopPlayerService();
            playerView.setVoiceStatus(false);
        }
        // A shared player that is floating is closed and paused when this screen resumes.
        if (PlayerManager.instance().superPlayerView != null && PlayerManager.instance().superPlayerView.isFloatPlay()) {
            PlayerManager.instance().superPlayerView.closeFloatViewAndPause(false);
        }
        isheeding = false;
        LogUtils.e("onResume  pullUrl = " + pullUrl);
        // Stops here when there is no shared player or the user paused it (playIconStatus 0), so a
        // manual pause survives a resume.
        if (PlayerManager.instance().superPlayerView == null || (PlayerManager.instance().superPlayerView.playIconStatus == 0))
            return;
        // For a live room whose status view is not -2, a player that has not succeeded triggers
        // playVideoRunable at once. Removing the pending run first keeps a single 30-second chain,
        // since each run posts the next.
        if (data != null && data.getRoom_status() == 2 && playerView.liveStatus != -2) {

            if (PlayerManager.instance().superPlayerView != null)
                PlayerManager.instance().superPlayerView.showliveStatus(data.getRoom_status());
            if (!PlayerManager.instance().isPlaySuccess) {
                if (PlayerManager.instance().superPlayerView != null)
                    PlayerManager.instance().superPlayerView.showMatchInfo(0);

                if (handler != null) {
                    handler.removeCallbacks(playVideoRunable);
                    handler.postDelayed(playVideoRunable, 0);
                }
            } else {
                // A stream that already succeeded is resumed rather than restarted.
                if (PlayerManager.instance().superPlayerView != null)
                    PlayerManager.instance().superPlayerView.resume();
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void playVideo() {
        // Needs live status 2, a player view and a URL. It then plays when the app is visible,
        // background play is on, no shared player exists, or the shared player is floating.
        if (data == null || data.getRoom_status() != 2 || playerView == null || TextUtils.isEmpty(pullUrl))
            return;
        if (CommonUtils.isAppShow(getContext()) || SuperPlayerView.canPlayBackground || PlayerManager.instance().superPlayerView == null || PlayerManager.instance().superPlayerView.isFloatPlay()) {
            SuperPlayerModel superPlayerModelV3 = new SuperPlayerModel();
            superPlayerModelV3.url = pullUrl;
            LogUtils.e("LiveFragment", "playVideo:" + pullUrl);
            if (playerView != null) {
                playerView.playWithModel(superPlayerModelV3);
            }
        }
    }

    private Runnable playVideoRunable = new Runnable() {
        @Override
        public void run() {
            // Posts the next run before any check, so the loop continues even when a guard returns
            // early; only onDestroy stops it.
            LogUtils.e("playVideoRunable", "pullUrl ----- " + pullUrl);
            if (handler != null) {
                handler.postDelayed(playVideoRunable, loopTime);
            }
            // Guards in order: already playing; room not live; another activity on top; no view;
            // app hidden without background play unless floating; a dialog showing; mobile network
            // (netWorkType 1) without the setting or a confirmation; a user pause; and event
            // -2301, which the log labels an unplayable quality URL.
            if (PlayerManager.instance().isPlaySuccess) {
                LogUtils.e("playVideoRunable  PlayerManager.instance().isPlaySuccess " + PlayerManager.instance().isPlaySuccess);
                return;
            }
            if (data == null || data.getRoom_status() != 2) {
                LogUtils.e("playVideoRunable  no data or not inLive");
                return;
            }
            if (!(MyActivityManager.getActivityManager().getCurrentActivity() instanceof LivePlayActivity)) {
                LogUtils.e("playVideoRunable  not in LiveActivity");
                return;
            }
            if (playerView == null) {
                LogUtils.e("playVideoRunable  playerView = null");
                return;
            }
            if (!CommonUtils.isAppShow(getContext()) && !SuperPlayerView.canPlayBackground) {
                if (PlayerManager.instance().superPlayerView != null && !PlayerManager.instance().superPlayerView.isFloatPlay()) {
                    LogUtils.e("playVideoRunable  isAppShow false canPlayBackground false");
                    return;
                }
            }
            if (MyDialogManager.getManager().currentDialog != null && MyDialogManager.getManager().currentDialog.isShowing()) {
                LogUtils.e("playVideoRunable have dialog");
                return;
            }
            if (NetWorkUtils.netWorkType == 1 && !SPUtil.getMobileTrafficPlay(false) && !PlayerManager.instance().confirm_4G_play) {
                LogUtils.e("playVideoRunable  cant 4g play " + SPUtil.getMobileTrafficPlay(false) + ", " + PlayerManager.instance().confirm_4G_play);
                return;
            }

            if (playerView.playIconStatus == 0) {
                LogUtils.e("playVideoRunable playStatus  用户手动暂停 ");
                return;
            }
            if (playerView.event == -2301) {
                LogUtils.e("当前清晰度url不可播放 ");
                return;
            }

            playVideo();

        }
    };
    /**
     * Reused across casting dialogs; on reuse its init flag is set to false.
     */
    private ScreenLinkDialogData dialogData;

    /**
     * Starts the DLNA sender service. Only after a successful start is the casting dialog shown,
     * 100 ms later on the main handler; a failure is only logged.
     */
    void showScreenLinkDialogInit() {
        // 切换初始化
        DLNASender.getInstance().initService(new DLNASender.DLNAInitCallback() {

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                LogUtils.e("initDLNA_Screen initService onFail " + errorCode + " - " + errorMsg);
            }

            @Override
            public void onSuccess(int statusCode) {
                LogUtils.e("initDLNA_Screen initService success");
                //初始化成功，开启DLAN投屏相关的操作
                // 弹出切换投屏Dialog
                BaseApp.getMainHandler().postDelayed(LiveFragment.this::showScreenLinkDialog, 100);
            }
        });
    }

    void showScreenLinkDialog() {
        if (dialogData == null) {
            dialogData = new ScreenLinkDialogData();
        } else {
            dialogData.setInit(false);
        }
        dialogData.setUrl(pullUrl);
        // Outside normal mode, the player is first asked for mode 1 and the dialog waits 500 ms.
        // The dialog carries the current pullUrl, and the player bar is hidden either way.
        if (playerView != null && playerView.getPlayMode() != 1) {
            playerView.requestPlayMode(1);
            if (handler != null)
                handler.postDelayed(() -> MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.ScreenLinkDialog2, dialogData), 500);
        } else {
            MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.ScreenLinkDialog2, dialogData);
        }
        if (playerView != null) {
            playerView.hideBar();
        }
    }

    /**
     * 显示小窗播放设置
     */
    int showSmallWindowDialog() {
        // Returns the float request. With overlay permission, the small-window setting (default
        // true) chooses continue or finish. Without it, the first call shows a prompt and returns
        // stopToRequest; later calls return finish.
        int request = SuperPlayerView.floatRequest_contintue;
        if (!CommonUtils.canDrawOverlays()) {
            request = SuperPlayerView.floatRequest_stopToRequest;
            if (SPUtil.getNeedSmallWindowDialog(true)) {
                // The flag is cleared before the prompt shows, so the prompt appears at most once.
                SPUtil.setNeedSmallWindowDialog(false);
                LivePlayActivity currentActivity = (LivePlayActivity) getActivity();
                if (currentActivity != null) {
                    // "Not now" finishes the live activity. "Open" sends the user to overlay
                    // settings through the live activity, or through the main activity when the
                    // live activity reference is null.
                    CommDialogData data = new CommDialogData("", UIUtils.getString(R.string.after_exit_can_watch_from_small_window), UIUtils.getString(R.string.not_open_now), UIUtils.getString(R.string.open), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (currentActivity != null) {
                                currentActivity.finishAndLeave();
                            }
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!CommonUtils.canDrawOverlays()) {
                                if (currentActivity != null) {
                                    startFloatPermission(currentActivity);
                                } else {
                                    ActivityBase mainActivity = MyActivityManager.getActivityManager().getActivityByName(MainActivity.class.getSimpleName());
                                    startFloatPermission(mainActivity);
                                }
                            }
                        }
                    });
                    MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.CommonDialog, data);
                }
            } else {
                request = SuperPlayerView.floatRequest_finish;
            }
        } else {
            request = SPUtil.getSmallWindow(true) ?
                    SuperPlayerView.floatRequest_contintue : SuperPlayerView.floatRequest_finish;
        }
        return request;
    }

    private void startFloatPermission(ActivityBase activity) {
        if (activity == null) return;
        // Opens the system overlay-permission screen for this app's package.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + UIUtils.getPackageName()));
        activity.startActivity(intent);
    }

    /**
     * 显示打赏
     */
    private void showSendGift() {
        // The gift dialog is shown by the chat fragment, and the player bar is hidden.
        if (activity != null) {
            if (activity.chatRoomFragment != null)
                activity.chatRoomFragment.showGiftDialog();
        }
        if (playerView != null)
            playerView.hideBar();
    }


}
