/*
 * Shows a side-by-side comparison of one home player and one away player at a single position of
 * an esports match, with a filter over how many recent matches the stats cover. afterViews reads
 * the arguments and wires retry and pull-to-refresh, and loadData, refresh, retry and the filter
 * all go through getData. On success getData stores the parsed response in data, and setData pads
 * both teams and draws the portrait strips. setData then selects the first player on each side via
 * setCurrentPlayerView, which fills the hero slots and calls setSelectedPlayerProgress for the six
 * comparison bars. The shared state is data, playerIndex and currentIndex.
 */
package live.renren.top.app.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.bean.ESportsFormationPlayerData;
import live.renren.top.kit.bean.ESportsPlayerProgressData;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.LogUtils;
import live.renren.top.kit.utils.NumberUtils;
import live.renren.top.kit.utils.PickString3ListUtil;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.renren.top.kit.widgets.ESportsPlayerDataProgressView;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;

public class ESportsFormationListFragment extends PageBaseFragment {
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;

    /**
     * Assigned only in filter_SL, so filter1Clicked depends on the picker having been opened there
     * first.
     */
    PickString3ListUtil pickMonthUtil;
    private String matchId;
    private String sportId;
    /**
     * Read from the "index" argument and used in getData to pick the position string from
     * ESportsFormationFragment.positionList, so it must be a valid index into that array.
     */
    private int index;
    /**
     * Read from the "type" argument; a value of 1 shows bottom_View and any other value hides it.
     */
    int style;

    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;

    @BindView(R.id.dataType_TV)
    TextView dataType_TV;

    @BindView(R.id.team1_IM)
    ImageView team1_IM;
    @BindView(R.id.team2_IM)
    ImageView team2_IM;

    @BindView(R.id.teamName1_TV)
    TextView teamName1_TV;
    @BindView(R.id.teamName2_TV)
    TextView teamName2_TV;

    @BindView(R.id.playerPortrait1_LL)
    LinearLayout playerPortrait1_LL;

    @BindView(R.id.playerPortrait1_IM)
    ImageView playerPortrait1_IM;
    @BindView(R.id.playerName1_TV)
    TextView playerName1_TV;
    @BindView(R.id.win1_TV)
    TextView win1_TV;
    @BindView(R.id.lose1_TV)
    TextView lose1_TV;
    @BindView(R.id.switchPlayer1_IM)
    ImageView switchPlayer1_IM;

    @BindView(R.id.used_a3_IM)
    ImageView used_a3_IM;
    @BindView(R.id.used_a3_TV)
    TextView used_a3_TV;
    @BindView(R.id.used_a2_IM)
    ImageView used_a2_IM;
    @BindView(R.id.used_a2_TV)
    TextView used_a2_TV;
    @BindView(R.id.used_a1_IM)
    ImageView used_a1_IM;
    @BindView(R.id.used_a1_TV)
    TextView used_a1_TV;

    @BindView(R.id.bottom_View)
    View bottom_View;

    @BindView(R.id.playerPortrait2_LL)
    LinearLayout playerPortrait2_LL;

    @BindView(R.id.playerPortrait2_IM)
    ImageView playerPortrait2_IM;
    @BindView(R.id.playerName2_TV)
    TextView playerName2_TV;
    @BindView(R.id.win2_TV)
    TextView win2_TV;
    @BindView(R.id.lose2_TV)
    TextView lose2_TV;
    @BindView(R.id.switchPlayer2_IM)
    ImageView switchPlayer2_IM;

    @BindView(R.id.used_b3_IM)
    ImageView used_b3_IM;
    @BindView(R.id.used_b3_TV)
    TextView used_b3_TV;
    @BindView(R.id.used_b2_IM)
    ImageView used_b2_IM;
    @BindView(R.id.used_b2_TV)
    TextView used_b2_TV;
    @BindView(R.id.used_b1_IM)
    ImageView used_b1_IM;
    @BindView(R.id.used_b1_TV)
    TextView used_b1_TV;

    @BindView(R.id.progress1_V)
    ESportsPlayerDataProgressView progress1_V;
    @BindView(R.id.progress2_V)
    ESportsPlayerDataProgressView progress2_V;
    @BindView(R.id.progress3_V)
    ESportsPlayerDataProgressView progress3_V;
    @BindView(R.id.progress4_V)
    ESportsPlayerDataProgressView progress4_V;
    @BindView(R.id.progress5_V)
    ESportsPlayerDataProgressView progress5_V;
    @BindView(R.id.progress6_V)
    ESportsPlayerDataProgressView progress6_V;


    /**
     * Always reassigned as a pair in setCurrentPlayerView from the two entries of playerIndex, so
     * the bars compare the current choice on both sides.
     */
    ESportsFormationPlayerData.PlayerData selectedHomePlayer, selectedAwayPlayer;

    /**
     * The last parsed response, null until the first success; loadData uses the null check to
     * decide refresh mode, and setData edits it in place by adding placeholder teams and players.
     */
    ESportsFormationPlayerData data;

    DecimalFormat df = NumberUtils.getDecimalFormat(NumberUtils.DF_2);

    /**
     * Slot 0 holds the selected home player index and slot 1 the selected away one, each indexing
     * the matching players list.
     */
    int[] playerIndex = {0, 0};

    /**
     * A position in this list is currentIndex and labels dataType_TV; getData sends position 0
     * ("all") as type "-1" and positions 1 to 5 as the position itself, so the third "nearly"
     * entry at position 3 is sent as "3".
     */
    ArrayList<String> itemList = new ArrayList<String>() {
        {
            add(UIUtils.getString(R.string.all));
            add(String.format(UIUtils.getString(R.string.nearly_matches), "10"));
            add(String.format(UIUtils.getString(R.string.nearly_matches), "20"));
            add(String.format(UIUtils.getString(R.string.nearly_matches), "30"));
            add(String.format(UIUtils.getString(R.string.nearly_matches), "40"));
            add(String.format(UIUtils.getString(R.string.nearly_matches), "50"));
        }
    };

    int currentIndex = 0;

    /**
     * Stops whichever indicator the request was started under; load more stays disabled because
     * every response replaces the whole view.
     */
    private void loadDone(boolean isRefresh) {
        if (refreshLayout != null) {
            openRefresh(refreshLayout, loadingLayout);
            refreshLayout.setEnableLoadMore(false);
            // A refresh also resets the no-more-data flag, while a non-refresh load (such as a
            // filter change or later loadData) only finishes load more.
            if (isRefresh) {
                refreshLayout.finishRefresh();
                refreshLayout.resetNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
            refreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    protected void afterViews() {
        isReload = true;
        Bundle bundle = getArguments();
        // Without arguments nothing below runs, so style, the retry listener and pull-to-refresh
        // are left unset.
        if (bundle == null) {
            return;
        }
        df.setRoundingMode(RoundingMode.HALF_UP);

        index = bundle.getInt("index");
        matchId = bundle.getString("match_id");
        sportId = bundle.getString("sport_id");
        style = bundle.getInt("type");
        if (style == 1) {
            bottom_View.setVisibility(View.VISIBLE);
        } else {
            bottom_View.setVisibility(View.GONE);
        }

        if (refreshLayout != null) {
            // Starts with no content flagged; setData later sets this from whether either team has
            // players.
            refreshLayout.setDataContent(false);

        }

        // Retry always refetches in refresh mode with no callback, so a later failure goes through
        // the error-page path.
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingLayout.showLoading();
                getData(true, null);
            }
        });

        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setOnRefreshListener(layout -> {
            getData(true, null);
        });
        refreshLayout.setEnableLoadMore(false);
        // Any exception from setting the background is only logged, so view setup continues.
        try {
            loadingLayout.setAllBackground(R.color.color_fff);
        } catch (Exception e) {
            LogUtils.e("ESportsFormationListFragment", "e " + e.toString());
        }
    }

    /**
     * Runs a non-refresh fetch under a dialog; the callback later receives true on success or
     * false on failure, and getData closes the dialog in both cases.
     */
    void filter1Clicked(SucceedCallBackListener succeedCallBackListener) {
        pickMonthUtil.close();
        showDialog();
        getData(false, succeedCallBackListener);

    }

    @OnClick(R.id.filter_SL)
    void filter_SL() {
        // The picker opens on the current filter, passed as the first of three wheel indices, with
        // no second or third list.
        pickMonthUtil = new PickString3ListUtil((RRActivity) getActivity(), itemList,
                null, null, new int[]{currentIndex, 0, 0}, new SucceedCallBackListener<int[]>() {
            @Override
            public void succeedCallBack(@Nullable int[] data) {
                // The old label is captured before currentIndex changes, and currentIndex must
                // change before the fetch because getData reads it to build the type parameter.
                // Example: on "all" (0), choosing position 2 sends type "2"; on failure the
                // callback gets false and currentIndex goes back to indexOf("all"), which is 0.
                String selectString = itemList.get(currentIndex);
                currentIndex = data[0];
                filter1Clicked(new SucceedCallBackListener() {
                    @Override
                    public void succeedCallBack(@Nullable Object data) {
                        // getData passes a boolean to this callback, so the cast reads the success
                        // flag.
                        if (!((boolean) data)) {
                            currentIndex = itemList.indexOf(selectString);
                        }
                    }
                });
            }
        });
        pickMonthUtil.showPick();
    }


    /**
     * With a non-null callback the request is treated as a filter change: failures do not touch
     * the loading layout, and loadDone runs only on success.
     */
    public void getData(boolean isRefresh, SucceedCallBackListener succeedCallBackListener) {

        if (isRefresh) {
            // When the user has not pulled, the full-page loading view is shown and the header is
            // closed; a pull-triggered refresh keeps its header until loadDone.
            if (refreshLayout.getState() != RefreshState.Refreshing && refreshLayout.getState() != RefreshState.Loading) {
                loadingLayout.showLoading();
                refreshLayout.finishRefresh();
            }
        }

        // With no sport or match id no request is made, and any loading state set above is left as
        // it is.
        if (TextUtils.isEmpty(sportId) || TextUtils.isEmpty(matchId)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("sport_id", sportId);
        map.put("match_id", matchId);
        map.put("position", ESportsFormationFragment.positionList[index]);
        // Position 0 of the filter is sent as -1 to ask for all matches; any other position is
        // sent as its number.
        map.put("type", currentIndex == 0 ? "-1" : currentIndex + "");// 传-1全部比赛

        AppService.Instance().commonGetRequest(
                AppService.URL_ESPORTS_PLAYER,
                map,
                new AppService.CommonCallback() {
                    @Override
                    public void onUiFailure(int i, String s) {
                        if (succeedCallBackListener != null) {
                            closeDialog();
                            toast(s);
                            succeedCallBackListener.succeedCallBack(false);
                            return;
                        }
                        // With nothing loaded yet the error page is shown; otherwise the old
                        // content stays and only a toast appears.
                        if (data == null) {
                            loadingLayout.showError();
                        } else {
                            toast(s);
                        }
                        loadDone(isRefresh);
                    }

                    @Override
                    public void onUiSuccess(Object o) {
                        // data is replaced before the callback runs, so a successful filter change
                        // keeps the new currentIndex and setData renders the new response with it.
                        data = HandlerJsonUtils.handlerJson(o.toString(), ESportsFormationPlayerData.class);
                        if (succeedCallBackListener != null) {
                            closeDialog();
                            succeedCallBackListener.succeedCallBack(true);
                        }

                        setData();

                        loadDone(isRefresh);
                    }
                });


    }


    /**
     * 开始加载 数据
     */
    @Override
    protected void loadData() {
        // The first load, while data is still null, runs as a refresh with the full loading view;
        // later calls fetch without it.
        getData(data == null ? true : false, null);
    }

    /**
     * type 0 is home and 1 is away. The loop renders only the entry whose position equals the
     * stored index, filling the name, portrait, record and three hero slots, then reloads both
     * selected players and redraws the bars. Callers must ensure both players lists are non-null
     * and both playerIndex entries are in range.
     */
    void setCurrentPlayerView(int type, int playerIndex) {
        this.playerIndex[type] = playerIndex;
        List<ESportsFormationPlayerData.PlayerData> playerData;
        if (type == 0) {
            playerData = data.home.players;
        } else {
            playerData = data.away.players;
        }
        // setData always leaves at least one entry per side, so this check only matters for direct
        // calls.
        if (playerData.size() > 0) {
            for (int i = 0; i < playerData.size(); i++) {

                ESportsFormationPlayerData.PlayerData data = playerData.get(i);
                if (i == this.playerIndex[type]) {
                    if (type == 0) {
                        playerName1_TV.setText(TextUtils.isEmpty(data.name_zh) ? "-" : data.name_zh);
                        GlideUtil.loadCircleImage(data.logo, playerPortrait1_IM, R.drawable.ic_common_default_player_header);
                        // Placeholder players added by setData have haveData false, so their win
                        // and loss show "-".
                        win1_TV.setText(data.haveData ? (data.win + "") : "-");
                        lose1_TV.setText(data.haveData ? (data.lose + "") : "-");
                        // The views run 3, 2, 1, so common_hero[0] goes to the a3 slot; slots past
                        // the end of the hero list get an empty logo with the default hero
                        // drawable and a "-" record.
                        ImageView[] imageViews = {used_a3_IM, used_a2_IM, used_a1_IM};
                        TextView[] textViews = {used_a3_TV, used_a2_TV, used_a1_TV};
                        for (int j = 0; j < imageViews.length; j++) {
                            String heroLogo = "";
                            String heroRecord = "-";
                            if (CommonUtils.ListNotNull(data.common_hero) && j < data.common_hero.size()) {
                                ESportsFormationPlayerData.CommonHero d = data.common_hero.get(j);
                                heroLogo = d.logo;
                                heroRecord = d.win + "/" + d.lose;
                            }
                            GlideUtil.loadCircleImage(heroLogo, imageViews[j], R.drawable.ic_match_esport_hero_portrait_2);
                            textViews[j].setText(heroRecord);
                        }
                    } else if (type == 1) {
                        playerName2_TV.setText(TextUtils.isEmpty(data.name_zh) ? "-" : data.name_zh);
                        GlideUtil.loadCircleImage(data.logo, playerPortrait2_IM, R.drawable.ic_common_default_player_header);
                        win2_TV.setText(data.haveData ? (data.win + "") : "-");
                        lose2_TV.setText(data.haveData ? (data.lose + "") : "-");

                        ImageView[] imageViews = {used_b3_IM, used_b2_IM, used_b1_IM};
                        TextView[] textViews = {used_b3_TV, used_b2_TV, used_b1_TV};
                        for (int j = 0; j < imageViews.length; j++) {
                            String heroLogo = "";
                            String heroRecord = "-";
                            if (CommonUtils.ListNotNull(data.common_hero) && j < data.common_hero.size()) {
                                ESportsFormationPlayerData.CommonHero d = data.common_hero.get(j);
                                heroLogo = d.logo;
                                heroRecord = d.win + "/" + d.lose;
                            }
                            GlideUtil.loadCircleImage(heroLogo, imageViews[j], R.drawable.ic_match_esport_hero_portrait_2);
                            textViews[j].setText(heroRecord);
                        }
                    }

                    // Both sides are fetched again so a switch on one side still pairs with the
                    // current player on the other.
                    selectedHomePlayer = this.data.home.players.get(this.playerIndex[0]);
                    selectedAwayPlayer = this.data.away.players.get(this.playerIndex[1]);

                    setSelectedPlayerProgress(selectedHomePlayer, selectedAwayPlayer);
                }
            }

        }


    }

    /**
     * Normalizes data so each side has a team and at least one player, then renders teams,
     * portrait strips, the first player of each side, switch buttons and the filter label.
     */
    public void setData() {
        // The request callback can arrive after the fragment is gone, when its views must not be
        // touched.
        if (!isAdded() || isDetached()) {
            //如果已经被销毁了
            return;
        }

        // Content is shown when either side has players; the other side is then filled with an
        // empty team and a placeholder player.
        boolean isHomePlayer = data != null && data.home != null && CommonUtils.ListNotNull(data.home.players);
        boolean isAwayPlayer = data != null && data.away != null && CommonUtils.ListNotNull(data.away.players);

        boolean hasData = isHomePlayer || isAwayPlayer;

        refreshLayout.setDataContent(hasData);
        if (hasData) {
            loadingLayout.showContent();
            if (data.home == null) {
                data.home = new ESportsFormationPlayerData.TeamPlayerData();
            }
            if (data.away == null) {
                data.away = new ESportsFormationPlayerData.TeamPlayerData();
            }
            ESportsFormationPlayerData.TeamPlayerData home = data.home;
            ESportsFormationPlayerData.TeamPlayerData away = data.away;
            GlideUtil.loadImage(home.logo, team1_IM, R.drawable.ic_data_team_portrait);
            teamName1_TV.setText(TextUtils.isEmpty(home.name_zh) ? "" : home.name_zh);


            GlideUtil.loadImage(away.logo, team2_IM, R.drawable.ic_data_team_portrait);
            teamName2_TV.setText(TextUtils.isEmpty(away.name_zh) ? "" : away.name_zh);
            if (home.players == null) {
                home.players = new ArrayList<>();
            }
            // The placeholder gives setCurrentPlayerView an index 0 to render on a side with no
            // players.
            if (home.players.size() == 0) {
                ESportsFormationPlayerData.PlayerData playerData = new ESportsFormationPlayerData.PlayerData();
                playerData.haveData = false;
                home.players.add(playerData);
            } else {
                // Real entries are marked on every setData call, since the parsed objects do not
                // come with this flag set.
                for (ESportsFormationPlayerData.PlayerData playerData : home.players) {
                    playerData.haveData = true;
                }
            }
            if (away.players == null) {
                away.players = new ArrayList<>();
            }
            if (away.players.size() == 0) {
                ESportsFormationPlayerData.PlayerData playerData = new ESportsFormationPlayerData.PlayerData();
                playerData.haveData = false;
                away.players.add(playerData);
            } else {
                for (ESportsFormationPlayerData.PlayerData playerData : away.players) {
                    playerData.haveData = true;
                }
            }

            // Strips are rebuilt only when a player count differs from its strip's child count. A
            // side with one player adds no portraits, so its count (1) never matches 0 children
            // and every call rebuilds.
            if (home.players.size() != playerPortrait1_LL.getChildCount() || away.players.size() != playerPortrait2_LL.getChildCount()) {
                playerPortrait1_LL.removeAllViews();
                playerPortrait2_LL.removeAllViews();
                if (home.players.size() > 1) {
                    for (int i = 0; i < home.players.size(); i++) {
                        ESportsFormationPlayerData.PlayerData playerData = home.players.get(i);
                        ImageView imageView = new ImageView(getContext());
                        imageView.setBackgroundResource(R.drawable.shape_corner99_bg2);
                        GlideUtil.loadCircleImage(playerData.logo, imageView, R.drawable.ic_common_default_player_header);
                        LinearLayout.LayoutParams layoutParams;
                        layoutParams = new LinearLayout.LayoutParams(UIUtils.dip2px(15), UIUtils.dip2px(15));
                        // The first portrait has no margin and each later one has -3dp, so the
                        // 15dp circles overlap.
                        if (playerPortrait1_LL.getChildCount() == 0) {
                            layoutParams.leftMargin = UIUtils.dip2px(0);
                        } else {
                            layoutParams.leftMargin = UIUtils.dip2px(-3);
                        }
                        imageView.setLayoutParams(layoutParams);
                        playerPortrait1_LL.addView(imageView);
                    }
                }

                if (away.players.size() > 1) {
                    // The away strip is added last-to-first to mirror the home one, and
                    // translationZ = i keeps higher-index players on top, matching the home strip,
                    // where later-added children draw over earlier ones.
                    for (int i = away.players.size() - 1; i >= 0; i--) {
                        ESportsFormationPlayerData.PlayerData playerData = away.players.get(i);
                        ImageView imageView = new ImageView(getContext());
                        imageView.setBackgroundResource(R.drawable.shape_corner99_bg2);
                        GlideUtil.loadCircleImage(playerData.logo, imageView, R.drawable.ic_common_default_player_header);
                        LinearLayout.LayoutParams layoutParams;
                        layoutParams = new LinearLayout.LayoutParams(UIUtils.dip2px(15), UIUtils.dip2px(15));
                        if (playerPortrait2_LL.getChildCount() == 0) {
                            layoutParams.leftMargin = UIUtils.dip2px(0);
                        } else {
                            layoutParams.leftMargin = UIUtils.dip2px(-3);
                        }
                        imageView.setLayoutParams(layoutParams);
                        imageView.setTranslationZ(i);
                        playerPortrait2_LL.addView(imageView);
                    }
                }
            }
            // The away index is reset before setCurrentPlayerView(0, 0), which reads
            // playerIndex[1] and could otherwise point past the end of a shorter new away list;
            // the home index is set by that call itself.
            playerIndex[1] = 0;
            setCurrentPlayerView(0, 0);
            setCurrentPlayerView(1, 0);

            // Switching is offered only with more than one player, so a side padded with a single
            // placeholder has no switch button.
            if (data != null && data.home != null && CommonUtils.ListNotNull(data.home.players) && data.home.players.size() > 1) {
                switchPlayer1_IM.setVisibility(View.VISIBLE);
            } else {
                switchPlayer1_IM.setVisibility(View.GONE);
            }

            if (data != null && data.away != null && CommonUtils.ListNotNull(data.away.players) && data.away.players.size() > 1) {
                switchPlayer2_IM.setVisibility(View.VISIBLE);
            } else {
                switchPlayer2_IM.setVisibility(View.GONE);
            }


            // The label comes from currentIndex at render time, so after a successful filter
            // change it shows the new choice.
            String typeStr = itemList.get(currentIndex);
            dataType_TV.setText(typeStr);

        } else {
            // Reached when data is null or neither team has players.
            loadingLayout.setEmptyText(getString(R.string.no_content));
            loadingLayout.showEmpty();

        }
    }


    @Override
    public int getViewId() {
        return R.layout.fragment_esports_formation_list;
    }

    /**
     * Empty ids are ignored and no fetch starts here; afterViews overwrites both fields from its
     * arguments when those exist.
     */
    public void setMatchId(String sportId, String matchId) {
        if (TextUtils.isEmpty(sportId) || TextUtils.isEmpty(matchId)) {
            return;
        }
        this.sportId = sportId;
        this.matchId = matchId;
    }


    /**
     * Moves to the next home player and wraps at the end; with 5 players, index 4 becomes 5, which
     * is at least 5, so it returns to 0.
     */
    @OnClick(R.id.switchPlayer1_IM)
    void switchPlayer1_IM() {
        if (data != null && data.home != null && CommonUtils.ListNotNull(data.home.players)) {
            int playerIndex = this.playerIndex[0] + 1;
            setCurrentPlayerView(0, playerIndex >= data.home.players.size() ? 0 : playerIndex);
        }
    }


    /**
     * Same wrap-around as the home switch, using the away list and playerIndex[1].
     */
    @OnClick(R.id.switchPlayer2_IM)
    void switchPlayer2_IM() {
        if (data != null && data.away != null && CommonUtils.ListNotNull(data.away.players)) {
            int playerIndex = this.playerIndex[1] + 1;
            setCurrentPlayerView(1, playerIndex >= data.away.players.size() ? 0 : playerIndex);
        }
    }

    /**
     * Fills the six bars in order 0 to 5 with a home and away value each; only win rate and KDA
     * are computed here, and the other four pass player fields straight through.
     */
    void setSelectedPlayerProgress(ESportsFormationPlayerData.PlayerData selectedHomePlayer, ESportsFormationPlayerData.PlayerData selectedAwayPlayer) {
        DecimalFormat df_1 = NumberUtils.getDecimalFormat(NumberUtils.DF_1);
        df_1.setRoundingMode(RoundingMode.HALF_UP);

        // Win rate is win × 100 / (win + lose), cut to 5 decimals and then rounded half-up by the
        // DF_1 format; with no games the divisor becomes 1, giving 0. Example: 7 wins and 2 losses
        // give 700 / 9 = 77.77777 before formatting.
        float homeValue = Float.valueOf(df_1.format(new BigDecimal(selectedHomePlayer.win * 100 + "").divide(new BigDecimal((selectedHomePlayer.win + selectedHomePlayer.lose) == 0 ? 1 : (selectedHomePlayer.win + selectedHomePlayer.lose)), 5, BigDecimal.ROUND_DOWN)));
        float awayValue = Float.valueOf(df_1.format(new BigDecimal(selectedAwayPlayer.win * 100 + "").divide(new BigDecimal((selectedAwayPlayer.win + selectedAwayPlayer.lose) == 0 ? 1 : (selectedAwayPlayer.win + selectedAwayPlayer.lose)), 5, BigDecimal.ROUND_DOWN)));

        progress1_V.setData(new ESportsPlayerProgressData(UIUtils.getString(R.string.win_rate_01), homeValue, awayValue), 0);


        // KDA is (kill + assist) / die, with die 0 treated as 1. Example: 4 kills, 6 assists and 3
        // deaths give 10 / 3 = 3.33333 before formatting; with 0 deaths the value is 10.
        homeValue = Float.valueOf(df_1.format(new BigDecimal(selectedHomePlayer.kill + selectedHomePlayer.assist + "").divide(new BigDecimal(selectedHomePlayer.die == 0 ? 1 : selectedHomePlayer.die), 5, BigDecimal.ROUND_DOWN)));
        awayValue = Float.valueOf(df_1.format(new BigDecimal(selectedAwayPlayer.kill + selectedAwayPlayer.assist + "").divide(new BigDecimal(selectedAwayPlayer.die == 0 ? 1 : selectedAwayPlayer.die), 5, BigDecimal.ROUND_DOWN)));
        // The raw kill/death/assist text is passed with the computed ratio so the bar can show
        // both.
        String homeKda = selectedHomePlayer.kill + "/" + selectedHomePlayer.die + "/" + selectedHomePlayer.assist;
        String awayKda = selectedAwayPlayer.kill + "/" + selectedAwayPlayer.die + "/" + selectedAwayPlayer.assist;

        progress2_V.setData(new ESportsPlayerProgressData(UIUtils.getString(R.string.kda), homeValue, awayValue, homeKda, awayKda), 1);

        // The last four bars use fight_rate, soldiers, attack and money with no rounding or zero
        // handling.
        progress3_V.setData(new ESportsPlayerProgressData(UIUtils.getString(R.string.participation_rate), selectedHomePlayer.fight_rate, selectedAwayPlayer.fight_rate), 2);

        progress4_V.setData(new ESportsPlayerProgressData(UIUtils.getString(R.string.minute_average_knife), selectedHomePlayer.soldiers, selectedAwayPlayer.soldiers), 3);

        progress5_V.setData(new ESportsPlayerProgressData(UIUtils.getString(R.string.minute_average_damage), selectedHomePlayer.attack, selectedAwayPlayer.attack), 4);

        progress6_V.setData(new ESportsPlayerProgressData(UIUtils.getString(R.string.minute_average_economic), selectedHomePlayer.money, selectedAwayPlayer.money), 5);

    }

}
