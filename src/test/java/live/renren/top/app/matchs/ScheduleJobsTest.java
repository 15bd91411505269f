package live.renren.top.app.matchs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.main.MainActivity;
import live.renren.top.app.matchs.selectmatch.SelectMatchActivityV2;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.bean.event.EventMatchSelectorData;
import live.renren.top.kit.bean.event.MatchSelectorDataV2;
import live.renren.top.start.Screens;
import live.renren.top.start.ServerApp;
import live.renren.top.start.UserSteps;
import live.renren.top.stub.server.StubServer;

/**
 * The schedule tab: matches by sport and status with live scores and the goals the
 * server pushes, match reminders and the reminded list, the competition filter, and a sport's
 * competitions with one competition's matches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApp.class, qualifiers = "w400dp-h1600dp")
public class ScheduleJobsTest {
    private final UserSteps user = new UserSteps();

    @After
    public void tearDown() {
        user.closeAll();
    }

    /** Main screen, bottom tab "赛程". */
    EventAllFragment openSchedule(MainActivity main) {
        EventAllFragment schedule = (EventAllFragment) user.tab(main, 1);
        Screens.settle(2500);
        return schedule;
    }

    /** Taps the tab titled text inside root. */
    static void tap(View root, String text) {
        View tab = find(root, text);
        assertNotNull("no " + text + " in " + Screens.texts(root), tab);
        tab.performClick();
        Screens.settle(2500);
    }

    static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            View view = root;
            while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
            return view;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row of the shown list whose home team is homeTeam. */
    static View row(MatchsFragment list, String homeTeam) {
        RecyclerView rows = list.recyclerView;
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView team = rows.getChildAt(i).findViewById(R.id.team1_tv);
            if (team != null && homeTeam.equals(team.getText().toString())) return rows.getChildAt(i);
        }
        return null;
    }

    static List<String> homeTeams(MatchsFragment list) {
        List<String> teams = new ArrayList<>();
        RecyclerView rows = list.recyclerView;
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView team = rows.getChildAt(i).findViewById(R.id.team1_tv);
            if (team != null) teams.add(team.getText().toString());
        }
        return teams;
    }

    /** The texts a view shows (on screen or on a page scrolled in next). */
    static List<String> shownTexts(View root) {
        List<String> out = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) return out;
        if (root instanceof TextView && ((TextView) root).getText().toString().trim().length() > 0) {
            out.add(((TextView) root).getText().toString().trim());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(shownTexts(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void liveScoresShowAndAGoalPushedOverTheSocketUpdatesTheRow() {
        MainActivity main = user.openMain();
        EventAllFragment schedule = openSchedule(main);
        MatchsFragment list = schedule.getCurrentMatchFragment();
        View liveRow = row(list, "曼城");
        assertNotNull("no live match in " + homeTeams(list), liveRow);
        assertEquals("1", text(liveRow, R.id.score1_tv));
        assertEquals("0", text(liveRow, R.id.score2_tv));
        assertEquals(View.VISIBLE, liveRow.findViewById(R.id.score1_tv).getVisibility());
        // 50 minutes played by the server clock.
        assertTrue(text(liveRow, R.id.tv_match_status), text(liveRow, R.id.tv_match_status).matches("5[01]"));
        assertEquals("利物浦", text(liveRow, R.id.team2_tv));
        // The row reads competition, home team, score, away team (with its cards), then the minute.
        List<String> reading = shownTexts(liveRow);
        int home = reading.indexOf("曼城");
        assertTrue(reading.toString(), reading.indexOf("英超") < home);
        assertEquals(List.of("曼城", "1", "-", "0", "利物浦"), reading.subList(home, home + 5));
        assertEquals(List.of("利物浦", "2", text(liveRow, R.id.tv_match_status)), reading.subList(home + 4, home + 7));

        // The live-data feed scores for the home side: the server pushes it and the row and a goal
        // banner ("home vs away  score", shown for five seconds) follow.
        StubServer.goal("900001", true);
        for (int i = 0; i < 50 && schedule.viewMatchScoreChange.getChildCount() == 0; i++) Screens.settle(100);
        assertEquals(List.of("曼城 vs 利物浦  2 - 0"), Screens.texts(schedule.viewMatchScoreChange));
        liveRow = row(list, "曼城");
        assertEquals("2", text(liveRow, R.id.score1_tv));
        assertEquals("0", text(liveRow, R.id.score2_tv));
    }

    /** Each row of the list shows its team names whole and its status with the clock on one line. */
    static void readsWhole(MatchsFragment list) {
        RecyclerView rows = list.recyclerView;
        for (int i = 0; i < rows.getChildCount(); i++) {
            for (int id : new int[] {R.id.team1_tv, R.id.team2_tv, R.id.tv_match_status}) {
                TextView shown = rows.getChildAt(i).findViewById(id);
                if (shown == null || shown.getLayout() == null) continue;
                assertEquals(shown.getText().toString(), shown.getText().length(), shown.getLayout().getLineEnd(0));
                assertEquals(shown.getText().toString(), 0, shown.getLayout().getEllipsisCount(0));
            }
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void statusTabsKeepTheirMatches() {
        MainActivity main = user.openMain();
        EventAllFragment schedule = openSchedule(main);
        View sportPage = schedule.eventCategoryFragment.getView();
        tap(sportPage, "进行中");
        assertEquals(List.of("曼城"), homeTeams(schedule.getCurrentMatchFragment()));
        tap(sportPage, "赛果");
        MatchsFragment results = schedule.getCurrentMatchFragment();
        // Finished: today's 3-1, and yesterday's 2-2 further up the list.
        assertTrue(homeTeams(results).toString(), homeTeams(results).contains("利物浦"));
        assertFalse(homeTeams(results).contains("曼城"));
        assertEquals("3", text(row(results, "利物浦"), R.id.score1_tv));

        tap(schedule.indicator, "篮球");
        assertEquals("2", schedule.eventCategoryFragment.sportId);
        MatchsFragment basketball = schedule.getCurrentMatchFragment();
        assertTrue(homeTeams(basketball).toString(), homeTeams(basketball).contains("湖人"));
        // On a 360dp phone the rows read whole: 皇家马德里, 凯尔特人, and 第2节 with its clock.
        readsWhole(results);
        readsWhole(basketball);

        // The pager lets go of the sport's page view and makes it again: its tabs and list come back.
        EventCategoryFragment sport = schedule.eventCategoryFragment;
        sport.getParentFragmentManager().beginTransaction().detach(sport).commitNow();
        sport.getParentFragmentManager().beginTransaction().attach(sport).commitNow();
        Screens.settle(2500);
        assertTrue(shownTexts(sport.getView()).toString(), shownTexts(sport.getView()).containsAll(List.of("进行中", "赛果", "关注")));
        assertTrue(homeTeams(schedule.getCurrentMatchFragment()).toString(), homeTeams(schedule.getCurrentMatchFragment()).contains("湖人"));
    }

    @Test
    public void reminderGoesToTheServerAndShowsInMyRemindedMatchesWithRecommendations() {
        MainActivity main = user.openMainLoggedIn();
        EventAllFragment schedule = openSchedule(main);
        MatchsFragment list = schedule.getCurrentMatchFragment();
        row(list, "阿森纳").findViewById(R.id.remind_IB).performClick();
        Screens.settle(1500);
        // The row's word under the icon follows the reminder.
        assertEquals("已提醒", text(row(list, "阿森纳"), R.id.remind_TV));

        tap(schedule.eventCategoryFragment.getView(), "关注");
        MatchsFragment mine = schedule.getCurrentMatchFragment();
        assertTrue(mine instanceof MyReserveFragment);
        List<String> shown = shownTexts(mine.recyclerView);
        int recommended = shown.indexOf("推荐比赛");
        assertTrue(shown.toString(), recommended > 0);
        // Reminded first, then the hot matches not started yet.
        assertTrue(shown.subList(0, recommended).toString(), shown.subList(0, recommended).contains("阿森纳"));
        assertFalse(shown.subList(0, recommended).contains("曼城"));
        assertTrue(shown.subList(recommended, shown.size()).contains("滔搏TES"));
    }

    @Test
    public void aGuestsRemindersAskForTheLogin() {
        MainActivity main = user.openMain();
        EventAllFragment schedule = openSchedule(main);
        tap(schedule.eventCategoryFragment.getView(), "关注");
        MatchsFragment mine = schedule.getCurrentMatchFragment();
        assertTrue(shownTexts(mine.getView()).toString(), shownTexts(mine.getView()).contains(RuntimeEnvironment.getApplication().getString(R.string.no_login)));
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void filterByCompetitionKeepsTheCheckedOnes() {
        MainActivity main = user.openMain();
        EventAllFragment schedule = openSchedule(main);
        assertTrue(homeTeams(schedule.getCurrentMatchFragment()).contains("曼城"));
        SelectMatchActivityV2 filter = user.tapOpens(schedule.matchFilter_IV, SelectMatchActivityV2.class);
        Screens.settle(1500);
        View page = filter.fragmentList.get(0).getView();
        // On a phone each competition type's chip shows its word whole on one line.
        android.view.ViewGroup chips = page.findViewById(R.id.ecgroup);
        for (int i = 0; i < chips.getChildCount(); i++) {
            android.widget.TextView chip = (android.widget.TextView) chips.getChildAt(i);
            float word = chip.getPaint().measureText(chip.getText().toString());
            assertTrue(chip.getText() + " " + word + " " + chip.getWidth(), chip.getLineCount() == 1
                    && word <= chip.getWidth() - chip.getTotalPaddingLeft() - chip.getTotalPaddingRight());
        }
        assertTrue(shownTexts(page).toString(), shownTexts(page).containsAll(List.of("热", "英超", "西甲")));
        assertTrue(shownTexts(filter.findViewById(R.id.v_select_bottom)).contains("2/2"));

        tap(page, "英超");
        assertTrue(shownTexts(filter.findViewById(R.id.v_select_bottom)).contains("1/2"));
        tap(filter.findViewById(R.id.v_select_bottom), "确定");
        assertTrue(filter.isFinishing());
        // The lists now ask the server for La Liga alone.
        assertEquals(List.of("巴塞罗那"), homeTeams(schedule.getCurrentMatchFragment()));
        // The other status tabs too: nothing of La Liga live, its next match in the fixtures.
        View sportPage = schedule.eventCategoryFragment.getView();
        tap(sportPage, "进行中");
        assertEquals(List.of(), homeTeams(schedule.getCurrentMatchFragment()));
        tap(sportPage, "赛程");
        assertEquals(List.of("巴塞罗那"), homeTeams(schedule.getCurrentMatchFragment()));
    }

    @Test
    public void aSportsCompetitionsThenOneCompetitionsMatches() {
        MainActivity main = user.openMain();
        // Nothing on the main screen opens the competitions list (EventsFragment's "more" row is
        // inside it): it is opened as that row does.
        main.startClass(R.string.EventListActivity, IntentUtils.getHashObj("sport_id", "1", "sport_name", "足球"));
        EventListActivity events = user.opened(EventListActivity.class);
        Screens.settle(1500);
        View list = events.findViewById(R.id.frameLayout);
        assertTrue(shownTexts(list).toString(), shownTexts(list).containsAll(List.of("英超", "西甲")));

        tap(list, "英超");
        MatchListActivity matches = user.opened(MatchListActivity.class);
        Screens.settle(1500);
        List<String> teams = homeTeams((MatchsFragment) matches.fragmentList.get(0));
        assertTrue(teams.toString(), teams.containsAll(List.of("曼城", "阿森纳")));
        assertFalse(teams.contains("巴塞罗那"));
    }

    @Test
    public void aFilterAsksForTheCheckedCompetitionsOfItsTabAndNothingWhenAllAre() {
        MatchSelectorDataV2 filter = new MatchSelectorDataV2("1", "-1", "-1", "足球");
        assertEquals("", filter.toMatchSelectorData().getMatchChecked());
        EventMatchSelectorData events = new EventMatchSelectorData();
        events.setEventFilterType(1);
        events.getMatchChecked().getCurrentMatchChecked(1).add("502");
        events.getMatchUnchecked().getCurrentMatchChecked(1).add("501");
        // Another filter type's choice is not this one's.
        events.getMatchChecked().getCurrentMatchChecked(0).add("501");
        filter.setEventMatchSelectorData(events);
        assertEquals("502", filter.toMatchSelectorData().getMatchChecked());
        assertEquals("501", filter.toMatchSelectorData().getMatchUnchecked());
        // The handicap tab in use: the events tab's choice counts no more.
        filter.setFilterType(1);
        assertEquals("", filter.toMatchSelectorData().getMatchChecked());
    }
}
