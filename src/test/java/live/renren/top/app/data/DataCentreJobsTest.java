package live.renren.top.app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static live.renren.top.start.Screens.top;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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
import live.renren.top.kit.widgets.HistogramView;
import live.renren.top.app.AppService;
import live.renren.top.app.main.DataFragment;
import live.renren.top.app.main.MainActivity;
import live.renren.top.app.main.MainDataFragment;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.base.PagerBaseAdapter;
import live.renren.top.start.Screens;
import live.renren.top.start.ServerApp;
import live.renren.top.start.UserSteps;

/**
 * The data centre: the Data tab, keeping competitions, a competition's page, a team's
 * page, a player's and a coach's page, each reached by taps from the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApp.class, qualifiers = "w360dp-h3000dp")
public class DataCentreJobsTest {

    private final UserSteps steps = new UserSteps();

    @After
    public void tearDown() {
        steps.closeAll();
    }

    /** The texts a page shows (its views that are not hidden). */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) out.add(text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Row position of a list, laid out as on a tall screen. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The texts of all rows of a list, as its adapter binds them. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static List<String> rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> out = new ArrayList<>();
        if (adapter == null) return out;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.addAll(texts(holder.itemView));
        }
        return out;
    }

    public static <T extends View> T find(View view, Class<T> type) {
        List<T> found = all(view, type);
        return found.isEmpty() ? null : found.get(0);
    }

    public static <T extends View> List<T> all(View view, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(view)) out.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(all(((ViewGroup) view).getChildAt(i), type));
        }
        return out;
    }

    public static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (texts(row(list, i)).contains(text)) return row(list, i);
        }
        throw new AssertionError("no row with " + text);
    }

    /** Shows tab index of a detail page's pager and gives its page. */
    static Fragment page(Activity screen, int index) {
        ViewPager pager = screen.findViewById(R.id.viewPager);
        pager.setCurrentItem(index, false);
        Screens.settle(1500);
        return ((PagerBaseAdapter) pager.getAdapter()).getItem(index);
    }

    private DataFragment footballData(MainActivity main) {
        return sportData(main, "1");
    }

    private DataFragment sportData(MainActivity main, String sportId) {
        MainDataFragment data = (MainDataFragment) steps.tab(main, MainActivity.TAB_DATA);
        Screens.settle(1500);
        for (Fragment page : data.getChildFragmentManager().getFragments()) {
            if (page instanceof DataFragment && sportId.equals(page.getArguments().getString("sport_id"))) return (DataFragment) page;
        }
        throw new AssertionError("no football page");
    }

    private EventDetailActivity openPremierLeague(DataFragment football) {
        return openCompetition(football, "英超");
    }

    /** A competition of the sport's first category page (热门赛事). */
    private EventDetailActivity openCompetition(DataFragment sport, String name) {
        for (Fragment page : sport.getChildFragmentManager().getFragments()) {
            if (page instanceof live.renren.top.app.main.DataBottomMatchFragment) {
                return steps.tapOpens(rowWith(page.getView().findViewById(R.id.recyclerView), name), EventDetailActivity.class);
            }
        }
        throw new AssertionError("no category page");
    }

    private static String collected(String sportId) {
        return UserSteps.ask("GET", AppService.URL_COLLECTED_MATCHES, IntentUtils.getHashObj("sport_id", sportId)).toString();
    }

    @Test
    public void dataTabShowsCategoriesRecentAndCollected() {
        MainActivity main = steps.openMainLoggedIn();
        UserSteps.ask("POST", AppService.URL_EVENT_COMPLETE_COLLECT, IntentUtils.getHashObj("sport_id", "1", "event_ids", "502"));
        DataFragment football = footballData(main);
        View page = football.getView();

        // The categories' strip and the recent grid: nothing opened yet.
        assertTrue(texts(page).toString(), texts(page).containsAll(List.of("热门赛事", "近期", "收藏")));
        RecyclerView recent = page.findViewById(R.id.rvRecent);
        assertEquals(0, recent.getAdapter().getItemCount());
        // Its empty page is light (white).
        assertEquals(android.graphics.Color.WHITE, Screens.background(Screens.find(page.findViewById(R.id.loadingLayoutRecent), TextView.class, "暂无内容")));
        // Opened 西甲, then 英超: after a refresh the latest first.
        for (String name : List.of("西甲", "英超")) {
            openCompetition(football, name).finish();
            steps.back();
        }
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) page.findViewById(R.id.top_View)).autoRefresh();
        Screens.settle(1500);
        assertEquals(2, recent.getAdapter().getItemCount());
        assertEquals(List.of("英超"), texts(row(recent, 0)));
        assertEquals(List.of("西甲"), texts(row(recent, 1)));

        // The collection tab: what the account keeps on the server.
        page.findViewById(R.id.rbCollection).performClick();
        Screens.settle(1500);
        RecyclerView kept = page.findViewById(R.id.rvCollection);
        assertEquals(1, kept.getAdapter().getItemCount());
        assertTrue(texts(row(kept, 0)).contains("西甲"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tvEditComplete).getVisibility());
    }

    @Test
    public void collectOnTheCompetitionPageThenSortAndRemoveInTheCollection() throws Exception {
        MainActivity main = steps.openMainLoggedIn();
        DataFragment football = footballData(main);
        for (String name : List.of("西甲", "英超")) {
            EventDetailActivity event = openCompetition(football, name);
            event.findViewById(R.id.collect_IM).performClick();
            Screens.settle(1000);
            assertEquals("收藏成功", UserSteps.lastToast());
            event.finish();
            steps.back();
        }
        assertTrue(collected("1"), collected("1").matches(".*502.*501.*"));

        View page = football.getView();
        page.findViewById(R.id.rbCollection).performClick();
        Screens.settle(1500);
        RecyclerView kept = page.findViewById(R.id.rvCollection);
        TextView edit = page.findViewById(R.id.tvEditComplete);
        edit.performClick();
        assertEquals("完成", edit.getText().toString());

        // A drag of the second onto the first, as the touch helper reports it, then complete.
        java.lang.reflect.Field callback = DataFragment.class.getDeclaredField("editSortTouchHelperCallBack");
        callback.setAccessible(true);
        row(kept, 0);
        ((androidx.recyclerview.widget.ItemTouchHelper.Callback) callback.get(football)).onMove(kept,
                kept.findViewHolderForAdapterPosition(1), kept.findViewHolderForAdapterPosition(0));
        edit.performClick();
        Screens.settle(1000);
        assertTrue(collected("1"), collected("1").matches(".*501.*502.*"));

        // Edit again: the delete mark removes 西甲; complete keeps the change on the server and here.
        edit.performClick();
        row(kept, 1).findViewById(R.id.ivDelete).performClick();
        edit.performClick();
        Screens.settle(1000);
        assertFalse(collected("1"), collected("1").contains("502"));
        assertEquals(1, kept.getAdapter().getItemCount());

        // Uncollect on the competition's page: the star is on, a tap takes it off.
        EventDetailActivity event = steps.tapOpens(row(kept, 0), EventDetailActivity.class);
        event.findViewById(R.id.collect_IM).performClick();
        Screens.settle(1000);
        assertEquals("已取消收藏", UserSteps.lastToast());
        assertEquals("[]", collected("1"));
    }

    @Test
    public void competitionPageShowsProfileStandingsFixturesDataBestAndSeasons() {
        EventDetailActivity event = openPremierLeague(footballData(steps.openMain()));
        // The season runs from its first match (300 minutes ago) to its last (in 120): 5/7 of it gone, a bit more as the test runs.
        String gone = ((TextView) event.findViewById(R.id.progress_TV)).getText().toString();
        assertTrue(gone, gone.matches("7[1-4]%"));
        assertTrue(UserSteps.texts(event).toString(), UserSteps.texts(event).containsAll(List.of("简介", "积分", "比赛", "数据", "最佳")));

        assertTrue(texts(page(event, 0).getView()).containsAll(List.of("赛事级别", "联赛", "参赛球队", "20")));
        // Players: the 24 of its four teams, 6 of them from outside 英格兰.
        assertEquals("24(6)", ((TextView) page(event, 0).getView().findViewById(R.id.value4_TV)).getText().toString());
        // Their value: four squads of 1000-3500万 each.
        assertEquals("5.4亿欧", ((TextView) page(event, 0).getView().findViewById(R.id.value5_TV)).getText().toString());
        // The best XI under its title and formation: the best rated keeper and ten outfield players of its teams, best first.
        List<String> bestXi = texts(page(event, 0).getView());
        assertEquals(List.of("本赛季最佳阵容", "阵型：4-4-2"), bestXi.subList(0, 2));
        assertEquals(List.of("利物浦5号", "8.1", "曼城6号", "7.9"), bestXi.subList(3, 7));
        assertEquals(List.of("阿森纳2号", "6.6"), bestXi.subList(23, 25));
        assertFalse(bestXi.toString(), bestXi.contains("利物浦1号") || bestXi.contains("阿森纳1号"));
        // Each on the line of his position, the keeper's the lowest; his rating within his cell, a finger on him opens him.
        ViewGroup pitch = page(event, 0).getView().findViewById(R.id.coordinate_1_RL);
        List<Integer> lines = new ArrayList<>();
        for (String name : new String[]{"曼城1号", "曼城2号", "切尔西2号", "利物浦5号", "曼城5号", "曼城6号", "利物浦6号"}) {
            View cell = Screens.find(pitch, TextView.class, name);
            while (cell.getParent() != pitch) cell = (View) cell.getParent();
            lines.add(((ViewGroup.MarginLayoutParams) cell.getLayoutParams()).topMargin);
        }
        assertTrue(lines.toString(), lines.get(1).equals(lines.get(2)) && lines.get(3).equals(lines.get(4)) && lines.get(5).equals(lines.get(6))
                && lines.get(0) > lines.get(1) && lines.get(1) > lines.get(3) && lines.get(3) > lines.get(5));
        View best0 = pitch.getChildAt(0);
        assertTrue(best0.findViewById(R.id.score_TV).getGlobalVisibleRect(new android.graphics.Rect()));
        Screens.fingerOn(best0);
        Screens.settle(500);
        assertTrue(UserSteps.texts(steps.opened(PlayerDetailActivity.class)).contains("利物浦5号"));

        RecyclerView table = page(event, 1).getView().findViewById(R.id.recyclerView);
        // The standings: the stand-in's table from its finished matches, leader first.
        assertEquals(List.of("1", "利物浦", "1", "1/0/0", "3/1", "3"), texts(row(table, 1)));

        View fixturesPage = page(event, 2).getView();
        List<String> fixtures = rows(fixturesPage.findViewById(R.id.recyclerView));
        // Its round header names the round it opens on: no match is flagged current, so the first one's; no error toast.
        assertFalse(UserSteps.lastToast(), "网络数据异常".equals(UserSteps.lastToast()));
        assertEquals("常规赛-第1轮", ((TextView) fixturesPage.findViewById(R.id.tvTopTips)).getText().toString());
        assertTrue(fixtures.toString(), fixtures.containsAll(List.of("曼城", "利物浦")));
        // 曼城-利物浦 is 利物浦's second match: round 2.
        assertTrue(fixtures.toString(), fixtures.contains("常规赛 第2轮"));
        // A round's rows are striped light: its first (利物浦-阿森纳) white.
        assertEquals(android.graphics.Color.WHITE, Screens.background(rowWith(page(event, 2).getView().findViewById(R.id.recyclerView), "阿森纳").findViewById(R.id.team1_TV)));

        // The data tab: its tables from the finished matches (round side first: the wins per round).
        View data = page(event, 3).getView();
        assertTrue(texts(data).containsAll(List.of("轮次", "球队")));
        List<String> tables = new ArrayList<>();
        for (RecyclerView list : all(data, RecyclerView.class)) tables.addAll(rows(list));
        assertTrue(tables.toString(), tables.contains("第1轮"));
        // Every table of either side: its header row names the columns, each sortable one with its arrow.
        ViewPager sheets = data.findViewById(R.id.viewPager);
        List<Object> kinds = new ArrayList<>();
        for (String side : new String[]{"轮次", "球队"}) {
            Screens.tappable(Screens.find(data, TextView.class, side)).performClick();
            for (int i = 0; i < sheets.getAdapter().getCount(); i++) {
                sheets.setCurrentItem(i, false);
                Screens.settle(1000);
                for (RecyclerView list : all(data, RecyclerView.class)) {
                    if (list.getAdapter() instanceof live.renren.top.app.adapter.FootballDataTabsAdapter && list.getAdapter().getItemCount() > 1) {
                        linesUp(list);
                        // Its first column is named for the side: 轮次 over the rounds, 球队 over the teams.
                        assertEquals(side, texts(row(list, 0)).get(1));
                        kinds.add(list.getAdapter().getClass());
                    }
                    if (list.getId() == R.id.recyclerViewNumber && list.isShown() && list.getChildCount() > 1) {
                        // The goal distribution names its side over the first column; its totals stand under the columns, below the table.
                        ViewGroup head = (ViewGroup) list.getChildAt(0);
                        assertEquals(side, texts(head).get(0));
                        View page = (View) list.getParent();
                        assertTrue(under(page.findViewById(R.id.tvTotal), head.getChildAt(1), page) && under(page.findViewById(R.id.tvData8), head.getChildAt(9), page));
                        assertTrue(page.findViewById(R.id.ctBottomNumber).getTop() >= list.getBottom());
                        // By time: a row per round or team, their goals by period, over the same matches.
                        Screens.tappable(Screens.find(page, TextView.class, "时间")).performClick();
                        Screens.settle(500);
                        RecyclerView byTime = page.findViewById(R.id.recyclerViewPeriod);
                        // Its chart names the bars by their periods' ends, as the table's columns run.
                        assertEquals(List.of("15'", "30'", "45'", "60'", "75'", "90'"), barLabels(find(page, HistogramView.class)));
                        assertEquals(list.getAdapter().getItemCount(), byTime.getAdapter().getItemCount());
                        List<String> timeTotals = texts(page.findViewById(R.id.ctBottomPeriod));
                        assertTrue(timeTotals.toString(), timeTotals.stream().anyMatch(rate -> rate.endsWith("%") && !"0.0%".equals(rate)));
                        assertEquals(texts(page.findViewById(R.id.tvTotal)), texts(page.findViewById(R.id.tvMatchedPeriod)));
                        kinds.add(side);
                    }
                }
            }
        }
        assertTrue(kinds.toString(), kinds.containsAll(List.of(live.renren.top.app.adapter.FootballDataTeamLetTheBallAdapter.class,
                live.renren.top.app.adapter.FootballDataTeamOddDoubleAdapter.class, live.renren.top.app.adapter.FootballDataTeamCornerAdapter.class, "轮次", "球队")));
        assertEquals(List.of("排名", "球队", "场次", "单", "双", "单数率", "双数率"), texts(row(rowsOf(data, "单数率"), 0)));
        // The teams' handicap table: 阿森纳 lost 3-1 against 利物浦 giving 1.5/2, so lost the handicap too.
        List<String> handicaps = new ArrayList<>();
        for (Fragment sheet : page(event, 3).getChildFragmentManager().getFragments()) {
            if (sheet instanceof live.renren.top.app.data.event_data_F.FootballDataTabsFragment
                    && "8".equals(((live.renren.top.app.data.event_data_F.FootballDataTabsFragment) sheet).getType())) {
                handicaps = rows(sheet.getView().findViewById(R.id.recyclerView));
            }
        }
        assertTrue(handicaps.toString(), handicaps.contains("阿森纳"));
        assertEquals(List.of("阿森纳", "1", "0", "1", "0.0%", "100.0%"), handicaps.subList(handicaps.indexOf("阿森纳"), handicaps.indexOf("阿森纳") + 6));

        // Best: players by minutes played.
        View best = page(event, 4).getView();
        assertTrue(rows(best.findViewById(R.id.rv_left)).contains("出场时间"));
        assertTrue(rows(best.findViewById(R.id.rv_right)).toString(), rows(best.findViewById(R.id.rv_right)).contains("利物浦1号"));

        // The season picker lists the stand-in's seasons; confirming shows the chosen one.
        event.findViewById(R.id.filter_SL).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertNotNull("no season picker", picker);
        android.widget.NumberPicker seasons = find(picker.getWindow().getDecorView(), android.widget.NumberPicker.class);
        assertEquals(List.of("2024"), List.of(seasons.getDisplayedValues()));
        for (View button : all(picker.getWindow().getDecorView(), TextView.class)) {
            if ("确定".equals(((TextView) button).getText().toString())) button.performClick();
        }
        Screens.settle(1000);
        assertFalse(picker.isShowing());
        assertEquals("2024", ((TextView) event.findViewById(R.id.dataType_TV)).getText().toString());
    }

    /**
     * A table of the data tab: its header row names each column in one line, and a row's values stand
     * in one line, each under its column (a sortable column's word and arrow in one cell).
     */
    private static void linesUp(RecyclerView table) {
        View head = row(table, 0);
        View body = row(table, 1);
        List<TextView> names = all(head, TextView.class);
        List<TextView> values = all(body, TextView.class);
        assertEquals(texts(head).toString(), values.size(), texts(head).size());
        for (int i = 0; i < values.size(); i++) {
            View column = names.get(i).getParent() == head ? names.get(i) : (View) names.get(i).getParent();
            int middle = left(values.get(i), body) + values.get(i).getWidth() / 2;
            assertTrue(texts(head) + " " + texts(body), middle > left(column, head) && middle < left(column, head) + column.getWidth());
            assertTrue(texts(head).toString(), Math.abs(middle(names.get(0), head) - middle(names.get(i), head)) <= 2);
            assertTrue(texts(body).toString(), Math.abs(middle(values.get(0), body) - middle(values.get(i), body)) <= 2);
        }
    }

    /** The words a chart draws under its bars (those ending in '). */
    private static List<String> barLabels(View chart) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
            String text = shadowOf(canvas).getDrawnTextEvent(i).text;
            if (text.endsWith("'")) out.add(text);
        }
        return out;
    }

    /** A value whose middle stands within its column's width, both within page. */
    private static boolean under(View value, View column, View page) {
        int middle = left(value, page) + value.getWidth() / 2;
        return middle > left(column, page) && middle < left(column, page) + column.getWidth();
    }

    private static int left(View view, View row) {
        return view == row ? 0 : view.getLeft() + left((View) view.getParent(), row);
    }

    private static int middle(View view, View row) {
        int top = 0;
        for (View v = view; v != row; v = (View) v.getParent()) top += v.getTop();
        return top + view.getHeight() / 2;
    }

    /** The list of a page whose rows show text. */
    private static RecyclerView rowsOf(View page, String text) {
        for (RecyclerView list : all(page, RecyclerView.class)) {
            if (rows(list).contains(text)) return list;
        }
        throw new AssertionError("no list with " + text);
    }

    private TeamDetailActivity openLeader() {
        return openTeam("利物浦");
    }

    private TeamDetailActivity openTeam(String name) {
        EventDetailActivity event = openPremierLeague(footballData(steps.openMain()));
        RecyclerView table = page(event, 1).getView().findViewById(R.id.recyclerView);
        return steps.tapOpens(rowWith(table, name), TeamDetailActivity.class);
    }

    @Test
    public void teamPageShowsInformationSquadTransfersMatchesDataAndStandings() {
        TeamDetailActivity team = openLeader();
        assertTrue(UserSteps.texts(team).toString(), UserSteps.texts(team).contains("利物浦"));

        View info = page(team, 0).getView();
        assertTrue(texts(info).toString(), texts(info).contains("斯洛特"));
        // Each value on its row after its label (the base values in order); the squad's groups under each other on the screen.
        List<String> squadShown = Screens.texts(info);
        // Its place in the table and its squad's value (1000-3500万 a player).
        assertEquals(List.of("主教练", "斯洛特", "成立时间", "1892年", "国家/城市", "英格兰", "排名", "1", "主场", "安菲尔德", "球场容量", "61276人",
                "球员数(外籍)", "6(2)", "球队总身价", "1.35亿欧"), squadShown.subList(0, 16));
        assertEquals(List.of("斯洛特", "教练", "球员", "利物浦1号", "守门员", "利物浦2号", "后卫"), squadShown.subList(squadShown.lastIndexOf("斯洛特"), squadShown.lastIndexOf("斯洛特") + 7));
        assertEquals(List.of("利物浦5号", "中场", "利物浦6号", "前锋"), squadShown.subList(squadShown.indexOf("利物浦5号"), squadShown.indexOf("利物浦5号") + 4));

        List<String> table = rows(page(team, 1).getView().findViewById(R.id.recyclerView));
        assertTrue(table.toString(), table.containsAll(List.of("利物浦", "曼城")));

        List<String> matches = new ArrayList<>();
        for (RecyclerView list : all(page(team, 2).getView(), RecyclerView.class)) matches.addAll(rows(list));
        assertTrue(matches.toString(), matches.containsAll(List.of("利物浦", "3-1", "阿森纳")));

        // Data: its standings at home, away and in all (the row of goals scored: 3 at home, 3 in all).
        List<String> data = new ArrayList<>();
        for (RecyclerView list : all(page(team, 3).getView(), RecyclerView.class)) data.addAll(rows(list));
        int goals = data.indexOf("进球");
        assertTrue(data.toString(), goals >= 0);
        assertEquals(List.of("3", "0", "3"), data.subList(goals + 1, goals + 4));

        assertTrue(rows(page(team, 4).getView().findViewById(R.id.rv_right)).contains("利物浦1号"));

        // Its transfers: none in, one out (the stand-in's player who left for 曼城), under the fee's heading.
        List<String> moves = Screens.texts(page(team, 0).getView());
        assertFalse(moves.toString(), moves.contains("转入"));
        assertEquals(List.of("转出", "转会费", "（欧元）", "曼城2号"), moves.subList(moves.indexOf("转出"), moves.indexOf("转出") + 4));
        // The transfer page, from the block's title, lists him too.
        Activity transfers = steps.tapOpens(info.findViewById(R.id.transferTitle_LL), TeamTransferActivity.class);
        Screens.settle(1000);
        List<String> shown = texts(transfers.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("曼城2号"));
        // His page, from his row: the transfer with its fee in euros.
        Activity moved = steps.tapOpens(Screens.tappable(Screens.find(transfers.getWindow().getDecorView(), TextView.class, "曼城2号")), PlayerDetailActivity.class);
        assertTrue(texts(page(moved, 0).getView()).toString(), texts(page(moved, 0).getView()).contains("转会 1500万"));
        // Its rows lie inside the transfer block, which shows.
        View transferRows = page(moved, 0).getView().findViewById(R.id.transfer_LL).findViewById(R.id.recyclerView);
        assertTrue(transferRows != null && transferRows.isShown());
        // The row on one line: its date left of its fee, both on the same middle.
        View date = transferRows.findViewById(R.id.date_TV), fee = transferRows.findViewById(R.id.title_TV);
        assertTrue(date.getLeft() < fee.getLeft() && date.getTop() + date.getBottom() == fee.getTop() + fee.getBottom());
        moved.finish();
        steps.back();
        transfers.finish();
        steps.back();
        team.finish();
        steps.back();

        // A team with no transfers shows no headings for them.
        List<String> none = texts(page(openTeam("切尔西"), 0).getView());
        assertTrue(none.toString(), none.contains("切尔西1号") && !none.contains("转入") && !none.contains("转出"));
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void detailPagesCollapseTheirHeaderOnAPhone() {
        EventDetailActivity event = openPremierLeague(footballData(steps.openMain()));
        collapsesOnAPhone(event, event.findViewById(R.id.collect_IM), event.findViewById(R.id.progress_LL), event.findViewById(R.id.filter_SL));
        TeamDetailActivity team = steps.tapOpens(rowWith(page(event, 1).getView().findViewById(R.id.recyclerView), "利物浦"), TeamDetailActivity.class);
        collapsesOnAPhone(team);
        // Its matches (football: no round picker): the summary's parts side by side, the first matches under them on the screen.
        View matches = page(team, 2).getView();
        assertFalse(matches.findViewById(R.id.ivPreGame).isShown());
        View first = ((RecyclerView) matches.findViewById(R.id.recyclerView)).getChildAt(0), before = null;
        assertTrue(top(first) + first.getHeight() <= team.getWindow().getDecorView().getHeight());
        for (int id : new int[]{R.id.tvRecent, R.id.tvWinRate0, R.id.tvWinRate1, R.id.tvBigRate, R.id.tvScoreConcedeTotal}) {
            View part = matches.findViewById(id);
            assertTrue(part.isShown() && top(part) + part.getHeight() <= top(first) && (before == null || left(before) + before.getWidth() <= left(part)));
            before = part;
        }
        Activity squad = steps.tapOpens(page(team, 0).getView().findViewById(R.id.formationTitle_LL), TeamFormationListActivity.class);
        PlayerDetailActivity player = steps.tapOpens(rowWith(squad.findViewById(R.id.recyclerView), "利物浦5号").findViewById(R.id.contentView_LL), PlayerDetailActivity.class);
        collapsesOnAPhone(player);
        // His matches: the rows across the page.
        View games = page(player, 2).getView();
        assertEquals(games.getWidth(), ((RecyclerView) games.findViewById(R.id.rvGames)).getChildAt(0).getWidth());
    }

    /**
     * A detail page on a phone: its header's parts on its colour, the tabs under it and the page under the
     * tabs with the rest of the screen; a finger drawn up the page leaves the title bar and the tabs.
     */
    private static void collapsesOnAPhone(Activity screen, View... parts) {
        Screens.settle(1000);
        View header = screen.findViewById(R.id.fl_top_content);
        View tabs = screen.findViewById(R.id.contentTitle_LL);
        View pager = screen.findViewById(R.id.viewPager);
        View titleBar = screen.findViewById(R.id.fl_title_content);
        List<View> inHeader = new ArrayList<>(List.of(screen.findViewById(R.id.event_IM), screen.findViewById(R.id.event_TV)));
        inHeader.addAll(List.of(parts));
        for (View part : inHeader) {
            assertTrue(part.isShown() && top(part) >= top(header) + titleBar.getHeight() && top(part) + part.getHeight() <= top(tabs));
        }
        assertTrue(UserSteps.texts(screen).toString(), texts(tabs.findViewById(R.id.indicator)).size() > 0 && tabs.isShown());
        assertEquals(top(header) + header.getHeight(), top(tabs));
        assertEquals(top(tabs) + tabs.getHeight(), top(pager));
        int screenBottom = screen.getWindow().getDecorView().getHeight();
        assertTrue(top(pager) + " " + pager.getHeight(), top(pager) + pager.getHeight() >= screenBottom - 50 && pager.getHeight() > screenBottom / 3);

        int[] at = new int[2];
        pager.getLocationInWindow(at);
        float x = at[0] + pager.getWidth() / 2f, y = at[1] + pager.getHeight() / 4f;
        long t = android.os.SystemClock.uptimeMillis();
        View root = screen.getWindow().getDecorView();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 20, android.view.MotionEvent.ACTION_MOVE, x, y - i * header.getHeight() / 5f, 0));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 220, android.view.MotionEvent.ACTION_UP, x, y - 2 * header.getHeight(), 0));
        Screens.settle(1000);
        assertEquals(top(titleBar) + titleBar.getHeight(), top(tabs));
        assertEquals(1f, screen.findViewById(R.id.smallTitle_RL).getAlpha(), 0.01f);
        assertEquals(0f, screen.findViewById(R.id.titleContent_RL).getAlpha(), 0.01f);
        assertEquals(top(tabs) + tabs.getHeight(), top(pager));
    }

    private static int left(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0];
    }

    @Test
    public void playerAndCoachPagesFromTheSquad() {
        TeamDetailActivity team = openLeader();
        View info = page(team, 0).getView();
        Activity squad = steps.tapOpens(info.findViewById(R.id.formationTitle_LL), TeamFormationListActivity.class);
        RecyclerView list = squad.findViewById(R.id.recyclerView);
        List<String> names = rows(list);
        assertTrue(names.toString(), names.containsAll(List.of("斯洛特", "利物浦1号")));

        // A group's title over its rows; a finger on a row opens the player's page.
        assertTrue(top(Screens.find(list, TextView.class, "教练")) < top(Screens.find(list, TextView.class, "斯洛特")));
        // One title row per position, from the team's players, over all its players.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title_TV);
            if (title.isShown()) titles.add(title.getText().toString());
        }
        assertEquals(List.of("教练", "门将", "后卫", "中场", "前锋"), titles);
        Screens.fingerOn(Screens.find(list, TextView.class, "利物浦5号"));
        PlayerDetailActivity player = steps.opened(PlayerDetailActivity.class);
        assertTrue(UserSteps.texts(player).containsAll(List.of("基本信息", "技术统计", "比赛")));
        // His honours.
        List<String> basic = texts(page(player, 0).getView());
        assertTrue(basic.toString(), basic.containsAll(List.of("埃及", "英超冠军")));
        // His value, from the seed's 3000万欧.
        assertEquals("3000万欧", ((TextView) page(player, 0).getView().findViewById(R.id.value_TV)).getText().toString());
        // The grid's values over their labels.
        assertEquals(List.of("188cm/84kg", "身高/体重"), basic.subList(basic.indexOf("188cm/84kg"), basic.indexOf("188cm/84kg") + 2));
        assertEquals(List.of("中场", "位置", "5", "球衣号码"), basic.subList(basic.indexOf("中场"), basic.indexOf("中场") + 4));
        List<String> figures = texts(page(player, 1).getView());
        assertTrue(figures.toString(), figures.contains("英超 2024"));
        // 90 minutes a goal: his two goals in the 3-1.
        assertEquals(List.of("赛季数据", "出场/首发", "1/1"), figures.subList(1, 4));
        assertEquals("45.0", figures.get(figures.indexOf("每球耗时") + 1));
        List<String> games = new ArrayList<>();
        for (RecyclerView games_ : all(page(player, 2).getView(), RecyclerView.class)) games.addAll(rows(games_));
        assertTrue(games.toString(), games.contains("阿森纳"));
        player.finish();
        steps.back();

        Screens.fingerOn(Screens.find(list, TextView.class, "斯洛特"));
        PlayerDetailActivity coach = steps.opened(PlayerDetailActivity.class);
        assertTrue(UserSteps.texts(coach).toString(), UserSteps.texts(coach).contains("斯洛特"));
        assertEquals("1", coach.getStringParam("type"));
    }

    /** A detail page's intent: its class and string parameters. */
    private static Intent detail(Class<? extends Activity> type, String... params) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < params.length; i += 2) intent.putExtra(params[i], params[i + 1]);
        return intent;
    }

    @Test
    public void playerPageOpenedAgainForAnotherPlayerShowsHisPages() {
        steps.openMain();
        PlayerDetailActivity player = steps.build(PlayerDetailActivity.class, detail(PlayerDetailActivity.class, "player_id", "30011", "sport_id", "1"));
        assertTrue(texts(page(player, 0).getView()).contains("埃及"));
        steps.deliver(detail(PlayerDetailActivity.class, "player_id", "30001", "sport_id", "1"));
        Screens.settle(1500);
        assertEquals("曼城1号", ((TextView) player.findViewById(R.id.event_TV)).getText().toString());
        List<String> basic = texts(page(player, 0).getView());
        assertTrue(basic.toString(), basic.contains("巴西") && !basic.contains("埃及"));
    }

    @Test
    public void competitionPageOpenedAgainForAnotherCompetitionShowsItsTabs() {
        steps.openMain();
        EventDetailActivity event = steps.build(EventDetailActivity.class, detail(EventDetailActivity.class, "event_id", "501", "sport_id", "1"));
        assertTrue(rows(page(event, 1).getView().findViewById(R.id.recyclerView)).contains("利物浦"));
        steps.deliver(detail(EventDetailActivity.class, "event_id", "502", "sport_id", "1"));
        Screens.settle(1500);
        List<String> table = rows(page(event, 1).getView().findViewById(R.id.recyclerView));
        assertTrue(table.toString(), table.contains("皇家马德里") && !table.contains("利物浦"));
    }

    @Test
    public void teamPageOpenedAgainForAnotherTeamShowsItsTabs() {
        steps.openMain();
        TeamDetailActivity team = steps.build(TeamDetailActivity.class, detail(TeamDetailActivity.class, "team_id", "7002", "sport_id", "1", "event_id", "501"));
        assertTrue(texts(page(team, 0).getView()).contains("斯洛特"));
        steps.deliver(detail(TeamDetailActivity.class, "team_id", "7001", "sport_id", "1", "event_id", "501"));
        Screens.settle(1500);
        List<String> info = texts(page(team, 0).getView());
        assertTrue(info.toString(), info.contains("瓜迪奥拉") && !info.contains("斯洛特"));
        // Its header too, whichever of the new intent's two requests answers last.
        assertEquals("曼城", ((TextView) team.findViewById(R.id.event_TV)).getText().toString());
    }

    @Test
    public void guestKeepsCompetitionsOnTheDeviceAndTheLoginAddsThemToTheAccount() {
        MainActivity main = steps.openMain();
        EventDetailActivity event = openPremierLeague(footballData(main));
        event.findViewById(R.id.collect_IM).performClick();
        Screens.settle(500);
        assertEquals("收藏成功", UserSteps.lastToast());
        event.finish();
        steps.back();

        // Logged out the server is not asked: the collection tab shows the device's list.
        View page = footballData(main).getView();
        page.findViewById(R.id.rbCollection).performClick();
        Screens.settle(500);
        assertEquals(List.of("英超"), rows(page.findViewById(R.id.rvCollection)));

        // The login merges it into the account's list on the server.
        Fragment mine = steps.tab(main, 4);
        steps.logInWith(steps.tapOpens(mine.getView().findViewById(R.id.gotomyFans), live.renren.top.app.login.LoginActivity.class),
                UserSteps.PHONE, UserSteps.PASSWORD);
        Screens.settle(2000);
        assertTrue(collected("1"), collected("1").contains("501"));
    }

    @Test
    public void basketballCompetitionHasItsStandingsAndBestLists() {
        MainActivity main = steps.openMain();
        ((ViewPager) ((MainDataFragment) steps.tab(main, MainActivity.TAB_DATA)).viewpager).setCurrentItem(1, false);
        Screens.settle(1500);
        EventDetailActivity event = openCompetition(sportData(main, "2"), "NBA");
        assertTrue(UserSteps.texts(event).toString(), UserSteps.texts(event).containsAll(List.of("简介", "排名", "比赛", "数据", "最佳")));
        View best = page(event, 4).getView();
        assertTrue(rows(best.findViewById(R.id.rv_left)).toString(), rows(best.findViewById(R.id.rv_left)).contains("上场时间"));
        // A player's page from the list: his season averages from his box score (24 points in his one game so far).
        PlayerDetailActivity player = steps.tapOpens(rowWith(best.findViewById(R.id.rv_right), "勇士1号"), PlayerDetailActivity.class);
        List<String> season = rows(page(player, 0).getView().findViewById(R.id.recyclerView1));
        assertTrue(season.toString(), season.containsAll(List.of("2024", "勇士", "24.0", "8.0")));
        // The season table lies inside its block, which shows.
        View seasonBlock = page(player, 0).getView().findViewById(R.id.regularGames1_LL);
        assertTrue(seasonBlock.isShown() && seasonBlock.findViewById(R.id.recyclerView1) != null);
        // Its row's cells side by side, and the fixed season/team row as tall as its stats row.
        View stats = ((RecyclerView) seasonBlock.findViewById(R.id.recyclerView1)).getChildAt(0), head = ((RecyclerView) seasonBlock.findViewById(R.id.recyclerView1_head)).getChildAt(0);
        View games = stats.findViewById(R.id.session_TV), ratio = stats.findViewById(R.id.assistsLossRatio_TV);
        assertTrue(games.getLeft() < ratio.getLeft() && games.getTop() == ratio.getTop() && head.getHeight() == stats.getHeight());
    }
}
