package live.renren.top.app.matchs;

import android.os.Bundle;
import android.os.SystemClock;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.kit.bean.EventMatchData;
import live.renren.top.kit.bean.EventMatchDataWithDate;
import live.renren.top.kit.bean.event.EventData;
import live.renren.top.kit.interfaces.SucceedFailedCallBackListener;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.DateUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.JSONUtils;
import live.renren.top.kit.utils.MSUtils;

/**
 * A schedule match list for one summary tab (matchSummaryType: all, in play, schedule or
 * results, the R.string.match_tab2_*_v2_2 names). It loads like MatchsFragment's schedule list
 * (type 1) and keeps the matches the tab is about: in play only, not started only, finished
 * only; with a date set, only the matches of that day. It joins the schedule page's refresh
 * button and goal banner, and reloads when shown again after being away longer than
 * REFRESH_TIMEOUT.
 */
public class WrapMatchFragment extends MatchsFragment {

    /**
     * Away this long, the list reloads when it is shown again.
     */
    protected static final long REFRESH_TIMEOUT = 5 * 60 * 1000L;

    public String matchSummaryType = "";

    /**
     * yyyy-MM-dd (DateUtils.SHORT_DATE_FORMAT1) day the list is limited to; empty for no limit.
     */
    protected String matchDate = "";

    private long leaveTime = -1;

    public WrapMatchFragment() {
    }

    public WrapMatchFragment(String matchSummaryType) {
        this.matchSummaryType = matchSummaryType != null ? matchSummaryType : "";
    }

    @Override
    protected void afterViews() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (!arguments.containsKey("type")) {
                arguments.putInt("type", 1);
            }
            if (CommonUtils.isEmpty(matchSummaryType)) {
                matchSummaryType = arguments.getString("match_tab_type", "");
            }
        }
        EventAllFragment eventAllFragment = findEventAllFragment();
        if (eventAllFragment != null) {
            setIvRefresh(eventAllFragment.ivRefresh);
            viewMatchScoreChange = eventAllFragment.viewMatchScoreChange;
        }
        super.afterViews();
    }

    private EventAllFragment findEventAllFragment() {
        Fragment parent = getParentFragment();
        while (parent != null && !(parent instanceof EventAllFragment)) {
            parent = parent.getParentFragment();
        }
        return (EventAllFragment) parent;
    }

    /**
     * Keeps only the matches of this tab (and date) before the list shows them.
     */
    @Override
    void setData(Object object) {
        if (object == null) {
            super.setData("[]");
            return;
        }
        ArrayList<EventMatchDataWithDate> dataList = HandlerJsonUtils.handlerJson(object.toString(), EventMatchDataWithDate.class);
        if (dataList == null) {
            super.setData(object);
            return;
        }
        Iterator<EventMatchDataWithDate> groups = dataList.iterator();
        while (groups.hasNext()) {
            EventMatchDataWithDate group = groups.next();
            ArrayList<EventMatchData> matches = group.getMatch_list();
            if (matches != null) {
                Iterator<EventMatchData> iterator = matches.iterator();
                while (iterator.hasNext()) {
                    if (!isWanted(iterator.next())) {
                        iterator.remove();
                    }
                }
            }
            if (!CommonUtils.ListNotNull(matches)) {
                groups.remove();
            }
        }
        if (pageType == 1 && dataList.isEmpty() && !CommonUtils.ListNotNull(searchResultList)) {
            // Nothing of this tab came and nothing is shown: there is no last row to continue from.
            loadingMatchsData = false;
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        super.setData(JSONUtils.toJson(dataList));
    }

    /**
     * Whether the match belongs in this tab (and on the set day).
     */
    protected boolean isWanted(EventMatchData match) {
        if (match == null) {
            return false;
        }
        if (CommonUtils.StringNotNull(matchDate)
                && !matchDate.equals(DateUtils.covertDateToString(match.getMatch_time() * 1000L, "yyyy-MM-dd"))) {
            return false;
        }
        int status = match.getMatch_status();
        if (matchSummaryType.equals(UIUtils.getString(R.string.match_tab2_starting_v2_2))) {
            return MSUtils.isStart(status);
        } else if (matchSummaryType.equals(UIUtils.getString(R.string.match_tab2_schedule_v2_2))) {
            return MSUtils.noStart(status) || status == 4;
        } else if (matchSummaryType.equals(UIUtils.getString(R.string.match_tab2_result_v2_2))) {
            return MSUtils.isEnd(status);
        }
        return true;
    }

    /**
     * The list is left: its stale timer starts.
     */
    public void initRefreshTiming() {
        leaveTime = SystemClock.elapsedRealtime();
    }

    /**
     * The list is shown again: it reloads when it was away longer than REFRESH_TIMEOUT.
     */
    public void refreshOnTimeout() {
        if (leaveTime > 0 && SystemClock.elapsedRealtime() - leaveTime >= REFRESH_TIMEOUT) {
            leaveTime = -1;
            toRefresh(false);
        } else {
            leaveTime = -1;
        }
    }

    /**
     * The list became the current page: it loads when it has nothing yet, or reloads when stale.
     */
    public void reloadData() {
        if (!isAdded() || getView() == null) {
            return;
        }
        if (!CommonUtils.ListNotNull(searchResultList) && !isLoadingData()) {
            setInit(true).setInitData();
        } else {
            refreshOnTimeout();
        }
    }

    /**
     * Reloads the list from today; showLoading puts the loading page up while it loads.
     */
    public void toRefresh(boolean showLoading) {
        if (!isAdded() || getView() == null) {
            return;
        }
        if (showLoading && !CommonUtils.ListNotNull(searchResultList) && loadingLayout != null) {
            loadingLayout.showLoading();
        }
        goToday();
    }

    /**
     * Loads the event filter of this list's sport again (the filter screen retries with it): the
     * listener gets the parsed filter data, or the error.
     */
    public void retryCurrentEventData(SucceedFailedCallBackListener<Object> callBackListener) {
        Map<String, String> params = new HashMap<>();
        params.put("sport_id", getCurrentSportId());
        AppService.Instance().commonGetRequest(AppService.URL_GET_SELECT_EVENT_LIST, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object response) {
                if (callBackListener != null) {
                    callBackListener.succeedCallBack(response != null
                            ? HandlerJsonUtils.handlerJson(response.toString(), EventData.EventFilterBean.class) : null);
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                if (callBackListener != null) {
                    callBackListener.failCallBack(code, msg);
                }
            }
        });
    }
}
