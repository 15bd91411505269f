/*
 * Fills the basketball team-record row from one AnalyseMatch2Data. onBind first writes the names,
 * logos and event link from match_info. It then calls bindTeam and bindMean once per side, home
 * into the left views and away into the right ones. Both helpers only write the text views they
 * are handed, so the same code serves both columns. Every path sets each view, so a recycled row
 * keeps nothing from an earlier bind.
 */
package live.renren.top.app.live.ViewHolder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;

import live.renren.top.R;
import live.renren.top.app.commonData.CommData;
import live.renren.top.kit.bean.AnalyseMatch2Data;
import live.renren.top.kit.bean.AnalyseMatchInfo;
import live.renren.top.kit.bean.AnalyseTeamData;
import live.renren.top.kit.bean.AnalyseTeamMean;
import live.renren.top.kit.utils.NumberUtils;
import live.renren.top.kit.utils.glide.GlideUtil;

/**
 * Basketball team-record row of the analysis page: both teams (a tap opens the team), their league
 * standing ("conference #position"), win-loss record and points scored and conceded per game.
 * Values the server left empty show "-". The link at the bottom (bottom_LL) opens the event.
 */
public class AnalyseTeamRecordItemViewHolder extends CommLiveMatchDataViewHolder {

    ImageView team1_IM;
    TextView team1_TV;
    ImageView team2_IM;
    TextView team2_TV;
    TextView rank1_TV;
    TextView rank2_TV;
    TextView record1_TV;
    TextView record2_TV;
    TextView points1_TV;
    TextView points2_TV;
    TextView pointsAgainst1_TV;
    TextView pointsAgainst2_TV;
    View bottom_LL;
    TextView bottom_TV;

    public AnalyseTeamRecordItemViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView, int style) {
        super(context, adapter, itemView, style);
        team1_IM = itemView.findViewById(R.id.team1_IM);
        team1_TV = itemView.findViewById(R.id.team1_TV);
        team2_IM = itemView.findViewById(R.id.team2_IM);
        team2_TV = itemView.findViewById(R.id.team2_TV);
        rank1_TV = itemView.findViewById(R.id.rank1_TV);
        rank2_TV = itemView.findViewById(R.id.rank2_TV);
        record1_TV = itemView.findViewById(R.id.record1_TV);
        record2_TV = itemView.findViewById(R.id.record2_TV);
        points1_TV = itemView.findViewById(R.id.points1_TV);
        points2_TV = itemView.findViewById(R.id.points2_TV);
        pointsAgainst1_TV = itemView.findViewById(R.id.pointsAgainst1_TV);
        pointsAgainst2_TV = itemView.findViewById(R.id.pointsAgainst2_TV);
        bottom_LL = itemView.findViewById(R.id.bottom_LL);
        bottom_TV = itemView.findViewById(R.id.bottom_TV);
    }

    @Override
    public void onBind(CommData dataInfo, int position) {
        super.onBind(dataInfo, position);
        // The cast relies on the adapter giving this holder only AnalyseMatch2Data; any other
        // CommData throws a ClassCastException here.
        AnalyseMatch2Data data = (AnalyseMatch2Data) dataInfo;
        AnalyseMatchInfo matchInfo = data.getMatch_info();
        if (matchInfo != null) {
            team1_TV.setText(matchInfo.getHome_name());
            team2_TV.setText(matchInfo.getAway_name());
            GlideUtil.loadImage(matchInfo.getHome_logo(), team1_IM, R.drawable.ic_data_team_portrait);
            GlideUtil.loadImage(matchInfo.getAway_logo(), team2_IM, R.drawable.ic_data_team_portrait);
            // The link row shows only when the event has an alias name; an empty or null alias
            // hides it.
            bottom_LL.setVisibility(TextUtils.isEmpty(matchInfo.getAlias_name()) ? View.GONE : View.VISIBLE);
            bottom_TV.setText(matchInfo.getAlias_name() + " >");
        } else {
            // With no match info, every header view is reset to a dash or the placeholder portrait
            // and the link is hidden, so a reused row shows none of the previous match.
            team1_TV.setText("-");
            team2_TV.setText("-");
            GlideUtil.loadImage(null, team1_IM, R.drawable.ic_data_team_portrait);
            GlideUtil.loadImage(null, team2_IM, R.drawable.ic_data_team_portrait);
            bottom_LL.setVisibility(View.GONE);
        }
        bindTeam(data.getHome_team_data(), rank1_TV, record1_TV);
        bindTeam(data.getAway_team_data(), rank2_TV, record2_TV);
        bindMean(data.getHome_team_mean(), points1_TV, pointsAgainst1_TV);
        bindMean(data.getAway_team_mean(), points2_TV, pointsAgainst2_TV);
    }

    /**
     * A standing needs a conference name and a non-zero position; otherwise both the rank and the
     * record show a dash, even when wins and losses are present. Example: name East, position 3,
     * 40 wins and 20 losses give East #3 and 40-20.
     */
    void bindTeam(AnalyseTeamData team, TextView rank_TV, TextView record_TV) {
        if (team == null || TextUtils.isEmpty(team.getNba_name()) || team.getPosition() == 0) {
            rank_TV.setText("-");
            record_TV.setText("-");
            return;
        }
        rank_TV.setText(team.getNba_name() + " #" + team.getPosition());
        record_TV.setText(team.getWin() + "-" + team.getLose());
    }

    /**
     * A points average of 0 counts as no data, so both averages show a dash, even a non-zero
     * points_against. Otherwise both are formatted with the NumberUtils.DF_1 pattern, which is
     * fetched anew on each call.
     */
    void bindMean(AnalyseTeamMean mean, TextView points_TV, TextView against_TV) {
        if (mean == null || mean.getPoints() == 0) {
            points_TV.setText("-");
            against_TV.setText("-");
            return;
        }
        DecimalFormat df = NumberUtils.getDecimalFormat(NumberUtils.DF_1);
        points_TV.setText(df.format(mean.getPoints()));
        against_TV.setText(df.format(mean.getPoints_against()));
    }
}
