/*
 * Loads the coming matches of one competition and flattens them into one list, in which each day's
 * heading row comes before that day's matches. A tap on a match posts a live plan for it and
 * closes the screen. afterViews reads the ids from the intent, connects pull-to-refresh and the
 * retry button to load, and starts the first load. load rebuilds rows from the reply, and
 * RowAdapter draws each row according to its type. addPlan builds the plan's name and time window
 * from the match before sending them.
 */
package live.renren.top.app.matchs.selectmatch;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.bean.EventMatchData;
import live.renren.top.kit.bean.EventMatchDataWithDate;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.DateUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;

/**
 * Last step of adding a live plan: the coming matches of the chosen competition ("sport_id",
 * "match_id" the competition's id, "event_name"), by day. Choosing a match adds a plan named after
 * it, from the match's start for LIVE_HOURS hours.
 */
public class SelectMatchListActivity extends RRActivity {

    /**
     * Length of every plan in hours: 3 × 3600 × 1000 adds 10,800,000 ms to the match's start.
     */
    private static final long LIVE_HOURS = 3;

    private LoadingLayout mLoadingLayout;
    private MySmartRefreshLayout refreshLayout;
    /**
     * The rows: a day (String) before its matches (EventMatchData).
     */
    private final List<Object> rows = new ArrayList<>();
    /**
     * Reads the outer rows list directly, so every change to rows must be followed by a notify
     * call on this adapter.
     */
    private final RowAdapter adapter = new RowAdapter();
    private String sportId;
    private String eventId;

    @Override
    public int getViewId() {
        return R.layout.fragment_comm_refresh_list_title;
    }

    @Override
    public void afterViews() {
        sportId = getStringParam("sport_id");
        // The competition's id comes in as "match_id" but is sent as "event_id"; the "match_id"
        // that addPlan sends is the chosen match's own id.
        eventId = getStringParam("match_id");
        String eventName = getStringParam("event_name");
        // With no usable event_name, the title falls back to the fixed string resource.
        commTitle.init(CommonUtils.StringNotNull(eventName) ? eventName : UIUtils.getString(R.string.select_match_list_title));
        mLoadingLayout = findViewById(R.id.loading);
        refreshLayout = findViewById(R.id.refreshLayout);
        // Only refresh is offered: load asks for the whole list in one request, with no page
        // parameter.
        refreshLayout.setEnableLoadMore(false);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh and the retry button both run the same load, which replaces rows as a
        // whole.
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
        params.put("sport_id", sportId);
        params.put("event_id", eventId);
        AppService.Instance().commonGetRequest(AppService.URL_getEventMatchsList, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                // The reply can arrive after the screen has started closing; its views are then
                // left untouched.
                if (isFinishing()) {
                    return;
                }
                refreshLayout.finishRefresh();
                List<EventMatchDataWithDate> days = HandlerJsonUtils.handlerArray(obj.toString(), EventMatchDataWithDate.class);
                // rows is cleared only when a reply succeeds, so a failed refresh leaves the old
                // list on screen.
                rows.clear();
                if (days != null) {
                    for (EventMatchDataWithDate day : days) {
                        // A day that is null or has no matches also gets no heading, so a heading
                        // never stands without matches under it.
                        if (day == null || !CommonUtils.ListNotNull(day.getMatch_list())) {
                            continue;
                        }
                        // The heading is the date, a space and the weekday; a null weekday leaves
                        // the date with a trailing space.
                        rows.add(day.getDate() + " " + (day.getWeek() == null ? "" : day.getWeek()));
                        rows.addAll(day.getMatch_list());
                    }
                }
                adapter.notifyDataSetChanged();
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
                // With nothing on screen the error page with retry replaces the list; otherwise
                // the old rows stay and only a toast reports the failure.
                if (rows.isEmpty()) {
                    mLoadingLayout.showError();
                } else {
                    toast(errorMsg);
                }
            }
        });
    }

    /**
     * Used for both the row title and the plan name, so the plan is named exactly as the row
     * reads.
     */
    private static String planName(EventMatchData match) {
        return match.getHome_name() + UIUtils.getString(R.string.VSWithSpace) + match.getAway_name();
    }

    /**
     * Adds the plan for the match.
     */
    private void addPlan(EventMatchData match) {
        if (CommonUtils.isFastClick()) {
            return;
        }
        // match_time is in seconds and the L keeps the product a long. For a match at 1,000 s,
        // start is 1,000,000 ms and end is 1,000,000 + 10,800,000 = 11,800,000 ms.
        long start = match.getMatch_time() * 1000L;
        long end = start + LIVE_HOURS * 3600 * 1000L;
        // The dialog is closed in both callbacks, whichever way the request ends.
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("sport_id", sportId);
        params.put("event_id", eventId);
        params.put("match_id", match.getMatch_id());
        params.put("plan_name", planName(match));
        params.put("start_time", DateUtils.covertDateToString(start, DateUtils.DATE_TIME_FORMAT));
        params.put("end_time", DateUtils.covertDateToString(end, DateUtils.DATE_TIME_FORMAT));
        AppService.Instance().commonPostRequest(AppService.URL_ADD_LIVE_PLAN, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                closeDialog();
                toast(UIUtils.getString(R.string.added_plan_for_match));
                // After a plan is added the screen closes; on failure it stays open so another
                // match can be chosen.
                finish();
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                closeDialog();
                toast(errorMsg);
            }
        });
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Heading rows and match rows share one layout that onBindViewHolder adjusts, so every
            // row keeps the default view type.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_total, parent, false);
            return new RecyclerView.ViewHolder(itemView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Object row = rows.get(position);
            View itemView = holder.itemView;
            TextView tvTitle = itemView.findViewById(R.id.tv_title);
            TextView tvContent = itemView.findViewById(R.id.tv_content);
            TextView tvTime = itemView.findViewById(R.id.tv_time);
            // Holders are reused, so a heading has to hide the content, clear the time and remove
            // the click listener that a match row may have left on it.
            if (row instanceof String) {
                tvTitle.setText((String) row);
                tvContent.setVisibility(View.GONE);
                tvTime.setText("");
                itemView.setOnClickListener(null);
                return;
            }
            EventMatchData match = (EventMatchData) row;
            tvTitle.setText(planName(match));
            // Shows the content again in case this holder last held a heading, which hid it.
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(match.getAlias_name() == null ? "" : match.getAlias_name());
            tvTime.setText(DateUtils.covertDateToString(match.getMatch_time() * 1000L, DateUtils.SHORT_DATE_FORMAT_HOURS_));
            // The lambda captures this row's match, so each tap adds the plan for the row that was
            // tapped.
            itemView.setOnClickListener(v -> addPlan(match));
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
