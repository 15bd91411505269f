/*
 * Pages through the user's amount records for one type and month and shows them through
 * AmountRecordsAdapter, with one blank row after the last record. loadData empties the list and
 * fetches page 1; pull-to-refresh fetches page 1 again, and load-more asks for page + 1. Each
 * reply either replaces or extends records, and rows is then rebuilt from records. setSelectMonth
 * changes the month, passes true to setInit and, when show is set, calls setInitData.
 */
package live.renren.top.app.me;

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
import live.renren.top.app.commonData.CommData;
import live.renren.top.kit.bean.AmountRecordData;
import live.renren.top.kit.bean.BlankItemData;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;

/**
 * A page of the user's records ("type" 0 coins, 1 diamonds, 2 vouchers) for a month ("time",
 * year-month), a page of PAGE_SIZE at a time, newest first. Choosing another month reloads the
 * page shown at once and the others when they are shown.
 */
public class AmountRecordsFragment extends PageBaseFragment {

    private static final int PAGE_SIZE = 20;

    private LoadingLayout mLoadingLayout;
    private MySmartRefreshLayout refreshLayout;
    private AmountRecordsAdapter adapter;
    /**
     * records holds only the fetched records; rows is what the adapter shows, which is records
     * plus a trailing BlankItemData when there are any.
     */
    private final List<AmountRecordData> records = new ArrayList<>();
    private final List<CommData> rows = new ArrayList<>();
    private int type;
    /**
     * An empty month is filled from the "time" argument in afterViews, but a month already set by
     * setSelectMonth is not overwritten.
     */
    private String month = "";
    /**
     * The last page that loaded; it changes only on success, so a failed load-more asks for the
     * same page again next time.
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
            if (month.isEmpty()) {
                month = bundle.getString("time", "");
            }
        }
        mLoadingLayout = view.findViewById(R.id.loading);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        adapter = new AmountRecordsAdapter(getContext(), type);
        adapter.setData(rows);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> load(1));
        refreshLayout.setOnLoadMoreListener(layout -> load(page + 1));
        mLoadingLayout.setRetryListener(v -> loadData());
    }

    /**
     * Another month: shown at once when show, otherwise when the page is shown next.
     */
    public void setSelectMonth(String month, boolean show) {
        this.month = month == null ? "" : month;
        setInit(true);
        if (show) {
            setInitData();
        }
    }

    @Override
    protected void loadData() {
        // Before afterViews has bound the views there is nothing to reset or show, so the call
        // does nothing.
        if (mLoadingLayout == null) {
            return;
        }
        // The list is emptied and redrawn before the request, so the previous month's records are
        // not shown under the loading view.
        records.clear();
        rows.clear();
        adapter.notifyDataSetChanged();
        mLoadingLayout.showLoading();
        load(1);
    }

    private void load(int requestPage) {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("time", month);
        params.put("page", String.valueOf(requestPage));
        params.put("page_size", String.valueOf(PAGE_SIZE));
        AppService.Instance().commonGetRequest(AppService.URL_getAmountRecords, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                if (mLoadingLayout == null) {
                    return;
                }
                // The reply may be an object holding "list" or the array itself; either way its
                // text goes to handlerArray.
                Object listJson = obj instanceof JSONObject && ((JSONObject) obj).has("list") ? ((JSONObject) obj).opt("list") : obj;
                List<AmountRecordData> list = HandlerJsonUtils.handlerArray(String.valueOf(listJson), AmountRecordData.class);
                // Page 1 replaces what was loaded before, and any later page is appended to it.
                if (requestPage == 1) {
                    records.clear();
                }
                if (list != null) {
                    records.addAll(list);
                }
                page = requestPage;
                rows.clear();
                rows.addAll(records);
                if (!records.isEmpty()) {
                    rows.add(new BlankItemData());
                }
                adapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
                // A short page ends paging. With PAGE_SIZE 20, a reply of 20 records allows
                // another load-more, while 7 records or no list marks no more data. A full page
                // resets that mark, for example after a refresh.
                if (list == null || list.size() < PAGE_SIZE) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                    refreshLayout.resetNoMoreData();
                }
                if (records.isEmpty()) {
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
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // With no records on screen the error page with retry is shown; otherwise the list
                // stays and a toast reports the failure.
                if (records.isEmpty()) {
                    mLoadingLayout.showError();
                } else {
                    toast(errorMsg);
                }
            }
        });
    }
}
