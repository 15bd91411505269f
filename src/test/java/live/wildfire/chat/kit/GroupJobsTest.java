/*
 * Exercises a group's chat info screen and the screens it opens: renaming, the notice, the member
 * list, quitting or dismissing, management switches, admins, group creation and group and message
 * search. Groups are made directly on OpenIMServer, then reached as a user would: openInfo reloads
 * the chat list, opens the chat with ConversationJobsTest.open and taps the title's button into
 * ConversationInfoActivity. Most checks read the server's GroupInfo or member records after a
 * confirmed action, so confirm() and the advances give the server calls time to finish. Screens
 * built directly with Robolectric are not recorded by the session and are destroyed by their own
 * test.
 */
package live.wildfire.chat.kit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import io.openim.android.sdk.OpenIMServer;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.GroupInfo;
import live.renren.top.R;
import live.renren.top.app.main.MainActivity;
import live.renren.top.kit.mydialogkit.SimpleDialog;
import live.renren.top.start.Screens;
import live.renren.top.start.ServerApp;
import live.wildfire.chat.kit.conversation.ConversationActivity;
import live.wildfire.chat.kit.conversation.ConversationInfoActivity;
import live.wildfire.chat.kit.conversation.CreateConversationActivity;
import live.wildfire.chat.kit.group.GroupMemberListActivity;
import live.wildfire.chat.kit.search.SearchMessageActivity;
import live.wildfire.chat.kit.group.SetGroupAnnouncementActivity;
import live.wildfire.chat.kit.group.SetGroupNameActivity;
import live.renren.top.kit.mydialogkit.AddGroupTypeDialog;
import live.wildfire.chat.kit.group.manage.AddGroupManagerActivity;
import live.wildfire.chat.kit.group.manage.GroupManageActivity;
import live.wildfire.chat.kit.group.manage.GroupManagerListActivity;

/** A group's info screen and its management. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApp.class)
public class GroupJobsTest {
    /**
     * A fresh session per test; it records every screen reached through follow.
     */
    private final ImSession session = new ImSession();

    @After
    public void tearDown() {
        // Destroys the recorded screens, logs out of IM and stops the stub server so no state
        // reaches the next test.
        session.end();
    }

    /**
     * Reads the server's current record of the group; it throws if the server returns no group for
     * the id.
     */
    private static GroupInfo group(String id) {
        return OpenIMServer.groupsInfo(List.of(id)).get(0);
    }

    /** Opens the group's chat from the list, then its info screen from the title. */
    private ConversationInfoActivity openInfo(MainActivity main, String name) {
        // Back on the chat tab (the list loads again when the main screen comes back).
        session.mainScreen.pause().resume();
        // The pause and resume above make the list load again; this advance lets the reload arrive
        // before the chat is searched for.
        ImSession.advance(300);
        // Finds the group by its show name in the list, scrolling to it if needed.
        ConversationJobsTest.open(main, name);
        ConversationActivity chat = session.follow(ConversationActivity.class).get();
        // tv_function is the chat title's button that opens the info screen.
        chat.findViewById(R.id.tv_function).performClick();
        ConversationInfoActivity info = session.follow(ConversationInfoActivity.class).get();
        // The info screen loads members and settings asynchronously; checks run after this wait.
        ImSession.advance(1000);
        return info;
    }

    /**
     * Waits for the dialog to appear, presses tv_confirm, then waits 1000 ms so the server call
     * the dialog starts has finished.
     */
    private static void confirm() {
        ImSession.advance(300);
        SimpleDialog dialog = ImSession.dialog(SimpleDialog.class);
        assertNotNull("no confirmation", dialog);
        dialog.findViewById(R.id.tv_confirm).performClick();
        ImSession.advance(1000);
    }

    @Test
    public void ownerRenamesPostsANoticeSeesMembersAndDismisses() {
        OpenIMServer.putUser(ImSession.PEER, ImSession.PEER_NAME, "");
        MainActivity main = session.start();
        // ME is the owner here and PEER the only other member, which gives ME the rename, notice
        // and dismiss rights.
        OpenIMServer.createGroup("g81", "周末看球", "", ImSession.ME, List.of(ImSession.PEER));
        ImSession.advance(1000);
        ConversationInfoActivity info = openInfo(main, "周末看球");
        View screen = info.getWindow().getDecorView();
        // The members' grid heads the screen, which scrolls to the rows under it.
        assertTrue(Screens.texts(screen).containsAll(List.of("聊天信息(2)", "小王球迷", ImSession.PEER_NAME, "周末看球", "2人")));

        // Renaming takes effect only when tv_function on the rename screen is pressed.
        info.findViewById(R.id.sett_name).performClick();
        ActivityController<SetGroupNameActivity> rename = session.follow(SetGroupNameActivity.class);
        ((EditText) rename.get().findViewById(R.id.nameEditText)).setText("英超之夜");
        rename.get().findViewById(R.id.tv_function).performClick();
        ImSession.advance(500);
        // Checked on the server, not on screen.
        assertEquals("英超之夜", group("g81").getGroupName());
        // Closed explicitly so the rename screen leaves the session's list before the next screen
        // is followed.
        session.close(rename);
        ImSession.advance(700);

        // Saving a notice asks for confirmation, which confirm() gives.
        info.findViewById(R.id.rl_group_notice).performClick();
        ActivityController<SetGroupAnnouncementActivity> notice = session.follow(SetGroupAnnouncementActivity.class);
        ((EditText) notice.get().findViewById(R.id.announcementEditText)).setText("周六晚八点开赛");
        notice.get().findViewById(R.id.tv_function).performClick();
        confirm();
        assertEquals("周六晚八点开赛", group("g81").getNotification());
        session.close(notice);
        ImSession.advance(700);

        // The member list must show exactly the header with the count, then the owner and the
        // other member in that order.
        info.findViewById(R.id.showAllMemberButton).performClick();
        ActivityController<GroupMemberListActivity> members = session.follow(GroupMemberListActivity.class);
        ImSession.advance(500);
        assertEquals(List.of("群成员(2)", "小王球迷", ImSession.PEER_NAME), Screens.texts(members.get().getWindow().getDecorView()));
        session.close(members);
        ImSession.advance(700);

        // Pressed by the owner; after confirmation the server's group status is expected to be 2.
        info.findViewById(R.id.tv_quit_group).performClick();
        confirm();
        ImSession.advance(1000);
        assertEquals(2, group("g81").getStatus());
    }

    @Test
    public void memberQuitsTheGroup() {
        OpenIMServer.putUser(ImSession.PEER, ImSession.PEER_NAME, "");
        MainActivity main = session.start();
        // PEER owns this group and ME is only a member, so the same button makes ME leave.
        OpenIMServer.createGroup("g81q", "篮球夜话", "", ImSession.PEER, List.of(ImSession.ME));
        ImSession.advance(1000);
        ConversationInfoActivity info = openInfo(main, "篮球夜话");
        info.findViewById(R.id.tv_quit_group).performClick();
        confirm();
        // ME must no longer be among the group's members on the server.
        assertTrue(OpenIMServer.groupMembersInfo("g81q", List.of(ImSession.ME)).isEmpty());
        // Back on the main screen, the group's chat is gone from the list.
        session.mainScreen.pause().resume();
        // After the main screen resumes and the list reloads, the group's chat must be gone.
        ImSession.advance(1000);
        assertFalse(Screens.texts(ConversationJobsTest.conversationList(main)).contains("篮球夜话"));
    }

    @Test
    public void ownerManagesJoiningPrivateChatMuteAndAdmins() {
        OpenIMServer.putUser(ImSession.PEER, ImSession.PEER_NAME, "");
        MainActivity main = session.start();
        OpenIMServer.createGroup("g82", "球迷管理群", "", ImSession.ME, List.of(ImSession.PEER));
        ImSession.advance(1000);
        // ME owns the group, so the management row is offered.
        ConversationInfoActivity info = openInfo(main, "球迷管理群");
        info.findViewById(R.id.sett_manage).performClick();
        ActivityController<GroupManageActivity> manage = session.follow(GroupManageActivity.class);
        ImSession.advance(500);
        View screen = manage.get().getWindow().getDecorView();
        // The current joining rule is shown on the management screen before any change.
        assertTrue(Screens.texts(screen).contains("申请需验证，邀请直接进群"));
        CompoundButton privateChat = manage.get().findViewById(R.id.privateSwitchButton);
        // Turning the private-chat switch must set the server's lookMemberInfo to 1.
        privateChat.performClick();
        ImSession.advance(500);
        assertEquals("members may not chat privately", 1, group("g82").getLookMemberInfo());
        // The mute switch must set the group's status to 3.
        manage.get().findViewById(R.id.shutUpSwitchButton).performClick();
        ImSession.advance(500);
        assertEquals(3, group("g82").getStatus());

        // The join type opens an AddGroupTypeDialog; choosing 允许任何人加群 must set needVerification to
        // 2.
        manage.get().findViewById(R.id.sett_add_group_type).performClick();
        ImSession.advance(500);
        ImSession.tap(ImSession.dialog(AddGroupTypeDialog.class).getWindow().getDecorView(), "允许任何人加群");
        ImSession.advance(1000);
        assertEquals(2, group("g82").getNeedVerification());

        manage.get().findViewById(R.id.sett_set_manage).performClick();
        ActivityController<GroupManagerListActivity> admins = session.follow(GroupManagerListActivity.class);
        ImSession.advance(500);
        // The admin list's add button opens a member picker.
        ImSession.tap(admins.get().getWindow().getDecorView(), "添加管理员");
        ActivityController<AddGroupManagerActivity> add = session.follow(AddGroupManagerActivity.class);
        View picker = add.get().getWindow().getDecorView();
        ImSession.tap(picker, ImSession.PEER_NAME);
        // 完成(1) carries the count of picked members, so the label changes with each pick.
        ImSession.tap(picker, "完成(1)");
        ImSession.advance(1000);
        // The peer's role on the server must now be admin.
        assertEquals(OpenIMServer.ROLE_ADMIN, OpenIMServer.groupMembersInfo("g82", List.of(ImSession.PEER)).get(0).getRoleLevel());
        // Pause and resume make the admin list reload and show the new admin.
        admins.pause().resume();
        ImSession.advance(1000);
        assertTrue(Screens.texts(admins.get().getWindow().getDecorView()).contains(ImSession.PEER_NAME));
    }

    /**
     * The chat settings' "start a group chat" (shown to mutual followers) opens the picker
     * with the chat partner in; here it is opened with the intent that row gives it.
     */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void createAGroupWithFriends() {
        OpenIMServer.putUser("im10003", "篮球主播小美", "");
        OpenIMServer.putUser("im_fan5", "球迷小五", "");
        // Only logged in; the picker is opened directly below, not through the chat list.
        session.start();
        OpenIMServer.makeFriends(ImSession.ME, "im10003");
        OpenIMServer.makeFriends(ImSession.ME, "im_fan5");
        // im10003 goes in as an already chosen participant, as the chat settings row would pass
        // it.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CreateConversationActivity.class)
                .putStringArrayListExtra("currentParticipants", new ArrayList<>(List.of("im10003")));
        // Built directly, so the session does not record it and the test destroys it at its end.
        ActivityController<CreateConversationActivity> create = Robolectric.buildActivity(CreateConversationActivity.class, start).setup();
        ImSession.advance(1000);
        View screen = create.get().getWindow().getDecorView();
        // The second friend is picked by tapping its name.
        ImSession.tap(screen, "球迷小五");
        // On a phone each picked face stands in a cell of its own size, the search box after them.
        ViewGroup picked = screen.findViewById(R.id.pickedUserRecyclerView);
        // face is the first picked photo and box the picked list's last child, the search box.
        View face = picked.findViewById(R.id.iv_user_photo), box = picked.getChildAt(picked.getChildCount() - 1);
        // A picked cell is less than twice its photo's width, and the search box starts after the
        // previous child's right edge and inside the list.
        assertTrue(face.isShown() && picked.getChildAt(0).getWidth() < 2 * face.getWidth() && box.getLeft() >= picked.getChildAt(picked.getChildCount() - 2).getRight() && box.getLeft() < picked.getWidth());
        // 完成(2) counts the preselected participant as well as the tapped one.
        ImSession.tap(screen, "完成(2)");
        ImSession.advance(1500);
        // The finished picker starts the chat with the new group's conversation in its intent.
        Intent chat = shadowOf(create.get()).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        ConversationInfo conversation = chat.getParcelableExtra("conversation");
        // The new group, the conversation's target, must hold ME and both friends.
        assertEquals(3, OpenIMServer.groupMembersInfo(conversation.getTarget(), List.of(ImSession.ME, "im10003", "im_fan5")).size());
        create.pause().stop().destroy();
    }

    /** The group's messages searched from its info screen. */
    @Test
    public void searchTheGroupsMessages() {
        OpenIMServer.putUser(ImSession.PEER, ImSession.PEER_NAME, "");
        MainActivity main = session.start();
        OpenIMServer.createGroup("g85", "战术讨论", "", ImSession.PEER, List.of(ImSession.ME));
        // A null recvID with a group id makes these group messages from the peer.
        ImSession.sendText(ImSession.PEER, null, "g85", "今晚四三三阵型");
        ImSession.sendText(ImSession.PEER, null, "g85", "中场要压上");
        ImSession.advance(1000);
        ConversationInfoActivity info = openInfo(main, "战术讨论");
        info.findViewById(R.id.sett_search_message).performClick();
        ActivityController<SearchMessageActivity> search = session.follow(SearchMessageActivity.class);
        ((EditText) search.get().findViewById(R.id.searchEditText)).setText("阵型");
        // Polls up to 20 times with 250 ms each while the search runs, reading the texts again
        // after each wait.
        List<String> found = Screens.texts(search.get().getWindow().getDecorView());
        for (int wait = 0; wait < 20 && !found.contains("今晚四三三阵型"); wait++) {
            ImSession.advance(250);
            found = Screens.texts(search.get().getWindow().getDecorView());
        }
        assertTrue(found.toString(), found.contains("今晚四三三阵型"));
        // Only messages containing the keyword may appear; 中场要压上 lacks 阵型.
        assertFalse(found.contains("中场要压上"));
    }

    /** Nothing in the app opens the group search (its host is missing); opened as its host would, it finds the anchor's fans group and joins it. */
    @Test
    public void searchAGroupAndJoinIt() {
        session.start();
        // Built directly and not recorded by the session; destroyed at the end of the test.
        ActivityController<live.renren.top.app.chat.SearchGroupActivity> search = Robolectric.buildActivity(live.renren.top.app.chat.SearchGroupActivity.class).setup();
        EditText field = search.get().findViewById(R.id.cetv_editTextView);
        View decor = search.get().getWindow().getDecorView();
        // 取消 stands beside the box; "not found" shows only after a search that finds nothing.
        assertEquals(field.getParent(), search.get().findViewById(R.id.tv_cancel).getParent());
        // The message a search with no match shows; it must not appear before any search.
        String notFound = "找不到该群，请检查群名称";
        assertFalse(Screens.texts(decor).contains(notFound));
        // Giving the field focus and sending its own IME action runs the search as the keyboard's
        // action key would.
        shadowOf(search.get()).setCurrentFocus(field);
        field.setText("没有这个群");
        field.onEditorAction(field.getImeOptions());
        // Waits up to 20 polls of 250 ms for the empty result message.
        for (int wait = 0; wait < 20 && ImSession.withText(decor, notFound) == null; wait++) {
            ImSession.advance(250);
        }
        assertTrue(Screens.texts(decor).toString(), Screens.texts(decor).contains(notFound));
        field.setText("杰家军");
        field.onEditorAction(field.getImeOptions());
        // Waits for a result row's 加入 button to appear.
        for (int wait = 0; wait < 20 && ImSession.withText(decor, "加入") == null; wait++) {
            ImSession.advance(250);
        }
        assertTrue(Screens.texts(decor).toString(), Screens.texts(decor).contains("杰家军粉丝群"));
        assertFalse(Screens.texts(decor).contains(notFound));
        ImSession.tap(decor, "加入");
        ImSession.advance(1500);
        // After joining, ME must be a member of group g20002 on the server, and the button must
        // read 已加入.
        assertEquals(1, OpenIMServer.groupMembersInfo("g20002", List.of(ImSession.ME)).size());
        assertTrue(Screens.texts(decor).contains("已加入"));
        // Searched again, the group the user is in offers no 加入.
        field.onEditorAction(field.getImeOptions());
        // The same text is searched again; the joined group must still show 已加入.
        ImSession.advance(1000);
        assertTrue(Screens.texts(decor).contains("已加入"));
        // Destroyed here since the session's end does not know this screen.
        search.pause().stop().destroy();
    }
}
