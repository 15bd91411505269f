/*
 * Runs the one-to-one and group chat screens under Robolectric against OpenIMServer and checks
 * both what the screens show and what the receiving side's history holds. Each test seeds users
 * and messages on the server, starts the app through the per-test ImSession, opens a conversation
 * from the main screen, and then clicks and taps views. After each action, ImSession.advance or
 * Screens.settle runs before the result is read. The type and menu helpers wrap sending and
 * long-press menus, peerCopy and peerLast read the peer's copy of the chat with me, and
 * blockedByThePeer signs in as the anchor for one blacklist request and then signs back in as me.
 */
package live.wildfire.chat.kit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.lqr.imagepicker.ImagePicker;
import com.lqr.imagepicker.bean.ImageItem;
import com.lqr.imagepicker.ui.ImageGridActivity;

import io.openim.android.sdk.OpenIMServer;
import io.openim.android.sdk.models.CardElem;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.PictureElem;
import io.openim.android.sdk.models.PictureInfo;
import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.AppServiceTest;
import live.renren.top.app.main.MainActivity;
import live.renren.top.kit.base.ClientInfo;
import live.renren.top.kit.mydialogkit.ForwardDialog;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.renren.top.start.Screens;
import live.renren.top.start.ServerApp;
import live.renren.top.start.UserSteps;
import live.renren.top.app.chat.ViewUserInfoActivity2;
import live.renren.top.app.chat.ViewUserOperationActivity;
import live.wildfire.chat.kit.conversation.ConversationActivity;
import live.wildfire.chat.kit.conversation.ConversationInfoActivity;
import live.wildfire.chat.kit.conversation.PreviewExpressionActivity;
import live.wildfire.chat.kit.conversation.forward.ForwardActivity2;
import live.wildfire.chat.kit.group.GroupMemberListActivity;

/** One-to-one and group chat; forwarding and cards. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApp.class)
public class ChatJobsTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own session,
     * and tearDown ends it after every test whether the test passes or fails.
     */
    private final ImSession session = new ImSession();

    @After
    public void tearDown() {
        session.end();
    }

    /** What the peer holds of the chat with me, oldest first. */
    private static List<Message> peerCopy() {
        // Reads up to 100 messages of the one-to-one conversation between the peer and me from the
        // peer's side, with 1 as the first argument of conversationID.
        return OpenIMServer.history(ImSession.PEER, OpenIMServer.conversationID(1, ImSession.PEER, ImSession.ME), null, 100);
    }

    private static Message peerLast() {
        // An empty history makes get(-1) throw IndexOutOfBoundsException, so a missing send fails
        // the test here instead of yielding null.
        List<Message> list = peerCopy();
        return list.get(list.size() - 1);
    }

    private static void type(ConversationActivity chat, String text) {
        EditText input = chat.findViewById(R.id.editText);
        input.setText(text);
        chat.findViewById(R.id.send_Button).performClick();
        // Half a second of advance lets the send reach the server before callers read peerLast.
        ImSession.advance(500);
    }

    /** Long-presses the message row showing text and picks a menu entry. */
    private static void menu(ConversationActivity chat, String text, String entry) {
        View messages = chat.findViewById(R.id.msgRecyclerView);
        View row = ImSession.withText(messages, text);
        // On a miss the message lists every text on the message list, so it shows what was there
        // instead.
        assertNotNull("no message " + text + ": " + Screens.texts(messages), row);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performLongClick();
        Screens.settle(300);
        // The settle lets the popup appear first, then the entry is found by its text anywhere in
        // the window's decor view.
        ImSession.tap(chat.getWindow().getDecorView(), entry);
        ImSession.advance(500);
    }

    /** The portrait of the message row that holds view. */
    static View face(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        // Uses the same climb as menu, so the portrait is looked up only inside the row that holds
        // the given view; it is null if that row has none.
        return view.findViewById(R.id.portraitImageView);
    }

    /** Whether the image view shows a loaded picture, not the placeholder. */
    private static boolean loaded(ImageView view) {
        // A null view counts as not loaded, and a BitmapDrawable built from
        // GlideUtil.PLACEHOLDER_DEFAULT is rejected, so only a picture from another source passes.
        return view != null && view.getDrawable() instanceof BitmapDrawable
                && shadowOf(view.getDrawable()).getCreatedFromResId() != GlideUtil.PLACEHOLDER_DEFAULT;
    }

    @Test
    public void singleChatTextQuoteEmojiStickerPhotoRecall() throws Exception {
        OpenIMServer.putUser(ImSession.PEER, ImSession.PEER_NAME, "");
        MainActivity main = session.start();
        // Two incoming messages exist before the chat opens: plain text, and a custom message
        // whose JSON names a built-in sticker file and its 120 by 120 size.
        ImSession.sendText(ImSession.PEER, ImSession.ME, null, "今晚看球吗");
        OpenIMServer.sendCustomMessage(ImSession.PEER, ImSession.ME, null, "{\"content_type\":1207,\"short_filename\":\"a_开心\",\"width\":120,\"height\":120}");
        ImSession.advance(1000);
        ConversationJobsTest.open(main, ImSession.PEER_NAME);
        ConversationActivity chat = session.follow(ConversationActivity.class).get();
        View decor = chat.getWindow().getDecorView();
        assertTrue(Screens.texts(decor).containsAll(List.of(ImSession.PEER_NAME, "今晚看球吗")));
        // The peer's built-in sticker shows as its picture, before any sticker page was opened.
        assertTrue(loaded(chat.findViewById(R.id.iv_image_picture)));

        type(chat, "看，八点见");
        assertEquals("看，八点见", peerLast().getTextElem().getContent());
        assertTrue(Screens.texts(decor).contains("看，八点见"));

        // Picks 回复 from the peer's message menu, so the next typed text goes out carrying that
        // message as its quote.
        menu(chat, "今晚看球吗", "回复");
        type(chat, "一定来");
        // The content type and the quote's text together show that the send carried the quote and
        // was not plain text.
        assertEquals(114, peerLast().getContentType());
        assertEquals("一定来", peerLast().getQuoteElem().getText());

        // The emoji page: a tap puts the emoji into the text.
        chat.findViewById(R.id.emotionImageView).performClick();
        Screens.settle(300);
        ImSession.tap(decor, "😁");
        EditText input = chat.findViewById(R.id.editText);
        // The emoji tap only fills the input; the send button below then sends it as ordinary
        // text.
        assertEquals("😁", input.getText().toString());
        chat.findViewById(R.id.send_Button).performClick();
        ImSession.advance(500);
        assertEquals("😁", peerLast().getTextElem().getContent());

        // The first built-in sticker set: a tap sends the sticker.
        ViewGroup tabs = chat.findViewById(R.id.select_item_tag);
        // Tab index 1 of the selector row holds the first built-in sticker set; a sticker tap
        // sends at once, with no send button.
        tabs.getChildAt(1).performClick();
        Screens.settle(500);
        ImSession.tap(decor, "开心");
        ImSession.advance(500);
        // Checked by message type rather than content type, unlike the other sends here.
        assertEquals(1101207, peerLast().getMessageType());
        chat.onBackPressed();
        Screens.settle(300);
        // It shows in the chat too; a tap opens its preview.
        ViewGroup rows = chat.findViewById(R.id.msgRecyclerView);
        // The last child of the list is the newest row, which is the sticker just sent.
        ImageView sticker = rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.iv_image_picture);
        assertNotNull(Screens.texts(decor).toString(), sticker);
        sticker.performClick();
        ActivityController<PreviewExpressionActivity> preview = session.follow(PreviewExpressionActivity.class);
        ImSession.advance(500);
        assertTrue(loaded(preview.get().findViewById(R.id.preview_image)));
        // The preview is closed so the later steps work on the chat again.
        session.close(preview);

        // Photo: the album (ext panel), then the picker hands back a picture.
        shadowOf(chat.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO);
        chat.findViewById(R.id.extImageView).performClick();
        Screens.settle(300);
        ImSession.tap(decor, "相册");
        // The started intent is kept so the picked result can later be delivered against this same
        // request.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(ImageGridActivity.class.getName(), pick.getComponent().getClassName());
        // A real 40 by 30 PNG is written to the cache, so the picked item's path points at a file
        // that can be read.
        File picture = new File(chat.getCacheDir(), "goal.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.path = picture.getPath();
        Intent picked = new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(List.of(item)));
        // receiveResult hands the chat the result as if ImageGridActivity had returned; the picker
        // itself is never run.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, picked);
        // The longer wait gives the picture's send time to reach the server.
        ImSession.advance(1500);
        assertEquals(102, peerLast().getContentType());

        // Recall: the peer's copy becomes a recall notice.
        type(chat, "发错了");
        String clientMsgID = peerLast().getClientMsgID();
        menu(chat, "发错了", "撤回");
        // The peer's newest message now has the content type seen after a recall, and my own
        // screen shows the recall notice.
        assertEquals(2101, peerLast().getContentType());
        assertTrue(Screens.texts(decor).contains("你 撤回了一条消息"));

        // The anchor blacklists me: my next message is refused, and its row says why.
        blockedByThePeer(chat);
        type(chat, "还在吗");
        // The content type is still the one left by the recall, so the refused message never
        // became the peer's newest, while my row shows the reject text.
        assertEquals(2101, peerLast().getContentType());
        assertTrue(Screens.texts(decor).toString(), Screens.texts(decor).contains(chat.getString(R.string.message_sent_but_reject)));
    }

    @Test
    public void groupChatMentionAndFile() {
        OpenIMServer.putUser(ImSession.PEER, ImSession.PEER_NAME, "");
        MainActivity main = session.start();
        // The peer creates group g75 with me as the only other member, then posts text and a
        // message built with content type 105, which the list shows as [文件].
        OpenIMServer.createGroup("g75", "英超球迷群", "", ImSession.PEER, List.of(ImSession.ME));
        ImSession.sendText(ImSession.PEER, null, "g75", "周末一起看");
        Message file = OpenIMServer.newMessage(ImSession.PEER, 105);
        OpenIMServer.send(ImSession.PEER, file, null, "g75", null);
        ImSession.advance(1000);
        ConversationJobsTest.open(main, "英超球迷群");
        ConversationActivity chat = session.follow(ConversationActivity.class).get();
        View decor = chat.getWindow().getDecorView();
        List<String> shown = Screens.texts(decor);
        assertTrue(shown.toString(), shown.containsAll(List.of("周末一起看", "[文件]")));

        // "@" opens the member picker; the picked member is named in the text and mentioned.
        EditText input = chat.findViewById(R.id.editText);
        // Only an @ is appended; the test then expects GroupMemberListActivity to have been
        // started from it.
        input.getText().append("@");
        ActivityController<GroupMemberListActivity> picker = session.follow(GroupMemberListActivity.class);
        ImSession.tap(picker.get().getWindow().getDecorView(), ImSession.PEER_NAME);
        // A member tap finishes the picker, and its result code and intent are delivered to the
        // chat by hand, because Robolectric does not pass results between activities on its own.
        assertTrue(picker.get().isFinishing());
        Intent request = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(request, shadowOf(picker.get()).getResultCode(), shadowOf(picker.get()).getResultIntent());
        Screens.settle(300);
        // The picked name follows the @ with one trailing space, and the rest of the text is
        // appended after it.
        assertEquals("@" + ImSession.PEER_NAME + " ", input.getText().toString());
        input.getText().append("来不来");
        chat.findViewById(R.id.send_Button).performClick();
        ImSession.advance(500);
        // The group history is read from the peer's side with 3 as the first argument of
        // conversationID; its last entry is my newest send.
        List<Message> group = OpenIMServer.history(ImSession.PEER, OpenIMServer.conversationID(3, ImSession.PEER, "g75"), null, 100);
        Message sent = group.get(group.size() - 1);
        assertEquals(106, sent.getContentType());
        // The mention list must hold exactly one ID, the peer's.
        assertEquals(List.of(ImSession.PEER), sent.getAtTextElem().getAtUserList());
    }

    /** A message forwarded from its long-press menu to another chat. */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void forwardAMessageToAnotherChat() {
        OpenIMServer.putUser(ImSession.PEER, ImSession.PEER_NAME, "");
        // Both users message me, so each has a conversation; the message from the im10003 chat is
        // forwarded into the peer's chat.
        OpenIMServer.putUser("im10003", "篮球主播小美", "");
        MainActivity main = session.start();
        ImSession.sendText("im10003", ImSession.ME, null, "湖人今晚赢了");
        ImSession.sendText(ImSession.PEER, ImSession.ME, null, "看比赛吗");
        ImSession.advance(1000);
        ConversationJobsTest.open(main, "篮球主播小美");
        ConversationActivity chat = session.follow(ConversationActivity.class).get();
        menu(chat, "湖人今晚赢了", "转发");
        ActivityController<ForwardActivity2> forward = session.follow(ForwardActivity2.class);
        ImSession.advance(1000);
        View screen = forward.get().getWindow().getDecorView();
        // On a phone the list takes the screen under the search box while multi-select is hidden.
        View list = forward.get().findViewById(R.id.containerFrameLayout);
        int[] at = new int[2];
        list.getLocationInWindow(at);
        // The list's bottom edge must reach within 50 px of the window's bottom on the 360 by 760
        // dp screen set in @Config; for example, a list at y 200 with height 1400 in a 1600 px
        // window reaches 1600 and passes, while height 1349 reaches 1549 and fails.
        assertTrue(at[1] + list.getHeight() >= screen.getHeight() - 50);
        ImSession.tap(screen, ImSession.PEER_NAME);
        ImSession.advance(500);
        ForwardDialog confirm = ImSession.dialog(ForwardDialog.class);
        // The confirm dialog shows the target's name and a preview made of the sender's name, a
        // colon and the text.
        assertTrue(Screens.texts(confirm.getWindow().getDecorView()).containsAll(List.of(ImSession.PEER_NAME, "篮球主播小美: 湖人今晚赢了")));
        ImSession.tap(confirm.getWindow().getDecorView(), "确定");
        ImSession.advance(1000);
        Message forwarded = peerLast();
        // The forwarded copy is sent as me, not as the original sender, and keeps the original
        // text.
        assertEquals(ImSession.ME, forwarded.getSendID());
        assertEquals("湖人今晚赢了", forwarded.getTextElem().getContent());

        // The anchor blacklists me: the same forward is refused, and the toast says it failed.
        blockedByThePeer(chat);
        menu(chat, "湖人今晚赢了", "转发");
        forwardToThePeer();
        // The refusal is checked through the text of the last toast.
        assertEquals(chat.getString(R.string.sendFail_plase_resend), UserSteps.lastToast());
        // A photo forwarded to him is refused too.
        Message photo = OpenIMServer.newMessage("im10003", 102);
        PictureElem picture = new PictureElem();
        PictureInfo info = new PictureInfo();
        info.setUrl("http://127.0.0.1:18601/goal.png");
        picture.setSourcePicture(info);
        picture.setBigPicture(info);
        picture.setSnapshotPicture(info);
        photo.setPictureElem(picture);
        OpenIMServer.send("im10003", photo, ImSession.ME, null, null);
        ImSession.advance(1000);
        ViewGroup rows = chat.findViewById(R.id.msgRecyclerView);
        rows.getChildAt(rows.getChildCount() - 1).performLongClick();
        Screens.settle(300);
        ImSession.tap(chat.getWindow().getDecorView(), "转发");
        forwardToThePeer();
        assertEquals(chat.getString(R.string.sendFail_plase_resend), UserSteps.lastToast());
    }

    /** The anchor (the peer) puts me on his blacklist. */
    private static void blockedByThePeer(ConversationActivity chat) {
        // My token is kept so it can be restored once the blacklist call is done.
        String mine = SPUtil.getToken();
        // ClientInfo.updata is rerun after each token change, so the PATCH goes out under the
        // login of 13800000002 and later steps run under mine again.
        SPUtil.setToken(AppServiceTest.login("13800000002").getAccess_token());
        ClientInfo.updata(chat);
        Map<String, Object> black = new HashMap<>();
        black.put("user_id", "10001");
        black.put("type", 1);
        // The request is sent through UserSteps.ask with the body above, the user_id 10001 and
        // type 1.
        UserSteps.ask("PATCH", live.renren.top.app.Config.OPENIM_ZB + AppService.URL_addBlacklist, black);
        SPUtil.setToken(mine);
        ClientInfo.updata(chat);
    }

    /** The forward screen that the menu opened: the peer picked and the forward confirmed. */
    private void forwardToThePeer() {
        // Picks up the ForwardActivity2 that a 转发 entry has just started, so callers must open it
        // first; it then taps the peer and the dialog's 确定.
        ActivityController<ForwardActivity2> forward = session.follow(ForwardActivity2.class);
        ImSession.advance(1000);
        ImSession.tap(forward.get().getWindow().getDecorView(), ImSession.PEER_NAME);
        ImSession.advance(500);
        ImSession.tap(ImSession.dialog(ForwardDialog.class).getWindow().getDecorView(), "确定");
        ImSession.advance(1000);
    }

    /** A user's card, shared from their page's more actions, arrives in the chosen chat. */
    @Test
    public void shareAUsersCardFromTheirPage() {
        OpenIMServer.putUser(ImSession.PEER, ImSession.PEER_NAME, "");
        OpenIMServer.putUser("im10003", "篮球主播小美", "");
        MainActivity main = session.start();
        ImSession.sendText("im10003", ImSession.ME, null, "加个好友");
        ImSession.sendText(ImSession.PEER, ImSession.ME, null, "看比赛吗");
        ImSession.advance(1000);
        // The chat, its settings, the user row, the user's page, its more actions.
        ConversationJobsTest.open(main, "篮球主播小美");
        ConversationActivity chat = session.follow(ConversationActivity.class).get();
        // The path to the share action passes through the chat's function button, the settings'
        // user row, the page's detail button and the share-card row.
        chat.findViewById(R.id.tv_function).performClick();
        ConversationInfoActivity info = session.follow(ConversationInfoActivity.class).get();
        ImSession.advance(500);
        info.findViewById(R.id.userInfo_LL).performClick();
        ViewUserInfoActivity2 page = session.follow(ViewUserInfoActivity2.class).get();
        ImSession.advance(500);
        page.findViewById(R.id.gotoDetail_IM).performClick();
        ViewUserOperationActivity more = session.follow(ViewUserOperationActivity.class).get();
        more.findViewById(R.id.rl_share_personal_card).performClick();
        ActivityController<ForwardActivity2> forward = session.follow(ForwardActivity2.class);
        ImSession.advance(1000);
        ImSession.tap(forward.get().getWindow().getDecorView(), ImSession.PEER_NAME);
        ImSession.advance(500);
        ForwardDialog confirm = ImSession.dialog(ForwardDialog.class);
        assertNotNull("no confirmation", confirm);
        ImSession.tap(confirm.getWindow().getDecorView(), "确定");
        ImSession.advance(1000);
        Message card = peerLast();
        assertEquals(ImSession.ME, card.getSendID());
        // The card carries the ID and nickname of im10003, the user whose page was shared, not the
        // sender's.
        assertEquals("im10003", card.getCardElem().getUserID());
        assertEquals("篮球主播小美", card.getCardElem().getNickname());
        // The chat with the peer shows the card.
        session.mainScreen.pause().resume();
        ImSession.advance(300);
        ConversationJobsTest.open(main, ImSession.PEER_NAME);
        ViewGroup shown = session.follow(ConversationActivity.class).get().findViewById(R.id.msgRecyclerView);
        ImSession.advance(500);
        assertNotNull("no card", shown.findViewById(R.id.content_personal_card));
        // The card shows the user's photo and name and says it is a card; one's own stands on the right, by one's portrait.
        View body = shown.findViewById(R.id.ll_personal_content);
        assertNotNull(body.findViewById(R.id.iv_user_photo));
        assertTrue(Screens.texts(body).toString(), Screens.texts(body).containsAll(List.of("篮球主播小美", "个人名片")));
        // For my own card, the portrait's left edge lies right of the card body's left edge; for
        // example, a body at 40 with a portrait at 300 passes.
        assertTrue("own card on the right", RedPackJobsTest.left(face(body)) > RedPackJobsTest.left(body));
        // A card the peer sends stands on the left, by the peer's portrait.
        Message back = OpenIMServer.newMessage(ImSession.PEER, 108);
        back.setCardElem(new CardElem());
        back.getCardElem().setUserID(ImSession.ME);
        back.getCardElem().setNickname("小王球迷");
        OpenIMServer.send(ImSession.PEER, back, ImSession.ME, null, null);
        ImSession.advance(1000);
        // The newest row, the last child, holds the peer's card.
        View received = shown.getChildAt(shown.getChildCount() - 1).findViewById(R.id.ll_personal_content);
        assertTrue("the peer's card on the left", RedPackJobsTest.left(face(received)) < RedPackJobsTest.left(received));
        // A tap on the card opens the user's page.
        body.performClick();
        page = session.follow(ViewUserInfoActivity2.class).get();
        ImSession.advance(500);
        assertTrue(Screens.texts(page.getWindow().getDecorView()).contains("篮球主播小美"));
    }
}
