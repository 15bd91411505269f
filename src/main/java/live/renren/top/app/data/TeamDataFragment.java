/*
 * Shows a team's statistics as a row of tabs over a pager, with one page per category returned by
 * the server. getFragment stores the sport and team ids as arguments, and afterViews reads them
 * back. loadData and pull-to-refresh both go through refresh, which requests data for the season
 * chosen in the host EventDetailActivity. On success the list of TeamDataNewBean either feeds the
 * existing pages in place or rebuilds the tabs and pages through addChildFragment. On failure the
 * loading layout shows an error, or a toast appears if data is already on screen; loadDone then
 * ends the refresh animation.
 */
package live.renren.top.app.data;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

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
import live.renren.top.kit.bean.TeamDataNewBean;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.widgets.CommonNavigator;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;
import live.renren.top.kit.widgets.NoAnimationViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class TeamDataFragment extends PageBaseFragment {


    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewPager)
    NoAnimationViewPager viewpager;
    /**
     * titleList and fragmentList run in parallel: entry i of each belongs to page i, and
     * addChildFragment rebuilds both together.
     */
    private List<String> titleList = new ArrayList<>();
    private List<PageBaseFragment> fragmentList = new ArrayList<>();
    String teamId;
    String sportId;
    /**
     * Holds the last parsed server result; it decides between a toast and the error view on
     * failure, and setInit sets it to null.
     */
    List<TeamDataNewBean> data = new ArrayList<>();

    /**
     * The ids travel in the arguments bundle so they survive fragment re-creation, and afterViews
     * reads them back.
     */
    public static TeamDataFragment getFragment(String sportId , String teamId) {
        TeamDataFragment fragment = new TeamDataFragment();
        Bundle bundle = new Bundle();
        bundle.putString("sport_id", sportId);
        bundle.putString("team_id", teamId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stops the refresh header or footer after a response; the null check covers a response that
     * arrives after the views were unbound.
     */
    private void loadDone(boolean isRefresh) {
        if(refreshLayout!=null) {
            openRefresh(refreshLayout, loadingLayout);
            // Load-more is switched off after every response, so only pull-to-refresh stays
            // active.
            refreshLayout.setEnableLoadMore(false);
            if (isRefresh) refreshLayout.finishRefresh();
            else refreshLayout.finishLoadMore();
            // Every call in this class passes true, so finishRefresh and resetNoMoreData are the
            // paths actually taken.
            if (isRefresh) refreshLayout.resetNoMoreData();
        }
    }


    /**
     * Index of the selected page, set by the page change listener in addChildFragment.
     */
    int currentIndex = 0;

    /**
     * data must be non-empty, since the delayed task reads fragmentList.get(0); refresh only calls
     * this in its non-empty branch. Each call installs a new adapter, so the old pages are
     * dropped.
     */
    void addChildFragment(List<TeamDataNewBean> data){
            titleList.clear();
            fragmentList.clear();
            for (TeamDataNewBean bean : data) {
                titleList.add(bean.name);
                TeamDataSubFragment fragment = new TeamDataSubFragment();
                    fragment.setData(bean.list,sportId);
                fragmentList.add(fragment);
            }
        PagerBaseAdapter pagerAdapter = new PagerBaseAdapter(getChildFragmentManager(), fragmentList);
        viewpager.setAdapter(pagerAdapter);
        // An offscreen limit equal to the page count keeps every page alive, so switching tabs
        // does not recreate pages; for example, 4 categories keep all 4 pages in memory.
        viewpager.setOffscreenPageLimit(fragmentList.size());
        viewpager.setScanScroll(true);
        // The tab adapter is built from titleList, so tab i shows the name of bean i.
        RRNavigatorBorderAdapter adapter = new RRNavigatorBorderAdapter(getContext(), titleList,viewpager);
        adapter.setNeedBoldText(true);
        adapter.setSelectColor(BaseApp.getMyColor(R.color.color_txt_highlight));
        adapter.setNormalColor(BaseApp.getMyColor(R.color.color_txt_4));
        adapter.setSelectColor_2(BaseApp.getMyColor(R.color.transparent));
        adapter.setTextSize(12);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setNeedSetTitleWidth(false);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setItemRightMargin(UIUtils.dip2px(10.0F));
        commonNavigator.setAdapter(adapter);
        indicator.setNavigator(commonNavigator);
        // Binding the indicator to the pager keeps the tab highlight and the shown page in step in
        // both directions.
        ViewPagerHelper.bind(indicator, viewpager);
        // Each page change reloads the newly shown page without the pull-refresh flag.
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                fragmentList.get(position).refresh(false);
            }
        });
        // Loads the first page 100 ms later, after this method has returned. Page change events
        // are not raised for the initial page 0, so this call starts its first load here.
        BaseApp.postDelayed(() -> {
            fragmentList.get(0).refresh(false);
        }, 100L);
    }

    @Override
    protected void afterViews() {
        // Without arguments both ids stay null, and refresh then returns at once.
        Bundle bundle = getArguments();
        if(bundle !=null){
            teamId = bundle.getString("team_id");
            sportId = bundle.getString("sport_id");
        }
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh(true);
            }
        });

        // The loading view stays until the first response arrives.
        loadingLayout.showLoading();

        // Retry from the error view shows the spinner again and reloads as a pull refresh.
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingLayout.showLoading();
                refresh(true);
            }
        });

    }

    /**
     * The first load passes false, so on success the pages are built by addChildFragment.
     */
    @Override
    protected void loadData() {
        refresh(false);
    }


    @Override
    public void refresh(boolean isRefresh) {
        // Without a team id, no request is sent.
        if(TextUtils.isEmpty(teamId))return;
        // The full-screen loading view appears only for loads not started by the pull header or
        // footer, which show their own progress.
        if(refreshLayout.getState()!= RefreshState.Refreshing
                && refreshLayout.getState()!=RefreshState.Loading)loadingLayout.showLoading();

        // The host must be EventDetailActivity or this cast throws ClassCastException; its getYear
        // value is sent as season_ids.
        String seasonIds = ((EventDetailActivity)getActivity()).getYear();
        Map<String, String> params = new HashMap<>();
        params.put("event_id", "0");
        params.put("team_id", teamId);
        params.put("season_ids", seasonIds);
        // url stays empty for any sportId other than "1" or "2", and the request is still sent
        // with it.
        String url="";
         if("1".equals(sportId)){// 足球
           url = AppService.URL_TEAM_FOOTBALL_DATA;
        }else if("2".equals(sportId)){// 篮球
              url = AppService.URL_TEAM_BASKETBALL_DATA;
        }

        AppService.Instance().commonGetRequest(url, params, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int i, String msg) {
                // A failure always ends the refresh animation. If data is already on screen it
                // stays and the message goes to a toast; otherwise the error view, with its retry
                // listener, replaces the spinner.
                loadDone(true);
                if (CommonUtils.ListNotNull(data))
                    toast(msg);
                else {
                    if (loadingLayout != null)
                        loadingLayout.showError();
                }
            }

            @Override
            public void onUiSuccess(Object response) {
                closeDialog();
                // The response text is parsed into a list of TeamDataNewBean, and data is replaced
                // even when parsing gives null.
                List<TeamDataNewBean> rs = (List) HandlerJsonUtils.handlerJson(response.toString(), TeamDataNewBean.class);
                data = rs;
                // A null loading layout means the views are gone, so nothing is updated, not even
                // by loadDone.
                if (loadingLayout == null) return;
                if (data == null || (!CommonUtils.ListNotNull(data))) {
                    loadingLayout.showEmpty();
                } else {
                    loadingLayout.showContent();
                    // On pull refresh with pages already built for the same number of beans, bean i goes to page i, and tabs
                    // and titles keep their old values. Otherwise the pages are built from
                    // scratch.
                    if(isRefresh && fragmentList !=null  && fragmentList.size() != 0 && fragmentList.size() == data.size())
                        for (int i = 0; i < fragmentList.size(); i++) {
                            ((TeamDataSubFragment) fragmentList.get(i)).setData(data.get(i).list,sportId);
                        }
                    else
                        addChildFragment(data);
                }
                // Runs after the pages are set, ending the pull refresh whichever branch the data
                // took.
                loadDone(true);
            }
        });
    }
    void setData(){
    }

    @Override
    public PageBaseFragment setInit(boolean isInit) {
        // Shows the spinner and drops the previous result before the parent handles the init flag.
        if (loadingLayout != null) loadingLayout.showLoading();
        data = null;
        return super.setInit(isInit);
    }
    /**
     * The layout inflated for this fragment must hold the four ids that the binding looks up.
     */
    @Override
    public int getViewId() {
        return R.layout.fragment_team_detail_data;
    }
}
