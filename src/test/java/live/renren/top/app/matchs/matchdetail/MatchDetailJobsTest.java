package live.renren.top.app.matchs.matchdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import live.renren.top.R;
import live.renren.top.app.data.DataCentreJobsTest;
import live.renren.top.app.data.PlayerDialogActivity1;
import live.renren.top.app.data.PlayerDialogActivity2;
import live.renren.top.app.data.PlayerDialogActivity_F;
import live.renren.top.app.live.ESportsExponentDetailActivity;
import live.renren.top.app.live.LiveExponentFragment;
import live.renren.top.app.main.MainActivity;
import live.renren.top.app.matchs.EventAllFragment;
import live.renren.top.app.matchs.MatchsFragment;
import live.renren.top.start.Screens;
import live.renren.top.start.ServerApp;
import live.renren.top.start.UserSteps;

/**
 * A match's page, opened from its row in the schedule: the header and the tabs
 * (events and statistics, trend, text commentary, analysis, odds, line-ups) and the e-sports
 * match screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApp.class, qualifiers = "w400dp-h1600dp")
public class MatchDetailJobsTest {
    private final UserSteps user = new UserSteps();

    @After
    public void tearDown() {
        user.closeAll();
    }

    /** Schedule tab, sport tab sport, then the row of homeTeam. */
    MatchDetailActivity openMatch(String sport, String homeTeam) {
        return openMatch(user.openMain(), sport, homeTeam);
    }

    MatchDetailActivity openMatch(MainActivity main, String sport, String homeTeam) {
        EventAllFragment schedule = (EventAllFragment) user.tab(main, 1);
        Screens.settle(2500);
        if (sport != null) {
            tap(schedule.getView().findViewById(R.id.indicator), sport);
        }
        View row = null;
        for (View tv : all(schedule.getView(), homeTeam)) {
            View v = tv;
            while (v != null && v.getId() != R.id.item_LL) v = v.getParent() instanceof View ? (View) v.getParent() : null;
            if (v != null && v.isShown()) row = v;
        }
        assertNotNull("no row of " + homeTeam, row);
        MatchDetailActivity detail = user.tapOpens(row, MatchDetailActivity.class);
        Screens.settle(2500);
        return detail;
    }

    static List<View> all(View root, String text) {
        List<View> out = new ArrayList<>();
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i), text));
        }
        return out;
    }

    static void tap(View root, String text) {
        List<View> found = all(root, text);
        assertTrue("no " + text + " in " + shownTexts(root), found.size() > 0);
        View view = found.get(0);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        Screens.settle(2500);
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

    /** The page of the tab titled title. */
    static View page(MatchDetailActivity detail, String title) {
        tap(detail.indicator, title);
        ViewPager pager = detail.findViewById(R.id.viewPager);
        Fragment shown = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        return shown.getView();
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void aRowOpensTheMatchWithItsScoreAndTabs() {
        MatchDetailActivity detail = openMatch(null, "曼城");
        List<String> header = shownTexts(detail.findViewById(R.id.matchDetailView));
        assertTrue(header.toString(), header.containsAll(List.of("曼城", "1 - 0", "直播中", "利物浦")));
        assertEquals(List.of("直播", "赛果", "分析", "指数", "阵容"), shownTexts(detail.indicator));
        // On a phone a finger drawn up the page folds the header under the title bar, the tabs under it, and
        // the small title (teams and score) shows.
        View pager = detail.findViewById(R.id.viewPager), tabs = detail.shadowLayout, bar = detail.findViewById(R.id.fl_title_content);
        int[] at = new int[2];
        pager.getLocationInWindow(at);
        View root = detail.getWindow().getDecorView();
        long t = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 180, at[1] + 200, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 20, android.view.MotionEvent.ACTION_MOVE, 180, at[1] + 200 - i * 60, 0));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 220, android.view.MotionEvent.ACTION_UP, 180, at[1] - 400, 0));
        Screens.settle(1000);
        int[] tabsAt = new int[2];
        int[] barAt = new int[2];
        tabs.getLocationInWindow(tabsAt);
        bar.getLocationInWindow(barAt);
        assertEquals(barAt[1] + bar.getHeight(), tabsAt[1]);
        assertEquals(1f, detail.findViewById(R.id.comm_title).getAlpha(), 0.01f);
        assertTrue(shownTexts(bar).toString(), shownTexts(bar).contains("曼城 1 - 0 利物浦"));
        pager.getLocationInWindow(at);
        assertEquals(tabsAt[1] + tabs.getHeight(), at[1]);
        assertEquals(root.getHeight(), at[1] + pager.getHeight());
    }

    @Test
    public void matchTabShowsEventsStatsTrendAndCommentary() {
        MainActivity main = user.openMain();
        MatchDetailActivity detail = openMatch(main, null, "曼城");
        View match = page(detail, "赛果");
        List<String> shown = shownTexts(match);
        // Statistics (corners 4:2, yellow cards 1:2), the match's events at their minutes, the commentary.
        assertTrue(shown.toString(), shown.containsAll(List.of("角球", "4", "2", "黄牌", "进球 曼城6号 (1-0)", "10'", "黄牌 利物浦3号", "40'",
                "换人 利物浦5号", "46'", "比赛开始")));
        // The commentary: a line for each of the match's events at its minute.
        match.findViewById(R.id.matchText_RB).performClick();
        Screens.settle(500);
        shown = shownTexts(match);
        assertTrue(shown.toString(), shown.containsAll(List.of("进球！曼城 曼城6号，比分 1:0", "黄牌 曼城 曼城2号", "换人 利物浦 利物浦5号 换下 利物浦4号")));
        // No basketball team switch on a football match.
        assertTrue(!match.findViewById(R.id.rg_team).isShown());
        // The page is light (white), its texts dark on it.
        assertEquals(android.graphics.Color.WHITE, Screens.background(match.findViewById(R.id.nestedScrollView)));
        // The trend chart of the minutes played so far.
        assertEquals(View.VISIBLE, match.findViewById(R.id.matchChartView_F).getVisibility());
        // The feed deletes an incident of an order the list does not hold (0): every event stays.
        match.findViewById(R.id.milestone_RB).performClick();
        live.renren.top.kit.utils.EventBusUtil.post(live.renren.top.kit.utils.HandlerJsonUtils.handlerJson(
                "{\"sport_id\":1,\"match_id\":900001,\"remove_status\":0,\"order\":0}", live.renren.top.kit.bean.IncidentEventData.class));
        Screens.settle(1500);
        shown = shownTexts(match);
        assertTrue(shown.toString(), shown.containsAll(List.of("进球 曼城6号 (1-0)", "10'", "黄牌 利物浦3号", "换人 利物浦5号")));
        // The page opened again for another match (利物浦 3-1): its match tab shows that match's cards.
        user.deliver(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), MatchDetailActivity.class)
                .putExtra("match_id", "900005").putExtra("sport_id", "1"));
        Screens.settle(2500);
        assertEquals(List.of("0", "黄牌", "1"), shownTexts(page(detail, "赛果").findViewById(R.id.yellowCard_item)));
        // 利物浦's 3-1 of the results: its cards counted from its events (阿森纳's yellow at 55').
        detail.finish();
        user.back();
        tap(((EventAllFragment) user.tab(main, 1)).eventCategoryFragment.getView(), "赛果");
        View finished = page(openMatch(main, null, "利物浦"), "赛果");
        assertEquals(List.of("0", "黄牌", "1"), shownTexts(finished.findViewById(R.id.yellowCard_item)));
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void analysisShowsTheTableAndHalfFullTimeRecords() {
        MatchDetailActivity detail = openMatch(null, "曼城");
        View analysis = page(detail, "分析");
        List<String> shown = shownTexts(analysis);
        assertTrue(shown.toString(), shown.containsAll(List.of("积分排名", "英超", "曼城", "利物浦")));
        // 利物浦's standing: its one match, won 3-1 at home, in all and at home; none away.
        List<String> rows = live.renren.top.app.data.DataCentreJobsTest.rows(
                live.renren.top.app.data.DataCentreJobsTest.find(analysis, androidx.recyclerview.widget.RecyclerView.class));
        int liverpool = rows.indexOf("利物浦");
        assertEquals(List.of("利物浦", "英超", "场次", "胜", "平", "负", "进/失", "积分", "排名", "总", "1", "1", "0", "0", "3/1", "3", "1",
                "主", "1", "1", "0", "0", "3/1", "3", "1", "客", "0", "0", "0", "0", "0/0", "0"), rows.subList(liverpool, liverpool + 32));
        // Goals by 15 minutes: 利物浦's at 12', 38' and 67' in its home 3-1; none in away matches.
        int[] cells = {R.id.goal21_TV, R.id.goal22_TV, R.id.goal23_TV, R.id.goal24_TV, R.id.goal25_TV, R.id.goal26_TV, R.id.totleGoal2_TV};
        List<String> goals = new ArrayList<>();
        for (int id : cells) goals.add(((TextView) analysis.findViewById(id)).getText().toString());
        assertEquals(List.of("1", "0", "1", "0", "1", "0", "3"), goals);
        analysis.findViewById(R.id.checkBox1_LL).performClick();
        assertEquals("0", ((TextView) analysis.findViewById(R.id.totleGoal2_TV)).getText().toString());
        // 利物浦's recent form: its 3-1 (2-0) home win over 阿森纳, won on the 1.5/2 handicap, each figure under its heading.
        androidx.recyclerview.widget.RecyclerView list = live.renren.top.app.data.DataCentreJobsTest.find(analysis, androidx.recyclerview.widget.RecyclerView.class);
        View match = live.renren.top.app.data.DataCentreJobsTest.rowWith(list, "阿森纳");
        View headings = live.renren.top.app.data.DataCentreJobsTest.rowWith(list, "走势");
        assertEquals(List.of("英超", "利物浦", "3-1", "2-0", "阿森纳", "1.5/2", "赢", "-", "0-0"), shownTexts(match).subList(1, 10));
        String[] titles = {"赛事", "主队", "比分", "客队", "走势", "大小", "角球"};
        int[] values = {R.id.event_TV, R.id.team1_TV, R.id.score1_TV, R.id.team2_TV, R.id.trend2_TV, R.id.goal1_TV, R.id.cornerKick_TV};
        for (int i = 0; i < titles.length; i++) {
            View title = Screens.find(headings, TextView.class, titles[i]);
            View value = match.findViewById(values[i]);
            int[] at = new int[2];
            int[] under = new int[2];
            title.getLocationOnScreen(at);
            value.getLocationOnScreen(under);
            int middle = under[0] + value.getWidth() / 2;
            assertTrue(titles[i] + " " + middle, middle > at[0] && middle < at[0] + title.getWidth());
        }
        // Nothing stands under the list at the page's bottom.
        assertEquals(R.id.loading, ((ViewGroup) analysis).getChildAt(((ViewGroup) analysis).getChildCount() - 1).getId());
        // On a phone the records' dates and the half/full-time table's heading read whole, each on one line.
        List<String> whole = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Screens.settle(50);
            for (TextView text : live.renren.top.app.data.DataCentreJobsTest.all(list.getLayoutManager().findViewByPosition(i), TextView.class)) {
                String words = text.getText().toString();
                if (words.matches("半场/全场|\\d{4}/\\d+/\\d+")) {
                    assertTrue(words + " " + text.getWidth(), text.getLineCount() == 1
                            && text.getPaint().measureText(words) <= text.getWidth() - text.getTotalPaddingLeft() - text.getTotalPaddingRight());
                    whole.add(words);
                }
            }
        }
        assertTrue(whole.toString(), whole.contains("半场/全场") && whole.size() > 1);
    }

    @Test
    public void aBasketballMatchShowsEachSidesBestPlayers() {
        MatchDetailActivity detail = openMatch("篮球", "湖人");
        View match = page(detail, "赛果");
        List<String> shown = shownTexts(match);
        // The quarter table's totals: the score of the two quarters played, no overtime.
        assertEquals("56", ((TextView) match.findViewById(R.id.score16_TV)).getText().toString());
        assertEquals("61", ((TextView) match.findViewById(R.id.score26_TV)).getText().toString());
        assertEquals("0", ((TextView) match.findViewById(R.id.score25_TV)).getText().toString());
        // The box score's best scorer, rebounder and passer of each side.
        assertTrue(shown.toString(), shown.containsAll(List.of("湖人1号", "20", "勇士1号", "24", "湖人2号", "9", "勇士2号", "11", "湖人3号", "7", "8")));
        // The sides' sums of their box score rows: made threes, twos and free throws, the free-throw rate, fouls and
        // timeouts left; blocks, steals and turnovers compared.
        List<String> tech = new ArrayList<>();
        for (int id : new int[]{R.id.goal3_1_TV, R.id.goal3_2_TV, R.id.goal2_1_TV, R.id.goal2_2_TV, R.id.penalty_1_TV, R.id.penalty_2_TV,
                R.id.penaltyPercentage_1_TV, R.id.penaltyPercentage_2_TV, R.id.foul1_TV, R.id.foul2_TV, R.id.residualPause1_TV, R.id.residualPause2_TV}) {
            tech.add(((TextView) match.findViewById(id)).getText().toString());
        }
        assertEquals(List.of("5", "7", "16", "17", "9", "6", "69.20", "66.70", "12", "12", "2", "3"), tech);
        List<String> compared = shownTexts(match.findViewById(R.id.itemData_4));
        compared.addAll(shownTexts(match.findViewById(R.id.itemData_5)));
        compared.addAll(shownTexts(match.findViewById(R.id.itemData_6)));
        assertEquals(List.of("4", "盖帽", "5", "7", "抢断", "6", "8", "失误", "10"), compared);
        // Margins of the sides' losses: 勇士 lost 108-112 at home.
        androidx.recyclerview.widget.RecyclerView analysis = live.renren.top.app.data.DataCentreJobsTest.find(page(detail, "分析"),
                androidx.recyclerview.widget.RecyclerView.class);
        live.renren.top.app.data.DataCentreJobsTest.rowWith(analysis, detail.getString(R.string.win_gap2)).findViewById(R.id.fliter2_TV).performClick();
        Screens.settle(1500);
        List<String> rows = live.renren.top.app.data.DataCentreJobsTest.rows(analysis);
        int margins = rows.indexOf("1-5");
        assertTrue(rows.toString(), margins >= 0);
        assertEquals(List.of("1-5", "0", "0", "0", "1", "0", "1"), rows.subList(margins, margins + 7));
        assertTrue(rows.toString(), rows.contains("勇士") && !rows.contains("null"));
        // 勇士's recent form, read along its row: the 108-112 home loss to 凯尔特人, 52-58 at half time (the first two quarters).
        assertEquals(List.of("NBA", "勇士", "108-112", "52-58"), shownTexts(live.renren.top.app.data.DataCentreJobsTest.rowWith(analysis, "凯尔特人")).subList(1, 5));
        // So its half-time / full-time record: lost and lost, at home.
        int lost = rows.indexOf(detail.getString(R.string.lose_lose));
        assertEquals(List.of("负/负", "0", "0", "0", "1", "0", "1"), rows.subList(lost, lost + 7));
        // The rows of both tables are striped light: white and color_bg_3 in turn.
        List<Integer> stripes = new ArrayList<>();
        for (String row : new String[]{"1-5", "6-10", "胜/胜", "胜负"}) {
            stripes.add(Screens.background(Screens.find(live.renren.top.app.data.DataCentreJobsTest.rowWith(analysis, row), TextView.class, row)));
        }
        int white = android.graphics.Color.WHITE, bg3 = detail.getColor(R.color.color_bg_3);
        assertEquals(List.of(white, bg3, white, bg3), stripes);
        // No goals-by-minute block for basketball.
        assertEquals(View.GONE, page(detail, "分析").findViewById(R.id.teamGoal_View).getVisibility());

        // A player's pop-up from the line-ups: his figures of the box score, the match's date.
        tap(page(detail, "阵容"), "湖人1号");
        android.app.Activity player = user.opened(live.renren.top.app.data.PlayerDialogActivity_B.class);
        List<String> figures = shownTexts(player.getWindow().getDecorView());
        int points = figures.indexOf("得分");
        assertTrue(figures.toString(), points > 0);
        assertEquals(List.of("得分", "20", "篮板", "6", "助攻", "4", "抢断", "2", "盖帽", "0", "投篮", "7/15", "命中率", "47%", "三分", "2/5",
                "罚球", "4/5"), figures.subList(points, points + 18));
        assertTrue(figures.toString(), !figures.toString().contains("1970"));
        // The whole match's page: his 15 shots (his twos and threes attempted).
        assertTrue(figures.toString(), figures.contains("出手 15 次"));

        // The match page closed just as its data came: the team pages' set-up stops with it.
        MatchDetailActivity again = openMatch("篮球", "湖人");
        again.viewPager.setCurrentItem(1);
        Class<?> teamPages = live.renren.top.app.live.LiveMatchFragment.class;
        for (int i = 0; i < 200 && Screens.waiting(teamPages) == 0; i++) Screens.settle(20);
        assertEquals(1, Screens.waiting(teamPages));
        again.finish();
        user.back();
        Screens.settle(1500);
        assertEquals(0, Screens.waiting(teamPages));
    }

    @Test
    public void theHeaderOfAMatchNotStartedRemindsAndTheScheduleRowFollows() {
        MainActivity main = user.openMainLoggedIn();
        MatchDetailActivity detail = openMatch(main, null, "阿森纳");
        View remind = null;
        for (View v : live.renren.top.app.data.DataCentreJobsTest.all(detail.findViewById(R.id.matchDetailView), android.widget.ImageView.class)) {
            if (v.hasOnClickListeners() && v.isShown()) remind = v;
        }
        assertNotNull("no reminder in the header", remind);
        remind.performClick();
        Screens.settle(1500);
        assertEquals("预约成功", UserSteps.lastToast());
        assertTrue(shownTexts(detail.findViewById(R.id.matchDetailView)).contains("已提醒"));
        detail.finish();
        user.back();
        Screens.settle(500);
        EventAllFragment schedule = (EventAllFragment) user.tab(main, 1);
        View row = null;
        for (View tv : all(schedule.getView(), "阿森纳")) {
            View v = tv;
            while (v != null && v.getId() != R.id.item_LL) v = v.getParent() instanceof View ? (View) v.getParent() : null;
            if (v != null && v.isShown()) row = v;
        }
        android.widget.ImageButton rowRemind = row.findViewById(R.id.remind_IB);
        assertEquals(R.drawable.ic_match_remind_y, org.robolectric.Shadows.shadowOf(rowRemind.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aGuestsReminderOnTheMatchPageAsksForTheLogin() {
        MatchDetailActivity detail = openMatch(null, "阿森纳");
        for (View v : live.renren.top.app.data.DataCentreJobsTest.all(detail.findViewById(R.id.matchDetailView), android.widget.ImageView.class)) {
            if (v.hasOnClickListeners() && v.isShown()) v.performClick();
        }
        user.opened(live.renren.top.app.login.LoginActivity.class);
    }

    @Test
    public void aMatchOpenedToShareSharesOnceAndItsCommentaryFollowsTheStart() {
        user.openMain();
        MatchDetailActivity detail = user.build(MatchDetailActivity.class, new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                MatchDetailActivity.class).putExtra("match_id", "930101").putExtra("sport_id", "11").putExtra("open_share", "1"));
        Screens.settle(2500);
        assertEquals(List.of("视频直播", "文字直播"), shownTexts(detail.indicator));
        // Opened to share: the share dialog comes up.
        assertTrue(detail.shareDialog != null && detail.shareDialog.isShowing());
        detail.shareDialog.dismiss();
        // The commentary read, then back to the video.
        page(detail, "文字直播");
        page(detail, "视频直播");
        MatchTextFragment text = (MatchTextFragment) ((FragmentPagerAdapter) detail.viewPager.getAdapter()).getItem(1);
        // The match starts (a score push): no second share dialog; the commentary is read again when shown.
        live.renren.top.kit.utils.EventBusUtil.post(live.renren.top.kit.utils.HandlerJsonUtils.handlerJson(
                "{\"sport_id\":11,\"match_id\":930101,\"match_status\":2}", live.renren.top.kit.bean.MatchScoreData.class));
        Screens.settle(1500);
        assertTrue(!detail.shareDialog.isShowing());
        assertTrue(text.isInit());
        // No odds tab: nothing keeps asking for one.
        assertEquals(0, Screens.waiting(MatchDetailActivity.class));
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void lineUpsAndThePlayerCoachAndRefereePopUps() {
        MatchDetailActivity detail = openMatch(null, "曼城");
        View lineUps = page(detail, "阵容");
        // Each side's formation: its starters per line (曼城4号 injured, 利物浦5号 came on): 2-1-1.
        assertTrue(shownTexts(lineUps).toString(), shownTexts(lineUps).containsAll(List.of("曼城", "2-1-1", "曼城2号", "利物浦6号", "瓜迪奥拉", "奥利弗")));
        // The one who came on at half time on the bench, the injured out of the lineup.
        List<String> shown = shownTexts(lineUps);
        int bench = shown.indexOf("本场替补");
        assertTrue(shown.toString(), bench > 0 && !shown.subList(0, bench).contains("曼城4号") && !shown.subList(0, bench).contains("利物浦5号"));
        assertTrue(shown.toString(), shown.subList(bench, shown.size()).containsAll(List.of("利物浦5号", "伤停信息", "曼城4号", "中场  膝伤")));

        tap(lineUps, "曼城2号");
        // His figures from the match's events: minutes since the start, no goal or assist, the yellow card at 23'; his rating.
        List<String> card = shownTexts(user.opened(PlayerDialogActivity_F.class).getWindow().getDecorView());
        assertTrue(card.toString(), card.get(4).matches("5[01]"));
        assertEquals(List.of("曼城2号", "2", "位置：后卫", "出场时间"), card.subList(0, 4));
        assertEquals(List.of("进球", "0", "助攻", "0", "黄牌", "1", "红牌", "0", "评分", "7.0"), card.subList(5, card.size()));
        // On football the pitch alone, no basketball side rows above it.
        assertTrue(!lineUps.findViewById(R.id.team1_LL).isShown());
        // Each side's markers on the pitch read whole in their cells (and on the court below).
        for (int id : new int[]{R.id.coordinate1_RL, R.id.coordinate2_RL}) {
            ViewGroup side = lineUps.findViewById(id);
            assertTrue(side.getChildCount() > 0);
            for (int i = 0; i < side.getChildCount(); i++) readsWhole(side.getChildAt(i));
        }
        // 斯洛特's career: 利物浦's one finished match, the 3-1 win (3 points, 3.0/1.0 goals a match); no referee rows.
        tap(lineUps, "斯洛特");
        android.app.Activity coach = user.opened(PlayerDialogActivity1.class);
        List<String> career = shownTexts(coach.getWindow().getDecorView());
        assertTrue(career.toString(), career.containsAll(List.of("斯洛特", "50岁", "常用阵型  4-3-3", "1", "1/0/0", "100%")));
        int liverpool = career.indexOf("利物浦");
        assertEquals(List.of("利物浦", "1场", "主教练", "1/0/0", "100%", "3.0", "3.0/1.0"), career.subList(liverpool, liverpool + 7));
        assertTrue(!coach.findViewById(R.id.experienceList2_LL).isShown());
        // The referee's two finished matches: the home sides' 3-1 win and 2-2 draw; per competition its results and cards a match.
        tap(lineUps, "奥利弗");
        android.app.Activity refereeCard = user.opened(PlayerDialogActivity2.class);
        List<String> referee = shownTexts(refereeCard.getWindow().getDecorView());
        assertTrue(referee.toString(), referee.containsAll(List.of("奥利弗", "2", "1/1/0", "50%", "执法经历", "主场胜平负")));
        int premierLeague = referee.indexOf("英超");
        assertEquals(List.of("英超", "1场", "2024", "1/0/0", "0.0/1.0", "0.0", "西甲", "1场", "2024", "0/1/0", "0.0/0.0", "0.0"),
                referee.subList(premierLeague, premierLeague + 12));
        // A referee's card shows no coach blocks, and his figures under their labels.
        assertTrue(!refereeCard.findViewById(R.id.experienceView_1).isShown());
        android.graphics.Rect label = box(refereeCard.findViewById(R.id.title2_TV)), figure = box(refereeCard.findViewById(R.id.winDrawLoss_TV));
        assertTrue(label + " " + figure, label.centerX() == figure.centerX() && label.bottom <= figure.top && figure.top - label.bottom < 20);

        // Basketball: each side's row (team and coach apart) and its five on its half of the court picture, names apart.
        MatchDetailActivity basket = openMatch("篮球", "湖人");
        View court = page(basket, "阵容");
        assertTrue(box(court.findViewById(R.id.teamName1_tv)).right < box(court.findViewById(R.id.teamCoach1_tv)).left);
        List<android.graphics.Rect> names = new ArrayList<>();
        for (int id : new int[]{R.id.coordinate_1_RL, R.id.coordinate_2_RL}) {
            ViewGroup side = court.findViewById(id);
            assertEquals(5, side.getChildCount());
            for (int i = 0; i < 5; i++) {
                android.graphics.Rect name = box(side.getChildAt(i).findViewById(R.id.name_TV));
                assertTrue(name + " " + names, box(side).contains(name) && box(court.findViewById(R.id.iv_bg)).contains(name)
                        && names.stream().noneMatch(other -> android.graphics.Rect.intersects(other, name)));
                names.add(name);
                readsWhole(side.getChildAt(i));
            }
        }
    }

    /**
     * A line-up marker in its cell: the portrait with its shadow under it, the number whole on its badge at
     * the portrait's edge, the name whole on one line under them.
     */
    static void readsWhole(View marker) {
        android.graphics.Rect cell = box(marker), portrait = box(marker.findViewById(R.id.portrait_IM)), shadow = box(marker.findViewById(R.id.playerShadow_IM)),
                badge = box(marker.findViewById(R.id.playerNum_IM)), number = box(marker.findViewById(R.id.num_TV)), name = box(marker.findViewById(R.id.name_TV));
        String where = cell + " portrait " + portrait + " shadow " + shadow + " badge " + badge + " number " + number + " name " + name;
        for (android.graphics.Rect part : List.of(portrait, shadow, badge, name)) assertTrue(where, !part.isEmpty() && cell.contains(part));
        assertTrue(where, shadow.top < portrait.bottom && portrait.bottom < shadow.bottom && shadow.centerX() == portrait.centerX() && shadow.bottom <= name.top);
        assertTrue(where, android.graphics.Rect.intersects(badge, portrait) && !portrait.contains(badge) && badge.contains(number)
                && Math.abs(number.centerX() - badge.centerX()) <= 1 && Math.abs(number.centerY() - badge.centerY()) <= 1);
        for (int id : new int[]{R.id.num_TV, R.id.name_TV}) {
            TextView text = marker.findViewById(id);
            android.text.Layout layout = text.getLayout();
            assertTrue(where + " " + text.getText(), layout.getLineCount() == 1 && layout.getEllipsisCount(0) == 0 && layout.getHeight() <= text.getHeight()
                    && layout.getLineWidth(0) <= text.getWidth() - text.getTotalPaddingLeft() - text.getTotalPaddingRight());
        }
    }

    /** Where a view lies in its window. */
    static android.graphics.Rect box(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new android.graphics.Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    @Test
    public void oddsPerCompanyAndOneCompanysHistory() {
        MatchDetailActivity detail = openMatch(null, "曼城");
        View odds = page(detail, "指数");
        // Handicap: each company's opening line, then its line now (moved in play).
        List<String> shown = shownTexts(odds);
        int macau = shown.indexOf("澳门");
        assertEquals(List.of("澳门", "0.92", "0.5", "0.94", "0.75", "0/0.5", "1.10", "皇冠"), shown.subList(macau, macau + 8));

        tap(odds, "澳门");
        List<String> history = shownTexts(user.opened(ESportsExponentDetailActivity.class).getWindow().getDecorView());
        int first = history.indexOf("20'");
        // Each move in play with the score at its minute: 1-0 after 曼城6号's goal at 10'.
        assertEquals(List.of("20'", "1-0", "0.75", "0/0.5", "1.10", "赛前", "0.88", "0.5/1", "0.98", "赛前"), history.subList(first, first + 10));
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eSportsMatchHasItsTabsAndComparesThePlayersOfAPosition() {
        MatchDetailActivity detail = openMatch("电竞", "京东JDG");
        assertTrue(shownTexts(detail.findViewById(R.id.matchDetailView)).containsAll(List.of("京东JDG", "1 - 0", "哔哩哔哩BLG")));
        assertEquals(List.of("直播", "赛果", "分析", "指数", "参赛者"), shownTexts(detail.indicator));
        // On a 360dp phone each of the five tabs reads whole.
        for (TextView tab : DataCentreJobsTest.all(detail.indicator, TextView.class)) {
            assertEquals(tab.getText().toString(), 0, tab.getLayout().getEllipsisCount(0));
        }
        // Top laners side by side: win rates 12-4 and 10-6, kills/deaths/assists.
        View page = page(detail, "参赛者");
        List<String> players = shownTexts(page);
        assertTrue(players.toString(), players.containsAll(List.of("369", "Bin", "75", "62.5", "58/30/90", "66/41/75")));
        // Each side one block (team, player, his wins and losses by their words, his heroes), the two side by side over the bars.
        assertEquals(List.of("京东JDG", "369", "胜", "12", "负", "4", "-", "-", "-", "哔哩哔哩BLG", "Bin", "胜", "10", "负", "6"),
                players.subList(players.indexOf("京东JDG"), players.indexOf("京东JDG") + 15));
        int[] home = new int[2];
        int[] away = new int[2];
        int[] bars = new int[2];
        page.findViewById(R.id.teamName1_TV).getLocationOnScreen(home);
        page.findViewById(R.id.teamName2_TV).getLocationOnScreen(away);
        page.findViewById(R.id.progress1_V).getLocationOnScreen(bars);
        assertTrue(home[1] == away[1] && home[0] + page.findViewById(R.id.teamName1_TV).getWidth() < away[0]);
        int[] hero = new int[2];
        page.findViewById(R.id.used_b1_TV).getLocationOnScreen(hero);
        assertTrue(bars[1] >= hero[1] + page.findViewById(R.id.used_b1_TV).getHeight());
    }

    @Test
    public void eSportsMatchShowsItsGamesAnalysisAndOdds() {
        MatchDetailActivity detail = openMatch("电竞", "京东JDG");
        // A page per game: game 1 won 18 kills to 9 in 32:15 with each player's K/D/A and gold, game 2 at 19:00.
        List<String> games = shownTexts(page(detail, "赛果"));
        assertTrue(games.toString(), games.containsAll(List.of("G1", "G2", "18", "9", "32:15", "369", "5/1/7", "13200", "19:00")));
        // Last week's 2-1 (games of 33, 23 and 25 kills; 34, 28 and 38 minutes) against the 25.5 kill
        // and 33 minute lines, then each side's recent games (BLG also beat TES 2-1).
        List<String> analysis = shownTexts(page(detail, "分析"));
        assertTrue(analysis.toString(), analysis.containsAll(List.of("历史交锋", "2胜 1负  67%", "1胜 2负  33%", "大1 / 小2", "大2 / 小1",
                "21:12", "34:00", "近期战绩", "3胜 3负  50%", "19:6", "滔搏TES")));
        // The whole match's odds: each company's opening then current odds, then one company's moves.
        View odds = page(detail, "指数");
        List<String> shown = shownTexts(odds);
        int macau = shown.indexOf("澳门");
        assertEquals(List.of("澳门", "1.65", "2.10", "1.40", "2.75", "皇冠"), shown.subList(macau, macau + 6));
        // Its rows are striped light: 皇冠's (澳门's color_bg_3) white.
        assertEquals(android.graphics.Color.WHITE, Screens.background(Screens.find(odds, TextView.class, "皇冠")));
        tap(odds, "澳门");
        View screen = user.opened(ESportsExponentDetailActivity.class).getWindow().getDecorView();
        List<String> history = shownTexts(screen);
        int first = history.indexOf("1.40");
        assertEquals(List.of("1.40", "2.75", "25'", "1.65", "2.10", "赛前"), history.subList(first, first + 6));
        // The companies stand in a column beside the history: 皇冠 tapped, the marker on it and its own odds shown.
        TextView crown = Screens.find(screen, TextView.class, "皇冠");
        tap(screen, "皇冠");
        int[] at = new int[2];
        int[] marker = new int[2];
        int[] list = new int[2];
        crown.getLocationOnScreen(at);
        View markerView = ((View) crown.getParent().getParent()).findViewById(R.id.indicator_IM);
        markerView.getLocationOnScreen(marker);
        screen.findViewById(R.id.recyclerView).getLocationOnScreen(list);
        int middle = marker[1] + markerView.getHeight() / 2;
        assertTrue(middle + " " + at[1], crown.getWidth() > 0 && at[0] + crown.getWidth() <= list[0] && middle > at[1] && middle < at[1] + crown.getHeight());
        history = shownTexts(screen);
        assertEquals(List.of("1.70", "2.05", "赛前"), history.subList(history.indexOf("1.70"), history.indexOf("1.70") + 3));
        assertTrue(history.toString(), !history.contains("1.40"));
    }

    @Test
    public void theOddsTabMadeAgainShowsItsTabsAndOdds() {
        MatchDetailActivity detail = openMatch(null, "曼城");
        page(detail, "指数");
        LiveExponentFragment odds = detail.liveExponentFragment;
        List<String> tabs = shownTexts(odds.getView().findViewById(R.id.indicator));
        assertEquals(4, tabs.size());
        // The pager lets go of the page's view and makes it again (a page out of its reach, then back).
        FragmentManager pages = odds.getParentFragmentManager();
        pages.beginTransaction().detach(odds).commitNow();
        pages.beginTransaction().attach(odds).commitNow();
        Screens.settle(1500);
        ViewPager kinds = odds.getView().findViewById(R.id.viewPager);
        assertNotNull("no pages", kinds.getAdapter());
        assertEquals(4, kinds.getAdapter().getCount());
        assertEquals(tabs, shownTexts(odds.getView().findViewById(R.id.indicator)));
        assertTrue(shownTexts(odds.getView()).toString(), shownTexts(odds.getView()).contains("澳门"));
    }

    @Test
    public void theOddsTabBuildsItsPagesOnceItHasTheMatchAndOnlyWhileItIsThere() {
        MatchDetailActivity detail = openMatch(null, "曼城");
        FragmentManager fm = detail.getSupportFragmentManager();
        // Made before it has the match: its tabs come with the match, football's four.
        LiveExponentFragment early = new LiveExponentFragment();
        fm.beginTransaction().add(early, "early").commitNow();
        Screens.settle(800);
        early.setMatchId("1", "1");
        Screens.settle(800);
        assertEquals(4, ((ViewPager) early.getView().findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals(4, shownTexts(early.getView().findViewById(R.id.indicator)).size());
        // Removed before its pages were built: nothing of it keeps waiting on the main thread.
        LiveExponentFragment gone = new LiveExponentFragment();
        gone.setMatchId("1", "1");
        fm.beginTransaction().add(gone, "gone").commitNow();
        fm.beginTransaction().remove(gone).commitNow();
        Screens.settle(1200);
        assertEquals(0, Screens.waiting(LiveExponentFragment.class));
    }
}
