/*
 * Runs a data search for the word in SearchActivity's box and lists the results in one
 * RecyclerView, where each row is either a section title or a competition, team or player. search
 * reads the box and sends the word and the page type to the data search endpoint. On an answer,
 * showResult rebuilds the shared rows list through addRows, the adapter redraws, and the loading
 * layout switches to empty or content. An answer for a word no longer in the box is dropped, so
 * rows only ever hold the newest word's results. search does nothing until afterViews has set
 * mLoadingLayout.
 */
package live.renren.top.app.datasearch;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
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
import live.renren.top.app.search.SearchActivity;
import live.renren.top.app.search.SearchListFragment;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.renren.top.kit.widgets.LoadingLayout;

/**
 * A results page of the data search (SearchListFragment, page_type 1), by type: 0 everything
 * (competitions, teams and players, each under its title), 1 competitions, 2 teams, 3 players.
 * A row opens the competition's, team's or player's page. The word is the one in
 * SearchActivity's box.
 */
public class SearchResultFragment2 extends PageBaseFragment {

    /**
     * The page's kind: 0 all, 1 competitions, 2 teams, 3 players.
     */
    public int type;
    public SearchListFragment parent;

    /**
     * Row kinds. KIND_EVENT to KIND_PLAYER use the same numbers as type 1 to 3, and KIND_TITLE
     * marks a section header, which addRows only adds when type is 0.
     */
    private static final int KIND_TITLE = 0;
    private static final int KIND_EVENT = 1;
    private static final int KIND_TEAM = 2;
    private static final int KIND_PLAYER = 3;

    /**
     * A row: a section title or a competition, team or player.
     */
    private static class Row {
        /**
         * One of the KIND_ constants; both open and the adapter choose their behaviour by it.
         */
        int kind;
        /**
         * Read from the key passed to addRows (event_id, team_id or player_id); an empty string
         * when the item lacks it.
         */
        String id;
        /**
         * Falls back to "1" when the item has no sport_id.
         */
        String sportId;
        /**
         * name_zh, else name, else empty; for a title row, the section's string resource.
         */
        String name;
        /**
         * Empty when the item has no logo; title rows leave it null because they never show a
         * logo.
         */
        String logo;
    }

    /**
     * Null until afterViews; search and both callbacks treat null as "view not ready" and stop.
     */
    private LoadingLayout mLoadingLayout;
    /**
     * The adapter's only data. showResult clears and refills it, so each answer replaces the
     * earlier list entirely.
     */
    private final List<Row> rows = new ArrayList<>();
    private final RowAdapter adapter = new RowAdapter();

    @Override
    public int getViewId() {
        return R.layout.fragment_comm_loading_list;
    }

    @Override
    protected void afterViews() {
        mLoadingLayout = view.findViewById(R.id.loading);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Retry runs a non-refresh search, so the loading state shows again even if rows already
        // exist.
        mLoadingLayout.setRetryListener(v -> search(false));
    }

    @Override
    protected void loadData() {
        search(false);
    }

    /**
     * Returns "" when the host is not a SearchActivity or the box text is null. The callbacks
     * compare against this value to spot answers for an outdated word.
     */
    private String getKeyword() {
        FragmentActivity activity = getActivity();
        if (activity instanceof SearchActivity && ((SearchActivity) activity).getEditTextView().getText() != null) {
            return ((SearchActivity) activity).getEditTextView().getText().toString().trim();
        }
        return "";
    }

    /**
     * With isRefresh true and rows present, the old rows stay on screen without the loading state.
     * For example, a refresh with 5 rows shows no spinner, while a refresh with 0 rows does.
     */
    public void search(boolean isRefresh) {
        if (mLoadingLayout == null) {
            return;
        }
        String keyword = getKeyword();
        // An empty word sends nothing and leaves the current view untouched.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // isInit is PageBaseFragment's field; it is cleared only once a request really goes out.
        isInit = false;
        if (!isRefresh || rows.isEmpty()) {
            mLoadingLayout.showLoading();
        }
        Map<String, String> params = new HashMap<>();
        params.put("content", keyword);
        // The page type 0 to 3 is sent as is, so the server can limit the answer to one kind or
        // return all three.
        params.put("type", String.valueOf(type));
        AppService.Instance().commonGetRequest(AppService.URL_dataSearch, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                // keyword is the word at send time. For example, if "ab" was sent but the box now
                // reads "abc", the answer is ignored and the later search's answer wins.
                if (mLoadingLayout == null || !keyword.equals(getKeyword())) {
                    return;
                }
                // An answer that is not a JSONObject is treated as an empty one, so showResult
                // finds no arrays and shows the empty state.
                showResult(obj instanceof JSONObject ? (JSONObject) obj : new JSONObject());
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                if (mLoadingLayout == null || !keyword.equals(getKeyword())) {
                    return;
                }
                // With no rows, the error page (with its retry) is shown; with rows already
                // listed, they stay and only a toast appears.
                if (rows.isEmpty()) {
                    mLoadingLayout.showError();
                } else {
                    toast(errorMsg);
                }
            }
        });
    }

    /**
     * Sections are always added in the order events, teams, players. For example, with type 0 and
     * 2 events, no teams and 1 player, the rows are: title, 2 events, title, 1 player, which is 5
     * rows in all. With type 2 and 3 teams, there are just 3 team rows and no title.
     */
    private void showResult(JSONObject result) {
        rows.clear();
        if (type == 0 || type == 1) {
            addRows(KIND_EVENT, R.string.match_event, result.optJSONArray("events"), "event_id");
        }
        if (type == 0 || type == 2) {
            addRows(KIND_TEAM, R.string.team, result.optJSONArray("teams"), "team_id");
        }
        if (type == 0 || type == 3) {
            addRows(KIND_PLAYER, R.string.player, result.optJSONArray("players"), "player_id");
        }
        // The adapter is told before the state switch, so the content view shows the new rows.
        adapter.notifyDataSetChanged();
        if (rows.isEmpty()) {
            mLoadingLayout.showEmpty();
        } else {
            mLoadingLayout.showContent();
        }
    }

    private void addRows(int kind, int titleRes, JSONArray array, String idKey) {
        // A missing or empty array adds nothing, not even the title, so a section with no results
        // has no header.
        if (array == null || array.length() == 0) {
            return;
        }
        // The title is added before the items are read, so it sits directly above them.
        if (type == 0) {
            Row title = new Row();
            title.kind = KIND_TITLE;
            title.name = UIUtils.getString(titleRes);
            rows.add(title);
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null) {
                continue;
            }
            Row row = new Row();
            row.kind = kind;
            row.id = item.optString(idKey, "");
            row.sportId = item.optString("sport_id", "1");
            row.name = item.optString("name_zh", item.optString("name", ""));
            row.logo = item.optString("logo", "");
            rows.add(row);
        }
    }

    /**
     * Title rows match no branch and open nothing. The id and sport id go out as extras under the
     * same key names the API uses.
     */
    private void open(Row row) {
        if (row.kind == KIND_EVENT) {
            startClass(R.string.EventDetailActivity, IntentUtils.getHashObj("event_id", row.id, "sport_id", row.sportId));
        } else if (row.kind == KIND_TEAM) {
            startClass(R.string.TeamDetailActivity, IntentUtils.getHashObj("team_id", row.id, "sport_id", row.sportId));
        } else if (row.kind == KIND_PLAYER) {
            startClass(R.string.PlayerDetailActivity, IntentUtils.getHashObj("player_id", row.id, "sport_id", row.sportId));
        }
    }

    /**
     * One view type serves every row: item_live_ranking is reused with its rank and quantity views
     * hidden.
     */
    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_ranking, parent, false);
            // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract; views
            // are looked up again on each bind.
            return new RecyclerView.ViewHolder(itemView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Row row = rows.get(position);
            View itemView = holder.itemView;
            itemView.findViewById(R.id.tv_rank).setVisibility(View.GONE);
            itemView.findViewById(R.id.tv_quantity).setVisibility(View.GONE);
            ImageView ivLogo = itemView.findViewById(R.id.iv_portrait);
            TextView tvName = itemView.findViewById(R.id.tv_name);
            tvName.setText(row.name);
            // Recycled views can carry an item row's state, so the title branch hides the logo,
            // dims the text and removes the click listener.
            if (row.kind == KIND_TITLE) {
                ivLogo.setVisibility(View.GONE);
                tvName.setTextColor(UIUtils.getColor(R.color.color_txt_3));
                itemView.setOnClickListener(null);
            } else {
                ivLogo.setVisibility(View.VISIBLE);
                tvName.setTextColor(UIUtils.getColor(R.color.color_txt_1));
                GlideUtil.loadImage(itemView.getContext(), row.logo, ivLogo, R.drawable.layout_image_placeholder);
                // The lambda captures this bind's row, so a recycled view opens the row it
                // currently shows.
                itemView.setOnClickListener(v -> open(row));
            }
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
