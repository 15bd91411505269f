/*
 * Tests the contacts screen opened from the main screen's friends entry, for a user who has
 * friends and for one who has none. With a friend, the list shows the friend's name and a tap
 * opens the chat. With none, the empty text's link leads to FindFriendsActivity, whose search is
 * run through the keyboard's search action.
 */
package live.wildfire.chat.kit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

import io.openim.android.sdk.OpenIMServer;
import live.renren.top.R;
import live.renren.top.app.chat.FindFriendsActivity;
import live.renren.top.app.main.MainActivity;
import live.renren.top.start.Screens;
import live.renren.top.start.ServerApp;
import live.wildfire.chat.kit.contact.ContactListActivity;
import live.wildfire.chat.kit.conversation.ConversationActivity;

/** Contacts and finding friends. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApp.class)
public class ContactJobsTest {
    /**
     * Each test gets its own session, and tearDown ends it after every test.
     */
    private final ImSession session = new ImSession();

    @After
    public void tearDown() {
        session.end();
    }

    @Test
    public void friendsListOpensAChat() {
        OpenIMServer.putUser("im10003", "篮球主播小美", "");
        MainActivity main = session.start();
        // The friendship is made after start, and a short advance comes before the friends entry
        // is tapped.
        OpenIMServer.makeFriends(ImSession.ME, "im10003");
        ImSession.advance(500);
        main.findViewById(R.id.ll_chat_friends).performClick();
        ContactListActivity contacts = session.follow(ContactListActivity.class).get();
        ImSession.advance(1000);
        View screen = contacts.getWindow().getDecorView();
        List<String> shown = Screens.texts(screen);
        assertTrue(shown.toString(), shown.contains("篮球主播小美"));
        // The empty-state view must be hidden once the list has a friend.
        assertFalse(contacts.findViewById(R.id.empty_TV).isShown());
        ImSession.tap(screen, "篮球主播小美");
        ConversationActivity chat = session.follow(ConversationActivity.class).get();
        assertTrue(Screens.texts(chat.getWindow().getDecorView()).contains("篮球主播小美"));
    }

    @Test
    public void noFriendsLeadsToFindFriends() {
        // The anchor, who has no friends here.
        MainActivity main = session.start("13800000002", "ajie2024");
        main.findViewById(R.id.ll_chat_friends).performClick();
        ContactListActivity contacts = session.follow(ContactListActivity.class).get();
        ImSession.advance(1000);
        TextView empty = contacts.findViewById(R.id.empty_TV);
        // The cast needs the empty text to be a Spanned; a plain string would make it throw
        // ClassCastException.
        Spanned link = (Spanned) empty.getText();
        // The link is used by calling its first ClickableSpan's onClick directly; if there were no
        // span, the [0] would throw.
        link.getSpans(0, link.length(), ClickableSpan.class)[0].onClick(empty);
        ActivityController<FindFriendsActivity> find = session.follow(FindFriendsActivity.class);
        ImSession.advance(1000);
        EditText search = find.get().findViewById(R.id.et_search);
        search.setText("主播");
        // onEditorAction with IME_ACTION_SEARCH stands in for the keyboard's search key, which is
        // what starts the search for 主播.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ImSession.advance(1000);
        List<String> found = Screens.texts(find.get().getWindow().getDecorView());
        assertTrue(found.toString(), found.contains("篮球主播小美"));
    }
}
