/*
 * Shows a pager of ranking tabs whose list comes from the server. loadData either re-inits the
 * pages already built or calls loadTabs, which sends one request at a time (guarded by loading)
 * and hands the parsed array to buildPages. buildPages makes one RankingFragment per tab object,
 * wires the pager, indicator and navigator, and tells the selected page to load; later page
 * changes do the same through the page-change listener. The shared position field tracks the page
 * in view, so refresh, login and token-expiry calls reach that page. The loading layout's retry
 * button reruns loadTabs.
 */
package live.renren.top.app.data;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.adapter.RRNavigatorAdapter;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.main.RankingFragment;
import live.renren.top.kit.base.PagerBaseAdapter;
import live.renren.top.kit.bean.LoginSuccessEvent;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.widgets.CommonNavigator;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;
import live.renren.top.kit.widgets.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * The data tab's ranking page: the ranking kinds the server offers (URL_RANKING_TAB: id and
 * name) as tabs, each a RankingFragment of that kind (its "type": 1 new fans, 2 live heat,
 * 3 rewards, 4 new fan-club members).
 */
public class DataRankingFragment extends PageBaseFragment implements View.OnClickListener {

    private MagicIndicator indicator;
    private ViewPagerFixed viewPager;
    private LoadingLayout loadingLayout;

    /**
     * Pages and titles are appended in step, so index i of one matches index i of the other; both
     * are filled once and never cleared.
     */
    private final List<PageBaseFragment> fragmentList = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    /**
     * Index of the page in view; starts at 0 and is updated only by the page-change listener.
     */
    private int position;
    /**
     * True while a tab request is out, so repeated retries or loadData calls send only one
     * request.
     */
    private boolean loading;

    @Override
    public int getViewId() {
        return R.layout.fragment_comm_tab_pageview;
    }

    @Override
    protected void afterViews() {
        isReload = false;
        indicator = view.findViewById(R.id.indicator);
        viewPager = view.findViewById(R.id.viewPager);
        loadingLayout = view.findViewById(R.id.loadingLayout);
        // The shared layout may carry a custom indicator view; this page uses the MagicIndicator
        // instead, so the custom one is hidden when present.
        View customIndicator = view.findViewById(R.id.customIndicatorView);
        if (customIndicator != null) {
            customIndicator.setVisibility(View.GONE);
        }
        MySmartRefreshLayout refreshLayout = view.findViewById(R.id.refreshLayout);
        // Pull to refresh and load-more are both off; this outer layout only hosts the pager.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        loadingLayout.setRetryListener(this);
    }

    @Override
    protected void loadData() {
        // Once pages exist, a reload only re-inits the selected page instead of fetching the tabs
        // again.
        if (CommonUtils.ListNotNull(fragmentList)) {
            CommonUtils.setInitFragmentData(fragmentList, position);
            return;
        }
        loadTabs();
    }

    private void loadTabs() {
        if (loading) {
            return;
        }
        loading = true;
        loadingLayout.showLoading();
        AppService.Instance().commonGetRequest(AppService.URL_RANKING_TAB, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object response) throws JSONException {
                // loading is cleared before anything else, so a later retry can send again even if
                // this result is dropped.
                loading = false;
                if (loadingLayout == null) {
                    return;
                }
                // Only a response whose text starts with "[" is parsed as an array; null or
                // anything else gives an empty array, which buildPages turns into the empty state.
                JSONArray tabs = response != null && response.toString().startsWith("[") ? new JSONArray(response.toString()) : new JSONArray();
                buildPages(tabs);
            }

            @Override
            public void onUiFailure(int code, String msg) {
                loading = false;
                if (loadingLayout != null) {
                    loadingLayout.showError();
                }
            }
        });
    }

    private void buildPages(JSONArray tabs) {
        // Skips when the fragment is detached or pages were already built, so a second response
        // cannot append duplicate tabs.
        if (!isAdded() || CommonUtils.ListNotNull(fragmentList)) {
            return;
        }
        for (int i = 0; i < tabs.length(); i++) {
            JSONObject tab = tabs.optJSONObject(i);
            if (tab == null) {
                continue;
            }
            RankingFragment fragment = new RankingFragment();
            Bundle bundle = new Bundle();
            // Each tab's id becomes the RankingFragment's type: {"id":3,"name":…} gives type 3,
            // and a tab without an id gets 1.
            bundle.putInt("type", tab.optInt("id", 1));
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
            titles.add(tab.optString("name"));
        }
        if (fragmentList.isEmpty()) {
            loadingLayout.showEmpty();
            return;
        }
        viewPager.setAdapter(new PagerBaseAdapter(getChildFragmentManager(), fragmentList));
        // Keeps every page alive so switching tabs does not destroy and rebuild them; with 4 tabs
        // the limit is 4.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setScanScroll(true);
        RRNavigatorAdapter navigatorAdapter = new RRNavigatorAdapter(getContext(), titles, viewPager);
        navigatorAdapter.setNeedBoldText(true);
        navigatorAdapter.setTextSize(14);
        navigatorAdapter.setSelectColor(BaseApp.getMyColor(R.color.color_txt_highlight));
        navigatorAdapter.setNormalColor(BaseApp.getMyColor(R.color.color_txt_2));
        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setNeedSetTitleWidth(true);
        navigator.setAdapter(navigatorAdapter);
        indicator.setNavigator(navigator);
        ViewPagerHelper.bind(indicator, viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                position = index;
                CommonUtils.setInitFragmentData(fragmentList, index);
            }
        });
        loadingLayout.showContent();
        // The selected page is told to load after a 100 ms delay rather than at once; position is
        // read when the delay ends, not now.
        BaseApp.postDelayed(() -> CommonUtils.setInitFragmentData(fragmentList, position), 100);
    }

    @Override
    public void refresh(boolean isRefresh) {
        // The bounds check keeps a stale position from indexing past the page list.
        if (CommonUtils.ListNotNull(fragmentList) && position < fragmentList.size()) {
            fragmentList.get(position).refresh(isRefresh);
        }
    }

    @Override
    public void loginSuccessEvent(LoginSuccessEvent event) {
        super.loginSuccessEvent(event);
        // Login events are passed on with the current position so the pages can react.
        CommonUtils.setFragmentLogin(fragmentList, event, position);
    }

    @Override
    public void tokenTimeOut() {
        super.tokenTimeOut();
        // Passes null where loginSuccessEvent passes the event.
        CommonUtils.setFragmentLogin(fragmentList, null, position);
    }

    @Override
    public void onClick(View v) {
        loadTabs();
    }
}
