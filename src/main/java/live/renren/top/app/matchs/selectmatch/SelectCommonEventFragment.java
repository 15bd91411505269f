/*
 * Builds one filter tab's rows from the event filter bean through SelectFootballMatchIndexUtils.
 * It keeps the tab's checked and unchecked ids, taken from the selector data under FILTER_TYPE, in
 * step with the rows and the bottom bar. The constructor registers on the shared bottom bar, and
 * isShownTab lets only the tab at the pager's current position act. Rows are built through a
 * callback posted to the main thread, after which loadDone ends the refresh and reports counts to
 * the bar. refreshData is how the activity hands in a new filter. Saving writes the ids into the
 * selector data, posts an event, stores the data when asked to, and finishes the activity after
 * 500 ms.
 */
package live.renren.top.app.matchs.selectmatch;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.BaseApp;
import live.renren.top.app.adapter.SelectFootballCategoryItem;
import live.renren.top.app.adapter.SelectMatchCategoryGroupItem;
import live.renren.top.app.adapter.SelectMatchCategoryTitle;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.kit.bean.SelectMatchCategoryData;
import live.renren.top.kit.bean.event.EventData;
import live.renren.top.kit.bean.event.EventMatchSelectorData;
import live.renren.top.kit.bean.event.FilterData;
import live.renren.top.kit.bean.event.MatchSelectorDataV2;
import live.renren.top.kit.events.MatchSelectorDataV2Event;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.EventBusUtil;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.utils.SelectFootballMatchIndexUtils;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;
import live.renren.top.kit.widgets.SelectMatchBottomView;
import live.renren.top.kit.widgets.multiitemtype.MultiItemTypeAdapter;

/**
 * A tab after the first of the football filter screen (SelectMatchActivityV2: handicap, over/under,
 * country): the schedule's filter list as one flat list of checkable rows, with this tab's own
 * checked and unchecked ids (its selector data). The shared bottom bar checks all, reverses or
 * saves; saving hands the selection back to the schedule like the first tab does.
 */
public class SelectCommonEventFragment extends PageBaseFragment implements SelectMatchActivityV2.DataListener {

    /**
     * The tab's lists have one kind only.
     */
    private static final int FILTER_TYPE = 0;

    /**
     * Shared with the other tabs. Each tab reports its counts under its own position.
     */
    private final SelectMatchBottomView selectMatchBottomView;
    /**
     * This tab's page index in the activity's pager. It decides whether the tab is shown and keys
     * its counts in the bar.
     */
    private final int position;
    /**
     * Replaced only by a successful refreshData. Rows are always rebuilt from whatever is stored
     * here.
     */
    private FilterData filterData;
    /**
     * When the passed object is not an EventMatchSelectorData, a new empty one is used. The id
     * sets below then come from it.
     */
    private final EventMatchSelectorData selectorData;
    private final EventMatchSelectorData.MatchCheckedIds matchCheckedIds;
    private final EventMatchSelectorData.MatchCheckedIds matchUnCheckedIds;

    private LoadingLayout mLoadingLayout;
    private MySmartRefreshLayout refreshLayout;
    private View llCheckContent;
    private MultiItemTypeAdapter<SelectMatchCategoryData> adapter;
    private SelectFootballCategoryItem categoryItem;
    private final List<SelectMatchCategoryData> list = new ArrayList<>();
    /**
     * The number of checkable rows from the last build. The bar shows it as the total, and
     * setAllCheck compares the checked count against it.
     */
    private int realTotalItemSize;

    public SelectCommonEventFragment(SelectMatchBottomView selectMatchBottomView, int position, FilterData filterData, Object selectorData) {
        this.selectMatchBottomView = selectMatchBottomView;
        this.position = position;
        this.filterData = filterData;
        // Any other type, including null, falls back to a fresh selector, so the fragment starts
        // with no ids.
        this.selectorData = selectorData instanceof EventMatchSelectorData ? (EventMatchSelectorData) selectorData : new EventMatchSelectorData();
        this.matchCheckedIds = this.selectorData.getMatchChecked();
        this.matchUnCheckedIds = this.selectorData.getMatchUnchecked();
        // Registered in the constructor, before any view exists. Actions that need views check
        // mLoadingLayout themselves.
        this.selectMatchBottomView.addOnCheckedItemListener(type -> {
            // The bottom bar is shared by the tabs; only the tab shown acts.
            if (!isShownTab()) {
                return;
            }
            // ALL and REVERSE change the ids, BACKDATA saves and closes, and GET_SELECTED only
            // reports the counts again.
            switch (type) {
                case ALL:
                    setAllCheck();
                    break;
                case REVERSE:
                    setReverseCheck();
                    break;
                case BACKDATA:
                    takeBackData();
                    break;
                case GET_SELECTED:
                    setCheckData();
                    break;
            }
        });
    }

    /**
     * False when the host is not SelectMatchActivityV2, when it has no pager yet, or when another
     * page is current.
     */
    private boolean isShownTab() {
        return getActivity() instanceof SelectMatchActivityV2 && ((SelectMatchActivityV2) getActivity()).viewpager != null
                && ((SelectMatchActivityV2) getActivity()).viewpager.getCurrentItem() == position;
    }

    /**
     * Both accessors read the type-0 lists. setAllCheck and setReverseCheck edit what they return
     * and then redraw.
     */
    private ArrayList<String> checked() {
        return matchCheckedIds.getCurrentMatchChecked(FILTER_TYPE);
    }

    private ArrayList<String> unchecked() {
        return matchUnCheckedIds.getCurrentMatchChecked(FILTER_TYPE);
    }

    @Override
    public int getViewId() {
        return R.layout.fragment_select_football_match;
    }

    @Override
    protected void afterViews() {
        mLoadingLayout = view.findViewById(R.id.loading);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        llCheckContent = view.findViewById(R.id.ll_check_content);
        // This tab has no kinds to choose and no letter index.
        view.findViewById(R.id.ll_ecgroup).setVisibility(View.GONE);
        view.findViewById(R.id.fl_indexbar_content).setVisibility(View.GONE);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        adapter = new MultiItemTypeAdapter<>(getContext(), list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Change animations are turned off, so check marks redraw in place when the data changes.
        if (recyclerView.getItemAnimator() instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // The checkable row delegate gets this tab's checked and unchecked lists, and the adapter,
        // to work against.
        categoryItem = new SelectFootballCategoryItem(this, null);
        categoryItem.setScreen(true);
        categoryItem.setMatchChecked(checked());
        categoryItem.setMatchUnchecked(unchecked());
        categoryItem.seAdapter(adapter);
        adapter.addItemViewDelegate(categoryItem);
        // Title and group delegates are registered too, so lists built with those row kinds still
        // bind.
        adapter.addItemViewDelegate(new SelectMatchCategoryTitle());
        adapter.addItemViewDelegate(new SelectMatchCategoryGroupItem());
        recyclerView.setAdapter(adapter);
        // Pull to refresh only rebuilds the rows from the stored filterData; it sends no request.
        refreshLayout.setOnRefreshListener(layout -> getDataList());
        refreshLayout.setEnablePureScrollMode(false);
        refreshLayout.setEnableOverScrollDrag(true);
        // Retry asks the activity to fetch the filter again. The result comes back through
        // refreshData.
        mLoadingLayout.setRetryListener(v -> {
            mLoadingLayout.showLoading();
            ((SelectMatchActivityV2) requireActivity()).retryData();
        });
        // Rows are built as soon as the view exists, which is why loadData stays empty.
        getDataList();
    }

    @Override
    protected void loadData() {
    }

    private void getDataList() {
        if (mLoadingLayout == null) {
            return;
        }
        // Without a filter bean: clear the rows, hide the check bar, show the error view, and
        // still end the refresh.
        if (filterData == null || filterData.getEventFilter() == null) {
            list.clear();
            adapter.notifyDataSetChanged();
            llCheckContent.setVisibility(View.GONE);
            mLoadingLayout.showError();
            loadDone();
            return;
        }
        EventData.EventFilterBean bean = filterData.getEventFilter();
        // The rows are built from the bean for this position, using the current ids. The result is
        // posted to the main thread before any view is touched.
        SelectFootballMatchIndexUtils.getInstance().handlerList(list, true, bean, position, -1, false, checked(), unchecked(),
                result -> BaseApp.post(() -> {
                    // The view may be gone by the time the posted result runs.
                    if (mLoadingLayout == null) {
                        return;
                    }
                    if (result != null) {
                        // The adapter keeps this list, so the rows are put into it.
                        if (result.list != list) {
                            // When the utility filled list itself, nothing is copied. A null
                            // result list leaves the tab empty.
                            list.clear();
                            if (result.list != null) {
                                list.addAll(result.list);
                            }
                        }
                        // Taken from the result, since the rows may include titles or groups that
                        // are not checkable.
                        realTotalItemSize = result.realTotalItemSize;
                        categoryItem.setRowType(bean.getRowType());
                        adapter.notifyDataSetChanged();
                    }
                    // Rows present show the content; otherwise the empty view. Either way the
                    // refresh layout is told which it is.
                    if (CommonUtils.ListNotNull(list)) {
                        mLoadingLayout.showContent();
                        refreshLayout.setDataContent(true);
                    } else {
                        refreshLayout.setDataContent(false);
                        mLoadingLayout.showEmpty();
                    }
                    // Every build path ends here, so the pull spinner always stops and the bar
                    // gets fresh counts.
                    loadDone();
                }));
    }

    /**
     * Load more is switched off because each build delivers the whole list at once.
     */
    private void loadDone() {
        refreshLayout.finishRefresh();
        refreshLayout.resetNoMoreData();
        refreshLayout.setEnableLoadMore(false);
        setCheckData();
    }

    private void setAllCheck() {
        // If everything is already checked, nothing changes. For example, a total of 12 with 12
        // checked returns without a redraw.
        if (realTotalItemSize == checked().size()) {
            return;
        }
        // Moves every unchecked id into the checked list, leaving unchecked empty.
        checked().addAll(unchecked());
        unchecked().clear();
        adapter.notifyDataSetChanged();
        setCheckData();
    }

    private void setReverseCheck() {
        // Copies are taken first, because clearing the lists would otherwise lose their ids before
        // the swap. For example, checked [a,b] with unchecked [c] becomes checked [c] with
        // unchecked [a,b].
        ArrayList<String> tempChecked = new ArrayList<>(checked());
        ArrayList<String> tempUnchecked = new ArrayList<>(unchecked());
        checked().clear();
        unchecked().clear();
        checked().addAll(tempUnchecked);
        unchecked().addAll(tempChecked);
        adapter.notifyDataSetChanged();
        setCheckData();
    }

    /**
     * Hands the selection back to the schedule and closes the screen.
     */
    private void takeBackData() {
        // The tab's id sets are written into the selector data before the activity's selector is
        // read for the event.
        selectorData.setMatchChecked(matchCheckedIds, new EventMatchSelectorData.MatchCheckedIds());
        selectorData.setMatchUnchecked(matchUnCheckedIds, new EventMatchSelectorData.MatchCheckedIds());
        if (getActivity() instanceof SelectMatchActivityV2) {
            MatchSelectorDataV2 matchSelectorDataV2 = ((SelectMatchActivityV2) getActivity()).getMatchSelectorDataV2();
            EventBusUtil.post(new MatchSelectorDataV2Event(matchSelectorDataV2, true));
            // Stored under "com.event.settings", keyed by the filter key, only when the selector
            // is marked to be saved.
            if (matchSelectorDataV2.isSave()) {
                SPUtil.setStringValue("com.event.settings", matchSelectorDataV2.getFilterKey(), matchSelectorDataV2.toJson());
            }
        }
        // The result returns the page's sport_id and asks the caller to refresh.
        Intent intent = new Intent();
        intent.putExtra("sport_id", getStringParam("sport_id"));
        intent.putExtra("need_refresh", true);
        requireActivity().setResult(Activity.RESULT_OK, intent);
        // The finish is delayed by 500 ms, and runs only if the fragment is still attached by
        // then.
        BaseApp.postDelayed(() -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }, 500);
    }

    @Override
    public void setCheckData() {
        if (mLoadingLayout == null) {
            return;
        }
        // Counts the checked rows in the current list. That count is sent to the bar with the
        // total for this position.
        int realItemSize = SelectFootballMatchIndexUtils.computerSize(1, list, checked(), null);
        // While the error view shows, the check bar stays hidden, as the failed build left it.
        if (!mLoadingLayout.isError()) {
            llCheckContent.setVisibility(View.VISIBLE);
        }
        selectMatchBottomView.setCheckData(position, realItemSize, realTotalItemSize);
    }

    @Override
    public void refreshData(boolean isSucess, FilterData targetFilterData) {
        // On failure the old filter is kept and the rows are rebuilt from it, so the loading state
        // still ends.
        if (isSucess) {
            this.filterData = targetFilterData;
        }
        getDataList();
    }
}
