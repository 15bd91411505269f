/*
 * Shows, for one kind of odds of a match, the list of bookmakers and one bookmaker's odds changes.
 * loadData fetches the bookmakers once (URL_MATCHS_HANDICAP), showCompanies builds the side list,
 * and selectCompany picks one. refresh then fetches that bookmaker's history
 * (URL_MATCHES_ODDS_DETAIL), and showRows fills rows for OddsAdapter. companies, rows and the
 * inherited position are the shared state: position picks the bookmaker for each history request,
 * and a reply for a bookmaker that is no longer chosen is dropped.
 */
package live.renren.top.app.live;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import live.renren.top.app.Config;
import live.renren.top.kit.bean.ExponentData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;

/**
 * A page of the odds detail screen for football and basketball: one kind of odds (index: the
 * handicap, win/draw/lose, over/under, corners... as LiveExponentFragment's tabs), the bookmakers
 * down the side and the chosen bookmaker's odds changes (time, score, home, handicap or draw,
 * away). The "time_node" and "if_half" arguments are the list's filters (full or half match).
 */
public class LiveExponentDetailListFragment extends ExponentDetailListFragment {

    /**
     * One change of a bookmaker's odds.
     */
    private static class OddsRow {
        /**
         * All fields hold the text as the server sent it, or an empty string when the keys are
         * missing.
         */
        String time;
        String score;
        String home;
        String middle;
        String away;
    }

    private LoadingLayout mLoadingLayout;
    private MySmartRefreshLayout refreshLayout;
    private LinearLayout indicatorLL;
    /**
     * Only bookmakers with a non-zero id; their order is the order of the side list and of
     * position.
     */
    private final List<ExponentData> companies = new ArrayList<>();
    private final List<OddsRow> rows = new ArrayList<>();
    private final OddsAdapter adapter = new OddsAdapter();
    /**
     * Used when the arguments lack "time_node", and sent as it is.
     */
    private int timeNode = 2;
    private int ifHalf;
    /**
     * Column titles for the header row: subTitle goes over the middle column, title5 over the
     * score column.
     */
    private String subTitle = "";
    private String title5 = "";

    @Override
    public int getViewId() {
        return R.layout.esports_exponent_detail_list_fragment;
    }

    @Override
    protected void afterViews() {
        // The base reads index, sport_id and match_id, which every request here needs.
        super.afterViews();
        Bundle bundle = getArguments();
        if (bundle != null) {
            timeNode = bundle.getInt("time_node", 2);
            ifHalf = bundle.getInt("if_half", 0);
            subTitle = bundle.getString("sub_title", "");
            title5 = bundle.getString("title_5", "");
        }
        mLoadingLayout = view.findViewById(R.id.mLoadingLayout);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        indicatorLL = view.findViewById(R.id.indicator_LL);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> refresh(true));
        refreshLayout.setEnablePureScrollMode(false);
        // Only pull-to-refresh: the history arrives whole, with no pages.
        refreshLayout.setEnableLoadMore(false);
        // Retry goes through loadData, so it reloads the bookmakers if none arrived, and otherwise
        // only the history.
        mLoadingLayout.setRetryListener(v -> loadData());
        mLoadingLayout.setAllBackground(R.color.color_pop_bg);
    }

    /**
     * The bookmakers of this kind of odds, then the chosen one's history.
     */
    @Override
    protected void loadData() {
        if (mLoadingLayout == null) {
            return;
        }
        // The bookmakers are fetched once; after that loadData only reloads the chosen one's
        // history.
        if (!companies.isEmpty()) {
            refresh(true);
            return;
        }
        mLoadingLayout.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("match_id", matchId);
        params.put("sport_id", sportId);
        // Pages count from 0 and the request's type from 1, so page 0 asks for type 1.
        params.put("type", String.valueOf(index + 1));
        params.put("time_node", String.valueOf(timeNode));
        params.put("if_half", String.valueOf(ifHalf));
        AppService.Instance().commonGetRequest(Config.OPENIM_ZB + AppService.URL_MATCHS_HANDICAP, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                if (mLoadingLayout == null) {
                    return;
                }
                List<ExponentData> list = HandlerJsonUtils.handlerArray(obj.toString(), ExponentData.class);
                companies.clear();
                if (list != null) {
                    for (ExponentData data : list) {
                        // Entries with a zero id are left out of the side list.
                        if (data != null && data.getCompany_id() != 0) {
                            companies.add(data);
                        }
                    }
                }
                // With no bookmakers the page shows the empty layout, and no history is asked for.
                if (companies.isEmpty()) {
                    mLoadingLayout.showEmpty();
                    return;
                }
                showCompanies();
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                if (mLoadingLayout != null) {
                    mLoadingLayout.showError();
                }
            }
        });
    }

    private void showCompanies() {
        indicatorLL.removeAllViews();
        // Ends as the place of the last bookmaker whose id equals companyId, or -1 if none does.
        int selected = -1;
        for (int i = 0; i < companies.size(); i++) {
            if (companies.get(i).getCompany_id() == companyId) {
                selected = i;
            }
            // This local shadows the page's index field; each row's click passes its own place in
            // the list.
            final int index = i;
            TextView item = new TextView(getContext());
            item.setText(companies.get(i).getCompany_name());
            item.setGravity(Gravity.CENTER);
            item.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
            item.setOnClickListener(v -> selectCompany(index));
            // Each row is as wide as the side column and 43dp high.
            indicatorLL.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(43)));
        }
        if (selected < 0) {
            // When companyId is not in this page's list, the place kept in position is used if it
            // fits, else the first: position 5 with 3 bookmakers gives 0.
            selected = position >= 0 && position < companies.size() ? position : 0;
        }
        selectCompany(selected);
    }

    /**
     * Here index is a place in companies, not the page's kind of odds.
     */
    private void selectCompany(int index) {
        // Set before the request, because refresh reads it and its reply is checked against it.
        position = index;
        for (int i = 0; i < indicatorLL.getChildCount(); i++) {
            ((TextView) indicatorLL.getChildAt(i)).setTextColor(UIUtils.getColor(i == index ? R.color.color_txt_highlight : R.color.color_txt_3));
        }
        // The old history is cleared at once, so its rows do not stay under the newly chosen
        // bookmaker while loading.
        rows.clear();
        adapter.notifyDataSetChanged();
        mLoadingLayout.showLoading();
        refresh(false);
    }

    @Override
    public void refresh(boolean isRefresh) {
        // The flag is not used. With no valid bookmaker chosen, for example before the list
        // arrives, a pull is only closed.
        if (mLoadingLayout == null || position < 0 || position >= companies.size()) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
            return;
        }
        // Kept so the reply can be matched to the bookmaker asked for: tap bookmaker 0, then 2
        // before 0's reply arrives, and that reply finds position 2 and is dropped.
        final int requested = position;
        Map<String, String> params = new HashMap<>();
        params.put("match_id", matchId);
        params.put("sport_id", sportId);
        params.put("type", String.valueOf(index + 1));
        params.put("company_id", String.valueOf(companies.get(requested).getCompany_id()));
        params.put("time_node", String.valueOf(timeNode));
        params.put("if_half", String.valueOf(ifHalf));
        AppService.Instance().commonGetRequest(Config.OPENIM_ZB + AppService.URL_MATCHES_ODDS_DETAIL, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                if (mLoadingLayout == null || requested != position) {
                    return;
                }
                refreshLayout.finishRefresh();
                showRows(obj);
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                if (mLoadingLayout == null || requested != position) {
                    return;
                }
                refreshLayout.finishRefresh();
                // The error layout appears only when nothing is shown; otherwise the old rows stay
                // and the message comes as a toast.
                if (rows.isEmpty()) {
                    mLoadingLayout.showError();
                } else {
                    toast(errorMsg);
                }
            }
        });
    }

    private void showRows(Object obj) {
        // The changes come either in the reply's "list" field or as the whole reply; anything but
        // a JSON array leaves rows empty, and the empty layout shows.
        Object list = obj instanceof JSONObject ? ((JSONObject) obj).opt("list") : obj;
        rows.clear();
        if (list instanceof JSONArray) {
            JSONArray array = (JSONArray) list;
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                // Entries that are not objects are skipped.
                if (item == null) {
                    continue;
                }
                OddsRow row = new OddsRow();
                row.time = item.optString("time", "");
                row.score = item.optString("score", "");
                // Each column falls back to a second key when the first is missing: home to
                // home_score, the middle column to draw when there is no handicap, and away to
                // away_score.
                row.home = item.optString("home", item.optString("home_score", ""));
                row.middle = item.optString("handicap", item.optString("draw", ""));
                row.away = item.optString("away", item.optString("away_score", ""));
                rows.add(row);
            }
        }
        adapter.notifyDataSetChanged();
        if (rows.isEmpty()) {
            mLoadingLayout.showEmpty();
        } else {
            mLoadingLayout.showContent();
        }
    }

    /**
     * The header and the odds changes, newest first as the server sends them.
     */
    private class OddsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exponent_detail, parent, false);
            return new RecyclerView.ViewHolder(itemView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            View itemView = holder.itemView;
            TextView tvTime = itemView.findViewById(R.id.tv_time);
            TextView tvScore = itemView.findViewById(R.id.tv_score);
            TextView tvHome = itemView.findViewById(R.id.tv_home);
            TextView tvMiddle = itemView.findViewById(R.id.tv_middle);
            TextView tvAway = itemView.findViewById(R.id.tv_away);
            // Position 0 is the header row, built from the same item layout with column titles in
            // place of values.
            if (position == 0) {
                tvTime.setText(UIUtils.getString(R.string.time));
                tvScore.setText(title5);
                tvHome.setText(UIUtils.getString(R.string.exponent_home));
                tvMiddle.setText(subTitle);
                tvAway.setText(UIUtils.getString(R.string.exponent_away));
                return;
            }
            // Rows are shifted by one for the header, so item 1 shows rows.get(0).
            OddsRow row = rows.get(position - 1);
            tvTime.setText(row.time);
            tvScore.setText(row.score);
            tvHome.setText(row.home);
            tvMiddle.setText(row.middle);
            tvAway.setText(row.away);
        }

        @Override
        public int getItemCount() {
            // The header appears only with data: no rows give 0 items, and 3 rows give 4.
            return rows.isEmpty() ? 0 : rows.size() + 1;
        }
    }
}
