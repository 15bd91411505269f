/*
 * Checks the order of collected stickers. Two are created straight through the backend before the
 * chat opens, so the panel's grid holds the head, the add cell and both stickers, newest first. A
 * long press is made of a raw DOWN, a one-second clock advance and an UP dispatched to the grid.
 * It opens a preview whose move-first button reorders the backend list. The backend is then read
 * back, and the grid's first sticker is sent to confirm that the moved one now leads.
 */
package live.wildfire.chat.kit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import io.openim.android.sdk.OpenIMServer;
import io.openim.android.sdk.models.Message;
import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.main.MainActivity;
import live.renren.top.start.ServerApp;
import live.renren.top.start.UserSteps;
import live.wildfire.chat.kit.conversation.ConversationActivity;

/**
 * Custom stickers: holding a sticker previews it, and its "move to front" puts it first.
 * A class of its own: the collected stickers stay in memory for the process, as in the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApp.class)
public class StickerOrderJobsTest {
    private final ImSession session = new ImSession();

    @After
    public void tearDown() {
        session.end();
    }

    /** A sticker collected earlier (through the backend), named by its ID. */
    private static String collected(String name) throws Exception {
        // POSTs a URL built from name, with a 60x50 size, to the add endpoint through
        // UserSteps.ask, then reads expression_id from the JSON reply.
        Object made = UserSteps.ask("POST", live.renren.top.app.Config.OPENIM_ZB + AppService.URL_ADD_DIY_EXPRESSION,
                Map.of("url", "http://127.0.0.1/" + name + ".png", "width", 60, "height", 50));
        return new JSONObject(made.toString()).getString("expression_id");
    }

    private static void touch(View grid, int action, View cell) {
        // The cell's centre in the grid's coordinates: getLeft and getTop are relative to the
        // parent, which is the grid that receives the event.
        float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
        // Down time and event time are both now. The hold comes from the clock advance between the
        // separate DOWN and UP calls, not from these times.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        grid.dispatchTouchEvent(event);
        // Returns the event to the pool after dispatch, as MotionEvent.obtain expects.
        event.recycle();
    }

    @Test
    public void holdAStickerAndMoveItToTheFront() throws Exception {
        OpenIMServer.putUser(ImSession.PEER, ImSession.PEER_NAME, "");
        MainActivity main = session.start();
        // older is made first, so the newest-first grid shows it last.
        String older = collected("older");
        String newer = collected("newer");
        ImSession.sendText(ImSession.PEER, ImSession.ME, null, "来个表情");
        ImSession.advance(1000);
        ConversationJobsTest.open(main, ImSession.PEER_NAME);
        ConversationActivity chat = session.follow(ConversationActivity.class).get();
        chat.findViewById(R.id.emotionImageView).performClick();
        ((ViewGroup) chat.findViewById(R.id.select_item_tag)).getChildAt(3).performClick();
        ImSession.advance(2000);

        // The head, the add cell, then the newest sticker first; holding the older one previews it.
        RecyclerView grid = StickerJobsTest.diyPage(chat).getView().findViewById(R.id.recyclerView_expression);
        // Four items worked through: head 0, add cell 1, newer 2, older 3.
        assertEquals(4, grid.getAdapter().getItemCount());
        // Child 3 is older, the sticker to be moved to the front.
        View cell = grid.getChildAt(3);
        touch(grid, MotionEvent.ACTION_DOWN, cell);
        // One second of clock between DOWN and UP makes the touch a hold rather than a tap.
        ImSession.advance(1000);
        touch(grid, MotionEvent.ACTION_UP, cell);
        View moveFirst = chat.getWindow().getDecorView().findViewById(R.id.tv_move_first);
        assertNotNull("no preview", moveFirst);
        moveFirst.performClick();
        ImSession.advance(2000);
        // The backend list must now read older at index 0 and newer at index 1.
        JSONArray order = new JSONArray(UserSteps.ask("GET", live.renren.top.app.Config.OPENIM_ZB + AppService.URL_GET_DIY_EXPRESSION, null).toString());
        assertEquals(older, order.getJSONObject(0).getString("expression_id"));
        assertEquals(newer, order.getJSONObject(1).getString("expression_id"));

        // The first sticker of the grid is now the moved one: a tap sends it.
        StickerJobsTest.tapCell(StickerJobsTest.diyPage(chat).getView(), 2);
        ImSession.advance(500);
        List<Message> peer = OpenIMServer.history(ImSession.PEER, OpenIMServer.conversationID(1, ImSession.PEER, ImSession.ME), null, 10);
        // The sent custom data contains older's ID, so the moved sticker is the one that was sent.
        assertTrue(peer.get(peer.size() - 1).getCustomElem().getData().contains(older));
    }
}
