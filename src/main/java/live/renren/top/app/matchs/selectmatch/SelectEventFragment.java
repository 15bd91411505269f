/*
 * Shows the events of one sport as a grouped, checkable list with a side index bar, and returns
 * the user's checked and unchecked event ids to the host activity. The constructor wraps the
 * selector data and routes commands from the shared bottom view (check all, reverse, send back,
 * recount). afterViews builds the adapter and the type tabs; a tab change reloads through
 * getDataList, which either builds rows from filterData in the background or shows an empty or
 * error page. loadDone then updates the counts. The checked and unchecked id lists are kept per
 * filter type and are read through the current type on every access.
 */
package live.renren.top.app.matchs.selectmatch;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.BaseApp;
import live.renren.top.app.adapter.SelectFootballCategoryItem;
import live.renren.top.app.adapter.SelectMatchCategoryGroupItem;
import live.renren.top.app.adapter.SelectMatchCategoryTitle;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.utils.EventMatchUtils;
import live.renren.top.app.viewmodel.EventCategoryProvider;
import live.renren.top.kit.bean.EventBaseData;
import live.renren.top.kit.bean.SelectMatchCategoryData;
import live.renren.top.kit.bean.event.EventData;
import live.renren.top.kit.bean.event.EventMatchSelectorData;
import live.renren.top.kit.bean.event.FilterData;
import live.renren.top.kit.bean.event.MatchSelectorDataV2;
import live.renren.top.kit.events.MatchSelectorDataV2Event;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.EventBusUtil;
import live.renren.top.kit.utils.NetWorkUtils;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.utils.SelectFootballMatchIndexUtils;
import live.renren.top.kit.widgets.EventClassfiyGroupView;
import live.renren.top.kit.widgets.IndexBar;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;
import live.renren.top.kit.widgets.SelectMatchBottomView;
import live.renren.top.kit.widgets.multiitemtype.MultiItemTypeAdapter;

//选择正式赛事
public class SelectEventFragment extends PageBaseFragment implements
        View.OnClickListener,
        IndexBar.OnLetterUpdateListener,
        SelectMatchActivityV2.DataListener {

    /**
     * Filled from the "sport_id" parameter in afterViews. "1" and "2" keep the check bar, "2"
     * picks the basketball tabs, and the value is echoed back in the result intent.
     */
    private String sport_id = "";
    @BindView(R.id.ll_ecgroup)
    LinearLayout llEcgroup;
    @BindView(R.id.ecgroup)
    EventClassfiyGroupView ecgroup;
    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private MultiItemTypeAdapter adapter;
    private List<SelectMatchCategoryData> list = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    /**
     * Shared helper that builds the rows, the index-bar names and the keyIndex map that setSelect
     * and the scroll listener read.
     */
    private SelectFootballMatchIndexUtils listUtils = SelectFootballMatchIndexUtils.getInstance();

    @BindView(R.id.index_bar)
    IndexBar indexBar;
    @BindView(R.id.fl_indexbar_content)
    RelativeLayout flIndexBarContent;
    @BindView(R.id.ll_check_content)
    LinearLayout llCheckContent;
    /**
     * Index-bar letter now highlighted; it is moved both by scrolling and by letter taps.
     */
    private String currentKey;
    /**
     * Position of the selected type tab. It is passed to handlerList, and 0 is the only value that
     * shows the index bar.
     */
    private int index = 0;
    private SelectFootballCategoryItem selectMatchCategoryItem;
    /**
     * Total selectable items from the last handlerList result, used as the denominator of every
     * count and as the "all checked" test.
     */
    private int realTotalItemSize;

    /**
     * Time of the last accepted retry click, for the 800 ms debounce in onClick.
     */
    private long lastClickTime = 0;

    SelectMatchBottomView selectMatchBottomView;
    /**
     * Slot of this fragment in the shared bottom view, sent with every count update.
     */
    private final int position;
    /**
     * The selector argument is cast to EventMatchSelectorData, so any other non-null type throws
     * ClassCastException. A null argument is replaced by an empty instance so the id getters below
     * have an object to read.
     */
    public SelectEventFragment(SelectMatchBottomView selectMatchBottomView, int position,FilterData filterData,Object eventMatchSelectorData) {
        this.selectMatchBottomView = selectMatchBottomView;
        this.position = position;
        this.filterData = filterData;
        this.eventMatchSelectorData = (EventMatchSelectorData) eventMatchSelectorData;
        if (this.eventMatchSelectorData==null){
            this.eventMatchSelectorData = new EventMatchSelectorData();
        }
        this.matchCheckedIds = this.eventMatchSelectorData.getMatchChecked();

        this.matchUnCheckedIds = this.eventMatchSelectorData.getMatchUnchecked();

        //备份数据
        this.copyMatchCheckedIds = new EventMatchSelectorData.MatchCheckedIds();
        // Both copies start as new empty objects and are only handed to setMatchChecked and
        // setMatchUnchecked in takeBackData.
        this.copyMatchUnCheckedIds = new EventMatchSelectorData.MatchCheckedIds();

        // Registered before the views exist, so a command arriving before the first load works on
        // an empty list with realTotalItemSize 0.
        this.selectMatchBottomView.addOnCheckedItemListener(type -> {
            switch (type){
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
                    // Recount checked rows in the current list with no unchecked list, then push
                    // the result to the bottom view.
                    int realItemSize = SelectFootballMatchIndexUtils.computerSize(1, list,
                            matchCheckedIds.getCurrentMatchChecked(this.eventMatchSelectorData.getEventFilterType()),
                            null);
                    setCheckData(realItemSize, realTotalItemSize);
                    break;
            }
        });
    }

    @Override
    public int getViewId() {
        return R.layout.fragment_select_football_match;
    }

    @Override
    public void afterViews() {
        //初始化控件
        sport_id = getStringParam("sport_id");
        // Sports other than "1" and "2" hide the check bar; the height is still set to 50 dp on
        // its layout params.
        if (!sport_id.equals("1") && !sport_id.equals("2")) {
            llCheckContent.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = llCheckContent.getLayoutParams();

            layoutParams.height = UIUtils.dip2px(50);
        }
        String[] tabs = getResources().getStringArray(sport_id.equals("2") ? R.array.basketball_selected_classfiy_tabs : R.array.football_selected_classfiy_tabs);
        adapter = new MultiItemTypeAdapter<>(getContext(), list);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The cast assumes the RecyclerView keeps its default animator. Turning off change
        // animations stops the cross-fade on each notifyDataSetChanged after a check toggle.
        DefaultItemAnimator itemAnimator = (DefaultItemAnimator) recyclerView.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        // The row delegate receives the current type's checked and unchecked lists; the tab
        // listener hands it new ones whenever the type changes.
        selectMatchCategoryItem = new SelectFootballCategoryItem(this, null);
        selectMatchCategoryItem.setScreen(true);
        selectMatchCategoryItem.setMatchChecked(matchCheckedIds.getCurrentMatchChecked(eventMatchSelectorData.getEventFilterType()));
        selectMatchCategoryItem.setMatchUnchecked(matchUnCheckedIds.getCurrentMatchChecked(eventMatchSelectorData.getEventFilterType()));
        selectMatchCategoryItem.seAdapter(adapter);
        adapter.addItemViewDelegate(selectMatchCategoryItem);
        adapter.addItemViewDelegate(new SelectMatchCategoryTitle());
        adapter.addItemViewDelegate(new SelectMatchCategoryGroupItem());
        recyclerView.setAdapter(adapter);

        // A pull refresh only rebuilds from the filterData already held; it does not ask the
        // activity for new data.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            getDataList();
        });
        // 自定义过界移动
        refreshLayout.setEnableOverScrollDrag(true);
        mLoadingLayout.setRetryListener(this);

        //添加滑动监听 用于设置indexbar位置
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy != 0) {
                    // This returns -1 when no row is fully visible, and that value is passed to
                    // finKeyByPosition unchanged.
                    int i = layoutManager.findFirstCompletelyVisibleItemPosition();
                    // Seeds the key with the first index name when none is set yet, so
                    // finKeyByPosition has a starting key.
                    if (!CommonUtils.StringNotNull(currentKey) && listUtils.getIndexBarNames().size() > 0) {
                        currentKey = listUtils.getIndexBarNames().get(0);
                    }
                    currentKey = listUtils.finKeyByPosition(i, currentKey);
                    indexBar.matchingLetter(currentKey, false);
                }
            }
        });

        //赛事类型
        ecgroup.addItemViews(tabs, eventMatchSelectorData.getEventFilterType());
        // Stores the new type, rebinds the row delegate to that type's id lists and reloads. Tabs
        // after the first get a 20 dp top margin.
        ecgroup.setOnCheckedChangeListener((v, pos) -> {
            eventMatchSelectorData.setEventFilterType(pos);

            this.index = pos;
            selectMatchCategoryItem.setMatchChecked(matchCheckedIds.getCurrentMatchChecked(eventMatchSelectorData.getEventFilterType()));
            selectMatchCategoryItem.setMatchUnchecked(matchUnCheckedIds.getCurrentMatchChecked(eventMatchSelectorData.getEventFilterType()));
            getDataList();
            if (pos > 0) {
                ((LinearLayout.LayoutParams) recyclerView.getLayoutParams()).topMargin = UIUtils.dip2px(20);
                recyclerView.requestLayout();

            } else {
                ((LinearLayout.LayoutParams) recyclerView.getLayoutParams()).topMargin = UIUtils.dip2px(0);
                recyclerView.requestLayout();
            }
        });

        //update ui
        ecgroup.checked(eventMatchSelectorData.getEventFilterType());

    }

    @Override
    public void onClick(View view) {
        if (!NetWorkUtils.isNetworkConnected()) {
            return;
        }
        long curTime = System.currentTimeMillis();
        if (curTime - lastClickTime < 800) {
            return;
        }
        lastClickTime = curTime;
        if (mLoadingLayout != null) {
            mLoadingLayout.showLoading();
        }
        ((SelectMatchActivityV2) requireActivity()).retryData();
        getDataList();
    }

    /**
     * Left empty; loading is driven by the tab listener, refresh and retry through getDataList.
     */
    @Override
    protected void loadData() {
    }


    /**
     * Clears the rows first so stale items disappear during the rebuild. With filterData, it shows
     * the check bar and builds asynchronously, and loadDone runs from the callback. Without it, it
     * picks an empty or error page, hides the bar and calls loadDone at once.
     */
    private void getDataList() {
        if (list != null) list.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        if (filterData != null) {
            setVisibleBottomView(true);
            setDataList(filterData.getEventFilter());
        } else {
            if (mLoadingLayout != null) {
                MatchSelectorDataV2 matchSelectorDataV2 = ((SelectMatchActivityV2) getActivity()).getMatchSelectorDataV2();
                if(EventMatchUtils.isSmallOrOtherBall(matchSelectorDataV2.getSportId())){
                    //如果在这里判断有空集就是没有小球
                    ArrayList<EventBaseData> targetCategoryList = EventCategoryProvider.I().getTargetCategoryList(matchSelectorDataV2.getTopName());

                    // An empty category list shows the empty page. A null list falls through to
                    // the error branch like other sports.
                    if (targetCategoryList != null&&targetCategoryList.isEmpty()){
                        mLoadingLayout.showEmpty();
                        ((SelectMatchActivityV2) getActivity()).setVisibleAmountText(true);
                    }
                    else {
                        //如果网络请求失败显示失败页面
                        if (mLoadingLayout.isLoading()){
                            // Shows the error page only while the loader is still in its loading
                            // state.
                            mLoadingLayout.showError();
                        }
                    }
                }else {
                    //如果网络请求失败显示失败页面
                    if (mLoadingLayout.isLoading()){
                        mLoadingLayout.showError();
                    }
                }
                //隐藏底部
                setVisibleBottomView(false);
            }
            loadDone();
        }
    }


    /**
     * Stops the refresh animation, disables load-more and recounts checked rows against the stored
     * total.
     */
    private void loadDone() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.resetNoMoreData();
            refreshLayout.setEnableLoadMore(false);
        }
        int realItemSize = SelectFootballMatchIndexUtils.computerSize(1, list,
                matchCheckedIds.getCurrentMatchChecked(eventMatchSelectorData.getEventFilterType()),
                null);
        setCheckData(realItemSize, realTotalItemSize);
    }


    private void setDataList(EventData.EventFilterBean eventFilterBean) {
        // The callback switches to the UI thread. If the fragment has no activity, the result is
        // dropped and loadDone is skipped, so any refresh animation keeps running.
        listUtils.handlerList(list, true, eventFilterBean, index, -1, true,
                matchCheckedIds.getCurrentMatchChecked(eventMatchSelectorData.getEventFilterType()),
                matchUnCheckedIds.getCurrentMatchChecked(eventMatchSelectorData.getEventFilterType()),
                result -> {

                    Activity activity = getActivity();
                    if (activity == null) return;
                    activity.runOnUiThread(() -> {
                        if (result != null) {
                            // The list field is replaced by the result's list, so later counts and
                            // recomputations read the new instance.
                            list = result.list;
                            realTotalItemSize = result.realTotalItemSize;
                            if (selectMatchCategoryItem != null && eventFilterBean != null) {
                                selectMatchCategoryItem.setRowType(eventFilterBean.getRowType());
                            }
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            // Sends the counts from the result; loadDone below sends a recount
                            // taken from the current checked list.
                            setCheckData(result.realItemSize, result.realTotalItemSize);

                            if (mLoadingLayout != null) {

                                if (CommonUtils.ListNotNull(list)) {
                                    // The index bar is visible only on the first tab; other tabs
                                    // keep it INVISIBLE, so its space is kept.
                                    if (index < 1) {
                                        flIndexBarContent.setVisibility(View.VISIBLE);
                                    } else {
                                        flIndexBarContent.setVisibility(View.INVISIBLE);
                                    }
                                    mLoadingLayout.showContent();
                                    refreshLayout.setDataContent(true);
                                } else {
                                    flIndexBarContent.setVisibility(View.INVISIBLE);
                                    refreshLayout.setDataContent(false);
                                    mLoadingLayout.showEmpty();
                                    ((SelectMatchActivityV2) getActivity()).setVisibleAmountText(true);
                                }

                                // Index names and the letter listener are bound only when the
                                // content page is shown.
                                if (mLoadingLayout.isContent()) {
                                    indexBar.setIndexName(listUtils.getIndexBarNames());
                                    indexBar.setListener(this);
                                }

                            }
                        }
                        // Runs even for a null result, so the refresh stops once the callback
                        // reaches the UI thread.
                        loadDone();
                    });
                });
    }

    /**
     * Reads keyIndex entries as at least two positions. When both are equal, it moves to the next
     * index name recursively. It scrolls to one row before the first position, clamped at 0: [5,
     * 9] scrolls to 4 and [0, 3] to 0. If [7, 7] has no next name, it stays on that key and
     * scrolls to 6. A one-element entry throws, and the exception is caught and printed.
     */
    private void setSelect(String key) {
        try {

            List<Integer> values = listUtils.keyIndex.get(key);
            if (CommonUtils.ListNotNull(values)) {
                Integer integer = values.get(0);
                if (integer.equals(values.get(1))) {
                    String nextName = indexBar.getNextName(key);
                    if (CommonUtils.StringNotNull(nextName)) {
                        setSelect(nextName);
                        return;
                    }
                }
                this.currentKey = key;
                if (layoutManager != null) {
                    Integer finalInteger = integer - 1 < 0 ? 0 : integer - 1;
                    layoutManager.scrollToPositionWithOffset(finalInteger, 0);
                    indexBar.matchingLetter(currentKey, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLetterUpdate(String letter) {
        // A letter tap or drag on the index bar jumps the list to that section.
        setSelect(letter);
    }

    @Override
    public void onLetterCancel() {
    }

    /**
     * Shows or hides the check bar; GONE also frees its space.
     */
    private void setVisibleBottomView(boolean isVisible) {
        if (isVisible) {
            llCheckContent.setVisibility(View.VISIBLE);
            return;
        }
        llCheckContent.setVisibility(View.GONE);
    }

    /**
     * Source of the rows. When it is null, getDataList shows an empty or error page;
     * refreshData(true, ...) replaces it.
     */
    private FilterData filterData;
    private EventMatchSelectorData eventMatchSelectorData;
    /**
     * Id lists kept per filter type. Every access goes through getCurrentMatchChecked with the
     * current type.
     */
    private EventMatchSelectorData.MatchCheckedIds matchCheckedIds;
    private EventMatchSelectorData.MatchCheckedIds matchUnCheckedIds;
    private EventMatchSelectorData.MatchCheckedIds copyMatchCheckedIds;
    private EventMatchSelectorData.MatchCheckedIds copyMatchUnCheckedIds;
    /**
     * Returns early when the checked count already equals the total. Otherwise it moves every
     * unchecked id into checked and clears unchecked: 3 checked and 7 unchecked become 10 and 0.
     * Then it redraws and recounts.
     */
    public  void setAllCheck() {
        if (realTotalItemSize == matchCheckedIds.getCurrentMatchChecked(eventMatchSelectorData.getEventFilterType()).size()) {
            return;
        }
        matchCheckedIds.getCurrentMatchChecked(eventMatchSelectorData.getEventFilterType()).addAll(matchUnCheckedIds.getCurrentMatchChecked(eventMatchSelectorData.getEventFilterType()));
        matchUnCheckedIds.getCurrentMatchChecked(eventMatchSelectorData.getEventFilterType()).clear();
        if (adapter != null){
            adapter.notifyDataSetChanged();
        }
        int realItemSize = SelectFootballMatchIndexUtils.computerSize(1, list,
                matchCheckedIds.getCurrentMatchChecked(eventMatchSelectorData.getEventFilterType()),
                null);
        setCheckData(realItemSize, realTotalItemSize);
    }

    /**
     * Counts with the unchecked list null for the selected number, and with both lists for the
     * total shown next to it.
     */
    public void setCheckData(ArrayList<String> matchChecked,ArrayList<String> matchUnchecked){
        int realItemSize = SelectFootballMatchIndexUtils.computerSize(1, list,
                matchChecked,
                null);
        int size = SelectFootballMatchIndexUtils.computerSize(1, list,
                matchChecked,
                matchUnchecked);
        setCheckData(realItemSize, size);
    }

    public  void setReverseCheck() {
        // Snapshots both lists before clearing, because clearing first would empty the sources of
        // the swap.
        ArrayList<String> tempChecked = new ArrayList<>(matchCheckedIds.getCurrentMatchChecked(eventMatchSelectorData.getEventFilterType()));
        ArrayList<String> tempUnchecked = new ArrayList<>(matchUnCheckedIds.getCurrentMatchChecked(eventMatchSelectorData.getEventFilterType()));

        matchCheckedIds.getCurrentMatchChecked(eventMatchSelectorData.getEventFilterType()).clear();
        matchUnCheckedIds.getCurrentMatchChecked(eventMatchSelectorData.getEventFilterType()).clear();

        // Swaps the two lists: checked [a, b] and unchecked [c] become checked [c] and unchecked
        // [a, b].
        matchCheckedIds.getCurrentMatchChecked(eventMatchSelectorData.getEventFilterType()).addAll(tempUnchecked);

        matchUnCheckedIds.getCurrentMatchChecked(eventMatchSelectorData.getEventFilterType()).addAll(tempChecked);

        if (adapter != null){
            adapter.notifyDataSetChanged();
        }

        int realItemSize = SelectFootballMatchIndexUtils.computerSize(1, list,
                matchCheckedIds.getCurrentMatchChecked(eventMatchSelectorData.getEventFilterType()),
                null);
        setCheckData(realItemSize, realTotalItemSize);
    }


    // 回传数据
    public void takeBackData() {
        Intent intent = new Intent();
        // On tab 0, when every item is checked, both of that type's id lists are set to null
        // before being written back.
        if (realTotalItemSize == matchCheckedIds.getCurrentMatchChecked(eventMatchSelectorData.getEventFilterType()).size() && eventMatchSelectorData.getEventFilterType() == 0) {
            matchCheckedIds.setCurrentMatchChecked(eventMatchSelectorData.getEventFilterType(), null);
            matchUnCheckedIds.setCurrentMatchChecked(eventMatchSelectorData.getEventFilterType(), null);
        }
        // Writes both id sets into the selector data, each paired with its empty copy.
        eventMatchSelectorData.setMatchChecked(matchCheckedIds,copyMatchCheckedIds);
        eventMatchSelectorData.setMatchUnchecked(matchUnCheckedIds,copyMatchUnCheckedIds);
        // The selector data is published only when the host is SelectMatchActivityV2. It is posted
        // on the event bus with true, and when isSave holds, its JSON is stored under its filter
        // key in the "com.event.settings" preferences.
        if (getActivity()instanceof SelectMatchActivityV2){
            MatchSelectorDataV2 matchSelectorDataV2 = ((SelectMatchActivityV2) getActivity()).getMatchSelectorDataV2();
            matchSelectorDataV2.setEventMatchSelectorData(eventMatchSelectorData);
            matchSelectorDataV2.restoreOtherData();
            EventBusUtil.post(new MatchSelectorDataV2Event(matchSelectorDataV2 , true));

            Log.d("isSave", matchSelectorDataV2.isSave()+"");
            if (matchSelectorDataV2.isSave()){
                String saveKey = matchSelectorDataV2.getFilterKey();
                SPUtil.setStringValue("com.event.settings", saveKey,matchSelectorDataV2.toJson());
            }
        }



        // The result carries the sport id and need_refresh=true. The activity is finished 500 ms
        // later, with a null check and exceptions ignored in case it is already gone.
        intent.putExtra("sport_id", sport_id);
        intent.putExtra("need_refresh", true);
        requireActivity().setResult(Activity.RESULT_OK, intent);
        BaseApp.postDelayed(() -> {
            try {
                if (getActivity() != null) getActivity().finish();
            } catch (Exception ignored) {
            }
        }, 500);
    }


    public void setCheckData(int realItemSize, int realTotalItemSize) {
        // Shows the check bar unless the error page is up, even for sports whose bar afterViews
        // hid, then forwards both counts with this fragment's slot.
        if (!mLoadingLayout.isError()) llCheckContent.setVisibility(View.VISIBLE);
        selectMatchBottomView.setCheckData(position, realItemSize, realTotalItemSize);
    }

    @Override
    public void setCheckData() {
        int realItemSize = SelectFootballMatchIndexUtils.computerSize(1, list,
                matchCheckedIds.getCurrentMatchChecked(eventMatchSelectorData.getEventFilterType()), null);
        setCheckData(realItemSize, realTotalItemSize);
    }

    @Override
    public void refreshData(boolean isRefresh, FilterData filterData) {
        if (isRefresh){
            this.filterData = filterData;
        }
        //update ui
        ecgroup.checked(eventMatchSelectorData.getEventFilterType());
    }
}
