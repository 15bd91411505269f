/*
 * Fetches one player's matches in a single request, turns each returned group into a radio tab,
 * and lists the matches of the selected group. afterViews reads the player_id and sport_id
 * arguments and wires retry, refresh and load-more to getData; loadData starts the first fetch. A
 * successful response replaces dataList, then initTabs rebuilds the tabs and sets currentCate, and
 * only then does initRecycleView build a new adapter from currentCate, so that order must be kept.
 * Later tab clicks reach changeTab through the radio group listener, which re-filters dataList by
 * the selected group's name.
 */
package live.renren.top.app.data;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.adapter.PlayerGameAdapter;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.kit.bean.BestCateData;
import live.renren.top.kit.bean.PlayerMatchData_200;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.LogUtils;
import live.renren.top.kit.utils.TypefaceUtils;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;
import live.renren.top.kit.widgets.NoEventRadioGroup;

public class PlayerGameFragment extends PageBaseFragment {

    @BindView(R.id.rgTeamOrPlayer)
    NoEventRadioGroup rgTeamOrPlayer;
    @BindView(R.id.rvGames)
    RecyclerView rvGames;
    @BindView(R.id.hsvTags)
    HorizontalScrollView hsvTags;
    private PlayerGameAdapter gameAdapter;
    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    private BestCateData currentCate;
    private String playerId;
    private String sportId;
    private List<BestCateData> cateList = new ArrayList<>();
    /**
     * Base id for generated tab buttons: tab i gets DEF_ID + i (the third tab gets 4097), and the
     * tab listener finds the clicked tab by comparing checkedId with these ids.
     */
    private final int DEF_ID = 4095;

    /**
     * Compares by reference, so choosing the tab already selected does nothing; after a reload
     * initTabs creates new BestCateData objects, so a tab with the same name still counts as a
     * change.
     */
    private void changeTab(BestCateData cates) {
        if (cates != currentCate) {
            currentCate = cates;
            gameAdapter.setGameInfos(filterGames());
        }
    }

    /**
     * Joins the match lists of every dataList entry whose name equals the current tab's name, in
     * list order, so entries with the same name are merged. currentCate must be set first.
     */
    private List<PlayerMatchData_200.Match> filterGames() {
        List<PlayerMatchData_200.Match> matchList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            PlayerMatchData_200 playerMatchData_200 = dataList.get(i);
            if (currentCate.matchData200.getName().equals(playerMatchData_200.getName())) {
                matchList.addAll(playerMatchData_200.getList());
            }
        }
        return matchList;
    }

    private RadioButton genRadioButton(BestCateData cates, boolean isCheck) {
        RadioButton btn = new RadioButton(getContext());
        // 设置背景和字体颜色
        btn.setBackgroundResource(R.drawable.selector_bg_palyer_team);//RadioButton设置背景
        btn.setButtonDrawable(0);//RadioButton去掉底部样式
        btn.setChecked(isCheck);
        btn.setText(cates.matchData200.getName());
        btn.setTextColor(BaseApp.getContext().getColorStateList(R.color.selector_textcolor_palyer_team));// 使用资源来设置颜色
        btn.setTextSize(12);
        btn.setGravity(Gravity.CENTER);
        btn.setPadding(UIUtils.dip2px(10), 0, UIUtils.dip2px(10), 0);
        return btn;
    }

    private void initRecycleView() {
        // The first contents are currentCate's own match list; each successful load replaces the
        // adapter.
        gameAdapter = new PlayerGameAdapter(requireContext(), currentCate.matchData200.getList());
        gameAdapter.setOnItemClickListener(data -> {
            // Null items are ignored; otherwise the detail screen gets this match's id and the
            // fragment's sport_id.
            if (data == null) return;
            HashMap<String, String> intentParam = new HashMap<>();
            intentParam.put("match_id", data.match_id);
            intentParam.put("sport_id", sportId);
            startClass(R.string.MatchDetailActivity, intentParam);
        });
        rvGames.setAdapter(gameAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(requireContext());
        rvGames.setLayoutManager(manager);
    }

    /**
     * Needs a non-empty list, since the fallback reads index 0; the caller checks this. On refresh
     * the old selection is kept by name, and the last entry with that name wins. Example: old tab
     * "B", new names A, B gives the new B; new names A, C gives A.
     */
    private void initTabs(List<PlayerMatchData_200> dataList, boolean isRefresh) {
        cateList.clear();
        rgTeamOrPlayer.removeAllViews();
        boolean isContainsName = false;
        for (PlayerMatchData_200 matchData_200 : dataList) {
            BestCateData bestCateData = new BestCateData(matchData_200);
            cateList.add(bestCateData);
            // 判断是否包含当前的名称
            if (isRefresh && currentCate != null) {
                String name = matchData_200.getName();
                if (name.equals(currentCate.matchData200.getName())) {
                    currentCate = bestCateData;
                    isContainsName = true;
                }
            }
        }
        if (!isRefresh || !isContainsName) {
            currentCate = cateList.get(0);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.leftMargin = UIUtils.dip2px(10);
        for (int i = 0; i < cateList.size(); i++) {
            BestCateData cates = cateList.get(i);
            // The checked state is decided by name, not by object, because on refresh the old
            // currentCate object has already been replaced.
            RadioButton tabButton = genRadioButton(cates, currentCate.matchData200.getName().equals(cates.matchData200.getName()));
            int viewId = DEF_ID + i;
            tabButton.setId(viewId);
            cates.setViewId(viewId);
            rgTeamOrPlayer.addView(tabButton, layoutParams);
        }
        // The listener is registered only after all buttons are in the group.
        setTabsListener();
    }

    private void loadDone(boolean isRefresh) {
        if (refreshLayout != null) {
            openRefresh(refreshLayout, mLoadingLayout);
            // Load-more is turned off after every load because all matches arrive in one response.
            refreshLayout.setEnableLoadMore(false);
            // isRefresh picks which indicator to stop: refresh also resets the no-more-data state,
            // and a load-more call only finishes that animation.
            if (isRefresh) {
                refreshLayout.finishRefresh();
                refreshLayout.resetNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    private void setTabsListener() {
        rgTeamOrPlayer.setOnCheckedChangeListener((group, checkedId) -> {
            LogUtils.d("group选中改变:" + checkedId);
            // Children are looked up by cateList index, which relies on initTabs adding exactly
            // one button per entry in the same order.
            for (int i = 0; i < cateList.size(); i++) {
                if (rgTeamOrPlayer.getChildAt(i) instanceof RadioButton) {
                    ((RadioButton) rgTeamOrPlayer.getChildAt(i)).setTypeface(Typeface.DEFAULT);
                }
                BestCateData tempTabsData = cateList.get(i);
                if (checkedId == tempTabsData.getViewId()) {
                    if (rgTeamOrPlayer.getChildAt(i) instanceof RadioButton) {
                        ((RadioButton) rgTeamOrPlayer.getChildAt(i)).setTypeface(TypefaceUtils.getDINProMediumTypeface());
                    }

                    // Only the button whose id matches gets the medium typeface and switches the
                    // list; all others were just reset to the default typeface.
                    changeTab(tempTabsData);
                }
            }
        });
    }

    @Override
    protected void afterViews() {
        if (getArguments() != null) {
            playerId = getArguments().getString("player_id");
            sportId = getArguments().getString("sport_id");
        }
        if (refreshLayout != null) {
            refreshLayout.setDataContent(false);
        }
        // Retry and load-more both reload with isRefresh false, which moves the selection to the
        // first tab; only pull-to-refresh passes true and keeps the selected tab.
        mLoadingLayout.setRetryListener(view -> getData(false));
        refreshLayout.setOnRefreshListener(refreshLayout ->
                getData(true)
        );
        refreshLayout.setOnLoadMoreListener(refreshLayout ->
                getData(false)
        );
        if (mLoadingLayout != null) {
            // The loading view stays until the first response switches it to content, empty or
            // error.
            mLoadingLayout.showLoading();
        }
    }

    /**
     * The last parsed response. It is replaced as a whole on each success, and filterGames reads
     * it whenever the tab changes.
     */
    private List<PlayerMatchData_200> dataList = new ArrayList<>();

    public void getData(boolean isRefresh) {
        // The query sends only player_id; sport_id is used only when opening a match's detail
        // screen.
        AppService.Instance().commonGetRequest(AppService.URL_PLAYER_FOOTBALL_MATCH, new HashMap<String, String>() {{
            put("player_id", playerId);
        }}, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                loadDone(isRefresh);
                if (mLoadingLayout != null) {
                    // Data that is already shown stays on screen and the failure appears only as a
                    // toast; with no data the error view is shown, and its retry calls getData
                    // again.
                    if (CommonUtils.ListNotNull(dataList)) {
                        toast(msg);
                    } else {
                        mLoadingLayout.showError();
                    }
                }
            }

            @Override
            public void onUiSuccess(Object obj) {
                LogUtils.d("返回数据:" + obj);
                if (obj == null) return;
                // The JSON text is parsed into a list of groups; the cast is unchecked.
                dataList = (List<PlayerMatchData_200>) HandlerJsonUtils.handlerJson(obj.toString(), PlayerMatchData_200.class);
                rgTeamOrPlayer.setVisibility(View.VISIBLE);
                // An empty result also removes the old tabs, so no tab is left pointing at groups
                // that are gone.
                if (CommonUtils.isListEmpty(dataList)) {
                    cateList.clear();
                    rgTeamOrPlayer.removeAllViews();
                    mLoadingLayout.showEmpty();
                } else {
                    initTabs(dataList, isRefresh);
                    initRecycleView();
                    mLoadingLayout.showContent();
                }
                loadDone(isRefresh);
            }
        });
    }

    @Override
    protected void loadData() {
        getData(false);
    }

    @Override
    public int getViewId() {
        return R.layout.fragment_player_game;
    }
}
