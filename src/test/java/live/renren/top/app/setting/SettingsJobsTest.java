/*
 * Robolectric tests for the screens reached from Settings, each opened by real taps from a
 * logged-in MainActivity. Results are checked twice, on the screen and again on the server through
 * UserSteps.ask, using the option helper for user options and the text helper for label contents.
 * Some checks go further: a message sent through ImSession shows whether a switch really changes
 * delivery or notifications. The shared UserSteps instance opens and closes every screen.
 */
package live.renren.top.app.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import io.openim.android.sdk.OpenIMClient;
import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.AppServiceTest;
import live.renren.top.app.login.LoginActivity;
import live.renren.top.app.main.MainActivity;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.start.Screens;
import live.renren.top.start.ServerApp;
import live.renren.top.start.UserSteps;
import live.wildfire.chat.kit.ImSession;

/**
 * Settings from the Mine tab, the sleep timer, reminders, privacy, black and mute lists, log
 * out and the login after an expired session; the goal alerts of the schedule tab are in GoalSettingTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApp.class)
public class SettingsJobsTest {

    private final UserSteps user = new UserSteps();

    @After
    public void tearDown() {
        user.closeAll();
    }

    /**
     * Fetches the user options fresh from the server and reads one integer key; getInt throws if
     * the key is missing, which fails the test.
     */
    private static int option(String key) throws Exception {
        return new JSONObject(UserSteps.ask("GET", AppService.URL_GET_USER_OPTION, null).toString()).getInt(key);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void strangersSwitchAndSleepTimer() throws Exception {
        MainActivity main = user.openMainLoggedIn();
        SettingActivity settings = user.tapOpens(main.findViewById(R.id.gotoSetting), SettingActivity.class);
        // Receiving strangers starts on (1), and one tap on the switch must store 0 on the server.
        assertEquals(1, option("push_private"));
        settings.findViewById(R.id.receiveStranger_switch).performClick();
        Screens.settle(1500);
        assertEquals(0, option("push_private"));
        // A stranger's message (from a user he does not follow) no longer reaches him.
        boolean delivered = true;
        // ImSession.sendText throws an AssertionError when delivery is refused, and catching it is
        // how a blocked message is detected.
        try {
            ImSession.sendText("im10003", "im10001", null, "在吗");
        } catch (AssertionError refused) {
            delivered = false;
        }
        assertFalse("a stranger's message arrived", delivered);
        PrivacySettingActivity privacy = user.tapOpens(settings.findViewById(R.id.privacyOption_LL), PrivacySettingActivity.class);
        // The privacy screen reads the same option, so its switch must show the new off state.
        assertFalse(((Checkable) privacy.findViewById(R.id.receiveStranger_switch)).isChecked());
        privacy.finish();
        user.back();

        settings.findViewById(R.id.timedClose_switch).performClick();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.timedView_RL).getVisibility());
        // Turning the timer on shows 15:00 at first, and the third choice replaces it with 60:00.
        assertEquals("15:00", text(settings.getWindow().getDecorView(), R.id.countDown_TV));
        settings.findViewById(R.id.timed_3_LL).performClick();
        assertEquals("60:00", text(settings.getWindow().getDecorView(), R.id.countDown_TV));
        Screens.settle(2500);
        // After 2.5 s a running 60:00 timer reads about 59:57; the prefix "59:5" accepts any
        // second from 50 to 59, leaving room for timing slack.
        assertTrue(text(settings.getWindow().getDecorView(), R.id.countDown_TV).startsWith("59:5"));
        // Settings opened again shows the running timer as it is.
        settings.finish();
        user.back();
        settings = user.tapOpens(main.findViewById(R.id.gotoSetting), SettingActivity.class);
        // The countdown outlives the finished activity, so the reopened Settings must show it
        // still running below 60 minutes.
        assertTrue(text(settings.getWindow().getDecorView(), R.id.countDown_TV).startsWith("59:"));

        settings.findViewById(R.id.timedClose_switch).performClick();
        assertEquals(View.GONE, settings.findViewById(R.id.timedView_RL).getVisibility());
        Screens.settle(1500);
        // Turning the timer off hides the panel and, once settled, clears the countdown text.
        assertEquals("", text(settings.getWindow().getDecorView(), R.id.countDown_TV));
    }

    @Test
    public void reminderSwitchReachesTheServer() throws Exception {
        SettingActivity settings = user.tapOpens(user.openMainLoggedIn().findViewById(R.id.gotoSetting), SettingActivity.class);
        RemindSettingActivity remind = user.tapOpens(settings.findViewById(R.id.remindServiceOptionItemView), RemindSettingActivity.class);
        // Live-room reminders start on, and one tap must store push_room 0 on the server.
        assertTrue(((Checkable) remind.findViewById(R.id.liveRemind_switch)).isChecked());
        remind.findViewById(R.id.liveRemind_switch).performClick();
        Screens.settle(1500);
        assertEquals(0, option("push_room"));

        // A new message is notified while the conversation switch is on, and not once it is off.
        NotificationManager notices = (NotificationManager) remind.getSystemService(Context.NOTIFICATION_SERVICE);
        ImSession.sendText(ImSession.PEER, ImSession.ME, null, "今晚看球吗");
        ImSession.advance(1000);
        // With the conversation switch still on, one incoming message gives exactly one
        // notification.
        assertEquals(1, shadowOf(notices).getAllNotifications().size());
        // Clearing the notifications here makes the empty check below count only the message sent
        // after the switch is off.
        notices.cancelAll();
        remind.findViewById(R.id.conversation_switch).performClick();
        ImSession.sendText(ImSession.PEER, ImSession.ME, null, "八点见");
        ImSession.advance(1000);
        assertTrue(shadowOf(notices).getAllNotifications().isEmpty());
    }

    @Test
    public void blackListShowsTheBlockedUserAndUnblocks() throws Exception {
        // A second account is logged in only to obtain a real user id to block.
        String fan = AppServiceTest.login("13900000124").getUserid();
        MainActivity main = user.openMainLoggedIn();
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", fan);
        map.put("type", 1);
        // The fully qualified Config is needed because the simple name already refers to
        // Robolectric's annotation; the blacklist path is appended to the OPENIM_ZB prefix.
        UserSteps.ask("PATCH", live.renren.top.app.Config.OPENIM_ZB + AppService.URL_addBlacklist, map);

        SettingActivity settings = user.tapOpens(main.findViewById(R.id.gotoSetting), SettingActivity.class);
        BlackListActivity list = user.tapOpens(settings.findViewById(R.id.blackList_LL), BlackListActivity.class);
        // The message lists every text on the screen, so a failure shows what the list did
        // contain.
        assertTrue(UserSteps.texts(list).toString(), UserSteps.texts(list).contains("用户0124"));
        list.findViewById(R.id.action_TV).performClick();
        Screens.settle(500);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        Screens.settle(1500);
        Map<String, String> status = new HashMap<>();
        status.put("anchor_id", fan);
        // After the unblock the server must report blacklist_status 0 for that user.
        assertEquals(0, new JSONObject(UserSteps.ask("GET", AppService.URL_getBlacklistStatus, status).toString()).getInt("blacklist_status"));
    }

    @Test
    public void logOutThenAnExpiredSessionAsksForLogin() {
        MainActivity main = user.openMainLoggedIn();
        // The token is kept so it can be put back after the logout.
        String token = SPUtil.getToken();
        SettingActivity settings = user.tapOpens(main.findViewById(R.id.gotoSetting), SettingActivity.class);
        settings.findViewById(R.id.exit_ll).performClick();
        Screens.settle(500);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        Screens.settle(2000);
        assertFalse(SPUtil.isLogin());
        assertTrue(settings.isFinishing());
        // The IM client must be logged out as well, with no user id left.
        assertEquals(null, OpenIMClient.getInstance().getLoginUserID());
        user.back();

        // The old session is gone on the server: a screen still holding it is sent to login.
        SPUtil.setToken(token);
        live.renren.top.kit.base.ClientInfo.updata(main);
        user.tapOpens(main.findViewById(R.id.gotoSetting), SettingActivity.class);
        LoginActivity login = user.opened(LoginActivity.class);
        user.logInWith(login, UserSteps.PHONE, UserSteps.PASSWORD);
        assertTrue(SPUtil.isLogin());
        // The new login must yield a new token and not reuse the ended one.
        assertNotEquals(token, SPUtil.getToken());
    }

    @Test
    public void anchorLiftsAMuteFromTheMuteList() {
        // An account other than the default one is used, since it can mute a user in this room.
        MainActivity main = user.openMainLoggedIn("13800000002", "ajie2024");
        Map<String, Object> mute = new HashMap<>();
        mute.put("room_id", "20002");
        mute.put("user_id", "10001");
        // A mute is set through the API first, so the list has exactly one entry to lift.
        UserSteps.ask("POST", AppService.URL_SET_SHUT_UP_USER, mute);

        SettingActivity settings = user.tapOpens(main.findViewById(R.id.gotoSetting), SettingActivity.class);
        ShutUpSettingActivity muted = user.tapOpens(settings.findViewById(R.id.shutUpOptionItemView), ShutUpSettingActivity.class);
        assertTrue(UserSteps.texts(muted).toString(), UserSteps.texts(muted).contains("小王球迷"));
        muted.findViewById(R.id.action_TV).performClick();
        Screens.settle(500);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        Screens.settle(1500);
        assertFalse(UserSteps.texts(muted).contains("小王球迷"));
        // Once the mute is lifted, the server's list reads back as an empty array.
        assertEquals("[]", UserSteps.ask("GET", AppService.SHUT_UP_SETTING_LIST, new HashMap<>()).toString());
    }
}
