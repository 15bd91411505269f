/*
 * Builds the header in code as a vertical stack: the competition line, then a row of three
 * equal-width columns for home team, score block and away team. setData fills every view from one
 * MatchDetailData, picks the score and state text from the match status, and rebinds the reminder
 * clicks to that data and listener. A reminder tap finds the hosting RRActivity and sends the
 * toggle request; only on a true reply does it flip the status stored in the data object, redraw
 * the reminder and tell the listener.
 */
package live.renren.top.kit.widgets;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.bean.MatchDetailData;
import live.renren.top.kit.events.ReserveStatusEvent;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.DateUtils;
import live.renren.top.kit.utils.MSUtils;
import live.renren.top.kit.utils.glide.GlideUtil;

/**
 * Header of the match detail page: the competition and kick-off time, both teams (logo and
 * name) and between them the score, or "VS" before the start, with the match state under it.
 * A match not started offers the reminder under it, as a schedule row does; the new
 * status goes to the listener given with the data.
 */
public class MatchDetailView extends LinearLayout {

    private final TextView eventText;
    private final ImageView homeLogo;
    private final TextView homeName;
    private final TextView scoreText;
    private final TextView statusText;
    private final ImageView awayLogo;
    private final TextView awayName;
    private final ImageView remindView;
    /**
     * The reminder's icon and word sit in their own row, whose visibility setData switches as a
     * whole.
     */
    private final TextView remindText;

    public MatchDetailView(Context context) {
        this(context, null);
    }

    public MatchDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = UIUtils.dip2px(12);
        setPadding(pad, pad, pad, pad);
        eventText = text(context, 12, R.color.color_txt_3);
        addView(eventText);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int size = UIUtils.dip2px(48);
        // Each side column centers a 48dp logo above the team name.
        LinearLayout home = column(context);
        homeLogo = new ImageView(context);
        home.addView(homeLogo, new LayoutParams(size, size));
        homeName = text(context, 14, R.color.color_txt_1);
        home.addView(homeName);
        row.addView(home, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        LinearLayout middle = column(context);
        scoreText = text(context, 26, R.color.color_txt_1);
        middle.addView(scoreText);
        statusText = text(context, 12, R.color.color_txt_highlight);
        middle.addView(statusText);
        // The reminder: its icon and its word side by side.
        LinearLayout remind = new LinearLayout(context);
        remind.setGravity(Gravity.CENTER_VERTICAL);
        remindView = new ImageView(context);
        remind.addView(remindView, new LayoutParams(UIUtils.dip2px(20), UIUtils.dip2px(20)));
        remindText = text(context, 12, R.color.color_txt_3);
        remindText.setPadding(UIUtils.dip2px(4), 0, 0, 0);
        remind.addView(remindText);
        middle.addView(remind);
        row.addView(middle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        LinearLayout away = column(context);
        awayLogo = new ImageView(context);
        away.addView(awayLogo, new LayoutParams(size, size));
        awayName = text(context, 14, R.color.color_txt_1);
        away.addView(awayName);
        row.addView(away, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        LayoutParams rowLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rowLp.topMargin = UIUtils.dip2px(8);
        addView(row, rowLp);
    }

    private LinearLayout column(Context context) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        return column;
    }

    private TextView text(Context context, int sp, int colorRes) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setTextColor(UIUtils.getColor(colorRes));
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * @param listener gets the reminder's new status; null for none
     */
    public void setData(MatchDetailData data, SucceedCallBackListener<ReserveStatusEvent> listener) {
        // match_time is multiplied by 1000 before formatting, so it is read as seconds; the long
        // literal keeps the product in long arithmetic, since 1,700,000,000 × 1000 exceeds the int
        // range. A value of 0 or less leaves the time blank.
        String time = data.getMatch_time() > 0 ? DateUtils.covertDateToSpanceStringNoSS(data.getMatch_time() * 1000L) : "";
        // A missing competition name becomes empty, so the line never shows null; two spaces
        // separate name and time.
        eventText.setText((data.getAlias_name() == null ? "" : data.getAlias_name()) + "  " + time);
        GlideUtil.loadImage(data.getHome_logo(), homeLogo, R.drawable.ic_data_team_portrait);
        GlideUtil.loadImage(data.getAway_logo(), awayLogo, R.drawable.ic_data_team_portrait);
        homeName.setText(data.getHome_name());
        awayName.setText(data.getAway_name());
        int status = data.getMatch_status();
        // Status is checked in order: not started, ended, the value 4, then anything else is shown
        // as live.
        if (MSUtils.noStart(status)) {
            scoreText.setText(UIUtils.getString(R.string.vs));
            statusText.setText(UIUtils.getString(R.string.match_no_start));
        } else {
            scoreText.setText(data.getHome_score() + " - " + data.getAway_score());
            if (MSUtils.isEnd(status)) {
                statusText.setText(UIUtils.getString(R.string.match_finish));
            } else if (status == 4) {
                statusText.setText(UIUtils.getString(R.string.matchStatus_postpone_2));
            } else {
                statusText.setText(UIUtils.getString(R.string.live_on_the_air));
            }
        }
        ((View) remindView.getParent()).setVisibility(MSUtils.noStart(status) ? VISIBLE : GONE);
        // Only a stored status of 1 counts as set; any other value shows the offer to remind.
        showReminder(data.getReserve_status() == 1);
        // Both icon and word are rebound on every setData, so a tap always uses the latest data
        // and listener.
        remindView.setOnClickListener(v -> remind(data, listener));
        remindText.setOnClickListener(v -> remind(data, listener));
    }

    /** The reminder's icon and word: set, or offered. */
    private void showReminder(boolean set) {
        remindView.setImageResource(set ? R.drawable.ic_match_remind_y : R.drawable.ic_match_remind_n);
        remindText.setText(set ? R.string.remind_set : R.string.remind);
    }

    /** Sends the toggled reminder (a guest goes to the login page), as the schedule's rows do. */
    private void remind(MatchDetailData data, SucceedCallBackListener<ReserveStatusEvent> listener) {
        Context context = getContext();
        // Unwraps context wrappers until an RRActivity turns up; the cast below needs the view to
        // sit in an RRActivity, directly or through wrappers.
        while (!(context instanceof RRActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        RRActivity activity = (RRActivity) context;
        // Without login nothing is sent and no dialog is shown.
        if (!activity.checkLogin()) {
            return;
        }
        // The dialog is closed in both callbacks, so it stays up exactly as long as the request.
        activity.showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("match_id", data.getMatch_id());
        params.put("sport_id", data.getSport_id());
        // The type is the opposite of the current status, sent as text: "0" when a reminder is
        // set, "1" otherwise.
        params.put("type", String.valueOf(data.getReserve_status() == 1 ? 0 : 1));
        AppService.Instance().commonPatchRequest(AppService.URL_setMatchRemind, params, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int httpCode, String errorMesg) {
                activity.closeDialog();
                // On failure the status stays as it was, so the next tap sends the same type
                // again.
                activity.toast(errorMesg);
            }

            @Override
            public void onUiSuccess(Object object) {
                activity.closeDialog();
                // Only a reply whose text parses as true, ignoring case, counts; any other reply
                // closes the dialog and changes nothing.
                if (object != null && Boolean.parseBoolean(object.toString())) {
                    // The status lives in the data object, so toggling it here makes the next tap
                    // send the opposite type.
                    data.setReserve_status(data.getReserve_status() == 1 ? 0 : 1);
                    showReminder(data.getReserve_status() == 1);
                    activity.toast(UIUtils.getString(data.getReserve_status() == 1 ? R.string.order_sucess : R.string.order_cancel));
                    if (listener != null) {
                        // The event carries the new status together with the match and sport ids.
                        listener.succeedCallBack(new ReserveStatusEvent(data.getReserve_status(), data.getMatch_id(), data.getSport_id()));
                    }
                }
            }
        });
    }
}
