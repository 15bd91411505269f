package live.renren.top.app.home;

import static live.renren.top.start.Screens.click;
import static live.renren.top.start.Screens.drawFrames;
import static live.renren.top.start.Screens.find;
import static live.renren.top.start.Screens.tappable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.AppServiceTest;
import live.renren.top.kit.base.ClientInfo;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.start.UserSteps;
import live.renren.top.app.matchs.matchdetail.MatchDetailActivity;
import live.renren.top.app.live.LivePlayActivity;
import live.renren.top.app.matchs.EventListActivity;
import live.renren.top.app.me.TaskCenterActivity;
import live.renren.top.kit.widgets.RoundBannerView;
import live.renren.top.kit.widgets.xmarqueeview.XMarqueeView;
import live.renren.top.app.main.MainActivity;
import live.renren.top.app.main.StartActivity;
import live.renren.top.kit.base.MyDialogManager;
import live.renren.top.kit.utils.MyActivityManager;
import live.renren.top.start.Screens;
import live.renren.top.start.ServerApp;
import live.renren.top.stub.server.StubServer;

/**
 * The home channels and the anchor ranking board, reached from the main screen as
 * a person reaches them, on a phone tall enough to show a channel's parts at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApp.class, qualifiers = "w411dp-h891dp")
public class HomeJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.0";
    }

    @After
    public void tearDown() {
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
        for (int i = 0; i < 40 && next == null; i++) {
            Screens.settle(250);
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the launch screen opened nothing", next);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        screens.add(main);
        return main.get();
    }

    /** Taps the view and returns the screen it opened (its class name and the extras it was given). */
    private Intent tap(View view) {
        click(view);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the tap opened nothing", opened);
        return opened;
    }


    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** The first channel shows each part of the server's home, and each item opens its target. */
    @Test
    public void homeChannelShowsItsPartsAndOpensTheirTargets() {
        MainActivity main = openApp();
        RecyclerView grid = null;
        for (int i = 0; i < 40 && (grid == null || grid.getAdapter() == null || grid.getAdapter().getItemCount() == 0); i++) {
            Screens.settle(250);
            grid = main.findViewById(R.id.recyclerView);
        }
        Screens.settle(500);
        View home = main.findViewById(R.id.loading).getRootView();
        List<String> shown = Screens.texts(home);
        // Channels, bulletins, the hot-match strip, the anchor ranking strip and the room grid.
        assertTrue(shown.toString(), shown.containsAll(List.of("推荐", "足球", "篮球", "文明观球，理性发言", "每日签到领金币",
                "热门赛事", "曼城", "利物浦", "主播榜", "足球主播阿杰", "篮球主播小美", "正在直播")));
        assertNotNull(find(grid, TextView.class, "英超焦点：曼城vs利物浦"));
        assertEquals(2, ((RoundBannerView) main.findViewById(R.id.banner_view)).getBanner().getAdapter().getItemCount());
        // The search box's five hot words, come after the screen started, take turns.
        XMarqueeView words = main.findViewById(R.id.XMarqueeView);
        for (int i = 0; i < 20 && words.getChildCount() < 5; i++) Screens.settle(250);
        assertEquals(5, words.getChildCount());
        assertTrue("the hot words stand still", words.isFlipping());

        // A room card opens its live room; an anchor of the ranking strip opens the anchor's room.
        Intent room = tap(tappable(find(grid, TextView.class, "英超焦点：曼城vs利物浦")));
        assertEquals(LivePlayActivity.class.getName(), screen(room));
        assertEquals("20002", room.getStringExtra("live_room_id"));
        RecyclerView ranking = main.findViewById(R.id.recyclerView_anchor_ranking);
        Intent anchor = tap(ranking.getChildAt(0));
        assertEquals(LivePlayActivity.class.getName(), screen(anchor));
        assertEquals("20002", anchor.getStringExtra("live_room_id"));
        // A match card opens the match, a bulletin and a banner the screens their links name.
        RecyclerView matches = main.findViewById(R.id.recyclerView_schedule);
        Intent match = tap(tappable(find(matches, TextView.class, "曼城")));
        assertEquals(MatchDetailActivity.class.getName(), screen(match));
        assertEquals("900001", match.getStringExtra("match_id"));
        assertEquals(TaskCenterActivity.class.getName(), screen(tap(find(home, TextView.class, "每日签到领金币"))));
        View firstBanner = ((RecyclerView) ((RoundBannerView) main.findViewById(R.id.banner_view)).getBanner().getChildAt(0)).getChildAt(0);
        assertEquals(EventListActivity.class.getName(), screen(tap(firstBanner)));

        // Scrolled up to the grid: under its title the plate shows its room cards.
        ((AppBarLayout) main.findViewById(R.id.appbar)).setExpanded(false, false);
        Screens.settle(500);
        assertTrue(Screens.texts(grid).toString(), Screens.texts(grid).containsAll(List.of("正在直播", "英超焦点：曼城vs利物浦")));
    }

    /** The Data tab's ranking page, week and month, each anchor opening his room. */
    @Test
    public void rankingBoardShowsTheServersRanksAndOpensARoom() {
        MainActivity main = openApp();
        View root = main.getWindow().getDecorView();
        // A user follows 足球主播阿杰: one new fan, this week and this month alike.
        String guest = SPUtil.getToken();
        SPUtil.setToken(AppServiceTest.login("13800000001").getAccess_token());
        ClientInfo.initHeadParams(main);
        UserSteps.ask("PATCH", live.renren.top.app.Config.OPENIM_ZB + AppService.USER_FOLLOW, new HashMap<>(Map.of("user_id", "10002", "type", 1)));
        SPUtil.setToken(guest);
        ClientInfo.initHeadParams(main);
        Screens.settle(1000);
        tappable(find(root, TextView.class, "数据")).performClick();
        Screens.settle(1500);
        tappable(find(root, TextView.class, "排行")).performClick();
        Screens.settle(2000);
        drawFrames(root);
        List<String> shown = Screens.texts(root);
        // The server's first board (new fans), this week: ranks 2, 1 and 3 from left to right.
        int first = shown.indexOf("新增粉丝周榜，按本周新增粉丝排名");
        assertTrue(shown.toString(), first > 0);
        assertEquals(List.of("2", "直播中", "篮球主播小美", "新增粉丝：0", "1", "直播中", "足球主播阿杰", "新增粉丝：1", "3", "虚位以待"),
                shown.subList(first + 1, first + 11));

        click(find(root, TextView.class, "月榜"));
        assertTrue(Screens.texts(root).contains("新增粉丝月榜，按本月新增粉丝排名"));
        assertTrue(Screens.texts(root).toString(), Screens.texts(root).contains("新增粉丝：1"));
        Intent room = tap(main.findViewById(R.id.rank_1_ll));
        assertEquals(LivePlayActivity.class.getName(), screen(room));
        assertEquals("20002", room.getStringExtra("live_room_id"));
    }
}
