/*
 * Shows a football event's data tabs in two groups, round tabs and team tabs, in one pager with a
 * title bar, and a switch flips between the groups. A server call returns a tab bean whose flags
 * (value 1) decide which child fragments and titles each group gets; the lists are built once and
 * then reused until a full reload clears them. The selected group, the tab last chosen in each
 * group and the shared titleList decide what the navigator and pager show. A refresh keeps the
 * built fragments and only re-fetches the bean, while retry or setInit start over.
 */
package live.renren.top.app.data;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.data.event_data_F.FootballDataTabsFragment;
import live.renren.top.app.data.event_data_F.FootballDataTabsFragmentInterface;
import live.renren.top.app.data.event_data_F.Round_ScoreDistributionFragment;
import live.renren.top.app.data.event_data_F.Team_ScoreDistributionFragment;
import live.renren.top.kit.base.PagerBaseAdapterWithInvalidate;
import live.renren.top.kit.bean.FootballDataTabBean;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.LogUtils;
import live.renren.top.kit.widgets.CommonNavigator;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;
import live.renren.top.kit.widgets.NoAnimationViewPager;
import live.renren.top.kit.widgets.SwitchButtonWithCorner;
import live.renren.top.kit.widgets.dataview.BgChangeTitleView;
import live.renren.top.kit.widgets.xmarqueeview.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 足球赛事详情--》数据
 */
public class EventDataFragment_F extends PageBaseFragment {

    String              TAG             = getClassName();
    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.rvSwitchButton)
    SwitchButtonWithCorner rvSwitchButton;
    /**
     * Shown instead of the switch when only one group has tabs; tvOne then names that group.
     */
    @BindView(R.id.rvSwitchButto2)
    ConstraintLayout       rvSwitchButton2;
    @BindView(R.id.tvOne)
    TextView               tvOne;
    @BindView(R.id.magicIndicator)
    MagicIndicator         magicIndicator;
    @BindView(R.id.viewPager)
    NoAnimationViewPager   viewPager;
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout   refreshLayout;
    private String                         sportId;
    private String                         matchId;
    private CommonNavigator                commonNavigator;
    private PagerBaseAdapterWithInvalidate pagerBaseAdapter;
    /**
     * Children of the round and team groups, in the same order as titleRoundList and
     * titleTeamList; each list is rebuilt only while it is empty.
     */
    private List<PageBaseFragment>         fragmentListRound = new ArrayList<>();
    private List<PageBaseFragment>         fragmentListTeam  = new ArrayList<>();
    /**
     * The titles the navigator reads for its count and labels; it holds a copy of one group's
     * titles, so it must be refilled before notifyDataSetChanged runs.
     */
    private List<String>                   titleList         = new ArrayList<>();
    private List<String>                   titleRoundList    = new ArrayList<>();
    private List<String>                   titleTeamList     = new ArrayList<>();
    private boolean                        isFirstTeam       = true;
    /**
     * false means the round group is shown, true means the team group.
     */
    private boolean                        isRightSelected;
    private boolean                        isFirstRound      = true;
    /**
     * Stays true from a full reload until the first successful response, so defaults apply only
     * then, not on pull-to-refresh.
     */
    private boolean                        isFirst           = true;
    /**
     * Kept so the first load can select the handicap tab of each group by default.
     */
    private FootballDataTabsFragment       teamLetTheBallFragment;
    private FootballDataTabsFragment       letTheBallFragment;
    /**
     * The tab last chosen in each group, restored when the user switches back.
     */
    private int rightSelectedIndex;
    private int leftSelectedIndex;
    /**
     * Latest parsed tab config; null means nothing has loaded, which turns a later failure into
     * the error page instead of a toast.
     */
    private FootballDataTabBean tabInfo;

    /**
     * Fills titleList for the current group and picks the control: if only one group has titles,
     * isRightSelected is forced to that group and the plain label replaces the switch; otherwise
     * the switch shows and the current side's titles are used.
     */
    private void checkRoundTeam() {
        if (CommonUtils.isListEmpty(titleRoundList) && !CommonUtils.isListEmpty(titleTeamList)) {
            isRightSelected = true;
            rvSwitchButton.setVisibility(View.GONE);
            rvSwitchButton2.setVisibility(View.VISIBLE);
            tvOne.setText(UIUtils.getString(R.string.team));
            titleList.clear();
            titleList.addAll(titleTeamList);
        } else if (!CommonUtils.isListEmpty(titleRoundList) && (CommonUtils.isListEmpty(titleTeamList))) {
            isRightSelected = false;
            rvSwitchButton.setVisibility(View.GONE);
            rvSwitchButton2.setVisibility(View.VISIBLE);
            tvOne.setText(UIUtils.getString(R.string.round));
            titleList.clear();
            titleList.addAll(titleRoundList);
        } else {
            rvSwitchButton.setVisibility(View.VISIBLE);
            rvSwitchButton2.setVisibility(View.GONE);
            titleList.clear();
            if (isRightSelected) {
                titleList.addAll(titleTeamList);
            } else {
                titleList.addAll(titleRoundList);
            }
        }
        // titleList ends up empty only when both groups are empty, so the empty page shows only
        // then.
        if (titleList.isEmpty() && CommonUtils.isListEmpty(titleTeamList)){
            mLoadingLayout.showEmpty();
        }else {
            mLoadingLayout.showContent();
        }
    }

    /**
     * The arguments are read back under the same keys in afterViews.
     */
    public static EventDataFragment_F getFragment(String sportId, String matchId) {
        EventDataFragment_F fragment = new EventDataFragment_F();
        Bundle              args     = new Bundle();
        args.putString("sport_id", sportId);
        args.putString("match_id", matchId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The pager starts on the round list; later group changes swap fragments through setFragments
     * instead of building a new adapter.
     */
    private void initMagicindicatorAndViewPager() {
        pagerBaseAdapter = new PagerBaseAdapterWithInvalidate(getChildFragmentManager(), fragmentListRound);
        // The team group can hold up to seven tabs, so a limit of seven keeps every page of either
        // group alive.
        viewPager.setOffscreenPageLimit(7);
        commonNavigator = new CommonNavigator(requireContext());
        commonNavigator.setItemRightMargin(UIUtils.dip2px(10));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Follows titleList, so the bar changes with whichever group checkRoundTeam last
                // copied in.
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BgChangeTitleView titleView = new BgChangeTitleView(
                        context,
                        R.drawable.shape_corner5_sum_stroke_primary,
                        R.drawable.shape_corner5_white_stroke,
                        Utils.dip2px(requireContext(), 24)
                );
                titleView.setNormalColor(ContextCompat.getColor(requireContext(), R.color.color_txt_4));
                titleView.setSelectedColor(ContextCompat.getColor(requireContext(), R.color.color_txt_highlight));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                titleView.setText(titleList.get(index));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LogUtils.d("足球赛事详情-数据-切换:" + isRightSelected + ", index:" + leftSelectedIndex + "," + rightSelectedIndex + "," + index);
                        // Remembers the tap under the current group so that switching away and
                        // back can restore it.
                        if (isRightSelected) {
                            rightSelectedIndex = index;
                            CommonUtils.setInitFragmentData(fragmentListTeam, rightSelectedIndex);
                        } else {
                            leftSelectedIndex = index;
                            CommonUtils.setInitFragmentData(fragmentListRound, leftSelectedIndex);
                            // The size check keeps the get in range when the round list is shorter
                            // than the tapped index.
                            if (CommonUtils.ListNotNull(fragmentListRound) && fragmentListRound.size() > leftSelectedIndex)
                                fragmentListRound.get(leftSelectedIndex).onResumeBanner(0);
                        }

                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is drawn; the selected state shows only through the title view's
                // colours and backgrounds.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.setScanScroll(false);
        viewPager.setAdapter(pagerBaseAdapter);
    }

    /**
     * Each tab is added only when its flag equals 1, in a fixed order; titleRoundList gets a
     * matching title at the same position.
     */
    private void initRound() {
        if (tabInfo == null) return;

        // A non-empty list is kept as is, so a refresh with changed flags does not rebuild it;
        // loadData clears the lists to force a rebuild.
        if (CommonUtils.isListEmpty(fragmentListRound)) {
            fragmentListRound.clear();
            titleRoundList.clear();
            if (tabInfo.getRoundWinOrLose() == 1) {
                FootballDataTabsFragment fragment = FootballDataTabsFragment.getFragment(matchId, "1", "1");
                fragmentListRound.add(fragment);
                titleRoundList.add(BaseApp.getMyString(R.string.win_or_lose));
            }

            if (tabInfo.getRoundHandicap() == 1) {
                letTheBallFragment = FootballDataTabsFragment.getFragment(matchId, "1", "2");
                fragmentListRound.add(letTheBallFragment);
                titleRoundList.add(BaseApp.getMyString(R.string.let_the_ball));
            }

            if (tabInfo.getRoundBigOrSmall() == 1) {
                FootballDataTabsFragment fragment = FootballDataTabsFragment.getFragment(matchId, "1", "3");
                fragmentListRound.add(fragment);
                titleRoundList.add(BaseApp.getMyString(R.string.big_or_small));
            }

            // One score-distribution tab covers two flags and is given both so it can show
            // whichever parts are on.
            if (tabInfo.getRoundGoalNum() == 1 || tabInfo.getRoundGoalPeriod() == 1) {
                Round_ScoreDistributionFragment fragment = Round_ScoreDistributionFragment.getFragment(matchId, tabInfo.getRoundGoalNum(), tabInfo.getRoundGoalPeriod());
                fragmentListRound.add(fragment);
                titleRoundList.add(BaseApp.getMyString(R.string.score_distribution));
            }

            if (tabInfo.getRoundGoalTrend() == 1) {
                FootballDataTabsFragment fragment = FootballDataTabsFragment.getFragment(matchId, "1", "5");
                fragmentListRound.add(fragment);
                titleRoundList.add(BaseApp.getMyString(R.string.goal_trend));
            }

            if (tabInfo.getRoundCornerKickCard() == 1) {
                FootballDataTabsFragment fragment = FootballDataTabsFragment.getFragment(matchId, "1", "6");
                fragmentListRound.add(fragment);
                titleRoundList.add(BaseApp.getMyString(R.string.corner_kick_card));
            }
        }
    }

    /**
     * The flag is stored before the select call because checkRoundTeam reads it to pick the
     * titles.
     */
    private void initSwitchButton() {
        rvSwitchButton.setSwitchButtonListenner(isRight -> {
            isRightSelected = isRight;
            if (isRight) {
                selectTeam();
            } else {
                selectRound();
            }
        });
    }

    /**
     * Builds both groups, since the switch can reach either one and getIndexWhenSwitch compares
     * them.
     */
    private void initTabsInfo() {
        if (isRightSelected) {
            initRound();
            initTeam();
        } else {
            initTeam();
            initRound();
        }
        checkRoundTeam();
        // indexOf returns -1 when a group has no handicap tab, so Math.max falls back to the first
        // tab.
        if (isFirst) {
            rightSelectedIndex = Math.max(fragmentListTeam.indexOf(teamLetTheBallFragment), 0);
            leftSelectedIndex = Math.max(fragmentListRound.indexOf(letTheBallFragment), 0);
        }

        // A refresh can leave a group with fewer tabs than the stored index; out-of-range indices
        // reset to 0.
        if (leftSelectedIndex >= fragmentListRound.size()) {
            leftSelectedIndex = 0;
        }
        if (rightSelectedIndex >= fragmentListTeam.size()) {
            rightSelectedIndex = 0;
        }
        // Read after checkRoundTeam, which may have forced the group when only one side has tabs.
        List<PageBaseFragment> fragmentList = isRightSelected ? fragmentListTeam : fragmentListRound;
        int                    index        = isRightSelected ? rightSelectedIndex : leftSelectedIndex;
        viewPagerMagicIndicatorInvalidate(fragmentList);
        viewPager.setCurrentItem(index);
        // fragmentList and index are local copies captured by the lambda, so the delayed call uses
        // this choice even if the fields change within the 200 ms.
        viewPager.postDelayed(() -> {
            CommonUtils.setInitFragmentData(fragmentList, index);
        }, 200);

        if (isFirst)
            rvSwitchButton.resetToLeftState();
    }

    private void initTeam() {
        if (tabInfo == null) return;

        if (CommonUtils.isListEmpty(fragmentListTeam)) {
            fragmentListTeam.clear();
            titleTeamList.clear();
            if (tabInfo.getTeamWinOrLose() == 1) {
                FootballDataTabsFragment fragment = FootballDataTabsFragment.getFragment(matchId, "2", "7");
                fragmentListTeam.add(fragment);
                titleTeamList.add(BaseApp.getMyString(R.string.win_or_lose));
            }

            if (tabInfo.getTeamHandicap() == 1) {
                teamLetTheBallFragment = FootballDataTabsFragment.getFragment(matchId, "2", "8");
                fragmentListTeam.add(teamLetTheBallFragment);
                titleTeamList.add(BaseApp.getMyString(R.string.let_the_ball));
            }

            if (tabInfo.getTeamBigOrSmall() == 1) {
                FootballDataTabsFragment fragment = FootballDataTabsFragment.getFragment(matchId, "2", "9");
                fragmentListTeam.add(fragment);
                titleTeamList.add(BaseApp.getMyString(R.string.big_or_small));
            }

            if (tabInfo.getTeamOddOrEven() == 1) {
                FootballDataTabsFragment fragment = FootballDataTabsFragment.getFragment(matchId, "2", "10");
                fragmentListTeam.add(fragment);
                titleTeamList.add(BaseApp.getMyString(R.string.odd_or_even));
            }

            if (tabInfo.getTeamGoalNum() == 1 || tabInfo.getTeamGoalPeriod() == 1) {
                Team_ScoreDistributionFragment fragment = Team_ScoreDistributionFragment.getFragment(matchId, tabInfo.getTeamGoalNum(), tabInfo.getTeamGoalPeriod());
                fragmentListTeam.add(fragment);
                titleTeamList.add(BaseApp.getMyString(R.string.score_distribution));

            }

            if (tabInfo.getTeamGoalTrend() == 1) {
                FootballDataTabsFragment fragment = FootballDataTabsFragment.getFragment(matchId, "2", "12");
                fragmentListTeam.add(fragment);
                titleTeamList.add(BaseApp.getMyString(R.string.goal_trend));
            }

            if (tabInfo.getTeamCornerKickCard() == 1) {
                FootballDataTabsFragment fragment = FootballDataTabsFragment.getFragment(matchId, "2", "13");
                fragmentListTeam.add(fragment);
                titleTeamList.add(BaseApp.getMyString(R.string.corner_kick_card));
            }
        }
    }

    /**
     * The loading page shows only for loads the refresh layout did not start, so a pull-to-refresh
     * keeps current content in view.
     */
    private void loadDataTab() {
        if (refreshLayout.getState() != RefreshState.Refreshing
                && refreshLayout.getState() != RefreshState.Loading) {
            mLoadingLayout.showLoading();
        }

        HashMap<String, String> param = new HashMap<>();
        param.put("event_id", matchId);
        // The cast requires the host activity to be EventDetailActivity; the season comes from
        // that activity.
        param.put("season_ids", ((EventDetailActivity) getActivity()).getYear());
        AppService.Instance().commonGetRequest(AppService.URL_FOOTBALL_DATA_TAB, param, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                // A first load always opens on the round group; a refresh keeps the group the user
                // chose.
                if (isFirst)
                    isRightSelected = false;
                rvSwitchButton.requestLayout();
                rvSwitchButton.setVisibility(View.VISIBLE);

                tabInfo = HandlerJsonUtils.handlerJson(result.toString(), FootballDataTabBean.class);

                // A response that does not parse into the bean counts as empty, not as an error.
                if (tabInfo == null) {
                    mLoadingLayout.showEmpty();
                } else
                    initTabsInfo();
                isFirst = false;
                loadDone(true);
            }

            @Override
            public void onUiFailure(int code, String msg) {
                // The refresh is finished on failure too, so the pull spinner never stays open.
                loadDone(true);
                // With no earlier config the error page replaces everything; with one, the old
                // tabs stay and only a toast shows.
                if (tabInfo == null) {
                    if (mLoadingLayout != null) {
                        rvSwitchButton.setVisibility(View.GONE);
                        mLoadingLayout.showError();
                    }
                } else
                    toast(msg);
            }
        });
    }

    /**
     * Every call here passes true, so the refresh branch is the one in use; load-more is switched
     * off each time.
     */
    private void loadDone(boolean isRefresh) {
        if (refreshLayout != null) {
            openRefresh(refreshLayout, mLoadingLayout);
            refreshLayout.setEnableLoadMore(false);
            if (isRefresh) {
                refreshLayout.finishRefresh();
                refreshLayout.resetNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * Rebuilds the round group if needed, then picks the tab that matches the team tab just left,
     * falling back as getIndexWhenSwitch describes.
     */
    private void selectRound() {
        initRound();
        checkRoundTeam();
        if (!CommonUtils.ListNotNull(fragmentListRound)) {
            mLoadingLayout.showEmpty();
        } else {
            mLoadingLayout.showContent();
        }
        viewPagerMagicIndicatorInvalidate(fragmentListRound);
        leftSelectedIndex = getIndexWhenSwitch(0);
        viewPager.setCurrentItem(leftSelectedIndex);
        // Unlike initTabsInfo, the lambda reads the leftSelectedIndex field when it runs, not a
        // captured value.
        viewPager.postDelayed(() -> {
            CommonUtils.setInitFragmentData(fragmentListRound, leftSelectedIndex);
        }, 200);
    }

    /**
     * Mirror of selectRound for the team group; getIndexWhenSwitch(1) still sees the old round
     * index because rightSelectedIndex is set only after it returns.
     */
    private void selectTeam() {
        initTeam();
        checkRoundTeam();
        viewPagerMagicIndicatorInvalidate(fragmentListTeam);
        rightSelectedIndex = getIndexWhenSwitch(1);
        viewPager.setCurrentItem(rightSelectedIndex);
        viewPager.postDelayed(() -> {
            CommonUtils.setInitFragmentData(fragmentListTeam, rightSelectedIndex);
        }, 200);
    }

    /**
     * The navigator redraw reads titleList, so callers run checkRoundTeam first; the adapter then
     * receives the group whose titles were copied.
     */
    private void viewPagerMagicIndicatorInvalidate(List<PageBaseFragment> fragmentList) {
        commonNavigator.notifyDataSetChanged();
        pagerBaseAdapter.setFragments(fragmentList);
    }

    /**
     * The retry listener calls loadData for a full reset, while pull-to-refresh calls loadData2,
     * which keeps the built fragments.
     */
    @Override
    protected void afterViews() {
        isReload = false;
        Bundle arguments = getArguments();
        if (arguments != null) {
            matchId = arguments.getString("match_id");
            sportId = arguments.getString("sport_id");
        }
        initSwitchButton();
        initMagicindicatorAndViewPager();
        mLoadingLayout.setRetryListener(view -> loadData());
        if (refreshLayout != null) {
            refreshLayout.setDataContent(false);
        }
        refreshLayout.setOnRefreshListener(refreshLayout -> loadData2());
    }

    /**
     * type 1 means switching to the team group, any other value switching to round. Each fragment
     * in both lists must implement the tab interface for the casts to work. Example: with no round
     * tabs and three team tabs, switching to team returns 1.
     */
    int getIndexWhenSwitch(int type){
        List<FootballDataTabsFragmentInterface> listTypeArray = new ArrayList<>();
        LogUtils.e(TAG, "roundType " + type);

        List fragmentList;
        FootballDataTabsFragmentInterface selectedItem;
        if (type == 1) {
            fragmentList = fragmentListTeam;
            // With nothing selected on the other side there is nothing to match, so the second tab
            // is chosen when one exists.
            if (!CommonUtils.ListNotNull(fragmentListRound)) {
                return fragmentList.size() > 1 ? 1 : 0;
            }
            // Relies on leftSelectedIndex being in range, which initTabsInfo ensures after each
            // load.
            selectedItem = (FootballDataTabsFragmentInterface) fragmentListRound.get(leftSelectedIndex);
            LogUtils.e(TAG, "leftSelectedIndex " + leftSelectedIndex);
        } else {
            fragmentList = fragmentListRound;
            if (!CommonUtils.ListNotNull(fragmentListTeam)) {
                return fragmentList.size() > 1 ? 1 : 0;
            }
            selectedItem = (FootballDataTabsFragmentInterface) fragmentListTeam.get(rightSelectedIndex);
            LogUtils.e(TAG, "rightSelectedIndex " + rightSelectedIndex);
        }

        LogUtils.e(TAG, "getCorrespondType " + selectedItem.getCorrespondType());

        int lastDefaultIndex = -1;
        int firstsDefaultIndex = -1;
        for (int index = 0; index < fragmentList.size(); index++) {
            FootballDataTabsFragmentInterface itemF = (FootballDataTabsFragmentInterface) fragmentList.get(index);
            LogUtils.e(TAG, "itemF         " + itemF.getType());
            // The loop does not stop at a match, so when several tabs share the type the last one
            // wins.
            if (selectedItem.getCorrespondType().equals(itemF.getType()) && !TextUtils.isEmpty(itemF.getType())) {
                lastDefaultIndex = index; // 找到同一个
            }
            // These type strings match the third arguments of the two handicap tabs in initRound
            // and initTeam; the last such tab becomes the fallback.
            if (itemF.getType().equals("2") || itemF.getType().equals("8")) {
                firstsDefaultIndex = index;;
            }

        }
        LogUtils.e(TAG, "rrr targetIndex  " +lastDefaultIndex+  " ---- " + firstsDefaultIndex);
        if (lastDefaultIndex > -1) { // 上一次的切换方式 找到同样的
            return lastDefaultIndex;
        }
        if (firstsDefaultIndex > -1) { // 上一次的切换方式 找不到同样的 就找让球
            return firstsDefaultIndex;
        }
        return 0; // 如果也找不到 就返回第一个
    }

    @Override
    protected void loadData() {
        isFirst = true;
        fragmentListRound.clear();
        fragmentListTeam.clear();
        loadDataTab();
    }

    /**
     * Fetches the config again but keeps the existing fragments and the selected group, since the
     * lists stay non-empty.
     */
    protected void loadData2() {
        isFirst = false;
        loadDataTab();
    }

    @Override
    public int getViewId() {
        return R.layout.fragment_football_data;
    }

    @Override
    public PageBaseFragment setInit(boolean init) {
        if (mLoadingLayout != null)
            mLoadingLayout.showLoading();
        tabInfo = null;
        return super.setInit(init);
    }
}
