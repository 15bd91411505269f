package live.renren.top.app.live;

import static live.renren.top.app.live.LiveRoomRun.await;
import static live.renren.top.app.live.LiveRoomRun.showing;
import static live.renren.top.app.live.LiveRoomRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import live.renren.top.R;
import live.renren.top.kit.mydialogkit.FunGameBetDialog;
import live.renren.top.kit.mydialogkit.PrizeDrawDialog;
import live.renren.top.start.Screens;
import live.renren.top.start.ServerApp;

/**
 * The live room's fun quiz (job 63) and prize draw (job 64).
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
    public void quizStakeBelowTheMinimumIsRefusedAndOneWithinTheLimitsIsTaken() throws Exception {
        LivePlayActivity room = run.openRoom();
        run.closeDrawPopUp();
        ChatRoomFragment chat = room.chatRoomFragment;

        // The room's quiz, its options and odds.
        chat.getView().findViewById(R.id.rl_fun_games).performClick();
        Screens.settle(1500);
        View list = room.livePlayWindow.getViewByName("fun_game_list");
        List<String> shown = Screens.texts(list);
        assertTrue(shown.toString(), shown.containsAll(List.of("本场比赛谁会赢？", "36人参与", "赔率1.85", "赔率2.10")));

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

    }

    @Test
    public void prizeDrawPopsUpAndOneTapJoinsAfterTheFollowItAsksFor() throws Exception {
        LivePlayActivity room = run.openRoom();
        assertTrue("no prize draw pop-up", await(() -> showing(PrizeDrawDialog.class) != null, 6));
        PrizeDrawDialog draw = showing(PrizeDrawDialog.class);
        assertTrue(LiveRoomRun.texts(draw).containsAll(List.of("直播间抽奖：球衣一件 × 1份", "关注主播", "发送弹幕：阿杰加油", "参与条件（0/2）")));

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
        draw.findViewById(R.id.iv_close).performClick();
        room.chatRoomFragment.getView().findViewById(R.id.prizeDraw_RL).performClick();
        Screens.settle(1500);
        View panel = room.livePlayWindow.getViewByName("prize_draw");
        assertTrue(Screens.texts(panel).containsAll(List.of("本房间", "直播间抽奖：球衣一件")));
    }
}
