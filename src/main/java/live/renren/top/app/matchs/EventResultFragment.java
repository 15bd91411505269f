package live.renren.top.app.matchs;

import android.os.Bundle;

import live.renren.top.kit.utils.CommonUtils;

/**
 * The match list of the "schedule" (not started) and "results" (finished) summary tabs. It shows
 * one chosen day ("event_match_date", or setDate) once a day was chosen; isSave is true while no
 * day was chosen, and then the list runs over all days.
 */
public class EventResultFragment extends WrapMatchFragment {

    private boolean isSave = true;

    public EventResultFragment() {
    }

    public EventResultFragment(String matchSummaryType, boolean isSave) {
        super(matchSummaryType);
        this.isSave = isSave;
    }

    @Override
    protected void afterViews() {
        Bundle arguments = getArguments();
        if (arguments != null && !isSave) {
            String date = arguments.getString("event_match_date", "");
            if (CommonUtils.StringNotNull(date)) {
                matchDate = date;
            }
        }
        super.afterViews();
    }

    /**
     * Limits the list to the day ymd (yyyy-MM-dd) and loads it again.
     */
    public void setDate(String ymd) {
        isSave = false;
        matchDate = ymd != null ? ymd : "";
        toRefresh(true);
    }
}
