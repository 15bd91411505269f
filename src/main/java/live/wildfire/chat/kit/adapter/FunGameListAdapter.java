/*
 * Shows a list of two-sided guessing games with odds, stake totals, a progress bar, a result
 * overlay and, for open games, a per-second countdown. startTimeDown collects the open games by id
 * and starts run(), which reposts itself on BaseApp every second. Each tick lowers each open
 * game's remaining seconds, closes games that reach zero, and advances each countdown view that
 * convert registered. notifyData merges fresh server values into the tracked beans by id, and
 * clearTimes stops the loop and releases the views. Tapping a side of an open game loads the game
 * config and queues a bet dialog.
 */
package live.wildfire.chat.kit.adapter;

import android.content.Context;
import android.os.SystemClock;

import java.math.RoundingMode;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import live.feiqiu.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.kit.base.MyDialogManager;
import live.renren.top.kit.base.SimpleAdapter3;
import live.renren.top.kit.base.ViewHolder;
import live.renren.top.kit.bean.FunGameBetDialogData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.FunGameOddsManager;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.widgets.LiveFunGameProgressView;
import live.renren.top.kit.widgets.LiveFunGameTimeDownView;
import live.wildfire.chat.kit.bean.FunGameListData;
import live.wildfire.chat.kit.bean.FunGamesConfig;

public class FunGameListAdapter extends SimpleAdapter3<FunGameListData.QuchaiListBean> {

    /**
     * Set by startTimeDown and cleared on the first tick whose lag is negative, so that startTime
     * is realigned only once per start.
     */
    private boolean startInit;
    /**
     * Counts down by 1000 per tick from the clock value taken at start, so allTimes minus this is
     * the time the ticks have accounted for.
     */
    private long mCurrentMS;
    /**
     * Elapsed-realtime base that the accounted tick time is compared against to find the lag.
     */
    private long startTime;
    private long allTimes;
    private String room_id;
    //倒计时的时间集合
    private LinkedHashMap<String, FunGameListData.QuchaiListBean> timeData = new LinkedHashMap<>();
    /**
     * A set, so a recycled view that is bound again is stored once; each view here gets showNext
     * on every tick until clearTimes empties the set.
     */
    private HashSet<LiveFunGameTimeDownView> timeDownViews = new HashSet<>();


    public FunGameListAdapter(Context context, List<FunGameListData.QuchaiListBean> mData) {
        super(context, mData, R.layout.item_fun_game_list);
    }

    @Override
    public void convert(ViewHolder holder, FunGameListData.QuchaiListBean item, int position) {


        // Only the first row shows the top divider.
        holder.setVisible(R.id.view_line_first, position == 0);
        holder.setText(R.id.tv_fun_game_title, item.getTheme());
        holder.setText(R.id.tv_join_num, String.format(UIUtils.getString(R.string.fun_game_join_num), item.getTotal_number()));

        //竞猜状态 1：进行中 2：暂停下注 3：比赛结束
        switch (item.getStatus()) {
            case 1:
                // An open game has no result yet, so the result is reset to -1 and the overlay
                // switch below falls to its hidden default.
                item.setQuchai_result(-1);
                holder.setText(R.id.tv_status, UIUtils.getString(R.string.afterwards_stop));
                holder.setVisible(R.id.tv_status, true);
                holder.setVisible(R.id.tv_time_down, true);
                LiveFunGameTimeDownView tvTimeDown = holder.getView(R.id.tv_time_down);
                // Remaining time is kept in seconds on the bean and passed to the view in
                // milliseconds, e.g. 90 becomes 90000.
                tvTimeDown.showTime(item.getQuchai_time() * 1000L);
                // Registers the view for the per-second showNext calls in run().
                timeDownViews.add(tvTimeDown);

                holder.setOnClickListener(R.id.rl_home_content, v -> {
                    goBet(true, item);
                });
                holder.setOnClickListener(R.id.rl_away_content, v -> {
                    goBet(false, item);
                });
                break;

            // Betting is paused: the countdown is hidden and both sides lose their click
            // listeners, which a recycled open row would otherwise still hold.
            case 2:
                item.setQuchai_result(-1);
                holder.setText(R.id.tv_status, UIUtils.getString(R.string.matchStatus_stop));
                holder.setVisible(R.id.tv_status, true);
                holder.setVisible(R.id.tv_time_down, false);
                holder.setOnClickListener(R.id.rl_home_content, null);
                holder.setOnClickListener(R.id.rl_away_content, null);
                break;
            // Any other status hides the status label and disables betting, and keeps whatever
            // result the bean already carries.
            default:
                holder.setText(R.id.tv_status, UIUtils.getString(R.string.matchStatus_end));
                holder.setVisible(R.id.tv_status, false);
                holder.setVisible(R.id.tv_time_down, false);
                holder.setOnClickListener(R.id.rl_home_content, null);
                holder.setOnClickListener(R.id.rl_away_content, null);
                break;
        }

        holder.setText(R.id.tv_home_name, item.getOption_one());
        holder.setText(R.id.tv_away_name, item.getOption_two());

        //赔率
        holder.setText(R.id.tv_home_odds, UIUtils.getString(R.string.odds), FunGameOddsManager.getManager().getOdds(item.getOdds_one()));
        holder.setText(R.id.tv_away_odds, UIUtils.getString(R.string.odds), FunGameOddsManager.getManager().getOdds(item.getOdds_two()));

        holder.setText(R.id.tv_home_num, CommonUtils.convertNumber(item.getAmount_one(), RoundingMode.HALF_DOWN));
        holder.setText(R.id.tv_away_num, CommonUtils.convertNumber(item.getAmount_two(), RoundingMode.HALF_DOWN));

        //进度条
        LiveFunGameProgressView progressView = holder.getView(R.id.progress_fun_game);
        progressView.setProgressViewData(item);

        //竞猜结果
        switch (item.getQuchai_result()) {
            case 0:
                holder.setVisible(R.id.view_flat_mask, false);
                holder.setVisible(R.id.iv_home_status, true);
                holder.setVisible(R.id.iv_away_status, true);
                holder.setBackgroundRes(R.id.rl_home_content, R.drawable.bg_live_fun_game_home);
                holder.setBackgroundRes(R.id.rl_away_content, R.drawable.bg_live_fun_game_away_lose);
                holder.setImageResource(R.id.iv_home_status, R.drawable.bg_live_fun_game_win);
                holder.setImageResource(R.id.iv_away_status, R.drawable.bg_live_fun_game_lose);
                break;
            case 1:
                holder.setVisible(R.id.view_flat_mask, false);
                holder.setVisible(R.id.iv_home_status, true);
                holder.setVisible(R.id.iv_away_status, true);

                holder.setBackgroundRes(R.id.rl_home_content, R.drawable.bg_fun_game_home_lose);
                holder.setBackgroundRes(R.id.rl_away_content, R.drawable.bg_live_fun_game_away);
                holder.setImageResource(R.id.iv_home_status, R.drawable.bg_live_fun_game_lose);
                holder.setImageResource(R.id.iv_away_status, R.drawable.bg_live_fun_game_win);
                break;
            case 2:
                //平局
                holder.setVisible(R.id.view_flat_mask, true);
                holder.setVisible(R.id.iv_home_status, true);
                holder.setVisible(R.id.iv_away_status, true);
                holder.setBackgroundRes(R.id.rl_home_content, R.drawable.bg_live_fun_game_home);
                holder.setBackgroundRes(R.id.rl_away_content, R.drawable.bg_live_fun_game_away);
                holder.setImageResource(R.id.iv_home_status, R.drawable.bg_live_fun_game_flat);
                holder.setImageResource(R.id.iv_away_status, R.drawable.bg_live_fun_game_flat);
                break;
            default:
                //默认都隐藏
                holder.setVisible(R.id.view_flat_mask, false);
                holder.setVisible(R.id.iv_home_status, false);
                holder.setVisible(R.id.iv_away_status, false);
                holder.setBackgroundRes(R.id.rl_home_content, R.drawable.bg_live_fun_game_home);
                holder.setBackgroundRes(R.id.rl_away_content, R.drawable.bg_live_fun_game_away);
                break;
        }

    }


    /**
     * 前往竞猜下注
     *
     * @param isHome
     * @param quchaiListBean
     */
    private void goBet(boolean isHome, FunGameListData.QuchaiListBean quchaiListBean) {

        // The login check runs before the null check, so a logged-out user is sent through the
        // login flow even without a game.
        if (anInterface != null) {
            if (!anInterface.checkLogin()) {
                return;
            }
        }

        if (quchaiListBean == null) {
            return;
        }

        if (anInterface != null) {
            // A loading dialog stays up until one of the two callbacks below closes it.
            anInterface.showDialog("", false, false);
        }

        // Each bet tap fetches the game config again, so the dialog always gets the config current
        // at tap time.
        AppService.Instance().commonGetRequest(AppService.FUN_GAMES_CONFIG, null, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                if (anInterface != null) {
                    anInterface.closeDialog();
                    anInterface.toast(msg, -1);
                }
            }

            @Override
            public void onUiSuccess(Object object) {

                if (anInterface != null) {
                    anInterface.closeDialog();
                }

                // The response is parsed from its string form; the dialog data then bundles
                // config, room id, game and chosen side.
                FunGamesConfig config = HandlerJsonUtils.handlerJson(object.toString(), FunGamesConfig.class);
                FunGameBetDialogData data = new FunGameBetDialogData();
                data.setConfig(config)
                        .setRoom_id(room_id)
                        .setQuchaiListBean(quchaiListBean)
                        .setHome(isHome);

                // The bet dialog is queued with the dialog manager at level THREE and not shown
                // directly from here.
                MyDialogManager.getManager().putDialog(
                        MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.FunGameBetDialog, data);
            }
        });

    }


    /**
     * A single Runnable instance, so removeCallbacks in clearTimes and startTimeDown can cancel
     * the pending tick.
     */
    private Runnable timeDown = () -> run();

    private void ComputeTime() {
        mCurrentMS -= 1000;
    }

    private void run() {
        //1修改bean的时间 2修改adapter item的view 3遍历倒计时中的view 去刷新时间
        boolean change = false;

        if (CommonUtils.MapNotNull(timeData)) {
            for (Map.Entry<String, FunGameListData.QuchaiListBean> setItem : timeData.entrySet()) {
                if (setItem != null) {
                    FunGameListData.QuchaiListBean bean = setItem.getValue();
                    // Only open games count down; paused or finished beans left in the map are
                    // skipped.
                    if (bean != null && bean.getStatus() == 1) {
                        long time = bean.getQuchai_time();
                        time -= 1;
                        bean.setQuchai_time(time);
                        if (time <= 0) {
                            // At zero the game switches to paused betting, and the full refresh
                            // below redraws it without the countdown.
                            bean.setStatus(2);
                            change = true;
                        }
                    }
                }
            }
        }

        //设置布局动画到时间控件
        if (timeDownViews != null && timeDownViews.size() > 0) {
            for (LiveFunGameTimeDownView timeDownView : timeDownViews) {
                if (timeDownView != null) {
                    timeDownView.showNext();
                }
            }
        }

        // With no tracked games and no countdown views the loop ends here without posting the next
        // tick.
        if (!CommonUtils.MapNotNull(timeData) && (timeDownViews == null || timeDownViews.size() <= 0)) {
            return;
        }

        if (change) {
            //更新全部
            notifyDataSetChanged();
        }

        //bean数据全部更新后,再校正下一次倒计时的延迟
        ComputeTime();
        long passTime = SystemClock.elapsedRealtime() - startTime;
        // Lag is real elapsed time minus the time the ticks have covered, e.g. 6300 ms elapsed
        // after 5000 ms of ticks gives 1300.
        long time = passTime - (allTimes - mCurrentMS);
        if (time > 1000) {
            // Whole seconds of lag are caught up at once: 1300 gives 1000, so each open game loses
            // one extra second and 300 ms of lag stays.
            long s = time / 1000 * 1000;
            mCurrentMS -= s;
            time -= s;
            for (FunGameListData.QuchaiListBean bean : timeData.values()) {
                if (bean != null && bean.getStatus() == 1) {
                    long left = bean.getQuchai_time() - s / 1000;
                    // Remaining time is clamped at zero, and a game that reaches it is closed like
                    // in the main loop.
                    bean.setQuchai_time(Math.max(left, 0));
                    if (left <= 0) {
                        bean.setStatus(2);
                    }
                }
            }
            notifyDataSetChanged();
        }
        if (time < 0 && startInit) {
            startInit = false;
            // On the first tick the lag is negative; since passTime is never negative, this sets
            // startTime to now minus 1000 ms, so that tick counts as one full second.
            startTime = startTime - (1000 - Math.abs(passTime));
            time = 0;
        }

        //开始启动1000之后,再次开启倒计时
        BaseApp.postDelayed(timeDown, 1000 - time);
    }

    //清空内数据
    public void clearTimes() {
        // Clearing the map and the view set makes the next run() return early, and removing the
        // pending callback stops it at once.
        if (timeData != null) {
            timeData.clear();
        }
        if (timeDown != null) {
            BaseApp.removeCallbacks(timeDown);
        }

        if (timeDownViews != null) {
            Iterator<LiveFunGameTimeDownView> iterator = timeDownViews.iterator();
            while (iterator.hasNext()) {
                LiveFunGameTimeDownView viewItem = iterator.next();
                if (viewItem != null) {
                    // Each view is stopped with setRun(false) before it is dropped from the set.
                    viewItem.setRun(false);
                    iterator.remove();
                }
            }
        }
    }

    /**
     * 通过id更新bean的值并刷新显示ui
     *
     * @param dataItem
     */
    public void notifyData(LinkedHashMap<String, FunGameListData.QuchaiListBean> dataItem) {

        // Returns without refreshing when the update or the tracked set is empty.
        if (!CommonUtils.MapNotNull(dataItem)) {
            return;
        }

        if (!CommonUtils.MapNotNull(timeData)) {
            return;
        }

        //遍历倒计时中的数据
        for (Map.Entry<String, FunGameListData.QuchaiListBean> setItem : timeData.entrySet()) {
            if (setItem != null) {

                String id_old = setItem.getKey();
                FunGameListData.QuchaiListBean old_bean = setItem.getValue();

                if (!CommonUtils.StringNotNull(id_old)) {
                    continue;
                }

                /**
                 * 使用id值去新的集合中查找对应的bean
                 * 如果能找到,就把new_bean的值更新给old_bean
                 */
                FunGameListData.QuchaiListBean new_bean = dataItem.get(id_old);
                if (new_bean != null && old_bean != null) {
                    // The tracked bean is updated in place, so the countdown keeps the same object
                    // the list row shows.
                    old_bean.setNewData(new_bean);
                }
            }
        }

        //更新全部
        notifyDataSetChanged();
    }

    public void startTimeDown(String room_id) {
        this.room_id = room_id;

        // Cancels a tick already pending so a restart never runs two loops.
        BaseApp.removeCallbacks(timeDown);

        startInit = true;
        if (CommonUtils.ListNotNull(mData)) {
            for (FunGameListData.QuchaiListBean bean : mData) {
                if (bean != null && bean.getStatus() == 1) {
                    // Open games are keyed by game id, so a later bean with the same id replaces
                    // the earlier one in the map.
                    timeData.put(bean.getQuchai_id(), bean);
                }
            }
        }
        //开始变量
        startTime = SystemClock.elapsedRealtime();
        mCurrentMS = Calendar.getInstance().getTimeInMillis();
        allTimes = mCurrentMS;

        // The first tick runs at once, so each open game loses one second at start.
        run();
    }
}
