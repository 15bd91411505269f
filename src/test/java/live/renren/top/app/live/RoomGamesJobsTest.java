package live.renren.top.app.live;

import static live.renren.top.app.live.LiveRoomRun.await;
import static live.renren.top.app.live.LiveRoomRun.showing;
import static live.renren.top.app.live.LiveRoomRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.List;

import live.renren.top.R;
import live.renren.top.kit.bean.EventMatchData;
import live.renren.top.kit.bean.PrizeDrawInfoData;
import live.renren.top.kit.mydialogkit.FunGameBetDialog;
import live.renren.top.kit.mydialogkit.PrizeDrawDialog;
import live.renren.top.kit.mydialogkit.PrizeDrawResultDialog;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.widgets.MySmartRefreshLayout;
import live.renren.top.kit.widgets.PrizeDrawTabView;
import live.renren.top.start.Screens;
import live.renren.top.start.ServerApp;
import live.renren.top.stub.server.StubServer;

/**
 * The live room's fun quiz, prize draw and the anchor's preview tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApp.class)
public class RoomGamesJobsTest {
    private final LiveRoomRun run = new LiveRoomRun();

    @After
    public void tearDown() {
        run.close();
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void quizStakeBelowTheMinimumIsRefusedAndOneWithinTheLimitsIsTaken() throws Exception {
        LivePlayActivity room = run.openRoom();
        run.closeDrawPopUp();
        ChatRoomFragment chat = room.chatRoomFragment;
        quizCardReadsClearOfTheSideEntries(chat);

        // The room's quiz, its options and odds.
        chat.getView().findViewById(R.id.rl_fun_games).performClick();
        Screens.settle(1500);
        View list = room.livePlayWindow.getViewByName("fun_game_list");
        List<String> shown = Screens.texts(list);
        assertTrue(shown.toString(), shown.containsAll(List.of("本场比赛谁会赢？", "36人参与", "赔率1.85", "赔率2.10")));
        // The list spans the room's width, not a strip at its side.
        assertEquals(room.livePlayWindow.getWidth(), list.findViewById(R.id.ll_fun_game_list_content).getWidth());
        // Its odds bar: home and away side by side across the card, sized by their stakes (1200 to
        // 900), the marker on their meeting point.
        View bar = row(list, "本场比赛谁会赢？").findViewById(R.id.progress_fun_game);
        View home = bar.findViewById(R.id.view_fun_game_home_pro), away = bar.findViewById(R.id.view_fun_game_away_pro), marker = bar.findViewById(R.id.iv_middle_view);
        int[] h = new int[2], a = new int[2], m = new int[2];
        assertTrue(await(() -> home.isShown() && home.getWidth() + away.getWidth() == bar.getWidth(), 5));
        home.getLocationInWindow(h);
        away.getLocationInWindow(a);
        marker.getLocationInWindow(m);
        assertTrue(home.getHeight() > 1 && h[1] == a[1] && a[0] == h[0] + home.getWidth() && a[0] == m[0] + marker.getWidth() / 2);
        assertEquals(bar.getWidth() * 1200f / 2100, home.getWidth(), bar.getWidth() / 100f);

        // Staking needs a login; then the stake dialog with the odds.
        list.findViewById(R.id.rl_home_content).performClick();
        run.logInOnLoginScreen();
        list.findViewById(R.id.rl_home_content).performClick();
        Screens.settle(1000);
        FunGameBetDialog bet = showing(FunGameBetDialog.class);
        assertNotNull("no stake dialog", bet);
        EditText stake = bet.findViewById(R.id.edit_bet_num);

        // Below the minimum: the limit is shown and nothing is staked.
        stake.setText("5");
        bet.findViewById(R.id.btn_bet).performClick();
        Screens.settle(500);
        assertTrue(LiveRoomRun.texts(bet).contains("最低投注10金币"));

        stake.setText("100");
        bet.findViewById(R.id.btn_bet).performClick();
        assertTrue(await(() -> "投注成功".equals(LiveRoomRun.lastToast()), 5));

        // The quiz list's rules: the user's stake limits (today's 5000 less the 100 staked) and
        // how a stake pays.
        bet.dismiss();
        Screens.settle(600);
        list.findViewById(R.id.ll_game_rule).performClick();
        Screens.settle(600);
        View rules = room.livePlayWindow.getViewByName("fun_game_rule");
        assertTrue(await(() -> Screens.texts(rules).stream().anyMatch(t -> t.startsWith("每次投注10至1000金币，今日还可投注4900金币。")), 5));
        assertTrue(room.livePlayWindow.backPress());
        Screens.settle(600);

        // The quiz list's history: the stake just placed, in this room's tab.
        list.findViewById(R.id.ll_game_history).performClick();
        Screens.settle(1500);
        View history = room.livePlayWindow.getViewByName("fun_game_history");
        assertTrue(await(() -> Screens.texts(history).contains("本场比赛谁会赢？"), 5));
        assertTrue(Screens.texts(history).toString(), Screens.texts(history).contains("100"));
        // The stake reads in 金币, and 盈亏 before its value.
        assertTrue(Screens.texts(history).toString(), Collections.indexOfSubList(Screens.texts(history), List.of("100", "金币", "盈亏", "-")) >= 0);

        // A settled stake of another room, in the tab of all the user's stakes, is appealed with a
        // reason; the record then reads as appealed and offers no second appeal.
        tap(history, "已参与");
        Screens.drawFrames(history);
        // More than one stake to a page.
        assertTrue(await(() -> Screens.texts(history).containsAll(List.of("本场比赛谁会赢？", "湖人能否赢下勇士？")), 5));
        // Older stakes lie further down.
        assertTrue(await(() -> scrollDown(history) && Screens.texts(history).contains("湖人能否赢下勇士？"), 5));
        View record = row(history, "湖人能否赢下勇士？");
        assertTrue(record.findViewById(R.id.iv_appeal).isShown());
        record.findViewById(R.id.iv_appeal).performClick();
        Screens.settle(600);
        View appeal = room.livePlayWindow.getViewByName("fun_game_appeal");
        assertTrue(Screens.texts(appeal).toString(), Screens.texts(appeal).contains("湖人能否赢下勇士？\n湖人 @1.60  50金币"));
        appeal.findViewById(R.id.funGameAppealCommit_BT).performClick();
        assertEquals("请填写申诉理由", LiveRoomRun.lastToast());
        ((EditText) appeal.findViewById(R.id.funGameAppealReason_ET)).setText("比赛结果判错了");
        appeal.findViewById(R.id.funGameAppealCommit_BT).performClick();
        assertTrue(await(() -> "申诉已提交".equals(LiveRoomRun.lastToast()), 5));
        assertTrue(await(() -> !appeal.isShown() && row(history, "湖人能否赢下勇士？") != null
                && row(history, "湖人能否赢下勇士？").findViewById(R.id.tv_has_appeal).isShown(), 5));
        assertFalse(row(history, "湖人能否赢下勇士？").findViewById(R.id.iv_appeal).isShown());
    }

    /**
     * The room's floating quiz card reads whole, its question, close button and both options,
     * clear of the chat's side entries (the draw with its countdown, the quiz list).
     */
    private static void quizCardReadsClearOfTheSideEntries(ChatRoomFragment chat) {
        View card = chat.getView().findViewById(R.id.view_fun_game_float);
        assertTrue(await(card::isShown, 5));
        List<String> shown = Screens.texts(card);
        assertTrue(shown.toString(), shown.containsAll(List.of("本场比赛谁会赢？", "曼城", "赔率1.85", "利物浦", "赔率2.10")));
        Rect at = new Rect();
        assertTrue(card.getGlobalVisibleRect(at) && at.height() == card.getHeight());
        for (int id : new int[]{R.id.prizeDraw_RL, R.id.rl_fun_games}) {
            Rect entry = new Rect();
            if (chat.getView().findViewById(id).getGlobalVisibleRect(entry)) assertFalse(entry.toString(), Rect.intersects(at, entry));
        }
    }

    /** Scrolls the lists shown under root to their ends; false when none has rows. */
    private static boolean scrollDown(View root) {
        boolean rows = false;
        if (root instanceof RecyclerView && root.getGlobalVisibleRect(new android.graphics.Rect())) {
            RecyclerView list = (RecyclerView) root;
            rows = list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
            if (rows) list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            Screens.settle(100);
        } else if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) rows |= scrollDown(((android.view.ViewGroup) root).getChildAt(i));
        }
        return rows;
    }

    /** The shown list row that holds this text, or null. */
    private static View row(View root, String text) {
        View found = Screens.find(root, android.widget.TextView.class, text);
        while (found != null && found.isShown() && !(found.getParent() instanceof RecyclerView)) {
            found = (View) found.getParent();
        }
        return found != null && found.isShown() ? found : null;
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void prizeDrawPopsUpAndOneTapJoinsAfterTheFollowItAsksFor() throws Exception {
        LivePlayActivity room = run.openRoom();
        assertTrue("no prize draw pop-up", await(() -> showing(PrizeDrawDialog.class) != null, 6));
        PrizeDrawDialog draw = showing(PrizeDrawDialog.class);
        assertTrue(LiveRoomRun.texts(draw).containsAll(List.of("直播间抽奖：球衣一件", "兑换券 × 1份", "关注主播", "发送弹幕：阿杰加油", "参与条件（0/2）")));

        // One tap: a login first; then the draw asks for the follow it names.
        View join = draw.findViewById(R.id.join_Btn);
        join.performClick();
        run.logInOnLoginScreen();
        join.performClick();
        assertTrue(await(() -> "请先关注主播".equals(LiveRoomRun.lastToast()), 5));
        room.findViewById(R.id.sl_concerned).performClick();
        assertTrue(await(() -> room.liveData.getHeed_status() == 1, 5));

        // Joined: the draw's bullet comment goes out in the user's name; the chat's draw panel
        // lists the draw.
        join.performClick();
        assertTrue(await(() -> RoomChatJobsTest.messages(room.chatRoomFragment).contains("阿杰加油"), 5));
        assertTrue(await(() -> LiveRoomRun.texts(draw).contains("参与条件（2/2）"), 5));
        draw.findViewById(R.id.iv_close).performClick();
        // On this taller screen too the quiz card is clear of the draw's entry and its countdown.
        quizCardReadsClearOfTheSideEntries(room.chatRoomFragment);
        room.chatRoomFragment.getView().findViewById(R.id.prizeDraw_RL).performClick();
        Screens.settle(1500);
        View panel = room.livePlayWindow.getViewByName("prize_draw");
        assertTrue(Screens.texts(panel).containsAll(List.of("本房间", "直播间抽奖：球衣一件")));
        // A finger anywhere on the draw's row opens the draw's room.
        Screens.fingerOn(Screens.find(panel, android.widget.TextView.class, "直播间抽奖：球衣一件"));
        Screens.settle(300);
        assertEquals(LiveRoomRun.ROOM, run.started(LivePlayActivity.class).getStringExtra("live_room_id"));

        // Two draws listed, the first ending in 2 s: once it ends, the other stays with its own countdown.
        ((PrizeDrawTabView) panel).prizeDrawTabFragment_1.setData(false, HandlerJsonUtils.handlerArray("[{\"draw_id\":\"80002\",\"room_id\":\""
                + LiveRoomRun.ROOM + "\",\"draw_name\":\"幸运抽奖：金币100\",\"type\":1,\"copies\":1,\"countdown_time\":2},{\"draw_id\":\"80001\",\"room_id\":\""
                + LiveRoomRun.ROOM + "\",\"draw_name\":\"直播间抽奖：球衣一件\",\"type\":2,\"copies\":1,\"countdown_time\":1800}]", PrizeDrawInfoData.class));
        assertTrue(await(() -> Screens.texts(panel).contains("幸运抽奖：金币100"), 2));
        assertTrue(await(() -> !Screens.texts(panel).contains("幸运抽奖：金币100"), 5));
        Screens.settle(1500);
        View left = row(panel, "直播间抽奖：球衣一件");
        assertNotNull(Screens.texts(panel).toString(), left);
        assertTrue(((android.widget.TextView) left.findViewById(R.id.time_TV)).getText().toString().startsWith("00:29:5"));

        // The draw's time runs out: its result, the user among the winners, pops up.
        StubServer.endDraw("80001");
        assertTrue("no draw result", await(() -> showing(PrizeDrawResultDialog.class) != null, 5));
        // A prize of goods reads as the goods.
        assertTrue(LiveRoomRun.texts(showing(PrizeDrawResultDialog.class)).containsAll(List.of("小王球迷", "直播间抽奖：球衣一件")));
        showing(PrizeDrawResultDialog.class).dismiss();

        // The records show when the draw was, as a date and time on the app's clock (Asia/Shanghai).
        LiveRoomRun.tap(panel, "已参与");
        Screens.settle(1500);
        View records = room.livePlayWindow.getViewByName("prize_draw_records");
        DateTimeFormatter shanghai = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(ZoneId.of("Asia/Shanghai"));
        List<String> ended = List.of(shanghai.format(Instant.now()), shanghai.format(Instant.now().minusSeconds(60)));
        assertTrue(Screens.texts(records).toString(), await(() -> Screens.texts(records).stream().anyMatch(ended::contains), 5));
    }

    @Test
    public void previewTabListsTheAnchorsPlannedMatchAndSetsAReminderAfterLogin() throws Exception {
        LivePlayActivity room = run.openRoom();
        run.closeDrawPopUp();

        // The preview tab: the anchor's planned match.
        tap(room.findViewById(R.id.indicator), "预告");
        Screens.settle(1500);
        LiveRoomPlanFragment plan = (LiveRoomPlanFragment) room.fragmentList.get(room.viewpager.getCurrentItem());
        assertTrue(await(() -> planned(plan) != null, 5));
        assertEquals("900002", planned(plan).getMatch_id());

        // A reminder needs a login. The room loads again after it and rebuilds its tabs on the
        // chat tab; the preview tab, shown again, loads again.
        plan.getView().findViewById(R.id.remind_IB).performClick();
        Screens.settle(600);
        run.logInOnLoginScreen();
        tap(room.findViewById(R.id.indicator), "预告");
        assertTrue(await(() -> planned(plan) != null, 5));
        plan.getView().findViewById(R.id.remind_IB).performClick();
        assertTrue(await(() -> "预约成功".equals(LiveRoomRun.lastToast()), 5));

        // Pulled down, the list comes again from the stand-in with the reminder set.
        EventMatchData set = planned(plan);
        ((MySmartRefreshLayout) plan.getView().findViewById(R.id.refreshLayout)).autoRefresh();
        assertTrue(await(() -> planned(plan) != null && planned(plan) != set, 5));
        assertEquals(1, planned(plan).getReserve_status());
    }

    /** The match row of the preview list (the list also holds its date row), or null. */
    private static EventMatchData planned(LiveRoomPlanFragment plan) {
        try {
            java.lang.reflect.Field rows = LiveRoomPlanFragment.class.getDeclaredField("dataList");
            rows.setAccessible(true);
            for (Object row : (List<?>) rows.get(plan)) {
                if (row instanceof EventMatchData) return (EventMatchData) row;
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
