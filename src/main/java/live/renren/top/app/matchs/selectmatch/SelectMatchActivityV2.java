/*
 * Hosts the match filter screen: a tab strip and ViewPager with one fragment per tab, plus a
 * bottom bar bound to the pager. The filter settings come from MatchSelectorDataV2 held by the
 * SelectMatchData singleton, and their filterKey looks up cached FilterData in
 * SingleFilterDataHelper. When no cache exists, retryData asks the registered event fragment to
 * load the data, stores the result and pushes it to each fragment implementing DataListener. The
 * @Subscribe handler pushes data in the same way when a SelectMatchRetryData event arrives.
 * Changing page writes the tab index back into the shared selector data, and finishing releases
 * the singleton.
 */
package live.renren.top.app.matchs.selectmatch;

import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.BaseApp;
import live.renren.top.app.adapter.RRNavigatorAdapter;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.base.PagerBaseAdapter;
import live.renren.top.kit.bean.event.FilterData;
import live.renren.top.kit.bean.event.MatchSelectorDataV2;
import live.renren.top.kit.interfaces.SucceedFailedCallBackListener;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.widgets.CommonNavigator;
import live.renren.top.kit.widgets.SelectMatchBottomView;
import live.renren.top.kit.widgets.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//足球筛选
public class SelectMatchActivityV2 extends RRActivity {

    @BindView(R.id.indicator)
    public MagicIndicator indicator;
    @BindView(R.id.tv_back)
    public ImageView tvBack;
    @BindView(R.id.viewPager)
    public ViewPagerFixed viewpager;
    @BindView(R.id.v_select_bottom)
    SelectMatchBottomView selectMatchBottomView;

    /**
     * The shared selector object read from SelectMatchData; onPageSelected writes the chosen tab
     * back into it.
     */
    MatchSelectorDataV2 matchSelectorDataV2;
    private List<String> tabs;

    public List<PageBaseFragment> fragmentList = new ArrayList<>();
    public List<String> classify = new ArrayList<>();
    public int position = 0;
    /**
     * Key under which SingleFilterDataHelper stores and returns this list's FilterData.
     */
    String filterKey;


    @Override
    public int getViewId() {
        return R.layout.activity_select_football_match;
    }


    @Override
    public void afterViews() {
        setTheme(R.style.loginStyle);
        // SelectMatchData must be populated before launch, since the next line dereferences the
        // result.
        matchSelectorDataV2 = SelectMatchData.I().getMatchSelectorDataV2();
        filterKey = matchSelectorDataV2.getFilterKey();
        int tabIndex = matchSelectorDataV2.getFilterType();
        // 当前tab需要默认选中的数据（保存、正在使用）
        FilterData targetFilterData = SingleFilterDataHelper.I().getTargetFilterData(filterKey);
        setVisibleAmountText(targetFilterData != null);
        // Four tabs only for sport_id "1" when filterKey contains neither of the two string
        // resources; every other case gets a single filter tab.
        if (getStringParam("sport_id").equals("1") && !matchSelectorDataV2.getFilterKey().contains(UIUtils.getString(R.string.match_tab2_schedule_v2_2)) && !matchSelectorDataV2.getFilterKey().contains(UIUtils.getString(R.string.match_tab2_result_v2_2))) {
            tabs = Arrays.asList(getResources().getStringArray(R.array.football_selected_match_tabs));
        } else {
            tabs = Arrays.asList(new String[]{getResources().getString(R.string.match_screen)});
        }
        classify.clear();
        fragmentList.clear();
        selectMatchBottomView.bindViewPager(viewpager);
        // Tab i receives getSelectorData(i); only index 0 becomes a SelectEventFragment, and
        // indices above 3 get null data.
        for (int i = 0; i < tabs.size(); i++) {
            classify.add(tabs.get(i));
            Object selectorData = getSelectorData(i);
            PageBaseFragment pageBaseFragment = i == 0 ? new SelectEventFragment(selectMatchBottomView, i, targetFilterData, selectorData) : new SelectCommonEventFragment(selectMatchBottomView, i, targetFilterData, selectorData);
            fragmentList.add(pageBaseFragment);
        }
        PagerBaseAdapter adapter = new PagerBaseAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(adapter);
        // An offscreen limit equal to the page count keeps every tab's fragment alive while
        // swiping.
        viewpager.setOffscreenPageLimit(fragmentList.size());

        viewpager.setScanScroll(true);

        RRNavigatorAdapter adapter1 = new RRNavigatorAdapter(getContext(), classify, viewpager);
        adapter1.setNeedBoldText(true);
        adapter1.setSelectColor(BaseApp.getMyColor(R.color.color_txt_1));
        adapter1.setNormalColor(BaseApp.getMyColor(R.color.color_txt_2));
        adapter1.setSelectColor_2(BaseApp.getMyColor(R.color.transparent));
        adapter1.setTextSize(UIUtils.getResource().getInteger(R.integer.event_all_fragment_navigator_textSize));
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setNeedSetTitleWidth(false);
        commonNavigator.setAdapter(adapter1);
        indicator.setNavigator(commonNavigator);

        ViewPagerHelper.bind(indicator, viewpager);
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Records the chosen tab in the shared selector data, then asks that page to
                // redraw its check state.
                matchSelectorDataV2.setFilterType(position);
                if (fragmentList.get(position) instanceof DataListener) {
                    DataListener fragment = ((DataListener) fragmentList.get(position));
                    fragment.setCheckData();
                }
            }
        });

        tvBack.setOnClickListener(v -> {
            finish();
        });
        // Set after the listener is attached, so a non-zero tabIndex triggers onPageSelected;
        // index 0 is already current and fires nothing.
        viewpager.setCurrentItem(tabIndex);
        // No filter data kept for this list yet: it is loaded now.
        if (targetFilterData == null) {
            retryData();
        }
    }


    @Override
    public void finish() {
        // Clears the shared singleton before the activity closes.
        SelectMatchData.I().release();
        super.finish();
    }

    public MatchSelectorDataV2 getMatchSelectorDataV2() {
        return matchSelectorDataV2;
    }

    /**
     * tab顺序为： 赛事， 让分盘， 大小盘， 国家
     */
    @Nullable
    public Object getSelectorData(int index) {
        switch (index) {
            case 0:
                return matchSelectorDataV2.getEventMatchSelectorData();
            case 1:
                return matchSelectorDataV2.getHandicapMatchSelectorData();
            case 2:
                return matchSelectorDataV2.getBsMatchSelectorData();
            case 3:
                return matchSelectorDataV2.getCountryMatchSelectorData();
            default:
                return null;
        }
    }


    /**
     * 这里本来应该只刷新赛事，但是分量也要改变，因此赛事、让分、大小、国家分量也要更新（当有一个接口数据更新时）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void retryCurrentEventData(SelectMatchRetryData retryData) {
        // On success the cached FilterData is re-read and pushed to every DataListener page, and
        // the bottom bar's amount text follows whether it exists; on failure each page gets false
        // and null. The event's object field is not read here.
        if (retryData.isSucess) {
            FilterData targetFilterData = SingleFilterDataHelper.I().getTargetFilterData(filterKey);
            for (int i = 0; i < fragmentList.size(); i++) {
                PageBaseFragment pageBaseFragment = fragmentList.get(i);
                if (pageBaseFragment instanceof DataListener) {
                    ((DataListener) pageBaseFragment).refreshData(true, targetFilterData);
                }
            }
            selectMatchBottomView.setVisibleAmountText(targetFilterData != null);
        } else {
            for (int i = 0; i < fragmentList.size(); i++) {
                PageBaseFragment pageBaseFragment = fragmentList.get(i);
                if (pageBaseFragment instanceof DataListener) {
                    ((DataListener) pageBaseFragment).refreshData(false, null);
                }
            }
        }
    }

    public void retryData() {
        // When no event-all fragment is registered, nothing is requested.
        if (SelectMatchData.I().getEventAllFragment() != null) {
            SelectMatchData.I().getEventAllFragment().retryCurrentEventData(new SucceedFailedCallBackListener<Object>() {
                @Override
                public void failCallBack(int errCode, String errMsg) {
                    for (int i = 0; i < fragmentList.size(); i++) {
                        PageBaseFragment pageBaseFragment = fragmentList.get(i);
                        if (pageBaseFragment instanceof DataListener) {
                            ((DataListener) pageBaseFragment).refreshData(false, null);
                        }
                    }
                }

                @Override
                public void succeedCallBack(@Nullable Object list) {
                    // Stores the raw result under filterKey first, so the pages receive the
                    // FilterData the helper builds from it.
                    SingleFilterDataHelper.I().setFilterData(true, filterKey, list);
                    FilterData targetFilterData = SingleFilterDataHelper.I().getTargetFilterData(filterKey);
                    for (int i = 0; i < fragmentList.size(); i++) {
                        PageBaseFragment pageBaseFragment = fragmentList.get(i);
                        if (pageBaseFragment instanceof DataListener) {
                            ((DataListener) pageBaseFragment).refreshData(true, targetFilterData);
                        }
                    }
                    selectMatchBottomView.setVisibleAmountText(targetFilterData != null);
                }
            });
        }
    }

    public void setVisibleAmountText(boolean visible) {
        selectMatchBottomView.setVisibleAmountText(visible);
    }


    /**
     * EventBus payload consumed by retryCurrentEventData; only isSucess decides which branch runs.
     */
    public static class SelectMatchRetryData {
        public Object object;
        public boolean isSucess;

        public SelectMatchRetryData(Object object, boolean isSucess) {
            this.object = object;
            this.isSucess = isSucess;
        }
    }

    /**
     * Implemented by tab fragments: refreshData receives load results, and setCheckData is called
     * when the page becomes selected.
     */
    public interface DataListener {
        void refreshData(boolean isSucess, FilterData targetFilterData);

        void setCheckData();
    }

}
