/*
 * Fetches the list of activities without parameters, turns each JSON object in it into an Active,
 * and shows each one with its picture, title and date range. Pull-to-refresh and retry repeat the
 * fetch, and tapping a row opens its url in the web view when it has one.
 */
package live.renren.top.app.me;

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
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.DateUtils;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;

/**
 * The activities centre: the running activities (picture, title, dates); one opens its page.
 */
public class DailyActivity extends RRActivity {

    /**
     * An activity.
     */
    private static class Active {
        /**
         * Filled in load from the reply; startTime and endTime are in seconds and are 0 when the
         * reply has no value for them.
         */
        String title;
        String img;
        String url;
        long startTime;
        long endTime;
    }

    private LoadingLayout mLoadingLayout;
    private MySmartRefreshLayout refreshLayout;
    private final List<Active> actives = new ArrayList<>();
    private final ActiveAdapter adapter = new ActiveAdapter();

    @Override
    public int getViewId() {
        return R.layout.fragment_comm_refresh_list_title;
    }

    @Override
    public void afterViews() {
        commTitle.init(UIUtils.getString(R.string.daily_title));
        mLoadingLayout = findViewById(R.id.loading);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableLoadMore(false);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> load());
        refreshLayout.setEnablePureScrollMode(false);
        mLoadingLayout.setRetryListener(v -> {
            mLoadingLayout.showLoading();
            load();
        });
        mLoadingLayout.showLoading();
        load();
    }

    private void load() {
        AppService.Instance().commonGetRequest(AppService.URL_GET_ACTIVE_LIST, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                if (isFinishing()) {
                    return;
                }
                refreshLayout.finishRefresh();
                // The reply may be an object holding "list" or the array itself; anything that is
                // not a JSONArray gives no items and the empty page.
                Object listJson = obj instanceof JSONObject ? ((JSONObject) obj).opt("list") : obj;
                // The list is cleared only on success, so a failed refresh keeps the rows already
                // shown.
                actives.clear();
                if (listJson instanceof JSONArray) {
                    JSONArray array = (JSONArray) listJson;
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.optJSONObject(i);
                        // Entries that are not JSON objects are skipped rather than added as empty
                        // rows.
                        if (item == null) {
                            continue;
                        }
                        Active active = new Active();
                        // Each text field falls back to a second key and then to an empty string:
                        // "title" then "name", and "img" then "image".
                        active.title = item.optString("title", item.optString("name", ""));
                        active.img = item.optString("img", item.optString("image", ""));
                        active.url = item.optString("url", "");
                        active.startTime = item.optLong("start_time", 0);
                        active.endTime = item.optLong("end_time", 0);
                        actives.add(active);
                    }
                }
                adapter.notifyDataSetChanged();
                if (actives.isEmpty()) {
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
                // With no rows on screen the error page with retry is shown; otherwise the old
                // rows stay and a toast reports the failure.
                if (actives.isEmpty()) {
                    mLoadingLayout.showError();
                } else {
                    toast(errorMsg);
                }
            }
        });
    }

    private class ActiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_daily_active, parent, false);
            return new RecyclerView.ViewHolder(itemView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Active active = actives.get(position);
            View itemView = holder.itemView;
            GlideUtil.loadImage(DailyActivity.this, active.img, (ImageView) itemView.findViewById(R.id.iv_active), R.drawable.layout_image_placeholder);
            ((TextView) itemView.findViewById(R.id.tv_active_title)).setText(active.title);
            String time = "";
            // The range appears only when both times are above zero, so a start of 0 with a valid
            // end leaves the time line blank.
            if (active.startTime > 0 && active.endTime > 0) {
                time = DateUtils.covertDateToString(active.startTime * 1000L, DateUtils.SHORT_DATE_FORMAT)
                        + " - " + DateUtils.covertDateToString(active.endTime * 1000L, DateUtils.SHORT_DATE_FORMAT);
            }
            ((TextView) itemView.findViewById(R.id.tv_active_time)).setText(time);
            // A listener is set on every row, replacing the one from any earlier bind; a tap on a
            // row without a url does nothing.
            itemView.setOnClickListener(v -> {
                if (CommonUtils.StringNotNull(active.url)) {
                    gotoWebView(active.url, active.title);
                }
            });
        }

        @Override
        public int getItemCount() {
            return actives.size();
        }
    }
}
