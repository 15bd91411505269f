/*
 * Loads prize draw records page by page, with pull-to-refresh and load-more. afterViews reads the
 * type and room id from the arguments and wires the refresh, load-more and retry actions. Each of
 * these goes through load, which asks for one page of PAGE_SIZE records. A first page replaces the
 * list and later pages are appended, and page moves forward only after a request succeeds. A short
 * page marks the end of the data, and reSet empties everything so the next load starts from page
 * 1.
 */
package live.renren.top.app.live;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.kit.bean.PrizeDrawRecordData;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;
import live.wildfire.chat.kit.adapter.PrizeDrawRecodeAdapter;

/**
 * A page of the live room's prize draw records: the draws of this room ("type" 0), the draws the
 * user joined (1) or won (2), a page of PAGE_SIZE at a time, newest first.
 */
public class PrizeDrawRecordsFragment extends PageBaseFragment {

    /**
     * A reply with fewer records than this is taken as the last page.
     */
    private static final int PAGE_SIZE = 20;

    private LoadingLayout mLoadingLayout;
    private MySmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private PrizeDrawRecodeAdapter adapter;
    private final List<PrizeDrawRecordData> list = new ArrayList<>();
    private int type;
    private String roomId;
    /**
     * The last page that loaded successfully; load-more asks for page + 1.
     */
    private int page = 1;

    @Override
    public int getViewId() {
        return R.layout.fragment_comm_refresh_list;
    }

    @Override
    protected void afterViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
            roomId = bundle.getString("room_id");
        }
        mLoadingLayout = view.findViewById(R.id.loading);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        adapter = new PrizeDrawRecodeAdapter(getActivity(), list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> refresh(true));
        // page changes only on success, so a failed load-more is retried with the same page
        // number.
        refreshLayout.setOnLoadMoreListener(layout -> load(page + 1));
        mLoadingLayout.setRetryListener(v -> {
            mLoadingLayout.showLoading();
            refresh(true);
        });
        // The loading state stays until the first reply; loadData sends the first request.
        mLoadingLayout.showLoading();
    }

    @Override
    protected void loadData() {
        refresh(true);
    }

    @Override
    public void refresh(boolean isRefresh) {
        // Always loads page 1; isRefresh is ignored.
        load(1);
    }

    private void load(int requestPage) {
        // Before afterViews there is no view, so no request is sent.
        if (mLoadingLayout == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("room_id", roomId == null ? "" : roomId);
        params.put("page", String.valueOf(requestPage));
        params.put("page_size", String.valueOf(PAGE_SIZE));
        AppService.Instance().commonGetRequest(AppService.GET_PRIZE_RECORDS_LIST, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                if (mLoadingLayout == null) {
                    return;
                }
                // The reply may be an object holding "list" or the list itself. String.valueOf
                // turns it into JSON text for HandlerJsonUtils to parse into records.
                Object listJson = obj instanceof JSONObject && ((JSONObject) obj).has("list") ? ((JSONObject) obj).opt("list") : obj;
                List<PrizeDrawRecordData> records = HandlerJsonUtils.handlerArray(String.valueOf(listJson), PrizeDrawRecordData.class);
                // Page 1 replaces the rows and other pages append to them. For example, 20 rows
                // plus a page 2 of 20 gives 40 rows.
                if (requestPage == 1) {
                    list.clear();
                }
                if (records != null) {
                    list.addAll(records);
                }
                page = requestPage;
                adapter.notifyDataSetChanged();
                // A page shorter than 20, or a reply that parses to null, ends load-more. For
                // example, 7 records on page 3 means there are no more.
                finishLoading(records == null || records.size() < PAGE_SIZE);
                if (list.isEmpty()) {
                    mLoadingLayout.showEmpty();
                } else {
                    mLoadingLayout.showContent();
                }
                openRefresh(refreshLayout, mLoadingLayout);
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                if (mLoadingLayout == null) {
                    return;
                }
                // Passing false also resets the no-more state, so load-more can be tried again.
                finishLoading(false);
                // The error page shows only when nothing is listed; otherwise the rows stay and
                // the message is toasted.
                if (list.isEmpty()) {
                    mLoadingLayout.showError();
                } else {
                    toast(errorMsg);
                }
            }
        });
    }

    /**
     * Stops both the refresh and load-more spinners. With noMore, load-more stays disabled until a
     * later full page resets it.
     */
    private void finishLoading(boolean noMore) {
        refreshLayout.finishRefresh();
        if (noMore) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
            refreshLayout.resetNoMoreData();
        }
    }

    /**
     * The panel closed: the page starts over when it opens again.
     */
    public void reSet() {
        // Drops the rows and the page count, shows the spinner and scrolls to the top; the null
        // checks let this run before afterViews.
        list.clear();
        page = 1;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (mLoadingLayout != null) {
            mLoadingLayout.showLoading();
        }
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        // Calls setInit(true), as the other pages here do before loading again.
        setInit(true);
    }
}
