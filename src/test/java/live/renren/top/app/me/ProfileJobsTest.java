/*
 * Tests of the profile screens reached from the Mine tab, driven through UserSteps, which opens
 * the logged-in main screen, follows taps to new screens and closes them all after each test.
 * Changes made on screens are checked against the server's own profile answer, not only against
 * what the screens show. The avatar test writes a PNG to the cache and answers the picker's
 * request for it by hand. The e-mail test walks a two-step code check, including one wrong code.
 */
package live.renren.top.app.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.chat.ViewUserInfoActivity2;
import live.renren.top.app.data.DataCentreJobsTest;
import live.renren.top.app.main.MainActivity;
import live.renren.top.kit.utils.PickImageActivity;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.start.Screens;
import live.renren.top.start.ServerApp;
import live.renren.top.start.UserSteps;
import live.renren.top.stub.server.StubServer;

/** Profile screens from the Mine tab: the summary, avatar, nickname and level, binding an e-mail, feedback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApp.class)
public class ProfileJobsTest {

    /**
     * One UserSteps per test instance keeps the opened screens, and tearDown closes them all.
     */
    private final UserSteps user = new UserSteps();

    @After
    public void tearDown() {
        user.closeAll();
    }

    private static JSONObject serverProfile() throws Exception {
        // Parses the user-info route's answer as JSON, so tests check the values the server
        // stores, such as user_nickname, portrait and email.
        return new JSONObject(UserSteps.ask("GET", AppService.URL_getUserInfo, null).toString());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Mine → own home page → edit. */
    private UserInfoSettingActivity openProfileEditing(MainActivity main) {
        // From the main screen's home-page row to the user's own page, then its edit button.
        ViewUserInfoActivity2 page = user.tapOpens(main.findViewById(R.id.userHomePage), ViewUserInfoActivity2.class);
        return user.tapOpens(page.findViewById(R.id.editInfo), UserInfoSettingActivity.class);
    }

    @Test
    public void mineTabShowsTheServersProfile() {
        MainActivity main = user.openMainLoggedIn();
        Screens.settle(1000);
        // Name, coins, diamonds and exchanges must match what the server holds for the logged-in
        // user.
        assertEquals("小王球迷", text(main, R.id.accountTextView));
        assertEquals("800", text(main, R.id.amountText));
        assertEquals("20", text(main, R.id.diamondText));
        assertEquals("2", text(main, R.id.exchangeText));
    }

    @Test
    public void nicknameAndAvatarChangeOnTheServer() throws Exception {
        UserInfoSettingActivity edit = openProfileEditing(user.openMainLoggedIn());
        assertEquals("小王球迷", text(edit, R.id.nickName_tv));
        UserLevelInfoActivity level = user.tapOpens(edit.findViewById(R.id.userBadge_LL), UserLevelInfoActivity.class);
        assertTrue(UserSteps.texts(level).toString(), UserSteps.texts(level).contains("Lv.3"));
        // 等级特权: a row for each level's privilege, its icon, name and the level that unlocks it.
        ViewGroup privileges = level.findViewById(R.id.recyclerView);
        // Each privilege row lists its name and then its unlock level, in the order the server
        // returns them.
        assertEquals(Arrays.asList("专属等级勋章", "Lv.1 解锁"), DataCentreJobsTest.texts(privileges.getChildAt(0)));
        assertEquals(Arrays.asList("彩色弹幕", "Lv.3 解锁"), DataCentreJobsTest.texts(privileges.getChildAt(1)));
        assertNotNull(((ImageView) privileges.getChildAt(1).findViewById(R.id.iv_portrait)).getDrawable());
        // The test finishes the level screen itself, because back only pops a screen that is
        // already finishing.
        level.finish();
        user.back();

        NickNameSettingActivity nick = user.tapOpens(edit.findViewById(R.id.nickNameSetting_ll), NickNameSettingActivity.class);
        UserSteps.type(nick, R.id.nickNameSetting_et, "新昵称");
        Screens.settle(600);
        nick.findViewById(R.id.save_tv).performClick();
        Screens.settle(1500);
        // Saving the new nickname must close the screen and store the name on the server.
        assertTrue(nick.isFinishing());
        assertEquals("新昵称", serverProfile().getString("user_nickname"));

        // The picture the system picker hands back is cropped, uploaded and becomes the portrait.
        File png = new File(edit.getCacheDir(), "me.png");
        // A 40 by 30 solid blue PNG is written to the edit screen's cache, so the picker's result
        // can point at a real file.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PickImageActivity picker = user.tapOpens(edit.findViewById(R.id.portraitSetting_ll), PickImageActivity.class);
        // The picker starts a chooser for a result; the test answers it with RESULT_OK and the
        // file's URI.
        Intent chooser = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Waits up to 20 settle rounds of 250 ms for the picker to crop, upload and finish.
        for (int i = 0; i < 20 && !picker.isFinishing(); i++) Screens.settle(250);
        // The picker's code and data are passed back by hand to the edit screen's own pending
        // request.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Screens.settle(3000);
        String portrait = serverProfile().getString("portrait");
        // Only a non-empty portrait value is checked, not its exact content.
        assertFalse("no portrait on the server", portrait.isEmpty());
    }

    @Test
    public void emailIsBoundAfterPhoneAndEmailCodes() throws Exception {
        UserInfoSettingActivity edit = openProfileEditing(user.openMainLoggedIn());
        HandlerPhoneEmailActivity bind = user.tapOpens(edit.findViewById(R.id.email_LL), HandlerPhoneEmailActivity.class);
        assertTrue(UserSteps.texts(bind).contains(bind.getString(R.string.bind_email_title)));
        // The first fragment's view holds both steps of the form.
        View page = bind.getSupportFragmentManager().getFragments().get(0).getView();

        // Step one: a code to the bound phone.
        assertEquals(View.GONE, page.findViewById(R.id.ll_step_2).getVisibility());
        page.findViewById(R.id.tv_send_auth_code).performClick();
        Screens.settle(1500);
        UserSteps.type(page.findViewById(R.id.et_captcha), StubServer.lastCodeSentTo(UserSteps.PHONE));
        Screens.settle(600);
        page.findViewById(R.id.tv_affirm).performClick();
        Screens.settle(1500);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_step_2).getVisibility());

        // Step two: a code to the new address; a wrong one is refused first.
        String email = "fan@example.com";
        UserSteps.type(page.findViewById(R.id.et_type_new), email);
        Screens.settle(600);
        page.findViewById(R.id.tv_send_auth_code_new).performClick();
        Screens.settle(1500);
        String sent = StubServer.lastCodeSentTo(email);
        // Builds a wrong code by keeping the first five characters and adding one to the sixth
        // digit modulo 10, so 123459 becomes 123450; this needs a code of at least six characters
        // whose sixth is a digit.
        UserSteps.type(page.findViewById(R.id.et_captcha_new), sent.substring(0, 5) + (char) ('0' + (sent.charAt(5) - '0' + 1) % 10));
        Screens.settle(600);
        page.findViewById(R.id.tv_affirm).performClick();
        Screens.settle(1500);
        assertEquals("验证码错误", UserSteps.lastToast());

        // A fresh code is requested, and the correct one is typed this time.
        page.findViewById(R.id.tv_send_auth_code_new).performClick();
        Screens.settle(1500);
        UserSteps.type(page.findViewById(R.id.et_captcha_new), StubServer.lastCodeSentTo(email));
        Screens.settle(600);
        page.findViewById(R.id.tv_affirm).performClick();
        Screens.settle(1500);
        // An accepted code finishes the screen and stores the e-mail on the server.
        assertTrue(bind.isFinishing());
        assertEquals(email, serverProfile().getString("email"));

        // The screen is left with both countdowns running: they end without touching its unbound views.
        user.back();
        // Moving the main looper 61 seconds lets timers of up to a minute fire after the screen is
        // gone; the test passes if nothing throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
    }

    @Test
    public void feedbackIsSentOnceWritten() {
        MainActivity main = user.openMainLoggedIn();
        FeedbackActivity feedback = user.tapOpens(main.findViewById(R.id.feedback), FeedbackActivity.class);
        // Submitting with no text only shows the empty-feedback toast.
        feedback.findViewById(R.id.btn_submit).performClick();
        Screens.settle(600);
        assertEquals(feedback.getString(R.string.feedback_empty), UserSteps.lastToast());

        // With text typed, the submit shows the success toast and finishes the screen.
        UserSteps.type(feedback, R.id.et_content, "直播间偶尔卡顿");
        feedback.findViewById(R.id.btn_submit).performClick();
        Screens.settle(1500);
        assertEquals(feedback.getString(R.string.feedback_success), UserSteps.lastToast());
        assertTrue(feedback.isFinishing());
    }
}
