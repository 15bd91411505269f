/*
 * Fills a start screen from the parcelled room and plan, then drives a two-step exchange with the
 * server. afterViews fills the views once from the bundle. liveStart sends type 1, and after the
 * user confirms it sends type 2 to the same endpoint. The living flag is the only state kept
 * between those calls. It turns true only on a successful start answer, so the button's label and
 * meaning follow the server's answer rather than the tap. The start answer can replace the shown
 * secrets and sets the match address, which stays hidden until then.
 */
package live.renren.top.app.liveroom;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.HashMap;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.base.MyDialogManager;
import live.renren.top.kit.bean.CommDialogData;
import live.renren.top.kit.bean.LiveRoomInfo;
import live.renren.top.kit.bean.PlanData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;

/**
 * Starting a planned live (opened from MyLiveActivity with the room, "liveRoomInfo", and the
 * plan, "planData"): the room and the match, and what the streaming software needs (the push
 * address and the stream key, each with a copy button; the match's source address when the
 * server gives one). "Start" tells the server the live began; the same button then ends it,
 * which returns RESULT_OK (the stream's secrets are spent) and closes the screen.
 */
public class LiveStartActivity extends RRActivity {

    /**
     * /v1/send/live: the live starts (1) or ends (2).
     */
    private static final int LIVE_START = 1;
    /**
     * Sent only after the end confirmation dialog; its success closes the screen instead of
     * updating the views.
     */
    private static final int LIVE_END = 2;

    TextView liveId_tv;
    TextView liveTitle_tv;
    TextView liveContent_TV;
    LinearLayout matchAddress_LL;
    TextView matchAddress;
    TextView noMatchAddress;
    Button matchAddressCopy;
    LinearLayout address_LL;
    TextView address;
    Button addressCopy;
    LinearLayout streamKey_LL;
    TextView streamKey;
    Button streamKeyCopy;
    Button liveStart;

    private LiveRoomInfo liveRoomInfo;
    private PlanData planData;
    /**
     * False until a start request succeeds; nothing sets it back, because a successful end
     * finishes the activity.
     */
    private boolean living;

    @Override
    public int getViewId() {
        return R.layout.activity_live_start;
    }

    @Override
    public void afterViews() {
        commTitle.init(UIUtils.getString(R.string.live_start_title));
        Bundle bundle = getBundleParams();
        if (bundle != null) {
            liveRoomInfo = bundle.getParcelable("liveRoomInfo");
            planData = bundle.getParcelable("planData");
        }
        if (liveRoomInfo != null) {
            liveId_tv.setText(UIUtils.getString(R.string.live_start_id, nonNull(liveRoomInfo.getChatroom_id())));
            liveTitle_tv.setText(nonNull(liveRoomInfo.getRoom_title()));
            showSecrets(liveRoomInfo.getSecret_host(), liveRoomInfo.getSecret_key());
        } else {
            // Without a room, both secrets go through showSecrets as empty text, which hides both
            // of their rows.
            showSecrets("", "");
        }
        if (planData != null) {
            // Both team names must be non-empty for the versus form; for example, home A and away
            // B give A + VSWithSpace + B. If either is missing, the plan's name is shown instead,
            // or empty text for a null name.
            boolean hasTeams = CommonUtils.StringNotNull(planData.getHome_name()) && CommonUtils.StringNotNull(planData.getAway_name());
            liveContent_TV.setText(hasTeams ? planData.getHome_name() + UIUtils.getString(R.string.VSWithSpace) + planData.getAway_name()
                    : nonNull(planData.getPlan_name()));
        }
        // The match address is unknown until the start answer, so the "no address" note shows
        // first.
        showMatchAddress("");
        // living is still false here, so the button reads as start.
        showLiveState();
    }

    /**
     * Turns null into empty text, so the views and the request parameters get "" instead of null.
     */
    private static String nonNull(String text) {
        return text == null ? "" : text;
    }

    /**
     * Each row is visible only when its own text passes CommonUtils.StringNotNull, so the host and
     * key rows show or hide independently.
     */
    private void showSecrets(String host, String key) {
        address.setText(nonNull(host));
        address_LL.setVisibility(CommonUtils.StringNotNull(host) ? View.VISIBLE : View.GONE);
        streamKey.setText(nonNull(key));
        streamKey_LL.setVisibility(CommonUtils.StringNotNull(key) ? View.VISIBLE : View.GONE);
    }

    /**
     * Exactly one of the address row and the "no address" note is visible at a time.
     */
    private void showMatchAddress(String url) {
        boolean has = CommonUtils.StringNotNull(url);
        matchAddress.setText(nonNull(url));
        matchAddress_LL.setVisibility(has ? View.VISIBLE : View.GONE);
        noMatchAddress.setVisibility(has ? View.GONE : View.VISIBLE);
    }

    private void showLiveState() {
        liveStart.setText(UIUtils.getString(living ? R.string.live_start_end : R.string.live_start_start));
    }

    /**
     * Copies under the label "live" and confirms with a toast; without the clipboard service
     * nothing is copied and no toast shows.
     */
    private void copy(CharSequence text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null && text != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("live", text));
            toast(UIUtils.getString(R.string.live_start_copied));
        }
    }

    /**
     * The copy actions read each view's current text, so they copy whatever the last showSecrets
     * or showMatchAddress call left there, empty text included.
     */
    void matchAddressCopy() {
        copy(matchAddress.getText());
    }

    void addressCopy() {
        copy(address.getText());
    }

    void streamKeyCopy() {
        copy(streamKey.getText());
    }

    void liveStart() {
        // Rapid repeat taps are dropped before any request or dialog starts.
        if (CommonUtils.isFastClick()) {
            return;
        }
        if (!living) {
            sendLiveState(LIVE_START);
            return;
        }
        // Ending asks for confirmation first. Only the dialog's confirm action sends LIVE_END;
        // cancel leaves the live running.
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.CommonDialog,
                new CommDialogData("", UIUtils.getString(R.string.live_start_end_confirm), UIUtils.getString(R.string.cancel),
                        UIUtils.getString(R.string.confirm), null, v -> sendLiveState(LIVE_END)));
    }

    /**
     * The loading dialog opens before the request and closes in both callbacks. plan_id is sent
     * only when a plan was passed, as empty text for a null id.
     */
    private void sendLiveState(int type) {
        showDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        if (planData != null) {
            params.put("plan_id", nonNull(planData.getPlan_id()));
        }
        AppService.Instance().commonPatchRequest(AppService.URL_openOrCloseLiveRoom, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                closeDialog();
                // An answer that arrives while the screen is finishing changes nothing beyond
                // closing the loading dialog.
                if (isFinishing()) {
                    return;
                }
                // A successful end returns RESULT_OK with an empty intent and closes the screen
                // without touching the views.
                if (type == LIVE_END) {
                    setResult(Activity.RESULT_OK, new Intent());
                    finish();
                    return;
                }
                living = true;
                if (obj instanceof JSONObject) {
                    // The answer may hand out (new) stream secrets and the match's source.
                    JSONObject data = (JSONObject) obj;
                    // Secrets are replaced only when the answer names at least one of them. A
                    // missing one keeps the text shown now; for example, an answer with only
                    // secret_key keeps the old host.
                    if (data.has("secret_host") || data.has("secret_key")) {
                        showSecrets(data.optString("secret_host", address.getText().toString()),
                                data.optString("secret_key", streamKey.getText().toString()));
                    }
                    // match_url wins over match_address; with neither, the address row stays
                    // hidden and the note shows.
                    showMatchAddress(data.optString("match_url", data.optString("match_address", "")));
                }
                showLiveState();
                toast(UIUtils.getString(R.string.live_start_started));
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                // A failure leaves living unchanged, so the button keeps its label and the same
                // action can be tried again.
                closeDialog();
                toast(errorMsg);
            }
        });
    }
}
