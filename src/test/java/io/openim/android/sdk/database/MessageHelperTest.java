/*
 * Logs in one user, has a second user send it one text message through OpenIMServer, and checks
 * MessageHelper's unread count before and after cleanUnread. A second cleanUnread returns false
 * once nothing remains unread.
 */
package io.openim.android.sdk.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.OpenIMServer;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.TextElem;
import live.renren.top.app.im.IM;

/** MessageHelper.cleanUnread: reading a conversation clears its unread count in the local database. */
@RunWith(RobolectricTestRunner.class)
public class MessageHelperTest {
    @After
    public void tearDown() {
        // A null callback is passed, and the looper is idled so the logout's queued work finishes
        // before the next test.
        OpenIMClient.getInstance().logout(null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cleanUnreadClearsTheCountOnce() {
        IM.initSdk(RuntimeEnvironment.getApplication());
        OpenIMServer.registerToken("read_me", "token_read_me");
        OpenIMServer.registerToken("read_peer", "token_read_peer");
        // Works only because both tokens were registered first.
        OpenIMClient.getInstance().login(null, "read_me", "token_read_me");
        Message text = OpenIMServer.newMessage("read_peer", 101);
        TextElem elem = new TextElem();
        elem.setContent("hi");
        text.setTextElem(elem);
        OpenIMServer.send("read_peer", text, "read_me", null, null);
        // Runs the main looper so the sent message is delivered and stored before the count is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // Type 1 with the two user IDs gives the single-chat conversation that the message landed
        // in.
        String conversationID = OpenIMServer.conversationID(1, "read_me", "read_peer");
        assertEquals(1, MessageHelper.getConversationList(conversationID).get(0).getUnreadCount());

        assertTrue(MessageHelper.cleanUnread(conversationID));
        assertEquals(0, MessageHelper.getConversationList(conversationID).get(0).getUnreadCount());
        // The return value reports whether anything was cleared, so a repeat call with the count
        // already 0 gives false.
        assertFalse("nothing left to clear", MessageHelper.cleanUnread(conversationID));
    }
}
