/*
 * Robolectric tests of the anchor's screens. Each test logs in through the Mine tab with
 * UserSteps, opens MyLiveActivity and taps its rows to reach the title, announcement, cover, plan,
 * broadcast and manager screens. Results are checked twice: on screen, through
 * DataCentreJobsTest's text and row helpers, and on the server, through UserSteps.ask against
 * URL_getMyLiveInfo or URL_manageList. The tall h3000dp qualifier lets RecyclerViews lay out more
 * rows at once, which the row helpers need because they can only find rows that have been laid
 * out.
 */
package live.renren.top.app.liveroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.HashMap;

import java.util.List;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.data.DataCentreJobsTest;
import live.renren.top.app.login.LoginActivity;
import live.renren.top.app.matchs.selectmatch.LiveProgrammeSettingActivity;
import live.renren.top.kit.utils.PickImageActivity;

import com.luck.picture.lib.config.PictureConfig;
import live.renren.top.app.main.MainActivity;
import live.renren.top.start.Screens;
import live.renren.top.start.ServerApp;
import live.renren.top.start.UserSteps;

/**
 * The anchor's side: my live room from the Mine tab, live plans, starting a broadcast,
 * room managers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApp.class, qualifiers = "w360dp-h3000dp")
public class AnchorJobsTest {

    /**
     * This account owns room 20002 in the assertions below;
     * aViewerIsOfferedTheApplicationAndApplies uses UserSteps' own account, which has no room.
     */
    private static final String ANCHOR = "13800000002";
    private static final String ANCHOR_PASSWORD = "ajie2024";

    /**
     * JUnit makes a new instance for each test, so each test gets its own UserSteps.
     */
    private final UserSteps steps = new UserSteps();

    @After
    public void tearDown() {
        // Runs after every test, even a failed one, so the screens a test opened are always
        // closed.
        steps.closeAll();
    }

    /** The anchor logs in through the login page, then taps "my live room" on the Mine tab. */
    private MyLiveActivity myLive(String phone, String password) {
        MainActivity main = steps.openMain();
        Fragment mine = steps.tab(main, 4);
        // As a guest, the fans entry opens the login page, and logInWith fills it in.
        steps.logInWith(steps.tapOpens(mine.getView().findViewById(R.id.gotomyFans), LoginActivity.class), phone, password);
        // The tab is looked up again after login, so the next tap reaches the tab as it stands now
        // rather than the view read as a guest.
        mine = steps.tab(main, 4);
        // tapOpens taps the view and returns the MyLiveActivity it started.
        return steps.tapOpens(mine.getView().findViewById(R.id.myLive), MyLiveActivity.class);
    }

    private static String myRoom() {
        // Reads the logged-in user's room from the server as text; the tests only search this text
        // for substrings.
        return UserSteps.ask("GET", AppService.URL_getMyLiveInfo, new HashMap<>()).toString();
    }

    private static List<String> shown(Activity screen) {
        // Collects every text under the window's decor view, so any part of the screen counts.
        return DataCentreJobsTest.texts(screen.getWindow().getDecorView());
    }

    private static View tapRow(RecyclerView list, String text, int id) {
        // Finds the row that holds the given text, then the child with the given id inside it; the
        // row must already be laid out.
        return DataCentreJobsTest.rowWith(list, text).findViewById(id);
    }

    @Test
    public void myRoomShowsTheRoomAndItsTitleChanges() {
        MyLiveActivity live = myLive(ANCHOR, ANCHOR_PASSWORD);
        // Expected on screen: the room id, its title, the anchor's name, an existing plan and the
        // opened status.
        assertTrue(shown(live).toString(), shown(live).containsAll(List.of("20002", "英超焦点：曼城vs利物浦", "阿杰带你看英超", "英超：阿森纳vs切尔西", "已开通")));

        LiveTitleSettingActivity title = steps.tapOpens(live.findViewById(R.id.liveTitle_ll), LiveTitleSettingActivity.class);
        UserSteps.type(title, R.id.liveTitleSetting_et, "阿杰看北伦敦德比");
        title.findViewById(R.id.save_button).performClick();
        // The wait lets the save request answer and the title screen finish before either is
        // checked.
        Screens.settle(1500);
        assertTrue(title.isFinishing());
        // The new title is checked on the server, not just on screen.
        assertTrue(myRoom(), myRoom().contains("阿杰看北伦敦德比"));
        steps.back();
        // Back on MyLiveActivity, the new title must be shown.
        assertTrue(shown(live).toString(), shown(live).contains("阿杰看北伦敦德比"));

        // The announcement.
        Activity desc = steps.tapOpens(live.findViewById(R.id.liveAnnouncement_ll), LiveDescSettingActivity.class);
        // The announcement is saved, then read back from the server.
        UserSteps.type(desc, R.id.et_desc, "今晚八点德比直播");
        desc.findViewById(R.id.btn_save).performClick();
        Screens.settle(1500);
        assertTrue(myRoom(), myRoom().contains("今晚八点德比直播"));
        steps.back();
        // An empty one clears it.
        desc = steps.tapOpens(live.findViewById(R.id.liveAnnouncement_ll), LiveDescSettingActivity.class);
        // Saving empty text must remove the announcement.
        UserSteps.type(desc, R.id.et_desc, "");
        desc.findViewById(R.id.btn_save).performClick();
        Screens.settle(1500);
        // The old announcement must be gone from the server's answer.
        assertFalse(myRoom(), myRoom().contains("今晚八点德比直播"));
        steps.back();

        // The cover: a photo from the picker goes up through the upload token and becomes the room's cover.
        Activity picker = steps.tapOpens(live.findViewById(R.id.liveCover_ll), PickImageActivity.class);
        // A 160x90 bitmap is given back in the "data" extra, as a camera result carries it.
        android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(160, 90, android.graphics.Bitmap.Config.ARGB_8888);
        // The picker starts another activity for a result as soon as it opens; the test takes that
        // intent in order to answer it.
        Intent chooser = org.robolectric.Shadows.shadowOf(picker).getNextStartedActivityForResult().intent;
        // The chooser's answer is fed back as RESULT_OK with the bitmap.
        org.robolectric.Shadows.shadowOf(picker).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        // Polls up to 20 × 250 ms, that is 5 s, for the picker to finish after the upload.
        for (int i = 0; i < 20 && !picker.isFinishing(); i++) Screens.settle(250);
        // The picker's result code and intent are handed to MyLiveActivity directly, under
        // PictureConfig.CHOOSE_REQUEST.
        live.onActivityResult(PictureConfig.CHOOSE_REQUEST, org.robolectric.Shadows.shadowOf(picker).getResultCode(),
                org.robolectric.Shadows.shadowOf(picker).getResultIntent());
        Screens.settle(3000);
        // An empty screenshot_url means no cover, so its absence shows the cover was stored.
        assertFalse(myRoom(), myRoom().contains("\"screenshot_url\":\"\""));
        assertEquals(View.VISIBLE, live.findViewById(R.id.cover_IV).getVisibility());

        // The fans club.
        Activity club = steps.tapOpens(live.findViewById(R.id.myFans_ll), MyFansClubActivity.class);
        // The fans club screen must show the club's name.
        assertTrue(shown(club).toString(), shown(club).toString().contains("杰家军"));
    }

    @Test
    public void aViewerIsOfferedTheApplicationAndApplies() {
        // UserSteps' account has no room, so the page runs its no-room path.
        MyLiveActivity live = myLive(UserSteps.PHONE, UserSteps.PASSWORD);
        // No room yet: the announcement row shows once (with no announcement), not twice.
        assertEquals(shown(live).toString(), 1, Collections.frequency(shown(live), "直播间公告"));
        // The application offer is the most recent dialog shown.
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer != null && offer.isShowing());
        // Taps the first clickable button with text other than cancel, whatever its label, and
        // stops after one tap.
        for (TextView button : DataCentreJobsTest.all(offer.getWindow().getDecorView(), TextView.class)) {
            if (button.hasOnClickListeners() && button.getText().length() > 0 && !"取消".equals(button.getText().toString())) {
                button.performClick();
                break;
            }
        }
        Screens.settle(1500);
        // Applied: the room now answers that the application is being reviewed.
        assertTrue(UserSteps.ask("GET", AppService.URL_getMyLiveInfo, new HashMap<>()).toString().contains("申请审核中"));
    }

    @Test
    public void addAndEditALivePlan() {
        MyLiveActivity live = myLive(ANCHOR, ANCHOR_PASSWORD);
        // The plan flow starts from the sport picker.
        SelectStartMatchActivity sports = steps.tapOpens(live.findViewById(R.id.addPlan_ll), SelectStartMatchActivity.class);
        RecyclerView list = sports.findViewById(R.id.recyclerView);
        // The ninth sport row ("other") needs no match: it goes straight to the plan's form.
        LiveProgrammeSettingActivity plan = steps.tapOpens(DataCentreJobsTest.row(list, 8), LiveProgrammeSettingActivity.class);
        // The plan needs a name; without one the affirm button stays disabled, as
        // aPlanWithoutANameIsNotSent shows.
        UserSteps.type(plan, R.id.programmeName_TV, "周末球迷聊天");
        // The default start time is kept so the edit form can be compared with it.
        String start = ((TextView) plan.findViewById(R.id.selectTime_1_TV)).getText().toString();
        plan.findViewById(R.id.tv_affirm).performClick();
        Screens.settle(1500);
        // The plan is confirmed both by its toast and by the server's room data.
        assertEquals("已添加直播计划", UserSteps.lastToast());
        assertTrue(myRoom(), myRoom().contains("周末球迷聊天"));

        // Finishing the sport picker lets the back step return to MyLiveActivity.
        sports.finish();
        steps.back();
        assertTrue(shown(live).toString(), shown(live).contains("周末球迷聊天"));

        // Edit: the plan's row offers to change it; the form comes with its name.
        tapRow(live.findViewById(R.id.recyclerView), "周末球迷聊天", R.id.item_LL).performClick();
        Screens.settle(500);
        // Every text in the row's option dialog is checked; only the one with the change-time
        // label is clicked.
        for (TextView option : DataCentreJobsTest.all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class)) {
            if ("修改直播时间".equals(option.getText().toString())) option.performClick();
        }
        // opened returns the newly started form.
        LiveProgrammeSettingActivity edit = steps.opened(LiveProgrammeSettingActivity.class);
        assertEquals("周末球迷聊天", ((TextView) edit.findViewById(R.id.programmeName_TV)).getText().toString());
        // The plan keeps the time it was given.
        assertEquals(start, ((TextView) edit.findViewById(R.id.selectTime_1_TV)).getText().toString());
        UserSteps.type(edit, R.id.programmeName_TV, "周末球迷夜聊");
        edit.findViewById(R.id.tv_affirm).performClick();
        Screens.settle(1500);
        assertEquals("修改成功", UserSteps.lastToast());
        assertTrue(myRoom(), myRoom().contains("周末球迷夜聊"));
        steps.back();

        // All plans: the plan list screen shows both.
        LivePlanActivity plans = steps.tapOpens(live.findViewById(R.id.planAll_LL), LivePlanActivity.class);
        // The plan list must hold both the existing plan and the renamed one.
        List<String> rows = DataCentreJobsTest.rows(plans.findViewById(R.id.recyclerView));
        assertTrue(rows.toString(), rows.containsAll(List.of("英超：阿森纳vs切尔西", "周末球迷夜聊")));
    }

    @Test
    public void startingABroadcastShowsThePushAddressAndKeyToCopy() {
        MyLiveActivity live = myLive(ANCHOR, ANCHOR_PASSWORD);
        // The go-live control in the plan's row opens the start screen.
        LiveStartActivity start = steps.tapOpens(tapRow(live.findViewById(R.id.recyclerView), "英超：阿森纳vs切尔西", R.id.gotoStartLive_RL), LiveStartActivity.class);
        String address = ((TextView) start.findViewById(R.id.address)).getText().toString();
        String key = ((TextView) start.findViewById(R.id.streamKey)).getText().toString();
        assertEquals("rtmp://127.0.0.1/live", address);
        // The stream key is the room id followed by a txSecret query.
        assertTrue(key, key.startsWith("20002?txSecret="));

        start.findViewById(R.id.streamKeyCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) start.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button must put exactly the shown key on the clipboard.
        assertEquals(key, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        Screens.settle(1000);
        start.findViewById(R.id.liveStart).performClick();
        Screens.settle(1500);
        // The start button's label switches to the end-live label once the broadcast has started.
        assertEquals("结束直播", ((TextView) start.findViewById(R.id.liveStart)).getText().toString());
    }

    @Test
    public void appointARoomManagerBySearching() {
        MyLiveActivity live = myLive(ANCHOR, ANCHOR_PASSWORD);
        ManagerSettingActivity managers = steps.tapOpens(live.findViewById(R.id.liveManager_ll), ManagerSettingActivity.class);
        RecyclerView list = managers.findViewById(R.id.recyclerView);
        // The add row is second to last in the list; with 5 items it is index 3.
        ManagerAddActivity add = steps.tapOpens(DataCentreJobsTest.row(list, list.getAdapter().getItemCount() - 2).findViewById(R.id.add_LL), ManagerAddActivity.class);
        EditText search = add.findViewById(R.id.search_et);
        search.setText("小王");
        // Sends the field's own IME action, as the keyboard's search key would, to run the search.
        search.onEditorAction(search.getImeOptions());
        Screens.settle(1500);
        RecyclerView found = add.findViewById(R.id.recyclerView);
        // A finger on the person's name picks him.
        Screens.fingerOn(tapRow(found, "小王球迷", R.id.name));
        Screens.settle(100);
        // Confirms the picked person as a room manager.
        add.findViewById(R.id.tv_function).performClick();
        Screens.settle(1500);
        // The server's manager list must now hold user id 10001.
        assertTrue(UserSteps.ask("GET", AppService.URL_manageList, new HashMap<>()).toString().contains("10001"));
        steps.back();
        // Back on the manager screen, the new manager must be listed.
        assertTrue(DataCentreJobsTest.rows(list).contains("小王球迷"));
    }

    @Test
    public void aPlanWithoutANameIsNotSent() {
        MyLiveActivity live = myLive(ANCHOR, ANCHOR_PASSWORD);
        String before = myRoom();
        SelectStartMatchActivity sports = steps.tapOpens(live.findViewById(R.id.addPlan_ll), SelectStartMatchActivity.class);
        LiveProgrammeSettingActivity plan = steps.tapOpens(DataCentreJobsTest.row(sports.findViewById(R.id.recyclerView), 8), LiveProgrammeSettingActivity.class);
        // A name of only spaces counts as no name.
        UserSteps.type(plan, R.id.programmeName_TV, "   ");
        View affirm = plan.findViewById(R.id.tv_affirm);
        // The button is disabled, yet it is clicked anyway to show that nothing is sent.
        assertFalse(affirm.isEnabled());
        affirm.performClick();
        Screens.settle(1000);
        assertFalse(plan.isFinishing());
        // The room data is unchanged, so no plan reached the server.
        assertEquals(before, myRoom());
    }
}
