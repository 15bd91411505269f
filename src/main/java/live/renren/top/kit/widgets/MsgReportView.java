/*
 * Shows one chat line for reporting and lets the user pick one reason from a string array,
 * highlighting the pick. Commit sends the report through AppService with the line's room, sender,
 * id, text, the anchor and the reason. setData must come after afterViews has found the views, and
 * commit needs both data and a reason.
 */
package live.renren.top.kit.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.kit.bean.ChatRoomData;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * The live room's panel for reporting a chat line: the line, the reasons to pick one of, and the
 * commit, which sends the line's sender, id, text, room and anchor with the reason
 * (COMMIT_MSG_REPORT) and closes the panel once the server took it.
 */
public class MsgReportView extends LivePlayWindowChildParentView {
    private View content;
    private TextView line;
    private LinearLayout reasons;
    private ChatRoomData data;
    /**
     * Empty rather than null, so the report map always carries a string for the anchor.
     */
    private String anchor = "";
    /**
     * Holds the picked reason's text; empty means nothing is picked, which commit refuses.
     */
    private String reason = "";

    public MsgReportView(Context context) {
        super(context);
    }

    @Override
    public int getViewId() {
        return R.layout.view_live_play_msg_report;
    }

    @Override
    public void afterViews(View view) {
        content = view.findViewById(R.id.msgReport_LL);
        line = view.findViewById(R.id.msgReportLine_TV);
        reasons = view.findViewById(R.id.msgReportReasons_LL);
        // Builds one tappable option per string-array entry. An option's text is the value stored
        // as the reason.
        for (String item : getResources().getStringArray(R.array.msg_report_reasons)) {
            TextView option = new TextView(getContext());
            option.setText(item);
            option.setTextSize(15);
            option.setPadding(0, UIUtils.dip2px(8), 0, UIUtils.dip2px(8));
            option.setOnClickListener(v -> select(item));
            reasons.addView(option);
        }
        view.findViewById(R.id.msgReportCommit_BT).setOnClickListener(v -> commit());
    }

    @Override
    public View getRootContent() {
        return content;
    }

    /**
     * Uses line, so afterViews must have run before this is called.
     */
    public void setData(ChatRoomData data, String anchor) {
        this.data = data;
        this.anchor = anchor == null ? "" : anchor;
        line.setText(data.getUserName() + ": " + data.getMessage());
        // Clears the previous report's pick, so no reason carries over from one chat line to the
        // next.
        select("");
    }

    private void select(String item) {
        reason = item;
        for (int i = 0; i < reasons.getChildCount(); i++) {
            TextView option = (TextView) reasons.getChildAt(i);
            // contentEquals compares the stored String with the option's CharSequence text; only
            // the matching option gets the highlight colour.
            option.setTextColor(UIUtils.getColor(item.contentEquals(option.getText()) ? R.color.color_txt_highlight : R.color.color_txt_1));
        }
    }

    private void commit() {
        // A commit before any setData does nothing.
        if (data == null) {
            return;
        }
        // With no reason picked, the user only gets a toast and no request is sent.
        if (TextUtils.isEmpty(reason)) {
            toast(UIUtils.getString(R.string.msg_report_pick_reason));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("room_id", data.getRoomId());
        map.put("user_id", data.getUserId());
        map.put("snow_id", data.getSnow_id());
        map.put("message", data.getMessage());
        map.put("anchor", anchor);
        map.put("reason", reason);
        AppService.Instance().commonPostRequest(AppService.COMMIT_MSG_REPORT, map, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                toast(UIUtils.getString(R.string.msg_report_done));
                // The panel closes only after the server accepts the report. On failure only the
                // message is toasted, so the panel stays open for another try.
                showView(false);
            }

            @Override
            public void onUiFailure(int code, String msg) {
                toast(msg);
            }
        });
    }
}
