/*
 * Drives casting of a live stream URL to a TV through the app's DLNASender and checks the result
 * both on the LocalTvRenderer side and in the app's UI and callbacks. Each test starts the sender
 * service in startService and releases it afterwards, because the sender and the renderer are
 * singletons whose state carries from one test to the next. One test goes through the
 * ScreenLinkDialog2 sheet. The other two connect the TV directly through connectTv and collect
 * each method's outcome in the ok and failed maps. Asynchronous results are waited for with the
 * polling await helper.
 */
package com.pelnemex.dlnasender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.dlnasender.api.DLNASender;
import com.pelnemex.dlnasender.api.bean.PositionInfo;
import com.pelnemex.dlnasender.api.listener.WXDLNAMethodCallback;

import org.fourthline.cling.model.meta.Device;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import live.renren.top.R;
import live.renren.top.kit.base.ScreenLinkDialogData;
import live.renren.top.kit.mydialogkit.ScreenLinkDialog2;
import live.renren.top.start.Screens;
import live.renren.top.stub.tv.LocalTvRenderer;

/**
 * Casting the live stream to a TV: the app's DLNASender (initialised by MyApp, started as LiveFragment
 * starts it) over the Cling stand-in, with the stand-in TV as the renderer.
 */
@RunWith(RobolectricTestRunner.class)
public class DlnaCastTest {
    /**
     * Loopback stream address that every cast uses; the tests compare the TV's transport URI with
     * it to prove the URL reached the renderer unchanged.
     */
    private static final String STREAM = "http://127.0.0.1:18601/live/20002.flv";

    /**
     * Both objects are process-wide instances, so anything a test changes on them, such as the TV
     * going offline, must be undone in release.
     */
    private final LocalTvRenderer tv = LocalTvRenderer.getInstance();
    private final DLNASender sender = DLNASender.getInstance();
    /** Results reaching the app's callback: method -> result (successes) or error code (failures). */
    private final Map<String, Object> ok = new ConcurrentHashMap<>();
    /**
     * Keyed by method name, so a second failure of the same method overwrites the first;
     * castsTheTvCannotTakeFailBackToTheApp removes each entry after reading it so the next await
     * only sees a fresh failure.
     */
    private final Map<String, Integer> failed = new ConcurrentHashMap<>();
    private final WXDLNAMethodCallback calls = new WXDLNAMethodCallback() {
        @Override
        public void onSuccess(String method, Object result) {
            // A null result is stored as "" because ConcurrentHashMap rejects null values, and
            // containsKey alone is what the tests check.
            ok.put(method, result == null ? "" : result);
        }

        @Override
        public void onFailure(String method, int errorCode, String errorMessage) {
            failed.put(method, errorCode);
        }
    };

    @Before
    public void startService() {
        // One-element array so the anonymous callback can write to it; -1 matches no status, so an
        // init that never calls back fails the assertion below.
        int[] status = {-1};
        sender.initService(new DLNASender.DLNAInitCallback() {
            @Override
            public void onSuccess(int statusCode) {
                status[0] = statusCode;
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                status[0] = errorCode;
            }
        });
        // Gives the service time to start before the status is checked.
        Screens.settle(50);
        assertEquals(DLNASender.STATUS_STARTED, status[0]);
    }

    @After
    public void release() {
        // Restores the TV's online flag, because castsTheTvCannotTakeFailBackToTheApp turns it off
        // and the next test expects a reachable TV.
        sender.release();
        tv.setOnline(true);
    }

    @Test
    public void castSheetFindsTheTvCastsTheStreamAndStops() {
        // A real Activity is needed as the dialog's host window.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScreenLinkDialog2 sheet = new ScreenLinkDialog2(activity);
        ScreenLinkDialogData data = new ScreenLinkDialogData();
        data.setUrl(STREAM);
        sheet.showDialog(data);
        RecyclerView list = sheet.findViewById(R.id.recyclerView);
        View stop = sheet.findViewById(R.id.tv_stop_cast);
        // Discovery is asynchronous, so the row count is polled until exactly the one TV is
        // listed.
        assertTrue("the TV is listed", await(() -> list.getChildCount() == 1));
        assertEquals("Living room TV", ((TextView) list.getChildAt(0).findViewById(R.id.tv_device_name)).getText().toString());
        assertEquals(View.GONE, sheet.findViewById(R.id.tv_searching).getVisibility());
        assertEquals(View.GONE, stop.getVisibility());
        // Before any cast the row's casting indicator is hidden, so that it turns visible below
        // can only be caused by the click.
        assertFalse(list.getChildAt(0).findViewById(R.id.tv_device_state).isShown());

        // Tapping the row connects to that TV and casts the URL set in the dialog data.
        list.getChildAt(0).performClick();
        assertTrue("the sheet hears the cast started", await(() -> stop.getVisibility() == View.VISIBLE));
        assertTrue("the TV's row shows it casting", await(() -> list.getChildAt(0).findViewById(R.id.tv_device_state).isShown()));
        assertEquals(LocalTvRenderer.STATE_PLAYING, tv.getState());
        assertEquals(STREAM, tv.getTransportUri());
        assertTrue(sender.isCasting());

        stop.performClick();
        // Both conditions are awaited together, because the TV's state and the sender's flag
        // change in separate steps.
        assertTrue(await(() -> LocalTvRenderer.STATE_STOPPED.equals(tv.getState()) && !sender.isCasting()));
        assertEquals(View.GONE, stop.getVisibility());
        sheet.dismiss();
    }

    @Test
    public void pauseResumeVolumeAndStopReachTheTvAndComeBack() {
        // Registers the recorder so every method's result lands in ok or failed.
        sender.addMethodCallback(calls);
        connectTv();
        sender.startCast(STREAM, "Match");
        assertTrue(await(() -> ok.containsKey("Start")));
        assertEquals(LocalTvRenderer.STATE_PLAYING, tv.getState());
        // UpdatePosition comes from a repeated position query, not from a call in this test; its
        // result is a PositionInfo carrying the playing URI.
        assertTrue("the position poll reports the stream", await(() -> ok.containsKey("UpdatePosition")));
        assertEquals(STREAM, ((PositionInfo) ok.get("UpdatePosition")).getUri());

        sender.pause();
        assertTrue(await(() -> ok.containsKey("Pause")));
        assertEquals(LocalTvRenderer.STATE_PAUSED, tv.getState());
        sender.resume();
        assertTrue(await(() -> ok.containsKey("Play")));
        assertEquals(LocalTvRenderer.STATE_PLAYING, tv.getState());

        sender.setVolume(60);
        assertTrue(await(() -> ok.containsKey("SetVolume")));
        assertEquals(60, tv.getVolume());
        assertEquals(60, sender.getVolume());
        // 150 is above the TV's range: it answers with error 402, and both the TV's and the
        // sender's volume stay at 60.
        sender.setVolume(150);
        assertTrue("the TV refuses a volume over 100", await(() -> failed.containsKey("SetVolume")));
        assertEquals(402, (int) failed.get("SetVolume"));
        assertEquals(60, tv.getVolume());
        assertEquals(60, sender.getVolume());

        sender.stop();
        assertTrue(await(() -> ok.containsKey("Stop")));
        assertEquals(LocalTvRenderer.STATE_STOPPED, tv.getState());
        assertFalse(sender.isCasting());
        // Over the whole session only the out-of-range SetVolume failed.
        assertEquals(Set.of("SetVolume"), failed.keySet());
    }

    @Test
    public void castsTheTvCannotTakeFailBackToTheApp() {
        sender.addMethodCallback(calls);
        // Kept to show that the refused cast further down leaves the TV's transport URI unchanged.
        String before = tv.getTransportUri();
        sender.startCast(STREAM, "Match");
        // No TV has been connected yet, so the start fails in the sender with ERROR_NO_DEVICE.
        assertTrue("no device connected", await(() -> failed.containsKey("Start")));
        assertEquals(DLNASender.ERROR_NO_DEVICE, (int) failed.remove("Start"));

        connectTv();
        // The TV rejects the ftp scheme with error 716.
        sender.startCast("ftp://127.0.0.1/live.flv", "Match");
        assertTrue("the TV refuses an address it can't play", await(() -> failed.containsKey("Start")));
        assertEquals(716, (int) failed.remove("Start"));
        assertEquals(before, tv.getTransportUri());
        assertFalse(sender.isCasting());

        // With the TV unreachable the start fails with 503, and ok never gets a Start entry during
        // the whole test.
        tv.setOnline(false);
        sender.startCast(STREAM, "Match");
        assertTrue("a TV that is gone", await(() -> failed.containsKey("Start")));
        assertEquals(503, (int) failed.get("Start"));
        assertFalse(sender.isCasting());
        assertFalse(ok.containsKey("Start"));
    }

    private void connectTv() {
        List<Device> found = new ArrayList<>();
        // Each browse callback delivers the full current device collection, so the list is
        // replaced, not appended to.
        sender.startBrowse((Collection<Device> devices) -> {
            found.clear();
            found.addAll(devices);
        });
        assertTrue("browse finds the TV", await(() -> found.size() == 1));
        assertEquals(tv.getDevice(), found.get(0));
        sender.connect(found.get(0));
    }

    /**
     * Polls for up to 5000 ms of wall time, advancing both the app's work and 20 ms of main-looper
     * time on each pass; the condition is checked once more at the end, so one that turns true
     * right at the deadline still passes.
     */
    private static boolean await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Screens.settle(20);
            // lets the dialog's frames (layout of the device list) run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return condition.getAsBoolean();
    }
}
