/*
 * Lists the fan badges held by the person whose "user_id" was passed in. Each badge is drawn from
 * its grade and fan-club name, with the anchor it belongs to. afterViews wires the views and
 * starts the first load. Each load sends one GET, and its callback rebuilds the shared badges list
 * from the "list" array, or from the response itself when it is not an object. BadgeAdapter draws
 * that list in order. A failed load keeps badges already shown and toasts; with none shown it
 * switches to the error state.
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
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.BadgeImageUtils;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;

/**
 * The fan badges a user ("user_id") has: each badge (its grade and name) and the anchor's fan
 * club it belongs to.
 */
public class UserOwnBadgeListActivity extends RRActivity {

    /**
     * A badge.
     */
    private static class Badge {
        /**
         * From "user_nickname", or "anchor_name" when that is missing, else "".
         */
        String anchorName;
        String fansName;
        /**
         * 0 when the item has neither "fans_grade" nor "grade".
         */
        int fansGrade;
    }

    private LoadingLayout mLoadingLayout;
    private MySmartRefreshLayout refreshLayout;
    /**
     * Shared by the load callback and BadgeAdapter; replaced as a whole on each successful
     * response.
     */
    private final List<Badge> badges = new ArrayList<>();
    /**
     * Inner class reading this activity's badges list; it keeps no copy.
     */
    private final BadgeAdapter adapter = new BadgeAdapter();

    @Override
    public int getViewId() {
        return R.layout.fragment_comm_refresh_list_title;
    }

    @Override
    public void afterViews() {
        commTitle.init(UIUtils.getString(R.string.user_badge_title));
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
        Map<String, String> params = new HashMap<>();
        params.put("user_id", getStringParam("user_id"));
        AppService.Instance().commonGetRequest(AppService.URL_HAVE_BADGE, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                if (isFinishing()) {
                    return;
                }
                refreshLayout.finishRefresh();
                // An object with no "list" gives null here, so no badges are parsed and the empty
                // view shows.
                Object listJson = obj instanceof JSONObject ? ((JSONObject) obj).opt("list") : obj;
                // Cleared first, so a response without an array empties the list.
                badges.clear();
                if (listJson instanceof JSONArray) {
                    JSONArray array = (JSONArray) listJson;
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.optJSONObject(i);
                        // Entries that are not JSON objects are skipped.
                        if (item == null) {
                            continue;
                        }
                        Badge badge = new Badge();
                        // Either key may name the anchor: {"anchor_name":"A"} gives "A" when
                        // "user_nickname" is absent.
                        badge.anchorName = item.optString("user_nickname", item.optString("anchor_name", ""));
                        badge.fansName = item.optString("fans_name", "");
                        // Either key may hold the grade: {"grade":5} gives 5, and "fans_grade"
                        // wins when both are present.
                        badge.fansGrade = item.optInt("fans_grade", item.optInt("grade", 0));
                        badges.add(badge);
                    }
                }
                adapter.notifyDataSetChanged();
                // A successful response with no usable entries shows the empty view.
                if (badges.isEmpty()) {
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
                // A failed refresh keeps the shown badges and only toasts.
                if (badges.isEmpty()) {
                    mLoadingLayout.showError();
                } else {
                    toast(errorMsg);
                }
            }
        });
    }

    private class BadgeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The item layout carries a wear control that this screen hides on each bind.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_badge, parent, false);
            return new RecyclerView.ViewHolder(itemView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Badge badge = badges.get(position);
            // The badge image is built from grade and fan-club name, unselected (false); the
            // anchor name goes into the badge_anchor string.
            View itemView = holder.itemView;
            ((ImageView) itemView.findViewById(R.id.iv_badge)).setImageDrawable(
                    BadgeImageUtils.getFansBadgeDrawable(itemView.getContext(), false, badge.fansGrade, badge.fansName));
            ((TextView) itemView.findViewById(R.id.tv_anchor_name)).setText(UIUtils.getString(R.string.badge_anchor, badge.anchorName));
            // This list offers no wearing, so the control is hidden every time a row is bound.
            itemView.findViewById(R.id.tv_wear).setVisibility(View.GONE);
        }

        @Override
        public int getItemCount() {
            return badges.size();
        }
    }
}
