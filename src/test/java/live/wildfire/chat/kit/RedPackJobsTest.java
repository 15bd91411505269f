/*
 * Runs a red packet end to end in a group chat. The signed-in user creates group g77 with the
 * peer, opens it, and fills amount, count and wish on SendRedPackActivity. The send is confirmed
 * by typing the payment password. The server's group history, read as the peer, is checked after
 * sending and after claiming. On screen, the test checks the chat row's layout, the texts of
 * ReceiveRedPacketActivity and the claim list. Each new screen is picked up with session.follow
 * and closed with session.close.
 */
package live.wildfire.chat.kit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

import io.openim.android.sdk.OpenIMServer;
import io.openim.android.sdk.models.Message;
import live.renren.top.R;
import live.renren.top.app.main.MainActivity;
import live.renren.top.app.redpack.ReceiveRedPacketActivity;
import live.renren.top.app.redpack.SendRedPackActivity;
import live.renren.top.kit.widgets.PayPasswordDialog;
import live.renren.top.start.Screens;
import live.renren.top.start.ServerApp;
import live.wildfire.chat.kit.conversation.ConversationActivity;

/** Red packets: sending one with the payment password and opening it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApp.class)
public class RedPackJobsTest {
    private final ImSession session = new ImSession();

    @After
    public void tearDown() {
        session.end();
    }

    @Test
    public void sendARedPacketToAGroupAndOpenIt() {
        OpenIMServer.putUser(ImSession.PEER, ImSession.PEER_NAME, "");
        MainActivity main = session.start();
        // Created after login, with the signed-in user as owner and the peer as its one listed
        // member.
        OpenIMServer.createGroup("g77", "红包群", "", ImSession.ME, List.of(ImSession.PEER));
        ImSession.advance(1000);
        // Back on the chat tab (the list loads again when the main screen comes back).
        session.mainScreen.pause().resume();
        ImSession.advance(300);
        ConversationJobsTest.open(main, "红包群");
        ActivityController<ConversationActivity> chatScreen = session.follow(ConversationActivity.class);
        ConversationActivity chat = chatScreen.get();
        chat.findViewById(R.id.extImageView).performClick();
        Screens.settle(300);
        ImSession.tap(chat.getWindow().getDecorView(), "红包");
        ActivityController<SendRedPackActivity> sendScreen = session.follow(SendRedPackActivity.class);
        SendRedPackActivity send = sendScreen.get();
        ImSession.advance(1000);
        View form = send.getWindow().getDecorView();
        ((EditText) send.findViewById(R.id.et_money_number)).setText("20");
        ((EditText) send.findViewById(R.id.et_red_number)).setText("1");
        ((EditText) send.findViewById(R.id.et_wish_content)).setText("周末快乐");
        // Settles the form once all three fields are set, before send is tapped.
        Screens.settle(300);
        send.findViewById(R.id.tv_send_red).performClick();
        ImSession.advance(1000);
        // Send asks for the password in a PayPasswordDialog. Typing all six digits is the last
        // step here, with no confirm tap, before the send screen is expected to be finishing.
        PayPasswordDialog pay = ImSession.dialog(PayPasswordDialog.class);
        assertNotNull("no payment password", pay);
        ((EditText) pay.findViewById(R.id.passwordEditText)).setText("123456");
        ImSession.advance(1500);
        assertTrue("sent screen closes", send.isFinishing());
        // Group history is read as the peer with conversation type 3 and g77, and the last entry
        // must carry message type 1101100.
        List<Message> group = OpenIMServer.history(ImSession.PEER, OpenIMServer.conversationID(3, ImSession.PEER, "g77"), null, 10);
        assertEquals(1101100, group.get(group.size() - 1).getMessageType());
        session.close(sendScreen);
        chatScreen.pause().resume();
        ImSession.advance(1000);
        chat.onBackPressed();
        ImSession.advance(500);
        // The packet says what it is and where to tap; one's own packet stands on the right, by one's portrait.
        assertTrue(Screens.texts(chat.getWindow().getDecorView()).containsAll(List.of("周末快乐", "点击打开红包")));
        View packet = chat.findViewById(R.id.content_red_pack);
        View face = ChatJobsTest.face(packet);
        // left is a view's x on screen, so a larger x for the portrait places it to the right of
        // the packet bubble.
        assertTrue("own packet on the right", left(face) > left(packet));

        // Tapping the packet opens it: the sender's name, the wish and "open"; opening claims a share.
        chat.findViewById(R.id.content_red_pack).performClick();
        ImSession.advance(1500);
        // Followed after the clock advance, so the click's started activity has been recorded.
        ActivityController<ReceiveRedPacketActivity> openScreen = session.follow(ReceiveRedPacketActivity.class);
        ImSession.advance(1500);
        View open = openScreen.get().getWindow().getDecorView();
        assertTrue(Screens.texts(open).containsAll(List.of("小王球迷", "周末快乐", "開")));
        ImSession.tap(open, "開");
        ImSession.advance(3000);
        // Then the list of who got what shows: the claimer and the share (the whole packet of one share).
        assertEquals(View.VISIBLE, open.findViewById(R.id.fl_red_pack_list).getVisibility());
        // An amount of 20 split into a count of 1 gives one share of 20, which is shown beside the
        // claimer.
        assertTrue(Screens.texts(open).toString(), Screens.texts(open).containsAll(List.of("小王球迷", "20金币")));
        // The claim is told to the group.
        List<Message> after = OpenIMServer.history(ImSession.PEER, OpenIMServer.conversationID(3, ImSession.PEER, "g77"), null, 10);
        // Claiming appends a message of type 1101101 after the packet's 1101100.
        assertEquals(1101101, after.get(after.size() - 1).getMessageType());

        // Opened again, the emptied packet shows the same list.
        session.close(openScreen);
        chat.findViewById(R.id.content_red_pack).performClick();
        ImSession.advance(1500);
        openScreen = session.follow(ReceiveRedPacketActivity.class);
        ImSession.advance(1500);
        open = openScreen.get().getWindow().getDecorView();
        assertEquals(View.VISIBLE, open.findViewById(R.id.fl_red_pack_list).getVisibility());
        assertTrue(Screens.texts(open).toString(), Screens.texts(open).containsAll(List.of("小王球迷", "20金币")));
    }

    /**
     * getLocationOnScreen fills at with x then y. Only x is returned, and that is what the
     * left-or-right checks here and in StickerJobsTest compare.
     */
    static int left(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[0];
    }
}
