/*
 * Shows match cards bound from SchedulePlateData.MatchListBean items, with every view built in
 * code by CardHolder rather than inflated. onBindViewHolder picks the time text by match status
 * and shows either the scores or the reminder toggle, never both. A reminder tap goes through
 * setRemind, which sends a patch request; on a true answer it flips the item's reserve_status in
 * place, redraws all cards and posts a ReserveStatusEvent. The reminding flag is shared by all
 * cards, so only one reminder request runs at a time.
 */
package live.renren.top.app.home;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.MyApp;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.bean.SchedulePlateData;
import live.renren.top.kit.events.ReserveStatusEvent;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.DateUtils;
import live.renren.top.kit.utils.EventBusUtil;
import live.renren.top.kit.utils.MSUtils;
import live.renren.top.kit.utils.glide.GlideUtil;

/**
 * The home page's schedule plate: a row of match cards (league, start time or state, both teams
 * with logo and score) that open the match; a match not started offers a reminder (reserve)
 * toggle. The last card is followed by the "more" button (the text given to setMore) when its
 * last code is 1; the button calls the more listener.
 */
public class HomeSchedulePlateAdapter extends RecyclerView.Adapter<HomeSchedulePlateAdapter.CardHolder> {

    /**
     * Used only to build CardHolders; setRemind works with the tapped view's own context instead.
     */
    private final Context context;
    /**
     * Holds the caller's list itself; a null list gives no cards.
     */
    private List<SchedulePlateData.MatchListBean> data;
    /**
     * Set on every card's more view, but it is only reachable on a card whose more view is
     * visible.
     */
    private final View.OnClickListener moreListener;
    /**
     * Never null; an empty value keeps the more button hidden.
     */
    private String more = "";
    /**
     * True while a reminder request is in flight; taps on any card are ignored until a callback
     * clears it.
     */
    private boolean reminding;

    public HomeSchedulePlateAdapter(Context context, List<SchedulePlateData.MatchListBean> data, View.OnClickListener moreListener) {
        this.context = context;
        this.data = data;
        this.moreListener = moreListener;
    }

    /**
     * Replaces the cards and redraws them.
     */
    public void changeDataUi(List<SchedulePlateData.MatchListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Text of the "more" button after the last card.
     */
    public void setMore(String more) {
        // No redraw happens here; the new text appears on the next bind or changeDataUi.
        this.more = more != null ? more : "";
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @NonNull
    @Override
    public CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, because every card has the same structure.
        return new CardHolder(context);
    }

    @Override
    public void onBindViewHolder(@NonNull CardHolder holder, int position) {
        SchedulePlateData.MatchListBean item = data.get(position);
        // A null item binds nothing, so the holder keeps whatever it showed before.
        if (item == null) {
            return;
        }
        holder.league.setText(item.getAlias_name());
        int status = item.getMatch_status();
        // Started is tested first, then ended; any other status shows the start time.
        if (MSUtils.isStart(status)) {
            // A language value of 1 picks the first text and any other value the second.
            holder.time.setText(MyApp.language == 1 ? "Đang diễn ra" : "进行中");
            holder.time.setTextColor(UIUtils.getColor(R.color.color_red));
        } else if (MSUtils.isEnd(status)) {
            holder.time.setText(UIUtils.getString(R.string.match_finish));
            holder.time.setTextColor(UIUtils.getColor(R.color.color_txt_3));
        } else {
            // match_time is in seconds and is turned into milliseconds for the formatter. For
            // example, 1,700,000,000 becomes 1,700,000,000,000.
            holder.time.setText(DateUtils.covertDateToString(item.getMatch_time() * 1000L, DateUtils.TIME_FORMAT_NORMAL_NOSS2));
            holder.time.setTextColor(UIUtils.getColor(R.color.color_txt_3));
        }
        // showScore and canRemind (below) are exact negations of each other, and status 4 counts
        // as not started for both. A status 4 card therefore shows no scores but does show the
        // reminder.
        boolean showScore = !MSUtils.noStart(status) && status != 4;
        bindTeam(holder.homeLogo, holder.homeName, holder.homeScore, item.getHome_logo(), item.getHome_name(), item.getHome_score(), showScore);
        bindTeam(holder.awayLogo, holder.awayName, holder.awayScore, item.getAway_logo(), item.getAway_name(), item.getAway_score(), showScore);

        boolean canRemind = MSUtils.noStart(status) || status == 4;
        holder.reserve.setVisibility(canRemind ? View.VISIBLE : View.GONE);
        // Only reserve_status 1 counts as reserved; any other value shows the reserve text.
        boolean reserved = item.getReserve_status() == 1;
        holder.reserve.setText(reserved ? (MyApp.language == 1 ? "Đã đặt" : "已预约") : (MyApp.language == 1 ? "Đặt lịch" : "预约"));
        holder.reserve.setTextColor(UIUtils.getColor(reserved ? R.color.color_txt_3 : R.color.color_txt_highlight));
        // The listener captures this bean, so setRemind updates the same object the list holds.
        holder.reserve.setOnClickListener(v -> setRemind(v.getContext(), item));

        holder.card.setOnClickListener(v -> {
            // Rapid repeated taps are dropped before the match page opens.
            if (CommonUtils.isFastClick()) {
                return;
            }
            if (v.getContext() instanceof RRActivity) {
                ((RRActivity) v.getContext()).gotoMatchDetail(item.getMatch_id(), item.getSport_id());
            }
        });

        // The button shows only on an item with last equal to 1 and only when the more text is
        // non-empty. Its text and listener are set on every bind, so recycled holders never keep a
        // stale state.
        boolean moreButton = item.getLast() == 1 && CommonUtils.StringNotNull(more);
        holder.more.setVisibility(moreButton ? View.VISIBLE : View.GONE);
        holder.more.setText(more);
        holder.more.setOnClickListener(moreListener);
    }

    /**
     * The score is left blank when showScore is false or the score is null; the logo gets a
     * placeholder until the image loads.
     */
    private void bindTeam(ImageView logo, TextView name, TextView score, String logoUrl, String teamName,
                          String teamScore, boolean showScore) {
        GlideUtil.loadImage(logoUrl, logo, R.drawable.ic_toumingtu_head);
        name.setText(teamName);
        score.setText(showScore && teamScore != null ? teamScore : "");
    }

    /**
     * Sets or cancels the reminder of a match not started (needs a login), like the schedule
     * lists, and tells the other lists.
     */
    private void setRemind(Context viewContext, SchedulePlateData.MatchListBean item) {
        // The tap is ignored while a request is pending or when the view's context is not an
        // RRActivity.
        if (reminding || !(viewContext instanceof RRActivity)) {
            return;
        }
        RRActivity activity = (RRActivity) viewContext;
        // A failed login check returns before reminding is set, so a later tap can try again.
        if (!activity.checkLogin()) {
            return;
        }
        // Both callbacks reset the flag, so it is set just before sending.
        reminding = true;
        // A status of 1 becomes 0 (cancel); any other status becomes 1 (reserve).
        int newStatus = item.getReserve_status() == 1 ? 0 : 1;
        Map<String, Object> params = new HashMap<>();
        params.put("match_id", item.getMatch_id());
        params.put("sport_id", item.getSport_id());
        params.put("type", String.valueOf(newStatus));
        AppService.Instance().commonPatchRequest(AppService.URL_setMatchRemind, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object response) {
                reminding = false;
                // The answer counts only if its text parses as true (case-insensitive). Anything
                // else leaves the item unchanged and shows no message.
                if (response != null && Boolean.parseBoolean(response.toString())) {
                    item.setReserve_status(newStatus);
                    // The adapter does not track the tapped card's position, so all cards are
                    // redrawn.
                    notifyDataSetChanged();
                    activity.toast(UIUtils.getString(newStatus == 1 ? R.string.order_sucess : R.string.order_cancel));
                    // The event carries the match and sport ids so the other lists can find the
                    // same match.
                    EventBusUtil.post(new ReserveStatusEvent(newStatus, item.getMatch_id(), item.getSport_id()));
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                reminding = false;
                // A failure shows a toast only when the message is non-empty.
                if (!TextUtils.isEmpty(msg)) {
                    activity.toast(msg);
                }
            }
        });
    }

    /**
     * A card (and the "more" button that may follow it), built in code.
     */
    static class CardHolder extends RecyclerView.ViewHolder {
        final LinearLayout card;
        final TextView league;
        final TextView time;
        final ImageView homeLogo;
        final TextView homeName;
        final TextView homeScore;
        final ImageView awayLogo;
        final TextView awayName;
        final TextView awayScore;
        final TextView reserve;
        final TextView more;

        /**
         * The root is a horizontal row holding the card (170dp wide, 6dp margin on each side) and
         * then the more button. The card stacks the top line, the home row, the away row and the
         * reserve text.
         */
        CardHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.HORIZONTAL);
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            card = new LinearLayout(context);
            card.setOrientation(LinearLayout.VERTICAL);
            int padding = UIUtils.dip2px(10);
            card.setPadding(padding, padding, padding, padding);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(UIUtils.getColor(R.color.white));
            bg.setCornerRadius(UIUtils.dip2px(8));
            card.setBackground(bg);
            LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(UIUtils.dip2px(170), ViewGroup.LayoutParams.WRAP_CONTENT);
            cardParams.leftMargin = UIUtils.dip2px(6);
            cardParams.rightMargin = UIUtils.dip2px(6);
            root.addView(card, cardParams);

            LinearLayout top = new LinearLayout(context);
            top.setOrientation(LinearLayout.HORIZONTAL);
            league = text(context, 11, R.color.color_txt_2);
            league.setSingleLine();
            league.setEllipsize(TextUtils.TruncateAt.END);
            // A width of 0 with weight 1 lets the league name take the space the time leaves, cut
            // with an ellipsis.
            top.addView(league, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            time = text(context, 11, R.color.color_txt_3);
            top.addView(time);
            card.addView(top);

            LinearLayout home = teamRow(context);
            // teamRow adds logo, name and score in that order, so children 0, 1 and 2 are cast to
            // match. Changing that order in teamRow breaks these casts.
            homeLogo = (ImageView) home.getChildAt(0);
            homeName = (TextView) home.getChildAt(1);
            homeScore = (TextView) home.getChildAt(2);
            card.addView(home);

            LinearLayout away = teamRow(context);
            awayLogo = (ImageView) away.getChildAt(0);
            awayName = (TextView) away.getChildAt(1);
            awayScore = (TextView) away.getChildAt(2);
            card.addView(away);

            reserve = text(context, 12, R.color.color_txt_highlight);
            reserve.setGravity(Gravity.END);
            reserve.setPadding(0, UIUtils.dip2px(4), 0, 0);
            card.addView(reserve, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            more = text(context, 13, R.color.color_txt_highlight);
            more.setGravity(Gravity.CENTER);
            // A width of one em makes the more text wrap into a narrow vertical column beside the
            // card.
            more.setEms(1);
            more.setPadding(UIUtils.dip2px(8), 0, UIUtils.dip2px(8), 0);
            // Height MATCH_PARENT stretches the button to the card's height within the root row.
            root.addView(more, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        /**
         * The size is in sp, so it follows the user's font scale; the color is a resource id.
         */
        private static TextView text(Context context, int sp, int color) {
            TextView view = new TextView(context);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            view.setTextColor(UIUtils.getColor(color));
            return view;
        }

        /**
         * Builds a row with a 20dp logo, a name that takes the remaining width and is cut with an
         * ellipsis, and a bold score at the end.
         */
        private static LinearLayout teamRow(Context context) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(0, UIUtils.dip2px(6), 0, 0);
            int size = UIUtils.dip2px(20);
            ImageView logo = new ImageView(context);
            row.addView(logo, new LinearLayout.LayoutParams(size, size));
            TextView name = text(context, 13, R.color.color_txt_1);
            name.setSingleLine();
            name.setEllipsize(TextUtils.TruncateAt.END);
            name.setPadding(UIUtils.dip2px(6), 0, UIUtils.dip2px(6), 0);
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView score = text(context, 14, R.color.color_txt_1);
            score.setTypeface(Typeface.DEFAULT_BOLD);
            row.addView(score);
            return row;
        }
    }
}
