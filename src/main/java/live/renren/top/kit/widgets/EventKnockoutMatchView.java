/*
 * Renders one cell of a knockout bracket: two teams with logos and names, a middle area that shows
 * either a vs marker, dates or scores, and a connector line that depends on the winner. Callers
 * set the bracket style with setType and the round size with setMatchNum, then call setData, which
 * reads both fields on every call. afterViews builds the ordered score list that setData fills by
 * leg index. setData picks the connector view, stores it in lineView_target and hands it to
 * drawLineView. drawLineView draws the connector once that view has been measured. A click on the
 * team area opens the note dialog, the match detail screen or a multi-match dialog, depending on
 * the data.
 */
package live.renren.top.kit.widgets;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.BaseApp;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.base.MyDialogManager;
import live.renren.top.kit.bean.CommDialogData;
import live.renren.top.kit.bean.EventAgainstData;
import live.renren.top.kit.interfaces.ActivityIntentInterface;
import live.renren.top.kit.mydialogkit.CommonDialog;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.DateUtils;
import live.renren.top.kit.utils.MSUtils;
import live.renren.top.kit.utils.SpannableStringUtils;
import live.renren.top.kit.utils.TypefaceUtils;
import live.renren.top.kit.utils.glide.GlideUtil;

/**
 * The view is reused across setData calls, so each call first resets alphas, colors and score
 * visibility before applying the new match.
 */
public class EventKnockoutMatchView extends ViewBase {

    @BindView(R.id.lineView)
    EventKnockoutLineView lineView;
    @BindView(R.id.lineView_0)
    EventKnockoutLineView lineView_0;

    @BindView(R.id.team1_LL)
    LinearLayout team1_LL;
    @BindView(R.id.team1_TV)
    TextView team1_TV;
    @BindView(R.id.teamLogo1_IM)
    ImageView teamLogo1_IM;

    @BindView(R.id.vs_IM)
    ImageView vs_IM;
    @BindView(R.id.vs_TV)
    TextView vs_TV;
    @BindView(R.id.vs2_IM)
    ImageView vs2_IM;
    @BindView(R.id.vs_TV2)
    TextView vs_TV2;

    @BindView(R.id.team2_LL)
    LinearLayout team2_LL;
    @BindView(R.id.team2_TV)
    TextView team2_TV;
    @BindView(R.id.teamLogo2_IM)
    ImageView teamLogo2_IM;
    @BindView(R.id.score1_TV)
    TextView score1_TV;
    @BindView(R.id.score2_TV)
    TextView score2_TV;
    @BindView(R.id.score3_TV)
    TextView score3_TV;
    @BindView(R.id.teamInfo_RL)
    RelativeLayout teamInfo_RL;

    /**
     * Holds score1_TV, score2_TV and score3_TV in that order, so index i is the text for leg i in
     * the per-leg branch of setData.
     */
    List<TextView> scorelist;

    /**
     * Set by setData and read later by the drawLineView runnable when it runs, so a newer setData
     * call that clears it stops a pending draw.
     */
    EventKnockoutLineView lineView_target = null;

    @BindView(R.id.tv_big)
    TextView tv_big;
    @BindView(R.id.tv_big2)
    TextView tv_big2;

    private CommDialogData dialogData;
    private CommonDialog commonDialog;
    /**
     * Read from styled attribute index 0 in the constructor; when true, the large score texts stay
     * hidden and score1_TV is used instead.
     */
    private boolean bigGone;
    private boolean bigGone2;
    /**
     * Layout style: 0 uses lineView, 1 uses lineView_0, 2 or more hides both lines, and 2 also
     * shrinks logos and score rows (3 keeps their sizes).
     */
    int type = 0;
    /**
     * Round size; 8 keeps the layout's team-name width, skips football extra-time and penalty rows
     * and limits the leg list to two entries.
     */
    int matchNum = 0;

    public EventKnockoutMatchView(Context context) {
        this(context, null);
    }

    @Override
    public void afterViews(View view) {
        setClipChildren(false);
        // lineView_0 is the alternative connector used when type is 1, so it is configured once
        // here rather than on every setData.
        lineView_0.setType(1);
        scorelist = new ArrayList<>();
        scorelist.add(score1_TV);
        scorelist.add(score2_TV);
        scorelist.add(score3_TV);
        // score3_TV starts GONE so it takes no space until setData shows an extra-time or penalty
        // row or a third leg.
        score1_TV.setVisibility(INVISIBLE);
        score2_TV.setVisibility(INVISIBLE);
        score3_TV.setVisibility(GONE);
    }

    @Override
    public int getViewId() {
        return R.layout.view_event_knockout_team;
    }

    /**
     * Shared across retries of one draw and reset by every drawLineView call, so a new call
     * restarts the count.
     */
    int tryCount = 0;

    /**
     * Only called when lineView_target is non-null, because the post below dereferences it
     * directly.
     */
    void drawLineView(final EventAgainstData.AgainstMatchData data) {
        tryCount = 0;
        // The winner is captured now, while the target view is looked up again on each run.
        final int finalR = data != null ? data.getWinner() : 0;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // retry until the line view has been measured, at most 20 times
                tryCount++;
                if (tryCount > 20) {
                    return;
                }
                // Re-checked each run because setData may have replaced or cleared the target
                // while the runnable was waiting.
                if (lineView_target != null) {
                    if (lineView_target.getMeasuredWidth() > 0) {
                        lineView_target.setData(finalR);
                    } else {
                        // Re-posted on this view every 100 ms; with the cap of 20 runs the wait
                        // lasts about two seconds before the draw is dropped silently.
                        postDelayed(this, 100);
                    }
                }
            }
        };
        lineView_target.post(runnable);
    }

    /**
     * Must be called on the main thread after setType and setMatchNum, since it touches views and
     * reads type and matchNum.
     */
    public void setData(final EventAgainstData.AgainstMatchData data) {
        // A null match leaves the previous contents in place but hides them, keeping the cell's
        // space in the bracket.
        if (data == null) {
            setVisibility(INVISIBLE);
            return;
        }
        if (type >= 2 && score2_TV.getVisibility() != VISIBLE) {
            score2_TV.setVisibility(View.GONE);
        }

        // The 65dp name width is never reset, so a view once bound with matchNum other than 8
        // keeps that width later.
        if (matchNum != 8) {
            team1_TV.getLayoutParams().width = UIUtils.dip2px(65);
            team2_TV.getLayoutParams().width = UIUtils.dip2px(65);
            team1_TV.requestLayout();
            team2_TV.requestLayout();
        }

        // Cleared first so that type 2 or more leaves no target and no line is drawn.
        lineView_target = null;
        if (type == 0) {
            lineView.setVisibility(VISIBLE);
            lineView_0.setVisibility(GONE);
            lineView_target = lineView;
        } else if (type == 1) {
            lineView.setVisibility(GONE);
            lineView_0.setVisibility(VISIBLE);
            lineView_target = lineView_0;
        } else if (type >= 2) {
            lineView.setVisibility(GONE);
            lineView_0.setVisibility(GONE);
            lineView_target = null;

            // Types 2 and 3 both hide the lines, but only type 2 gets the 25dp logos, 37dp team
            // row and smaller score rows.
            if (type != 3) {
                teamLogo1_IM.getLayoutParams().width = UIUtils.dip2px(25);
                teamLogo1_IM.getLayoutParams().height = UIUtils.dip2px(25);
                teamLogo2_IM.getLayoutParams().width = UIUtils.dip2px(25);
                teamLogo2_IM.getLayoutParams().height = UIUtils.dip2px(25);

                teamLogo1_IM.requestLayout();
                teamLogo2_IM.requestLayout();

                teamInfo_RL.getLayoutParams().height = UIUtils.dip2px(37);
                teamInfo_RL.requestLayout();

                score1_TV.setMinHeight(UIUtils.dip2px(15));
                score2_TV.getLayoutParams().height = UIUtils.dip2px(12);
                score3_TV.getLayoutParams().height = UIUtils.dip2px(12);
                score1_TV.requestLayout();
                score2_TV.requestLayout();
                score3_TV.requestLayout();
            }
        }

        if (lineView_target != null) {
            drawLineView(data);
        }

        setVisibility(VISIBLE);
        // An empty logo URL shows the fallback portrait directly instead of calling Glide.
        if (!TextUtils.isEmpty(data.home_logo)) {
            GlideUtil.loadImage(data.home_logo, teamLogo1_IM, R.drawable.ic_data_team_portrait);
        } else {
            teamLogo1_IM.setImageResource(R.drawable.ic_data_team_portrait_1);//默认图
        }

        if (!TextUtils.isEmpty(data.away_logo)) {
            GlideUtil.loadImage(data.away_logo, teamLogo2_IM, R.drawable.ic_data_team_portrait);
        } else {
            teamLogo2_IM.setImageResource(R.drawable.ic_data_team_portrait_1);//默认图
        }

        team1_TV.setText(data.getHome_name());
        team2_TV.setText(data.getAway_name());

        // Alpha and colors are reset first because a previous binding may have dimmed either team.
        teamLogo1_IM.setAlpha(1f);
        team1_TV.setAlpha(1f);
        team1_TV.setTextColor(UIUtils.getColor(R.color.color_txt_2));

        teamLogo2_IM.setAlpha(1f);
        team2_TV.setAlpha(1f);
        team2_TV.setTextColor(UIUtils.getColor(R.color.color_txt_2));
        // Winner 1 dims the away side and winner 2 dims the home side; any other value leaves both
        // at full strength.
        if (data.getWinner() == 1) {
            teamLogo2_IM.setAlpha(0.5f);
            team2_TV.setTextColor(UIUtils.getColor(R.color.color_txt_4));
        } else if (data.getWinner() == 2) {
            teamLogo1_IM.setAlpha(0.5f);
            team1_TV.setTextColor(UIUtils.getColor(R.color.color_txt_4));
        }
        //(待定)比赛灰色 字体变色
        if (data.getHome_name().equals(UIUtils.getString(R.string.undetermined))) {
            team1_TV.setTextColor(UIUtils.getColor(R.color.color_txt_4));
        }
        if (data.getAway_name().equals(UIUtils.getString(R.string.undetermined))) {
            team2_TV.setTextColor(UIUtils.getColor(R.color.color_txt_4));
        }

        // All three score rows start INVISIBLE, so a leg with a status that is neither
        // not-started, started nor ended keeps its row blank.
        final ArrayList<EventAgainstData.AgainstMatchScoreData> match = data.match;
        score1_TV.setVisibility(INVISIBLE);
        score2_TV.setVisibility(INVISIBLE);
        score3_TV.setVisibility(INVISIBLE);

        // Example: one leg with match_time > 0, status not 4 and at least one logo sets showTime.
        // If that leg has not started, all stays true. A null or empty list leaves showTime false
        // and the vs marker is shown.
        boolean showTime = false;//时间比分显示时间
        boolean all = true;//全赛程未开始
        if (CommonUtils.ListNotNull(match)) {
            for (EventAgainstData.AgainstMatchScoreData mdata : match) {
                if (mdata.match_time > 0) {
                    if ((!TextUtils.isEmpty(data.away_logo) || !TextUtils.isEmpty(data.home_logo))
                            && (mdata.match_status != 4)) {
                        showTime = true;
                    }
                }
                if (!MSUtils.noStart(mdata.match_status)) {
                    //如果全赛程有一场不是未开始,就按未全部开始处理
                    all = false;
                }
            }
        }
        // Every vs view is hidden first, and exactly the ones for the current branch are made
        // visible again.
        vs_TV.setVisibility(GONE);
        vs_TV2.setVisibility(GONE);
        vs_IM.setVisibility(GONE);
        vs2_IM.setVisibility(GONE);
        // showTime can only be true after the loop ran, so match is non-null and non-empty inside
        // this branch and match.get(0) cannot fail.
        if (showTime) {
            if (!TextUtils.isEmpty(data.note)) {
                if (type >= 2) {
                    vs_TV.setVisibility(VISIBLE);
                    vs_IM.setVisibility(VISIBLE);
                } else {
                    vs_TV2.setVisibility(VISIBLE);
                    vs2_IM.setVisibility(VISIBLE);
                }
            } else {
                // A single aggregate score is shown for one-leg ties or sport "2", but only once
                // some leg has started. Otherwise the per-leg branch below shows dates or per-leg
                // scores.
                if ((match.size() == 1 || "2".equals(data.sport_id)) && !all) {
                    score1_TV.setTypeface(TypefaceUtils.getDINProMediumTypeface());
                    score2_TV.setTypeface(TypefaceUtils.getDINRegularTypeface());
                    score3_TV.setTypeface(TypefaceUtils.getDINRegularTypeface());
                    //去掉VS，显示正式的比分
                    EventAgainstData.AgainstMatchScoreData matchItem = match.get(0);
                    int[] scocer_team1 = matchItem.getTeamSocre(data.team1_id);
                    int[] scocer_team2 = matchItem.getTeamSocre(data.team2_id);


                    // Each score array is indexed as regular time [0], extra time [1] and
                    // penalties [2], as used further down.
                    if ("1".equals(data.sport_id)) {
                        scocer_team1 = matchItem.getTeamSocre(data.team1_id);
                        scocer_team2 = matchItem.getTeamSocre(data.team2_id);
                    } else if ("2".equals(data.sport_id)) {
                        // For sport "2" the pair comes from the whole tie: index 0 belongs to
                        // team1 and index 1 to team2. Only index 0 exists afterwards, so the
                        // football rows below must not run for this sport.
                        int[] sScore = data.getSmallTeamSocre_b(data.team1_id);
                        scocer_team1 = new int[]{sScore[0]};
                        scocer_team2 = new int[]{sScore[1]};

                    }
                    int scolor1;
                    int scolor2;
                    // The leading side gets color_txt_1 and the trailing side color_txt_4.
                    // Example: 2-1 gives a bright home number and a dimmed away number, and a draw
                    // gives both bright.
                    if (matchItem.getMatchRegularScoreWinner(scocer_team1[0], scocer_team2[0]) == 1) {
                        scolor1 = R.color.color_txt_1;
                        scolor2 = R.color.color_txt_4;
                    } else if (matchItem.getMatchRegularScoreWinner(scocer_team1[0], scocer_team2[0]) == 2) {
                        scolor1 = R.color.color_txt_4;
                        scolor2 = R.color.color_txt_1;
                    } else {
                        scolor1 = R.color.color_txt_1;
                        scolor2 = R.color.color_txt_1;
                    }
                    // Type 2 uses 13sp and every other type uses 11sp, including type 3.
                    int textSize = type == 2 ? 13 : 11;
                    SpannableStringUtils ssu = new SpannableStringUtils();
                    ssu.addText(textSize, UIUtils.getColor(scolor1), scocer_team1[0] + "");
                    ssu.addText(textSize, UIUtils.getColor(R.color.color_txt_1), "-");
                    ssu.addText(textSize, UIUtils.getColor(scolor2), scocer_team2[0] + "");

                    score1_TV.setText(ssu.toSpannableString());
                    // The same text goes to all three views so that switching between the large
                    // and the normal layout needs only visibility changes.
                    tv_big.setText(ssu.toSpannableString());
                    tv_big2.setText(ssu.toSpannableString());
                    // The large score texts are used only for type_id "1", sport "2" and bracket
                    // types 0 or 1, and only when neither styled attribute hides them.
                    if (!bigGone && !bigGone2 && data.type_id.equals("1") && "2".equals(data.sport_id) && type < 2) {
                        score1_TV.setVisibility(GONE);
                        tv_big.setVisibility(VISIBLE);
                        tv_big2.setVisibility(VISIBLE);
                    } else {
                        score1_TV.setVisibility(VISIBLE);
                        tv_big.setVisibility(GONE);
                        tv_big2.setVisibility(GONE);
                    }

                    //足球加时赛
                    if ("1".equals(data.sport_id) && matchNum != 8) {
                        // Decides which row shows penalties. Example: extra time 1-1 and penalties
                        // 4-3 put the extra-time row in score2_TV and the penalties in score3_TV.
                        // Penalties without extra time go to score2_TV.
                        boolean hasExtraTime = false;
                        //【加时】score2 足球才走这
                        if (matchItem.home_over_score > 0 || matchItem.away_over_score > 0) {
                            hasExtraTime = true;
                            score2_TV.setVisibility(VISIBLE);
                            score2_TV.setTextColor(UIUtils.getColor(R.color.color_txt_4));
                            score2_TV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                            score2_TV.setText(UIUtils.getString(R.string.overtime) + scocer_team1[1] + "-" + scocer_team2[1]);
                        }

                        // score3 足球才走这
                        TextView score = hasExtraTime ? score3_TV : score2_TV;
                        // The shootout row appears when either side has a positive penalty count
                        // and uses index 2 of both score arrays.
                        if (matchItem.home_kick_score > 0 || matchItem.away_kick_score > 0) {
                            score.setVisibility(VISIBLE);
                            score.setTextColor(UIUtils.getColor(R.color.color_txt_4));
                            score.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                            score.setText(UIUtils.getString(R.string.spot_kick) + scocer_team1[2] + "-" + scocer_team2[2]);
                        }
                    }
                    // The single-score layout pins the extra-time row to the bottom, while the
                    // per-leg layout at the end of this branch centers it.
                    score2_TV.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                } else {
                    // Bounded by both lists, so at most three legs are shown, and only two when
                    // matchNum is 8.
                    for (int i = 0; i < scorelist.size() && i < match.size(); i++) {
                        EventAgainstData.AgainstMatchScoreData matchItem = match.get(i);
                        if (matchNum == 8 && i == 2) {
                            break;
                        }
                        if (MSUtils.noStart(matchItem.match_status)) {
                            // match_time is in seconds, hence the multiplication to milliseconds
                            // before it is formatted as month and day.
                            String hmdStr = DateUtils.covertDateToString(matchItem.match_time * 1000, DateUtils.DATE_FORMAT_MD_1);
                            SpannableStringUtils ssu = new SpannableStringUtils();
                            ssu.addText(9, UIUtils.getColor(R.color.black_333), hmdStr);
                            TextView scoretv = scorelist.get(i);
                            scoretv.setVisibility(VISIBLE);
                            scoretv.setTypeface(TypefaceUtils.getDINProMediumTypeface());
                            scoretv.setText(ssu.toSpannableString());

                            // The third leg's date is never shown, although a started or ended
                            // third leg still shows its score.
                            if (i == 2) {
                                scoretv.setVisibility(View.GONE);
                            }
                        } else if (MSUtils.isEnd(matchItem.match_status) || MSUtils.isStart(matchItem.match_status)) {
                            // Started and ended legs both show the regular-time score only,
                            // colored like the aggregate score.
                            scorelist.get(i).setVisibility(VISIBLE);
                            scorelist.get(i).setTypeface(TypefaceUtils.getDINProMediumTypeface());
                            SpannableStringUtils ssu = new SpannableStringUtils();

                            int color1;
                            int color2;
                            int[] scocer_team1 = matchItem.getTeamSocre(data.team1_id);
                            int[] scocer_team2 = matchItem.getTeamSocre(data.team2_id);
                            if (matchItem.getMatchRegularScoreWinner(scocer_team1[0], scocer_team2[0]) == 1) {
                                color1 = R.color.color_txt_1;
                                color2 = R.color.color_txt_4;
                            } else if (matchItem.getMatchRegularScoreWinner(scocer_team1[0], scocer_team2[0]) == 2) {
                                color1 = R.color.color_txt_4;
                                color2 = R.color.color_txt_1;
                            } else {
                                color1 = R.color.color_txt_1;
                                color2 = R.color.color_txt_1;
                            }
                            ssu.addText(11, UIUtils.getColor(color1), scocer_team1[0] + "");
                            ssu.addText(11, UIUtils.getColor(R.color.color_txt_1), "-");
                            ssu.addText(11, UIUtils.getColor(color2), scocer_team2[0] + "");
                            scorelist.get(i).setText(ssu.toSpannableString());
                            scorelist.get(i).setTypeface(TypefaceUtils.getDINProMediumTypeface());
                        }
                    }
                    score2_TV.setGravity(Gravity.CENTER);
                }
            }
        } else {
            // Without a time to show, only the vs text appears, and its image is added when there
            // is a note. Type 2 or more uses vs_TV and vs_IM, and types 0 and 1 use the "2"
            // variants.
            if (type >= 2) {
                vs_TV.setVisibility(VISIBLE);
            } else {
                vs_TV2.setVisibility(VISIBLE);
            }
            if (!TextUtils.isEmpty(data.note)) {
                if (type >= 2) {
                    vs_IM.setVisibility(VISIBLE);
                } else {
                    vs2_IM.setVisibility(VISIBLE);
                }
            } else {
                if (type >= 2) {
                    vs_IM.setVisibility(GONE);
                } else {
                    vs2_IM.setVisibility(GONE);
                }
            }
        }

        // If neither extra row is in use, score3_TV is collapsed to GONE. Otherwise it stays
        // INVISIBLE to keep its space under a visible score2_TV.
        if (score2_TV.getVisibility() != VISIBLE && score3_TV.getVisibility() != VISIBLE) {
            score3_TV.setVisibility(GONE);
        }

        // Captures this call's data, so each setData replaces the listener together with the
        // displayed match.
        teamInfo_RL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(data.note)) {
                    // The dialog is created once per view and reused. The cast requires the
                    // hosting context to implement ActivityIntentInterface.
                    if (commonDialog == null) {
                        commonDialog = new CommonDialog((ActivityIntentInterface) getContext());
                        commonDialog.setContentMaxLength(2);
                    }
                    dialogData = new CommDialogData(null, data.note, UIUtils.getString(R.string.i_know_1), null, null, null);
                    commonDialog.show(dialogData);
                    return;
                }
                final ArrayList<EventAgainstData.AgainstMatchScoreData> match = data.match;
                // One leg opens its match detail screen, brought to the front if it already
                // exists. Several legs queue the match-info dialog at level THREE with the whole
                // data object. An empty or null list does nothing.
                if (match != null && match.size() > 0) {
                    if (data.match.size() == 1) {
                        final EventAgainstData.AgainstMatchScoreData matchItem = data.match.get(0);
                        startClassWithFlag(BaseApp.getMyString(R.string.MatchDetailActivity),
                                IntentUtils.getHashObj(new String[]{"match_id", matchItem.match_id, "sport_id", data.sport_id}),
                                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    } else if (data.match.size() > 1) {
                        MyDialogManager.getManager().
                                putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.matchInfoDialog, data);
                    }
                }
            }
        });
    }

    /**
     * Takes effect on the next setData call only.
     */
    public void setMatchNum(int matchNum) {
        this.matchNum = matchNum;
    }

    /**
     * Size is in pixels, and setData overrides it with 9dp whenever it puts a penalty score into
     * score3_TV.
     */
    public void setScore3_TextSize(int size) {
        score3_TV.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * Takes effect on the next setData call, which chooses the connector and row sizes from it.
     */
    public void setType(int type) {
        this.type = type;
    }

    public EventKnockoutMatchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * tv_big and tv_big2 are dereferenced here, so they must already be bound by the time the
     * super constructor returns.
     */
    public EventKnockoutMatchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Styled attributes at index 0 and 1 are read as bigGone and bigGone2, and the array is
        // recycled in finally even if reading fails.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EventKnockoutMatchView, defStyleAttr, 0);
        try {
            bigGone = a.getBoolean(0, false);
            bigGone2 = a.getBoolean(1, false);
        } finally {
            a.recycle();
        }
        // Sets the starting visibility of the large texts; setData later shows or hides them again
        // based on these same flags.
        if (bigGone) {
            tv_big.setVisibility(GONE);
        } else {
            tv_big.setVisibility(VISIBLE);
        }
        if (bigGone2) {
            tv_big2.setVisibility(GONE);
        } else {
            tv_big2.setVisibility(VISIBLE);
        }
    }
}
