/*
 * Shows one kind of the user's notices in a pull-to-refresh list, fetched a page at a time.
 * afterViews reads the tab's type and wires three actions: refresh loads page 1, load-more loads
 * the next page, and retry calls loadData. Every path ends in load, whose success callback
 * rebuilds or extends the shared messages list, records the page, and sets the refresh, load-more
 * and loading states. The adapter reads that same list, so each change is followed by
 * notifyDataSetChanged.
 */
package live.renren.top.app.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.kit.utils.DateUtils;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;

/**
 * A tab of the message centre: the user's notices of one kind ("type" 0 all, 4 system, 1 coin
 * exchange, 3 feedback replies), newest first, a page of PAGE_SIZE at a time.
 */
public class MessageTotalFragment extends PageBaseFragment {

    /**
     * Sent as page_size, and also the test for the end of the list: a reply with fewer entries
     * than this ends load-more.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * A notice.
     */
    private static class Message {
        String title;
        String content;
        long time;
    }

    private LoadingLayout mLoadingLayout;
    private MySmartRefreshLayout refreshLayout;
    private final List<Message> messages = new ArrayList<>();
    private final MessageAdapter adapter = new MessageAdapter();
    /**
     * The tab's kind from the "type" argument; without arguments it stays 0, the all tab, and the
     * success callback filters items by it.
     */
    private int type;
    /**
     * The last page that loaded. It is set only on success, so after a failed load-more the next
     * attempt asks for the same page again.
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
        }
        mLoadingLayout = view.findViewById(R.id.loading);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> load(1));
        // Example: with pages 1 and 2 loaded, page is 2, so load-more asks for 3; pull-to-refresh
        // always asks for 1, which replaces the list.
        refreshLayout.setOnLoadMoreListener(layout -> load(page + 1));
        mLoadingLayout.setRetryListener(v -> loadData());
    }

    @Override
    protected void loadData() {
        if (mLoadingLayout == null) {
            return;
        }
        // The loading view covers the page only when nothing is shown yet; with content present, a
        // refresh runs behind the visible list.
        if (messages.isEmpty()) {
            mLoadingLayout.showLoading();
        }
        load(1);
    }

    private void load(int requestPage) {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("page", String.valueOf(requestPage));
        params.put("page_size", String.valueOf(PAGE_SIZE));
        AppService.Instance().commonGetRequest(AppService.URL_GET_TOTAL_MESSAGE, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                if (mLoadingLayout == null) {
                    return;
                }
                // The reply may be an object holding "list" or the array itself. Anything else
                // leaves count at 0, which ends load-more and, on page 1, empties the list.
                Object listJson = obj instanceof JSONObject ? ((JSONObject) obj).opt("list") : obj;
                if (requestPage == 1) {
                    messages.clear();
                }
                int count = 0;
                if (listJson instanceof JSONArray) {
                    JSONArray array = (JSONArray) listJson;
                    // count is the number of raw entries, taken before null entries and other
                    // kinds are skipped, so a full page of another kind still allows load-more.
                    count = array.length();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.optJSONObject(i);
                        if (item == null) {
                            continue;
                        }
                        // The "all" tab takes every kind; the other tabs only theirs.
                        if (type != 0 && item.has("type") && item.optInt("type") != type) {
                            continue;
                        }
                        Message message = new Message();
                        message.title = item.optString("title", "");
                        message.content = item.optString("content", "");
                        // time falls back to create_time and then to 0; the binder treats it as
                        // seconds and shows nothing for 0.
                        message.time = item.optLong("time", item.optLong("create_time", 0));
                        messages.add(message);
                    }
                }
                page = requestPage;
                adapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
                if (count < PAGE_SIZE) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                    // resetNoMoreData lets load-more run again after an earlier short page, for
                    // example when a refresh now returns a full page.
                    refreshLayout.resetNoMoreData();
                }
                if (messages.isEmpty()) {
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
                // A failure with items on screen keeps them and shows a toast; with none, the
                // error view shows, and its retry calls loadData.
                if (messages.isEmpty()) {
                    mLoadingLayout.showError();
                } else {
                    toast(errorMsg);
                }
            }
        });
    }

    private class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_total, parent, false);
            // ViewHolder is abstract, so an empty anonymous subclass is created; binding looks the
            // text views up each time.
            return new RecyclerView.ViewHolder(itemView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Message message = messages.get(position);
            View itemView = holder.itemView;
            ((TextView) itemView.findViewById(R.id.tv_title)).setText(message.title);
            ((TextView) itemView.findViewById(R.id.tv_content)).setText(message.content);
            ((TextView) itemView.findViewById(R.id.tv_time)).setText(
                    message.time > 0 ? DateUtils.covertDateToString(message.time * 1000L, DateUtils.SHORT_DATE_FORMAT_HOURS_) : "");
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
