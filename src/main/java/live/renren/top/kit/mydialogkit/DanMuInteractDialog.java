/*
 * Fills a full-width bottom menu for one live chat line: the message with its sender in front and
 * up to three actions, each shown only when its slot in showValue is true. showDialog stores the
 * data, hides the soft keyboard through the given activity and shows the menu. onClick dismisses
 * the menu and maps the tapped view to an action code for the data's listener. Cancel and the back
 * key close it with no callback.
 */
package live.renren.top.kit.mydialogkit;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import live.renren.top.R;
import live.renren.top.app.live.LivePlayActivity;
import live.renren.top.kit.base.DialogCommBase;
import live.renren.top.kit.bean.ChatRoomData;
import live.renren.top.kit.bean.DanMuInteractDialogData;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.KeyBoardUtils;

/**
 * Bottom menu of a long-pressed chat line in a live room: the line itself and the actions the data
 * allows (showValue, from CommonUtils.getDanMuShowView): [0] report, [1] withdraw, [2] "+1" (send
 * the same text), [3] the line under the message that sets these actions off from the text. A
 * tap closes the menu and reports the action to the data's listener: 0 report, 1 withdraw,
 * 2 "+1".
 */
public class DanMuInteractDialog extends DialogCommBase implements View.OnClickListener {

    private TextView tvMessage;
    private View vMessageLine;
    private View tvReport;
    private View tvRecall;
    private View tvAddOne;
    /**
     * Read by onClick to reach the listener and replaced on each successful showDialog.
     */
    private DanMuInteractDialogData data;

    public DanMuInteractDialog(Context context) {
        super(context, R.style.SignInDialog);
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_danmu_interact);
        tvMessage = findViewById(R.id.tv_message);
        vMessageLine = findViewById(R.id.v_message_line);
        tvReport = findViewById(R.id.tv_report);
        tvRecall = findViewById(R.id.tv_recall);
        tvAddOne = findViewById(R.id.tv_add_one);
        tvReport.setOnClickListener(this);
        tvRecall.setOnClickListener(this);
        tvAddOne.setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected int getWindowManagerWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    public DanMuInteractDialog showDialog(DanMuInteractDialogData data, LivePlayActivity activity) {
        // Without a chat line there is nothing to show. The menu stays hidden and the earlier data
        // is kept.
        if (data == null || data.data == null) {
            return this;
        }
        this.data = data;
        // The soft keyboard of the chat input would cover the menu.
        if (activity != null) {
            KeyBoardUtils.hideSoftKeyboard(activity);
        }
        ChatRoomData line = data.data;
        String name = line.getUserName();
        // With a name, the text reads the name, a colon and then the message. A name that
        // StringNotNull rejects shows the message alone.
        tvMessage.setText(CommonUtils.StringNotNull(name) ? name + ": " + line.getMessage() : line.getMessage());
        Boolean[] showValue = data.showValue;
        tvReport.setVisibility(isShown(showValue, 0) ? View.VISIBLE : View.GONE);
        tvRecall.setVisibility(isShown(showValue, 1) ? View.VISIBLE : View.GONE);
        tvAddOne.setVisibility(isShown(showValue, 2) ? View.VISIBLE : View.GONE);
        vMessageLine.setVisibility(isShown(showValue, 3) ? View.VISIBLE : View.GONE);
        show();
        return this;
    }

    /**
     * A null array, an index past the end, or a null or false slot all mean hidden. Example:
     * showValue {true, null} shows only report; slots 2 and 3 lie past the end.
     */
    private static boolean isShown(Boolean[] showValue, int index) {
        return showValue != null && index < showValue.length && Boolean.TRUE.equals(showValue[index]);
    }

    @Override
    public void onClick(View v) {
        // Every tap closes the menu, cancel included, before the action is worked out.
        if (isShowing()) {
            dismiss();
        }
        // Any view other than the three actions, such as cancel, returns here without a callback.
        int action;
        int id = v.getId();
        if (id == R.id.tv_report) {
            action = 0;
        } else if (id == R.id.tv_recall) {
            action = 1;
        } else if (id == R.id.tv_add_one) {
            action = 2;
        } else {
            return;
        }
        if (data != null && data.listener != null) {
            data.listener.succeedCallBack(action);
        }
    }
}
