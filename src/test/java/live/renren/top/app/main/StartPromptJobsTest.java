/*
 * Robolectric tests of what the main screen does by itself as it starts: offering an update and
 * downloading it, opening a room from a share code on the clipboard, showing the centre bet button
 * and its panel, and, after a code login, asking the user to complete the profile. UserSteps opens
 * and closes the screens, and tearDown closes everything through it. installedVersion sets the
 * versionName the app compares with the server's version; most tests set the newest one so no
 * update dialog appears. waitFor and waitClosingOthers poll the shown dialogs while moving the
 * clock in 500 ms steps, and the second one also closes each other pop-up it meets.
 */
package live.renren.top.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.chat.ChatFragment;
import live.renren.top.app.register.InformationActivity;
import live.renren.top.app.setting.PwdEventActivity;
import live.renren.top.app.viewmodel.LoginVM;
import live.renren.top.kit.utils.DateUtils;
import live.renren.top.app.live.LivePlayActivity;
import live.renren.top.kit.common.BetWebFragment;
import live.renren.top.kit.mydialogkit.ShareDetailDialog;
import live.renren.top.kit.mydialogkit.UpdateDialog;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.widgets.CleanAndPwdEditTextView;
import live.renren.top.kit.widgets.MainHomeBottomTab;
import live.renren.top.start.Screens;
import live.renren.top.start.ServerApp;
import live.renren.top.start.UserSteps;
import live.renren.top.stub.server.StubServer;

/**
 * What the main screen offers by itself as it starts: the update, a room from a share code
 * on the clipboard, the centre bet button with its panel and, after a login, the
 * prompt to complete the profile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApp.class)
public class StartPromptJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One UserSteps per test instance; its closeAll in tearDown ends every screen the test opened.
     */
    private final UserSteps user = new UserSteps();

    @After
    public void tearDown() {
        user.closeAll();
    }

    private void installedVersion(String version) {
        // Writes into the shadow package info the app reads. "0.9.0" is older than the server's
        // version and gets the offer; "1.0.0" gets none.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = version;
    }

    private static <T extends Dialog> T waitFor(Class<T> type, int seconds) {
        // Runs seconds × 2 rounds of 500 ms clock plus 200 ms real time, so 10 gives 20 rounds and
        // 10 simulated seconds. It checks before each advance and does not check again after the
        // last one.
        for (int waited = 0; waited < seconds * 2; waited++) {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (type.isInstance(dialog) && dialog.isShowing()) return type.cast(dialog);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Screens.settle(200);
        }
        return null;
    }

    /** Waits for a dialog of the type while the user closes each other pop-up that stands in front of it. */
    private static <T extends Dialog> T waitClosingOthers(Class<T> type, int seconds) {
        for (int waited = 0; waited < seconds * 2; waited++) {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // Dialogs already dismissed are skipped. The first showing dialog of the type is
                // returned, even if others came before it in the list.
                if (!dialog.isShowing()) continue;
                if (type.isInstance(dialog)) return type.cast(dialog);
                // iv_close is preferred so the dialog's own close handling runs; dismiss is used
                // when the dialog has no such view.
                View close = dialog.findViewById(R.id.iv_close);
                if (close != null) close.performClick();
                else dialog.dismiss();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Screens.settle(200);
        }
        return null;
    }

    private void copy(String text) {
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("share", text));
    }

    /** An older install is offered the server's version, and its download asks this server. */
    @Test
    public void olderInstallIsOfferedTheUpdateAndDownloadsIt() {
        installedVersion("0.9.0");
        user.openMain();
        UpdateDialog update = waitFor(UpdateDialog.class, 10);
        assertNotNull("no update offered", update);
        List<String> offer = Screens.texts(update.getWindow().getDecorView());
        // The version only has to appear somewhere in the offer, but the 浏览器下载 label must appear
        // exactly once.
        assertTrue(offer.toString(), offer.stream().anyMatch(t -> t.contains("1.0.0")));
        assertEquals(offer.toString(), 1, offer.stream().filter("浏览器下载"::equals).count());

        update.findViewById(R.id.sl_ok).performClick();
        Screens.settle(500);
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // SPUtil.getDownloadId gives the id of the enqueued download, and the shadow
        // DownloadManager looks up the request by that id.
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(downloads).getRequest(SPUtil.getDownloadId()));
        // The request must point at the stub server's file for version 1.0.0.
        assertTrue(request.getUri().toString(), request.getUri().toString().startsWith("http://127.0.0.1:18601/files/renren_1.0.0"));
    }

    /** The newest install is offered nothing. */
    @Test
    public void newestInstallIsOfferedNoUpdate() {
        installedVersion("1.0.0");
        user.openMain();
        assertNull(waitFor(UpdateDialog.class, 6));
    }

    /** A share code on the clipboard names a room; its pop-up opens it and the code is used up. */
    @Test
    public void shareCodeOnTheClipboardOpensItsRoom() {
        installedVersion("1.0.0");
        // The room id sits between two @ signs inside ordinary text; room 20002 is the one the
        // checks below expect.
        copy("快来看直播 @20002@ 复制打开人人体育");
        user.openMain();
        // Up to 40 s, closing the notice and any other start pop-up that stands in front of the
        // share pop-up.
        ShareDetailDialog share = waitClosingOthers(ShareDetailDialog.class, 40);
        if (share == null) {
            // The pop-up was shown, then put back behind the start's other pop-ups.
            for (Dialog shown : ShadowDialog.getShownDialogs()) if (shown instanceof ShareDetailDialog) share = (ShareDetailDialog) shown;
        }
        assertNotNull("the share code was not offered", share);
        assertEquals("英超焦点：曼城vs利物浦", ((TextView) share.findViewById(R.id.tv_room_title)).getText().toString());
        // The code must be gone from the clipboard, so the next start does not offer it again.
        assertFalse(((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip()
                .getItemAt(0).getText().toString().contains("@20002@"));

        share.findViewById(R.id.tv_goto_room).performClick();
        LivePlayActivity room = user.opened(LivePlayActivity.class);
        // The room screen must receive the id from the share code as its live_room_id extra.
        assertEquals("20002", room.getIntent().getStringExtra("live_room_id"));
    }

    /** A code the server doesn't know, or text without a code, offers nothing. */
    @Test
    public void unknownOrMissingShareCodeOffersNothing() {
        installedVersion("1.0.0");
        copy("@99999@");
        user.openMain();
        waitClosingOthers(ShareDetailDialog.class, 15);
        // getShownDialogs also lists dismissed dialogs, so this shows no share pop-up was ever
        // shown, not only that none is still up.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ShareDetailDialog));
        user.closeAll();
        // A lone @ with no closing one holds no code.
        copy("just text @");
        user.openMain();
        waitClosingOthers(ShareDetailDialog.class, 15);
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ShareDetailDialog));
    }

    private static View centreButton(MainActivity main) {
        MainHomeBottomTab tabs = main.findViewById(R.id.magic_indicator);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // The first ImageView child of the tab bar is taken as the centre button; the text
            // tabs are not ImageViews.
            if (tabs.getChildAt(i) instanceof ImageView) return tabs.getChildAt(i);
        }
        throw new AssertionError("no centre button");
    }

    /** Betting opened by the sportsbook shows the centre coin beside 聊天; a logged-in tap on it opens the panel. */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void openBettingShowsTheCentreButtonAndItsPanel() {
        installedVersion("1.0.0");
        // Betting is opened on the server before the main screen starts, so the screen finds it
        // open. The w360dp-h760dp qualifiers give the panel a real size for the layout checks.
        StubServer.start();
        StubServer.openBetting("http://127.0.0.1:18601/bet");
        MainActivity main = user.openMainLoggedIn();
        Screens.settle(1000);
        assertEquals(View.VISIBLE, centreButton(main).getVisibility());
        // Taps 聊天, next to the centre button, to show that the button leaves that tab reachable.
        Screens.fingerOn(Screens.find(main.findViewById(R.id.magic_indicator), TextView.class, "聊天"));
        Screens.settle(500);
        assertTrue(main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(page -> page instanceof ChatFragment && page.isVisible() && page.getUserVisibleHint()));

        Screens.fingerOn(centreButton(main));
        Screens.settle(3000);
        assertEquals(View.VISIBLE, main.findViewById(R.id.fl_bet_view).getVisibility());
        BetWebFragment panel = (BetWebFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_bet_view);
        assertNotNull(panel);
        assertTrue(panel.isVisible());
        // The page takes the panel above a tool row of its own height; the account offer lies over the page.
        View page = panel.getView().findViewById(R.id.web_view), tools = panel.getView().findViewById(R.id.web_tab);
        View offer = panel.getView().findViewById(R.id.fl_dialog_content);
        // The page and the tool row share the panel's whole height, and the tools must be under a
        // quarter of the page; a page of 600 px allows a tool row of at most 149 px.
        assertEquals(panel.getView().getHeight(), page.getHeight() + tools.getHeight());
        assertTrue(tools.getHeight() + " of " + page.getHeight(), tools.getHeight() < page.getHeight() / 4);
        // getLocationInWindow fills in x then y, so index 1 compares the tops of the page and the
        // account offer.
        int[] pageAt = new int[2], offerAt = new int[2];
        page.getLocationInWindow(pageAt);
        offer.getLocationInWindow(offerAt);
        assertEquals(View.VISIBLE, offer.getVisibility());
        assertEquals(pageAt[1], offerAt[1]);
        assertEquals(page.getHeight(), offer.getHeight());
    }

    /** With betting closed the centre button stays hidden. */
    @Test
    public void closedBettingHidesTheCentreButton() {
        installedVersion("1.0.0");
        MainActivity main = user.openMain();
        Screens.settle(1000);
        assertEquals(View.GONE, centreButton(main).getVisibility());
    }

    /** The dialog showing the text, if any. */
    private static Dialog showingWith(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Returns the first showing dialog whose texts include this exact string, or null.
            if (dialog.isShowing() && Screens.texts(dialog.getWindow().getDecorView()).contains(text)) return dialog;
        }
        return null;
    }

    /** Logs in by a code sent to the phone, as the login screen does it (LoginVM). */
    private static void logInByCode(String phone) {
        // Asks the server for a login code; StubServer.lastCodeSentTo then gives back the code it
        // sent to that phone.
        Map<String, String> send = new HashMap<>();
        send.put("account", phone);
        send.put("type", "login");
        UserSteps.ask("POST", AppService.URL_getAuthCode_v2_2, send);
        LoginVM login = new LoginVM();
        login.toLogin(phone, StubServer.lastCodeSentTo(phone), AppService.URL_LOGIN_CODE_v2_2, "");
        for (int i = 0; i < 40 && login.loginSuccessLiveData.getValue() == null; i++) Screens.settle(250);
        assertNotNull("login refused: " + login.loginFailLiveData.getValue(), login.loginSuccessLiveData.getValue());
        login.loginIM(login.loginSuccessLiveData.getValue(), phone);
        // The IM login is only waited for, never asserted; the test goes on whatever its result.
        for (int i = 0; i < 40 && login.loginIMData.getValue() == null; i++) Screens.settle(200);
    }

    /** A new account without a login password is asked once to complete its profile. */
    @Test
    public void accountWithoutPasswordIsAskedToCompleteItsProfile() {
        installedVersion("1.0.0");
        user.openMain();
        // A short wait that clears the start pop-ups before the login; no share pop-up is expected
        // here.
        waitClosingOthers(ShareDetailDialog.class, 6);
        logInByCode("13900000099");
        Dialog ask = null;
        // Up to 30 rounds of 500 ms clock and 200 ms real time, stopping as soon as the prompt
        // shows.
        for (int i = 0; i < 30 && ask == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Screens.settle(200);
            ask = showingWith("完善资料");
        }
        assertNotNull("no prompt to complete the profile", ask);
        find(ask.getWindow().getDecorView(), "去设置").performClick();
        InformationActivity info = user.opened(InformationActivity.class);
        // Asked at most once a day: today is kept as asked.
        assertEquals(DateUtils.covertDateToString(System.currentTimeMillis()), SPUtil.getLastUserDodging());

        // The password set there (the bound phone verified by a code) shows as set on coming back.
        PwdEventActivity set = user.tapOpens(info.findViewById(R.id.ll_login_pwd), PwdEventActivity.class);
        // The form is the first fragment of the password screen.
        View page = set.getSupportFragmentManager().getFragments().get(0).getView();
        // The password is set in two stages: first the code sent to the bound phone is entered and
        // confirmed, then the new password is entered twice and confirmed.
        page.findViewById(R.id.tv_send_auth_code).performClick();
        Screens.settle(1500);
        UserSteps.type(page.findViewById(R.id.et_captcha), StubServer.lastCodeSentTo("13900000099"));
        Screens.settle(600);
        page.findViewById(R.id.tv_affirm).performClick();
        Screens.settle(1500);
        ((CleanAndPwdEditTextView) page.findViewById(R.id.et_pwd)).setEditText("first123");
        ((CleanAndPwdEditTextView) page.findViewById(R.id.et_refirm_pwd)).setEditText("first123");
        Screens.settle(600);
        page.findViewById(R.id.tv_affirm).performClick();
        Screens.settle(1500);
        // If the screen did not finish, the last toast serves as the failure message.
        assertTrue(UserSteps.lastToast(), set.isFinishing());
        // Going back returns to InformationActivity, which must now show the password as set.
        user.back();
        assertEquals("已设置", ((TextView) info.findViewById(R.id.tv_login_pwd)).getText().toString());
    }

    /** An account with a login password is not asked. */
    @Test
    public void accountWithPasswordIsNotAsked() {
        installedVersion("1.0.0");
        user.openMainLoggedIn();
        // Twenty rounds, so 10 simulated seconds, and the prompt may not show in any one of them.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Screens.settle(100);
            assertNull(showingWith("完善资料"));
        }
    }

    private static View find(View root, String text) {
        // Searches depth first and returns the first TextView whose text equals the string
        // exactly, or null if none matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
