package live.renren.top.app.matchs;

import android.os.Bundle;
import android.os.SystemClock;

/**
 * The schedule's "my reservations" list (MatchsFragment type 2): the matches the user asked to
 * be reminded of, then recommended hot matches. It needs a login (the list shows the log-in
 * prompt otherwise) and reloads when shown again after being away longer than the refresh
 * timeout.
 */
public class MyReserveFragment extends MatchsFragment {

    private long leaveTime = -1;

    @Override
    protected void afterViews() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            arguments = new Bundle();
            setArguments(arguments);
        }
        arguments.putInt("type", 2);
        super.afterViews();
    }

    public void initRefreshTiming() {
        leaveTime = SystemClock.elapsedRealtime();
    }

    public void refreshOnTimeout() {
        if (leaveTime > 0 && SystemClock.elapsedRealtime() - leaveTime >= WrapMatchFragment.REFRESH_TIMEOUT) {
            leaveTime = -1;
            if (isAdded() && getView() != null) {
                loadData();
            }
        } else {
            leaveTime = -1;
        }
    }
}
