/*
 * Shows who gave the most to the person whose "user_id" was passed to this screen, as a ranked
 * list. afterViews wires the views and starts the first load. Each load, whether first,
 * pull-to-refresh or retry, sends one GET, and its callback rebuilds the shared rows list.
 * RowAdapter then draws those rows in list order, so a row's rank is only its position. A failed
 * load keeps rows already shown and toasts the message; with nothing shown it switches to the
 * error state.
 */
package live.renren.top.app.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;

/**
 * Who gave an anchor ("user_id") the most this week: rank, giver and amount. A row opens the
 * giver's page.
 */
public class UserContributionListActivity extends RRActivity {

    /**
     * A giver.
     */
    private static class Row {
        /**
         * Empty when the item has no "user_id"; such a row is still shown, but tapping it does
         * nothing.
         */
        String userId;
        String name;
        String portrait;
        /**
         * Kept as the server's text, shown without formatting; "" when both "quantity" and "num"
         * are absent.
         */
        String quantity;
    }

    private LoadingLayout mLoadingLayout;
    private MySmartRefreshLayout refreshLayout;
    /**
     * Shared by the load callback and RowAdapter. It is cleared and refilled on each successful
     * response, and the adapter is then told the whole data set changed.
     */
    private final List<Row> rows = new ArrayList<>();
    /**
     * Inner class, so it reads this activity's rows directly; it needs no data of its own.
     */
    private final RowAdapter adapter = new RowAdapter();

    @Override
    public int getViewId() {
        return R.layout.fragment_comm_refresh_list_title;
    }

    @Override
    public void afterViews() {
        commTitle.init(UIUtils.getString(R.string.user_contribution_title));
        mLoadingLayout = findViewById(R.id.loading);
        refreshLayout = findViewById(R.id.refreshLayout);
        // The whole ranking arrives in one request, so there is no paging.
        refreshLayout.setEnableLoadMore(false);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh reloads without the loading view; the refresh header shows progress
        // instead.
        refreshLayout.setOnRefreshListener(layout -> load());
        refreshLayout.setEnablePureScrollMode(false);
        // Retry comes from the error state, so the loading view is shown again before the request.
        mLoadingLayout.setRetryListener(v -> {
            mLoadingLayout.showLoading();
            load();
        });
        // First load: the loading view covers the list until the callback picks content, empty or
        // error.
        mLoadingLayout.showLoading();
        load();
    }

    private void load() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", getStringParam("user_id"));
        AppService.Instance().commonGetRequest(AppService.URL_WEEK_CONTRIBUTION, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                // The response can arrive after the screen is closing; the views are then left
                // alone.
                if (isFinishing()) {
                    return;
                }
                refreshLayout.finishRefresh();
                // Accepts either an object holding "list" or a bare array. An object without
                // "list" gives null here, which ends in the empty state.
                Object listJson = obj instanceof JSONObject ? ((JSONObject) obj).opt("list") : obj;
                // Cleared before parsing, so a response with no array empties the list instead of
                // keeping the old ranking.
                rows.clear();
                if (listJson instanceof JSONArray) {
                    JSONArray array = (JSONArray) listJson;
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.optJSONObject(i);
                        // Non-object entries are skipped and take no rank: for [{a}, 5, {b}] the
                        // two objects become ranks 1 and 2.
                        if (item == null) {
                            continue;
                        }
                        Row row = new Row();
                        row.userId = item.optString("user_id", "");
                        row.name = item.optString("user_nickname", "");
                        row.portrait = item.optString("portrait", "");
                        // Falls back to "num": {"num":"120"} shows "120".
                        row.quantity = item.optString("quantity", item.optString("num", ""));
                        rows.add(row);
                    }
                }
                adapter.notifyDataSetChanged();
                // Zero parsed rows shows the empty view even though the request succeeded.
                if (rows.isEmpty()) {
                    mLoadingLayout.showEmpty();
                } else {
                    mLoadingLayout.showContent();
                }
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                if (isFinishing()) {
                    return;
                }
                refreshLayout.finishRefresh();
                // With rows already on screen a failed refresh keeps them and only toasts; the
                // error view is only for a list that never loaded.
                if (rows.isEmpty()) {
                    mLoadingLayout.showError();
                } else {
                    toast(errorMsg);
                }
            }
        });
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_ranking, parent, false);
            return new RecyclerView.ViewHolder(itemView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Row row = rows.get(position);
            // The rank is the position plus one, so row 0 shows "1"; the server's order is taken
            // as the ranking.
            View itemView = holder.itemView;
            ((TextView) itemView.findViewById(R.id.tv_rank)).setText(String.valueOf(position + 1));
            GlideUtil.loadCircleImage(row.portrait, (ImageView) itemView.findViewById(R.id.iv_portrait));
            ((TextView) itemView.findViewById(R.id.tv_name)).setText(row.name);
            ((TextView) itemView.findViewById(R.id.tv_quantity)).setText(row.quantity);
            // Set again on every bind and capturing this row, so a recycled view opens the user
            // now shown in it.
            itemView.setOnClickListener(v -> {
                // A blank user id opens nothing.
                if (CommonUtils.StringNotNull(row.userId)) {
                    startClass(R.string.ViewUserInfoActivity, IntentUtils.getHashObj("user_id", row.userId));
                }
            });
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
