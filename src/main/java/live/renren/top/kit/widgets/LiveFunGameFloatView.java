/*
 * Shows a floating card for one live-room fun game and lets the user close it or tap a side to
 * bet. The card shows the theme, the two options with their stake amounts, proportional progress
 * bars and odds. Callers pass a game to showFloatView, which stores the activity, room id and
 * game; on first show it also makes the card visible and registers with the SocketPresent timer.
 * notifyData later merges pushed updates into that same stored game, and each onTimer tick counts
 * down the game's time. setVisibility reports visibility to showListener and drops the timer on
 * GONE, while goBet fetches the game config before opening the bet dialog.
 */
package live.renren.top.kit.widgets;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.math.RoundingMode;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.live.LivePlayActivity;
import live.renren.top.app.present.socket.SocketPresent;
import live.renren.top.kit.base.MyDialogManager;
import live.renren.top.kit.bean.FunGameBetDialogData;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.ArithUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.FunGameOddsManager;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.wildfire.chat.kit.bean.FunGameListData;
import live.wildfire.chat.kit.bean.FunGamesConfig;

public class LiveFunGameFloatView extends ViewBase implements SocketPresent.TimerListener {
    @BindView(R.id.tv_fun_game_title)
    TextView tvFunGameTitle;
    @BindView(R.id.tv_home_name)
    TextView tvHomeName;
    @BindView(R.id.progressBar_home)
    ProgressBar progressBarHome;
    @BindView(R.id.tv_home_num)
    DINProMediumTextView tvHomeNum;
    @BindView(R.id.tv_home_odds)
    TextView tvHomeOdds;
    @BindView(R.id.tv_away_name)
    TextView tvAwayName;
    @BindView(R.id.progressBar_away)
    ProgressBar progressBarAway;
    @BindView(R.id.tv_away_num)
    DINProMediumTextView tvAwayNum;
    @BindView(R.id.tv_away_odds)
    TextView tvAwayOdds;

    /**
     * The game currently shown; notifyData, onTimer and goBet all read and mutate this one object,
     * and closing the card does not clear it.
     */
    public FunGameListData.QuchaiListBean quchaiListBean;
    /**
     * Set only by showFloatView; while null, closeFloatView skips both the hide and the
     * play-window check and goes straight to clearing the odds manager.
     */
    private LivePlayActivity activity;
    /**
     * Room id passed on to the bet dialog data.
     */
    private String chatId;

    public LiveFunGameFloatView(Context context) {
        super(context);
    }

    public LiveFunGameFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveFunGameFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getViewId() {
        return R.layout.view_live_fun_game_float;
    }

    @Override
    public void afterViews(View rootView) {

    }

    /**
     * 关闭
     */
    private void closeFloatView() {
        // Posts the hide to the UI thread so it works whichever thread calls it; the overridden
        // setVisibility then notifies showListener and unregisters the timer.
        if (activity != null) {
            activity.runOnUiThread(() -> {
                setVisibility(GONE);
            });
        }
        if (activity != null) {
            LivePlayWindowView livePlayWindow = activity.livePlayWindow;
            // While the play window is showing, the odds manager is left intact and only the card
            // hides.
            if (livePlayWindow != null && livePlayWindow.hasShow()) {
                return;
            }
        }
        FunGameOddsManager.getManager().keepIdAndRemoveAll("");
    }

    /**
     * 去投注
     */
    private void goBet(boolean isHome) {
        // Returns silently when checkLogin fails or no game is loaded.
        if (!checkLogin()) {
            return;
        }
        if (quchaiListBean == null) {
            return;
        }
        // Only status 1 accepts bets; any other status closes the card and, when the play window
        // exists, opens the fun game list there instead.
        if (quchaiListBean.getStatus() != 1) {
            closeFloatView();
            if (activity != null) {
                LivePlayWindowView livePlayWindow = activity.livePlayWindow;
                if (livePlayWindow != null) {
                    livePlayWindow.showFunGameList(activity.liveData, true);
                }
            }
            return;
        }

        // Shows a progress dialog until the config request answers; both callbacks close it.
        showDialog("", false, false);
        AppService.Instance().commonGetRequest(AppService.FUN_GAMES_CONFIG, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object data) {
                closeDialog();
                // The game is checked again because the request is asynchronous and the public
                // field may have changed meanwhile.
                if (quchaiListBean == null) {
                    return;
                }
                FunGamesConfig config = HandlerJsonUtils.handlerJson(data.toString(), FunGamesConfig.class);
                FunGameBetDialogData funGameBetDialogData = new FunGameBetDialogData();
                // The dialog data bundles the config, room id, the current game and which side was
                // tapped.
                funGameBetDialogData.setConfig(config)
                        .setRoom_id(chatId)
                        .setQuchaiListBean(quchaiListBean)
                        .setHome(isHome);
                //弹出投注dialog
                MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.FunGameBetDialog, funGameBetDialogData);
            }

            @Override
            public void onUiFailure(int errorCode, String msg) {
                closeDialog();
                toast(msg);
            }
        });
    }

    /**
     * 设置倒计时
     */
    private void setTimeDown() {
        // Skips registration when already registered, so one view is added to the timer at most
        // once.
        if (SocketPresent.getSocketPresent().contains(this)) {
            return;
        }
        SocketPresent.getSocketPresent().addTimerListener(this);
    }

    /**
     * Asks for page 0 with up to 1000 games for the room and looks only at the first entry, which
     * is tagged with the room id and handed to the listener if its status is 1 or 2. A null, empty
     * or other-status result calls no callback at all, while a request failure calls the listener
     * with null, so callers must handle both silence and null.
     */
    public void getNewGame(String room_id, SucceedCallBackListener<FunGameListData.QuchaiListBean> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("room_id", room_id);
        params.put("page_size", String.valueOf(1000));
        params.put("page", String.valueOf(0));
        AppService.Instance().commonGetRequest(AppService.GET_FUN_GAME_LIST, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object data) {
                if (data != null) {
                    FunGameListData funGameListData = HandlerJsonUtils.handlerJson(data.toString(), FunGameListData.class);
                    if (funGameListData != null) {
                        List<FunGameListData.QuchaiListBean> quchaiList = funGameListData.getQuchai_list();
                        if (CommonUtils.ListNotNull(quchaiList)) {
                            FunGameListData.QuchaiListBean quchaiListBean = quchaiList.get(0);
                            if (quchaiListBean != null && (quchaiListBean.getStatus() == 1 || quchaiListBean.getStatus() == 2)) {
                                quchaiListBean.setRoom_id(room_id);
                                if (listener != null) {
                                    listener.succeedCallBack(quchaiListBean);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onUiFailure(int errorCode, String msg) {
                if (listener != null) {
                    listener.succeedCallBack(null);
                }
            }
        });
    }


    public String getQuchaiId() {
        if (quchaiListBean != null)
            return this.quchaiListBean.getQuchai_id();
        return "";
    }

    /**
     * @param data 更新数据
     */
    public void notifyData(LinkedHashMap<String, FunGameListData.QuchaiListBean> data) {
        // Updates are ignored while the card is hidden or when no game with an id is loaded.
        if (this.getVisibility() != View.VISIBLE) {
            return;
        }
        if (!CommonUtils.MapNotNull(data)) {
            return;
        }
        if (quchaiListBean == null) {
            return;
        }
        if (!CommonUtils.StringNotNull(quchaiListBean.getQuchai_id())) {
            return;
        }
        // The map is keyed by game id; only the entry for the shown game is merged in place into
        // the stored object, then redrawn with isNotify true so visibility and timer registration
        // stay unchanged.
        FunGameListData.QuchaiListBean quchaiListBean1 = data.get(quchaiListBean.getQuchai_id());
        if (quchaiListBean1 != null) {
            quchaiListBean.setNewData(quchaiListBean1);
            showFloatView(activity, quchaiListBean, quchaiListBean.getRoom_id(), true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching also unregisters, which covers removal from the window without a GONE
        // visibility change.
        SocketPresent.getSocketPresent().removeTimerListener(this);
    }

    @Override
    public void onTimer(long time) {
        // The time argument is unused; each call counts as one tick.
        if (quchaiListBean == null) {
            return;
        }
        // Status 1 lowers quchai_time by one per tick and switches to status 2 once it reaches 0
        // or below; e.g. time 1 becomes 0 and status 2 on the next tick. Status 2 leaves the card
        // as is, and any other status closes it.
        if (quchaiListBean.getStatus() == 1) {
            long t = quchaiListBean.getQuchai_time() - 1;
            quchaiListBean.setQuchai_time(t);
            if (t <= 0) {
                quchaiListBean.setStatus(2);
            }
        } else if (quchaiListBean.getStatus() == 2) {
        } else {
            closeFloatView();
        }
    }

    /**
     * Told true or false on every setVisibility call, including repeated calls with the same
     * value.
     */
    public SucceedCallBackListener<Boolean> showListener;

    public void setShowListener(SucceedCallBackListener<Boolean> showListener) {
        this.showListener = showListener;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (showListener != null)
            showListener.succeedCallBack(visibility == VISIBLE);
        // Only GONE unregisters; INVISIBLE keeps the countdown running.
        if (visibility == View.GONE) {
            SocketPresent.getSocketPresent().removeTimerListener(this);
        }
    }

    /**
     * Draws the given game; with isNotify false it also shows the card and starts the countdown,
     * while with isNotify true it only refreshes the text and bars.
     */
    public void showFloatView(LivePlayActivity activity, FunGameListData.QuchaiListBean quchaiListBean, String chatId, boolean isNotify) {
        if (quchaiListBean == null) {
            return;
        }
        // Status 3 is not drawn; it goes through onTimer, which reads the game stored by an
        // earlier call rather than this argument, so it closes the card only when that stored game
        // is outside status 1 and 2.
        if (quchaiListBean.getStatus() == 3) {
            onTimer(0);
            return;
        }
        this.activity = activity;
        this.chatId = chatId;
        this.quchaiListBean = quchaiListBean;
        int amount1 = quchaiListBean.getAmount_one();
        int amount2 = quchaiListBean.getAmount_two();
        int amount1Progress = 0;
        int amount2Progress = 0;
        // Percentages are truncated to int; e.g. 30 and 70 give 30 and 70, and a zero total leaves
        // both bars at 0.
        int totalAmount = amount1 + amount2;
        if (totalAmount > 0) {
            amount1Progress = (int) (ArithUtils.div(amount1, (double) totalAmount) * 100);
            amount2Progress = (int) (ArithUtils.div(amount2, (double) totalAmount) * 100);
        }
        // Keep a non-zero side visible with at least 5%
        if (amount1 != 0 && amount1Progress <= 5) {
            // E.g. 3 and 97 give 3 and 97, then 5 and 95; a side with amount 0 is never raised.
            amount1Progress = 5;
            amount2Progress = 95;
        }
        if (amount2 != 0 && amount2Progress <= 5) {
            amount1Progress = 95;
            amount2Progress = 5;
        }

        tvFunGameTitle.setText(CommonUtils.StringNotNull(quchaiListBean.getTheme()) ? quchaiListBean.getTheme() : "");
        tvHomeName.setText(CommonUtils.StringNotNull(quchaiListBean.getOption_one()) ? quchaiListBean.getOption_one() : "");
        progressBarHome.setProgress(amount1Progress);
        // Amounts are formatted by convertNumber with HALF_DOWN rounding; each odds text is the
        // localized label followed by the odds manager's value for that side.
        tvHomeNum.setText(CommonUtils.convertNumber(amount1, RoundingMode.HALF_DOWN));
        tvHomeOdds.setText(UIUtils.getString(R.string.odds) + FunGameOddsManager.getManager().getOdds(quchaiListBean.getOdds_one()));
        tvAwayName.setText(CommonUtils.StringNotNull(quchaiListBean.getOption_two()) ? quchaiListBean.getOption_two() : "");
        progressBarAway.setProgress(amount2Progress);
        tvAwayNum.setText(CommonUtils.convertNumber(amount2, RoundingMode.HALF_DOWN));
        tvAwayOdds.setText(UIUtils.getString(R.string.odds) + FunGameOddsManager.getManager().getOdds(quchaiListBean.getOdds_two()));
        if (isNotify) {
            return;
        }
        setVisibility(VISIBLE);
        setTimeDown();
    }

    /**
     * Both option areas start the bet flow for their side; the close button hides the card and
     * always clears the odds manager, even while the play window is showing, unlike
     * closeFloatView.
     */
    @OnClick({R.id.rl_home_content, R.id.rl_away_content, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_home_content:
                goBet(true);
                break;
            case R.id.rl_away_content:
                goBet(false);
                break;
            case R.id.iv_close:
                setVisibility(GONE);
                FunGameOddsManager.getManager().keepIdAndRemoveAll("");
                break;
        }
    }
}
