/*
 * Runs AppService requests against StubServer: the SMS-code login and use of its token, a session
 * the server rejects, and a wrong code typed on SMSLoginActivity. The login and requestCode
 * helpers are public and static for use elsewhere. Every request reports through a Reply, and
 * await runs the main looper until that Reply is marked done.
 */
package live.renren.top.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.login.SMSLoginActivity;
import live.renren.top.kit.base.ClientInfo;
import live.renren.top.kit.bean.UserData;
import live.renren.top.kit.events.TokenTimeOutEvent;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.start.Screens;
import live.renren.top.start.ServerApp;
import live.renren.top.stub.server.StubServer;

/**
 * The app's network layer (AppService over OKHttpHelper, AES-encrypted both ways) against the
 * backend stand-in: the SMS-code login and its error paths (an expired session, a wrong
 * code).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApp.class)
public class AppServiceTest {

    /**
     * The account all three tests log in or request codes for.
     */
    private static final String PHONE = "13800000001";

    @After
    public void stopServer() {
        // Stops the server after each test.
        StubServer.stop();
    }

    @Test
    public void smsCodeLoginComesBackAsUserDataAndItsTokenOpensTheProfile() throws Exception {
        UserData user = login(PHONE);

        assertEquals("10001", user.getUserid());
        assertEquals("im10001", user.getIm_uid());
        assertFalse(user.getAccess_token().isEmpty());

        // The session the app stores is what the next request sends.
        SPUtil.setLoginSuccess(user);
        // Refreshes the client info from the application after the session is stored, so the
        // profile request is sent with the new login's token.
        ClientInfo.updata(RuntimeEnvironment.getApplication());
        Reply info = new Reply();
        AppService.Instance().commonGetRequest(AppService.URL_getUserInfo, null, info);
        await(info);
        // The reply's data is JSON text; its user_nickname field is checked.
        assertEquals("小王球迷", new JSONObject(info.data.toString()).getString("user_nickname"));
    }

    @Test
    public void aSessionTheServerDoesNotKnowPostsTokenTimeOutEvent() {
        TokenEvents events = new TokenEvents();
        EventBus.getDefault().register(events);
        try {
            // A token the server has never issued; the request is refused with 403.
            SPUtil.setToken("no-such-session");
            ClientInfo.updata(RuntimeEnvironment.getApplication());
            Reply info = new Reply();
            AppService.Instance().commonGetRequest(AppService.URL_getUserInfo, null, info);
            await(info);

            // The failure reaches the callback and, in addition, exactly one TokenTimeOutEvent is
            // posted, carrying the same message and asking for a return to the login screen.
            assertEquals(403, info.code);
            assertEquals(1, events.received.size());
            assertTrue("a 403 sends the user to the login screen", events.received.get(0).isGoToLogin());
            assertEquals(info.message, events.received.get(0).errorMsg);
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void aWrongCodeOnTheLoginScreenIsRefusedWithTheServersMessage() {
        SMSLoginActivity screen = Robolectric.buildActivity(SMSLoginActivity.class).setup().get();
        // The code is asked for the way sendAuthCode asks for it.
        requestCode(PHONE);
        String sent = StubServer.lastCodeSentTo(PHONE);
        // Keeps the first five characters of the sent code and replaces the sixth digit d with (d
        // + 1) mod 10, so 7 becomes 8 and 9 becomes 0; the code therefore always differs, provided
        // it is at least six characters long and its sixth is a digit.
        String wrong = sent.substring(0, 5) + (char) ('0' + (sent.charAt(5) - '0' + 1) % 10);

        ((TextView) screen.findViewById(R.id.edit_phone)).setText(PHONE);
        ((TextView) screen.findViewById(R.id.edit_auth_code)).setText(wrong);
        screen.findViewById(R.id.tv_login).performClick();
        // The login screen's request runs asynchronously, so the looper is run for 1.5 s before
        // the toast is read.
        Screens.settle(1500);

        // The toast shows the server's error text, no session is saved, and the screen stays open.
        TextView toast = (TextView) ShadowToast.getLatestToast().getView();
        assertEquals("验证码错误", toast.getText().toString());
        assertFalse("no session is stored", SPUtil.isLogin());
        assertFalse(screen.isFinishing());
    }

    // ---------------------------------------------------------------------------------------

    /** Asks for a login code and logs in with the code the server sent, as SMSLoginActivity does. */
    public static UserData login(String phone) {
        requestCode(phone);
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // Uses the code the server recorded for this phone, so requestCode must have run first.
        map.put("code", StubServer.lastCodeSentTo(phone));
        Reply reply = new Reply();
        AppService.Instance().commonPostRequest(AppService.URL_login, map, reply);
        await(reply);
        assertNotNull("login refused: " + reply.message, reply.data);
        // The login data is parsed into UserData from its string form.
        return HandlerJsonUtils.handlerJson(reply.data.toString(), UserData.class);
    }

    public static void requestCode(String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("type", "login");
        map.put("captcha_validate", "");
        Reply reply = new Reply();
        AppService.Instance().commonPostRequest(AppService.URL_getAuthCode, map, reply);
        await(reply);
        assertNotNull("code refused: " + reply.message, reply.data);
    }

    /** Runs the main looper until the request's callback has run (at most 10 s). */
    public static void await(Reply reply) {
        // At most 200 passes of 50 ms, about 10 s, before reporting that the server never
        // answered.
        for (int i = 0; i < 200 && !reply.done; i++) {
            Screens.settle(50);
        }
        assertTrue("no answer from the server", reply.done);
    }

    /**
     * Either callback sets done; after a failure data stays null, which login and requestCode use
     * to detect a refusal.
     */
    public static final class Reply implements AppService.CommonCallback {
        boolean done;
        Object data;
        int code;
        String message;

        @Override
        public void onUiSuccess(Object obj) {
            data = obj;
            done = true;
        }

        @Override
        public void onUiFailure(int errorNo, String errorMsg) {
            code = errorNo;
            message = errorMsg;
            done = true;
        }
    }

    public static final class TokenEvents {
        /**
         * Collects every TokenTimeOutEvent posted while this object is registered on the default
         * EventBus.
         */
        final List<TokenTimeOutEvent> received = new ArrayList<>();

        @Subscribe
        public void onEvent(TokenTimeOutEvent event) {
            received.add(event);
        }
    }
}
