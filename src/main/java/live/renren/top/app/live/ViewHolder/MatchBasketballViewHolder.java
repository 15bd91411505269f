/*
 * Fills one basketball match-statistics row from a MatchBasketballData item. onBind casts the item
 * and fills four parts in order: the per-section score table, the technical-statistics bars and
 * counters, the three best-player record rows, and the team comparison block. Any part whose
 * source object is missing gets "-" placeholders, zero-length bars, or a hidden container. The two
 * setStraightProgress overloads draw each home-versus-away bar, and they use the context stored by
 * the constructor to load the bar drawables.
 */
package live.renren.top.app.live.ViewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.math.RoundingMode;
import java.text.DecimalFormat;

import live.renren.top.R;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.commonData.CommData;
import live.renren.top.kit.bean.BasketballSection;
import live.renren.top.kit.bean.BasketballTeamItemRecord;
import live.renren.top.kit.bean.BasketballTechnology;
import live.renren.top.kit.bean.MatchBasketballData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.MSUtils;
import live.renren.top.kit.utils.NumberUtils;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.renren.top.kit.widgets.BestRecordPlayerItemView;
import live.renren.top.kit.widgets.TeamItemDataView;

public class MatchBasketballViewHolder extends CommLiveMatchDataViewHolder {


    @BindView(R.id.team1_TV)
    TextView team1_TV;
    @BindView(R.id.team2_TV)
    TextView team2_TV;

    @BindView(R.id.score11_TV)
    TextView score11_TV;
    @BindView(R.id.score12_TV)
    TextView score12_TV;
    @BindView(R.id.score13_TV)
    TextView score13_TV;
    @BindView(R.id.score14_TV)
    TextView score14_TV;
    @BindView(R.id.score16_TV)
    TextView score16_TV;

    @BindView(R.id.score15_TV)
    TextView score15_TV;
    @BindView(R.id.score21_TV)
    TextView score21_TV;
    @BindView(R.id.score22_TV)
    TextView score22_TV;
    @BindView(R.id.score23_TV)
    TextView score23_TV;
    @BindView(R.id.score24_TV)
    TextView score24_TV;
    @BindView(R.id.score25_TV)
    TextView score25_TV;
    @BindView(R.id.score26_TV)
    TextView score26_TV;

    @BindView(R.id.goal3_1_TV)
    TextView goal3_1_TV;
    @BindView(R.id.goal2_1_TV)
    TextView goal2_1_TV;
    @BindView(R.id.penalty_1_TV)
    TextView penalty_1_TV;
    @BindView(R.id.penaltyPercentage_1_TV)
    TextView penaltyPercentage_1_TV;
    @BindView(R.id.goal3_PB)
    ProgressBar goal3_PB;
    @BindView(R.id.goal2_PB)
    ProgressBar goal2_PB;
    @BindView(R.id.penaltyKick_PB)
    ProgressBar penaltyKick_PB;
    @BindView(R.id.penaltyKickPercentage_PB)
    ProgressBar penaltyKickPercentage_PB;
    @BindView(R.id.goal3_2_TV)
    TextView goal3_2_TV;
    @BindView(R.id.goal2_2_TV)
    TextView goal2_2_TV;
    @BindView(R.id.penalty_2_TV)
    TextView penalty_2_TV;
    @BindView(R.id.penaltyPercentage_2_TV)
    TextView penaltyPercentage_2_TV;

    @BindView(R.id.foul1_TV)
    TextView foul1_TV;
    @BindView(R.id.residualPause1_TV)
    TextView residualPause1_TV;
    @BindView(R.id.foul2_TV)
    TextView foul2_TV;
    @BindView(R.id.residualPause2_TV)
    TextView residualPause2_TV;


    @BindView(R.id.recordView_LL)
    LinearLayout recordView_LL;
    @BindView(R.id.recordView_1)
    BestRecordPlayerItemView recordView_1;
    @BindView(R.id.recordView_2)
    BestRecordPlayerItemView recordView_2;
    @BindView(R.id.recordView_3)
    BestRecordPlayerItemView recordView_3;


    @BindView(R.id.teamCompare_LL)
    LinearLayout teamCompare_LL;

    @BindView(R.id.team1_IM)
    ImageView team1_IM;
    @BindView(R.id.team2_IM)
    ImageView team2_IM;
    @BindView(R.id.teamName1_TV)
    TextView teamName1_TV;
    @BindView(R.id.teamName2_TV)
    TextView teamName2_TV;
    @BindView(R.id.itemData_1)
    TeamItemDataView itemData_1;
    @BindView(R.id.itemData_2)
    TeamItemDataView itemData_2;
    @BindView(R.id.itemData_3)
    TeamItemDataView itemData_3;
    @BindView(R.id.itemData_4)
    TeamItemDataView itemData_4;
    @BindView(R.id.itemData_5)
    TeamItemDataView itemData_5;
    @BindView(R.id.itemData_6)
    TeamItemDataView itemData_6;



    /**
     * Kept from the constructor; setStraightProgress needs it to load the progress drawables.
     */
    Context context;
    public View itemView;
    protected RecyclerView.Adapter adapter;
    PageBaseFragment fragment;

    public MatchBasketballViewHolder(PageBaseFragment fragment, @NonNull Context context, RecyclerView.Adapter adapter, View itemView, int style) {
        super(context,adapter,itemView,style);
        this.context=context;
        this.itemView=itemView;
        this.adapter=adapter;
        this.fragment=fragment;
        ButterKnife.bind(this,itemView);
    }


    @Override
    public View getItemView() {
        return itemView;
    }

    @Override
    public void onBind(CommData commData, int position) {
        super.onBind(commData, position);
        // One formatter is built for each bind, using the DF_9 pattern with half-up rounding, and
        // both free-throw percentages share it.
        DecimalFormat decimalFormat= NumberUtils.getDecimalFormat(NumberUtils.DF_9);
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        // The cast requires the adapter to hand this holder only MatchBasketballData items; any
        // other CommData throws ClassCastException.
        MatchBasketballData d=(MatchBasketballData)commData;
        team1_TV.setText(d.getHome_name());
        team2_TV.setText(d.getAway_name());

        {
            BasketballSection s=d.getBasketball_section();
            // getMatch_score() is dereferenced before the null check on the section, so every item
            // must carry a match score.
            int status=d.getMatch_score().getMatch_status();
            // Real scores are shown only when section data exists and the status counts as started
            // or ended by MSUtils; every other case falls to the dash branch.
            if(s!=null&&((MSUtils.isStart(status))||MSUtils.isEnd(status))) {
                score11_TV.setText(s.getHome_one_score()+"");
                score12_TV.setText(s.getHome_two_score()+"");
                score13_TV.setText(s.getHome_three_score()+"");
                score14_TV.setText(s.getHome_four_score()+"");
                score15_TV.setText(s.getHome_over_score()+"");
                // The total column is the sum of the five section values, for example
                // 25+20+22+18+0 = 85, and overtime points count even while the overtime column is
                // hidden.
                score16_TV.setText((s.getHome_one_score()+s.getHome_two_score()+s.getHome_three_score()+s.getHome_four_score()+s.getHome_over_score())+"");
                score21_TV.setText(s.getAway_one_score()+"");
                score22_TV.setText(s.getAway_two_score()+"");
                score23_TV.setText(s.getAway_three_score()+"");
                score24_TV.setText(s.getAway_four_score()+"");
                score25_TV.setText(s.getAway_over_score()+"");
                score26_TV.setText((s.getAway_one_score()+s.getAway_two_score()+s.getAway_three_score()+s.getAway_four_score()+s.getAway_over_score())+"");

                // overtime columns only show for status 5 or when overtime was played
                if(status==5||d.getMatch_score().getOver_status()==1) {
                    score15_TV.setVisibility(View.VISIBLE);
                    score25_TV.setVisibility(View.VISIBLE);
                }else{
                    // INVISIBLE rather than GONE keeps the overtime column's width, so the total
                    // column stays aligned with the header.
                    score15_TV.setVisibility(View.INVISIBLE);
                    score25_TV.setVisibility(View.INVISIBLE);
                }
            }else{
                // Every score cell is reset because the holder is recycled, and a cell left alone
                // would still show the previous match's number.
                score11_TV.setText("-");
                score12_TV.setText("-");
                score13_TV.setText("-");
                score14_TV.setText("-");
                score15_TV.setText("-");
                score16_TV.setText("-");
                score21_TV.setText("-");
                score22_TV.setText("-");
                score23_TV.setText("-");
                score24_TV.setText("-");
                score25_TV.setText("-");
                score26_TV.setText("-");
                score15_TV.setVisibility(View.INVISIBLE);
                score25_TV.setVisibility(View.INVISIBLE);
            }
        }
        {
            BasketballTechnology tech=d.getTechnology();
            if(tech!=null) {
                // Each bar compares the home and away counts. The percentage bar goes through the
                // float overload, which truncates before drawing.
                setStraightProgress(goal3_PB, tech.getHome_three_points(), tech.getAway_three_points());
                setStraightProgress(goal2_PB, tech.getHome_two_points(), tech.getAway_two_points());
                setStraightProgress(penaltyKick_PB,tech.getHome_free_throw(),tech.getAway_free_throw());
                setStraightProgress(penaltyKickPercentage_PB, tech.getHome_free_throw_percentage(),tech.getAway_free_throw_percentage());

                goal3_1_TV.setText(tech.getHome_three_points()+"");
                goal2_1_TV.setText(tech.getHome_two_points()+"");
                penalty_1_TV.setText(tech.getHome_free_throw()+"");
                // A value of exactly 100 skips the formatter and is written as plain "100". Every
                // other value is formatted with the DF_9 pattern using half-up rounding.
                if(tech.getHome_free_throw_percentage()==100){
                    penaltyPercentage_1_TV.setText("100");
                }else {
                    penaltyPercentage_1_TV.setText(decimalFormat.format(tech.getHome_free_throw_percentage()));
                }

                goal3_2_TV.setText(tech.getAway_three_points()+"");
                goal2_2_TV.setText(tech.getAway_two_points()+"");
                penalty_2_TV.setText(tech.getAway_free_throw()+"");
                if(tech.getAway_free_throw_percentage()==100){
                    penaltyPercentage_2_TV.setText("100");
                }else {
                    String str=decimalFormat.format(tech.getAway_free_throw_percentage());
                    penaltyPercentage_2_TV.setText(str);
                }

                foul1_TV.setText(tech.getHome_foul()+"");
                residualPause1_TV.setText(tech.getHome_remaining_pauses()+"");
                foul2_TV.setText(tech.getAway_foul()+"");
                residualPause2_TV.setText(tech.getAway_remaining_pauses()+"");
            }else{
                // With no technology data each bar gets max 0 and progress 0, which clears any
                // fill left from a recycled row.
                setStraightProgress(goal3_PB, 0, 0);
                setStraightProgress(goal2_PB, 0, 0);
                setStraightProgress(penaltyKick_PB, 0, 0);
                setStraightProgress(penaltyKickPercentage_PB, 0, 0);
                goal3_1_TV.setText("-");
                goal2_1_TV.setText("-");
                penalty_1_TV.setText("-");
                penaltyPercentage_1_TV.setText("-");
                goal3_2_TV.setText("-");
                goal2_2_TV.setText("-");
                penalty_2_TV.setText("-");
                penaltyPercentage_2_TV.setText("-");
                foul1_TV.setText("-");
                residualPause1_TV.setText("-");
                foul2_TV.setText("-");
                residualPause2_TV.setText("-");
            }
        }

        // setValue reports whether the row has anything to show. The max-points, max-rebounds and
        // max-assists objects are dereferenced here without a check, so they must be non-null.
        boolean ishaveData1=recordView_1.setValue(UIUtils.getString(R.string.score_point),d.getHome_max_points(),d.getHome_max_points().getPoints(),d.getAway_max_points(),d.getAway_max_points().getPoints());
        boolean ishaveData2=recordView_2.setValue(UIUtils.getString(R.string.rebound),d.getHome_max_rebounds(),d.getHome_max_rebounds().getRebounds(),d.getAway_max_rebounds(),d.getAway_max_rebounds().getRebounds());
        boolean ishaveData3=recordView_3.setValue(UIUtils.getString(R.string.assist),d.getHome_max_assists(),d.getHome_max_assists().getAssists(),d.getAway_max_assists(),d.getAway_max_assists().getAssists());

        // The record container is hidden only when all three rows report no data, and it stays
        // visible if any one row has data.
        if(ishaveData1||ishaveData2||ishaveData3){
            recordView_LL.setVisibility(View.VISIBLE);
        }else{
            recordView_LL.setVisibility(View.GONE);
        }

        // The comparison block needs both team records, so it is hidden when either side is
        // missing.
        if((d.getHome_team()==null)||(d.getAway_team()==null)){
            teamCompare_LL.setVisibility(View.GONE);
        }else {
            teamCompare_LL.setVisibility(View.VISIBLE);

            GlideUtil.loadImage(d.getHome_logo(), team1_IM, R.drawable.ic_data_team_portrait);
            GlideUtil.loadImage(d.getAway_logo(), team2_IM, R.drawable.ic_data_team_portrait);
            teamName1_TV.setText(d.getHome_name());
            teamName2_TV.setText(d.getAway_name());

            BasketballTeamItemRecord home_team=d.getHome_team();
            BasketballTeamItemRecord away_team=d.getAway_team();
            // The six comparison rows are filled before the all-zero check below. If that check
            // hides the block, these views still hold the new values.
            itemData_1.setValue(UIUtils.getString(R.string.score_point),home_team.getPoints(),away_team.getPoints());
            itemData_2.setValue(UIUtils.getString(R.string.rebound),home_team.getRebounds(),away_team.getRebounds());
            itemData_3.setValue(UIUtils.getString(R.string.assist),home_team.getAssists(),away_team.getAssists());
            itemData_4.setValue(UIUtils.getString(R.string.block),home_team.getBlocks(),away_team.getBlocks());
            itemData_5.setValue(UIUtils.getString(R.string.steal),home_team.getSteals(),away_team.getSteals());
            itemData_6.setValue(UIUtils.getString(R.string.miss),home_team.getTurnovers(),away_team.getTurnovers());

            boolean point0=home_team.getPoints()==0&&away_team.getPoints()==0;
            boolean rebounds0=home_team.getRebounds()==0&&away_team.getRebounds()==0;
            boolean assists0=home_team.getAssists()==0&&away_team.getAssists()==0;
            boolean blocks0 = home_team.getBlocks() == 0 && away_team.getBlocks() == 0;
            boolean steals0 = home_team.getSteals() == 0 && away_team.getSteals() == 0;
            boolean turnovers0 = home_team.getTurnovers() == 0 && away_team.getTurnovers() == 0;

            // When both teams have zero in all six categories, the block is hidden even though
            // both records exist. A single non-zero value in any one category keeps it visible.
            if(point0&&rebounds0&&assists0&&blocks0&&steals0&&turnovers0){
                teamCompare_LL.setVisibility(View.GONE);
            }
        }



    }


    /**
     * Draws one bar shared by both teams. Max is the sum of the two values, and the fill is
     * whichever side is larger. Example: home 30 and away 10 give max 40, progress 30,
     * progress_bar_1, no rotation. Home 10 and away 30 give progress 30 of 40 with progress_bar_2,
     * mirrored 180 degrees on the Y axis so the fill grows from the other end. A tie counts as
     * home.
     */
    void setStraightProgress(ProgressBar progressBar, int homeN ,int awayN ){
        progressBar.setMax(homeN+awayN);

        if(homeN>= awayN) {
            progressBar.setProgressDrawable(context.getDrawable(R.drawable.progress_bar_1));
            progressBar.setMax(homeN + awayN);
            progressBar.setProgress(homeN);
            progressBar.setRotationY(0);
        }else{
            progressBar.setProgressDrawable(context.getDrawable(R.drawable.progress_bar_2));
            progressBar.setMax(awayN+homeN);
            progressBar.setProgress(awayN);
            progressBar.setRotationY(180);
        }
    }

    /**
     * Float values are cast to int, which drops the fraction toward zero, so 66.7 draws as 66. The
     * int overload then does the drawing.
     */
    void setStraightProgress(ProgressBar progressBar,float homeF ,float awayF ){
        float homeN =homeF;
        float awayN=awayF;
        int I1=(int)homeN;
        int I2=(int)awayN;
        setStraightProgress(progressBar,I1,I2);
    }






}
