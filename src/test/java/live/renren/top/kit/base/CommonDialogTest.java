/*
 * Robolectric tests for the two-button dialog that OrderRemarksActivity asks for through
 * showCommonDialog. The ask helper requests a dialog, runs the main looper so the manager shows
 * it, and returns whatever dialog the manager holds. Tap counters record which listener fired, and
 * a second request made while one dialog is open must wait its turn.
 */
package live.renren.top.kit.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import live.renren.top.R;
import live.renren.top.app.me.OrderRemarksActivity;
import live.renren.top.kit.mydialogkit.CommonDialog;

/**
 * The common two-button dialog as a screen asks for it (RRActivity.showCommonDialog, queued and shown by
 * MyDialogManager): its texts, and a tap on a button reaching that button's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonDialogTest {

    private OrderRemarksActivity screen;
    /**
     * One-element arrays count taps on each button, and a fresh test instance starts both at zero.
     */
    private final int[] ok = {0};
    private final int[] cancel = {0};

    @Before
    public void setUp() {
        // The manager is reached through a static getManager, so it keeps its dialogs across tests
        // unless they are reset here.
        MyDialogManager.getManager().initAllDialog();
        screen = Robolectric.buildActivity(OrderRemarksActivity.class).setup().get();
    }

    private CommonDialog ask(String content) {
        screen.showCommonDialog("Delete", content, "OK", "Cancel", v -> ok[0]++, v -> cancel[0]++);
        shadowOf(Looper.getMainLooper()).idle();
        // This is the dialog the manager currently shows, which may be an earlier one still
        // waiting for an answer.
        return MyDialogManager.getManager().getCommonDialog();
    }

    private static String text(CommonDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void confirmReachesTheConfirmListenerAndClosesTheDialog() {
        CommonDialog dialog = ask("Delete this address?");
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("Delete", text(dialog, R.id.tv_title));
        assertEquals("Delete this address?", text(dialog, R.id.tv_content));
        assertEquals("Cancel", text(dialog, R.id.tv_cancel));
        assertEquals("OK", text(dialog, R.id.tv_ok));

        dialog.findViewById(R.id.tv_ok).performClick();
        assertEquals(1, ok[0]);
        assertEquals(0, cancel[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aSecondDialogWaitsUntilTheFirstIsAnswered() {
        CommonDialog first = ask("First?");
        CommonDialog shown = ask("Second?");
        // While the first dialog is unanswered, the manager still holds it, so the second request
        // shows nothing new yet.
        assertEquals("First?", text(shown, R.id.tv_content));

        first.findViewById(R.id.tv_cancel).performClick();
        assertEquals(1, cancel[0]);
        // Three seconds of looper time let the manager take the queued request and show it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        CommonDialog second = MyDialogManager.getManager().getCommonDialog();
        assertNotNull(second);
        assertEquals("Second?", text(second, R.id.tv_content));
        assertEquals(View.VISIBLE, second.findViewById(R.id.tv_ok).getVisibility());
    }
}
