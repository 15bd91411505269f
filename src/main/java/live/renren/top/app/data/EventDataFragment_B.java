/*
 * Loads the data categories for one event and shows each category as a tab page in a pager, with a
 * scrolling title strip above it. `setEventId` must be called before the view is built and before
 * loading, because without both ids `afterViews` wires no listeners and `refresh` returns at once.
 * `refresh` sends the event id and the host activity's season. On success it either updates the
 * existing tabs in place or rebuilds them through `addChildFragment`. `loadDone` closes the
 * refresh state on success and on failure alike.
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
import live.renren.top.kit.bean.EvemtData_b;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.widgets.CommonNavigator;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;
import live.renren.top.kit.widgets.NoAnimationViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class EventDataFragment_B extends PageBaseFragment {


    /**
     * Filled in by the generated binding class and set to null again by its unbind, which is why
     * several uses check for null first.
     */
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewpager)
    NoAnimationViewPager viewpager;

    /**
     * Both default to empty, and both must be non-empty for anything to load.
     */
    String sportId="",eventId="";

    @Override
    public int getViewId() {
        return R.layout.event_data_fragment_layout_b;
    }

    @Override
    protected void afterViews() {
        isReload=false;

        if (!TextUtils.isEmpty(eventId)&&!TextUtils.isEmpty(sportId)){
            if (refreshLayout!=null){
                refreshLayout.setDataContent(false);
            }
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    refresh(true);
                }
            });
            // The full-page spinner stays until the first reply. Retry passes true so that tabs
            // already built can be reused.
            loadingLayout.showLoading();

            loadingLayout.setRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadingLayout.showLoading();
                    refresh(true);
                }
            });
        }



    }

    @Override
    protected void loadData() {
        // The first load passes false, so its success always rebuilds the tabs.
        refresh(false);
    }

    @Override
    public void refresh(final boolean isRefresh) {
        String season_ids="";
        if (TextUtils.isEmpty(sportId)||TextUtils.isEmpty(eventId)){
            return;
        }
        // The full-page spinner is shown only when the pull header is not already animating, so
        // pulling to refresh does not cover the current content.
        if (refreshLayout.getState()!= RefreshState.Refreshing&&refreshLayout.getState()!= RefreshState.Loading){
            loadingLayout.showLoading();
        }


        // With any other host activity `season_ids` stays empty, and the request is still sent.
        if (getActivity() instanceof EventDetailActivity){
            season_ids=((EventDetailActivity)getActivity()).getYear();
        }

        Map<String, String> map = new HashMap<>();
        map.put("event_id", eventId);
        map.put("season_ids", season_ids);

        AppService.Instance().commonGetRequest(AppService.URL_BASKETBALL_SHEETS,map, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                // When no earlier reply is cached in the fragment's `data` field, the error page
                // is shown. Otherwise the old tabs stay and the message is only toasted.
                loadDone(true);
                if (loadingLayout != null) {
                    if (data == null) {
                        loadingLayout.showError();
                    } else {
                        toast(msg);
                    }
                }
               
            }

            @Override
            public void onUiSuccess(Object data) {
                closeDialog();

                // The reply is parsed into a list. A null or empty list leads to the empty page
                // below.
                EventDataFragment_B.this.data = HandlerJsonUtils.handlerJson(data.toString(),
                        EvemtData_b.class);
                if (loadingLayout == null) {
                    return;
                }
                if (EventDataFragment_B.this.data != null && CommonUtils.ListNotNull(EventDataFragment_B.this.data)) {
                    loadingLayout.showContent();
                    // A refresh reuses the existing tabs and updates each one from the reply at
                    // the same position, when the reply lists as many entries as there are tabs.
                    // Otherwise the tabs are built again.
                    if (isRefresh&&fragmentList!=null&&fragmentList.size()!=0&&fragmentList.size()==EventDataFragment_B.this.data.size()){
                        // For example, with 3 tabs and a reply of 3 entries, tab `i` receives
                        // entry `i`. A reply of 4 entries makes the else branch rebuild every tab.
                        for (int i = 0; i < fragmentList.size(); i++) {
                            EventDataListFragment_B fragment=(EventDataListFragment_B)fragmentList.get(i);

                            fragment.setEventId(sportId,eventId,EventDataFragment_B.this.data.get(i));
                        }
                    }else{
                        addChildFragment();
                    }

                } else {
                    loadingLayout.showEmpty();
                }
                loadDone(true);

            }
        });

    }

    /**
     * Holds the last parsed reply. It is null before the first success and after `setInit`, and
     * `addChildFragment` reads it.
     */
    List<EvemtData_b> data;

    /**
     * Creates the tab for one entry. Its arguments carry the position, the entry's type, and its
     * kind under the key `"index1"`.
     */
    private EventDataListFragment_B getFragmentContent(int position, EvemtData_b titles) {
        EventDataListFragment_B fragment = new EventDataListFragment_B();

        Bundle bundle = new Bundle();
        bundle.putInt("index", position);
        bundle.putInt("type", titles.type);
        bundle.putInt("index1", titles.kind);
        fragment.setArguments(bundle);
        fragment.setEventId(sportId,eventId,titles);
        return fragment;
    }

    /**
     * Load-more is switched off after every reply. The flag chooses between ending a pull-refresh
     * and ending a load-more, and every caller here passes true.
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
     * Entry `i` of this list, of `stringList` and of `data` all describe the same tab.
     */
    public List<PageBaseFragment> fragmentList = new ArrayList<>();
    private List<String> stringList = new ArrayList<>();

    /**
     * 添加子fragment
     */
    void addChildFragment() {

        // Both lists are cleared together so their indexes stay aligned with `data`. A new adapter
        // then replaces the old one.
        fragmentList.clear();
        stringList.clear();

        for (int i = 0; i < data.size(); i++) {
            fragmentList.add(getFragmentContent(i, data.get(i)));
            stringList.add(data.get(i).name);
        }

        PagerBaseAdapter adapter = new PagerBaseAdapter(getChildFragmentManager(), fragmentList);

        viewpager.setAdapter(adapter);
        // The limit equals the tab count, so every tab stays alive and a refresh can update each
        // one in place.
        viewpager.setOffscreenPageLimit(fragmentList.size());
        viewpager.setScanScroll(false);

        RRNavigatorBorderAdapter navigatorAdapter = new RRNavigatorBorderAdapter(getContext(), stringList, viewpager);
        navigatorAdapter.setNeedBoldText(true);
        navigatorAdapter.setSelectColor(BaseApp.getMyColor(R.color.color_txt_highlight));
        navigatorAdapter.setNormalColor(BaseApp.getMyColor(R.color.color_txt_4));
        navigatorAdapter.setSelectColor_2(BaseApp.getMyColor(R.color.transparent));
        navigatorAdapter.setTextSize(12);

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setNeedSetTitleWidth(false);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setItemRightMargin(UIUtils.dip2px(10));
        commonNavigator.setAdapter(navigatorAdapter);
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewpager);
        // When a page is selected, its index is recorded and `CommonUtils` is asked to initialise
        // that tab's data.
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                CommonUtils.setInitFragmentData(fragmentList, position);
                indicator.setFocusable(true);
                indicator.setFocusableInTouchMode(true);
            }
        });

        // If a tab title equals the `free_point` string, the pager opens on that tab instead of
        // the first one.
        if (stringList.contains(UIUtils.getString(R.string.free_point))) {
            viewpager.setCurrentItem(stringList.indexOf(UIUtils.getString(R.string.free_point)));
        }

        // After 100 ms the starting tab is initialised: the `free_point` tab when present,
        // otherwise tab 0.
        BaseApp.postDelayed(() -> {
            if (stringList.contains(UIUtils.getString(R.string.free_point))) {
                CommonUtils.setInitFragmentData(fragmentList, stringList.indexOf(UIUtils.getString(R.string.free_point)));
            } else {
                CommonUtils.setInitFragmentData(fragmentList, 0);
            }
        }, 100);
    }

    int currentIndex = 0;

    /**
     * Must run before the view is created, since `afterViews` and `refresh` check both values.
     */
    public void setEventId(String sportId, String eventId) {
        this.sportId = sportId;
        this.eventId = eventId;
    }

    @Override
    public PageBaseFragment setInit(boolean isInit) {

        if (loadingLayout!=null){
            loadingLayout.showLoading();
        }

        data=null;

        return super.setInit(isInit);
    }
}
