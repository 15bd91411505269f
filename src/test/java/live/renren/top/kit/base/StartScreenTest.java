package live.renren.top.kit.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import live.renren.top.R;
import live.renren.top.app.me.OrderRemarksActivity;
import live.renren.top.kit.common.WebViewActivity;

/**
 * Opening a screen from its class-name string resource (RRActivity.startClass(int, HashMap) through
 * ActivityPresent): the string becomes the Activity class, the map its String extras, and the opened
 * screen reads them back; a second start of the same screen within the guard window is dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    private OrderRemarksActivity host;

    @Before
    public void setUp() {
        ActivityPresent.lastClickTime = 0;
        host = Robolectric.buildActivity(OrderRemarksActivity.class).setup().get();
    }

    @Test
    public void classNameStringOpensThatScreenWithItsExtras() {
        // OrderDetailActivity opens the remark editor this way, with the current remark under "data".
        host.startClass(R.string.OrderRemarksActivity, IntentUtils.getHashObj("data", "leave at the door"));

        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(OrderRemarksActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("leave at the door", started.getStringExtra("data"));
        assertEquals(OrderRemarksActivity.class.getName(), started.getStringExtra(ActivityPresent.LAST_HOST));

        OrderRemarksActivity opened = Robolectric.buildActivity(OrderRemarksActivity.class, started).setup().get();
        EditText remarks = opened.findViewById(R.id.et_remarks);
        assertEquals("leave at the door", remarks.getText().toString());
    }

    @Test
    public void secondStartOfTheSameScreenWithinTheGuardIsDropped() {
        host.gotoWebView("http://127.0.0.1/rules", "Rules");
        Intent first = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), first.getComponent().getClassName());
        assertEquals("http://127.0.0.1/rules", first.getStringExtra("url"));
        assertEquals("Rules", first.getStringExtra("title"));

        host.gotoWebView("http://127.0.0.1/rules", "Rules");
        assertNull("a double tap must not open the screen twice", shadowOf(host).getNextStartedActivity());

        // The app clears the guard when it must open a screen at once (token loss -> login).
        ActivityPresent.lastClickTime = 0;
        host.gotoWebView("http://127.0.0.1/rules", "Rules");
        assertNotNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void unknownClassNameOpensNothing() {
        host.startClass("live.renren.top.app.NoSuchActivity", IntentUtils.getHashObj("a", "1"));
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
