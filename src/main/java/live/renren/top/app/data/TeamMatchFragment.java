/*
 * Shows a team's matches for one season as a row of tabbed child pages with a home/away filter
 * above them. afterViews reads the team and sport ids from the arguments and wires pull-to-refresh
 * and retry to refresh. loadData and refresh request the season the host activity reports and
 * parse a TeamMatchData. On success, either addChildFragment rebuilds every child page or, on a
 * refresh whose page count is unchanged, setData refills the existing pages. The radio buttons set
 * filterIndex, which setChildFilter pushes to every page; fragmentList, titleList and currentIndex
 * are shared by all these paths and stay index-aligned.
 */
package live.renren.top.app.data;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.adapter.RRNavigatorBorderAdapter;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.kit.base.PagerBaseAdapter;
import live.renren.top.kit.bean.TeamMatchData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.widgets.CommonNavigator;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;
import live.renren.top.kit.widgets.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class TeamMatchFragment extends PageBaseFragment {

    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.rgHomeVisit)
    RadioGroup rgHomeVisit;
    @BindView(R.id.rbHome)
    RadioButton rbHome;
    @BindView(R.id.rbAway)
    RadioButton rbAway;
    @BindView(R.id.viewpager)
    ViewPagerFixed viewpager;

    /**
     * Read from the "team_id" and "sport_id" arguments; an empty teamId makes refresh return
     * before any request.
     */
    String teamId, sportId;
    /**
     * Parallel to fragmentList: title i labels page i, because both lists are filled in the same
     * loop steps.
     */
    private List<String> titleList = new ArrayList<>();
    private List<PageBaseFragment> fragmentList = new ArrayList<>();
    RRNavigatorBorderAdapter rrNavigatorAdapter;
    /**
     * -1 means no filter, 0 home, 1 away (see the click handlers); every child page receives it
     * through setFilter.
     */
    int filterIndex = -1;
    /**
     * Last parsed response; null until the first success and again after setInit, and onUiFailure
     * uses it to choose between a toast and the error view.
     */
    TeamMatchData data = null;
    /**
     * Pager position last selected, kept by the page listener; setChildHeight and the delayed
     * tasks read it.
     */
    int currentIndex = 0;
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * The bundle keys here must match the ones afterViews reads back.
     */
    public static TeamMatchFragment getFragment(String sportId, String teamId) {
        TeamMatchFragment fragment = new TeamMatchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("sport_id", sportId);
        bundle.putString("team_id", teamId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stops the refresh spinner; load-more is turned off because one response carries every match.
     * The null check covers a response arriving after the views were unbound.
     */
    private void loadDone(boolean isRefresh) {
        if (refreshLayout != null) {
            openRefresh(refreshLayout, loadingLayout);
            refreshLayout.setEnableLoadMore(false);
            if (isRefresh) {
                refreshLayout.finishRefresh();
                refreshLayout.resetNoMoreData();
            } else
                refreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void afterViews() {
        isReload=false;
        Bundle arguments = getArguments();
        if (arguments != null) {
            teamId = arguments.getString("team_id");
            sportId = arguments.getString("sport_id");
        }
        // A pull-down passes true, so a response with the same page count updates pages in place
        // instead of rebuilding them.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh(true);
            }
        });
        loadingLayout.showLoading();
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry from the error view shows the loading view again before requesting.
                loadingLayout.showLoading();
                refresh(true);
            }
        });
    }

    @Override
    protected void loadData() {
        // Passing false means the first response always goes through addChildFragment. The buttons
        // are cleared in the UI only; filterIndex itself is reset in setInit.
        refresh(false);
        rgHomeVisit.clearCheck();
        rbHome.setChecked(false);
        rbAway.setChecked(false);
    }

    @OnClick(R.id.rbHome)
    void rbHome() {
        // Tapping the button that is already active clears the filter: with filterIndex 0, tapping
        // home gives -1 and clears the group, while tapping away gives 1.
        if (filterIndex == 0) {
            //取消
            filterIndex = -1;
            rgHomeVisit.clearCheck();
        } else {
            //主场
            filterIndex = 0;
            rbHome.setChecked(true);
        }
        setChildFilter();
    }

    @OnClick(R.id.rbAway)
    void rbAway() {
        // Mirror of rbHome for the away filter.
        if (filterIndex == 1) {
            //取消
            filterIndex = -1;
            rgHomeVisit.clearCheck();
        } else {
            //客场
            filterIndex = 1;
            rbAway.setChecked(true);
        }
        setChildFilter();
    }


    @Override
    public void refresh(boolean isRefresh) {
        // With no team id, nothing is requested and the loading view stays as it is.
        if (TextUtils.isEmpty(teamId)) return;
        // During a pull-down the spinner is already showing, so the full-screen loading view
        // appears only on a first load or a retry.
        if (refreshLayout.getState() != RefreshState.Refreshing && refreshLayout.getState() != RefreshState.Loading)
            loadingLayout.showLoading();
        // The host activity must be a TeamDetailActivity; the cast throws otherwise.
        String year = ((TeamDetailActivity) getActivity()).getYear();
        Map<String, String> params = new HashMap<>();
        params.put("team_id", teamId);
        params.put("season_ids", year);
        // A sportId of "1" picks the first URL; any other value, null included, picks the second.
        String url = (("1".equals(sportId) ? AppService.URL_TEAM_MATCH_1 : AppService.URL_TEAM_MATCH_2));
        AppService.Instance().commonGetRequest(url, params, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                loadDone(true);
                // When earlier matches are still on screen, the failure only shows a toast and
                // keeps them.
                if (data != null && CommonUtils.ListNotNull(data.match)) {
                    toast(msg);
                } else {
                    if (loadingLayout != null)
                        loadingLayout.showError();
                }
            }

            @Override
            public void onUiSuccess(Object object) {
                closeDialog();
                // The views were unbound while the request ran, so the response is dropped.
                if (loadingLayout == null) return;
                try {
                    data = HandlerJsonUtils.handlerJson(object.toString(), TeamMatchData.class);
                    if (data != null && CommonUtils.ListNotNull(data.match)) {
                        loadingLayout.showContent();
                        //页面数量未变时只更新数据，否则重建子页面
                        if (isRefresh && fragmentList != null &&
                                fragmentList.size() != 0 && fragmentList.size() == data.match.size() + 1) {
                            // Example: three tabs plus an "all" page gives fragmentList size 4,
                            // which equals 3 + 1, so the existing pages are refilled.
                            setData(isRefresh);
                        } else {
                            addChildFragment(data);
                        }
                    } else {
                        loadingLayout.showEmpty();
                    }
                } catch (Exception e) {
                    // A parse or binding exception shows the empty view instead of crashing.
                    loadingLayout.showEmpty();
                }
                // Reached on the content, empty and exception paths alike, so the spinner always
                // stops after a success callback.
                loadDone(true);

            }
        });

    }

    //把主客场筛选应用到所有子页面，并刷新当前页
    void setChildFilter() {
        // Every page gets the new filterIndex, not only the visible one, so switching tabs later
        // shows the same filter; each page is cast, so all must be TeamMatchSubFragment.
        for (int i = 0; i < fragmentList.size(); i++) {
            TeamMatchSubFragment subFragment = (TeamMatchSubFragment) fragmentList.get(i);
            subFragment.setFilter(filterIndex);
            subFragment.setInit(true);
        }
        // The visible page is refiltered 100 ms later; the size check guards against an empty list
        // or one rebuilt in the meantime.
        BaseApp.postDelayed(new Runnable() {
            @Override
            public void run() {
                //用户主动触发，直接刷新方法
                if (currentIndex >= fragmentList.size()) return;
                if (fragmentList.get(currentIndex) instanceof TeamMatchSubFragment)
                    ((TeamMatchSubFragment) fragmentList.get(currentIndex)).startFilter(true);
                CommonUtils.setInitFragmentData(fragmentList, currentIndex);
            }
        }, 100);
    }


    /**
     * Clamped height reported by each page, keyed by page index.
     */
    Map<Integer, Integer> childHeightMap = new HashMap<>();

    //设置子Fragment 高度
    public void setChildHeight(int index, int height) {
        //高度太小会显示不全，需要设置最小高度
        int minHeight = UIUtils.dip2px(600.0F);
        // Example: at density 2.0 the minimum is 1200 px, so a reported 900 px is stored as 1200.
        if (height < minHeight) height = minHeight;
        childHeightMap.put(index, height);
        // Only the visible page's height resizes the pager; heights for other pages are only
        // recorded.
        if (currentIndex == index) {
            viewpager.getLayoutParams().height = height;
            viewpager.requestLayout();
        }
    }


    /**
     * Refills the existing pages without creating fragments; refresh calls it only when the page
     * count already matches.
     */
    void setData(boolean isRef) {
        // Copied so that inserting the "all" entry below leaves data.match untouched.
        List<TeamMatchData.TabData> mData = new ArrayList<>(data.match);
        titleList.clear();

        if (!CommonUtils.isListEmpty(data.match_all))
            titleList.add(UIUtils.getString(R.string.all));

        for (TeamMatchData.TabData tabData : mData) {
            titleList.add(tabData.name);
        }
        //首位插入“全部”页的数据
        TeamMatchData.TabData allTabData = new TeamMatchData.TabData();
        allTabData.list = data.match_all;
        // Example: tabs A and B with a non-empty match_all give titles [all, A, B] and mData [all,
        // A, B], so page i reads mData.get(i).
        mData.add(0, allTabData);

        for (int i = 0; i < fragmentList.size(); i++) {
            TeamMatchSubFragment fragment = (TeamMatchSubFragment) fragmentList.get(i);
            TeamMatchData.TabData tabData = mData.get(i);
            // 99 marks the "all" page and 0 a single-tab page, the same types addChildFragment
            // passes in the bundle.
            int type = (i == 0 && !CommonUtils.isListEmpty(data.match_all)) ? 99 : 0;
            fragment.setData(sportId, tabData.list, tabData.summary, type, teamId);
            fragment.setIntialized(isRef);
        }

        // The titles were changed in place, so the tab strip is redrawn from the same list.
        rrNavigatorAdapter.notifyDataSetChanged();
        BaseApp.postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonUtils.setInitFragmentData(fragmentList, currentIndex);
            }
        }, 100);//更新后更新当前页面
    }

    /**
     * Discards every page and builds new ones from this response, along with a new pager adapter
     * and tab strip.
     */
    void addChildFragment(TeamMatchData data) {
        fragmentList.clear();
        titleList.clear();
        // The "all" page exists only when match_all has items, so page 0 can also be the first
        // tab.
        if (!CommonUtils.isListEmpty(data.match_all)) {
            titleList.add(UIUtils.getString(R.string.all));
            TeamMatchSubFragment subFragment = new TeamMatchSubFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", 99);
            bundle.putString("sport_id", sportId);
            bundle.putString("team_id", teamId);
            subFragment.setArguments(bundle);
            subFragment.setFilter(filterIndex);
            //子页面直接设置到页面展示
            subFragment.setData(sportId, data.match_all, data.summary_all, 99, teamId);
            fragmentList.add(subFragment);
        }
        // One page per tab, in response order; appending the title in the same step keeps titles
        // and pages aligned.
        for (TeamMatchData.TabData match : data.match) {
            titleList.add(match.name);
            TeamMatchSubFragment subFragment = new TeamMatchSubFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", 0);
            bundle.putString("sport_id", sportId);
            bundle.putString("team_id", teamId);
            subFragment.setArguments(bundle);
            subFragment.setFilter(filterIndex);
            //子页面直接设置到页面展示
            subFragment.setData(sportId, match.list, match.summary, 0, teamId);
            fragmentList.add(subFragment);
        }

        PagerBaseAdapter viewPagerAdapter = new PagerBaseAdapter(getChildFragmentManager(), fragmentList);
        viewpager.setAdapter(viewPagerAdapter);
        // The limit equals the page count, so every page stays alive and setData and
        // setChildFilter can reach each one.
        viewpager.setOffscreenPageLimit(fragmentList.size());
        viewpager.setScanScroll(true);

        //顶部Tab
        rrNavigatorAdapter = new RRNavigatorBorderAdapter(getContext(), titleList, viewpager);
        rrNavigatorAdapter.setNeedBoldText(true);
        rrNavigatorAdapter.setSelectColor(BaseApp.getMyColor(R.color.color_txt_highlight));
        rrNavigatorAdapter.setNormalColor(BaseApp.getMyColor(R.color.color_txt_4));
        rrNavigatorAdapter.setSelectColor_2(BaseApp.getMyColor(R.color.transparent));
        rrNavigatorAdapter.setTextSize(12);

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setNeedSetTitleWidth(false);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setItemRightMargin(UIUtils.dip2px(10.0F));
        commonNavigator.setAdapter(rrNavigatorAdapter);
        indicator.setNavigator(commonNavigator);
        // Links tab taps and pager swipes so that each follows the other.
        ViewPagerHelper.bind(indicator, viewpager);


        // Each rebuild replaces the previous listener on the pager.
        if (pageChangeListener != null)
            viewpager.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Recorded here so that setChildHeight and setChildFilter act on the page that is
                // actually shown.
                currentIndex = position;
                CommonUtils.setInitFragmentData(fragmentList, position);
            }
        };
        viewpager.addOnPageChangeListener(pageChangeListener);

        // The first page is filled 100 ms later. currentIndex is reset to the first page here.
        currentIndex = 0;
        BaseApp.postDelayed(new Runnable() {
            @Override
            public void run() {
                //延迟加载第一页的数据
                CommonUtils.setInitFragmentData(fragmentList, 0);
            }
        }, 100);


    }

    @Override
    public PageBaseFragment setInit(boolean init) {
        if (loadingLayout != null)
            loadingLayout.showLoading();
        data = null;
        currentIndex = 0;
        filterIndex = -1;
        return super.setInit(init);
    }

    @Override
    public int getViewId() {
        // Layout that holds the views bound in TeamMatchFragment_ViewBinding.
        return R.layout.fragment_team_detail_match;
    }
}
