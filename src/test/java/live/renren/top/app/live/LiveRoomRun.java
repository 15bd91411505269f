/*
 * Walks the app as a user would for the room tests. It launches StartActivity from the launcher
 * intent, waits for the MainActivity it starts, taps the home grid's first room card and opens
 * LivePlayActivity from the intent the app sent. Every controller it builds is kept in screens so
 * close can tear them down in reverse order. close also resets the app's shared managers and stops
 * the StubServer. roomScreen is set by openRoom, and turn and logInOnLoginScreen need it set
 * first. Static helpers poll conditions by settling the main looper, find shown dialogs and
 * toasts, and tap views by text. Viewer is a second user on its own OkHttp websocket.
 */
package live.renren.top.app.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONObject;

import live.renren.top.R;
import live.renren.top.app.AppServiceTest;
import live.renren.top.app.Config;
import live.renren.top.kit.bean.SocketParams;
import live.renren.top.kit.bean.UserData;
import live.renren.top.app.login.LoginActivity;
import live.renren.top.app.main.MainActivity;
import live.renren.top.app.main.StartActivity;
import live.renren.top.app.present.socket.SocketPresent;
import live.renren.top.kit.base.MyDialogManager;
import live.renren.top.kit.mydialogkit.NoticeDialog;
import live.renren.top.kit.mydialogkit.PrizeDrawDialog;
import live.renren.top.kit.utils.MyActivityManager;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.widgets.CleanAndPwdEditTextView;
import live.renren.top.start.Screens;
import live.renren.top.stub.server.StubServer;

/**
 * The way a user reaches a live room in these tests: the launcher icon, the main screen, a room
 * card on the home grid; the login screen when the room asks for it.
 */
final class LiveRoomRun {
    static final String PHONE = "13800000001";
    static final String PASSWORD = "abc12345";
    /** The seed's first room on the home grid, and its anchor. */
    static final String ROOM = "20002";
    static final String ANCHOR = "足球主播阿杰";

    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept in the order the screens were opened, so close can undo them newest first.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Stays null until openRoom sets it, and logInOnLoginScreen pauses and resumes this
     * controller.
     */
    ActivityController<LivePlayActivity> roomScreen;

    void close() {
        // Newest first, so a login screen or a reopened room goes before the screen that started
        // it.
        for (int i = screens.size() - 1; i >= 0; i--) {
            try {
                // An activity the app already finished or destroyed can make the controller throw.
                // That is caught so the remaining screens are still closed.
                screens.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished by the app itself
            }
        }
        screens.clear();
        MyActivityManager.getActivityManager().cleanAll();
        MyDialogManager.getManager().initAllDialog();
        // The record of prize draws already shown is cleared along with the dialog manager, so a
        // later test starts without it.
        PrizeDrawDialog.getHaveShowDialog().clear();
        SocketPresent.getSocketPresent().onDestroyAll();
        // The server stops last, after the socket presenter no longer uses it.
        StubServer.stop();
    }

    <T extends android.app.Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        // setup runs create, start, postCreate, resume and visible in one call, so posted work
        // only runs after the first layout.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        return controller;
    }

    /** Opens a screen in a device's order: what it posts while starting runs before its first layout. */
    <T extends android.app.Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
        // Stops short of visible and idles the main looper first, so runnables posted during start
        // run before the view is laid out.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume();
        screens.add(controller);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return controller.visible();
    }

    MainActivity openApp() {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.0";
        open(StartActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Intent next = null;
        // Polls for the next started activity up to 40 times at 250 ms, which is at most ten
        // seconds.
        for (int i = 0; i < 40 && next == null; i++) {
            Screens.settle(250);
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the launch screen opened nothing", next);
        return open(MainActivity.class, next).get();
    }

    /** The phone turned ("land" or "port"): the room is told of its new screen. */
    void turn(String orientation) {
        // The leading "+" adds the orientation to the current qualifiers instead of replacing
        // them.
        RuntimeEnvironment.setQualifiers("+" + orientation);
        android.app.Activity before = roomScreen.get();
        // A turn changes the orientation and the screen's size; the room keeps its own locale.
        roomScreen.configurationChange(new android.content.res.Configuration(before.getResources().getConfiguration()), before.getResources().getDisplayMetrics(),
                android.content.pm.ActivityInfo.CONFIG_ORIENTATION | android.content.pm.ActivityInfo.CONFIG_SCREEN_SIZE);
        Screens.settle(500);
    }

    /** The home grid's first room card, tapped. */
    LivePlayActivity openRoom() {
        MainActivity main = openApp();
        View card = null;
        // findViewById can return the card before it is on screen, so polling goes on until it is
        // shown, for up to ten seconds.
        for (int i = 0; i < 40 && (card == null || !card.isShown()); i++) {
            Screens.settle(250);
            card = main.findViewById(R.id.item_1);
        }
        assertNotNull("no room card on the home grid", card);
        // The platform's notice comes first; the user closes it.
        await(() -> showing(NoticeDialog.class) != null, 8);
        if (showing(NoticeDialog.class) != null) showing(NoticeDialog.class).findViewById(R.id.iv_close).performClick();
        card.performClick();
        // The room intent must carry the first room's id under "live_room_id".
        Intent room = started(LivePlayActivity.class);
        assertEquals(ROOM, room.getStringExtra("live_room_id"));
        roomScreen = open(LivePlayActivity.class, room);
        LivePlayActivity activity = roomScreen.get();
        // The room's detail is loaded once liveData is no longer null, which can take up to ten
        // seconds.
        assertTrue("the room detail did not load", await(() -> activity.liveData != null, 10));
        Screens.settle(1500);
        return activity;
    }

    /** The room's prize draw pops up by itself a few seconds after the room opens; it is closed. */
    PrizeDrawDialog closeDrawPopUp() {
        assertTrue("no prize draw pop-up", await(() -> showing(PrizeDrawDialog.class) != null, 6));
        PrizeDrawDialog draw = showing(PrizeDrawDialog.class);
        draw.findViewById(R.id.iv_close).performClick();
        return draw;
    }

    Intent started(Class<?> screen) {
        // getNextStartedActivity removes the intent from Robolectric's queue, so each started
        // screen can be taken only once.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(screen.getSimpleName() + " was not opened", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The room has asked for a login: the login screen, filled in and sent, then back to the room. */
    void logInOnLoginScreen() {
        logInOnLoginScreen(PHONE, PASSWORD);
    }

    void logInOnLoginScreen(String phone, String passwordText) {
        ActivityController<LoginActivity> login = open(LoginActivity.class, started(LoginActivity.class));
        // The room is paused while the login screen is in front, as on a device.
        roomScreen.pause();
        ((EditText) login.get().findViewById(R.id.edit_phone_email_pwd)).setText(phone);
        ((CleanAndPwdEditTextView) login.get().findViewById(R.id.edit_login_pwd)).getEdit().setText(passwordText);
        login.get().findViewById(R.id.tv_login_pwd).performClick();
        // A login screen that finishes is the sign the login went through.
        assertTrue("the login did not go through", await(() -> login.get().isFinishing(), 15));
        login.pause().stop().destroy();
        // The room resumes only after the login screen is destroyed, then gets 2.5 s to react to
        // the logged-in state.
        roomScreen.resume();
        Screens.settle(2500);
        assertTrue(SPUtil.isLogin());
    }

    /** The text of the last toast shown. */
    static String lastToast() {
        // Settling first lets a toast posted by pending work be shown before it is read.
        Screens.settle(200);
        Toast toast = ShadowToast.getLatestToast();
        View text = toast == null ? null : toast.getView();
        while (text instanceof ViewGroup && ((ViewGroup) text).getChildCount() > 0) text = ((ViewGroup) text).getChildAt(0);
        return text instanceof TextView ? ((TextView) text).getText().toString() : null;
    }

    /** Taps the view showing text (or the nearest clickable view around it) under root. */
    static void tap(View root, String text) {
        View found = find(root, text);
        assertNotNull("\"" + text + "\" is not shown", found);
        // Climbs parents until one has a click listener. If none is found, performClick on the top
        // view returns false and the assertion fails.
        while (!found.hasOnClickListeners() && found.getParent() instanceof View) {
            found = (View) found.getParent();
        }
        assertTrue(found.performClick());
    }

    private static View find(View view, String text) {
        // Hidden subtrees are skipped, text is trimmed before comparing, and the first depth-first
        // match wins.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A second viewer in the room on its own socket, logged in as another user. */
    static final class Viewer extends WebSocketListener {
        final BlockingQueue<JSONObject> lines = new LinkedBlockingQueue<>();
        final UserData user;
        private final WebSocket socket;

        Viewer(String phone) {
            // Logs in over the app's HTTP service to get this user's token and id for the socket
            // frames.
            user = AppServiceTest.login(phone);
            socket = new OkHttpClient().newWebSocket(new Request.Builder().url(Config.SOCKET_URL).build(), this);
            // OkHttp queues frames sent before the socket opens, so the login frame always goes
            // before the enter-chat frame.
            socket.send("{\"type\":\"login\",\"token\":\"" + user.getAccess_token() + "\",\"user_id\":\"" + user.getUserid() + "\"}");
            socket.send(SocketParams.getEnterChat(ROOM, "900001", "1"));
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            try {
                JSONObject frame = new JSONObject(text);
                if ("chat".equals(frame.getString("type"))) lines.add(frame.getJSONObject("data"));
            } catch (Exception ignored) {
                // not a chat line
            }
        }

        void say(String text) {
            socket.send(SocketParams.getSendMessage(text, 0, 0, ROOM));
        }

        /** Waits (10 s at most) for the line with this text from that sender to reach this viewer. */
        void heard(String text, String from) throws InterruptedException {
            // Each poll waits up to ten seconds for the next line, so the wait starts again after
            // every line that does not match. The loop ends when ten seconds pass with no new
            // line.
            for (JSONObject line = lines.poll(10, TimeUnit.SECONDS); line != null; line = lines.poll(10, TimeUnit.SECONDS)) {
                if (text.equals(line.optString("message")) && from.equals(line.optString("userName"))) return;
            }
            throw new AssertionError("\"" + text + "\" from " + from + " did not reach the second viewer");
        }

        void close() {
            // Close code 1000 is a normal closure.
            socket.close(1000, null);
        }
    }

    static boolean await(BooleanSupplier condition, int seconds) {
        // The deadline is wall-clock time, while each round settles the main looper for 100 ms.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Screens.settle(100);
        }
        // The condition is checked once more after the deadline, so a condition met during the
        // last settle still counts.
        return condition.getAsBoolean();
    }

    static <T extends Dialog> T showing(Class<T> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The first dialog of that type that is still showing; dialogs shown earlier and then
            // dismissed are skipped.
            if (type.isInstance(dialog) && dialog.isShowing()) return type.cast(dialog);
        }
        return null;
    }

    static List<String> texts(Dialog dialog) {
        return Screens.texts(dialog.getWindow().getDecorView());
    }
}
