/*
 * Fills one match row of a list from a MatchData item. onBind(CommData, int) casts the item and
 * sets the league badge or label, team names and logos, start time, a status label or live clock
 * and the scores. It then calls helpers in a fixed order for the handicap or section-score line,
 * anchor avatar, extra-time and penalty line, esports BO, rankings, cards and the reminder button.
 * showBet and showSectionScore both read and fill the SpannableString cached in MatchData's
 * jointScore, so whichever builds it first decides what tv_score_section shows on later binds.
 * Whether a team name is cut off is checked after layout by posting to the name views.
 */
package live.renren.top.app.search;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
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
import live.renren.top.app.MyApp;
import live.renren.top.app.commonData.CommData;
import live.renren.top.app.commonData.CommDataViewHolder;
import live.renren.top.kit.bean.MatchAthletes;
import live.renren.top.kit.bean.MatchData;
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

public class MatchViewHolder2 extends CommDataViewHolder {
    /**
     * Kept so getItemView can return the row view and onBind can look up the reminder label, which
     * has no bound field.
     */
    public View itemView;
    Context context;
    @BindView(R.id.event_TV)
    TextView event_TV;
    @BindView(R.id.team1_tv)
    TextView team1_tv;
    @BindView(R.id.team2_tv)
    TextView team2_tv;

    @BindView(R.id.tv_line_bar) TextView tv_line_bar;
    @BindView(R.id.tv_match_status) TextView tv_match_status;
    @BindView(R.id.tv_vs) TextView tv_vs;
    @BindView(R.id.liveType_icon) ImageView liveType_icon;
    @BindView(R.id.ellipsise1_IM) ImageView ellipsise1_IM;
    @BindView(R.id.ellipsise2_IM) ImageView ellipsise2_IM;
    @BindView(R.id.remind_IB) ImageButton remind_IB;
    @BindView(R.id.tv_match_status_live)
    MatchLiveTimeView tv_match_status_live;

    @BindView(R.id.view_ripple) RippleBackground view_ripple;
    @BindView(R.id.iv_photo) ImageView iv_photo;
    @BindView(R.id.view_line_bottom) View viewLineBottom;
    @BindView(R.id.tv_score_section) TextView tv_score_section;
    // 90分钟 和加时赛
    @BindView(R.id.tv_90_minutes) TextView tv_90_minutes;
    @BindView(R.id.score1_tv) TextView score1_tv;
    @BindView(R.id.score2_tv) TextView score2_tv;
    //电竞 BO
    @BindView(R.id.tv_game_bo) TextView tvGameBO;
    @BindView(R.id.view_esports)
    MatchESportsView view_esports;
    //赛事阶段名称
    @BindView(R.id.eventName) TextView eventName;
    @BindView(R.id.view_eventName_line) View view_eventName_line;
    @BindView(R.id.fl_event_content) FrameLayout fl_event_content;
    @BindView(R.id.event_TV2) TextView event_TV2;
    //开赛时间
    @BindView(R.id.time) TextView startTime;

    @BindView(R.id.team1_rankingTV) TextView team1_rankingTV;
    @BindView(R.id.team2_rankingTV) TextView team2_rankingTV;
    @BindView(R.id.team1_yellowTV) TextView team1_yellowTV;
    @BindView(R.id.team2_yellowTV) TextView team2_yellowTV;
    @BindView(R.id.team1_redTV) TextView team1_redTV;
    @BindView(R.id.team2_redTV) TextView team2_redTV;

    @BindView(R.id.team1_im) ImageView team1_im;
    @BindView(R.id.team2_im) ImageView team2_im;

    /**
     * Used in onBind to look at the next row's view type, which decides whether the bottom divider
     * shows.
     */
    protected RecyclerView.Adapter adapter;
    /**
     * ButterKnife.bind must come last, after itemView is stored, because it fills all annotated
     * view fields from that view.
     */
    public MatchViewHolder2(@NonNull Context context, RecyclerView.Adapter adapter, View itemView) {
        super(context, adapter, itemView);
        this.context=context;
        this.itemView=itemView;
        this.adapter=adapter;
        ButterKnife.bind(this, itemView);
    }
    @Override
    public View getItemView() {
        return itemView;
    }

    /**
     * The single-argument bind does nothing; all row content is set by onBind(CommData, int).
     */
    @Override
    public void onBind(CommData data) {

    }
    /**
     * Shows tv with start + card + end when card is above zero; for example, a rank of 3 with "["
     * and "]" gives "[3]". Zero or a negative value hides the view and clears its text. It returns
     * whether the view was shown, so callers can reuse the result. It serves rankings as well as
     * card counts.
     */
    private boolean setRedYellow(TextView tv, int card, String start, String end) {
        if (card > 0) {
            tv.setVisibility(View.VISIBLE);
            String str = start + card + end;
            tv.setText(str);
            return true;
        } else {
            tv.setVisibility(View.GONE);
            tv.setText("");
            return false;
        }
    }
    /**
     * Switches the score area between two layouts. With true, only the vs label shows and both
     * scores and the bar between them are hidden. With false, it is the reverse.
     */
    private void setVsShow(boolean isVs) {
        if (isVs) {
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
     * The avatar path needs two things: a status that MSUtils.isStart accepts or that is 1 or 4,
     * and at least one anchor picture. Only the first URL is used.
     */
    private void showAnchorStatus(MatchData mData) {
        int status = mData.getMatch_status();
        String[] urls = mData.getAnchor_pics();
        if ((MSUtils.isStart(status) || status == 1 || status == 4) && urls != null && urls.length > 0) {
            String iconUrl = urls[0];
            // 有效的主播头像
            GlideUtil.loadCircleImage(iv_photo.getContext(), iconUrl, iv_photo,
                    R.drawable.ic_common_default_player_header);
            iv_photo.setVisibility(View.VISIBLE);
            // The ripple runs only for started matches. For statuses 1 and 4 it is hidden and
            // stopped, so a reused row does not keep animating from an earlier item.
            if (MSUtils.isStart(status)) {
                view_ripple.setVisibility(View.VISIBLE);
                view_ripple.startRippleAnimation();
            } else {
                view_ripple.setVisibility(View.GONE);
                view_ripple.stopRippleAnimation();
            }
            // 隐藏直播标志
            liveType_icon.setVisibility(View.GONE);

        } else {
            // Without an avatar, the ripple is stopped for the same reason. The small type icon
            // then stands in and depends on live_status: 1 shows ic_match_live, 0 shows
            // ic_match_text, and any other value hides it.
            iv_photo.setVisibility(View.GONE);
            view_ripple.setVisibility(View.GONE);
            view_ripple.stopRippleAnimation();

            if (mData.getLive_status() == 1) {
                liveType_icon.setImageResource(R.drawable.ic_match_live);
                liveType_icon.setVisibility(View.VISIBLE);
            } else if (mData.getLive_status() == 0) {
                liveType_icon.setImageResource(R.drawable.ic_match_text);
                liveType_icon.setVisibility(View.VISIBLE);
            } else {
                liveType_icon.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Handicap text appears only for statuses 1 and 4. Every other status clears the view and
     * returns without touching the jointScore cache, which leaves showSectionScore free to build
     * its own text.
     */
    private void showBet(MatchData mData) {
        int status = mData.getMatch_status();

        if (status != 1 && status != 4) {
            tv_score_section.setText("");
            return;
        }

        SpannableString ss = mData.getJointScore();

        // The text is built once and cached on the item. For example, home "0.9", handicap "0.5"
        // and away "1.0" give "0.9  0.5 1.0" in size 10 grey. An empty handicap still caches an
        // empty span, so nothing is rebuilt later.
        if (ss == null) {

            SpannableStringUtils span = new SpannableStringUtils();

            String betScore = mData.getHandicap();
            String betHome = mData.getHome_handicap();
            String betAway = mData.getAway_handicap();

            if (!TextUtils.isEmpty(betScore)) {
                span.addText(10, UIUtils.getColor(R.color.color_txt_3), betHome);

                span.addText(10, UIUtils.getColor(R.color.color_txt_3), "  " + betScore + " ");

                span.addText(10, UIUtils.getColor(R.color.color_txt_3), betAway);
            }

            ss = span.toSpannableString();

            mData.setJointScore(ss);
        }

        tv_score_section.setText(ss);
    }
    /**
     * Sport ids "101" and "104" set type 1 and 2, but only type >= 1 is tested afterwards, so both
     * take the same path. Every other id hides both the BO label and the esports view.
     */
    private void showESports(MatchData mData) {
        String sportId = mData.getSport_id();
        int status = mData.getMatch_status();

        int type = 0;
        if ("101".equals(sportId)) {
            type = 1;
        }
        if ("104".equals(sportId)) {
            type = 2;
        }

        if (type >= 1) {
            MatchGameData mGameData = mData.getGaming();
            // With no gaming record, bo stays the empty string. The label shows only when the
            // value parses to a positive number; for example, "3" is put into R.string.BO.
            String bo = "";
            if (mGameData != null) {
                bo = mGameData.getBestof();
            }
            if (NumberUtils.stringToInt(bo) > 0) {
                bo = String.format(UIUtils.getString(R.string.BO), bo);
                tvGameBO.setText(bo);
                tvGameBO.setVisibility(View.VISIBLE);
            } else {
                tvGameBO.setVisibility(View.GONE);
            }
            // The live esports view is filled through setData2 only while status is 2; for every
            // other status it is hidden.
            if (status == 2) {
                // 直播，显示控件
                view_esports.setVisibility(View.VISIBLE);

                view_esports.setData2(mData);
            } else {
                view_esports.setVisibility(View.GONE);
            }
        } else {
            tvGameBO.setVisibility(View.GONE);

            view_esports.setVisibility(View.GONE);
        }

    }
    // 如果是足球 显示加时/点球
    private void showOverTime(MatchData mData) {
        // The extra-time line applies only to sport id "1"; other sports hide tv_90_minutes. The
        // built text is cached in jointOverTime, so it is built at most once per item.
        if ("1".equals(mData.getSport_id())) {
            // 若有加时赛则加时赛时添加分数显示
            SpannableString ssOver = mData.getJointOverTime();
            if (ssOver == null) {
                SpannableStringUtils span = new SpannableStringUtils();
                int matchStatus = mData.getMatch_status();
                // Text is added only after the match ends or for status 5 or 6. Otherwise an empty
                // span is cached, and the visibility check below hides the view.
                if (MSUtils.isEnd(matchStatus) || matchStatus == 5 || matchStatus == 6) {
                    int overStatus = mData.getOver_status();
                    int kickStatus = mData.getKick_status();
                    // With extra time, the line reads "<90 min>H-A，<overtime>OH-OA". It uses the
                    // normal scores first and the over scores second.
                    if (overStatus == 1) {
                        // 有加时赛
                        span.addText(12, UIUtils.getColor(R.color.color_red),
                                UIUtils.getString(R.string.match_90_minutes));
                        int homeTime = mData.getHome_score();
                        int awayTime= mData.getAway_score();
                        span.addText(12, UIUtils.getColor(R.color.color_red), homeTime + "");
                        span.addText(12, UIUtils.getColor(R.color.color_red), "-");
                        span.addText(12, UIUtils.getColor(R.color.color_red), awayTime + "");
                        span.addText(12, UIUtils.getColor(R.color.color_red), "，");
                        span.addText(12, UIUtils.getColor(R.color.color_red), UIUtils.getString(R.string.overtime));

                        homeTime = mData.getHome_over_score();
                        awayTime = mData.getAway_over_score();
                        span.addText(12, UIUtils.getColor(R.color.color_red), homeTime +"");
                        span.addText(12, UIUtils.getColor(R.color.color_red), "-");
                        span.addText(12, UIUtils.getColor(R.color.color_red), awayTime + "");
                    }
                    // With penalties but no extra time, the 90-minute score is added here so it is
                    // never printed twice. The "，" then separates the penalties from whichever
                    // score came before. For example, with extra time 1-1 and penalties 4-3, the
                    // tail is "，<spot kick>4-3".
                    if (kickStatus == 1) {
                        // 有点球
                        if (overStatus != 1) {
                            // 无加时赛时先显示90分钟比分
                            span.addText(12, UIUtils.getColor(R.color.color_red),
                                    UIUtils.getString(R.string.match_90_minutes));
                            int  homeTime = mData.getHome_score();
                            int awayTime = mData.getAway_score();
                            span.addText(12, UIUtils.getColor(R.color.color_red), homeTime + "");
                            span.addText(12, UIUtils.getColor(R.color.color_red), "-");
                            span.addText(12, UIUtils.getColor(R.color.color_red), awayTime + "");
                        }
                        span.addText(12, UIUtils.getColor(R.color.color_red), "，");
                        span.addText(12, UIUtils.getColor(R.color.color_red), UIUtils.getString(R.string.spot_kick));
                        int homeTime= mData.getHome_kick_score();
                        int awayTime = mData.getAway_kick_score();
                        span.addText(12, UIUtils.getColor(R.color.color_red), homeTime +"");
                        span.addText(12, UIUtils.getColor(R.color.color_red), "-");
                        span.addText(12, UIUtils.getColor(R.color.color_red), awayTime + "");
                    }
                }
                ssOver = span.toSpannableString();
                mData.setJointOverTime(ssOver);
            }
            tv_90_minutes.setText(ssOver);
            // Visibility follows CommonUtils.StringNotNull on the built text, so a cached empty
            // span keeps the view hidden.
            tv_90_minutes.setVisibility(CommonUtils.StringNotNull(ssOver.toString())?View.VISIBLE:View.GONE);

        } else {
            tv_90_minutes.setVisibility(View.GONE);
        }
    }
    /**
     * A jointScore already cached, including one cached by showBet for statuses 1 and 4, is shown
     * as it is and not rebuilt.
     */
    private void showSectionScore(MatchData mData) {
        SpannableString ss = mData.getJointScore();
        if (ss == null) {
            SpannableStringUtils span = new SpannableStringUtils();
            int status = mData.getMatch_status();
            int type = CommonUtils.getSportIdType(mData.getSport_id());
            if (type == 1) {
                // 足球
                int midStatus = mData.getMid_status();
                int section = mData.getSection();

                // Football text appears only once the match has started or ended; before that, an
                // empty span is cached.
                if (MSUtils.isStart(status) || MSUtils.isEnd(status)) {
                    // 上半场比分已确定
                    boolean isFull = (MSUtils.isEnd(status) || status == 5 || status == 6 || midStatus == 1 || section == 2);
                    if (isFull) {
                        String homeScore = mData.getHome_half_score();
                        String awayScore = mData.getAway_half_score();
                        if (!CommonUtils.StringNotNull(homeScore)) {
                            homeScore = "0";
                        }
                        if (!CommonUtils.StringNotNull(awayScore)) {
                            awayScore = "0";
                        }
                        span.addText(10, UIUtils.getColor(R.color.color_txt_3),
                                UIUtils.getString(R.string.half_field2));
                        span.addText(10, UIUtils.getColor(R.color.color_txt_3), homeScore);
                        span.addText(10, UIUtils.getColor(R.color.color_txt_3),"-");
                        span.addText(10, UIUtils.getColor(R.color.color_txt_3), awayScore);
                    }

                    String homeScore = mData.getHome_corner_kick();
                    String awayScore = mData.getAway_corner_kick();
                    if (!CommonUtils.StringNotNull(homeScore)) {
                        homeScore = "0";
                    }
                    if (!CommonUtils.StringNotNull(awayScore)) {
                        awayScore = "0";
                    }
                    // 角球
                    String temp = (isFull?"  ":"") + UIUtils.getString(R.string.corner_kick2);
                    span.addText(10, UIUtils.getColor(R.color.color_txt_3), temp);
                    span.addText(10, UIUtils.getColor(R.color.color_txt_3), homeScore);
                    span.addText(10, UIUtils.getColor(R.color.color_txt_3),  "-");
                    span.addText(10, UIUtils.getColor(R.color.color_txt_3), awayScore);
                }
                ss = span.toSpannableString();
                mData.setJointScore(ss);
            } else {

                List<SetScore> listScore = mData.getSet_score();
                // For game sports at status 3, the set list is rebuilt from the gaming record's
                // game_score entries. A new list is created only when getSet_score returned null.
                // An empty or missing game_score list leaves the set scores as they were.
                if (CommonUtils.getGameSportIdType(mData.getSport_id()) > 0 && status == 3) {
                    MatchGameData mGameData = mData.getGaming();
                    if (mGameData != null) {
                        List<MatchGameData.GameScoreBean> list = mGameData.getGame_score();
                        if (CommonUtils.ListNotNull(list)) {
                            if (listScore == null) {
                                listScore = new ArrayList<>();
                            }
                            listScore.clear();
                            for (MatchGameData.GameScoreBean score : list) {
                                listScore.add(new SetScore(score.getHome_score(), score.getAway_score()));
                            }
                        }

                    }
                }

                // Sets are joined by " I " in the main_bg color. For status 2 or 5, only the last
                // set is drawn in black_333 and the others in grey. For example, 6-4, 3-6 and 2-1
                // at status 2 give "6-4 I 3-6 I 2-1" with "2-1" darker.
                if (CommonUtils.ListNotNull(listScore)) {
                    for (int i = 0; i < listScore.size(); i++) {
                        SetScore setScore = listScore.get(i);
                        if (i > 0) {
                            span.addText(10, UIUtils.getColor(R.color.main_bg), " I ");
                        }

                        // 状态为2或5时最后一局高亮显示
                        boolean isCurrent = (status == 2 || status == 5);
                        isCurrent = (isCurrent && (i == listScore.size() - 1));
                        span.addText(10, UIUtils.getColor(isCurrent?R.color.black_333:R.color.color_txt_3), setScore.getHome_score() + "-");
                        span.addText(10, UIUtils.getColor(isCurrent?R.color.black_333:R.color.color_txt_3), "" + setScore.getAway_score());
                    }
                }
                ss = span.toSpannableString();
                mData.setJointScore(ss);
            }
        }

        tv_score_section.setText(ss);
    }

    @Override
    public void onBind(CommData data, int position) {
        super.onBind(data, position);
        MatchData mData=(MatchData) data;
        // The divider shows only when a next row exists and its view type is 3. The position+1
        // bound check keeps getItemViewType from being called past the last item.
        if(position+1<adapter.getItemCount()&&adapter.getItemViewType(position+1)==3){
            viewLineBottom.setVisibility(View.VISIBLE);
        }else{
            viewLineBottom.setVisibility(View.GONE);
        }
        //赛事名称
        event_TV2.setText(CommonUtils.handleTextSplit(mData.getAlias_name(), 10));
        String color = mData.getPrimary_color();
        // The colored badge is used only when getMatchType returns 1 and MyApp.language is 0. It
        // tints the background of fl_event_content, which must be a GradientDrawable or the cast
        // throws. When no primary color is set, the color comes from the hot status.
        if (CommonUtils.getMatchType(mData.getSport_id()) == 1 && MyApp.language == 0) {

            event_TV.setMaxWidth(UIUtils.dip2px(78));
            event_TV.setText(CommonUtils.handleTextSplit(mData.getAlias_name(), 10));

            event_TV2.setTextColor(UIUtils.getColor(R.color.color_fff));

            if (TextUtils.isEmpty(color)) {
                // 如果没有赛事颜色，则按热度取默认颜色
                color = ColorUtils.getEventDefaultHotColor(mData.getHot_status());
            }

            event_TV.setVisibility(View.GONE);
            GradientDrawable background = (GradientDrawable) fl_event_content.getBackground();
            background.setColor(UIUtils.myParseColor(color));
            fl_event_content.setVisibility(View.VISIBLE);

        } else {
            // Otherwise, event_TV is given wrap-content width and match-parent height with a 128dp
            // cap and shows the full alias name. If setting the params throws, the error is
            // ignored and binding goes on.
            try {
                event_TV.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            } catch (Exception e) {

            }
            event_TV.setMaxWidth(UIUtils.dip2px(128));

            event_TV.setText(mData.getAlias_name());
            event_TV.setVisibility(View.VISIBLE);

            // 如果没有赛事颜色，则取灰色
            if (CommonUtils.StringNotNull(color)) {
                event_TV.setTextColor(UIUtils.myParseColor(color));
            } else {
                event_TV.setTextColor(UIUtils.getColor(R.color.color_txt_3));
            }

            fl_event_content.setVisibility(View.GONE);
        }
        //赛事阶段名
        String star = mData.getStages_name();
        eventName.setText(star);

        // 主客队名称与队徽
        MatchAthletes.setMatchAthletes(mData.getAthletes(), mData.getTeam_type(), mData.getH_name(), mData.getH_logo(), mData.getA_name(), mData.getA_logo(), team1_tv, team2_tv, team1_im, null, team2_im, null);

        // 只获取时间部分
        long beginTime = mData.getMatch_time() * 1000L;
        String timeStr = DateUtils.covertDateToString(beginTime, DateUtils.SHORT_TIME_FORMAT);
        //时间
        startTime.setText(timeStr);
        //比分进度
        int forTime = mData.getFor_time();
        int midStatus = mData.getMid_status();
        int section = mData.getSection();
        int status = mData.getMatch_status();
        // 未开赛
        if (status == 1) {
            tv_match_status_live.setMyVisibility(View.GONE);

            tv_match_status.setTextColor(UIUtils.getColor(R.color.color_txt_3));
            tv_match_status.setText(UIUtils.getString(R.string.match_no_start));
        } else if (MSUtils.isEnd(status)){
            tv_match_status_live.setMyVisibility(View.GONE);

            tv_match_status.setTextColor(UIUtils.getColor(R.color.color_txt_3));
            tv_match_status.setText(UIUtils.getString(R.string.match_finish));
        } else if (status == 4) {
            tv_match_status_live.setMyVisibility(View.GONE);

            tv_match_status.setTextColor(UIUtils.getColor(R.color.color_txt_3));
            tv_match_status.setText(UIUtils.getString(R.string.matchStatus_postpone_2));

        } else if (midStatus == 1) {
            // 中场
            tv_match_status_live.setMyVisibility(View.GONE);

            tv_match_status.setTextColor(UIUtils.getColor(R.color.color_red));
            tv_match_status.setText(UIUtils.getString(R.string.mid));
        } else {
            int type = CommonUtils.getSportIdType(mData.getSport_id());
            tv_match_status.setTextColor(UIUtils.getColor(R.color.color_red));

            // For type 1, forTime is in seconds and is shown as whole minutes. Section 1 caps at
            // "45+" and section 2 at "90+". For example, forTime 2880 is 48 minutes, which shows
            // "45+" in section 1 and "48" in section 2. Any other section shows plain minutes.
            if (type == 1) {
                tv_match_status_live.setMyVisibility(View.VISIBLE);
                String timeText;
                int min = forTime/ 60;
                if (section == 1) {
                    if (min > 45) {
                        min = 45;
                        timeText = min + "+";
                    } else {
                        timeText = min +"";
                    }
                } else if (section == 2) {
                    if (min > 90) {
                        min = 90;
                        timeText =min  + "+";
                    } else {
                        timeText =min + "";
                    }
                } else {
                    timeText = min+"";
                }
                tv_match_status.setText(timeText);
            } else if (type == 2) {
                String timeText;
                if (section == 5) {
                    tv_match_status_live.setMyVisibility(View.GONE);
                    timeText = UIUtils.getString(R.string.overtime);
                } else if (forTime == 0) {
                    tv_match_status_live.setMyVisibility(View.GONE);
                    timeText = CommonUtils.formartMinuteTime(forTime);
                } else {
                    tv_match_status_live.setMyVisibility(View.VISIBLE);
                    timeText = String.format(UIUtils.getString(R.string.section), section);
                    timeText = timeText + " " + CommonUtils.formartMinuteTime(forTime);
                }
                tv_match_status.setText(timeText);
            } else if (CommonUtils.getGameSportIdType(mData.getSport_id()) > 0) {
                MatchGameData gameData = mData.getGaming();
                if (gameData != null) {
                    int seconds = gameData.getLength_time();
                    String timeText = String.format(UIUtils.getString(R.string.set_num_2),
                            CommonUtils.numberConvert(NumberUtils.stringToInt(gameData.getBox_num())));
                    if (seconds >= 0) {
                        tv_match_status_live.setMyVisibility(View.VISIBLE);
                        timeText = timeText + " " + CommonUtils.formartMinuteTime(seconds);
                    } else {
                        tv_match_status_live.setMyVisibility(View.GONE);
                    }
                    tv_match_status.setText(timeText);
                } else {
                    tv_match_status_live.setMyVisibility(View.GONE);
                    tv_match_status.setText("");
                }

            } else {
                tv_match_status_live.setMyVisibility(View.GONE);
                // 其他
                if (mData.getSet_num() > 0) {
                    if ("3".equals(mData.getSport_id())) {
                        String timeText = String.format(UIUtils.getString(R.string.set_num_1),
                                CommonUtils.numberConvert(mData.getSet_num()));
                        tv_match_status.setText(timeText);
                    } else {
                        String timeText = String.format(UIUtils.getString(R.string.set_num_2),
                                CommonUtils.numberConvert(mData.getSet_num()));
                        tv_match_status.setText(timeText);
                    }
                } else {
                    tv_match_status.setText("");
                }
            }
        }
        // 主客队 名
        team1_tv.setText(mData.getH_name());
        team2_tv.setText(mData.getA_name());

        // 主客队 比分
        score1_tv.setText(mData.getHome_score() + "");
        score2_tv.setText(mData.getAway_score() + "");

        // Statuses 1 and 4 show the vs label in place of the scores. The helpers that follow run
        // in a fixed order: showBet comes before showSectionScore, so for those two statuses the
        // handicap text fills jointScore first and is then also what showSectionScore shows.
        setVsShow(status == 1 || status == 4);

        // 显示投注盘口
        showBet(mData);
        // 显示主播图标
        showAnchorStatus(mData);

        // 显示加时赛
        showOverTime(mData);

        // 分节比分
        showSectionScore(mData);

        // 电竞显示 BO 及实时数据
        showESports(mData);


        // 属于哪个玩法？足球还是篮球
        GoalSettingData aboutGoalData = null;
        // Only sport ids "1" and "2" have a settings object. For any other sport it stays null,
        // and rankings and cards are all hidden.
        if ("1".equals(mData.getSport_id())) {
            //是足球比赛
            aboutGoalData = GoalSettingData.getFootballSetting();
        } else if ("2".equals(mData.getSport_id())){
            //是篮球比赛
            aboutGoalData = GoalSettingData.getBasketballSetting();
        }
        if (aboutGoalData != null) {
            //根据设置显示排名
            if (aboutGoalData.isNeedPreMatchRanking()) {
                // setRedYellow already sets the view's visibility, and its result is applied again
                // here, so a rank of 0 or below keeps the label hidden.
                team1_rankingTV.setVisibility(setRedYellow(team1_rankingTV, mData.getHome_rank(), "[", "]") ? View.VISIBLE
                        : View.GONE);
                team2_rankingTV.setVisibility(setRedYellow(team2_rankingTV, mData.getAway_rank(), "[", "]") ? View.VISIBLE
                        : View.GONE);
            } else {
                team1_rankingTV.setVisibility(View.GONE);
                team2_rankingTV.setVisibility(View.GONE);
            }
            // Card counts use empty prefix and suffix, so a count of 2 shows just "2". A zero
            // count hides its label.
            if (aboutGoalData.isNeedRedYellowCard()) {
                team1_yellowTV.setVisibility(setRedYellow(team1_yellowTV, mData.getHome_yellow_card(), "", "") ? View.VISIBLE
                        : View.GONE);
                team2_yellowTV.setVisibility(setRedYellow(team2_yellowTV, mData.getAway_yellow_card(), "", "") ? View.VISIBLE
                        : View.GONE);
                team1_redTV.setVisibility(setRedYellow(team1_redTV, mData.getHome_red_card(), "", "") ? View.VISIBLE
                        : View.GONE);
                team2_redTV.setVisibility(setRedYellow(team2_redTV, mData.getAway_red_card(), "", "") ? View.VISIBLE
                        : View.GONE);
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

        // 手动请求布局
        // 重新根据当前的屏幕宽度还重新调整
        team1_tv.requestLayout();
        team2_tv.requestLayout();

        // Posting makes the check run after layout, when getLayout and the measured width reflect
        // the new name. The icon shows when the first line is wider than the view. A null layout
        // hides it.
        team1_tv.post(new Runnable() {
            @Override
            public void run() {
                if (team1_tv.getLayout() != null && team1_tv.getLayout().getLineWidth(0) > team1_tv.getMeasuredWidth()) {
                    ellipsise1_IM.setVisibility(View.VISIBLE);
                } else {
                    ellipsise1_IM.setVisibility(View.GONE);
                }
            }
        });

        // Same post-layout width check for the away name and its own ellipsis icon.
        team2_tv.post(new Runnable() {
            @Override
            public void run() {
                if (team2_tv.getLayout() != null && team2_tv.getLayout().getLineWidth(0) > team2_tv.getMeasuredWidth()) {
                    ellipsise2_IM.setVisibility(View.VISIBLE);
                } else {
                    ellipsise2_IM.setVisibility(View.GONE);
                }
            }
        });

        // 可提醒状态下显示提醒按钮
        if (MSUtils.isVisibleToRemind(status)) {
            remind_IB.setVisibility(View.VISIBLE);
            // 预约状态:1已预约
            if (mData.getReserve_status() ==1) {
                // 设置成已预约
                remind_IB.setImageResource(R.drawable.ic_match_remind_y);
            } else {
                remind_IB.setImageResource(R.drawable.ic_match_remind_n);
            }
        } else {
            remind_IB.setVisibility(View.GONE);
        }
        // The reminder's word under it comes and goes with it and follows its state.
        itemView.findViewById(R.id.remind_TV).setVisibility(remind_IB.getVisibility());
        ((TextView) itemView.findViewById(R.id.remind_TV)).setText(mData.getReserve_status() == 1 ? R.string.remind_set : R.string.remind);
    }

    /**
     * Nothing is released when the row is recycled; the ripple is stopped only by a later bind
     * that takes a path where it is hidden.
     */
    @Override
    public void onViewRecycled() {

    }
}
