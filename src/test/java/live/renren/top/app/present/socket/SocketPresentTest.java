/*
 * Links the app's SocketPresent to StubServer's chat socket alongside a raw OkHttp WebSocket that
 * acts as a second viewer, and checks that a chat line travels both ways. The viewer enters the
 * room first and shows the server registered it. The app then logs in, enters the room and sends a
 * line. The viewer's queue must get the join notice and the line, and the Lines subscriber must
 * get the app's own ChatRoomData from EventBus. Teardown unregisters the subscriber, closes the
 * viewer and the app's sockets, and stops the server.
 */
package live.renren.top.app.present.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import live.renren.top.app.AppServiceTest;
import live.renren.top.kit.base.ClientInfo;
import live.renren.top.kit.bean.ChatRoomData;
import live.renren.top.kit.bean.SocketParams;
import live.renren.top.kit.bean.UserData;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.start.ServerApp;
import live.renren.top.stub.server.StubServer;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The live room's chat (ChatRoomFragment): the app's SocketPresent on the stand-in's chat
 * socket. A logged-in user enters a live room and sends a line with the SocketParams frames; a
 * second viewer in the room gets it, and the app hears it back as its ChatRoomData event.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApp.class)
public class SocketPresentTest {

    /**
     * Both the viewer and the app enter this room id, and the ChatRoomData the app gets back must
     * carry it.
     */
    private static final String ROOM = "20002";

    private final OkHttpClient client = new OkHttpClient();
    private WebSocket viewer;
    /**
     * Collects ChatRoomData posted on the default EventBus. It is registered at the start of the
     * test and unregistered in tearDown.
     */
    private final Lines lines = new Lines();

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(lines);
        // Code 1000 is the WebSocket normal closure. viewer is still null if the test failed
        // before connecting.
        if (viewer != null) viewer.close(1000, null);
        SocketPresent.getSocketPresent().onDestroyAll();
        StubServer.stop();
    }

    @Test
    public void aChatLineSentInARoomReachesTheOtherViewerAndComesBackToTheApp() throws Exception {
        // The user is logged in, saved to SPUtil and pushed into ClientInfo before the app sends
        // any frame.
        UserData user = AppServiceTest.login("13800000001");
        SPUtil.setLoginSuccess(user);
        ClientInfo.updata(RuntimeEnvironment.getApplication());
        EventBus.getDefault().register(lines);

        // The second viewer (a plain guest connection) enters the room; a guest's line is refused
        // to it alone, which shows the server has handled its entering.
        BlockingQueue<JSONObject> seen = new LinkedBlockingQueue<>();
        viewer = client.newWebSocket(new Request.Builder().url(live.renren.top.app.Config.SOCKET_URL).build(),
                new WebSocketListener() {
                    @Override
                    public void onMessage(WebSocket socket, String text) {
                        try {
                            JSONObject frame = new JSONObject(text);
                            // Only frames of type chat are queued, and only their data object.
                            // Frames that fail to parse or lack these fields are dropped, so a
                            // missing line shows up as next() timing out.
                            if ("chat".equals(frame.getString("type"))) seen.add(frame.getJSONObject("data"));
                        } catch (Exception ignored) {
                        }
                    }
                });
        viewer.send(SocketParams.getEnterChat(ROOM, "900001", "1"));
        viewer.send("{\"type\":\"send_message\",\"room_id\":\"" + ROOM + "\",\"message\":\"hi\"}");
        // next() waits up to 10 s. The refusal must be the first chat frame the viewer receives.
        assertEquals("请先登录", next(seen).getString("message"));

        // The app, as MainActivity and ChatRoomFragment do it.
        SocketParams.sendParams(SocketParams.getLogin());
        SocketParams.sendParams(SocketParams.getEnterChat(ROOM, "900001", "1"));
        // The frames go out in order: login, entering the room, then the line. The viewer must
        // then see the join notice before the line, each within next()'s 10 s wait.
        SocketParams.sendParams(SocketParams.getSendMessage("曼城必胜", 0, 0, ROOM));

        assertEquals("小王球迷 进入了直播间", next(seen).getString("message"));
        JSONObject line = next(seen);
        assertEquals("曼城必胜", line.getString("message"));
        assertEquals("小王球迷", line.getString("userName"));

        ChatRoomData back;
        // Events are polled until the sent line turns up, skipping any other chat event. Each poll
        // waits up to 10 s and a null fails the assert, so the loop cannot spin forever.
        do {
            back = lines.poll();
            assertNotNull("the app's listener got its line", back);
        } while (!"曼城必胜".equals(back.getMessage()));
        assertEquals(ROOM, back.getRoomId());
        assertEquals("小王球迷", back.getUserName());
    }

    private static JSONObject next(BlockingQueue<JSONObject> queue) throws InterruptedException {
        JSONObject frame = queue.poll(10, TimeUnit.SECONDS);
        assertNotNull("nothing came on the socket", frame);
        return frame;
    }

    public static final class Lines {
        /**
         * EventBus delivers on the posting thread, while the test reads from its own thread, so
         * the blocking queue passes events between them.
         */
        private final BlockingQueue<ChatRoomData> queue = new LinkedBlockingQueue<>();

        @Subscribe
        public void onChat(ChatRoomData line) {
            queue.add(line);
        }

        ChatRoomData poll() throws InterruptedException {
            return queue.poll(10, TimeUnit.SECONDS);
        }
    }
}
