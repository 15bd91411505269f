/*
 * Renders one knockout-bracket pairing: two team logos and names, up to three score rows, two "vs"
 * labels, two large score labels and a bracket connector line. Callers set the layout variant with
 * setType and setMatchNum before setData, because setData reads both to pick sizes, which
 * connector to draw and how many rows to fill. setData resets colours and visibilities on every
 * call, then chooses between a per-game list (dates or regular scores) and one aggregate score
 * with football overtime and penalty rows. The connector is drawn through drawLineView, which
 * polls until the chosen line view has been measured. Tapping the team row opens either match
 * details or a dialog listing the games.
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

import androidx.annotation.Nullable;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.BaseApp;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.base.MyDialogManager;
import live.renren.top.kit.bean.EventAgainstData.AgainstMatchData;
import live.renren.top.kit.bean.EventAgainstData.AgainstMatchScoreData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.DateUtils;
import live.renren.top.kit.utils.MSUtils;
import live.renren.top.kit.utils.SpannableStringUtils;
import live.renren.top.kit.utils.TypefaceUtils;
import live.renren.top.kit.utils.glide.GlideUtil;

/**
 * Each instance can switch off its two large score labels through the first two boolean attributes
 * of the EventKnockoutMatchView styleable.
 */
public class EventKnockoutMatchView2 extends ViewBase {

    @BindView(R.id.teamInfo_RL)
    RelativeLayout teamInfo_RL;

    @BindView(R.id.team1_LL)
    LinearLayout team1_LL;

    @BindView(R.id.team2_LL)
    LinearLayout team2_LL;

    @BindView(R.id.teamLogo1_IM)
    ImageView teamLogo1_IM;

    @BindView(R.id.teamLogo2_IM)
    ImageView teamLogo2_IM;

    @BindView(R.id.team1_TV)
    TextView team1_TV;

    @BindView(R.id.team2_TV)
    TextView team2_TV;

    @BindView(R.id.score1_TV)
    TextView score1_TV;

    @BindView(R.id.score2_TV)
    TextView score2_TV;

    @BindView(R.id.score3_TV)
    TextView score3_TV;

    @BindView(R.id.vs_TV)
    TextView vs_TV; //未开赛时 vs

    /**
     * Shown instead of vs_TV when type is below 2 and no score is shown.
     */
    @BindView(R.id.vs_TV2)
    TextView vs_TV2;


    /**
     * Large score labels that receive the aggregate score. They replace score1_TV only when
     * neither bigGone flag is set, type_id is "1", sport_id is "2" and type is below 2.
     */
    @BindView(R.id.tv_big)
    TextView tv_big;

    @BindView(R.id.tv_big2)
    TextView tv_big2;

    /**
     * setData shows this connector for type 0. It shows lineView_0, switched to mode 1 in
     * afterViews, for type 1.
     */
    @BindView(R.id.lineView)
    EventKnockoutLineView lineView;

    @BindView(R.id.lineView_0)
    EventKnockoutLineView lineView_0;
    /**
     * Connector chosen by the latest setData. It is null for type 2 and above, and a null value
     * stops any pending drawLineView retry.
     */
    EventKnockoutLineView lineView_target = null;

    /**
     * Score rows in display order, so game i of the match list is written into row i.
     */
    List<TextView> scorelist;

    /**
     * Layout variant: 0 and 1 each select a connector line, and 2 and above drop both. Type 2, but
     * not 3, also compacts the logos, the team row height and the score rows.
     */
    int type = 0;
    /**
     * When this is 8, the team-name widths are left as laid out, the per-game list stops after two
     * rows and football overtime and penalty rows are not shown.
     */
    int matchNum = 0;
    /**
     * Counts connector draw attempts for the current drawLineView call.
     */
    int tryCount = 0;

    /**
     * Chains to the three-argument constructor, so attribute parsing happens in one place.
     */
    public EventKnockoutMatchView2(Context context) {
        this(context, null);
    }

    @Override
    public void afterViews(View convertView) {
        // Lets children draw outside this view's bounds.
        setClipChildren(false);
        // Puts lineView_0 in mode 1. setData makes it visible only for type 1.
        lineView_0.setType(1);
        // The insertion order here is the mapping from match list positions to rows.
        scorelist = new ArrayList<>();
        scorelist.add(score1_TV);
        scorelist.add(score2_TV);
        scorelist.add(score3_TV);
        // Every score row starts hidden until setData decides which ones to show.
        score1_TV.setVisibility(View.GONE);
        score2_TV.setVisibility(View.GONE);
        score3_TV.setVisibility(View.GONE);
    }

    //可能View还没展示完全 画线可能有问题
    void drawLineView(AgainstMatchData againstData) {
        // Reset on each call. The runnable increments the counter before each check, so it
        // measures at most 20 times: once right after posting, then every 100 ms, about 1.9
        // seconds in total, before it gives up.
        tryCount = 0;
        // Winner code handed to the connector, or 0 when there is no data.
        int finalR = againstData != null ? againstData.getWinner() : 0;
        post(new Runnable() {
            @Override
            public void run() {
                // The runnable also stops if a later setData switched to a type that has no
                // connector.
                if (++tryCount > 20 || lineView_target == null) return;//20次后不再走循环
                // A zero width means the line view has not been laid out yet, so drawing now would
                // have no size to work with.
                if (lineView_target.getMeasuredWidth() > 0) {
                    lineView_target.setData(finalR);
                } else {//没拿到宽高就等100ms在重试,最大循环20次
                    postDelayed(this, 100);
                }
            }
        });
    }

    /**
     * Binds one pairing. A null argument only makes the view INVISIBLE and keeps the previous
     * contents, listener and connector.
     */
    public void setData(AgainstMatchData againstData) {
        if (againstData == null) {
            setVisibility(View.INVISIBLE);
            return;
        }
        if (type >= 2) {
            if (score2_TV.getVisibility() != View.VISIBLE)
                score2_TV.setVisibility(View.GONE);
        }
        // For any matchNum except 8, both team names are fixed at 65dp wide.
        if (matchNum != 8) {
            team1_TV.getLayoutParams().width = UIUtils.dip2px(65);
            team2_TV.getLayoutParams().width = UIUtils.dip2px(65);
            team1_TV.requestLayout();
            team2_TV.requestLayout();
        }
        //连接线
        lineView_target = null;
        // The old target is cleared first, so a connector from an earlier bind is never redrawn
        // for a type that has none.
        if (type == 0) {
            lineView.setVisibility(View.VISIBLE);
            lineView_0.setVisibility(View.GONE);
            lineView_target = lineView;
        } else if (type == 1) {
            lineView.setVisibility(View.GONE);
            lineView_0.setVisibility(View.VISIBLE);
            lineView_target = lineView_0;
        } else if (type >= 2) {
            lineView.setVisibility(View.GONE);
            lineView_0.setVisibility(View.GONE);
            lineView_target = null;
            // Type 2 compacts the row to 25dp logos, a 37dp team row, a 15dp minimum first score
            // and 12dp extra score rows. Type 3 keeps the layout sizes.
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
        // A connector is drawn only for types 0 and 1.
        if (lineView_target != null) {
            drawLineView(againstData);
        }
        setVisibility(View.VISIBLE);
        // When a logo URL is empty, the local placeholder is set directly. Otherwise Glide loads
        // the URL with a placeholder.
        if (!TextUtils.isEmpty(againstData.home_logo)) {
            GlideUtil.loadImage(againstData.home_logo, teamLogo1_IM, R.drawable.ic_data_team_portrait);
        } else {
            teamLogo1_IM.setImageResource(R.drawable.ic_data_team_portrait_1);
        }
        if (!TextUtils.isEmpty(againstData.away_logo)) {
            GlideUtil.loadImage(againstData.away_logo, teamLogo2_IM, R.drawable.ic_data_team_portrait);
        } else {
            teamLogo2_IM.setImageResource(R.drawable.ic_data_team_portrait_1);
        }
        team1_TV.setText(againstData.getHome_name());
        team2_TV.setText(againstData.getAway_name());
        // Alpha and colours are reset on every bind before the loser is dimmed, so a reused view
        // does not keep the previous pairing's state.
        teamLogo1_IM.setAlpha(1f);
        team1_TV.setAlpha(1f);
        team1_TV.setTextColor(UIUtils.getColor(R.color.color_txt_2));
        teamLogo2_IM.setAlpha(1f);
        team2_TV.setAlpha(1f);
        team2_TV.setTextColor(UIUtils.getColor(R.color.color_txt_2));
        // Winner 1 dims the away side and 2 dims the home side. Any other value leaves both at
        // full strength.
        if (againstData.getWinner() == 1) {
            teamLogo2_IM.setAlpha(0.5f);
            team2_TV.setTextColor(UIUtils.getColor(R.color.color_txt_4));
        } else if (againstData.getWinner() == 2) {
            teamLogo1_IM.setAlpha(0.5f);
            team1_TV.setTextColor(UIUtils.getColor(R.color.color_txt_4));
        }

        // A team still named with the undetermined string gets the muted colour whatever the
        // winner is.
        if (againstData.getHome_name().equals(UIUtils.getString(R.string.undetermined))) {
            team1_TV.setTextColor(UIUtils.getColor(R.color.color_txt_4));
        }
        if (againstData.getAway_name().equals(UIUtils.getString(R.string.undetermined))) {
            team2_TV.setTextColor(UIUtils.getColor(R.color.color_txt_4));
        }
        List<AgainstMatchScoreData> match = againstData.match;
        // allHide stays true unless some game has a time above 0, at least one logo is present and
        // that game's status is not 4. isAllNoStart stays true when every game, or no game at all,
        // counts as unstarted for MSUtils.noStart.
        boolean allHide = true;
        boolean isAllNoStart = true;
        // All rows are hidden again, so only the branch below decides what shows.
        score1_TV.setVisibility(View.GONE);
        score2_TV.setVisibility(View.GONE);
        score3_TV.setVisibility(View.GONE);

        if (CommonUtils.ListNotNull(match)) {
            for (AgainstMatchScoreData scoreData : match) {
                if (scoreData.match_time > 0
                        && (!TextUtils.isEmpty(againstData.away_logo) || !TextUtils.isEmpty(againstData.home_logo))) {
                    if (scoreData.match_status != 4) {
                        allHide = false;
                    }
                }
                if (!MSUtils.noStart(scoreData.match_status)) {
                    isAllNoStart = false;
                }
            }
        }

        // allHide can only become false inside the loop, so match is non-empty whenever this
        // branch runs.
        if (!allHide) {
            vs_TV.setVisibility(View.GONE);
            vs_TV2.setVisibility(View.GONE);

            // The per-game list is used when there are several games and sport_id is not "2", or
            // when no game has started; otherwise one aggregate score is shown. For example,
            // sport_id "1" with three games, one of them finished, lists three rows, while
            // sport_id "2" with two games, one started, takes the aggregate branch.
            if (!(match.size() == 1 || "2".equals(againstData.sport_id)) || isAllNoStart) {
                for (int i = 0; i < scorelist.size(); i++) {
                    if (i >= match.size()) break;
                    AgainstMatchScoreData scoreData = match.get(i);
                    // With matchNum 8, only the first two games are listed.
                    if (matchNum == 8 && i == 2) break;
                    // For an unstarted game the row shows its date, and match_time is in seconds,
                    // hence the conversion to milliseconds. A third unstarted row is hidden again
                    // right after it is filled.
                    if (MSUtils.noStart(scoreData.match_status)) {
                        String timeStr = DateUtils.covertDateToString(scoreData.match_time * 1000, DateUtils.DATE_FORMAT_MD_1);
                        SpannableStringUtils utils = new SpannableStringUtils();
                        utils.addText(9, UIUtils.getColor(R.color.black_333), timeStr);
                        scorelist.get(i).setVisibility(View.VISIBLE);
                        scorelist.get(i).setTypeface(TypefaceUtils.getDINProMediumTypeface());
                        scorelist.get(i).setText(utils.toSpannableString());
                        if (i == 2) scorelist.get(i).setVisibility(View.GONE);
                    } else if (MSUtils.isEnd(scoreData.match_status) || MSUtils.isStart(scoreData.match_status)) {
                        scorelist.get(i).setVisibility(View.VISIBLE);
                        scorelist.get(i).setTypeface(TypefaceUtils.getDINProMediumTypeface());

                        SpannableStringUtils utils = new SpannableStringUtils();
                        // Index 0 of each team's score array is the regular score that this row
                        // displays.
                        int[] tempS = scoreData.getTeamSocre(againstData.team1_id);
                        int[] tempE = scoreData.getTeamSocre(againstData.team2_id);
                        int color1 = R.color.black_333;
                        int color2 = R.color.black_333;
                        if (scoreData.getMatchRegularScoreWinner(tempS[0], tempE[0]) == 1) {
                            color2 = R.color.gray56;
                        } else if (scoreData.getMatchRegularScoreWinner(tempS[0], tempE[0]) == 2) {
                            color1 = R.color.gray56;
                        }
                        utils.addText(11, UIUtils.getColor(color1), tempS[0] + "");
                        utils.addText(11, UIUtils.getColor(R.color.black_333), "-");
                        utils.addText(11, UIUtils.getColor(color2), tempE[0] + "");
                        scorelist.get(i).setText(utils.toSpannableString());
                        scorelist.get(i).setTypeface(TypefaceUtils.getDINProMediumTypeface());
                    }
                }
                // Per-game rows keep score2_TV fully centred.
                score2_TV.setGravity(Gravity.CENTER);
            } else {
                // In the aggregate branch, the first score row uses the medium face and the extra
                // rows use the regular face.
                score1_TV.setTypeface(TypefaceUtils.getDINProMediumTypeface());
                score2_TV.setTypeface(TypefaceUtils.getDINRegularTypeface());
                score3_TV.setTypeface(TypefaceUtils.getDINRegularTypeface());
                AgainstMatchScoreData scoreData = match.get(0);
                int[] tempS = scoreData.getTeamSocre(againstData.team1_id);
                int[] tempE = scoreData.getTeamSocre(againstData.team2_id);
                if ("1".equals(againstData.sport_id)) {            //足球 tempS是常规分、加时分、点球分或者 正赛分、加时分、点球分
                    tempS = scoreData.getTeamSocre(againstData.team1_id);
                    tempE = scoreData.getTeamSocre(againstData.team2_id);
                } else if ("2".equals(againstData.sport_id)) {
                    // For sport_id "2", the pair comes from getSmallTeamSocre_b keyed by team1,
                    // with element 0 for team1 and element 1 for team2. Each is wrapped as a
                    // one-element array, so only index 0 is read below.
                    int[] tmpliST = againstData.getSmallTeamSocre_b(againstData.team1_id);
                    tempS = new int[]{tmpliST[0]};
                    tempE = new int[]{tmpliST[1]};
                }
                int color1 = R.color.black_333;
                int color2 = R.color.black_333;
                if (scoreData.getMatchRegularScoreWinner(tempS[0], tempE[0]) == 1) {
                    color2 = R.color.gray56;
                } else if (scoreData.getMatchRegularScoreWinner(tempS[0], tempE[0]) == 2) {
                    color1 = R.color.gray56;
                }
                // Type 2 uses size 13, and every other type uses 11.
                int textSize = type == 2 ? 13 : 11;
                SpannableStringUtils utils = new SpannableStringUtils();
                utils.addText(textSize, UIUtils.getColor(color1), tempS[0] + "");
                utils.addText(textSize, UIUtils.getColor(R.color.black_333), "-");
                utils.addText(textSize, UIUtils.getColor(color2), tempE[0] + "");
                score1_TV.setText(utils.toSpannableString());

                // Both large labels get the same text as score1_TV, so the visibility switch below
                // needs no new text.
                tv_big.setText(utils.toSpannableString());
                tv_big2.setText(utils.toSpannableString());
                if (!bigGone && !bigGone2 && againstData.type_id.equals("1") && "2".equals(againstData.sport_id) && type < 2) {
                    score1_TV.setVisibility(View.GONE);
                    tv_big.setVisibility(View.VISIBLE);
                    tv_big2.setVisibility(View.VISIBLE);
                } else {
                    score1_TV.setVisibility(View.VISIBLE);
                    tv_big.setVisibility(View.GONE);
                    tv_big2.setVisibility(View.GONE);
                }

                // Tracks whether score2_TV already holds the overtime row, so that penalties move
                // down to score3_TV.
                boolean isHaveForInterResult = false;
                //足球有加时、点球
                if ("1".equals(againstData.sport_id) && matchNum != 8) {
                    // Example: overtime 1-1 followed by penalties 4-3 puts the overtime text plus
                    // 1-1 in score2_TV and the spot-kick text plus 4-3 in score3_TV. Penalties
                    // without overtime go into score2_TV.
                    if (scoreData.home_over_score > 0 || scoreData.away_over_score > 0) {//有加时
                        score2_TV.setVisibility(View.VISIBLE);
                        score2_TV.setTextColor(UIUtils.getColor(R.color.gray56));
                        score2_TV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        score2_TV.setText(UIUtils.getString(R.string.overtime) + tempS[1] + "-" + tempE[1]);
                        isHaveForInterResult = true;
                    }
                    TextView target = isHaveForInterResult ? score3_TV : score2_TV;
                    if (scoreData.home_kick_score > 0 || scoreData.away_kick_score > 0) {//有点球
                        target.setVisibility(View.VISIBLE);
                        target.setTextColor(UIUtils.getColor(R.color.gray56));
                        target.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        target.setText(UIUtils.getString(R.string.spot_kick) + tempS[2] + "-" + tempE[2]);
                    }
                }
                // The aggregate layout anchors score2_TV at the bottom centre.
                score2_TV.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            }
        } else {
            // With no score to show, type 2 and above use vs_TV, and lower types use vs_TV2.
            if (type >= 2) {
                vs_TV.setVisibility(View.VISIBLE);
                vs_TV2.setVisibility(View.GONE);
            } else {
                vs_TV.setVisibility(View.GONE);
                vs_TV2.setVisibility(View.VISIBLE);
            }
        }
        // Turns an INVISIBLE score3_TV into GONE when neither extra row is showing, so it takes no
        // space.
        if (score2_TV.getVisibility() != View.VISIBLE && score3_TV.getVisibility() != View.VISIBLE)
            score3_TV.setVisibility(View.GONE);
        // The listener is replaced on each bind and captures this againstData. With a null or
        // empty match list, a tap does nothing.
        teamInfo_RL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (againstData.match != null && againstData.match.size() > 0) {
                    // One game opens its detail screen, bringing an existing instance to the
                    // front. Several games open the match info dialog at level THREE with the
                    // whole pairing.
                    if (againstData.match.size() == 1) {
                        AgainstMatchScoreData matchScoreData = againstData.match.get(0);
                        startClassWithFlag(BaseApp.getMyString(R.string.MatchDetailActivity)
                                , IntentUtils.getHashObj(new String[]{"match_id", matchScoreData.match_id, "sport_id", againstData.sport_id})
                                , Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    } else if (againstData.match.size() > 1) {
                        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.matchInfoDialog, againstData);
                    }
                }
            }
        });
    }

    /**
     * Must be called before setData, because setData reads matchNum while binding.
     */
    public void setMatchNum(int x) {
        this.matchNum = x;
    }

    /**
     * Must be called before setData, because setData reads type for sizes, the connector and the
     * text size.
     */
    public void setType(int t) {
        this.type = t;
    }

    /**
     * The XML inflation path; it passes defStyleAttr 0.
     */
    public EventKnockoutMatchView2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Read once in the constructor. True hides the matching large label.
     */
    private boolean bigGone;
    private boolean bigGone2;

// 需要对自定义view加属性,一般这样写

    public EventKnockoutMatchView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // tv_big and tv_big2 are used after super returns, so they need to be bound by then.
        super(context, attrs, defStyleAttr);
// 获取属性集合对象
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.EventKnockoutMatchView, defStyleAttr, 0);

// 使用Try/Finally风格获取对象

        try {
// 根据所给定属性的索引从集合中获取属性值
            bigGone = array.getBoolean(0, false);
            // Index 1 is the second attribute of the styleable, and a missing attribute reads as
            // false.
            bigGone2 = array.getBoolean(1, false);

        } finally {
// 回收对象
            array.recycle();
        }
        // The initial visibility follows the flags. setData checks the flags again before it shows
        // the labels.
        if (bigGone) {
            tv_big.setVisibility(View.GONE);
        } else {
            tv_big.setVisibility(View.VISIBLE);
        }

        if (bigGone2) {
            tv_big2.setVisibility(View.GONE);
        } else {
            tv_big2.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public int getViewId() {
        // Layout resource id this view reports to ViewBase.
        return R.layout.view_event_knockout_team2;
    }
}
