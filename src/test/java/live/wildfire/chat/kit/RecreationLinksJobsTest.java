/*
 * Opens a chat with a peer, taps the 娱乐网址 entry in the extension panel, and finds the
 * RecreationWebsiteDialog that appears. Its texts are compared with the sites the test server
 * serves. Tapping one site is expected to start an ACTION_VIEW intent whose data is that site's
 * URL, read from the application's recorded started activities.
 */
package live.wildfire.chat.kit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import io.openim.android.sdk.OpenIMServer;
import live.renren.top.R;
import live.renren.top.app.main.MainActivity;
import live.renren.top.kit.mydialogkit.RecreationWebsiteDialog;
import live.renren.top.start.Screens;
import live.renren.top.start.ServerApp;
import live.wildfire.chat.kit.conversation.ConversationActivity;

/** A chat's entertainment-links panel lists the server's sites, and a site opens in the browser. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApp.class)
public class RecreationLinksJobsTest {

    private final ImSession session = new ImSession();

    @After
    public void tearDown() {
        session.end();
    }

    @Test
    public void linksPanelListsTheSitesAndOpensOne() {
        OpenIMServer.putUser(ImSession.PEER, ImSession.PEER_NAME, "");
        MainActivity main = session.start();
        ImSession.sendText(ImSession.PEER, ImSession.ME, null, "今晚看球吗");
        ImSession.advance(1000);
        ConversationJobsTest.open(main, ImSession.PEER_NAME);
        ConversationActivity chat = session.follow(ConversationActivity.class).get();
        chat.findViewById(R.id.extImageView).performClick();
        // Lets the extension panel lay out before tap searches it for the entry's text.
        Screens.settle(500);
        ImSession.tap(chat.getWindow().getDecorView(), "娱乐网址");
        ImSession.advance(1000);
        // dialog looks up a shown dialog of the given class; null means the panel never opened.
        RecreationWebsiteDialog panel = ImSession.dialog(RecreationWebsiteDialog.class);
        assertNotNull("no links panel", panel);
        View sheet = panel.getWindow().getDecorView();
        // containsAll rather than equals, because the sheet holds other texts besides these.
        List<String> shown = Screens.texts(sheet);
        assertTrue(shown.toString(), shown.containsAll(List.of("娱乐网址", "体育资讯站", "赛事新闻与深度分析", "球迷社区")));

        ImSession.tap(sheet, "球迷社区");
        // No browser runs under Robolectric; the ACTION_VIEW intent is only recorded, so its
        // action and URL are checked directly.
        Intent web = shadowOf(chat.getApplication()).getNextStartedActivity();
        assertNotNull("the site did not open", web);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://www.example.org/fans", web.getDataString());
    }
}
