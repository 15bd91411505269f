package io.openim.android.sdk.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.models.UserInfo;
import live.renren.top.app.AppService;
import live.renren.top.app.im.IM;
import live.renren.top.app.viewmodel.LoginVM;
import live.renren.top.kit.bean.UserData;
import live.renren.top.start.ServerApp;
import live.renren.top.stub.server.StubServer;

/**
 * A friend added shows through the first commit's ContactHelper: two users follow each other in
 * the app (AppService.concern, the follow button), which makes them IM friends, and the friend
 * then stands in the logged-in user's local_friends table that ContactHelper reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApp.class)
public class ContactHelperTest {

    @Before
    public void setUp() {
        // As the start screen does (StartPresent).
        IM.initSdk(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        OpenIMClient.getInstance().logout(null);
        settle(0);
        StubServer.stop();
    }

    @Test
    public void mutualFollowShowsTheFriendThroughContactHelper() {
        logIn("13800000002", "ajie2024");
        follow("10001");
        UserData me = logIn("13800000001", "abc12345");
        follow("10002");

        UserInfo friend = ContactHelper.getFriendsUserInfo("im10002");
        assertNotNull(friend);
        assertEquals("足球主播阿杰", friend.getNickname());
        List<String> ids = new ArrayList<>();
        for (UserInfo user : ContactHelper.getAllFriendsUserInfo()) {
            ids.add(user.getUserID());
        }
        assertTrue(ids.toString(), ids.contains("im10002"));
        assertEquals("im10001", me.getIm_uid());
    }

    /** The password login as the login screen runs it (LoginVM: server login, then IM login). */
    private static UserData logIn(String account, String password) {
        LoginVM login = new LoginVM();
        login.toLogin(account, password, AppService.URL_LOGIN_PASS_v2_2, "");
        settle(1000);
        UserData user = login.loginSuccessLiveData.getValue();
        assertNotNull("server login", user);
        login.loginIM(user, account);
        settle(500);
        assertNotNull("IM login", login.loginIMData.getValue());
        return user;
    }

    /** The follow button of a user card (AppService.concern with "not followed yet"). */
    private static void follow(String userId) {
        List<Boolean> done = new ArrayList<>();
        AppService.concern(userId, 0, done::add);
        settle(1000);
        assertEquals("follow " + userId, "[true]", done.toString());
    }

    /** Runs the main looper, its clock moving along, for about millis of real time. */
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
