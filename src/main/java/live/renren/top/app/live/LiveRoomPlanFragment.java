/*
 * Shows a user's live-room schedule as a paged, pull-to-refresh list of matches, each of which can
 * be tapped to open match details or to toggle a reminder. getLiveRoomPlan sends a GET with
 * user_id and page, then fills dataList for the adapter and indexes the same match objects in
 * listMap by a combined match/sport key. setMatchRemind sends a PATCH to flip one match's
 * reservation and broadcasts a ReserveStatusEvent. reserveStatus applies such events to the
 * matching listed item. Both request paths use a busy flag (isLoading, isReminding) that is
 * cleared in each callback, so only one request of each kind runs at a time.
 */
package live.renren.top.app.live;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.MyApp;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.base.RRActivity;
import live.renren.top.app.commonData.BlankItemViewHolder;
import live.renren.top.app.commonData.CommData;
import live.renren.top.app.commonData.CommRecyclerViewAdapter;
import live.renren.top.app.matchs.EventMatchViewHolder2;
import live.renren.top.kit.bean.BlankItemData;
import live.renren.top.kit.bean.EventMatchData;
import live.renren.top.kit.bean.LoginSuccessEvent;
import live.renren.top.kit.events.ReserveStatusEvent;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.EventBusUtil;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MyRecyclerView;
import live.renren.top.kit.widgets.MySmartRefreshLayout;
import live.wildfire.chat.kit.bean.GoalSettingData;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveRoomPlanFragment extends PageBaseFragment {

    @BindView(R.id.recyclerView)
    MyRecyclerView recyclerView;

    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    CommRecyclerViewAdapter adapter;
    private List<CommData> dataList;
    /**
     * Zero-based index of the next page to request; reset to 0 for a fresh load and incremented
     * only after a page that returned items.
     */
    int page = 0;

    public GoalSettingData basketballSetting;
    public GoalSettingData footballSetting;

    /**
     * Index of the currently listed matches, keyed by ReserveStatusEvent.getNewId(match_id,
     * sport_id); it holds the same objects as dataList, so updating an entry here changes the
     * displayed row.
     */
    LinkedHashMap<String, EventMatchData> listMap = new LinkedHashMap<>();


    String userId;

    @Override
    public int getViewId() {
        return R.layout.fragment_live_room_plan;
    }

    @Override
    protected void afterViews() {
        isReload = true;

        dataList = new ArrayList<>();

        adapter = new CommRecyclerViewAdapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

                // View type 3 builds a match row whose layout depends on MyApp.language (0 uses
                // match_info_item2, 1 uses match_info_item_v); type 99 builds the blank spacer
                // row.
                switch (viewType) {
                    // match item
                    case 3:
                        View itemView = null;
                        if (MyApp.language == 0) {
                            itemView = LayoutInflater.from(LiveRoomPlanFragment.this.getContext()).inflate(R.layout.match_info_item2, parent, false);
                        } else if (MyApp.language == 1) {
                            itemView = LayoutInflater.from(LiveRoomPlanFragment.this.getContext()).inflate(R.layout.match_info_item_v, parent, false);
                        }
                        return new EventMatchViewHolder2(LiveRoomPlanFragment.this.getContext(), this, itemView);
                    // blank spacer item
                    case 99:
                        View blankItemView = LayoutInflater.from(LiveRoomPlanFragment.this.getContext()).inflate(R.layout.item_blank, parent, false);
                        return new BlankItemViewHolder(LiveRoomPlanFragment.this.getContext(), this, blankItemView);
                }
                return null;
            }
        };
        adapter.setData(dataList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        loadingLayout.showLoading();
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadingLayout != null) loadingLayout.showLoading();
                getLiveRoomPlan();
            }
        });

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Skips the pull-to-refresh when a request is already in flight; otherwise it restarts
            // from the first page.
            if (isLoading) return;
            page = 0;
            getLiveRoomPlan();
        });

        // Does not reset page, so it asks for the page after the last one that returned items.
        refreshLayout.setOnLoadMoreListener(layout -> {
            getLiveRoomPlan();
        });

        // Reminder toggling requires login; the clicked item is cast to EventMatchData because
        // only match rows carry remind_IB.
        adapter.setOnItemClickListener(R.id.remind_IB, new CommRecyclerViewAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position, CommData data) {
                if (adapter == null) return;
                if (!checkLogin()) return;
                EventMatchData info = (EventMatchData) data;
                setMatchRemind(position, info);
            }
        });

        adapter.setOnItemClickListener(R.id.item_LL, (view, position, data) -> {
            EventMatchData info = (EventMatchData) data;
            FragmentActivity activity = getActivity();
            // Navigation to match details happens only when the hosting activity is an RRActivity;
            // otherwise the tap does nothing.
            if (activity instanceof RRActivity) {
                ((RRActivity) activity).gotoMatchDetail(info.getMatch_id(), info.getSport_id());
            }
        });

        footballSetting = GoalSettingData.getFootballSetting();
        basketballSetting = GoalSettingData.getBasketballSetting();
    }

    public void initDataView(String userId) {
        // An empty id is ignored and keeps the previous userId, which getLiveRoomPlan sends as
        // user_id, so it should be set before data loads.
        if (!TextUtils.isEmpty(userId)) this.userId = userId;
    }

    @Override
    protected void loadData() {
        if (isLoading) return;
        page = 0;
        getLiveRoomPlan();
    }

    // 赛程
    boolean isLoading = false;

    private void getLiveRoomPlan() {
        // The flag blocks overlapping loads from refresh, load-more, retry and login events; both
        // callbacks clear it.
        if (isLoading) return;
        isLoading = true;
        if (page == 0) {
            refreshLayout.resetNoMoreData();
            // For a first-page load that did not start from a pull or load-more gesture, the
            // full-screen loading view is shown and any pending refresh/load-more animations are
            // stopped.
            if (refreshLayout.getState() != RefreshState.Refreshing && refreshLayout.getState() != RefreshState.Loading) {
                loadingLayout.showLoading();
                adapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }

        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("page", page + "");
        // Each page requests 18 matches.
        params.put("page_size", "18");

        AppService.Instance().commonGetRequest(AppService.URL_getLiveRoomPlan, params, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                // A failed first page switches to the error view (its retry listener reloads); a
                // failed later page only shows the message and keeps the existing rows.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

                if (page == 0) {
                    loadingLayout.showError();
                    refreshLayout.setEnablePureScrollMode(true);
                } else {
                    toast(msg);
                }

                isLoading = false;
            }

            @Override
            public void onUiSuccess(Object obj) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                // This local list shadows the field of the same name, which is why the field is
                // reached through LiveRoomPlanFragment.this below.
                ArrayList<EventMatchData> dataList = (ArrayList<EventMatchData>) HandlerJsonUtils.handlerJson(obj.toString(), EventMatchData.class);

                // Only the first page decides between the empty and content views; later pages
                // only report whether more data exists.
                if (page == 0) {
                    refreshLayout.finishRefresh();
                    if (dataList.size() < 1) {
                        loadingLayout.setEmptyText(UIUtils.getString(R.string.dont_have_live_plan));
                        refreshLayout.setDataContent(false);
                        loadingLayout.showEmpty();
                    } else {
                        refreshLayout.setDataContent(true);
                        loadingLayout.showContent();
                    }

                    openRefresh(refreshLayout, loadingLayout);
                } else {
                    // An empty later page marks the end of the list so load-more stops offering
                    // more.
                    if (dataList.size() < 1) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }

                if (dataList.size() > 0) {
                    // A non-empty first page replaces the old rows and the key index, then puts a
                    // 10-high spacer on top. For example, a first page of 18 matches gives 19 rows
                    // and sets page to 1, so the next load-more sends page=1.
                    if (page == 0) {
                        LiveRoomPlanFragment.this.dataList.clear();

                        listMap.clear();

                        BlankItemData blankItemData = new BlankItemData();
                        blankItemData.setHeight(10);
                        LiveRoomPlanFragment.this.dataList.add(blankItemData);
                    }

                    // Each match is marked with page type 1 and live status 1 before display. A
                    // second match with the same key replaces the earlier one in listMap while
                    // both stay in dataList.
                    for (EventMatchData matchData : dataList) {
                        matchData.setPageType(1);
                        matchData.setLive_status(1);

                        String key = ReserveStatusEvent.getNewId(matchData.getMatch_id(), matchData.getSport_id());
                        listMap.put(key, matchData);
                    }
                    LiveRoomPlanFragment.this.dataList.addAll(dataList);
                    page++;
                } else {
                    // An empty later page appends a 10-high spacer at the bottom of the list. An
                    // empty first page leaves the rows untouched.
                    if (page != 0) {
                        BlankItemData blankItemData = new BlankItemData();
                        blankItemData.setHeight(10);
                        LiveRoomPlanFragment.this.dataList.add(blankItemData);
                    }
                }

                adapter.notifyDataSetChanged();

                isLoading = false;
            }
        });
    }

    /**
     * A successful login reloads from the first page, unless a load is already running.
     */
    @Override
    public void loginSuccessEvent(LoginSuccessEvent event) {
        if (isLoading) return;
        page = 0;
        getLiveRoomPlan();
    }

    /**
     * Runs on the main thread so the adapter can be refreshed directly. Events for matches that
     * are not in listMap, or that have no match_id, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reserveStatus(ReserveStatusEvent event) {
        if (event == null) return;
        if (!CommonUtils.MapNotNull(listMap) || !CommonUtils.StringNotNull(event.match_id)) return;

        EventMatchData matchData = listMap.get(event.getNewId());
        if (matchData == null || adapter == null) return;

        // The map entry is the same object as the adapter row, so changing it here is enough
        // before notifying the adapter.
        matchData.setReserve_status(event.reserve_status);

        adapter.notifyDataSetChanged();
    }

    private boolean isReminding = false;

    private void setMatchRemind(int position, EventMatchData matchData) {
        // Ignores taps while a reminder request is pending; the progress dialog covers the screen
        // meanwhile.
        if (isReminding) return;
        showDialog();
        isReminding = true;
        Map<String, Object> params = new HashMap<>();
        params.put("match_id", matchData.getMatch_id());
        params.put("sport_id", matchData.getSport_id());
        // Asks for the opposite of the current state: a reserve_status of 1 sends type "0"
        // (cancel), and any other value sends "1" (reserve).
        params.put("type", String.valueOf(matchData.getReserve_status() == 1 ? 0 : 1));

        AppService.Instance().commonPatchRequest(AppService.URL_setMatchRemind, params, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                LiveRoomPlanFragment.this.toast(msg);

                closeDialog();
                isReminding = false;
            }

            @Override
            public void onUiSuccess(Object obj) {
                closeDialog();
                isReminding = false;
                // A null result ends the request without changing any state.
                if (obj == null) return;

                // Only a response whose text parses as true, ignoring case, flips the local
                // status; anything else leaves the row unchanged.
                boolean boo = Boolean.parseBoolean(obj.toString());
                if (boo) {
                    // The local flip mirrors the request: 0 becomes 1, and any other value becomes
                    // 0.
                    if (matchData.getReserve_status() == 0) {
                        matchData.setReserve_status(1);
                    } else {
                        matchData.setReserve_status(0);
                    }
                    LiveRoomPlanFragment.this.dataList.set(position, matchData);
                    adapter.notifyDataSetChanged();

                    if (matchData.getReserve_status() == 1)
                        toast(UIUtils.getString(R.string.order_sucess));
                    else toast(UIUtils.getString(R.string.order_cancel));

                    // Broadcasts the new status so other screens listing the same match can update
                    // their copies through their own reserveStatus-style handlers.
                    EventBusUtil.post(new ReserveStatusEvent(matchData.getReserve_status(), matchData.getMatch_id(), matchData.getSport_id()));
                }

                isReminding = false;
            }
        });
    }

}
