/*
 * Robolectric tests that drive a live room through one LiveRoomRun: open the room, close the draw
 * pop-up, and log in when a tap as a guest brings up the login screen. The first test follows the
 * fans group entry through the group's detail page and join button to the group chat, then asks
 * OpenIMServer whether the user is now a member. The second test opens the open-account agent
 * conversation, then the player's share sheet, and checks the link its copy button puts on the
 * clipboard.
 */
package live.renren.top.app.live;

import static live.renren.top.app.live.LiveRoomRun.await;
import static live.renren.top.app.live.LiveRoomRun.showing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import io.openim.android.sdk.OpenIMServer;
import io.openim.android.sdk.models.ConversationInfo;
import live.renren.top.R;
import live.renren.top.app.chat.FindGroupDetailActivity;
import live.renren.top.kit.widgets.umengshare.ShareDialog;
import live.renren.top.start.Screens;
import live.renren.top.start.ServerApp;
import live.renren.top.stub.server.StubSettings;
import live.wildfire.chat.kit.conversation.ConversationActivity;

/**
 * Joining the anchor's fans group, the open-account agent chat and sharing a
 * room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApp.class)
public class RoomMoreJobsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own run, which holds the app
     * and the activities it started.
     */
    private final LiveRoomRun run = new LiveRoomRun();

    @After
    public void tearDown() {
        // JUnit runs this after every test, even one whose assertion threw, so the run is always
        // closed.
        run.close();
    }

    @Test
    public void fansGroupEntryJoinsTheAnchorsGroupAndOpensItsChat() throws Exception {
        LivePlayActivity room = run.openRoom();
        run.closeDrawPopUp();
        View entry = room.chatRoomFragment.getView().findViewById(R.id.iv_fans_group);
        assertEquals(View.VISIBLE, entry.getVisibility());
        // As a guest this tap leads to the login screen, which the next step fills in.
        entry.performClick();
        // Taps come more than the app's 500 ms double-tap guard apart, as a user's do.
        Screens.settle(600);
        run.logInOnLoginScreen();

        // Not yet a member (the chat was laid out again after the login): the group's detail
        // page, its join button, then the group's chat.
        room.chatRoomFragment.getView().findViewById(R.id.iv_fans_group).performClick();
        // peekNextStartedActivity leaves the intent in the queue, so run.started can still read it
        // on the next line; await polls until the condition holds or the limit of 5 runs out.
        assertTrue(await(() -> org.robolectric.Shadows.shadowOf(run.app).peekNextStartedActivity() != null, 5));
        // The detail page is built from the intent the app started, so it gets whatever extras the
        // app put on it.
        FindGroupDetailActivity detail = run.open(FindGroupDetailActivity.class, run.started(FindGroupDetailActivity.class)).get();
        // The group name appears only once the group info has loaded, so the test polls for it
        // instead of reading it once.
        assertTrue(await(() -> "杰家军粉丝群".equals(((TextView) detail.findViewById(R.id.tv_group_name)).getText().toString()), 5));
        Screens.settle(600);
        detail.findViewById(R.id.btn_join).performClick();
        assertTrue(await(() -> org.robolectric.Shadows.shadowOf(run.app).peekNextStartedActivity() != null, 5));
        // The conversation extra is a ConversationInfo; for a group chat its target is the group
        // id.
        ConversationInfo chat = run.started(ConversationActivity.class).getParcelableExtra("conversation");
        assertEquals("g20002", chat.getTarget());
        // This asks the IM server directly, so the join must have reached the server and not only
        // the screen; exactly one member record for im10001 is expected.
        assertEquals(1, OpenIMServer.groupMembersInfo("g20002", List.of("im10001")).size());
    }

    @Test
    public void openAccountAgentChatAndShareOfTheRoom() throws Exception {
        LivePlayActivity room = run.openRoom();
        run.closeDrawPopUp();
        // Tapping this view as a guest brings up the login screen; here it serves only to get
        // logged in.
        room.findViewById(R.id.sl_concerned).performClick();
        run.logInOnLoginScreen();

        // The chat's open-account icon opens an IM conversation with the stand-in's agent.
        room.chatRoomFragment.getView().findViewById(R.id.openAccountService_ICON).performClick();
        // The class of the started component is checked, so a different activity started first
        // does not satisfy the wait.
        assertTrue(await(() -> {
            Intent next = org.robolectric.Shadows.shadowOf(run.app).peekNextStartedActivity();
            return next != null && ConversationActivity.class.getName().equals(next.getComponent().getClassName());
        }, 5));
        ConversationInfo agent = run.started(ConversationActivity.class).getParcelableExtra("conversation");
        assertNotNull(agent);
        // The conversation must target the agent's IM id, im10004.
        assertEquals("im10004", agent.getTarget());

        // Share from the player: the sheet, and the room's link copied.
        room.liveFragment.playerView.findViewById(R.id.share_IB).performClick();
        // showing returns the shown ShareDialog, or null until one appears.
        assertTrue(await(() -> showing(ShareDialog.class) != null, 5));
        ShareDialog share = showing(ShareDialog.class);
        // containsAll ignores order and any other texts on the sheet.
        assertTrue(LiveRoomRun.texts(share).containsAll(List.of("直播间链接已复制，快去粘贴给好友吧", "WeChat", "QQ", "复制链接")));
        share.findViewById(R.id.custom_share_copy_view).performClick();
        ClipboardManager clipboard = run.app.getSystemService(ClipboardManager.class);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The link must hold the API address, then "/share/?room_id=", the room id and '&', so at
        // least one more parameter must follow the room id.
        assertTrue(copied, copied.contains(StubSettings.get().apiAddress() + "/share/?room_id=" + LiveRoomRun.ROOM + "&"));
        // indexOf equals lastIndexOf only when there is a single '?', so a query appended twice,
        // such as "...?room_id=1&a?b", fails here.
        assertEquals(copied, copied.indexOf('?'), copied.lastIndexOf('?'));
        // The room title must also be part of the copied text.
        assertTrue(copied, copied.contains("英超焦点：曼城vs利物浦"));
    }
}
