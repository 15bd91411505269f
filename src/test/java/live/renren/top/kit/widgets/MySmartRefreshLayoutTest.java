package live.renren.top.kit.widgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import live.renren.top.R;

/**
 * Refresh and load-more of a list screen (layout fragment_comm_refresh_list, the app's
 * MySmartRefreshLayout with MyApp's defaults) reaching the screen's listeners.
 */
@RunWith(RobolectricTestRunner.class)
public class MySmartRefreshLayoutTest {

    private MySmartRefreshLayout refresh;
    private int refreshes;
    private int loads;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.fragment_comm_refresh_list);
        shadowOf(Looper.getMainLooper()).idle();
        refresh = activity.findViewById(R.id.refreshLayout);
        refresh.setOnRefreshListener(layout -> refreshes++);
        refresh.setOnLoadMoreListener(layout -> loads++);
    }

    /** A finger pulling the list up by 300 px and letting go. */
    private void pullUp() {
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        for (int y = 390; y >= 100; y -= 30) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What RRActivity/FragmentBase.openRefresh do once the first page is shown. */
    private void openRefresh(boolean hasData) {
        refresh.setEnablePureScrollMode(false);
        refresh.setDataContent(hasData);
    }

    @Test
    public void autoRefreshCallsTheScreensRefreshListener() {
        assertEquals(true, refresh.autoRefresh());
        assertEquals(1, refreshes);
        assertEquals(RefreshState.Refreshing, refresh.getState());
        // A second request while one runs is not a second refresh.
        assertEquals(false, refresh.autoRefresh());
        assertEquals(1, refreshes);

        refresh.finishRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RefreshState.None, refresh.getState());
    }

    @Test
    public void noMoreDataStopsLoadingMoreUntilReset() {
        // Until the screen opens it, the list only bounces (MyApp's pure scroll default).
        pullUp();
        assertEquals(0, loads);

        openRefresh(true);
        pullUp();
        assertEquals(1, loads);

        refresh.finishLoadMoreWithNoMoreData();
        shadowOf(Looper.getMainLooper()).idle();
        pullUp();
        assertEquals(1, loads);

        refresh.resetNoMoreData();
        pullUp();
        assertEquals(2, loads);
        refresh.finishLoadMore();
        shadowOf(Looper.getMainLooper()).idle();

        // An empty list has nothing to page.
        openRefresh(false);
        pullUp();
        assertEquals(2, loads);
    }
}
