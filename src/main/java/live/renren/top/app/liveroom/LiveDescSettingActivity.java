/*
 * Lets the anchor edit the room announcement. afterViews fills the editor from the "liveDesc"
 * parameter and picks a review label from "desc_status". The save button sends the trimmed text as
 * "room_desc" through commonPatchRequest to the live-info address. The page closes unless the
 * response is Boolean false, and a failure shows the error message and keeps the editor open.
 */
package live.renren.top.app.liveroom;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.KeyBoardUtils;
import live.renren.top.kit.utils.NumberUtils;

/**
 * The announcement of the anchor's room ("liveDesc", its review state "desc_status": 0 waiting,
 * 1 and 2 shown, 3 refused): the anchor edits and sends it; a sent announcement is reviewed before
 * the room shows it.
 */
public class LiveDescSettingActivity extends RRActivity {

    private EditText etDesc;

    @Override
    public int getViewId() {
        return R.layout.activity_live_desc_setting;
    }

    @Override
    public void afterViews() {
        commTitle.init(UIUtils.getString(R.string.live_desc_title));
        etDesc = findViewById(R.id.et_desc);
        String desc = getStringParam("liveDesc");
        etDesc.setText(desc);
        KeyBoardUtils.setCursorRight(etDesc);
        int descStatus = NumberUtils.stringToInt(getStringParam("desc_status"));
        TextView tvStatus = findViewById(R.id.tv_desc_status);
        // The reviewing label needs both a non-empty text and status 0, and status 3 shows the
        // refused label whatever the text. Any other case hides the label, for example status 1 or
        // 2, or status 0 with no text.
        if (CommonUtils.StringNotNull(desc) && descStatus == 0) {
            tvStatus.setText(UIUtils.getString(R.string.live_desc_reviewing));
        } else if (descStatus == 3) {
            tvStatus.setText(UIUtils.getString(R.string.live_desc_rejected));
        } else {
            tvStatus.setVisibility(View.GONE);
        }
        findViewById(R.id.btn_save).setOnClickListener(v -> save());
    }

    private void save() {
        // A tap that isFastClick reports as too quick returns before any dialog or request.
        if (CommonUtils.isFastClick()) {
            return;
        }
        showDialog();
        Map<String, Object> params = new HashMap<>();
        // Surrounding spaces are trimmed, and an empty text is still sent.
        params.put("room_desc", etDesc.getText().toString().trim());
        AppService.Instance().commonPatchRequest(AppService.URL_setMyLiveInfo, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                closeDialog();
                // A Boolean false result only closes the progress dialog and leaves the page open
                // without a toast. Any other result, including null, counts as saved.
                if (Boolean.FALSE.equals(obj)) {
                    return;
                }
                toast(UIUtils.getString(R.string.live_desc_saved));
                KeyBoardUtils.hideInput(LiveDescSettingActivity.this, etDesc);
                finish();
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                closeDialog();
                toast(errorMsg);
            }
        });
    }
}
