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
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import live.renren.top.R;
import live.renren.top.app.login.LoginActivity;
import live.renren.top.app.main.MainActivity;
import live.renren.top.app.main.StartActivity;
import live.renren.top.app.present.socket.SocketPresent;
import live.renren.top.kit.base.MyDialogManager;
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
    private final List<ActivityController<?>> screens = new ArrayList<>();
    ActivityController<LivePlayActivity> roomScreen;

    void close() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            try {
                screens.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished by the app itself
            }
        }
        screens.clear();
        MyActivityManager.getActivityManager().cleanAll();
        MyDialogManager.getManager().initAllDialog();
        SocketPresent.getSocketPresent().onDestroyAll();
        StubServer.stop();
    }

    <T extends android.app.Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        return controller;
    }

    MainActivity openApp() {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.0";
        open(StartActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Intent next = null;
        for (int i = 0; i < 40 && next == null; i++) {
            Screens.settle(250);
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the launch screen opened nothing", next);
        return open(MainActivity.class, next).get();
    }

    /** The home grid's first room card, tapped. */
    LivePlayActivity openRoom() {
        MainActivity main = openApp();
        View card = null;
        for (int i = 0; i < 40 && (card == null || !card.isShown()); i++) {
            Screens.settle(250);
            card = main.findViewById(R.id.item_1);
        }
        assertNotNull("no room card on the home grid", card);
        card.performClick();
        Intent room = started(LivePlayActivity.class);
        assertEquals(ROOM, room.getStringExtra("live_room_id"));
        roomScreen = open(LivePlayActivity.class, room);
        LivePlayActivity activity = roomScreen.get();
        assertTrue("the room detail did not load", await(() -> activity.liveData != null, 10));
        Screens.settle(1500);
        return activity;
    }

    Intent started(Class<?> screen) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(screen.getSimpleName() + " was not opened", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The room has asked for a login: the login screen, filled in and sent, then back to the room. */
    void logInOnLoginScreen() {
        ActivityController<LoginActivity> login = open(LoginActivity.class, started(LoginActivity.class));
        roomScreen.pause();
        ((EditText) login.get().findViewById(R.id.edit_phone_email_pwd)).setText(PHONE);
        ((CleanAndPwdEditTextView) login.get().findViewById(R.id.edit_login_pwd)).getEdit().setText(PASSWORD);
        login.get().findViewById(R.id.tv_login_pwd).performClick();
        assertTrue("the login did not go through", await(() -> login.get().isFinishing(), 15));
        login.pause().stop();
        roomScreen.resume();
        Screens.settle(2500);
        assertTrue(SPUtil.isLogin());
    }

    /** Taps the view showing text (or the nearest clickable view around it) under root. */
    static void tap(View root, String text) {
        View found = find(root, text);
        assertNotNull("\"" + text + "\" is not shown", found);
        while (!found.hasOnClickListeners() && found.getParent() instanceof View) {
            found = (View) found.getParent();
        }
        assertTrue(found.performClick());
    }

    private static View find(View view, String text) {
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

    static boolean await(BooleanSupplier condition, int seconds) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Screens.settle(100);
        }
        return condition.getAsBoolean();
    }

    static <T extends Dialog> T showing(Class<T> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) return type.cast(dialog);
        }
        return null;
    }

    static List<String> texts(Dialog dialog) {
        return Screens.texts(dialog.getWindow().getDecorView());
    }
}
