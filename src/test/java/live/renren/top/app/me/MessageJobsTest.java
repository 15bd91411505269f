/*
 * Tests of the message centre, the activities centre, customer service and friend invitations.
 * Each test starts through MeScreens' openTab or openMine, so the app is launched, its notice
 * closed and, unless asked otherwise, the user logged in. Some tests first change the server's
 * state through AppService, by posting feedback or logging a friend in with an invitation code,
 * and then check what the screens list. Others follow a tap to the activity it starts and check
 * that activity's intent extras, URL or layout heights.
 */
package live.renren.top.app.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.openim.android.sdk.models.ConversationInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.AppServiceTest;
import live.renren.top.app.main.MineFragment;
import live.renren.top.kit.common.WebViewActivity;
import live.renren.top.kit.mydialogkit.ContactCustomerServiceDialog;
import live.renren.top.start.Screens;
import live.renren.top.start.ServerApp;
import live.renren.top.stub.server.StubServer;
import live.wildfire.chat.kit.conversation.ConversationActivity;

/** The message centre, customer service, the activities centre and inviting friends. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApp.class)
public class MessageJobsTest extends MeScreens {

    /**
     * Posts through the app's AppService; a refusal from the server throws AssertionError from the
     * failure callback. Waits up to 40 settle rounds of 250 ms for the success flag.
     */
    private static void post(String path, Map<String, Object> params) {
        boolean[] done = new boolean[1];
        AppService.Instance().commonPostRequest(path, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                done[0] = true;
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                throw new AssertionError(errorMsg);
            }
        });
        for (int i = 0; i < 40 && !done[0]; i++) Screens.settle(250);
    }

    private static List<String> page(MessageTotalActivity messages, int tab) {
        ((ViewPager) messages.findViewById(R.id.viewPager)).setCurrentItem(tab);
        Screens.settle(1500);
        return allTexts(messages.fragmentList.get(tab).getView().findViewById(R.id.recyclerView));
    }

    @Test
    public void messageCentreSortsTheUsersMessagesIntoTabs() {
        // Tab 2's comment row opens the message centre. The feedback is posted first, so the
        // server has the feedback and its reply to list.
        androidx.fragment.app.Fragment chat = openTab(2);
        Map<String, Object> feedback = new HashMap<>();
        feedback.put("content", "直播卡顿");
        post(AppService.URL_PUT_FEEDBACK, feedback);

        MessageTotalActivity messages = tapOpens(chat.getView().findViewById(R.id.ll_chat_comment), MessageTotalActivity.class);
        assertTrue(texts(messages).containsAll(List.of("全部", "系统", "兑换", "反馈")));
        List<String> all = page(messages, 0);
        // The first tab holds both the announcement and the feedback thread. The second shows only
        // the announcement, the third is empty for this user, and the fourth shows only the
        // feedback.
        assertTrue(all.toString(), all.containsAll(List.of("平台公告", "意见反馈已收到", "直播卡顿")));
        List<String> system = page(messages, 1);
        assertTrue(system.toString(), system.contains("平台公告") && !system.contains("直播卡顿"));
        assertTrue(page(messages, 2).isEmpty());
        List<String> answers = page(messages, 3);
        assertTrue(answers.toString(), answers.contains("直播卡顿") && !answers.contains("平台公告"));
    }

    @Test
    public void activitiesCentreListsTheServersActivities() {
        // The activity row on tab 0 opens the activities list.
        DailyActivity activities = tapOpens(openTab(0).getView().findViewById(R.id.ll_activity), DailyActivity.class);
        List<String> shown = allTexts(activities.findViewById(R.id.recyclerView));
        assertTrue(shown.toString(), shown.containsAll(List.of("周末竞猜赢金币", "邀请好友领好礼")));

        RecyclerView list = activities.findViewById(R.id.recyclerView);
        // Tapping the first row opens a web page, and its url parameter must end with that
        // activity's path.
        WebViewActivity page = tapOpens(list.getChildAt(0), WebViewActivity.class);
        assertTrue(loadedUrl(page), loadedUrl(page).endsWith("/active/weekend"));
    }

    /** The page the screen's web view was given (the host loads none here). */
    private static String loadedUrl(WebViewActivity screen) {
        // Checks that the web view is in the layout, then returns the URL the screen was handed as
        // a parameter.
        assertNotNull(screen.findViewById(R.id.web_view));
        return screen.getStringParam("url");
    }

    @Test
    public void customerServiceOpensAChatWithTheAgent() {
        MineFragment mine = openMine();
        // The contact row shows an agent-picking dialog instead of opening a screen.
        mine.getView().findViewById(R.id.contactCustomerService).performClick();
        Screens.settle(2000);
        ContactCustomerServiceDialog agents = showing(ContactCustomerServiceDialog.class);
        assertTrue(texts(agents).toString(), texts(agents).contains("官方客服"));
        // Drains earlier starts, so the intent read after the tap is the chat the tap opened.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // earlier screens' starts
        }
        tapText(agents.getWindow().getDecorView(), "官方客服");
        Screens.settle(1500);
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        // The chat intent carries a ConversationInfo under "conversation", and its target must be
        // the agent's IM id.
        ConversationInfo agent = chat.getParcelableExtra("conversation");
        assertEquals("im10004", agent.getTarget());
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void customerServiceForAGuestIsTheServersWebPage() {
        // A guest, with no login, gets a web page instead of the agent dialog.
        MineFragment mine = (MineFragment) openTab(4, false);
        WebViewActivity page = tapOpens(mine.getView().findViewById(R.id.contactCustomerService), WebViewActivity.class);
        Screens.settle(1000);
        assertTrue(texts(page).contains("在线客服"));
        assertEquals("http://127.0.0.1:18601/service.html", loadedUrl(page));
        // The page fills the screen under the title bar, above the tool row (‹ › ⌂ ↻) at its own height.
        android.view.View web = page.findViewById(R.id.loadingLayout), tools = page.findViewById(R.id.web_tab);
        // The content frame's height is split exactly between the web area and the tool row. The
        // tool row must also be under an eighth of the web area, for example under 75 when the web
        // area is 600 high.
        assertEquals(page.findViewById(R.id.fl_web_content).getHeight(), web.getHeight() + tools.getHeight());
        assertTrue(tools.getHeight() + " of " + web.getHeight(), tools.getHeight() < web.getHeight() / 8);
    }

    @Test
    public void inviteShowsTheCodeAndTheFriendsWhoCameWithIt() {
        // A friend's first login came with the user's invitation code.
        String friend = "13800009999";
        // The friend requests a code, and the code the stub server recorded for that phone is used
        // to log in with invitation code W10001, the same code the invite screen shows for the
        // user.
        AppServiceTest.requestCode(friend);
        Map<String, Object> login = new HashMap<>();
        login.put("phone", friend);
        login.put("code", StubServer.lastCodeSentTo(friend));
        login.put("invit_code", "W10001");
        post(AppService.URL_login, login);

        MineFragment mine = openMine();
        FriendInvitedActivity invite = tapOpens(mine.getView().findViewById(R.id.invite), FriendInvitedActivity.class);
        assertTrue(texts(invite).contains("W10001"));
        List<String> friends = allTexts(invite.findViewById(R.id.recyclerView));
        assertTrue(friends.toString(), friends.contains("用户9999"));
        // Exactly one invited friend is listed.
        assertEquals(1, ((RecyclerView) invite.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
