/*
 * Exercises the task centre opened from the Mine tab. It checks the seven-day sign-in strip and
 * the layout of its cards, the task rows and where their buttons lead, and a repeat sign-in after
 * the server has already counted the day. It also checks that the reminder switch keeps the main
 * screen's daily dialog away and that a sign-in attempt without a session leads to login. Most
 * tests open the centre through openTaskCentre and act by clicks or Screens.fingerOn.
 * Screens.settle then runs queued work before the test checks views, the next started intent or
 * serverCoins.
 */
package live.renren.top.app.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.suke.widget.SwitchButton;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.login.LoginActivity;
import live.renren.top.app.main.MainActivity;
import live.renren.top.app.main.MineFragment;
import live.renren.top.kit.mydialogkit.SignInDialog;
import live.renren.top.start.Screens;
import live.renren.top.start.ServerApp;

/** The task centre: the 7-day sign-in, the task lists, claiming the day's coins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApp.class)
public class TaskJobsTest extends MeScreens {

    /**
     * The 1000 ms settle after the tap lets work posted by the new screen run before a test reads
     * its week, balance or task lists.
     */
    private TaskCenterActivity openTaskCentre() {
        TaskCenterActivity task = tapOpens(openMine().getView().findViewById(R.id.taskCenter), TaskCenterActivity.class);
        Screens.settle(1000);
        return task;
    }

    /** Scrolls the page until the view stands in its middle. */
    private static void scrollTo(View scroll, View view) {
        // Both locations are window coordinates, so their y difference is the view's offset inside
        // the scroll container. Taking half the container's height off that offset lands the view
        // at mid-height. For example, a view at 1500 with the container top at 100 and height 700
        // gives scrollBy(0, 1500 - 100 - 350), which is 1050.
        int[] at = new int[2], top = new int[2];
        view.getLocationInWindow(at);
        scroll.getLocationInWindow(top);
        scroll.scrollBy(0, at[1] - top[1] - scroll.getHeight() / 2);
        Screens.settle(500);
    }

    /**
     * A view that is not a TextView throws ClassCastException here, and a missing id gives null
     * and then a NullPointerException on getText, so a wrong id fails the test at this lookup.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The qualifier fixes a 360x760 dp screen so the card bounds are laid out at a known size. The
     * balance reads 800 before signing, and day 1's award of 10 must bring it to 810 on screen and
     * on the server.
     */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void taskCentreShowsTheWeekAndTasksAndSignClaimsTheDaysCoins() {
        TaskCenterActivity task = openTaskCentre();
        assertTrue(texts(task).containsAll(List.of("任务中心", "800", "+10金币")));
        int[] days = {R.id.day1, R.id.day2, R.id.day3, R.id.day4, R.id.day5, R.id.day6, R.id.day7};
        List<String> week = new ArrayList<>();
        for (int day : days) week.addAll(allTexts(task.findViewById(day)));
        assertTrue(week.toString(), week.containsAll(List.of("第1天", "+10", "第7天", "+50")));
        // Each day's award, 第N天 and icon lie on its card (day_RL, which the code colours).
        for (int day : days) {
            // getGlobalVisibleRect fills each rect with the clipped on-screen bounds. A part that
            // the card's rect does not contain is drawn at least partly outside the coloured card.
            android.graphics.Rect card = new android.graphics.Rect(), part = new android.graphics.Rect();
            task.findViewById(day).findViewById(R.id.day_RL).getGlobalVisibleRect(card);
            for (int id : new int[] {R.id.awards_TV, R.id.day_TV, R.id.icon}) {
                task.findViewById(day).findViewById(id).getGlobalVisibleRect(part);
                assertTrue(card + " " + part, card.contains(part));
            }
        }

        RecyclerView list = task.findViewById(R.id.recyclerView);
        List<String> tasks = new ArrayList<>();
        // Only the children the RecyclerView has laid out are visited, and children without
        // taskName_TV are skipped, so the expected tasks must be among the bound rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.taskName_TV);
            if (name != null) tasks.add(name.getText() + " " + text(list.getChildAt(i), R.id.toComplet_IB));
            // Each task row is light (white), its name dark on it.
            if (name != null) assertEquals(android.graphics.Color.WHITE, Screens.background(name));
        }
        assertTrue(tasks.toString(), tasks.containsAll(List.of("分享直播间 去完成", "观看直播10分钟 去完成")));

        // The 3000 ms settle lets the sign-in response be handled before the button text and the
        // 810 balance are read.
        task.findViewById(R.id.sign_Button).performClick();
        Screens.settle(3000);
        assertEquals("今日已签到", text(task.getWindow().getDecorView(), R.id.sign_Button));
        assertEquals("810", text(task.getWindow().getDecorView(), R.id.coinNum_TV));
        assertEquals(810, serverCoins());
    }

    @Test
    public void toCompleteOpensTheScreenTheTaskNames() {
        TaskCenterActivity task = openTaskCentre();
        // The newcomer tasks stand side by side, each on screen.
        View scroll = task.findViewById(R.id.nestedScrollView);
        scrollTo(scroll, task.findViewById(R.id.newcomerTaskRecyclerView));
        List<String> newcomers = Screens.texts(task.findViewById(R.id.newcomerTaskRecyclerView));
        assertTrue(newcomers.toString(), newcomers.containsAll(List.of("观看一场直播", "关注一位主播")));
        RecyclerView list = task.findViewById(R.id.recyclerView);
        View row = null;
        // The loop keeps the last row whose name matches. If no row matches, row stays null and
        // scrollTo fails with a NullPointerException.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.taskName_TV);
            if (name != null && "观看直播10分钟".contentEquals(name.getText())) row = list.getChildAt(i);
        }
        // Scrolled to the task, a finger on its 去完成.
        scrollTo(scroll, row);
        Screens.fingerOn(row.findViewById(R.id.toComplet_IB));
        Screens.settle(500);
        // The tap must start MainActivity on the home tab, given by the index extra. The default
        // of -1 fails the check if that extra is absent.
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(MainActivity.TAB_HOME, home.getIntExtra("index", -1));

        // Scrolled down, the title bar shows 收支明细, which opens the coin records.
        View records = task.findViewById(R.id.fl_title_content).findViewById(R.id.tv_function);
        assertEquals(List.of("收支明细"), Screens.texts(records));
        Screens.fingerOn(records);
        Screens.settle(500);
        // R.string.AmountRecordsActivity holds the class name that the started intent must name.
        assertEquals(app.getString(R.string.AmountRecordsActivity), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signingAgainAfterSigningElsewhereClaimsNothing() {
        TaskCenterActivity task = openTaskCentre();
        // Signed meanwhile from the daily pop-up (the same call).
        Map<String, Object> sign = new HashMap<>();
        sign.put("task_type", 1);
        sign.put("day", 1);
        // This request goes straight through AppService with task_type 1 and day 1, so the server
        // counts today's sign-in and the balance reaches 810 before the button is pressed. The
        // failure callback throws, so a refused request fails the test instead of passing
        // silently.
        AppService.Instance().commonPostRequest(AppService.URL_getTask, sign, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                throw new AssertionError(errorMsg);
            }
        });
        Screens.settle(1000);

        // The button's sign-in must be refused with the already-signed toast and leave both
        // balances at 810. A second award would show 820.
        task.findViewById(R.id.sign_Button).performClick();
        Screens.settle(2000);
        assertEquals("今天已经签到过了", toast());
        assertEquals(810, serverCoins());
        assertEquals("810", text(task.getWindow().getDecorView(), R.id.coinNum_TV));
    }

    @Test
    public void signReminderOffKeepsTheDailyPopUpAway() {
        TaskCenterActivity task = openTaskCentre();
        SwitchButton remind = task.findViewById(R.id.sign_switch);
        // The reminder starts on. Clicking sign_switch must also leave sign_switch_1 unchecked, so
        // the two switches are expected to move together.
        assertTrue(remind.isChecked());
        remind.performClick();
        assertFalse(((SwitchButton) task.findViewById(R.id.sign_switch_1)).isChecked());
        task.finish();
        back();

        // The main screen's pop-up comes 30 s after it opened, unless the reminder is off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(35));
        Screens.settle(1500);
        assertNull(showing(SignInDialog.class));
    }

    @Test
    public void guestSignInTheTaskCentreAsksForTheLogin() {
        // Tab 4 yields the MineFragment. With the session this call opens, the sign button must
        // start LoginActivity instead of signing in.
        MineFragment mine = (MineFragment) openTab(4, false);
        TaskCenterActivity task = tapOpens(mine.getView().findViewById(R.id.taskCenter), TaskCenterActivity.class);
        task.findViewById(R.id.sign_Button).performClick();
        Screens.settle(500);
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
