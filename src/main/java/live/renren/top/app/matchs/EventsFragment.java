/*
 * Shows a list of sports events, fetched page by page from one of two server lists chosen by the
 * "type" argument: 0 for hot events, 3 for all events. afterViews sets up the list,
 * pull-to-refresh, load-more and item clicks. getEventsData sends the request, and its callback
 * passes each returned group through addEventsData into the shared searchResultList that the
 * adapter draws. The page counter, the isEventLoading guard and dataReady are shared between the
 * listeners and the callback, so a request must finish, in success or failure, before the next can
 * start. With type 0, rows are grouped under title and bottom rows and load-more is closed.
 */
package live.renren.top.app.matchs;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.commonData.CommData;
import live.renren.top.app.commonData.CommRecyclerViewAdapter;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.bean.BlankItemData;
import live.renren.top.kit.bean.BottomData;
import live.renren.top.kit.bean.EventItemData;
import live.renren.top.kit.bean.EventResultData;
import live.renren.top.kit.bean.TitleData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;

/**
 * 赛事
 */
public class EventsFragment extends PageBaseFragment implements View.OnClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;//控件
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;//无数据显示控件

    String TAG = "EventsFragment";
    EventsListAdapter adapter;


    private int type = 0;//type=0 是热门赛事，等于 3 的时候 全部赛事
    /**
     * Zero-based page index sent with each request. It is reset to 0 on refresh or reload and
     * advanced only after a success that returned at least one group.
     */
    private int page = 0;

    /**
     * The same list object is handed to the adapter in afterViews and then changed in place before
     * notifyDataSetChanged, so it must not be replaced by a new list.
     */
    public List<CommData> searchResultList;
    String eventName = "";
    String eventId = "";

    /**
     * Set on the first successful response and not cleared anywhere here; onResume uses it so a
     * type 3 list loads only until one response has arrived.
     */
    boolean dataReady = false;

    /**
     * Turns server groups into adapter rows. For type 0, each group becomes a title row, its event
     * rows, a bottom row and a 10-high blank; other types add only the event rows. A first page
     * also starts with a blank. Example: page 0, type 0, groups of 3 and 2 events gives 1 +
     * (1+3+1+1) + (1+2+1+1) = 12 rows. Null or empty input returns an empty list with no leading
     * blank.
     */
    private List<CommData> addEventsData(ArrayList<EventResultData> resultData) {
        List<CommData> cardDataList = new ArrayList<>();

        if (resultData == null || resultData.size() <= 0) {
            return cardDataList;
        }

        if (page == 0) {
            BlankItemData blankItemData = new BlankItemData();
            blankItemData.setHeight(10);
            cardDataList.add(blankItemData);
        }
        for (int i = 0; i < resultData.size(); i++) {

            EventResultData eventResultData = resultData.get(i);

            if (type == 0) {
                TitleData titleData = new TitleData();
                titleData.setTitle(eventResultData.getName());
                titleData.setType(eventResultData.getSport_id());
                cardDataList.add(titleData);
            }
            List<EventItemData> eventItemDataList = eventResultData.getEvents_list();
            for (EventItemData eventItemData : eventItemDataList) {
                cardDataList.add(eventItemData);
            }
            if (type == 0) {
                BottomData bottomData = new BottomData();
                bottomData.setTypeName(eventResultData.getName());
                bottomData.setType(eventResultData.getSport_id());
                cardDataList.add(bottomData);

                BlankItemData blankItemData = new BlankItemData();
                blankItemData.setHeight(10);
                cardDataList.add(blankItemData);
            }
        }
        return cardDataList;
    }


    @Override
    protected void afterViews() {

        isReload = true;

        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing "type" argument falls back to 0, the hot-event mode.
            type = bundle.getInt("type", 0);
        }

        page = 0;
        searchResultList = new ArrayList<>();
        adapter = new EventsListAdapter(getContext());
        adapter.setData(searchResultList);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        // The spinner stays until a response arrives; the request itself is started by loadData,
        // not here.
        loadingLayout.showLoading();
        loadingLayout.setRetryListener(new View.OnClickListener() {//点击重试
            @Override
            public void onClick(View view) {
                // Retry shows the spinner again and restarts at page 0 through loadData, which
                // also clears the loading guard.
                if (loadingLayout != null)
                    loadingLayout.showLoading();
                loadData();
            }
        });

        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // A pull made while a request is running is closed at once rather than queued, so the
            // header does not stay open.
            if (isEventLoading) {
                refreshLayout.finishRefresh();
                return;
            }
            // Refresh restarts at page 0; the success callback then clears the list before adding
            // the new rows.
            page = 0;
            getEventsData();
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // Hot events come in a single response, so load-more is closed at once; other types
            // fetch the next page.
            if (type == 0) {
                refreshlayout.finishLoadMoreWithNoMoreData();
            } else {
                getEventsData();
            }
        });

        adapter.setOnItemClickListener(R.id.event_LL, new CommRecyclerViewAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int Position, CommData itemBean) {
                // The click is registered on the event_LL view id. The row item is cast to
                // EventItemData, which opens the match list with that event's id, alias name and
                // sport id.
                EventItemData eventItemData = (EventItemData) itemBean;
                if (eventItemData != null) {
                    startClass(R.string.MatchListActivity, IntentUtils.getHashObj(
                            "event_id", eventItemData.getId(),
                            "event_name", eventItemData.getAlias_name(),
                            "sport_id", eventItemData.getSport_id()));
                }
            }
        });

        adapter.setOnItemClickListener(R.id.eventBottomButton, new CommRecyclerViewAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int Position, CommData itemBean) {
                // Bottom rows open the full event list for their sport, using the sport id and
                // group name copied into BottomData by addEventsData.
                BottomData bottomData = (BottomData) itemBean;
                if (bottomData != null) {
                    startClass(R.string.EventListActivity, IntentUtils.getHashObj(
                            "sport_id", bottomData.getType(),
                            "sport_name", bottomData.getTypeName()));
                }
            }
        });

    }

    /**
     * Prevents overlapping requests. It is set before sending and cleared in both callbacks, and
     * loadData clears it by force.
     */
    private boolean isEventLoading = false;

    /**
     * Builds the request for the current page and type, then applies the result. Type 0 sends type
     * 1 to the hot-event URL; type 3 sends type 3 and events_type to the all-event URL. Page size
     * is fixed at 18.
     */
    void getEventsData() {

        if (isEventLoading) {
            return;
        }
        isEventLoading = true;

        // For a first type 3 load while the list is still empty, the spinner is shown and any open
        // refresh or load-more indicator is closed before the request goes out.
        if (page == 0 && searchResultList.size() == 0 && type == 3) {
            searchResultList.clear();
            adapter.notifyDataSetChanged();
            loadingLayout.showLoading();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }

        String URL = "";

        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("page_size", "18");
        if (type == 0) {
            map.put("type", "1");
            URL = AppService.URL_getHotEventList;
        } else if (type == 3) {
            map.put("type", "3");
            map.put("events_type", eventId + "");
            URL = AppService.URL_getAllEventList;
        }

        AppService.Instance().commonGetRequest(URL, map, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                isEventLoading = false;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A failed first page switches to the error view, which has retry, and puts the
                // refresh layout in pure scroll mode. A failed later page keeps the rows and only
                // shows the message.
                if (page == 0) {
                    loadingLayout.showError();
                    refreshLayout.setEnablePureScrollMode(true);
                } else {
                    toast(msg);
                }
            }

            @Override
            public void onUiSuccess(Object res) {
                dataReady = true;
                isEventLoading = false;
                // The response text is parsed into one EventResultData per group. Its size decides
                // the empty state and whether the page advances.
                ArrayList<EventResultData> searchListData = (ArrayList<EventResultData>) HandlerJsonUtils.handlerJson(res.toString(), EventResultData.class);
                List<CommData> cardDataList = addEventsData(searchListData);

                // Page 0 replaces the list; later pages append to it.
                if (page == 0) {
                    searchResultList.clear();
                }
                searchResultList.addAll(cardDataList);

                // Type 0 adds a trailing 10-high blank after every response as spacing at the
                // list's end.
                if (type == 0) {
                    BlankItemData b = new BlankItemData();
                    b.setHeight(10);
                    searchResultList.add(b);
                }

                if (page == 0) {
                    refreshLayout.finishRefresh();
                    // Content is shown when at least one group came back, except in type 3 when
                    // the first group has no events. Otherwise the empty view with the
                    // no_match_content text is shown. Example: a type 3 reply with one group whose
                    // events_list is empty counts as empty.
                    if (searchListData.size() >= 1 && !(type == 3 && searchListData.get(0).getEvents_list().size() < 1)) {
                        refreshLayout.setDataContent(true);
                        loadingLayout.showContent();
                    } else {
                        loadingLayout.showEmpty();
                        loadingLayout.setEmptyText(UIUtils.getString(R.string.no_match_content));
                        refreshLayout.setDataContent(false);
                    }
                    openRefresh(refreshLayout, loadingLayout);
                } else {
                    // Later pages use the same first-group test: if events came back, load-more
                    // stays open; otherwise it is closed and a final blank row is added as footer
                    // spacing.
                    if (searchListData.size() >= 1 && !(searchListData.get(0).getEvents_list().size() < 1)) {
                        refreshLayout.finishLoadMore();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        BlankItemData b = new BlankItemData();
                        b.setHeight(10);
                        searchResultList.add(b);
                    }
                }

                adapter.notifyDataSetChanged();
                // The page advances only when groups came back, so a reply with no groups leaves
                // the same page to be asked for again.
                if (searchListData.size() > 0) {
                    page++;
                }
            }
        });

    }


    @Override
    public int getViewId() {
        return R.layout.fragment_events;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void loadData() {
        // Clears the guard first so a reload is never blocked by a request still marked as
        // running, then restarts at page 0.
        isEventLoading = false;
        page = 0;
        getEventsData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Type 3 reloads on each resume until one response has succeeded; after that, returning to
        // the fragment keeps the existing list.
        if (!dataReady && type == 3) {
            loadData();
        }
    }

    @Override
    public void scrollTop() {
        // The null checks let this run when the views are not bound. It jumps to the first row,
        // enables refresh and triggers it, so the refresh listener reloads page 0.
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(true);
            refreshLayout.autoRefresh();
        }
    }


}
