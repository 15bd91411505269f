package live.renren.top.kit.widgets;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import live.renren.top.R;
import live.renren.top.app.me.OrderRemarksActivity;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.start.Screens;

/**
 * The screens' title bar (CommTitle, wrap_content at the top of 48 layouts), seen on the order remark
 * screen: it shows the title, keeps to a bar's height so the page below is on screen, and its back
 * button closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CommTitleTest {

    @Test
    public void titleBarLeavesThePageVisibleAndBackClosesTheScreen() {
        OrderRemarksActivity screen = Robolectric.buildActivity(OrderRemarksActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CommTitle title = screen.findViewById(R.id.comm_title);

        assertTrue(Screens.texts(title).contains("订单备注"));
        assertTrue("title bar is " + title.getHeight() + " px high", title.getHeight() <= UIUtils.dip2px(56));
        View remarks = screen.findViewById(R.id.et_remarks);
        assertTrue("the remark field must be on screen", remarks.getHeight() > 0 && remarks.getGlobalVisibleRect(new Rect()));

        // The first child is the back button.
        ((ViewGroup) title).getChildAt(0).performClick();
        assertTrue(screen.isFinishing());
    }
}
