package live.renren.top.app.live;

import static live.renren.top.app.live.LiveRoomRun.await;
import static live.renren.top.app.live.LiveRoomRun.showing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.chat.ViewUserInfoActivity2;
import live.renren.top.app.sendgift.mydialog.NotSufficientDialog;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.bean.ChatRoomData;
import live.renren.top.kit.mydialogkit.DanMuInteractDialog;
import live.renren.top.kit.mydialogkit.SimpleDialog2;
import live.renren.top.kit.mydialogkit.UserInfoDialog;
import live.renren.top.kit.mydialogkit.UserShutUpDialog;
import live.renren.top.kit.utils.UserShieldUtils;
import live.renren.top.kit.widgets.LivePlayWindowChildParentView;
import live.renren.top.start.Screens;
import live.renren.top.start.ServerApp;

/**
 * The live room's chat over the chat socket.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApp.class)
public class RoomChatJobsTest {
    private final LiveRoomRun run = new LiveRoomRun();
    private LiveRoomRun.Viewer viewer;

    @After
    public void tearDown() {
        if (viewer != null) viewer.close();
        run.close();
    }

    static List<String> messages(ChatRoomFragment chat) {
        List<String> out = new ArrayList<>();
        for (ChatRoomData line : chat.list) out.add(line.getMessage());
        return out;
    }

    /** A member's fans-club panel: his experience and today's intimacy, as it reads them. */
    static List<String> clubFigures(View fans) {
        return List.of(((TextView) fans.findViewById(R.id.expProgress_TV)).getText().toString(),
                ((TextView) fans.findViewById(R.id.intimacyValue_TV)).getText().toString());
    }

    /** The chat line on screen that shows text, tapped. */
    static void tapLine(ChatRoomFragment chat, String text) {
        RecyclerView list = chat.getView().findViewById(R.id.message_recycler_View);
        Screens.settle(300);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView line = find(list.getChildAt(i));
            if (line != null && line.getText().toString().endsWith(text)) {
                line.performClick();
                Screens.settle(500);
                return;
            }
        }
        throw new AssertionError("no line \"" + text + "\" on screen");
    }

    /** The last line on screen that ends with text. */
    static TextView line(ChatRoomFragment chat, String text) {
        RecyclerView list = chat.getView().findViewById(R.id.message_recycler_View);
        Screens.settle(300);
        TextView line = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = find(list.getChildAt(i));
            if (shown != null && shown.getText().toString().endsWith(text)) line = shown;
        }
        assertNotNull("no line \"" + text + "\" on screen", line);
        return line;
    }

    /** A tap on the name of the chatter whose line (on screen) ends with text: his card. */
    static UserInfoDialog openCard(ChatRoomFragment chat, String text) {
        TextView line = line(chat, text);
        ClickableSpan[] name = ((Spanned) line.getText()).getSpans(0, line.getText().length(), ClickableSpan.class);
        name[0].onClick(line);
        assertTrue("no user card", await(() -> showing(UserInfoDialog.class) != null, 5));
        return showing(UserInfoDialog.class);
    }

    private static TextView find(View view) {
        if (view instanceof TextView) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    static void type(ChatRoomFragment chat, String text) {
        ((EditText) chat.getView().findViewById(R.id.edit_message)).setText(text);
        chat.getView().findViewById(R.id.ib_face_send).performClick();
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp") // a phone's screen: the quiz card under the chat leaves it lines to see
    public void aLineSentShowsInTheRoomAndReachesASecondViewerWithHistoryReportPlusOneAndRecall() throws Exception {
        LivePlayActivity room = run.openRoom();
        ChatRoomFragment chat = room.chatRoomFragment;
        run.closeDrawPopUp();
        viewer = new LiveRoomRun.Viewer(LiveRoomRun.PHONE);

        // A guest's send opens the login screen; logged in (the room's anchor), the line goes out.
        type(chat, "曼城加油");
        run.logInOnLoginScreen("13800000002", "ajie2024");
        chat.getView().findViewById(R.id.ib_face_send).performClick();
        viewer.heard("曼城加油", LiveRoomRun.ANCHOR);
        assertTrue(await(() -> messages(chat).contains("曼城加油"), 5));
        assertEquals("", ((EditText) chat.getView().findViewById(R.id.edit_message)).getText().toString());

        // The other viewer's line (a hot word) shows in the room, with report, recall and "+1".
        viewer.say("好球！");
        assertTrue(await(() -> messages(chat).contains("好球！"), 5));
        tapLine(chat, "好球！");
        DanMuInteractDialog menu = showing(DanMuInteractDialog.class);
        assertNotNull("no menu on a chat line", menu);
        assertEquals(List.of("小王球迷: 好球！", "举报", "撤回", "+1", "取消"), LiveRoomRun.texts(menu));
        menu.findViewById(R.id.tv_add_one).performClick();
        viewer.heard("好球！", LiveRoomRun.ANCHOR);

        // Report: a reason is needed, then the server takes it.
        tapLine(chat, "好球！");
        showing(DanMuInteractDialog.class).findViewById(R.id.tv_report).performClick();
        View report = room.livePlayWindow.getViewByName("msg_report");
        Screens.settle(500);
        assertTrue(Screens.texts(report).contains("小王球迷: 好球！"));
        report.findViewById(R.id.msgReportCommit_BT).performClick();
        assertEquals("请选择举报原因", LiveRoomRun.lastToast());
        LiveRoomRun.tap(report, "辱骂攻击");
        report.findViewById(R.id.msgReportCommit_BT).performClick();
        assertTrue(await(() -> "举报成功".equals(LiveRoomRun.lastToast()), 5));

        // Recall of the other viewer's line: it leaves the room and its history.
        tapLine(chat, "好球！");
        showing(DanMuInteractDialog.class).findViewById(R.id.tv_recall).performClick();
        Screens.settle(500);
        SimpleDialog2 choice = showing(SimpleDialog2.class);
        assertNotNull("no recall choice", choice);
        LiveRoomRun.tap(choice.getWindow().getDecorView(), "撤回这条消息");
        assertTrue(await(() -> messages(chat).stream().filter("好球！"::equals).count() == 1, 5));

        // The anchor mutes the other viewer from his card; his next line is refused.
        viewer.say("看我的");
        assertTrue(await(() -> messages(chat).contains("看我的"), 5));
        UserInfoDialog card = openCard(chat, "看我的");
        assertEquals("禁言", ((TextView) card.findViewById(R.id.tv_confirm)).getText().toString());
        card.findViewById(R.id.tv_confirm).performClick();
        assertTrue("no mute dialog", await(() -> showing(UserShutUpDialog.class) != null, 5));
        showing(UserShutUpDialog.class).findViewById(R.id.tv_ok).performClick();
        assertTrue(await(() -> String.valueOf(LiveRoomRun.lastToast()).endsWith("已完成"), 5));
        viewer.say("还能说吗");
        viewer.heard("你已被禁言", "");
        // His card tells when the mute (10 minutes) ends.
        java.time.format.DateTimeFormatter shanghai = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
                .withZone(java.time.ZoneId.of("Asia/Shanghai"));
        List<String> ends = List.of(shanghai.format(java.time.Instant.now().plusSeconds(600)) + "解除禁言",
                shanghai.format(java.time.Instant.now().plusSeconds(570)) + "解除禁言");
        TextView end = openCard(chat, "看我的").findViewById(R.id.tv_shield_time);
        assertTrue(end.getText().toString(), await(() -> ends.contains(end.getText().toString()), 5));
        showing(UserInfoDialog.class).dismiss();

        // The history, as a new visit to the room loads it.
        run.roomScreen.pause().stop().destroy();
        LivePlayActivity again = run.openRoom();
        assertTrue(await(() -> messages(again.chatRoomFragment).contains("曼城加油"), 5));
        assertEquals(1, messages(again.chatRoomFragment).stream().filter("好球！"::equals).count());
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp") // a phone's screen: the quiz card under the chat leaves it lines to see
    public void followThenJoinTheFansClubByItsGiftThenGiftsWithTheBalanceChecks() throws Exception {
        LivePlayActivity room = run.openRoom();
        run.closeDrawPopUp();

        // Follow: a guest logs in first, then the tap goes through.
        room.findViewById(R.id.sl_concerned).performClick();
        run.logInOnLoginScreen();
        if (room.liveData.getHeed_status() != 1) room.findViewById(R.id.sl_concerned).performClick();
        assertTrue(await(() -> room.liveData.getHeed_status() == 1, 5));
        assertEquals("关注成功", LiveRoomRun.lastToast());

        // The anchor has a fans club: the header offers it to a follower who is not a member yet;
        // its gift (a trophy, 100 coins) makes one.
        assertTrue(await(() -> room.findViewById(R.id.iv_get_fans_group).isShown(), 5));
        room.findViewById(R.id.iv_get_fans_group).performClick();
        Screens.settle(1000);
        View fans = room.livePlayWindow.getViewByName("fans_group");
        assertEquals(View.GONE, fans.findViewById(R.id.noClub_RL).getVisibility());
        assertTrue(fans.findViewById(R.id.notJoin_LL).isShown());
        fans.findViewById(R.id.sendRequireGift_RL).performClick();
        assertTrue("the gift did not make a member", await(() -> room.liveData.getFans_grade() == 1, 8));
        assertTrue(await(() -> messages(room.chatRoomFragment).contains("送出了 奖杯 x1"), 5));

        // The member's panel: his experience and today's intimacy are the coins he gave in the room.
        room.findViewById(R.id.iv_get_fans_group).performClick();
        Screens.settle(1000);
        assertTrue(await(() -> clubFigures(fans).equals(List.of("100/200", "今日亲密度 +100")), 5));
        // The exp bar: the fill lies over the track in its own colour, half its width (100 of 200).
        View track = fans.findViewById(R.id.expProgressAll_V), fill = fans.findViewById(R.id.expProgress_V);
        assertTrue(await(() -> track.getWidth() > 0 && fill.getWidth() == Math.round(track.getWidth() / 2f), 5));
        int[] trackAt = new int[2], fillAt = new int[2];
        track.getLocationInWindow(trackAt);
        fill.getLocationInWindow(fillAt);
        assertTrue(java.util.Arrays.equals(trackAt, fillAt) && Screens.background(fill) != Screens.background(track));
        // The panel's badges: the club's badge, worn with a tap; the chat's input shows it.
        LiveRoomRun.tap(fans.findViewById(R.id.indicator2), "我的徽章");
        // The pager's page slide runs as frames are drawn.
        Screens.drawFrames(fans);
        assertTrue(await(() -> Screens.texts(fans).contains("足球主播阿杰的粉丝团"), 5));
        LiveRoomRun.tap(fans, "佩戴");
        assertTrue(await(() -> Screens.texts(fans).contains("取消佩戴"), 5));
        assertEquals(1, room.liveData.getWear_grade());
        // The badge worn shows on the user's lines and on his card.
        type(room.chatRoomFragment, "杰家军来了");
        assertTrue(await(() -> messages(room.chatRoomFragment).contains("杰家军来了"), 5));
        assertTrue(line(room.chatRoomFragment, "杰家军来了").getText().toString().contains("杰家军1"));
        UserInfoDialog card = openCard(room.chatRoomFragment, "杰家军来了");
        assertTrue(await(() -> card.findViewById(R.id.fansBadge_IM).getVisibility() == View.VISIBLE, 5));
        card.dismiss();

        // The gift dialog: a ball (10 coins) goes out; the balance shown is the server's (800 - 100 - 10).
        ChatRoomFragment chat = room.chatRoomFragment;
        chat.getView().findViewById(R.id.iv_gift).performClick();
        Screens.settle(1500);
        // Opened after the join, it shows what the stand-in holds: 800 - 100 coins, and the diamonds.
        assertEquals("700 20", chat.sendGiftDialog.tvMyGold.getText() + " " + chat.sendGiftDialog.tvMyDiamond.getText());
        View gifts = chat.sendGiftDialog.getDialog().getWindow().getDecorView();
        LiveRoomRun.tap(gifts, "足球");
        gifts.findViewById(R.id.btn_send_gift).performClick();
        assertTrue(await(() -> messages(chat).contains("送出了 足球 x1"), 5));
        assertTrue(await(() -> "690".equals(chat.sendGiftDialog.tvMyGold.getText().toString()), 5));

        // Too few diamonds for a rocket: the low-balance prompt instead of a gift.
        LiveRoomRun.tap(gifts, "钻石礼物");
        Screens.settle(1000);
        LiveRoomRun.tap(gifts, "火箭");
        gifts.findViewById(R.id.btn_send_gift).performClick();
        assertTrue("no low-balance prompt", await(() -> showing(NotSufficientDialog.class) != null, 5));
        assertFalse(messages(chat).contains("送出了 火箭 x1"));
        assertEquals(20, SPUtil.getUserDiamondNum());

        // 去支付: the diamond panel at the foot of the room's window keeps a finger on it; one above
        // it closes it.
        showing(NotSufficientDialog.class).findViewById(R.id.tv_ok).performClick();
        Screens.settle(600);
        LivePlayWindowChildParentView diamonds = (LivePlayWindowChildParentView) room.livePlayWindow.getViewByName("diamond_pay");
        Screens.fingerOn(Screens.find(diamonds, TextView.class, "钻石余额：20"));
        Screens.settle(300);
        assertTrue(diamonds.isShow());
        Screens.fingerOn(room.findViewById(R.id.indicator));
        Screens.settle(300);
        assertFalse(diamonds.isShow());

        // The bag (the gift dialog opened again) holds three balls; one sent from it leaves two,
        // and no coins are paid.
        chat.sendGiftDialog.dismiss();
        Screens.settle(600);
        chat.getView().findViewById(R.id.iv_gift).performClick();
        Screens.settle(1500);
        View bag = chat.sendGiftDialog.getDialog().getWindow().getDecorView();
        LiveRoomRun.tap(bag, "背包");
        // While the bag loads, its loading view stands in place of its grid, then the grid alone.
        View bagPage = chat.sendGiftDialog.getSendGiftFragment().getView();
        assertTrue(bagPage.findViewById(R.id.iv_image_loading).isShown() && !bagPage.findViewById(R.id.recyclerView).isShown());
        Screens.drawFrames(bag);
        assertTrue(await(() -> Screens.find(bag, TextView.class, "x3") != null, 5));
        assertFalse(bagPage.findViewById(R.id.iv_image_loading).isShown());
        LiveRoomRun.tap(bag, "x3");
        bag.findViewById(R.id.btn_send_gift).performClick();
        assertTrue(await(() -> Screens.find(bag, TextView.class, "x2") != null, 5));
        assertEquals("690", chat.sendGiftDialog.tvMyGold.getText().toString());
        // The send leaves the combo button up (a tap on it: the ball again, the combo's next hit).
        TextView combo = bag.findViewById(R.id.tv_combo);
        assertTrue("no combo after the bag's ball", await(combo::isShown, 5));
        // A second trophy takes his coins given in the room past 200: the club's grade 2, its next at 300.
        bag.findViewById(R.id.tv_tab_gold).performClick();
        Screens.drawFrames(bag);
        // The gifts page ends the bag's combo: its button goes, the send button is back.
        assertFalse("the bag's combo stays open on the gifts page", combo.isShown());
        assertTrue(bag.findViewById(R.id.btn_send_gift).isShown());
        LiveRoomRun.tap(bag, "奖杯");
        bag.findViewById(R.id.btn_send_gift).performClick();
        assertTrue(await(() -> "590".equals(chat.sendGiftDialog.tvMyGold.getText().toString()), 5));

        // The club's panel, closed and opened again, counts the ball, the bag's ball and the trophy too.
        chat.sendGiftDialog.dismiss();
        assertTrue(room.livePlayWindow.backPress());
        Screens.settle(600);
        room.findViewById(R.id.iv_get_fans_group).performClick();
        Screens.settle(1000);
        LiveRoomRun.tap(fans.findViewById(R.id.indicator2), "主播粉丝团");
        Screens.drawFrames(fans);
        assertTrue(await(() -> clubFigures(fans).equals(List.of("220/300", "今日亲密度 +220")), 5));
        // The panel lies at the bottom of the room under the video, on the page's colour; a finger above it closes it.
        View panel = fans.findViewById(R.id.fansViewPager_LL), video = room.findViewById(R.id.playerFrameLayout);
        int[] at = new int[2], videoAt = new int[2], windowAt = new int[2];
        panel.getLocationInWindow(at);
        video.getLocationInWindow(videoAt);
        room.livePlayWindow.getLocationInWindow(windowAt);
        assertTrue(at[1] >= videoAt[1] + video.getHeight() && at[1] + panel.getHeight() == windowAt[1] + room.livePlayWindow.getHeight());
        assertEquals(room.getColor(R.color.color_page_bg), Screens.background(fans.findViewById(R.id.viewPager2)));
        Screens.fingerOn(video);
        Screens.settle(600);
        assertFalse(fans.isShown());

        // The anchor's page has the user among his week's givers, the photo in its ring, the rank
        // badge on it, in the cell; the user's own page has the anchor he follows, the live tag on the photo.
        View giver = userPage(room, "10002").findViewById(R.id.contribution_RV);
        giver = ((RecyclerView) giver).getChildAt(0);
        assertEquals(giver.findViewById(R.id.portrait_RL), giver.findViewById(R.id.iv_user_photo).getParent());
        assertTrue(giver.findViewById(R.id.ranking_IM).isShown() && giver.getBottom() <= ((View) giver.getParent()).getHeight());
        View anchor = ((RecyclerView) userPage(room, "10001").findViewById(R.id.loveAnchor_RV)).getChildAt(0);
        View photo = anchor.findViewById(R.id.iv_user_photo), tag = anchor.findViewById(R.id.isInLive);
        assertTrue(Screens.inside(tag, photo));
        assertTrue(anchor.getBottom() <= ((View) anchor.getParent()).getHeight());
    }

    private ViewUserInfoActivity2 userPage(LivePlayActivity room, String userId) {
        room.startClass(R.string.ViewUserInfoActivity, IntentUtils.getHashObj("user_id", userId));
        ViewUserInfoActivity2 page = run.open(ViewUserInfoActivity2.class, run.started(ViewUserInfoActivity2.class)).get();
        Screens.settle(1500);
        return page;
    }

    @Test
    public void theUserCardOfAChatterFollowsAndBlocks() throws Exception {
        LivePlayActivity room = run.openRoom();
        run.closeDrawPopUp();
        ChatRoomFragment chat = room.chatRoomFragment;
        room.findViewById(R.id.sl_concerned).performClick();
        run.logInOnLoginScreen();
        viewer = new LiveRoomRun.Viewer("13800000003");
        viewer.say("好球！");
        assertTrue(await(() -> messages(chat).contains("好球！"), 5));

        // A tap on the chatter's name opens the card.
        UserInfoDialog card = openCard(chat, "好球！");
        assertTrue(LiveRoomRun.texts(card).contains("篮球主播小美"));

        // Follow from the card.
        card.findViewById(R.id.concern_TV).performClick();
        assertTrue(await(() -> "关注成功".equals(LiveRoomRun.lastToast()), 5));

        // Block: her lines are hidden from now on.
        card.findViewById(R.id.tv_confirm).performClick();
        assertEquals("屏蔽成功", LiveRoomRun.lastToast());
        assertTrue(UserShieldUtils.isShield(viewer.user.getUserid(), ""));
        viewer.say("再来一球");
        viewer.heard("再来一球", "篮球主播小美");
        Screens.settle(1000);
        assertFalse(messages(chat).contains("再来一球"));
    }
}
