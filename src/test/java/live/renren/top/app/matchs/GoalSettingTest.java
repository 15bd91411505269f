package live.renren.top.app.matchs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.main.MainActivity;
import live.renren.top.app.main.StartActivity;
import live.renren.top.kit.base.MyDialogManager;
import live.renren.top.kit.mydialogkit.SimpleDialog2;
import live.renren.top.kit.utils.MyActivityManager;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.widgets.MainHomeBottomTab;
import live.renren.top.start.Screens;
import live.renren.top.start.ServerApp;
import live.renren.top.stub.server.StubServer;
import live.wildfire.chat.kit.bean.GoalSettingData;

/** Goal alert settings (job 38): the schedule tab's settings button opens them; each change is kept. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApp.class)
public class GoalSettingTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> screen : screens) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished by the app itself
            }
        }
        MyActivityManager.getActivityManager().cleanAll();
        MyDialogManager.getManager().initAllDialog();
        StubServer.stop();
    }

    private Intent nextStarted() {
        Intent next = null;
        for (int i = 0; i < 40 && next == null; i++) {
            Screens.settle(250);
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("no screen opened", next);
        return next;
    }

    private GoalSettingActivity open(Intent intent) {
        ActivityController<GoalSettingActivity> screen = Robolectric.buildActivity(GoalSettingActivity.class, intent).setup();
        screens.add(screen);
        Screens.settle(300);
        return screen.get();
    }

    /** The choice sheet the row opened, its lines in order. */
    private static List<TextView> choices() {
        Screens.settle(300);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue("no choice sheet", shown instanceof SimpleDialog2 && shown.isShowing());
        ViewGroup options = shown.findViewById(R.id.ll_options);
        List<TextView> lines = new ArrayList<>();
        for (int i = 0; i < options.getChildCount(); i++) {
            if (options.getChildAt(i) instanceof TextView) lines.add((TextView) options.getChildAt(i));
        }
        return lines;
    }

    @Test
    public void scheduleTabOpensFootballSettingsAndKeepsChanges() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        screens.add(Robolectric.buildActivity(StartActivity.class, launch).setup());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup();
        screens.add(main);
        MainHomeBottomTab tabs = main.get().findViewById(R.id.magic_indicator);
        List<View> tabViews = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (tabs.getChildAt(i).hasOnClickListeners()) tabViews.add(tabs.getChildAt(i));
        }
        tabViews.get(1).performClick();
        Screens.settle(1000);

        // The first schedule page is football; its settings button opens the football settings.
        View goal = main.get().findViewById(R.id.iv_goal_setting);
        assertTrue(goal.isShown());
        goal.performClick();
        Intent toSettings = nextStarted();
        assertEquals(GoalSettingActivity.class.getName(), toSettings.getComponent().getClassName());
        main.pause().stop();
        GoalSettingActivity settings = open(toSettings);
        assertTrue(Screens.texts(settings.findViewById(R.id.comm_title)).contains("足球进球设置"));
        assertEquals("红牌提示", settings.tvTipsType.getText().toString());
        assertEquals("全部比赛", settings.tvTipsRange.getText().toString());

        settings.switchGoalVibration.performClick();
        settings.findViewById(R.id.ll_voice_prompt).performClick();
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
        GoalSettingData kept = new com.google.gson.Gson().fromJson(stored, GoalSettingData.class);
        assertFalse(kept.isNeedGoalVibration());
        assertEquals(1, kept.getVoicePrompt());
        assertEquals(2, kept.getTipsRange());
    }

    /** Basketball, as the basketball page's button opens it: no card rows, and no "all matches" range. */
    @Test
    public void basketballOffersRangesFromHotMatchesOn() {
        GoalSettingActivity settings = open(new Intent(app, GoalSettingActivity.class).putExtra("type", "1"));
        assertTrue(Screens.texts(settings.findViewById(R.id.comm_title)).contains("篮球进球设置"));
        assertEquals("进球提示", settings.tvTipsType.getText().toString());
        assertFalse(settings.llRedYellowCard.isShown());
        assertFalse(settings.ll_data_trace.isShown());
        assertEquals("热门比赛", settings.tvTipsRange.getText().toString());

        settings.findViewById(R.id.ll_tips_range).performClick();
        List<TextView> ranges = choices();
        assertEquals(2, ranges.size());
        assertEquals("热门比赛", ranges.get(0).getText().toString());
        ranges.get(1).performClick();
        assertEquals("关闭提示", settings.tvTipsRange.getText().toString());
        assertEquals(2, GoalSettingData.getBasketballSetting().getTipsRange());
        assertEquals(0, GoalSettingData.getFootballSetting().getTipsRange());
    }

    @Test
    public void unknownSportClosesTheScreen() {
        GoalSettingActivity settings = open(new Intent(app, GoalSettingActivity.class).putExtra("type", "2"));
        assertTrue(settings.isFinishing());
        Screens.settle(100);
        assertEquals("类型错误", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }
}
