package live.renren.top.app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.AppServiceTest;
import live.renren.top.app.live.LivePlayActivity;
import live.renren.top.app.main.MainActivity;
import live.renren.top.kit.base.ClientInfo;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.mydialogkit.SimpleDialog;
import live.renren.top.kit.utils.DateUtils;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.start.Screens;
import live.renren.top.start.ServerApp;
import live.renren.top.start.UserSteps;
import live.wildfire.chat.kit.conversation.ConversationActivity;
import live.wildfire.chat.kit.conversation.forward.ForwardActivity2;

/** Another user's page, its more-actions page: remark, blacklist, card, the follow list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApp.class)
public class UserPageJobsTest {

    private static final String ANCHOR = "10002";
    private final UserSteps user = new UserSteps();

    @After
    public void tearDown() {
        user.closeAll();
    }

    /** The anchor's page, opened the way the app opens a user's page (a list row, an avatar). */
    private ViewUserInfoActivity2 anchorPage(MainActivity main) {
        main.startClass(main.getString(R.string.ViewUserInfoActivity), IntentUtils.getHashObj("user_id", ANCHOR));
        return user.opened(ViewUserInfoActivity2.class);
    }

    private static int followStatus() throws Exception {
        return followStatus(ANCHOR);
    }

    private static int followStatus(String userId) throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        return new JSONObject(UserSteps.ask("GET", AppService.USER_FOLLOW, map).toString()).getInt("follow_status");
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void followTheAnchorThenFindThemInTheFollowList() throws Exception {
        MainActivity main = user.openMainLoggedIn();
        ViewUserInfoActivity2 page = anchorPage(main);
        assertEquals("足球主播阿杰", ((TextView) page.findViewById(R.id.accountTextView)).getText().toString());
        // On a phone: his live card (cover, title, live time) in its card, the header over the tabs over
        // the pages; drawn up, the header leaves the tabs under the compact title (name, 直播中).
        View card = page.findViewById(R.id.notInLive_RL), tabs = page.findViewById(R.id.indicator), bar = page.findViewById(R.id.title_LL);
        for (int id : new int[]{R.id.cv_live, R.id.screenShot_IM, R.id.livedMatch_TV, R.id.nextLive_TV}) {
            assertTrue(page.findViewById(id).isShown() && Screens.inside(page.findViewById(id), card));
        }
        assertTrue(!bar.isShown() && Screens.top(tabs) + tabs.getHeight() == Screens.top(page.findViewById(R.id.viewPager)) && Screens.top(tabs) > Screens.top(card));
        Screens.swipeUp(page.findViewById(R.id.viewPager), 2 * Screens.top(tabs));
        assertTrue(bar.isShown() && page.findViewById(R.id.t_isInLive_TagView).isShown() && Screens.top(tabs) == Screens.top(bar) + bar.getHeight());
        assertEquals(0, followStatus());

        page.findViewById(R.id.concern_TV).performClick();
        Screens.settle(1500);
        assertTrue("not followed", followStatus() > 0);
        // Live since 55 minutes before the server started; his fans list is his, with the user in it.
        assertTrue(((TextView) page.findViewById(R.id.nextLive_TV)).getText().toString().startsWith("已开播 0小时"));
        ConcernOrFansListActivity fans = user.tapOpens(page.findViewById(R.id.fansList_LL), ConcernOrFansListActivity.class);
        Screens.settle(1000);
        assertTrue(UserSteps.texts(fans).toString(), UserSteps.texts(fans).contains("小王球迷"));
        fans.finish();
        user.back();

        user.tapOpens(page.findViewById(R.id.chat_SL), ConversationActivity.class);
        page.finish();
        user.back();

        Map<String, Object> follow = new HashMap<>();
        follow.put("user_id", "10004");
        follow.put("type", 1);
        UserSteps.ask("PATCH", live.renren.top.app.Config.OPENIM_ZB + AppService.USER_FOLLOW, follow);
        ConcernOrFansListActivity list = user.tapOpens(main.findViewById(R.id.gotoMyAttention), ConcernOrFansListActivity.class);
        Screens.settle(1000);
        assertTrue(UserSteps.texts(list).toString(), UserSteps.texts(list).contains("足球主播阿杰"));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // A live line too long for the row ends in "…".
        assertEquals(TextUtils.TruncateAt.END, ((TextView) row(rows, "足球主播阿杰").findViewById(R.id.liveInfo_TV)).getEllipsize());
        row(rows, "足球主播阿杰").findViewById(R.id.rootView).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(ViewUserInfoActivity2.class.getName(), opened.getComponent().getClassName());
        assertEquals(ANCHOR, opened.getStringExtra("user_id"));

        // A row's follow button: the live anchor's opens his room, another user's unfollows him.
        row(rows, "足球主播阿杰").findViewById(R.id.tv_concern).performClick();
        opened = shadowOf(list).getNextStartedActivity();
        assertEquals(LivePlayActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("20002", opened.getStringExtra("live_room_id"));
        row(rows, "官方客服").findViewById(R.id.tv_concern).performClick();
        Screens.settle(1500);
        assertEquals(0, followStatus("10004"));
        list.finish();
        user.back();

        // The anchor ends his broadcast and follows the user: his page shows the follow state and his next plan's start.
        String mine = SPUtil.getToken();
        SPUtil.setToken(AppServiceTest.login("13800000002").getAccess_token());
        ClientInfo.initHeadParams(main);
        follow.put("type", 2);
        UserSteps.ask("PATCH", AppService.URL_openOrCloseLiveRoom, follow);
        follow.put("user_id", "10001");
        follow.put("type", 1);
        UserSteps.ask("PATCH", live.renren.top.app.Config.OPENIM_ZB + AppService.USER_FOLLOW, follow);
        long plan = new JSONObject(UserSteps.ask("GET", AppService.URL_getMyLiveInfo, new HashMap<>()).toString())
                .getJSONArray("plan_list").getJSONObject(0).getLong("start_time");
        // He plans another match for the next day, then one that has begun: the page gives the plan next ahead.
        long now = System.currentTimeMillis();
        for (long[] times : new long[][]{{plan * 1000 + 86400000L, plan * 1000 + 93600000L}, {now - 3600000L, now + 3600000L}}) {
            Map<String, Object> add = new HashMap<>();
            add.put("plan_name", "加赛");
            add.put("start_time", DateUtils.covertDateToString(times[0], DateUtils.DATE_TIME_FORMAT));
            add.put("end_time", DateUtils.covertDateToString(times[1], DateUtils.DATE_TIME_FORMAT));
            assertEquals(true, UserSteps.ask("POST", AppService.URL_ADD_LIVE_PLAN, add));
        }
        SPUtil.setToken(mine);
        ClientInfo.initHeadParams(main);
        page = anchorPage(main);
        assertEquals("互相关注", ((TextView) page.findViewById(R.id.concern_TV)).getText().toString());
        // His live ended just now, and the user, outside his fans club, is offered to join it.
        assertTrue(((TextView) page.findViewById(R.id.livedMatch_TV)).getText().toString().startsWith("已直播刚刚"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.becomeFan_IB).getVisibility());
        assertEquals("直播预告：" + DateUtils.covertDateToString(plan * 1000, DateUtils.TIME_FORMAT_NORMAL_NOSS2),
                ((TextView) page.findViewById(R.id.nextLive_TV)).getText().toString());
        page.finish();
        user.back();
        // Off the air, his row's button unfollows him, and he is left a fan to follow back.
        list = user.tapOpens(main.findViewById(R.id.gotoMyAttention), ConcernOrFansListActivity.class);
        Screens.settle(1000);
        row(list.findViewById(R.id.recyclerView), "足球主播阿杰").findViewById(R.id.tv_concern).performClick();
        Screens.settle(1500);
        assertEquals(2, followStatus());
    }

    private static View row(RecyclerView rows, String name) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView shown = rows.getChildAt(i).findViewById(R.id.tv_nike_name);
            if (shown != null && name.contentEquals(shown.getText())) return rows.getChildAt(i);
        }
        throw new AssertionError("no row of " + name);
    }

    @Test
    public void remarkBlacklistAndCardFromMoreActions() throws Exception {
        // Anchors can't be blocked: a fan who logged in once by code can.
        String fan = AppServiceTest.login("13900000123").getUserid();
        MainActivity main = user.openMainLoggedIn();
        main.startClass(main.getString(R.string.ViewUserInfoActivity), IntentUtils.getHashObj("user_id", fan));
        ViewUserInfoActivity2 page = user.opened(ViewUserInfoActivity2.class);
        // Not an anchor, not live: no 直播中 tag, and no room card or its pictures.
        assertEquals(View.GONE, page.findViewById(R.id.t_isInLive_TagView).getVisibility());
        for (int id : new int[]{R.id.cv_live, R.id.screenShot_IM, R.id.nextLive_IV, R.id.livedMatch_TV}) assertTrue(!page.findViewById(id).isShown());
        ViewUserOperationActivity more = user.tapOpens(page.findViewById(R.id.gotoDetail_IM), ViewUserOperationActivity.class);

        RemarkSettingActivity remark = user.tapOpens(more.findViewById(R.id.remarkName_RL), RemarkSettingActivity.class);
        UserSteps.type(remark, R.id.et_remark, "球友");
        remark.findViewById(R.id.btn_save).performClick();
        Screens.settle(1500);
        assertTrue(remark.isFinishing());
        shadowOf(more).receiveResult(shadowOf(more).getNextStartedActivityForResult().intent, shadowOf(remark).getResultCode(), shadowOf(remark).getResultIntent());
        user.back();
        assertEquals("球友", ((TextView) more.findViewById(R.id.nickName_TV)).getText().toString());

        // Turning it on asks first.
        more.findViewById(R.id.addBlacklist_switch).performClick();
        Screens.settle(500);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof SimpleDialog && ask.isShowing());
        ask.findViewById(R.id.tv_confirm).performClick();
        Screens.settle(1500);
        Map<String, String> map = new HashMap<>();
        map.put("anchor_id", fan);
        assertEquals(1, new JSONObject(UserSteps.ask("GET", AppService.URL_getBlacklistStatus, map).toString()).getInt("blacklist_status"));

        Activity forward = user.tapOpens(more.findViewById(R.id.rl_share_personal_card), ForwardActivity2.class);
        assertTrue(forward.getIntent().hasExtra("messages"));
    }

    /** The page closed before it was drawn, so its tab page was never added: nothing waits for that tab. */
    @Test
    public void pageClosedBeforeItIsDrawnLeavesNothingQueued() {
        MainActivity main = user.openMain();
        main.startClass(main.getString(R.string.ViewUserInfoActivity), IntentUtils.getHashObj("user_id", ANCHOR));
        ActivityController<ViewUserInfoActivity2> page = Robolectric.buildActivity(ViewUserInfoActivity2.class,
                shadowOf(main.getApplication()).getNextStartedActivity()).create().start().resume();
        Screens.settle(1500);
        page.get().finish();
        page.pause().stop().destroy();
        Screens.settle(1500);
        assertEquals(0, Screens.waiting(ViewUserInfoActivity2.class));
    }
}
