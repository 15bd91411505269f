/*
 * showDialog stores the data and shows the nickname in the title. The OK button reads the checked
 * duration and posts the mute request. The dialog closes only when the request succeeds; a failure
 * shows the server's message and leaves the dialog open so OK can be pressed again. data is the
 * state shared by showDialog and shutUp, so OK does nothing until showDialog has been given
 * non-null data.
 */
package live.renren.top.kit.mydialogkit;

import android.content.Context;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.kit.base.DialogCommBase;
import live.renren.top.kit.bean.UserShutUpDialogData;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * Mutes a user in a live room's chat (for room managers): pick how long (10 minutes, 1 hour or
 * 1 day) and confirm. The mute is sent to URL_SET_SHUT_UP_USER with the user, the room, the
 * user's platform and the length in minutes ("time").
 */
public class UserShutUpDialog extends DialogCommBase {

    private TextView tvTitle;
    private RadioGroup rgTime;
    private UserShutUpDialogData data;

    public UserShutUpDialog(Context context) {
        super(context, R.style.CenterDialog);
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_user_shut_up);
        tvTitle = findViewById(R.id.tv_title);
        rgTime = findViewById(R.id.rg_shut_up_time);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_ok).setOnClickListener(v -> shutUp());
    }

    @Override
    protected int getWindowManagerWidth() {
        return UIUtils.dip2px(280);
    }

    public void showDialog(UserShutUpDialogData data) {
        if (data == null) {
            return;
        }
        this.data = data;
        // A null nickname is shown as nothing rather than the word null.
        tvTitle.setText(UIUtils.getString(R.string.forbid_chat) + UIUtils.getSpace() + (data.nickName == null ? "" : data.nickName));
        show();
    }

    /**
     * Returns 1440 minutes for one day and 60 for one hour. Anything else, including no button
     * checked (id -1), gives 10.
     */
    private int getMinutes() {
        int checked = rgTime.getCheckedRadioButtonId();
        if (checked == R.id.rb_shut_up_1_day) {
            return 24 * 60;
        } else if (checked == R.id.rb_shut_up_1_hour) {
            return 60;
        }
        return 10;
    }

    private void shutUp() {
        if (data == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", data.userId);
        params.put("room_id", data.roomId);
        params.put("platform", data.platform);
        params.put("time", getMinutes());
        // Cancel can close the dialog while the request is still running, so the success path
        // checks isShowing before dismissing.
        AppService.Instance().commonPostRequest(AppService.URL_SET_SHUT_UP_USER, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object o) {
                toast(UIUtils.getString(R.string.forbid_chat) + UIUtils.getSpace() + UIUtils.getString(R.string.completed));
                if (isShowing()) {
                    dismiss();
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                // The dialog stays open with the same choice checked.
                toast(msg);
            }
        });
    }
}
