/*
 * Inflates fragment_comm_refresh_list into a bare Activity and moves its LoadingLayout through
 * each state. Each check looks at the visibility of the refreshLayout content view and at the
 * texts a person would see. shown() idles the main looper before collecting texts, so posted
 * visibility changes are applied first. It reads the whole decor view, so visible text anywhere in
 * the window counts.
 */
package live.renren.top.kit.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import live.renren.top.R;
import live.renren.top.start.Screens;

/**
 * The list screens' LoadingLayout (layout fragment_comm_refresh_list): which of loading, content,
 * empty and error a person sees, and the error page's retry.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadingLayoutTest {

    private Activity activity;
    private LoadingLayout loading;
    private View content;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The layout replaces the plain activity's content before any view is looked up by id.
        activity.setContentView(R.layout.fragment_comm_refresh_list);
        loading = activity.findViewById(R.id.loading);
        content = activity.findViewById(R.id.refreshLayout);
    }

    private List<String> shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return Screens.texts(activity.getWindow().getDecorView());
    }

    @Test
    public void eachStateShowsOnlyItsPage() {
        // A freshly inflated layout starts in the content state with the list visible.
        assertTrue(loading.isContent());
        assertEquals(View.VISIBLE, content.getVisibility());

        loading.showLoading();
        assertTrue(loading.isLoading());
        // INVISIBLE rather than GONE, so the list keeps its place in the layout while hidden.
        assertEquals(View.INVISIBLE, content.getVisibility());
        // The loading page adds no visible text anywhere in the window.
        assertTrue(shown().isEmpty());

        loading.showEmpty();
        assertEquals(View.INVISIBLE, content.getVisibility());
        assertTrue(shown().contains("暂无内容"));
        assertFalse(shown().contains("网络异常，点击重试"));

        loading.showError();
        assertTrue(shown().contains("网络异常，点击重试"));
        assertFalse(shown().contains("暂无内容"));

        loading.showContent();
        assertEquals(View.VISIBLE, content.getVisibility());
        assertTrue(shown().isEmpty());

        // A reload over a list that is already shown keeps the list in sight.
        loading.setCommLoading(true);
        loading.showLoading();
        assertEquals(View.VISIBLE, content.getVisibility());
    }

    @Test
    public void errorPageAndRetryButtonCallTheRetryListener() {
        // A one-element array lets the lambda count; it must reach 2, one for each tapped view.
        int[] retries = {0};
        loading.setRetryListener(v -> retries[0]++);
        loading.setErrorText(500, "Server busy");
        loading.setButtonVisibility(View.VISIBLE);
        loading.showError();
        assertTrue(shown().contains("Server busy"));
        assertTrue(shown().contains("重新加载"));

        // Both the whole retry area and its button must reach the same listener.
        activity.findViewById(R.id.retry_LL).performClick();
        activity.findViewById(R.id.retry_button).performClick();
        assertEquals(2, retries[0]);

        // A failure without a message (no answer) shows the network text.
        loading.setErrorText(0, null);
        assertTrue(shown().contains("网络异常，点击重试"));
    }
}
