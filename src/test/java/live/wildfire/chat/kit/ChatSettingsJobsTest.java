/*
 * Checks the settings screen of a one-to-one chat, reached through the chat's function button,
 * against what OpenIMServer stores for my side of that conversation. A single test pins the chat,
 * mutes it, follows the user and clears the history, and after each step it reads the result
 * either from mine() or from the screen's texts.
 */
package live.wildfire.chat.kit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.suke.widget.SwitchButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import io.openim.android.sdk.OpenIMServer;
import io.openim.android.sdk.models.ConversationInfo;
import live.renren.top.R;
import live.renren.top.app.main.MainActivity;
import live.renren.top.kit.mydialogkit.SimpleDialog;
import live.renren.top.start.Screens;
import live.renren.top.start.ServerApp;
import live.wildfire.chat.kit.conversation.ConversationActivity;
import live.wildfire.chat.kit.conversation.ConversationInfoActivity;

/** One-to-one chat settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApp.class)
public class ChatSettingsJobsTest {
    /**
     * Each test instance gets its own session, and tearDown ends it after every test.
     */
    private final ImSession session = new ImSession();

    @After
    public void tearDown() {
        session.end();
    }

    private static ConversationInfo mine() {
        // Fetches the conversation from my side again on every call, so each assertion sees the
        // server's state after the latest switch.
        return OpenIMServer.conversationByID(ImSession.ME, OpenIMServer.conversationID(1, ImSession.ME, "im10003"));
    }

    @Test
    public void pinMuteFollowAndClearFromChatSettings() {
        OpenIMServer.putUser("im10003", "篮球主播小美", "");
        MainActivity main = session.start();
        ImSession.sendText("im10003", ImSession.ME, null, "关注我吧");
        ImSession.advance(1000);
        ConversationJobsTest.open(main, "篮球主播小美");
        ConversationActivity chat = session.follow(ConversationActivity.class).get();
        chat.findViewById(R.id.tv_function).performClick();
        ConversationInfoActivity info = session.follow(ConversationInfoActivity.class).get();
        ImSession.advance(1000);
        View screen = info.getWindow().getDecorView();
        assertTrue(Screens.texts(screen).containsAll(List.of("聊天详情", "篮球主播小美")));

        info.findViewById(R.id.stickTopSwitchButton).performClick();
        ImSession.advance(300);
        // Reading isPinned after the switch click shows that the click reached the server and did
        // not only change the switch.
        assertTrue(mine().isPinned());
        info.findViewById(R.id.silentSwitchButton).performClick();
        ImSession.advance(300);
        // The muted state is checked through the receive-message option stored on the server,
        // which must equal 2.
        assertEquals(2, mine().getRecvMsgOpt());

        info.findViewById(R.id.tv_concern).performClick();
        ImSession.advance(1000);
        // A successful follow shows up on the settings screen as the label 你关注的人.
        assertTrue("followed", Screens.texts(screen).contains("你关注的人"));

        info.findViewById(R.id.tv_clear_messages).performClick();
        ImSession.advance(300);
        SimpleDialog confirm = ImSession.dialog(SimpleDialog.class);
        assertNotNull("no confirmation", confirm);
        // Clearing needs the SimpleDialog's confirm button; the history is checked only after a
        // one-second advance.
        confirm.findViewById(R.id.tv_confirm).performClick();
        ImSession.advance(1000);
        assertTrue(OpenIMServer.history(ImSession.ME, mine().getConversationID(), null, 10).isEmpty());
    }
}
