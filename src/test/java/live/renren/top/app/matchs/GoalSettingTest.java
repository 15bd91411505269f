/*
 * Drives the goal alert settings screen under Robolectric, reaching it from the schedule tab's
 * settings button or by building it with a sport type extra. Choices are made in the sheet a row
 * opens, and choices() collects that sheet's lines in order. Results are checked on screen and,
 * for football, in the JSON the screen saved to preferences.
 */
package live.renren.top.app.matchs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.R;
import live.renren.top.kit.mydialogkit.SimpleDialog2;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.start.Screens;
import live.renren.top.start.ServerApp;
import live.renren.top.start.UserSteps;
import live.wildfire.chat.kit.bean.GoalSettingData;

/** Goal alert settings: the schedule tab's settings button opens them; each change is kept. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApp.class)
public class GoalSettingTest {

    /**
     * JUnit 4 builds a new instance for each test, so each test gets its own driver.
     */
    private final UserSteps user = new UserSteps();

    @After
    public void tearDown() {
        // Closes the screens this driver opened before the next test runs.
        user.closeAll();
    }

    /** The screen as a schedule page's button opens it for its sport (type 0 football, 1 basketball). */
    private GoalSettingActivity sport(String type) {
        // The type goes in as a string extra: "0" or "1" here, and "2" in the failure test.
        return user.build(GoalSettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), GoalSettingActivity.class).putExtra("type", type));
    }

    /** The choice sheet the row opened, its lines in order. */
    private static List<TextView> choices() {
        // Lets the sheet finish showing before the latest dialog is read; without the wait the
        // dialog read may be an older one or not yet showing.
        Screens.settle(300);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue("no choice sheet", shown instanceof SimpleDialog2 && shown.isShowing());
        ViewGroup options = shown.findViewById(R.id.ll_options);
        List<TextView> lines = new ArrayList<>();
        for (int i = 0; i < options.getChildCount(); i++) {
            // Only TextView children are collected, so other children of the options layout do not
            // shift the indexes the tests pick by.
            if (options.getChildAt(i) instanceof TextView) lines.add((TextView) options.getChildAt(i));
        }
        return lines;
    }

    @Test
    public void scheduleTabOpensFootballSettingsAndKeepsChanges() {
        Fragment schedule = user.tab(user.openMain(), 1);
        // The first schedule page is football; its settings button opens the football settings.
        View goal = schedule.getView().findViewById(R.id.iv_goal_setting);
        assertTrue(goal.isShown());
        GoalSettingActivity settings = user.tapOpens(goal, GoalSettingActivity.class);
        assertTrue(Screens.texts(settings.findViewById(R.id.comm_title)).contains("足球进球设置"));
        assertEquals("红牌提示", settings.tvTipsType.getText().toString());

        // Read before the toggle, so the stored flag can be checked as its opposite whatever the
        // starting value was.
        boolean vibration = settings.switchGoalVibration.isChecked();
        settings.switchGoalVibration.performClick();
        settings.findViewById(R.id.ll_voice_prompt).performClick();
        // Index 1 is the second sound; it shows as "哨声" and is stored as 1.
        choices().get(1).performClick();
        Screens.settle(300);
        assertEquals("哨声", settings.tvVoicePrompt.getText().toString());
        settings.findViewById(R.id.ll_tips_range).performClick();
        List<TextView> ranges = choices();
        assertEquals(3, ranges.size());
        ranges.get(2).performClick();
        assertEquals("关闭提示", settings.tvTipsRange.getText().toString());
        assertFalse("tips shown while off", settings.llAllTipsContent.isShown());

        // Stored: read back from the preferences, not from the screen's copy.
        String stored = SPUtil.getStringValue("goal_setting_0");
        // Parses the JSON saved under goal_setting_0, the key for type 0, so this checks what was
        // persisted rather than what the views show.
        GoalSettingData kept = new com.google.gson.Gson().fromJson(stored, GoalSettingData.class);
        assertEquals(!vibration, kept.isNeedGoalVibration());
        assertEquals(1, kept.getVoicePrompt());
        assertEquals(2, kept.getTipsRange());
    }

    /** Basketball, as the basketball page's button opens it: no card rows, and no "all matches" range. */
    @Test
    public void basketballOffersRangesFromHotMatchesOn() {
        GoalSettingActivity settings = sport("1");
        assertTrue(Screens.texts(settings.findViewById(R.id.comm_title)).contains("篮球进球设置"));
        assertEquals("进球提示", settings.tvTipsType.getText().toString());
        assertFalse(settings.llRedYellowCard.isShown());
        assertFalse(settings.ll_data_trace.isShown());
        assertEquals("热门比赛", settings.tvTipsRange.getText().toString());

        settings.findViewById(R.id.ll_tips_range).performClick();
        List<TextView> ranges = choices();
        // Basketball lists two ranges, so "关闭提示" sits at index 1 here.
        assertEquals(2, ranges.size());
        assertEquals("热门比赛", ranges.get(0).getText().toString());
        ranges.get(1).performClick();
        assertEquals("关闭提示", settings.tvTipsRange.getText().toString());
        // The off choice is stored as 2 even though it was picked at index 1, the same value
        // football's third choice stores.
        assertEquals(2, GoalSettingData.getBasketballSetting().getTipsRange());
    }

    @Test
    public void unknownSportClosesTheScreen() {
        // Type "2" is neither football nor basketball.
        GoalSettingActivity settings = sport("2");
        assertTrue(settings.isFinishing());
        // The screen finishes at once and reports the bad type in a toast.
        assertEquals("类型错误", UserSteps.lastToast());
    }
}
