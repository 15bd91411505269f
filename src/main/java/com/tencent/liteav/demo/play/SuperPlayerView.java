package com.tencent.liteav.demo.play;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tencent.liteav.demo.play.bean.DanmuConfig;
import com.tencent.liteav.demo.play.controller.IControllerCallback;
import com.tencent.liteav.demo.play.controller.TCControllerFloat;
import com.tencent.liteav.demo.play.controller.TCControllerFullScreen;
import com.tencent.liteav.demo.play.controller.TCControllerWindow;
import com.tencent.liteav.demo.play.view.DanmuView;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;

import live.feiqiu.top.R;
import live.renren.top.app.live.LivePlayActivity;
import live.renren.top.app.utils.PlayerManager;
import live.renren.top.kit.base.ActivityPresent;
import live.renren.top.kit.bean.ChatRoomData;
import live.renren.top.kit.bean.LivePlayFlow;
import live.renren.top.kit.bean.LiveRoomDetailData;
import live.renren.top.kit.bean.LiveRoomOtherData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.JSONUtils;
import live.renren.top.kit.utils.LogUtils;
import live.renren.top.kit.utils.NetWorkUtils;
import live.renren.top.kit.utils.SPUtil;

/**
 * The live room player: the engine's video surface, the danmu layer and three controllers, one per
 * play mode (1 in its place on the page, 2 full screen, 3 a small floating window over other apps).
 * The newest player registers itself in PlayerManager as the shared one and stops the one before it,
 * so only one stream plays at a time; PlayerManager.isPlaySuccess follows whether its stream is
 * playing. The host listens through OnSuperPlayerViewCallback and reaches the controllers' views by
 * id (setOnViewClickListener and the like).
 */
public class SuperPlayerView extends FrameLayout implements ITXLivePlayListener {
    private static final String TAG = "SuperPlayerView";

    private static final int PLAYMODE_WINDOW = 1;
    private static final int PLAYMODE_FULLSCREEN = 2;
    private static final int PLAYMODE_FLOAT = 3;

    /**
     * Answers of OnSuperPlayerViewCallback.onBeforeFloatWindowPlay: open the floating window, leave
     * the page without it, or stay (the host is asking for the overlay permission).
     */
    public static final int floatRequest_contintue = 0;
    public static final int floatRequest_finish = 1;
    public static final int floatRequest_stopToRequest = 2;

    /**
     * The "play in the background" setting; without it the stream pauses while the app is in the
     * background (the floating window keeps playing either way).
     */
    public static boolean canPlayBackground = false;

    public interface OnSuperPlayerViewCallback {
        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickFloatCloseBtn();

        void onClickSmallReturnBtn();

        void onStartFloatWindowPlay();

        void onStartFloatToNormalPlay();

        /**
         * @return one of floatRequest_contintue, floatRequest_finish, floatRequest_stopToRequest
         */
        int onBeforeFloatWindowPlay();

        void onBeforeFullScreenPlay();

        /**
         * @return true when the host used the tap on the video
         */
        boolean onPlayerClicked();

        void gotoLogin();

        /**
         * A flow picked in the clarity panel, now playing.
         */
        default void onQualityChange(LivePlayFlow flow) {
        }
    }

    public TCControllerWindow mControllerWindow;
    public IControllerCallback mControllerCallback;
    /**
     * The room shown, as last given to setData.
     */
    public LiveRoomDetailData data;
    /**
     * The status last shown by showliveStatus: a room status (1 not live, 2 live, 3 closed), 5
     * loading, -1 load failure, -2 waiting for the viewer's consent to play over mobile data.
     */
    public int liveStatus;
    /**
     * 0 while the viewer has paused with the play button, 1 otherwise.
     */
    public int playIconStatus = 1;
    /**
     * The engine's last event (TXLiveConstants); -2301 means the stream can't be reached.
     */
    public int event;

    private TCControllerFullScreen mControllerFullScreen;
    private TCControllerFloat mControllerFloat;
    private TXCloudVideoView mVideoView;
    private DanmuView mDanmuView;
    private TXLivePlayer mLivePlayer;
    private OnSuperPlayerViewCallback mPlayerViewCallback;
    private final ChartRoomClarityUtil mClarityUtil = new ChartRoomClarityUtil();
    private DanmuConfig mDanmuConfig = new DanmuConfig();
    private int mPlayMode = PLAYMODE_WINDOW;
    private String mCurrentUrl;
    /**
     * The engine has a play of mCurrentUrl (not stopped, ended or failed).
     */
    private boolean mStarted;
    private boolean mEnginePaused;
    private boolean mEngineLoading;
    private boolean mPausedByBackground;
    private boolean mServiceStarted;
    private String mStreamMessage;
    private boolean mStreamRetry;
    private boolean mFloatShowing;
    private WindowManager mWindowManager;
    /**
     * The room's chat lines as the page left them for the floating window, handed back to it.
     */
    private ArrayList<ChatRoomData> mFloatChatList;

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mVideoView = new TXCloudVideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDanmuView = new DanmuView(context);
        addView(mDanmuView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mControllerWindow = new TCControllerWindow(context);
        addView(mControllerWindow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mControllerFullScreen = new TCControllerFullScreen(context);
        mControllerFullScreen.setVisibility(View.GONE);
        addView(mControllerFullScreen, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The floating window outlives the page, so it doesn't hold the page's context.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mControllerFloat = new TCControllerFloat(appContext);

        mControllerCallback = new IControllerCallback() {
            @Override
            public void onSwitchPlayMode(int requestPlayMode) {
                requestPlayMode(requestPlayMode);
            }

            @Override
            public void onBackPressed(int playMode) {
                if (playMode == PLAYMODE_FULLSCREEN) {
                    requestPlayMode(PLAYMODE_WINDOW);
                } else if (playMode == PLAYMODE_FLOAT) {
                    if (mPlayerViewCallback != null) {
                        mPlayerViewCallback.onClickFloatCloseBtn();
                    }
                    closeFloatPlay();
                }
            }

            @Override
            public void onPause() {
                playIconStatus = 0;
                pause();
            }

            @Override
            public void onResume() {
                resume();
            }

            @Override
            public void onQualityChange(LivePlayFlow flow) {
                switchQuality(flow);
            }

            @Override
            public boolean onPlayerClicked() {
                return mPlayerViewCallback != null && mPlayerViewCallback.onPlayerClicked();
            }
        };
        mControllerWindow.setCallback(mControllerCallback);
        mControllerFullScreen.setCallback(mControllerCallback);
        mControllerFloat.setCallback(mControllerCallback);

        SuperPlayerGlobalConfig config = SuperPlayerGlobalConfig.getInstance();
        mLivePlayer = new TXLivePlayer(context);
        mLivePlayer.setPlayerView(mVideoView);
        mLivePlayer.setPlayListener(this);
        mLivePlayer.setRenderMode(config.renderMode);
        mLivePlayer.enableHardwareDecode(config.enableHWAcceleration);

        setDanmuConfig(mDanmuConfig);
        updatePlayState();
        takeOver();
    }

    /**
     * Becomes the shared player; the one before it (a floating window, or the player of a room
     * left earlier) is stopped.
     */
    private void takeOver() {
        PlayerManager manager = PlayerManager.instance();
        if (manager.superPlayerView != null && manager.superPlayerView != this) {
            manager.superPlayerView.destroy();
        }
        manager.superPlayerView = this;
        manager.isPlaySuccess = false;
    }

    private boolean isShared() {
        return PlayerManager.instance().superPlayerView == this;
    }

    private void setPlaySuccess(boolean success) {
        if (isShared()) {
            PlayerManager.instance().isPlaySuccess = success;
        }
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        this.mPlayerViewCallback = callback;
    }

    // ------------------------------------------------------------------ playback

    /**
     * Plays model.url. Over mobile data, without the saved setting or the viewer's consent in this
     * session, the stream waits behind the mobile-data layer until its continue button.
     */
    public void playWithModel(SuperPlayerModel model) {
        if (model == null || TextUtils.isEmpty(model.url)) {
            return;
        }
        if (!isShared()) {
            takeOver();
        }
        mCurrentUrl = model.url;
        event = 0;
        playIconStatus = 1;
        mPausedByBackground = false;
        if (NetWorkUtils.netWorkType == 1 && !SPUtil.getMobileTrafficPlay(false) && !PlayerManager.instance().confirm_4G_play) {
            stopEngine();
            showliveStatus(-2);
            return;
        }
        startEngine();
    }

    private void startEngine() {
        int type = mCurrentUrl.toLowerCase().startsWith("rtmp") ? TXLivePlayer.PLAY_TYPE_LIVE_RTMP : TXLivePlayer.PLAY_TYPE_LIVE_FLV;
        LogUtils.d(TAG, "startPlay " + mCurrentUrl);
        int ret = mLivePlayer.startPlay(mCurrentUrl, type);
        mStarted = ret == 0;
        mEnginePaused = false;
        mStreamMessage = null;
        hideStatusMessage();
        setPlaySuccess(false);
        setEngineLoading(mStarted);
        updatePlayState();
        if (!mStarted) {
            onPlayEvent(TXLiveConstants.PLAY_ERR_NET_DISCONNECT, null);
        }
    }

    private void stopEngine() {
        mLivePlayer.stopPlay(true);
        mStarted = false;
        mEnginePaused = false;
        setPlaySuccess(false);
        setEngineLoading(false);
        updatePlayState();
    }

    @Override
    public void onPlayEvent(int evt, Bundle param) {
        event = evt;
        switch (evt) {
            case TXLiveConstants.PLAY_EVT_PLAY_LOADING:
                setEngineLoading(true);
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:
            case TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME:
                setEngineLoading(false);
                setPlaySuccess(true);
                // A stream that plays replaces a load failure shown before.
                if (liveStatus == -1 || liveStatus == 5) {
                    liveStatus = data != null ? data.getRoom_status() : 2;
                }
                hideStatusMessage();
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_END:
                LogUtils.d(TAG, "stream ended " + mCurrentUrl);
                stopEngine();
                showStreamMessage(UIUtils.getString(R.string.anchor_no_live), false);
                break;
            case TXLiveConstants.PLAY_ERR_NET_DISCONNECT:
                LogUtils.e(TAG, "stream failed " + mCurrentUrl);
                // event stays -2301, so the room stops retrying this url.
                mLivePlayer.stopPlay(true);
                mStarted = false;
                mEnginePaused = false;
                setPlaySuccess(false);
                setEngineLoading(false);
                updatePlayState();
                showStreamMessage(UIUtils.getString(R.string.video_load_fail), true);
                break;
            default:
                break;
        }
    }

    /**
     * A message about the stream (ended, can't be reached). It stays over the video when the room's
     * data is shown again, until another play starts.
     */
    private void showStreamMessage(String text, boolean retry) {
        mStreamMessage = text;
        mStreamRetry = retry;
        showStatusMessage(text, retry);
    }

    private void showStatusMessage(String text, boolean retry) {
        mControllerWindow.showStatus(text, retry);
        mControllerFullScreen.showStatus(text, retry);
    }

    private void hideStatusMessage() {
        mControllerWindow.hideStatus();
        mControllerFullScreen.hideStatus();
    }

    private void setEngineLoading(boolean loading) {
        mEngineLoading = loading;
        mControllerWindow.showLoading(loading);
        mControllerFullScreen.showLoading(loading);
    }

    private void updatePlayState() {
        boolean playing = mStarted && !mEnginePaused;
        mControllerWindow.updatePlayState(playing);
        mControllerFullScreen.updatePlayState(playing);
        mControllerFloat.updatePlayState(playing);
    }

    /**
     * Pauses the stream (the last frame stays). playIconStatus is left as it is: only the play
     * button counts as the viewer's pause.
     */
    public void pause() {
        if (mStarted) {
            mLivePlayer.pause();
            mEnginePaused = true;
        }
        updatePlayState();
    }

    /**
     * Plays on: a paused stream resumes, a stopped one starts again.
     */
    public void resume() {
        playIconStatus = 1;
        mPausedByBackground = false;
        if (mCurrentUrl == null) {
            return;
        }
        if (mStarted) {
            mLivePlayer.resume();
            mEnginePaused = false;
            updatePlayState();
        } else {
            startEngine();
        }
    }

    /**
     * The viewer had paused in the floating window: the stream just started stays paused.
     */
    public void fromFloatPause() {
        playIconStatus = 0;
        pause();
    }

    public void stopPlay() {
        stopEngine();
    }

    /**
     * Ends this player: the floating window closes, the stream stops, the danmu are cleared and
     * the player is no longer the shared one.
     */
    public void destroy() {
        if (mFloatShowing) {
            removeFloatWindow();
        }
        mPlayMode = PLAYMODE_WINDOW;
        stopEngine();
        mDanmuView.clear();
        stopPlayerService();
        mControllerWindow.hide();
        mControllerFullScreen.reset();
        if (isShared()) {
            PlayerManager.instance().superPlayerView = null;
        }
    }

    public void setVoiceStatus(boolean mute) {
        mLivePlayer.setMute(mute);
    }

    /**
     * The app went to the background (front false) or came back. In the background the stream
     * pauses unless the floating window shows it or background play is allowed, in which case
     * PlayerService runs until the app is back.
     */
    public void setBackgroundPlay(boolean front) {
        if (front) {
            stopPlayerService();
            if (mPausedByBackground) {
                mPausedByBackground = false;
                if (playIconStatus == 1 && mStarted) {
                    mLivePlayer.resume();
                    mEnginePaused = false;
                    updatePlayState();
                }
            }
            return;
        }
        if (isFloatPlay() || !mStarted || mEnginePaused) {
            return;
        }
        if (canPlayBackground) {
            startPlayerService();
        } else {
            mLivePlayer.pause();
            mEnginePaused = true;
            mPausedByBackground = true;
            updatePlayState();
        }
    }

    private void startPlayerService() {
        try {
            getContext().startService(new Intent(getContext(), PlayerService.class));
            mServiceStarted = true;
        } catch (RuntimeException e) {
            // Starting a service from the background may be refused; the stream plays on anyway.
            LogUtils.e(TAG, "startPlayerService: " + e.getMessage());
        }
    }

    public void stopPlayerService() {
        if (mServiceStarted) {
            mServiceStarted = false;
            getContext().stopService(new Intent(getContext(), PlayerService.class));
        }
    }

    /**
     * The network became mobile data (on4G true) after the viewer withdrew consent: the stream
     * pauses behind the mobile-data layer. Back on Wi-Fi (false) it plays on.
     */
    public void on4Gchange(boolean on4G) {
        if (on4G) {
            PlayerManager.instance().confirm_4G_play = false;
            pause();
            showliveStatus(-2);
        } else if (liveStatus == -2) {
            liveStatus = 0;
            if (data != null) {
                showliveStatus(data.getRoom_status());
            }
            if (liveStatus != 1 && liveStatus != 3 && playIconStatus == 1) {
                resume();
            }
        }
    }

    // ------------------------------------------------------------------ clarity

    public ChartRoomClarityUtil getChartRoomClarityUtil() {
        return mClarityUtil;
    }

    /**
     * The flow in use; the full-screen clarity button shows its name.
     */
    public void setUserClarity(LivePlayFlow flow) {
        mControllerFullScreen.setCurrentFlow(flow);
    }

    /**
     * A flow picked in the clarity panel: one that needs login sends a logged-out viewer to log in;
     * otherwise it is saved as the viewer's clarity, played and handed to the host.
     */
    private void switchQuality(LivePlayFlow flow) {
        if (flow.getLogin_status() == 1 && !SPUtil.isLogin()) {
            if (mPlayerViewCallback != null) {
                mPlayerViewCallback.gotoLogin();
            }
            return;
        }
        mClarityUtil.setCurLivePlayFlowByAction(flow);
        SPUtil.setUserClarity(JSONUtils.toJson(flow));
        setUserClarity(flow);
        SuperPlayerModel model = new SuperPlayerModel();
        model.url = flow.getPlay_url();
        playWithModel(model);
        if (mPlayerViewCallback != null) {
            mPlayerViewCallback.onQualityChange(flow);
        }
    }

    // ------------------------------------------------------------------ play modes

    public int getPlayMode() {
        return mPlayMode;
    }

    public boolean isLocked() {
        return mPlayMode == PLAYMODE_FULLSCREEN && mControllerFullScreen.isLocked();
    }

    public boolean isFloatPlay() {
        return mPlayMode == PLAYMODE_FLOAT && mFloatShowing;
    }

    /**
     * 1 the page, 2 full screen, 3 the floating window. The floating window first asks the host
     * (onBeforeFloatWindowPlay); from it, 1 goes back to the room's page.
     */
    public void requestPlayMode(int playMode) {
        switch (playMode) {
            case PLAYMODE_FULLSCREEN:
                if (mPlayMode != PLAYMODE_WINDOW) {
                    return;
                }
                if (mPlayerViewCallback != null) {
                    mPlayerViewCallback.onBeforeFullScreenPlay();
                }
                mPlayMode = PLAYMODE_FULLSCREEN;
                mControllerWindow.hide();
                mControllerWindow.setVisibility(View.GONE);
                mControllerFullScreen.setVisibility(View.VISIBLE);
                mControllerFullScreen.show();
                if (mPlayerViewCallback != null) {
                    mPlayerViewCallback.onStartFullScreenPlay();
                }
                break;
            case PLAYMODE_WINDOW:
                if (mPlayMode == PLAYMODE_FULLSCREEN) {
                    mPlayMode = PLAYMODE_WINDOW;
                    mControllerFullScreen.reset();
                    mControllerFullScreen.setVisibility(View.GONE);
                    mControllerWindow.setVisibility(View.VISIBLE);
                    if (mPlayerViewCallback != null) {
                        mPlayerViewCallback.onStopFullScreenPlay();
                    }
                } else if (mPlayMode == PLAYMODE_FLOAT) {
                    floatToNormal();
                }
                break;
            case PLAYMODE_FLOAT:
                if (mPlayMode == PLAYMODE_FLOAT || !SuperPlayerGlobalConfig.getInstance().enableFloatWindow) {
                    return;
                }
                if (mPlayMode == PLAYMODE_FULLSCREEN) {
                    requestPlayMode(PLAYMODE_WINDOW);
                }
                int request = mPlayerViewCallback != null ? mPlayerViewCallback.onBeforeFloatWindowPlay() : floatRequest_contintue;
                if (request == floatRequest_stopToRequest) {
                    return;
                }
                if (request == floatRequest_finish) {
                    leavePage();
                    return;
                }
                if (!showFloatWindow()) {
                    return;
                }
                mPlayMode = PLAYMODE_FLOAT;
                if (getContext() instanceof LivePlayActivity && ((LivePlayActivity) getContext()).chatRoomFragment != null) {
                    mFloatChatList = new ArrayList<>(((LivePlayActivity) getContext()).chatRoomFragment.list);
                }
                if (mPlayerViewCallback != null) {
                    mPlayerViewCallback.onStartFloatWindowPlay();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The page is left without a floating window: the live room's own leave, or else stop and
     * finish the page.
     */
    private void leavePage() {
        Context context = getContext();
        if (context instanceof LivePlayActivity) {
            ((LivePlayActivity) context).finishAndLeave();
            return;
        }
        destroy();
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    private boolean showFloatWindow() {
        Context appContext = mControllerFloat.getContext();
        WindowManager windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        SuperPlayerGlobalConfig.TXRect rect = SuperPlayerGlobalConfig.getInstance().floatViewRect;
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        lp.format = PixelFormat.TRANSLUCENT;
        lp.gravity = Gravity.TOP | Gravity.START;
        lp.x = rect.x;
        lp.y = rect.y;
        lp.width = rect.width;
        lp.height = rect.height;
        removeView(mVideoView);
        mControllerFloat.attachVideo(mVideoView);
        try {
            windowManager.addView(mControllerFloat, lp);
        } catch (RuntimeException e) {
            // No overlay permission (or no window service): the player stays on the page.
            LogUtils.e(TAG, "float window refused: " + e.getMessage());
            mControllerFloat.detachVideo(mVideoView);
            addView(mVideoView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            return false;
        }
        mWindowManager = windowManager;
        mFloatShowing = true;
        mControllerFloat.attachWindow(windowManager, lp);
        updatePlayState();
        return true;
    }

    private void removeFloatWindow() {
        if (!mFloatShowing) {
            return;
        }
        mFloatShowing = false;
        try {
            mWindowManager.removeView(mControllerFloat);
        } catch (RuntimeException e) {
            LogUtils.e(TAG, "removeFloatWindow: " + e.getMessage());
        }
        mControllerFloat.detachVideo(mVideoView);
        addView(mVideoView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Closes the floating window and stops its stream.
     */
    public void closeFloatPlay() {
        if (!isFloatPlay()) {
            return;
        }
        removeFloatWindow();
        mPlayMode = PLAYMODE_WINDOW;
        stopEngine();
    }

    /**
     * Closes the floating window; the stream pauses, or stops when release is true.
     */
    public void closeFloatViewAndPause(boolean release) {
        if (!isFloatPlay()) {
            return;
        }
        removeFloatWindow();
        mPlayMode = PLAYMODE_WINDOW;
        if (release) {
            stopEngine();
        } else {
            pause();
        }
    }

    /**
     * A tap on the floating window: the room's page opens again with the room, its chat lines and
     * the viewer's pause state, and its new player takes over the stream.
     */
    private void floatToNormal() {
        removeFloatWindow();
        mPlayMode = PLAYMODE_WINDOW;
        if (mPlayerViewCallback != null) {
            mPlayerViewCallback.onStartFloatToNormalPlay();
        }
        if (data == null) {
            stopEngine();
            return;
        }
        Context context = mControllerFloat.getContext();
        Intent intent = new Intent(context, LivePlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("live_room_id", data.getRoom_id());
        if (data.getMatch_info() != null) {
            intent.putExtra("match_id", data.getMatch_info().getMatch_id());
            intent.putExtra("sport_id", data.getMatch_info().getSport_id());
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("liveData", data);
        LiveRoomOtherData otherData = new LiveRoomOtherData();
        otherData.playIconStatus = playIconStatus;
        bundle.putParcelable("liveOtherData", otherData);
        bundle.putParcelableArrayList("live_chat_data_list", mFloatChatList);
        intent.putExtra(ActivityPresent.BUNDLE_KEY, bundle);
        context.startActivity(intent);
    }

    // ------------------------------------------------------------------ room state

    public void setData(LiveRoomDetailData data) {
        if (data == null) {
            return;
        }
        this.data = data;
        mControllerWindow.setData(data);
        mControllerFullScreen.setData(data);
        if (liveStatus != -2) {
            showliveStatus(data.getRoom_status());
        }
    }

    /**
     * Shows a status (see liveStatus). A room that is not live or closed stops the stream.
     */
    public void showliveStatus(int status) {
        liveStatus = status;
        mControllerWindow.showNoWifi(status == -2);
        mControllerFullScreen.showNoWifi(status == -2);
        switch (status) {
            case -2:
                hideStatusMessage();
                mControllerWindow.showPrepare(false, "");
                setEngineLoading(false);
                break;
            case -1:
                showStatusMessage(UIUtils.getString(R.string.no_network_click_retry), true);
                setEngineLoading(false);
                break;
            case 5:
                hideStatusMessage();
                mControllerWindow.showLoading(true);
                mControllerFullScreen.showLoading(true);
                break;
            case 1:
                stopEngine();
                mControllerWindow.hideStatus();
                mControllerWindow.showPrepare(true, UIUtils.getString(R.string.anchor_no_live));
                mControllerFullScreen.showStatus(UIUtils.getString(R.string.anchor_no_live), false);
                break;
            case 3:
                stopEngine();
                mControllerWindow.showPrepare(false, "");
                showStatusMessage(UIUtils.getString(R.string.matchStatus_end), false);
                break;
            default:
                if (mStreamMessage != null) {
                    showStatusMessage(mStreamMessage, mStreamRetry);
                } else {
                    hideStatusMessage();
                }
                mControllerWindow.showPrepare(false, "");
                setEngineLoading(mEngineLoading);
                break;
        }
    }

    /**
     * 1 shows the match card in place of a stream that is gone, 0 hides it.
     */
    public void showMatchInfo(int type) {
        mControllerWindow.showMatchInfo(type == 1);
        if (type == 1) {
            String home = data != null && data.getMatch_info() != null ? data.getMatch_info().getHome_name() : null;
            String away = data != null && data.getMatch_info() != null ? data.getMatch_info().getAway_name() : null;
            mControllerFullScreen.showStatus(home != null && away != null ? home + " VS " + away : UIUtils.getString(R.string.anchor_no_live), false);
        } else if (mStreamMessage != null) {
            mControllerFullScreen.showStatus(mStreamMessage, mStreamRetry);
        } else {
            mControllerFullScreen.hideStatus();
        }
    }

    public void showLoading() {
        mControllerWindow.showLoading(true);
        mControllerFullScreen.showLoading(true);
    }

    public void showBar() {
        if (mPlayMode == PLAYMODE_FULLSCREEN) {
            mControllerFullScreen.show();
        } else if (mPlayMode == PLAYMODE_WINDOW) {
            mControllerWindow.show();
        }
    }

    public void hideBar() {
        mControllerWindow.hide();
        mControllerFullScreen.hide();
    }

    public void hideAds() {
        mControllerWindow.hideAds();
        mControllerFloat.hideAds();
    }

    // ------------------------------------------------------------------ danmu and chat

    public void setDanmuConfig(DanmuConfig config) {
        if (config == null) {
            return;
        }
        mDanmuConfig = config;
        mDanmuView.setConfig(config);
        mControllerWindow.setDanmuConfig(config);
        mControllerFullScreen.setDanmuConfig(config);
    }

    /**
     * Live opacity of the danmu layer while the opacity bar is dragged (0 clear, 1 solid).
     */
    public void setDanmuAlpha(float alpha) {
        mDanmuView.setAlpha(alpha);
    }

    /**
     * Adds a line to the danmu layer (nothing while danmu are off).
     */
    public void sendDanmu(String text, int color) {
        mDanmuView.addDanmu(text, color);
    }

    public void setHotwords(List<String> hotwords) {
        mControllerFullScreen.setHotwords(hotwords);
    }

    /**
     * Takes the chat colour the viewer chose on the live room page.
     */
    public void setCurentColorIndex() {
        if (getContext() instanceof LivePlayActivity) {
            mControllerFullScreen.setColorIndex(((LivePlayActivity) getContext()).curentColorIndex);
        }
    }

    /**
     * The chat input of full screen; the live room writes the draft into it.
     */
    public TextView getFullScreenEditText() {
        return mControllerFullScreen.getInputView();
    }

    // ------------------------------------------------------------------ the controllers' views by id

    private List<View> findControllerViews(int id) {
        List<View> views = new ArrayList<>();
        collect(mControllerWindow, id, views);
        collect(mControllerFullScreen, id, views);
        collect(mControllerFloat, id, views);
        return views;
    }

    private static void collect(View view, int id, List<View> out) {
        if (view.getId() == id) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), id, out);
            }
        }
    }

    /**
     * Sets the listener on every controller view with this id (a button may sit in more than one
     * controller).
     */
    public void setOnViewClickListener(int id, View.OnClickListener listener) {
        for (View view : findControllerViews(id)) {
            view.setOnClickListener(listener);
        }
    }

    public void setOnCheckedChangeListener(int id, CompoundButton.OnCheckedChangeListener listener) {
        for (View view : findControllerViews(id)) {
            if (view instanceof CompoundButton) {
                ((CompoundButton) view).setOnCheckedChangeListener(listener);
            }
        }
    }

    public void setOnSeekBarChangeListener(int id, SeekBar.OnSeekBarChangeListener listener) {
        for (View view : findControllerViews(id)) {
            if (view instanceof SeekBar) {
                ((SeekBar) view).setOnSeekBarChangeListener(listener);
            }
        }
    }

    public void setText(int id, String text) {
        for (View view : findControllerViews(id)) {
            if (view instanceof TextView) {
                ((TextView) view).setText(text);
            }
        }
    }

    public void setViewVisibility(int id, int visibility) {
        for (View view : findControllerViews(id)) {
            view.setVisibility(visibility);
        }
    }
}
