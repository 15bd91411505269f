/*
 * Walks a custom sticker through its life. From the chat's sticker panel, the test reaches the
 * edit screen and feeds a generated PNG back as the PickImageActivity result. Back in the chat,
 * the sticker is sent, its row is checked for side, it is previewed, and the peer echoes it back.
 * After logging out and logging in as the other account, the received sticker's preview adds it to
 * that account's list. Finally the edit screen deletes it through a confirm dialog. tapCell and
 * diyPage are shared with StickerOrderJobsTest, which uses the same grid.
 */
package live.wildfire.chat.kit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import io.openim.android.sdk.OpenIMServer;
import io.openim.android.sdk.models.Message;
import live.renren.top.R;
import live.renren.top.app.main.MainActivity;
import live.renren.top.app.setting.SettingActivity;
import live.renren.top.kit.mydialogkit.SimpleDialog;
import live.renren.top.kit.utils.PickImageActivity;
import live.renren.top.start.Screens;
import live.renren.top.start.ServerApp;
import live.wildfire.chat.kit.conversation.ConversationActivity;
import live.wildfire.chat.kit.conversation.DiyExpressionEditActivity;
import live.wildfire.chat.kit.conversation.DiyExpressionFragment;
import live.wildfire.chat.kit.conversation.PreviewExpressionActivity;
import live.wildfire.chat.kit.utils.DiyExpressionUtils;

/** Custom stickers: collected from a picture, sent, previewed, collected by a friend and deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApp.class)
public class StickerJobsTest {
    private final ImSession session = new ImSession();

    @After
    public void tearDown() {
        session.end();
    }

    /** Taps the cell at position of the sticker grid under root. */
    static void tapCell(View root, int position) {
        // getChildAt indexes the grid's attached children, so position equals the adapter position
        // only while every cell from the top is laid out.
        RecyclerView grid = root.findViewById(R.id.recyclerView_expression);
        // The click goes to the cell's inner ll_expression_content rather than to the row view
        // itself.
        grid.getChildAt(position).findViewById(R.id.ll_expression_content).performClick();
        Screens.settle(500);
    }

    /**
     * The sticker pages are child fragments of the chat's fragments, so both levels of fragment
     * managers are searched, and the first DiyExpressionFragment found is returned.
     */
    static Fragment diyPage(ConversationActivity chat) {
        for (Fragment screen : chat.getSupportFragmentManager().getFragments()) {
            for (Fragment page : screen.getChildFragmentManager().getFragments()) {
                if (page instanceof DiyExpressionFragment) return page;
            }
        }
        // Fails the test rather than returning null when no such page has been built.
        throw new AssertionError("no collected stickers page");
    }

    @Test
    public void collectSendPreviewAndDeleteASticker() throws Exception {
        OpenIMServer.putUser(ImSession.PEER, ImSession.PEER_NAME, "");
        MainActivity main = session.start();
        ImSession.sendText(ImSession.PEER, ImSession.ME, null, "来个表情");
        ImSession.advance(1000);
        ConversationJobsTest.open(main, ImSession.PEER_NAME);
        ActivityController<ConversationActivity> chatScreen = session.follow(ConversationActivity.class);
        ConversationActivity chat = chatScreen.get();
        // Opens the sticker panel; tab index 3 below is the collected stickers page.
        chat.findViewById(R.id.emotionImageView).performClick();
        ((ViewGroup) chat.findViewById(R.id.select_item_tag)).getChildAt(3).performClick();
        ImSession.advance(500);
        // The collected stickers page: its head, then the add cell.
        tapCell(diyPage(chat).getView(), 1);
        ActivityController<DiyExpressionEditActivity> editScreen = session.follow(DiyExpressionEditActivity.class);
        DiyExpressionEditActivity edit = editScreen.get();
        ImSession.advance(500);

        // Cell 0 of the edit grid is the add cell, and tapping it must start PickImageActivity for
        // a result.
        tapCell(edit.getWindow().getDecorView(), 0);
        ImSession.advance(500);
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(PickImageActivity.class.getName(), pick.getComponent().getClassName());
        File picture = new File(edit.getCacheDir(), "cheer.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // 60x50 pixels. The same size is set on the LocalMedia, and width 60 is what the other
            // account's copy is checked for later.
            Bitmap.createBitmap(60, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setRealPath(picture.getPath());
        media.setWidth(60);
        media.setHeight(50);
        // PictureSelector.putIntentResult packs the list the way that picker library returns a
        // selection.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, PictureSelector.putIntentResult(List.of(media)));
        ImSession.advance(2000);
        RecyclerView editGrid = edit.findViewById(R.id.recyclerView_expression);
        // Two items worked through: index 0 is the add cell and index 1 is the new sticker.
        assertEquals("add cell and the new sticker", 2, editGrid.getAdapter().getItemCount());
        // Closing the edit screen and resuming the chat lets the chat grid show the new sticker.
        session.close(editScreen);
        chatScreen.resume();
        ImSession.advance(1000);

        // Back in the chat the sticker stands after the head and the add cell; a tap sends it.
        tapCell(diyPage(chat).getView(), 2);
        ImSession.advance(500);
        // One-to-one history (type 1) is read as the peer, and the last message must carry type
        // 1101201.
        List<Message> peer = OpenIMServer.history(ImSession.PEER, OpenIMServer.conversationID(1, ImSession.PEER, ImSession.ME), null, 10);
        assertEquals(1101201, peer.get(peer.size() - 1).getMessageType());
        chat.onBackPressed();
        ImSession.advance(1500);
        View sticker = chat.findViewById(R.id.iv_image_picture);
        assertNotNull("no sticker message", sticker);
        // One's own sticker stands where a text's bubble does: on the right, by one's portrait.
        assertTrue("own sticker on the right", RedPackJobsTest.left(ChatJobsTest.face(sticker)) > RedPackJobsTest.left(sticker));
        sticker.performClick();
        ActivityController<PreviewExpressionActivity> preview = session.follow(PreviewExpressionActivity.class);
        // Only the preview's start is checked, and then it is closed.
        session.close(preview);
        // The same sticker from the peer stands on the left, by the peer's portrait.
        OpenIMServer.sendCustomMessage(ImSession.PEER, ImSession.ME, null, peer.get(peer.size() - 1).getCustomElem().getData());
        ImSession.advance(1000);
        ViewGroup rows = chat.findViewById(R.id.msgRecyclerView);
        // The last attached row of the message list is the newest, the peer's echo.
        View received = rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.iv_image_picture);
        assertTrue("the peer's sticker on the left", RedPackJobsTest.left(ChatJobsTest.face(received)) < RedPackJobsTest.left(received));

        // I log out; the anchor, next on the phone, has not collected my sticker: its preview
        // offers 添加到表情, which copies it into his own list.
        main.findViewById(R.id.gotoSetting).performClick();
        SettingActivity settings = session.follow(SettingActivity.class).get();
        settings.findViewById(R.id.exit_ll).performClick();
        Screens.settle(500);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        ImSession.advance(1000);
        // Logs in as the other account on the same main screen.
        session.logIn("13800000002", "ajie2024");
        // 小王球迷 is the first account's display name, so this opens the chat with that account.
        ConversationJobsTest.open(main, "小王球迷");
        chat = session.follow(ConversationActivity.class).get();
        rows = chat.findViewById(R.id.msgRecyclerView);
        // The newest row holds the sticker, and tapping it opens its preview.
        rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.iv_image_picture).performClick();
        preview = session.follow(PreviewExpressionActivity.class);
        View add = preview.get().findViewById(R.id.tv_add_expression);
        assertTrue("no 添加到表情 for a sticker I alone collected", add.isShown());
        add.performClick();
        ImSession.advance(1000);
        assertFalse("the sticker was not collected", add.isShown());
        // The first entry of this account's list is the copied sticker; width 60 matches the
        // original bitmap.
        assertEquals(60, DiyExpressionUtils.getInstance().getAllList(chat).get(0).getWidth());
        session.close(preview);

        // Deleting: edit, select, delete, confirm.
        chat.findViewById(R.id.emotionImageView).performClick();
        ((ViewGroup) chat.findViewById(R.id.select_item_tag)).getChildAt(3).performClick();
        Screens.settle(300);
        // Cell 1 of the chat grid opens DiyExpressionEditActivity, as at the start.
        tapCell(diyPage(chat).getView(), 1);
        editScreen = session.follow(DiyExpressionEditActivity.class);
        edit = editScreen.get();
        ImSession.advance(500);
        // 编辑 turns on selection. Cell 1 is the sticker after the add cell, and the delete label
        // then counts one selected item.
        ImSession.tap(edit.getWindow().getDecorView(), "编辑");
        tapCell(edit.getWindow().getDecorView(), 1);
        ImSession.tap(edit.getWindow().getDecorView(), "删除(1)");
        // Deleting needs this SimpleDialog confirmed; without tv_confirm nothing is removed.
        SimpleDialog confirm = ImSession.dialog(SimpleDialog.class);
        assertNotNull("no confirmation", confirm);
        confirm.findViewById(R.id.tv_confirm).performClick();
        ImSession.advance(1000);
        editGrid = edit.findViewById(R.id.recyclerView_expression);
        // Only the add cell remains, so the count drops from 2 to 1.
        assertEquals("the add cell alone", 1, editGrid.getAdapter().getItemCount());
    }
}
