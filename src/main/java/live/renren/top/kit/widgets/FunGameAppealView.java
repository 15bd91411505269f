/*
 * Live-room panel where the user appeals one of their quiz stakes. setData stores the record,
 * shows its theme, option, odds and amount in gold coins, and clears the reason. commit needs a
 * stored record and a non-empty trimmed reason; it then posts the quiz id, creation time and
 * reason. On success it toasts, hides the panel and calls notifyAppeal on the host window; on
 * failure it toasts the server's message.
 */
package live.renren.top.kit.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.kit.bean.FunGameHistoryData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.MoneyUtils;

/**
 * The live room's panel for appealing one of the user's quiz stakes: the record, the reason typed,
 * and the commit, which sends the record's quiz and time with the reason (COMMIT_FUN_GAME_APPEAL);
 * once the server took it the panel closes and the history loads again.
 */
public class FunGameAppealView extends LivePlayWindowChildParentView {
    private View content;
    private TextView record;
    private EditText reason;
    private FunGameHistoryData data;

    public FunGameAppealView(Context context) {
        super(context);
    }

    @Override
    public int getViewId() {
        return R.layout.view_fun_game_appeal;
    }

    @Override
    public void afterViews(View view) {
        content = view.findViewById(R.id.funGameAppeal_LL);
        record = view.findViewById(R.id.funGameAppealRecord_TV);
        reason = view.findViewById(R.id.funGameAppealReason_ET);
        // setData writes into record and reason, so it must run after afterViews has found them.
        view.findViewById(R.id.funGameAppealCommit_BT).setOnClickListener(v -> commit());
    }

    @Override
    public View getRootContent() {
        return content;
    }

    public void setData(FunGameHistoryData data) {
        this.data = data;
        // e.g. the theme, a newline, then option, " @", odds, two spaces and the formatted amount
        // followed by the gold coin word.
        record.setText(data.getTheme() + "\n" + data.getOption_name() + " @" + data.getOdds() + "  "
                + MoneyUtils.rahToStrNum(data.getAmount()) + UIUtils.getString(R.string.gold_coin));
        // Cleared so a reason typed for an earlier record is not sent with this one.
        reason.setText("");
    }

    private void commit() {
        // Nothing to appeal before setData has run.
        if (data == null) {
            return;
        }
        // Trimmed, so a reason of only spaces counts as empty and gets the hint toast.
        String text = reason.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            toast(UIUtils.getString(R.string.fun_game_appeal_hint));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("quchai_id", data.getQuchai_id());
        map.put("create_time", data.getCreate_time());
        map.put("reason", text);
        AppService.Instance().commonPostRequest(AppService.COMMIT_FUN_GAME_APPEAL, map, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                toast(UIUtils.getString(R.string.fun_game_appeal_done));
                showView(false);
                // The host window is told of the appeal only when one is set.
                if (livePlayWindowView != null) {
                    livePlayWindowView.notifyAppeal();
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                toast(msg);
            }
        });
    }
}
