/*
 * Shows a competition's standings as a list: a header item, then one item per team. refresh()
 * sends a GET request built from getUrl() and getParams(), and on success showRows() replaces the
 * shared rows list and switches the LoadingLayout to content or empty. Failure shows the error
 * page only when nothing is shown yet. setEventId must be called before loading, and afterViews
 * must run before refresh does anything. Subclasses change the route, parameters, season, sport
 * and highlighted team by overriding the protected hooks. Tapping a row opens the team page.
 */
package live.renren.top.app.data;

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
import live.renren.top.app.BaseApp;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.renren.top.kit.widgets.LoadingLayout;

/**
 * The standings ("score") tab of a competition's page, for the season chosen on the page: rank,
 * team, matches played, won/drawn/lost, goals for/against and points. A row opens the team's page.
 * EventRankFragment_B (basketball) and TeamScoreFragment (a team's league) build on it.
 */
public class EventScoreFragment extends PageBaseFragment {

    /**
     * One row of the standings, as the server sends it.
     */
    public static class ScoreRow {
        public String team_id;
        public String team_name;
        public String team_logo;
        /**
         * The server's rank, where 0 or less makes the list position stand in for it (see bind).
         */
        public int position;
        public int total;
        public int won;
        public int draw;
        public int loss;
        public int goals;
        public int goals_against;
        public int goal_diff;
        public int points;
        /**
         * May arrive with or without a trailing percent sign, and bind handles both.
         */
        public String win_rate;
    }

    /**
     * "2" selects the basketball route and columns (see isBasketball).
     */
    protected String sportId;
    protected String eventId;

    private LoadingLayout mLoadingLayout;
    /**
     * Shared by the adapter and showRows(), and cleared on every successful response.
     */
    private final List<ScoreRow> rows = new ArrayList<>();
    private ScoreAdapter adapter;

    /**
     * Must be called before the first load, because getParams() and isBasketball() read these
     * fields.
     */
    public void setEventId(String sportId, String eventId) {
        this.sportId = sportId;
        this.eventId = eventId;
    }

    @Override
    public int getViewId() {
        return R.layout.fragment_comm_loading_list;
    }

    @Override
    protected void afterViews() {
        mLoadingLayout = view.findViewById(R.id.loading);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        adapter = new ScoreAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Retry reruns a full load, which shows the spinner again.
        mLoadingLayout.setRetryListener(v -> loadData());
    }

    @Override
    protected void loadData() {
        refresh(false);
    }

    @Override
    public void refresh(boolean isRefresh) {
        // Before afterViews there is no layout, so no request is sent.
        if (mLoadingLayout == null) {
            return;
        }
        // A pull refresh over rows that are already shown keeps them visible, while a first load
        // or an empty list shows the spinner.
        if (!isRefresh || rows.isEmpty()) {
            mLoadingLayout.showLoading();
        }
        AppService.Instance().commonGetRequest(getUrl(), getParams(), new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                if (mLoadingLayout == null) {
                    return;
                }
                showRows(obj);
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                if (mLoadingLayout == null) {
                    return;
                }
                // With nothing shown, the error page offers a retry; otherwise the old rows stay
                // and only a toast reports the failure.
                if (rows.isEmpty()) {
                    mLoadingLayout.showError();
                } else {
                    toast(errorMsg);
                }
            }
        });
    }

    /**
     * The standings route: football's integral, or the basketball ranking.
     */
    protected String getUrl() {
        return isBasketball() ? AppService.URL_BASKETBALL_RANKING : AppService.URL_FOOTBALL_INTEGRAL;
    }

    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("sport_id", sportId);
        // Falls back to "" when the fragment is not hosted by EventDetailActivity.
        params.put("season_ids", getSeason());
        return params;
    }

    /**
     * The season chosen on the page ("" before the page knows its seasons).
     */
    protected String getSeason() {
        FragmentActivity activity = getActivity();
        return activity instanceof EventDetailActivity ? ((EventDetailActivity) activity).getYear() : "";
    }

    protected boolean isBasketball() {
        return "2".equals(sportId);
    }

    /**
     * The team whose row is marked (none here).
     */
    protected String getMarkedTeamId() {
        return null;
    }

    private void showRows(Object obj) {
        // Accepts either an object carrying a "list" array or a bare array, and any other shape
        // yields no rows.
        Object list = obj instanceof JSONObject ? ((JSONObject) obj).opt("list") : obj;
        // Clearing before parsing means a missing or unparsable list ends on the empty page rather
        // than leaving stale rows.
        rows.clear();
        if (list instanceof JSONArray) {
            List<ScoreRow> parsed = HandlerJsonUtils.handlerArray(list.toString(), ScoreRow.class);
            if (parsed != null) {
                rows.addAll(parsed);
            }
        }
        // The adapter is notified before the layout switches, so the content view already holds
        // the new rows.
        adapter.notifyDataSetChanged();
        if (rows.isEmpty()) {
            mLoadingLayout.showEmpty();
        } else {
            mLoadingLayout.showContent();
        }
    }

    private void openTeam(ScoreRow row) {
        // Rows with no team id are not clickable targets.
        if (!CommonUtils.StringNotNull(row.team_id)) {
            return;
        }
        HashMap<String, String> params = IntentUtils.getHashObj("sport_id", sportId, "team_id", row.team_id,
                "event_id", eventId == null ? "" : eventId);
        // The target activity is named by a string resource and started through the base
        // fragment's startClass.
        startClass(BaseApp.getMyString(R.string.TeamDetailActivity), params);
    }

    /**
     * The header and a row per team.
     */
    private class ScoreAdapter extends RecyclerView.Adapter<ScoreHolder> {

        @NonNull
        @Override
        public ScoreHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ScoreHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_score_table, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ScoreHolder holder, int position) {
            // Item 0 is the header, so adapter position n shows rows[n-1].
            if (position == 0) {
                holder.bindHeader();
            } else {
                holder.bind(rows.get(position - 1), position);
            }
        }

        @Override
        public int getItemCount() {
            // The header appears only with data, so 20 teams give 21 items and no teams give 0.
            return rows.isEmpty() ? 0 : rows.size() + 1;
        }
    }

    private class ScoreHolder extends RecyclerView.ViewHolder {
        final TextView tvRank;
        final ImageView ivLogo;
        final TextView tvTeam;
        final TextView tvData1;
        final TextView tvData2;
        final TextView tvData3;
        final TextView tvData4;

        ScoreHolder(@NonNull View itemView) {
            super(itemView);
            tvRank = itemView.findViewById(R.id.tv_rank);
            ivLogo = itemView.findViewById(R.id.iv_team_logo);
            tvTeam = itemView.findViewById(R.id.tv_team);
            tvData1 = itemView.findViewById(R.id.tv_data1);
            tvData2 = itemView.findViewById(R.id.tv_data2);
            tvData3 = itemView.findViewById(R.id.tv_data3);
            tvData4 = itemView.findViewById(R.id.tv_data4);
        }

        void bindHeader() {
            // Holders are recycled, so the header clears any row click and hides the logo; bind()
            // undoes both.
            itemView.setOnClickListener(null);
            itemView.setBackgroundColor(UIUtils.getColor(R.color.color_page_bg));
            tvRank.setText(UIUtils.getString(R.string.ranking));
            ivLogo.setVisibility(View.GONE);
            tvTeam.setText(UIUtils.getString(R.string.team));
            tvData1.setText(UIUtils.getString(R.string.matchCount));
            if (isBasketball()) {
                tvData2.setText(UIUtils.getString(R.string.win_lose_1));
                tvData3.setText(UIUtils.getString(R.string.win_rate_02));
            } else {
                tvData2.setText(UIUtils.getString(R.string.win_draw_lose));
                tvData3.setText(UIUtils.getString(R.string.goal_and_loss2));
            }
            tvData4.setText(UIUtils.getString(R.string.score));
        }

        void bind(ScoreRow row, int position) {
            // A null id from getMarkedTeamId() never matches, because equals(null) is false.
            boolean marked = row.team_id != null && row.team_id.equals(getMarkedTeamId());
            itemView.setBackgroundResource(marked ? R.drawable.selector_common_item_on
                    : position % 2 == 0 ? R.drawable.shape_corner0_bg_3 : R.color.color_page_bg);
            // For example, a row at adapter position 4 with position 0 shows rank 4.
            tvRank.setText(String.valueOf(row.position > 0 ? row.position : position));
            ivLogo.setVisibility(View.VISIBLE);
            GlideUtil.loadImage(getContext(), row.team_logo, ivLogo, R.drawable.layout_image_placeholder);
            tvTeam.setText(row.team_name == null ? "" : row.team_name);
            tvData1.setText(String.valueOf(row.total));
            if (isBasketball()) {
                tvData2.setText(row.won + "/" + row.loss);
                String rate = CommonUtils.StringNotNull(row.win_rate) ? row.win_rate
                        : row.total > 0 ? String.valueOf(Math.round(row.won * 1000f / row.total) / 10f) : "0";
                tvData3.setText(rate.endsWith("%") ? rate : rate + "%");
            } else {
                // Football shows won/drawn/lost, e.g. "10/3/2", and goals for/against in the next
                // column.
                tvData2.setText(row.won + "/" + row.draw + "/" + row.loss);
                tvData3.setText(row.goals + "/" + row.goals_against);
            }
            tvData4.setText(String.valueOf(row.points));
            // Set on every bind so that a recycled holder opens the row it shows now.
            itemView.setOnClickListener(v -> openTeam(row));
        }
    }
}
