/*
 * Drives search through full launches of the app. openApp builds StartActivity, waits for it to
 * start its successor and builds MainActivity from that intent. Each search entry point is then
 * tapped, and its started intent is checked and turned into a real SearchActivity. Every
 * controller built is kept in screens so tearDown can destroy it, then the app's activity and
 * dialog managers are reset and StubServer is stopped. One test covers hot words, tapping one, the
 * history and the no-match and empty cases. The other checks that the Data tab and the schedule
 * pass page_type 1 and 2 and get results of their own kinds.
 */
package live.renren.top.app.search;

import static live.renren.top.start.Screens.click;
import static live.renren.top.start.Screens.drawFrames;
import static live.renren.top.start.Screens.find;
import static live.renren.top.start.Screens.tappable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.matchs.matchdetail.MatchDetailActivity;
import live.renren.top.app.live.LivePlayActivity;
import live.renren.top.app.matchs.EventListActivity;
import live.renren.top.app.me.TaskCenterActivity;
import live.renren.top.kit.widgets.RoundBannerView;
import live.renren.top.app.main.MainActivity;
import live.renren.top.app.main.StartActivity;
import live.renren.top.kit.base.MyDialogManager;
import live.renren.top.kit.utils.MyActivityManager;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.start.Screens;
import live.renren.top.start.ServerApp;
import live.renren.top.stub.server.StubServer;

/**
 * Search from home, from the Data tab and from the schedule: hot words, history, results.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApp.class, qualifiers = "w411dp-h891dp")
public class SearchJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds every controller built in a test, so tearDown can close each screen even when the test
     * fails partway.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.0";
    }

    @After
    public void tearDown() {
        // Each screen is paused, stopped and destroyed. A screen the app already finished or
        // destroyed throws, and that exception is swallowed so the remaining screens still close.
        for (ActivityController<?> screen : screens) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
            }
        }
        MyActivityManager.getActivityManager().cleanAll();
        MyDialogManager.getManager().initAllDialog();
        StubServer.stop();
    }

    private MainActivity openApp() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        screens.add(Robolectric.buildActivity(StartActivity.class, launch).setup());
        Intent next = null;
        // Polls up to 40 times with 250 ms settles, which gives the launch screen about 10 s of
        // looper time. The loop stops at the first started intent.
        for (int i = 0; i < 40 && next == null; i++) {
            Screens.settle(250);
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the launch screen opened nothing", next);
        // Robolectric only records the activities an app starts, so MainActivity is built by hand
        // from the captured intent.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        screens.add(main);
        return main.get();
    }

    /** Taps the view and returns the screen it opened (its class name and the extras it was given). */
    private Intent tap(View view) {
        // Takes the next queued started intent. If the click started nothing, the assert fails
        // here instead of at a later, less clear step.
        click(view);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the tap opened nothing", opened);
        return opened;
    }


    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** Opens the search screen the tap started, as the system would. */
    private SearchActivity open(Intent intent) {
        // Fails unless the tap targeted SearchActivity. It then builds the screen with that same
        // intent so extras such as page_type reach it, and the 2500 ms settle lets its first loads
        // finish.
        assertEquals(SearchActivity.class.getName(), screen(intent));
        ActivityController<SearchActivity> search = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        screens.add(search);
        Screens.settle(2500);
        return search.get();
    }

    /**
     * Types the word, clicks search, settles and draws frames so the result views are laid out
     * before their texts are read from fl_result.
     */
    private static List<String> searchAndShow(SearchActivity search, String word) {
        ((EditText) search.findViewById(R.id.et_search)).setText(word);
        click(search.findViewById(R.id.tv_search));
        Screens.settle(2000);
        drawFrames(search.getWindow().getDecorView());
        return Screens.texts(search.findViewById(R.id.fl_result));
    }

    /** Search from home: the server's hot words, a tapped one searched, the word kept in the history. */
    @Test
    public void homeSearchShowsHotWordsSearchesOneAndKeepsIt() {
        MainActivity main = openApp();
        Screens.settle(2500);
        SearchActivity search = open(tap(main.findViewById(R.id.rl_search)));
        View history = search.findViewById(R.id.fl_history);
        // The hot words are checked in fl_history before anything is typed.
        assertTrue(Screens.texts(history).containsAll(List.of("英超", "曼城", "NBA", "湖人", "阿杰")));

        click(tappable(find(history, TextView.class, "曼城")));
        Screens.settle(2000);
        drawFrames(search.getWindow().getDecorView());
        assertEquals("曼城", ((EditText) search.findViewById(R.id.et_search)).getText().toString());
        List<String> results = Screens.texts(search.findViewById(R.id.fl_result));
        assertTrue(results.toString(), results.containsAll(List.of("赛程", "英超", "曼城", "利物浦", "直播")));
        // The results hold section titles as well as matches. An anchor whose name lacks 曼城 must
        // not appear, which shows the results are filtered by the word.
        assertFalse("an anchor whose name lacks the word", results.contains("篮球主播小美"));

        // Emptying the box goes back to the history, the searched word first.
        ((EditText) search.findViewById(R.id.et_search)).setText("");
        Screens.settle(1000);
        assertEquals(View.VISIBLE, history.getVisibility());
        // Index 0 of the saved history must be the word that was just searched.
        assertEquals("曼城", SPUtil.getSearchHistory(0, 0).get(0));
        assertNotNull(find(search.findViewById(R.id.recyclerView_history), TextView.class, "曼城"));

        // A word that matches nothing shows the empty page; an empty box searches nothing.
        assertTrue(searchAndShow(search, "无此词").contains("暂无内容"));
        ((EditText) search.findViewById(R.id.et_search)).setText("");
        // Clicking with an empty box must only raise the 请输入搜索内容 toast, and the toast is read at
        // once without a settle.
        click(search.findViewById(R.id.tv_search));
        assertEquals("请输入搜索内容", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }

    /** Search from the Data tab (competitions, teams, players) and from the schedule (competitions). */
    @Test
    public void dataAndScheduleSearchFindTheirKinds() {
        MainActivity main = openApp();
        View root = main.getWindow().getDecorView();
        Screens.settle(1500);
        tappable(find(root, TextView.class, "数据")).performClick();
        Screens.settle(1500);
        Intent fromData = tap(main.findViewById(R.id.ivSearch));
        // page_type 1 from the Data tab must yield team and player sections for 曼城, and must leave
        // out 利物浦.
        assertEquals("1", fromData.getStringExtra("page_type"));
        List<String> found = searchAndShow(open(fromData), "曼城");
        assertTrue(found.toString(), found.containsAll(List.of("球队", "曼城", "球员", "曼城1号")));
        assertFalse(found.contains("利物浦"));

        tappable(find(root, TextView.class, "赛程")).performClick();
        Screens.settle(1500);
        Intent fromSchedule = tap(main.findViewById(R.id.eventSearch_IB));
        // page_type 2 from the schedule must return competitions only, so the whole list of result
        // texts is exactly the single match 英超.
        assertEquals("2", fromSchedule.getStringExtra("page_type"));
        List<String> events = searchAndShow(open(fromSchedule), "英超");
        assertEquals(List.of("英超"), events);
    }
}
