/*
 * Drives the chat tab end to end on Robolectric: each test logs in through an ImSession, puts
 * users, messages or groups on OpenIMServer, then taps real views and checks both the screen and
 * the server's records. conversationList finds the tab's RecyclerView and open scrolls to a named
 * chat and taps it; both are package-visible and static, so GroupJobsTest reuses them.
 * Asynchronous loads are waited out with ImSession.advance and Screens.settle, and lookups that
 * depend on them poll a bounded number of times. tearDown must run after every test so screens,
 * dialogs, the IM login and the stub server do not carry over.
 */
package live.wildfire.chat.kit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import io.openim.android.sdk.OpenIMServer;
import io.openim.android.sdk.models.ConversationInfo;
import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.chat.ChatFragment;
import live.renren.top.app.main.MainActivity;
import live.renren.top.kit.mydialogkit.SimpleDialog;
import live.renren.top.start.Screens;
import live.renren.top.start.ServerApp;
import live.renren.top.start.UserSteps;
import live.wildfire.chat.kit.conversation.ConversationActivity;
import live.wildfire.chat.kit.conversationlist.ConversationListAdapter;
import live.wildfire.chat.kit.search.SearchMessageActivity;

/** The chat tab's conversation list and its search of contacts and groups. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApp.class)
public class ConversationJobsTest {
    /**
     * A fresh session per test; it records each screen it opens so tearDown can destroy them
     * newest first.
     */
    private final ImSession session = new ImSession();

    @After
    public void tearDown() {
        // end() destroys the recorded screens, clears the activity and dialog managers, logs out
        // of IM and stops the stub server; without it the next test would start on this one's
        // state.
        session.end();
    }

    /**
     * Reads the server's own copy of the one-to-one conversation between ME and PEER, whose id
     * conversationID builds from 1 and the two user ids, so checks see what the app's actions
     * stored rather than what the list shows; after deletion it is null.
     */
    private static ConversationInfo serverCopy() {
        return OpenIMServer.conversationByID(ImSession.ME, OpenIMServer.conversationID(1, ImSession.ME, ImSession.PEER));
    }

    /** The list of the chat tab (ChatFragment's ConversationListFragment). */
    static RecyclerView conversationList(MainActivity main) {
        // The list lives in a child fragment of ChatFragment tagged "conversation_list", so it is
        // looked up through that page's child fragment manager.
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof ChatFragment) {
                Fragment list = page.getChildFragmentManager().findFragmentByTag("conversation_list");
                assertNotNull("no conversation list", list);
                return list.getView().findViewById(R.id.recyclerView);
            }
        }
        // Failing with an AssertionError instead of returning null stops the test at the real
        // cause.
        throw new AssertionError("no chat tab");
    }

    /** The list's row of the chat with the peer. */
    private static View peerRow(RecyclerView list) {
        // withText returns the innermost visible TextView showing the name, which sits deep inside
        // the row's layout.
        View row = ImSession.withText(list, ImSession.PEER_NAME);
        assertNotNull("no row of " + ImSession.PEER_NAME, row);
        while (row.getParent() != list) row = (View) row.getParent();
        return row;
    }

    /** Taps the chat named name in the list, scrolled to it once the list holds it. */
    static void open(MainActivity main, String name) {
        RecyclerView list = conversationList(main);
        ConversationListAdapter adapter = (ConversationListAdapter) list.getAdapter();
        // Polls up to 20 times with 250 ms of looper time each, about 5 s, because the adapter
        // fills asynchronously; it matches the adapter's data, not views, so a row still off
        // screen is found, then scrolled to and settled so its view is bound before the tap. The
        // first row with that show name wins.
        for (int wait = 0; wait < 20; wait++) {
            List<ConversationInfo> rows = adapter.getConversationInfos();
            for (int i = 0; i < rows.size(); i++) {
                if (name.equals(rows.get(i).getShowName())) {
                    list.scrollToPosition(i);
                    Screens.settle(300);
                    ImSession.tap(list, name);
                    return;
                }
            }
            ImSession.advance(250);
        }
        // Reached only after every poll missed the name.
        throw new AssertionError("no chat " + name + " in the list");
    }

    @Test
    public void listPinsMutesDeletesAndOpensConversations() {
        // The peer's profile goes on the server before login so the list row can show its name.
        OpenIMServer.putUser(ImSession.PEER, ImSession.PEER_NAME, "");
        MainActivity main = session.start();
        // A null group id makes this a one-to-one message from the peer to ME, which creates the
        // conversation.
        ImSession.sendText(ImSession.PEER, ImSession.ME, null, "今晚看球吗");
        ImSession.advance(1000);
        RecyclerView list = conversationList(main);
        List<String> shown = Screens.texts(list);
        // Passing the texts as the message prints everything the list showed if the check fails.
        assertTrue(shown.toString(), shown.containsAll(List.of(ImSession.PEER_NAME, "今晚看球吗")));

        // Long press: pin, mute, delete.
        peerRow(list).performLongClick();
        // The long press opens a menu of actions; after settling, its items are searched from the
        // window's decor view.
        Screens.settle(300);
        View decor = main.getWindow().getDecorView();
        ImSession.tap(decor, "置顶聊天");
        // Each menu tap is checked against the server's copy, not the list.
        assertTrue(serverCopy().isPinned());
        // A tapped menu item closes the menu, so every action starts with a new long press.
        peerRow(list).performLongClick();
        Screens.settle(300);
        ImSession.tap(decor, "消息免打扰");
        // After the mute item the server's receive option for this conversation is expected to be
        // 2.
        assertEquals(2, serverCopy().getRecvMsgOpt());
        peerRow(list).performLongClick();
        Screens.settle(300);
        // The third menu offers 取消置顶 in place of 置顶聊天, proving the pin was kept.
        assertNotNull(ImSession.withText(decor, "取消置顶"));
        ImSession.tap(decor, "删除聊天");
        // Deleting asks for confirmation in a SimpleDialog; the row stays until tv_confirm is
        // clicked.
        SimpleDialog confirm = ImSession.dialog(SimpleDialog.class);
        assertNotNull("no confirmation", confirm);
        confirm.findViewById(R.id.tv_confirm).performClick();
        ImSession.advance(500);
        // Both the server record and the list row must be gone.
        assertNull(serverCopy());
        assertFalse(Screens.texts(list).contains(ImSession.PEER_NAME));

        // A new message brings the chat back; a tap opens it and reads it.
        ImSession.sendText(ImSession.PEER, ImSession.ME, null, "在吗");
        // A message after deletion makes the conversation again, with one unread message.
        ImSession.advance(1000);
        assertEquals(1, serverCopy().getUnreadCount());
        // Opening the chat must show the message and mark it read on the server, taking the unread
        // count from 1 to 0.
        open(main, ImSession.PEER_NAME);
        ConversationActivity chat = session.follow(ConversationActivity.class).get();
        assertTrue(Screens.texts(chat.getWindow().getDecorView()).contains("在吗"));
        assertEquals(0, serverCopy().getUnreadCount());
    }

    /**
     * The qualifiers give a phone-sized screen so the layout checks below hold.
     */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void headShortcutsOpenTheirScreens() {
        MainActivity main = session.start();
        // The arrays pair by index: shortcut i must start the activity whose simple name is
        // screens[i]; the first two share ConcernOrFansListActivity and differ only in the "type"
        // extra.
        int[] shortcuts = {R.id.ll_chat_fans, R.id.ll_chat_like, R.id.ll_chat_comment, R.id.ll_chat_friends};
        String[] screens = {"ConcernOrFansListActivity", "ConcernOrFansListActivity", "MessageTotalActivity", "ContactListActivity"};
        for (int i = 0; i < shortcuts.length; i++) {
            // On a phone the four stand side by side, each a picture over its word.
            android.view.ViewGroup cell = main.findViewById(shortcuts[i]);
            // One row of four: same top as the first cell, at most a quarter of the parent's
            // width, and the first child a picture (not a TextView, height over 0) whose bottom is
            // at or above the second child's top.
            assertTrue(cell.isShown() && cell.getTop() == main.findViewById(shortcuts[0]).getTop() && cell.getWidth() * 4 <= ((View) cell.getParent()).getWidth()
                    && !(cell.getChildAt(0) instanceof android.widget.TextView) && cell.getChildAt(0).getHeight() > 0 && cell.getChildAt(0).getBottom() <= cell.getChildAt(1).getTop());
            main.findViewById(shortcuts[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // screen its own click started.
            Intent next = shadowOf(main.getApplication()).getNextStartedActivity();
            assertNotNull(screens[i], next);
            assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().endsWith("." + screens[i]));
            // i = 0 expects "1" and i = 1 expects "2".
            if (i < 2) assertEquals("fans, then follows", String.valueOf(i + 1), next.getStringExtra("type"));
            Screens.settle(600);
        }
    }

    /**
     * Window coordinates, x then y, so views under different parents can be compared directly.
     */
    private static int[] at(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at;
    }

    /** Types keyword into the search and waits for text among the results. */
    private static View searchFor(SearchMessageActivity search, String keyword, String text) {
        ((EditText) search.findViewById(R.id.searchEditText)).setText(keyword);
        View decor = search.getWindow().getDecorView();
        // Up to 20 polls of 250 ms while the search results load.
        for (int wait = 0; wait < 20 && ImSession.withText(decor, text) == null; wait++) {
            ImSession.advance(250);
        }
        assertNotNull(text + " not found: " + Screens.texts(decor), ImSession.withText(decor, text));
        return decor;
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void searchFindsAContactAndAGroupAndOpensTheirChats() {
        // A contact whose name contains the keyword 小美, made a friend once the session is logged
        // in.
        OpenIMServer.putUser("im10003", "篮球主播小美", "");
        MainActivity main = session.start();
        OpenIMServer.makeFriends(ImSession.ME, "im10003");
        // A group made through the app's backend, which searches the groups it made.
        Object made = UserSteps.ask("POST", live.renren.top.app.Config.OPENIM_ZB + AppService.URL_CREATE_GROUP, Map.of("groupName", "英超球迷群", "im_ids", "im10003"));
        // The helper's result is treated as a failure when it is a Throwable, and printed in the
        // message.
        assertFalse(String.valueOf(made), made instanceof Throwable);
        ImSession.advance(500);
        // The chat tab's title button.
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            // 搜索 is searched only inside ChatFragment's view, so text with the same words
            // elsewhere is not tapped.
            if (page instanceof ChatFragment) ImSession.tap(page.getView(), "搜索");
        }
        SearchMessageActivity search = session.follow(SearchMessageActivity.class).get();

        // 小美 must find the contact and not the group, whose name lacks it.
        View decor = searchFor(search, "小美", "篮球主播小美");
        assertNull("no group has 小美", ImSession.withText(decor, "英超球迷群"));
        ImSession.tap(decor, "篮球主播小美");
        ConversationActivity chat = session.follow(ConversationActivity.class).get();
        assertTrue(Screens.texts(chat.getWindow().getDecorView()).contains("篮球主播小美"));

        // The search screen is still alive under the opened chat, so the same activity is searched
        // again.
        decor = searchFor(search, "英超", "英超球迷群");
        // On a phone the results take the screen under the search box; the group's row on its card: picture,
        // then name and member count on one line, its nickname line (none here) hidden with ll_nickname.
        View results = search.findViewById(R.id.containerFrameLayout), name = ImSession.withText(decor, "英超球迷群"), row = name;
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // Parts of the group's result row, looked up by id inside the row found from its name.
        View card = row.findViewById(R.id.contactLinearLayout), count = row.findViewById(R.id.nameTextView2), face = row.findViewById(R.id.portraitImageView);
        // The results frame must end within 50 px of the window's bottom.
        assertTrue(at(results)[1] + results.getHeight() >= decor.getHeight() - 50);
        // Each of picture, name and count lies inside the card's left, top and bottom edges.
        for (View part : List.of(face, name, count)) {
            assertTrue(at(part)[0] >= at(card)[0] && at(part)[1] >= at(card)[1] && at(part)[1] + part.getHeight() <= at(card)[1] + card.getHeight());
        }
        // Name and count overlap vertically (one line), the count starts right of the name, and
        // the name right of the picture.
        assertTrue(at(count)[1] < at(name)[1] + name.getHeight() && at(name)[1] < at(count)[1] + count.getHeight()
                && at(count)[0] >= at(name)[0] + name.getWidth() && at(name)[0] >= at(face)[0] + face.getWidth());
        // The nickname line and its container must be shown or hidden together.
        assertEquals(row.findViewById(R.id.ll_nickname).isShown(), row.findViewById(R.id.nicknameTextView).isShown());
        ImSession.tap(decor, "英超球迷群");
        chat = session.follow(ConversationActivity.class).get();
        assertTrue(Screens.texts(chat.getWindow().getDecorView()).contains("英超球迷群"));
    }
}
