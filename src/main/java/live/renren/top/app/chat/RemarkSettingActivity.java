/*
 * afterViews fills both fields from the intent and wires the save button. save posts the trimmed
 * texts and, only once the server accepts them, returns the same texts as the result and closes.
 * The nickname is only a hint in the remark field, so it shows while that field is empty. On
 * failure the screen stays open with the server's message and the fields unchanged.
 */
package live.renren.top.app.chat;

import android.content.Intent;
import android.widget.EditText;

import java.util.HashMap;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.Config;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.KeyBoardUtils;

/**
 * Setting the remark (a name only the user sees) and a description of another user ("user_id",
 * "im_uid"; the current "remark", "describe" and "nickname" fill the fields). Saving returns both
 * as RESULT_OK with "remark" and "describe".
 */
public class RemarkSettingActivity extends RRActivity {

    private EditText etRemark;
    private EditText etDescribe;

    @Override
    public int getViewId() {
        return R.layout.activity_remark_setting;
    }

    @Override
    public void afterViews() {
        commTitle.init(UIUtils.getString(R.string.remark_title));
        etRemark = findViewById(R.id.et_remark);
        etDescribe = findViewById(R.id.et_describe);
        etRemark.setText(getStringParam("remark"));
        String nickname = getStringParam("nickname");
        if (CommonUtils.StringNotNull(nickname)) {
            // A hint is never sent, so saving with the box empty posts an empty remark, not the
            // nickname.
            etRemark.setHint(nickname);
        }
        etDescribe.setText(getStringParam("describe"));
        KeyBoardUtils.setCursorRight(etRemark);
        findViewById(R.id.btn_save).setOnClickListener(v -> save());
    }

    private void save() {
        // Taps within the fast-click window send nothing, so one save posts once.
        if (CommonUtils.isFastClick()) {
            return;
        }
        // The trimmed values are both sent and returned, so the caller gets exactly what was
        // saved, empty strings included.
        String remark = etRemark.getText().toString().trim();
        String describe = etDescribe.getText().toString().trim();
        showDialog();
        HashMap<String, Object> params = new HashMap<>();
        String userId = getStringParam("user_id");
        // user_id is sent only when given; im_uid is always sent as it was received.
        if (CommonUtils.StringNotNull(userId)) {
            params.put("user_id", userId);
        }
        params.put("im_uid", getStringParam("im_uid"));
        params.put("remark", remark);
        params.put("describe", describe);
        AppService.Instance().commonPostRequest(Config.OPENIM_ZB + AppService.URL_SET_REMARK, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                closeDialog();
                toast(UIUtils.getString(R.string.remark_saved));
                Intent data = new Intent();
                data.putExtra("remark", remark);
                data.putExtra("describe", describe);
                // The caller sees RESULT_OK only after the server accepts the save; backing out or
                // a failure leaves no result.
                setResult(RESULT_OK, data);
                KeyBoardUtils.hideInput(RemarkSettingActivity.this, etRemark);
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
