package live.wildfire.chat.kit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.OpenIMServer;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.TextElem;
import live.renren.top.R;
import live.renren.top.app.im.IM;
import live.renren.top.app.login.LoginActivity;
import live.renren.top.app.main.MainActivity;
import live.renren.top.app.main.StartActivity;
import live.renren.top.kit.base.MyDialogManager;
import live.renren.top.kit.mydialogkit.NoticeDialog;
import live.renren.top.kit.utils.MyActivityManager;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.widgets.CleanAndPwdEditTextView;
import live.renren.top.start.Screens;
import live.renren.top.stub.server.StubServer;

/**
 * The IM tests' way in, as a user goes: the launcher icon (StartActivity, then MainActivity), the
 * chat tab, its "log in" button and the login screen; then the screens each tap opens. The other
 * side of a chat is another IM user acting in the IM stand-in.
 */
public final class ImSession {
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "abc12345";
    public static final String ME = "im10001";
    public static final String PEER = "im10002";
    public static final String PEER_NAME = "足球主播阿杰";

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> screens = new ArrayList<>();
    public MainActivity main;
    public ActivityController<MainActivity> mainScreen;

    /** Opens the app, goes to the chat tab and logs in there through the login screen. */
    public MainActivity start() {
        return start(PHONE, PASSWORD);
    }

    public MainActivity start(String phone, String password) {
        // A fresh process: the IM is set up again with this run's data folder.
        IM.isInit = false;
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        screens.add(Robolectric.buildActivity(StartActivity.class, launch).setup());
        Intent next = null;
        for (int i = 0; i < 40 && next == null; i++) {
            Screens.settle(250);
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the launch screen opened nothing", next);
        mainScreen = Robolectric.buildActivity(MainActivity.class, next).setup();
        screens.add(mainScreen);
        main = mainScreen.get();
        // The server's notice shows first; the user closes it.
        NoticeDialog notice = null;
        for (int i = 0; i < 40 && notice == null; i++) {
            advance(250);
            notice = dialog(NoticeDialog.class);
        }
        assertNotNull("no notice", notice);
        notice.findViewById(R.id.iv_close).performClick();
        logIn(phone, password);
        return main;
    }

    /** Logs in through the chat tab's prompt and the login screen. */
    public void logIn(String phone, String password) {
        tapTab(2);
        View goLogin = main.findViewById(R.id.tv_goto_login);
        assertNotNull("no log-in prompt on the chat tab", goLogin);
        // The guest prompt: the message and 立即登录 centred in rootView.
        View prompt = (View) goLogin.getParent(), message = prompt.findViewById(R.id.message_TV);
        assertTrue(prompt.getId() == R.id.rootView && message.getParent() == prompt && Math.abs(2 * goLogin.getLeft() + goLogin.getWidth() - prompt.getWidth()) <= 1
                && Math.abs(message.getTop() - (prompt.getHeight() - goLogin.getBottom())) <= 1);
        goLogin.performClick();
        ActivityController<LoginActivity> login = follow(LoginActivity.class);
        LoginActivity loginScreen = login.get();
        ((EditText) loginScreen.findViewById(R.id.edit_phone_email_pwd)).setText(phone);
        ((CleanAndPwdEditTextView) loginScreen.findViewById(R.id.edit_login_pwd)).setEditText(password);
        mainScreen.pause();
        loginScreen.findViewById(R.id.tv_login_pwd).performClick();
        for (int i = 0; i < 60 && !(SPUtil.isLogin() && OpenIMClient.getInstance().getLoginStatus() == OpenIMClient.LOGGED); i++) {
            advance(250);
        }
        assertTrue("not logged in", SPUtil.isLogin());
        assertEquals(OpenIMClient.LOGGED, OpenIMClient.getInstance().getLoginStatus());
        close(login);
        mainScreen.resume();
        Screens.settle(1000);
    }

    public void tapTab(int index) {
        View tabs = main.findViewById(R.id.magic_indicator);
        List<View> tabViews = new ArrayList<>();
        android.view.ViewGroup group = (android.view.ViewGroup) tabs;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).hasOnClickListeners()) tabViews.add(group.getChildAt(i));
        }
        tabViews.get(index).performClick();
        Screens.settle(500);
    }

    /** The screen the last tap started: checks its class and opens it with the intent it was given. */
    public <T extends Activity> ActivityController<T> follow(Class<T> type) {
        Intent next = null;
        for (int i = 0; i < 20 && next == null; i++) {
            next = shadowOf(app).getNextStartedActivity();
            if (next == null) Screens.settle(100);
        }
        assertNotNull("nothing opened, expected " + type.getSimpleName(), next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(type, next).setup();
        screens.add(screen);
        Screens.settle(500);
        return screen;
    }

    public void close(ActivityController<?> screen) {
        try {
            screen.pause().stop().destroy();
        } catch (RuntimeException alreadyGone) {
            // finished by the app itself
        }
        screens.remove(screen);
    }

    public void end() {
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
        OpenIMClient.getInstance().logout(null);
        Screens.settle(200);
        StubServer.stop();
    }

    /** Runs the main looper with its clock moving, for about millis of real time. */
    public static void advance(long millis) {
        for (long spent = 0; spent < millis; spent += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Another IM user sends a text to a user (recvID) or a group. */
    public static Message sendText(String from, String recvID, String groupID, String text) {
        Message message = OpenIMServer.newMessage(from, 101);
        TextElem elem = new TextElem();
        elem.setContent(text);
        message.setTextElem(elem);
        Message[] sent = new Message[1];
        OpenIMServer.send(from, message, recvID, groupID, new OnBase<Message>() {
            @Override
            public void onError(int code, String error) {
                throw new AssertionError("not sent: " + code + " " + error);
            }

            @Override
            public void onSuccess(Message data) {
                sent[0] = data;
            }
        });
        Screens.settle(300);
        return sent[0];
    }

    /** The visible view under root that shows exactly text. */
    public static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the visible text, or the nearest parent of it that takes taps. */
    public static void tap(View root, String text) {
        View view = withText(root, text);
        assertNotNull("no " + text + " on screen: " + Screens.texts(root), view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> grid = (AdapterView<?>) view.getParent();
                int position = grid.getPositionForView(view);
                grid.performItemClick(view, position, grid.getItemIdAtPosition(position));
                Screens.settle(300);
                return;
            }
            view = (View) view.getParent();
        }
        view.performClick();
        Screens.settle(300);
    }

    /** The shown dialog of the given type, or null. */
    public static <T extends Dialog> T dialog(Class<T> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) return type.cast(dialog);
        }
        return null;
    }
}
