/*
 * Shows one tab per game of a live esports match, titled G1, G2 and so on, each backed by an
 * ESportsMatchTabFragment that gets the sport and match ids. setMatchId stores the ids and
 * loadData starts the cycle. refreshData fetches match info once through getMatchData, and a
 * Runnable re-runs it every 5 seconds while the match is unknown or MSUtils.isStart reports its
 * status. The set count from the response, or from MatchScoreData events on the event bus, drives
 * setData, which rebuilds the tabs only when the count changes. Tabs use either the MagicIndicator
 * navigator or CustomIndicatorView, chosen by style.
 */
package live.renren.top.app.live;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.adapter.RRNavigatorTabAdapter;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.kit.base.PagerBaseAdapter;
import live.renren.top.kit.bean.ESportsMatchInfoData;
import live.renren.top.kit.bean.LoginSuccessEvent;
import live.renren.top.kit.bean.MatchDetailData;
import live.renren.top.kit.bean.MatchScoreData;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.MSUtils;
import live.renren.top.kit.widgets.CommonNavigator;
import live.renren.top.kit.widgets.CustomIndicatorView;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;
import live.renren.top.kit.widgets.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 实时赛事
 */
public class ESportsMatchFragment extends PageBaseFragment {

    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewPager)
    ViewPagerFixed viewPager;
    @BindView(R.id.customIndicatorView)
    CustomIndicatorView customIndicatorView;

    /**
     * One tab fragment per game; notifyTabs keeps it the same length as mTitles.
     */
    public List<PageBaseFragment> fragmentList = new ArrayList<>();
    /**
     * Index of the selected page, updated by the page-change listener and reset to 0 by setData
     * when it falls outside the list.
     */
    public int position = 0;
    String sportId = "";
    String matchId = "";

    /**
     * Number of games, so the number of tabs; 0 means no tabs.
     */
    int setNum = 0;

    List<String> mTitles = new ArrayList<>();

    /**
     * Keeps position and the custom indicator in step with swipes and loads data for the newly
     * selected tab.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int pos) {
            CommonUtils.setInitFragmentData(fragmentList, pos);
            position = pos;
            customIndicatorView.setIndex(pos);
        }
    };

    /**
     * Self-rescheduling poll: it refreshes only while the fragment is visible, and posts itself
     * again only while matchData is null or its status passes MSUtils.isStart, so the chain stops
     * on any other status.
     */
    Runnable requestRunnable = new Runnable() {
        @Override
        public void run() {
            if (isVisible) refreshData();

            if (matchData == null || MSUtils.isStart(matchData.getMatch_status())) {
                BaseApp.postDelayed(requestRunnable, 5000);
            }
        }
    };
    /**
     * Makes the first successful setData jump to the last game; later updates keep the user's tab.
     */
    boolean isFirstData = true;
    MatchDetailData matchData;

    ESportsMatchInfoData data;

    @Override
    public int getViewId() {
        return R.layout.fragment_comm_tab_pageview;
    }

    @Override
    public void loginSuccessEvent(LoginSuccessEvent event) {

    }

    /**
     * Pull-to-refresh and the error page's retry both go through refreshData; load-more stays off
     * because there is no paging.
     */
    @Override
    protected void afterViews() {
        isReload = true;

        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        });
        refreshLayout.setOnRefreshListener(refreshLayout -> refreshData());
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setDataContent(true);

        if (style == 1 && loadingLayout != null) {
            loadingLayout.setAllBackground(R.color.color_fff);
        }
    }

    /**
     * Ends whichever refresh-layout gesture is in progress; isRefresh picks finishing a
     * pull-refresh (and clearing no-more-data) over finishing a load-more.
     */
    private void loadDone(boolean isRefresh) {
        if (refreshLayout != null) {
            openRefresh(refreshLayout, loadingLayout);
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
     * Rebuilds the tab fragments and titles from setNum, e.g. setNum 3 gives titles G1, G2, G3
     * with bundle indexes 0, 1, 2.
     */
    private void notifyTabs() {
        mTitles.clear();
        fragmentList.clear();

        if (setNum > 0) {
            for (int i = 0; i < setNum; i++) {
                ESportsMatchTabFragment fragment = new ESportsMatchTabFragment();
                Bundle bundle = new Bundle();
                bundle.putString("sport_id", sportId);
                bundle.putInt("index", i);
                fragment.setArguments(bundle);
                fragment.setMatchId(sportId, matchId);
                fragmentList.add(fragment);

                mTitles.add("G" + (i + 1));
            }
        }

        Context context = getContext();
        // Style 1 hides the MagicIndicator and switches pages from CustomIndicatorView taps; any
        // other style hides the custom view instead.
        if (style == 1) {
            indicator.setVisibility(View.GONE);
            customIndicatorView.setData(mTitles, new SucceedCallBackListener<Integer>() {
                @Override
                public void succeedCallBack(@Nullable Integer index) {
                    viewPager.setCurrentItem(index);
                }
            });
        } else {
            indicator.setVisibility(View.VISIBLE);
            customIndicatorView.setVisibility(View.GONE);
        }


        RRNavigatorTabAdapter adapter = new RRNavigatorTabAdapter(getContext(), mTitles, viewPager,
                UIUtils.getColor(R.color.color_txt_3),
                UIUtils.getColor(R.color.color_txt_highlight), 14, 1, null);
        PagerBaseAdapter pagerAdapter = new PagerBaseAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);
        position = viewPager.getCurrentItem();
        // Keeping every game page alive avoids recreating them on swipe.
        viewPager.setOffscreenPageLimit(fragmentList.size());

        CommonNavigator navigator = new CommonNavigator(context);
        navigator.setAdapter(adapter);
        // With fewer than 4 tabs each gets a quarter of the screen width instead of stretching to
        // fill it, e.g. 2 tabs on a 1080 px screen are 270 px each.
        if (fragmentList.size() < 4) {
            navigator.setAdjustMode(false);
            navigator.setItemWidth(UIUtils.getScreenWidth(getContext()) / 4);
        } else {
            navigator.setAdjustMode(true);
        }
        indicator.setNavigator(navigator);

        ViewPagerHelper.bind(indicator, viewPager);

        // Removing first keeps one listener attached however many times the tabs are rebuilt.
        viewPager.removeOnPageChangeListener(pageChangeListener);
        viewPager.addOnPageChangeListener(pageChangeListener);

    }

    /**
     * The full-page loading view appears only before any match data exists and when no pull
     * gesture is showing its own spinner; once data is loaded, a refresh just re-inits the current
     * tab's fragment instead of fetching again.
     */
    private void refreshData() {
        refreshLayout.resetNoMoreData();
        if (matchData == null && refreshLayout.getState() != RefreshState.Refreshing && refreshLayout.getState() != RefreshState.Loading) {
            loadingLayout.showLoading();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }

        // Without both ids there is nothing to request, so the loading state is left as is.
        if (TextUtils.isEmpty(sportId) || TextUtils.isEmpty(matchId)) return;

        if (matchData == null) {
            getMatchData();
        } else {
            loadDone(true);
            CommonUtils.setInitFragmentData(fragmentList, position);
        }

    }


    public void getMatchData() {
        AppService.Instance().commonGetRequest(AppService.URL_GET_MATCH_INFO, new HashMap<String, String>() {{
            put("match_id", matchId);
            put("sport_id", sportId);
        }}, new AppService.CommonCallback() {
            // Shows the error page only when nothing has been displayed yet; otherwise the current
            // content stays and the error is toasted. The null check skips UI work once the views
            // are unbound.
            @Override
            public void onUiFailure(int errorType, String error) {
                closeDialog();
                if (loadingLayout != null) {
                    if (matchData == null) {
                        loadingLayout.showError();
                    } else {
                        toast(error);
                    }
                    loadDone(true);
                }
            }

            @Override
            public void onUiSuccess(Object t) {
                matchData = HandlerJsonUtils.handlerJson(t.toString(), MatchDetailData.class);
                // A response with zero or no games is treated as empty, and matchData is cleared
                // so the next refresh fetches again.
                if (matchData != null && matchData.getSet_num() > 0) {
                    setNum = matchData.getSet_num();
                    setData();
                } else {
                    matchData = null;
                    loadingLayout.showEmpty();
                }

                loadDone(true);
            }
        });
    }

    /**
     * Removing before posting keeps a single polling chain even when loadData runs more than once.
     */
    @Override
    protected void loadData() {
        refreshData();
        BaseApp.removeCallbacks(requestRunnable);
        BaseApp.postDelayed(requestRunnable, 5000);
    }
    
    /**
     * Ignores events for any other sport or match. The ids are compared as strings, so the event's
     * ids are prefixed with "" to turn them into strings.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void matchStatus(MatchScoreData eventData) {
        if (eventData == null || matchData == null ||
                TextUtils.isEmpty(matchData.getSport_id()) ||
                !matchData.getSport_id().equals("" + eventData.getSport_id()) ||
                !matchData.getMatch_id().equals("" + eventData.getMatch_id()))
            return;

        // Events that MSUtils.isOriginalStreamChange flags leave the status and game count
        // untouched.
        if (MSUtils.isOriginalStreamChange(eventData.getMatch_status())) return;

        if (matchData != null) {
            if (matchData.getMatch_status() != eventData.getMatch_status()) {
                matchData.setMatch_status(eventData.getMatch_status());
            }

            // A change in box_num is taken as a new game count and rebuilds the tabs through
            // setData.
            if (matchData.getSet_num() != Integer.valueOf(eventData.getBox_num())) {
                matchData.setSet_num(Integer.valueOf(eventData.getBox_num()));
                setNum = matchData.getSet_num();
                setData();
            }
        }
    }

    /**
     * Stops the polling so the posted Runnable no longer runs against a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (requestRunnable != null)
            BaseApp.removeCallbacks(requestRunnable);
    }

    /**
     * Requires setNum to be set first. Tabs are rebuilt only when their count differs from setNum;
     * then the position is clamped and the selected tab's fragment is initialised.
     */
    public void setData() {
        loadingLayout.showContent();

        if (fragmentList.size() != setNum) notifyTabs();

        if (isFirstData) {
            isFirstData = false;
            // On first data the newest game is selected, e.g. 3 games select index 2, the G3 tab.
            if (fragmentList.size() > 1) {
                int i = fragmentList.size() - 1;
                viewPager.setCurrentItem(i);
                customIndicatorView.setIndex(i);
            }
        }
        if (position >= fragmentList.size()) {
            position = 0;
        }
        CommonUtils.setInitFragmentData(fragmentList, position);
    }

    /**
     * Only stores the ids and pushes them to existing tabs; fetching happens on the next refresh.
     * Match data is dropped only when the sport or match id changes, not when only the count does.
     */
    public void setMatchId(String sportId, String matchId, int num) {
        if (TextUtils.isEmpty(sportId) || TextUtils.isEmpty(matchId)) return;
        if (sportId.equals(this.sportId) && matchId.equals(this.matchId) && num == setNum) return;
        if (!sportId.equals(this.sportId) || !matchId.equals(this.matchId)) matchData = null;
        this.sportId = sportId;
        this.matchId = matchId;
        setNum = num;

        if (CommonUtils.ListNotNull(fragmentList)) {
            // The cast holds because notifyTabs adds only ESportsMatchTabFragment instances.
            for (PageBaseFragment fragment : fragmentList) {
                ((ESportsMatchTabFragment) fragment).setMatchId(sportId, matchId);
            }
        }
    }


    int style = 0;

    /**
     * When style is 1, loadingLayout must already be bound, since it is used here directly.
     */
    public void setStyle(int style) {
        this.style = style;
        if (style == 1) {
            loadingLayout.setAllBackground(R.color.color_fff);
        }
    }

    public ESportsMatchFragment(int style) {
        this.style = style;
    }

    /**
     * Android needs a public no-argument constructor to recreate fragments; this one leaves style
     * at 0.
     */
    public ESportsMatchFragment() {
    }

}
