/*
 * Drives a whole chat flow under Robolectric. A peer's text makes the chat listed, and the test
 * opens it. A generated green PNG is fed back as the album picker's result, and then the sent
 * picture is tapped to open the preview screen. Robolectric only records started activities, so
 * the preview is built by hand from the captured intent. It is then checked for its save button,
 * its loaded drawable, the saved file, and a downward swipe that finishes it. ImSession owns the
 * app session and the virtual clock, and tearDown ends it after each test.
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
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lqr.imagepicker.ImagePicker;
import com.lqr.imagepicker.bean.ImageItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import io.openim.android.sdk.OpenIMServer;
import live.renren.top.R;
import live.renren.top.app.main.MainActivity;
import live.renren.top.start.Screens;
import live.renren.top.start.ServerApp;

import live.wildfire.chat.kit.mm.MMPreviewActivity;
import live.wildfire.chat.kit.conversation.ConversationActivity;

/** A picture of a chat opens full screen and is saved. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApp.class)
public class MediaPreviewJobsTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own session.
     */
    private final ImSession session = new ImSession();

    @After
    public void tearDown() {
        // Runs after each test whether it passed or failed.
        session.end();
    }

    /**
     * Depth-first search of the view tree for id. It does not stop at the first hit as
     * findViewById does; it returns the last match in child order, so among several message rows
     * holding R.id.imageView the last row laid out wins.
     */
    private static View withId(View root, int id) {
        View found = null;
        if (root.getId() == id) found = root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View inner = withId(((ViewGroup) root).getChildAt(i), id);
                // A later child's match replaces an earlier one, including a match on the root
                // itself.
                if (inner != null) found = inner;
            }
        }
        return found;
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void chatPictureOpensFullScreenAndSaves() throws Exception {
        // Registers the peer so the incoming text has a known sender and a name that
        // ConversationJobsTest.open can find in the chat list.
        OpenIMServer.putUser(ImSession.PEER, ImSession.PEER_NAME, "");
        MainActivity main = session.start();
        ImSession.sendText(ImSession.PEER, ImSession.ME, null, "今晚看球吗");
        ImSession.advance(1000);
        ConversationJobsTest.open(main, ImSession.PEER_NAME);
        ConversationActivity chat = session.follow(ConversationActivity.class).get();
        shadowOf(chat.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        chat.findViewById(R.id.extImageView).performClick();
        Screens.settle(300);
        ImSession.tap(chat.getWindow().getDecorView(), "相册");
        // Robolectric does not start the picker; this recorded intent is the request that
        // receiveResult answers below.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        File picture = new File(chat.getCacheDir(), "goal.png");
        // A 40x30 solid-green bitmap, written as PNG into the cache dir, gives the chat a real
        // file to send.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.path = picture.getPath();
        // Answers the picker the way ImagePicker returns a selection: a list of ImageItem under
        // EXTRA_RESULT_ITEMS, here one item whose path is the file above.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(List.of(item))));
        ImSession.advance(1500);

        View shown = withId(chat.getWindow().getDecorView(), R.id.imageView);
        assertNotNull("the picture is not in the chat", shown);
        shown.performClick();
        // The click's startActivity is only recorded on the application shadow, so the intent is
        // checked for MMPreviewActivity and then used to build that activity.
        Intent open = shadowOf(chat.getApplication()).getNextStartedActivity();
        assertNotNull("the picture did not open", open);
        assertEquals(MMPreviewActivity.class.getName(), open.getComponent().getClassName());
        MMPreviewActivity preview = Robolectric.buildActivity(MMPreviewActivity.class, open).setup().get();
        // 4000 ms of clock lets the picture load before the save button and drawable are checked.
        ImSession.advance(4000);
        // The picture, loaded from where the chat uploaded it, offers its save button.
        assertEquals(View.VISIBLE, preview.findViewById(R.id.saveImageView).getVisibility());
        assertNotNull(((android.widget.ImageView) withId(preview.getWindow().getDecorView(), R.id.photoView)).getDrawable());
        // Save copies the picture, loaded from the stand-in's storage, into the photo folder.
        preview.findViewById(R.id.saveImageView).performClick();
        ImSession.advance(500);
        // The latest toast's text must read 保存成功 once save has run.
        assertEquals("保存成功", ((android.widget.TextView) org.robolectric.shadows.ShadowToast.getLatestToast().getView()).getText().toString());
        // Exactly one file must be in the photo folder, and it ends in .jpg even though the source
        // was a PNG.
        String[] saved = new File(live.wildfire.chat.kit.net.Config.PHOTO_SAVE_DIR).list();
        assertEquals(1, saved.length);
        assertTrue(saved[0], saved[0].endsWith(".jpg"));
        // The back button goes with the hidden title_LL; a finger drawn down the picture closes the preview.
        assertFalse(preview.findViewById(R.id.back_IM).isShown());
        View root = preview.getWindow().getDecorView();
        // The swipe starts at the horizontal centre, a third of the way down the window.
        float x = root.getWidth() / 2f, y = root.getHeight() / 3f;
        long t = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i <= 3; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Worked through, the gesture is DOWN at y (time t), MOVE at y+150 (t+50), MOVE at
            // y+300 (t+100), then UP at y+300 (t+150). Math.min keeps the UP at the last move's
            // point.
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, action, x, y + Math.min(i, 2) * 150, 0));
        }
        assertTrue(preview.isFinishing());
        // The gesture only marks the preview as finishing, so it is finished here explicitly.
        preview.finish();
    }
}
