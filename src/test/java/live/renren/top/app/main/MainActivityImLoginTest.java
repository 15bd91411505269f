package live.renren.top.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import io.openim.android.sdk.OpenIMClient;
import live.renren.top.app.AppService;
import live.renren.top.app.im.IM;
import live.renren.top.app.present.socket.SocketPresent;
import live.renren.top.app.viewmodel.LoginVM;
import live.renren.top.kit.bean.UserData;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.start.ServerApp;
import live.renren.top.stub.server.StubServer;

/**
 * A user who logged in earlier opens the main screen, and MainActivity logs the socket and
 * the IM in with the stored login (SocketParams.getLogin, OpenIMClient.login with SPUtil's IM id
 * and token). An IM token the IM refuses logs the user out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApp.class)
public class MainActivityImLoginTest {
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        // A fresh start: no socket yet, and the SDK set up as the start screen does (StartPresent).
        SocketPresent.getSocketPresent().onDestroyAll();
        IM.initSdk(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        if (main != null) {
            main.pause().stop().destroy();
        }
        OpenIMClient.getInstance().logout(null);
        SocketPresent.getSocketPresent().onDestroyAll();
        settle(0);
        StubServer.stop();
    }

    @Test
    public void storedLoginLogsSocketAndImInOnStart() {
        UserData user = logIn("13800000001", "abc12345");
        // The next start of the app: the login stays stored, the IM SDK starts logged out.
        OpenIMClient.getInstance().logout(null);
        assertFalse(SocketPresent.isConnectSuccess(false));

        main = Robolectric.buildActivity(MainActivity.class).setup();
        settle(1500);

        assertEquals(OpenIMClient.LOGGED, OpenIMClient.getInstance().getLoginStatus());
        assertEquals(user.getIm_uid(), OpenIMClient.getInstance().getLoginUserID());
        assertTrue(SocketPresent.isConnectSuccess());
    }

    @Test
    public void refusedImTokenLogsTheUserOut() {
        UserData user = logIn("13800000001", "abc12345");
        OpenIMClient.getInstance().logout(null);
        // A stored IM token the IM server never issued.
        SPUtil.setImToken(user.getIm_token() + "x");

        main = Robolectric.buildActivity(MainActivity.class).setup();
        settle(1500);

        assertEquals(OpenIMClient.LOGOUT, OpenIMClient.getInstance().getLoginStatus());
        assertFalse(SPUtil.isLogin());
    }

    /** The password login as the login screen runs it (LoginVM), ending with the login stored. */
    private static UserData logIn(String account, String password) {
        LoginVM login = new LoginVM();
        login.toLogin(account, password, AppService.URL_LOGIN_PASS_v2_2, "");
        settle(1000);
        UserData user = login.loginSuccessLiveData.getValue();
        assertNotNull("server login", user);
        login.loginIM(user, account);
        settle(500);
        assertNotNull("IM login", login.loginIMData.getValue());
        assertTrue(SPUtil.isLogin());
        assertEquals(user.getIm_uid(), SPUtil.getImId());
        return user;
    }

    /**
     * Runs the main looper, its clock moving along, for about millis of real time (Screens.settle
     * leaves the clock where it is, so the app's postDelayed work, e.g. LoginVM.loginIM, never runs).
     */
    private static void settle(long millis) {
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
}
