/*
 * Fills one match row of a RecyclerView list from an EventMatchData: the event label, team names
 * and logos, start time, live status text, scores, period or set scores, cards and rankings,
 * anchor avatar, reminder button and a flash on the team name when a score changes.
 * onBind(CommData, int) is the entry point. It sets the directly derived views itself, then calls
 * the show* helpers in a fixed order, and finishes with cards, ellipsis icons, the reminder and
 * the flash animation. Built SpannableStrings are cached back on the item through setJointScore
 * and setJointOverTime, so a later bind of the same item reuses them. showBet and showSectionScore
 * share that jointScore cache and the same tv_score_section view.
 */
package live.renren.top.app.matchs;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.BaseApp;
import live.renren.top.app.MyApp;
import live.renren.top.app.commonData.CommData;
import live.renren.top.app.commonData.CommDataViewHolder;
import live.renren.top.app.search.SetScore;
import live.renren.top.kit.bean.EventMatchAnchorData;
import live.renren.top.kit.bean.EventMatchData;
import live.renren.top.kit.bean.MatchAthletes;
import live.renren.top.kit.bean.MatchGameData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.DateUtils;
import live.renren.top.kit.utils.MSUtils;
import live.renren.top.kit.utils.NumberUtils;
import live.renren.top.kit.utils.SpannableStringUtils;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.renren.top.kit.widgets.ColorUtils;
import live.renren.top.kit.widgets.MatchESportsView;
import live.renren.top.kit.widgets.MatchLiveTimeView;
import live.renren.top.kit.widgets.RippleBackground;
import live.wildfire.chat.kit.bean.GoalSettingData;

/**
 * Every view field below is injected by ButterKnife from the row layout in the constructor, so
 * none of them is usable before that bind call has run.
 */
public class EventMatchViewHolder2 extends CommDataViewHolder {

    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.view_ripple)
    RippleBackground view_ripple;
    @BindView(R.id.liveType_icon)
    ImageView liveType_icon;

    /**
     * Frame whose background is recoloured with the event colour in the badge style of the event
     * label; it is hidden in the plain-text style.
     */
    @BindView(R.id.fl_event_content)
    FrameLayout fl_event_content;
    @BindView(R.id.event_TV)
    TextView event_TV;
    @BindView(R.id.event_TV2)
    TextView event_TV2;

    @BindView(R.id.tv_90_minutes)
    TextView tv_90_minutes;
    @BindView(R.id.tv_score_section)
    TextView tv_score_section;
    @BindView(R.id.tv_game_bo)
    TextView tvGameBO;
    @BindView(R.id.view_esports)
    MatchESportsView view_esports;

    @BindView(R.id.eventName)
    TextView eventName;
    @BindView(R.id.view_eventName_line)
    View view_eventName_line;
    @BindView(R.id.view_line_bottom)
    View viewLineBottom;

    @BindView(R.id.team1_im)
    ImageView team1_im;
    @BindView(R.id.team1_tv)
    TextView team1_tv;
    @BindView(R.id.team2_im)
    ImageView team2_im;
    @BindView(R.id.team2_tv)
    TextView team2_tv;
    @BindView(R.id.ellipsise1_IM)
    ImageView ellipsise1_IM;
    @BindView(R.id.ellipsise2_IM)
    ImageView ellipsise2_IM;

    @BindView(R.id.time)
    TextView startTime;

    @BindView(R.id.tv_vs)
    TextView tv_vs;
    @BindView(R.id.score1_tv)
    TextView score1_tv;
    @BindView(R.id.score2_tv)
    TextView score2_tv;

    @BindView(R.id.tv_line_bar)
    TextView tv_line_bar;

    @BindView(R.id.tv_match_status)
    TextView tv_match_status;
    /**
     * Live indicator next to the status text, toggled through setMyVisibility rather than
     * setVisibility; it is shown only in the running-match branches that display a clock or game
     * time.
     */
    @BindView(R.id.tv_match_status_live)
    MatchLiveTimeView tv_match_status_live;

    @BindView(R.id.team1_rankingTV)
    TextView team1_rankingTV;
    @BindView(R.id.team2_rankingTV)
    TextView team2_rankingTV;
    @BindView(R.id.team1_yellowTV)
    TextView team1_yellowTV;
    @BindView(R.id.team2_yellowTV)
    TextView team2_yellowTV;
    @BindView(R.id.team1_redTV)
    TextView team1_redTV;
    @BindView(R.id.team2_redTV)
    TextView team2_redTV;
    @BindView(R.id.remind_IB)
    ImageButton remind_IB;

    /**
     * Kept so getItemView can return it and so onBind can look up remind_TV, which has no bound
     * field.
     */
    public View itemView;
    protected int position;
    /**
     * Used only to look one position ahead (item count and view type) when deciding whether the
     * bottom divider is shown.
     */
    protected RecyclerView.Adapter adapter;
    Context context;
    /**
     * Stores the context, adapter and row view before binding, because the superclass call alone
     * does not fill these fields.
     */
    public EventMatchViewHolder2(@NonNull Context context, RecyclerView.Adapter adapter, View itemView) {
        super(context, adapter, itemView);

        this.context = context;
        this.itemView = itemView;
        this.adapter = adapter;

        // Must run before any onBind, since every annotated view field is null until ButterKnife
        // binds it from itemView.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public View getItemView() {
        return itemView;
    }

    @Override
    public void onBind(CommData objects) {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBind(CommData objects, int position) {
        // The superclass bind runs first; everything below overwrites the row's views for this
        // item.
        super.onBind(objects, position);
        // Items of any other type return at once, so the row keeps whatever the previous bind put
        // in its views.
        if (!(objects instanceof EventMatchData)) return;
        EventMatchData item = (EventMatchData) objects;
        int position1 = position + 1;
        // Example: binding position 4 in a list of 10 checks the view type at position 5; the
        // divider shows only when that next row has type 3, and the last row never shows it
        // because of the bounds check.
        if (position1 < adapter.getItemCount() && adapter.getItemViewType(position1) == 3) {
            viewLineBottom.setVisibility(View.VISIBLE);
        } else {
            viewLineBottom.setVisibility(View.GONE);
        }
        // The item records its own adapter position.
        item.setPosition(position);
        event_TV2.setText(CommonUtils.handleTextSplit(item.getAlias_name(), 10));
        String primary_color = item.getPrimary_color();
        // Sport type 1 with language 0 uses the coloured badge (fl_event_content with event_TV2);
        // every other case hides the badge and shows the plain event_TV text tinted with the event
        // colour.
        if (CommonUtils.getMatchType(item.getSport_id()) == 1 && MyApp.language == 0) {
            event_TV.setMaxWidth(UIUtils.dip2px(78));
            event_TV.setText(CommonUtils.handleTextSplit(item.getAlias_name(), 10));
            event_TV2.setTextColor(UIUtils.getColor(R.color.color_txt_btn));

            // When the item has no primary colour, the badge colour falls back to a default chosen
            // from the item's hot status.
            primary_color = TextUtils.isEmpty(primary_color) ? ColorUtils.getEventDefaultHotColor(item.getHot_status()) : primary_color;
            event_TV.setVisibility(View.GONE);

            // The frame's background must be a GradientDrawable for this cast to succeed; its fill
            // colour is set in place on that drawable.
            GradientDrawable gradientDrawable = (GradientDrawable) fl_event_content.getBackground();
            gradientDrawable.setColor(UIUtils.myParseColor(primary_color));
            fl_event_content.setVisibility(View.VISIBLE);
        } else {
            try {
                // The new params carry no RelativeLayout rules, so event_TV is laid out as
                // wrap-content width and match-parent height with no alignment rules from the
                // layout file.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                event_TV.setLayoutParams(layoutParams);
            } catch (Exception e){

            }

            event_TV.setMaxWidth(UIUtils.dip2px(128));
            event_TV.setText(item.getAlias_name());
            event_TV.setVisibility(View.VISIBLE);
            // Without a primary colour the text uses the default colour_txt_3, so a recycled row
            // never keeps the previous item's tint.
            if (CommonUtils.StringNotNull(primary_color)) {
                event_TV.setTextColor(UIUtils.myParseColor(primary_color));
            } else {
                event_TV.setTextColor(UIUtils.getColor(R.color.color_txt_3));
            }
            fl_event_content.setVisibility(View.GONE);
        }
        String stagesName = item.getStages_name();

        eventName.setText(stagesName);

        // 显示队名图片、队名
        MatchAthletes.setMatchAthletes(item.getAthletes(),
                item.getTeam_type(), item.getHome_name(), item.getHome_logo(), item.getAway_name(), item.getAway_logo(),
                team1_tv, team2_tv, team1_im, null, team2_im, null);

        // Match time is multiplied by 1000 in long arithmetic to get milliseconds for the date
        // formatter; for example 3,600 becomes 3,600,000.
        long dateL = item.getMatch_time() * 1000L;
        // Page type 0 shows only the short time and page type 1 may add a day prefix; any other
        // page type leaves startTime as it was on the previous bind.
        if (item.getPageType() == 0) {
            startTime.setText(DateUtils.covertDateToString(dateL, DateUtils.SHORT_TIME_FORMAT));
        } else if (item.getPageType() == 1) {
            // The today or tomorrow prefix is used only when language is not 1 and status is 1 or
            // 2; every other combination falls back to the longer TIME_FORMAT_NORMAL_NOSS2 format.
            if (MyApp.language != 1 && (item.getStatus() == 1 || item.getStatus() == 2)) {
                if (item.getStatus() == 1) {
                    startTime.setText(UIUtils.getString(R.string.today) + " "
                            + DateUtils.covertDateToString(dateL, DateUtils.SHORT_TIME_FORMAT));
                } else if (item.getStatus() == 2) {
                    startTime.setText(UIUtils.getString(R.string.tomorrow) + " "
                            + DateUtils.covertDateToString(dateL, DateUtils.SHORT_TIME_FORMAT));
                }
            } else {
                startTime.setText(DateUtils.covertDateToString(dateL, DateUtils.TIME_FORMAT_NORMAL_NOSS2));
            }
        }

        int for_time = item.getFor_time();
        int mid_status = item.getMid_status();
        int section = item.getSection();
        int match_status = item.getMatch_status();
        // The checks run in a fixed order: not started, ended, postponed (4), then mid_status 1,
        // and only then the live branches. A postponed or finished match therefore never shows the
        // mid label, even when mid_status is 1.
        if (match_status == 1) {
            tv_match_status_live.setMyVisibility(View.GONE);
            tv_match_status.setTextColor(UIUtils.getColor(R.color.color_txt_3));
            tv_match_status.setText(UIUtils.getString(R.string.match_no_start));
        } else if (MSUtils.isEnd(match_status)) {
            tv_match_status_live.setMyVisibility(View.GONE);
            tv_match_status.setTextColor(UIUtils.getColor(R.color.color_txt_3));
            tv_match_status.setText(UIUtils.getString(R.string.match_finish));
        } else if (match_status == 4) {
            tv_match_status_live.setMyVisibility(View.GONE);
            tv_match_status.setTextColor(UIUtils.getColor(R.color.color_txt_3));
            tv_match_status.setText(UIUtils.getString(R.string.matchStatus_postpone_2));
        } else if (mid_status == 1) {
            tv_match_status_live.setMyVisibility(View.GONE);
            tv_match_status.setTextColor(UIUtils.getColor(R.color.color_red));
            tv_match_status.setText(UIUtils.getString(R.string.mid));
        } else {
            // Live display depends on the sport family: type 1 shows a minute count, type 2 shows
            // section and clock, game sports show the game number and length, and all others show
            // a set number.
            int sportIdType = CommonUtils.getSportIdType(item.getSport_id());
            tv_match_status.setTextColor(UIUtils.getColor(R.color.color_red));
            if (sportIdType == 1) {
                tv_match_status_live.setMyVisibility(View.VISIBLE);
                // for_time is divided by 60 and capped per section: in section 1, for_time 2,880
                // gives 48 minutes and shows "45+"; in section 2, 5,520 gives 92 and shows "90+";
                // any other section shows the raw minute count.
                int min = for_time / 60;
                String time = "0";
                if (section == 1) {
                    if (min > 45) {
                        time = "45+";
                    } else {
                        time = String.valueOf(min); //上半场
                    }

                } else if (section == 2) {
                    if (min > 90) {
                        time = "90+";
                    } else {
                        time = String.valueOf(min); //下半场
                    }
                } else {
                    time = String.valueOf(min);
                }

                tv_match_status.setText(time);
            } else if (sportIdType == 2) {

                String status = "";

                // Status 5 with over_status 1 shows the overtime label alone with no live
                // indicator, and this check takes precedence over the clock.
                if (match_status == 5 && item.getOver_status() == 1) {
                    tv_match_status_live.setMyVisibility(View.GONE);
                    status = UIUtils.getString(R.string.overtime);
                } else if (for_time == 0) {
                    tv_match_status_live.setMyVisibility(View.GONE);
                    status = CommonUtils.formartMinuteTime(for_time);
                } else {
                    tv_match_status_live.setMyVisibility(View.VISIBLE);

                    // Example: section 3 with the clock running gives the section string formatted
                    // with 3, a space, then the formatted for_time.
                    String section2 = String.format(UIUtils.getString(R.string.section), section);
                    String time = CommonUtils.formartMinuteTime(for_time);
                    status = section2 + " " + time;
                }
                tv_match_status.setText(status);
            } else if (CommonUtils.getGameSportIdType(item.getSport_id()) > 0) {
                MatchGameData gaming = item.getGaming();
                if (gaming != null) {
                    int length_time = gaming.getLength_time();
                    // box_num arrives as a string and is parsed with NumberUtils before being
                    // converted for the set_num_2 label.
                    int box_num = NumberUtils.stringToInt(gaming.getBox_num());
                    String setNumStr = String.format(UIUtils.getString(R.string.set_num_2), CommonUtils.numberConvert(box_num));

                    // A negative length_time hides the live indicator and shows only the game
                    // label; zero or more appends the formatted time.
                    if (length_time >= 0) {
                        tv_match_status_live.setMyVisibility(View.VISIBLE);
                        tv_match_status.setText(setNumStr + " " + CommonUtils.formartMinuteTime(length_time));
                    } else {
                        tv_match_status_live.setMyVisibility(View.GONE);
                        tv_match_status.setText(setNumStr);
                    }
                } else {
                    tv_match_status_live.setMyVisibility(View.GONE);
                    tv_match_status.setText("");
                }
            } else {
                // Sport "3" uses the set_num_1 wording and other sports use set_num_2; a set
                // number of zero or less clears the text.
                tv_match_status_live.setMyVisibility(View.GONE);
                int setNum = item.getSet_num();
                if (setNum > 0) {
                    String setNumStr = "";
                    if ("3".equals(item.getSport_id())) {
                        setNumStr = String.format(UIUtils.getString(R.string.set_num_1), CommonUtils.numberConvert(setNum));
                    } else {
                        setNumStr = String.format(UIUtils.getString(R.string.set_num_2), CommonUtils.numberConvert(setNum));
                    }
                    tv_match_status.setText(setNumStr);
                } else {
                    tv_match_status.setText("");
                }
            }
        }

        // Concatenating with "" turns the int scores into text; setText with a bare int would be
        // read as a string resource id.
        score1_tv.setText(item.getHome_score() + "");
        score2_tv.setText(item.getAway_score() + "");

        // Statuses 1 and 4 hide both scores and the bar and show the vs label instead; every other
        // status shows the scores.
        setVsShow(match_status == 1 || match_status == 4);

        // showBet must run before showSectionScore. For statuses 1 and 4 it caches the handicap
        // text as jointScore, and showSectionScore then finds that cache non-null and shows it
        // again instead of building section scores.
        showBet(item);

        showAnchorStatus(item);

        showOverTime(item);

        showSectionScore(item);

        showESports(item);


        // 红黄牌
        GoalSettingData goalSettingData = null;
        // Only sport ids "1" and "2" have a goal setting; every other sport hides all ranking and
        // card views.
        if ("1".equals(item.getSport_id())) {
            // 足球
            goalSettingData = GoalSettingData.getFootballSetting();
        } else if ("2".equals(item.getSport_id())) {
            // 篮球
            goalSettingData = GoalSettingData.getBasketballSetting();
        }
        if (goalSettingData != null) {
            // Because of the short-circuit, setRedYellow is not called when ranking is not needed,
            // so the view keeps its old text but is still hidden by the outer setVisibility.
            team1_rankingTV.setVisibility(goalSettingData.isNeedPreMatchRanking() && setRedYellow(team1_rankingTV, item.getHome_rank(), "[", "]") ? View.VISIBLE : View.GONE);
            team2_rankingTV.setVisibility(goalSettingData.isNeedPreMatchRanking() && setRedYellow(team2_rankingTV, item.getAway_rank(), "[", "]") ? View.VISIBLE : View.GONE);
            if (goalSettingData.isNeedRedYellowCard()) {
                team1_yellowTV.setVisibility(setRedYellow(team1_yellowTV, item.getHome_yellow_card(), "", "") ? View.VISIBLE : View.GONE);
                team2_yellowTV.setVisibility(setRedYellow(team2_yellowTV, item.getAway_yellow_card(), "", "") ? View.VISIBLE : View.GONE);
                team1_redTV.setVisibility(setRedYellow(team1_redTV, item.getHome_red_card(), "", "") ? View.VISIBLE : View.GONE);
                team2_redTV.setVisibility(setRedYellow(team2_redTV, item.getAway_red_card(), "", "") ? View.VISIBLE : View.GONE);
            } else {
                team1_yellowTV.setVisibility(View.GONE);
                team2_yellowTV.setVisibility(View.GONE);
                team1_redTV.setVisibility(View.GONE);
                team2_redTV.setVisibility(View.GONE);
            }
        } else {
            team1_rankingTV.setVisibility(View.GONE);
            team2_rankingTV.setVisibility(View.GONE);
            team1_yellowTV.setVisibility(View.GONE);
            team2_yellowTV.setVisibility(View.GONE);
            team1_redTV.setVisibility(View.GONE);
            team2_redTV.setVisibility(View.GONE);
        }

        // 检查文字是否需要省略，显示省略号图标
        team1_tv.requestLayout();
        team2_tv.requestLayout();
        // Posted so the check runs after the requestLayout pass: the first line's width is
        // compared with the measured width, and the ellipsis icon shows only when the name is
        // wider than its view. A null layout hides the icon.
        team1_tv.post(new Runnable() {
            @Override
            public void run() {
                if(team1_tv.getLayout() != null && team1_tv.getLayout().getLineWidth(0) > team1_tv.getMeasuredWidth()){
                    ellipsise1_IM.setVisibility(View.VISIBLE);
                }else {
                    ellipsise1_IM.setVisibility(View.GONE);
                }
            }
        });
        team2_tv.post(new Runnable() {
            @Override
            public void run() {
                if(team2_tv.getLayout() != null && team2_tv.getLayout().getLineWidth(0) > team2_tv.getMeasuredWidth()){
                    ellipsise2_IM.setVisibility(View.VISIBLE);
                }else {
                    ellipsise2_IM.setVisibility(View.GONE);
                }
            }
        });

        // The button is shown only for statuses MSUtils accepts for reminders; its icon reflects
        // reserve_status, where 1 means set.
        if (MSUtils.isVisibleToRemind(match_status)) {
            remind_IB.setVisibility(View.VISIBLE);
            if (item.getReserve_status() == 1) {
                remind_IB.setImageResource(R.drawable.ic_match_remind_y);
            } else {
                remind_IB.setImageResource(R.drawable.ic_match_remind_n);
            }
        } else {
            remind_IB.setVisibility(View.GONE);
        }
        // The reminder's word under it comes and goes with it and follows its state.
        itemView.findViewById(R.id.remind_TV).setVisibility(remind_IB.getVisibility());
        ((TextView) itemView.findViewById(R.id.remind_TV)).setText(item.getReserve_status() == 1 ? R.string.remind_set : R.string.remind);

        // A focus flag starts two flashes on that team's name, and startAni clears the flag when
        // the flashes finish, so the next bind does not flash again.
        if (item.isFocusHome()) {
            startAni(2, team1_tv, item, true);
        }
        if (item.isFocusAway()) {
            startAni(2, team2_tv, item, false);
        }

    }

    /**
     * Shows start + value + end when value is positive, for example rank 3 with "[" and "]" gives
     * "[3]". Zero or negative clears and hides the view. The return value lets callers set
     * visibility in the same expression.
     */
    private boolean setRedYellow(TextView view, int value, String start, String end) {
        if (value > 0) {
            view.setVisibility(View.VISIBLE);
            view.setText(start + value + end);
            return true;
        } else {
            view.setVisibility(View.GONE);
            view.setText("");
            return false;
        }
    }

    /**
     * The two modes are exclusive: true shows only the vs label, and false shows both scores and
     * the bar between them.
     */
    private void setVsShow(boolean show1) {
        if (show1) {
            score1_tv.setVisibility(View.GONE);
            tv_vs.setVisibility(View.VISIBLE);
            tv_line_bar.setVisibility(View.GONE);
            score2_tv.setVisibility(View.GONE);
        } else {
            score1_tv.setVisibility(View.VISIBLE);
            tv_vs.setVisibility(View.GONE);
            tv_line_bar.setVisibility(View.VISIBLE);
            score2_tv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the first anchor's avatar only on page type 0 when the anchor list is non-empty and
     * the match is started, not started (1) or postponed (4). Otherwise the live-type icon is
     * shown instead.
     */
    private void showAnchorStatus(EventMatchData item) {
        int match_status = item.getMatch_status();
        List<EventMatchAnchorData> anchor_list = item.getAnchor_list();
        if (CommonUtils.ListNotNull(anchor_list) && (MSUtils.isStart(match_status) || match_status == 1 || match_status == 4) && item.getPageType() == 0) {
            EventMatchAnchorData eventMatchAnchorData = anchor_list.get(0);
            // A null first entry gives an empty URL, so Glide falls back to the default header
            // drawable.
            String url = eventMatchAnchorData != null ? eventMatchAnchorData.getPortrait() : "";
            GlideUtil.loadCircleImage(url, iv_photo, R.drawable.ic_default_header);
            iv_photo.setVisibility(View.VISIBLE);

            // The ripple runs only for a started match, and it is stopped whenever it is hidden so
            // a recycled row does not keep animating.
            if (MSUtils.isStart(match_status)) {
                view_ripple.setVisibility(View.VISIBLE);
                view_ripple.startRippleAnimation();
            } else {
                view_ripple.setVisibility(View.GONE);
                view_ripple.stopRippleAnimation();
            }
            liveType_icon.setVisibility(View.GONE);
        } else {
            iv_photo.setVisibility(View.GONE);
            view_ripple.setVisibility(View.GONE);
            view_ripple.stopRippleAnimation();

            // live_status 1 shows the live icon, 0 shows the text-live icon, and any other value
            // hides the icon.
            if (item.getLive_status() == 1) {
                // 直播
                liveType_icon.setImageResource(R.drawable.ic_match_live);
                liveType_icon.setVisibility(View.VISIBLE);
            } else if (item.getLive_status() == 0) {
                // 图文直播
                liveType_icon.setImageResource(R.drawable.ic_match_text);
                liveType_icon.setVisibility(View.VISIBLE);
            } else {
                liveType_icon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the handicap line for not-started (1) and postponed (4) matches; other statuses leave
     * it to showSectionScore.
     */
    private void showBet(EventMatchData item) {
        int match_status = item.getMatch_status();
        if (match_status == 1 || match_status == 4) {

            SpannableString jointScore = item.getJointScore();
            // The built string is stored on the item, so later binds skip rebuilding. An empty
            // handicap still stores an empty string, so the text is never built again for this
            // item.
            if (jointScore == null) {
                SpannableStringUtils utils = new SpannableStringUtils();
                String handicap = item.getHandicap();
                String home_handicap = item.getHome_handicap();
                String away_handicap = item.getAway_handicap();

                // Example: home handicap "0.9", handicap "0.5" and away handicap "1.0" give "0.9
                // 0.5  1.0" in size 10 grey.
                if (!TextUtils.isEmpty(handicap)) {
                    utils.addText(10, UIUtils.getColor(R.color.color_txt_3), home_handicap);
                    utils.addText(10, UIUtils.getColor(R.color.color_txt_3), "  " + handicap + "  ");
                    utils.addText(10, UIUtils.getColor(R.color.color_txt_3), away_handicap);
                }
                jointScore = utils.toSpannableString();
                item.setJointScore(jointScore);
            }
            tv_score_section.setText(jointScore);
        }

    }

    /**
     * Flashes the view startN - 1 times, one flash per recursion. With startN 2: highlight, an 800
     * ms fade of the animated value, clear, a 150 ms pause, one more highlight and fade, then the
     * final call with -1 clears the background and the focus flag.
     */
    private void startAni(int startN, View itemView, EventMatchData item, boolean isHome) {
        int i = startN - 1;
        // Recursion ends here: the background is removed and the matching home or away focus flag
        // is reset.
        if (i < 0) {
            itemView.setBackground(null);
            if (isHome) {
                item.setFocusHome(false);
            } else {
                item.setFocusAway(false);
            }
            return;
        }
        // Each flash sets the highlight background for the whole 800 ms run of the animator. The
        // animated value itself is only watched for reaching 0.
        itemView.setBackgroundResource(R.drawable.shape_match_score_change);
        ValueAnimator anim = ValueAnimator.ofInt(100, 0);
        // A one-element array lets the lambda change the flag, because captured locals must be
        // effectively final.
        boolean[] scheduled = {false};
        anim.addUpdateListener(valueAnimator -> {
            //获取当前动画的进度值(100-0)
            int currentValue = (Integer) valueAnimator.getAnimatedValue();
            // The listener may see 0 on several final frames of the 100-to-0 animation, so the
            // flag keeps the next step scheduled once per flash.
            if (Math.abs(currentValue) == 0 && !scheduled[0]) {
                scheduled[0] = true;
                itemView.setBackground(null);
                // The next step is posted through BaseApp with a 150 ms delay, which leaves a
                // visible gap between flashes.
                BaseApp.postDelayed(() -> startAni(i, itemView, item, isHome), 150);
            }
        });
        anim.setDuration(800);
        anim.start();
    }

    /**
     * Builds the extra-time summary for sport "1" only, cached on the item like jointScore; other
     * sports hide tv_90_minutes.
     */
    @SuppressLint("SetTextI18n")
    private void showOverTime(EventMatchData item) {
        if ("1".equals(item.getSport_id())) {
            SpannableString jointOverTime = item.getJointOverTime();
            if (jointOverTime == null) {
                SpannableStringUtils utils = new SpannableStringUtils();
                int match_status = item.getMatch_status();
                // The summary is built only for ended matches or statuses 5 and 6, and only when
                // there was overtime or a shootout; otherwise it stays empty and the view is
                // hidden.
                if (MSUtils.isEnd(match_status) || match_status == 5 || match_status == 6) {
                    int over_status = item.getOver_status();
                    int kick_status = item.getKick_status();
                    if (over_status == 1 || kick_status == 1) {
                        //显示 90 1-1 120 2-2 点球 2-2
                        utils.addText(12, UIUtils.getColor(R.color.color_red), UIUtils.getString(R.string.match_90_minutes) +  UIUtils.getSeparator(" "));
                        int home_score = item.getHome_score();
                        int away_score = item.getAway_score();
                        utils.addText(12, UIUtils.getColor(R.color.color_red), home_score + "-" + away_score);

                        //显示加时
                        if (over_status == 1) {
                            // Example: over_status 1, kick_status 0, regular 1-1, overtime 2-2
                            // gives the 90-minute label with 1-1, a full-width comma, then the
                            // overtime label with 2-2.
                            utils.addText(12, UIUtils.getColor(R.color.color_red), "，" + UIUtils.getString(R.string.overtime) +  UIUtils.getSeparator(" "));
                            int home_over_score = item.getHome_over_score();
                            int away_over_score = item.getAway_over_score();
                            utils.addText(12, UIUtils.getColor(R.color.color_red), home_over_score + "-" + away_over_score);
                        }

                        //显示点球
                        if (kick_status == 1) {
                            utils.addText(12, UIUtils.getColor(R.color.color_red), "，" + UIUtils.getString(R.string.spot_kick) +  UIUtils.getSeparator(" "));
                            int home_kick_score = item.getHome_kick_score();
                            int away_kick_score = item.getAway_kick_score();
                            utils.addText(12, UIUtils.getColor(R.color.color_red), home_kick_score + "-" + away_kick_score);
                        }
                    }
                }
                jointOverTime = utils.toSpannableString();
                item.setJointOverTime(jointOverTime);
            }

            tv_90_minutes.setText(jointOverTime);
            // Visibility follows the cached text, so an empty summary hides the view.
            tv_90_minutes.setVisibility(CommonUtils.StringNotNull(jointOverTime.toString()) ? View.VISIBLE : View.GONE);
        } else {
            tv_90_minutes.setVisibility(View.GONE);
        }

    }

    /**
     * Fills tv_score_section with the half-time and corner line for sport type 1, or a set-by-set
     * line for other sports. The result is cached in jointScore unless an earlier step already
     * cached it.
     */
    @SuppressLint("SetTextI18n")
    private void showSectionScore(EventMatchData item) {
        SpannableString jointScore = item.getJointScore();
        if (jointScore == null) {
            SpannableStringUtils utils = new SpannableStringUtils();
            int match_status = item.getMatch_status();
            int type2 = CommonUtils.getSportIdType(item.getSport_id());
            // Nothing is added for a type-1 match that is neither started nor ended, so an empty
            // string is cached and the view shows nothing.
            if (type2 == 1) {
                int mid_status = item.getMid_status();
                int section = item.getSection();

                if (MSUtils.isStart(match_status) || MSUtils.isEnd(match_status)) {
                    // The half-time score appears once the first half is over: the match has
                    // ended, status is 5 or 6, the mid flag is set, or the section is 2.
                    boolean shownHalf = MSUtils.isEnd(match_status) || match_status == 5 || match_status == 6 || mid_status == 1 || section == 2;
                    if (shownHalf) {
                        //显示半场
                        String home_half_score = item.getHome_half_score();
                        String away_half_score = item.getAway_half_score();
                        // Missing half or corner values are shown as "0" rather than left blank.
                        home_half_score = CommonUtils.StringNotNull(home_half_score) ? home_half_score : "0";
                        away_half_score = CommonUtils.StringNotNull(away_half_score) ? away_half_score : "0";

                        utils.addText(10, UIUtils.getColor(R.color.color_txt_3) , UIUtils.getString(R.string.half_field2) + UIUtils.getSeparator(" "));
                        utils.addText(10, UIUtils.getColor(R.color.color_txt_3), home_half_score);
                        utils.addText(10, UIUtils.getColor(R.color.color_txt_3), "-");
                        utils.addText(10, UIUtils.getColor(R.color.color_txt_3), away_half_score);
                    }

                    String home_corner_kick = item.getHome_corner_kick();
                    String away_corner_kick = item.getAway_corner_kick();
                    home_corner_kick = CommonUtils.StringNotNull(home_corner_kick) ? home_corner_kick : "0";
                    away_corner_kick = CommonUtils.StringNotNull(away_corner_kick) ? away_corner_kick : "0";

                    // The corner part always follows for a started or ended match; two leading
                    // spaces separate it from the half-time part only when that part was added.
                    utils.addText(10, UIUtils.getColor(R.color.color_txt_3), (shownHalf ? "  " : "") + UIUtils.getString(R.string.corner_kick2) + UIUtils.getSeparator(" "));
                    utils.addText(10, UIUtils.getColor(R.color.color_txt_3), home_corner_kick);
                    utils.addText(10, UIUtils.getColor(R.color.color_txt_3), "-");
                    utils.addText(10, UIUtils.getColor(R.color.color_txt_3), away_corner_kick);
                }
                jointScore = utils.toSpannableString();
                item.setJointScore(jointScore);
            } else {
                // For game sports at status 3, the set scores are replaced by the gaming per-game
                // scores when that list is non-empty.
                List<SetScore> scoreList = item.getSet_score();
                // 电竞需要直接拿gaming里的
                if (CommonUtils.getGameSportIdType(item.getSport_id()) > 0 && match_status == 3) {
                    MatchGameData gaming = item.getGaming();
                    if (gaming != null) {
                        List<MatchGameData.GameScoreBean> game_score = gaming.getGame_score();
                        if (CommonUtils.ListNotNull(game_score)) {
                            if (scoreList == null) {
                                scoreList = new ArrayList<>();
                            }
                            // The list from getSet_score is cleared and refilled in place, so the
                            // item's own set_score list ends up holding the game scores.
                            scoreList.clear();
                            for (MatchGameData.GameScoreBean bean : game_score) {
                                scoreList.add(new SetScore(bean.getHome_score(), bean.getAway_score()));
                            }
                        }
                    }
                }
                if (CommonUtils.ListNotNull(scoreList)) {
                    boolean added = false;
                    for (int i = 0; i < scoreList.size(); i++) {
                        //显示盘内分
                        SetScore setScore = scoreList.get(i);
                        // Entries missing either score are skipped. The " I " separator goes
                        // before every shown entry after the first shown one.
                        if (!CommonUtils.StringNotNull(setScore.getHome_score(), setScore.getAway_score())) continue;
                        if (added) {
                            utils.addText(10, UIUtils.getColor(R.color.color_bg_2), " I ");
                        }
                        added = true;
                        // Only the last entry of the list is drawn in colour_txt_1, and only at
                        // status 2 or 5. If that last entry was skipped for a missing score, no
                        // entry is highlighted. Example: (6,4),(3,2) at status 2 gives "6-4 I 3-2"
                        // with 3-2 highlighted.
                        boolean setVis = (match_status == 2 || match_status == 5) && i == scoreList.size() - 1;
                        utils.addText(10, UIUtils.getColor(setVis ? R.color.color_txt_1 : R.color.color_txt_3), setScore.getHome_score()  + "-");
                        utils.addText(10, UIUtils.getColor(setVis ? R.color.color_txt_1 : R.color.color_txt_3), setScore.getAway_score() + "");
                    }
                }

                jointScore = utils.toSpannableString();
                item.setJointScore(jointScore);
            }
        }
        // This runs even when the cache was already set, including the handicap text from showBet.
        tv_score_section.setText(jointScore);
    }

    /**
     * Only sport ids "101" and "104" get the best-of label and the e-sports view; both map to a
     * type of at least 1 and are treated the same below.
     */
    private void showESports(EventMatchData item) {
        // 101、104 显示BO类型和电竞比分
        String sport_id = item.getSport_id();
        int match_status = item.getMatch_status();
        int sportIdType = "101".equals(sport_id) ? 1 : 0;
        if ("104".equals(sport_id)) {
            sportIdType = 2;
        }
        if (sportIdType >= 1) {
            MatchGameData gaming = item.getGaming();
            //比赛BO
            String boType = "";
            if (gaming != null) {
                boType = gaming.getBestof();
            }
            // A missing or non-numeric bestof parses to a value that is not positive and hides the
            // label; for example "3" shows the BO string formatted with "3".
            int numberInt = NumberUtils.stringToInt(boType);
            if (numberInt > 0) {
                String bo = String.format(UIUtils.getString(R.string.BO), boType);
                tvGameBO.setText(bo);
                tvGameBO.setVisibility(View.VISIBLE);
            } else {
                tvGameBO.setVisibility(View.GONE);
            }

            // The e-sports detail view is filled and shown only at status 2; other statuses hide
            // it.
            if (match_status == 2) {
                view_esports.setVisibility(View.VISIBLE);
                view_esports.setData(item);
            } else {
                view_esports.setVisibility(View.GONE);
            }
        } else {
            tvGameBO.setVisibility(View.GONE);
            view_esports.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewRecycled() {

    }
}
