/*
 * Carries the basketball goal-analysis reply: the match info plus a data object and a mean object
 * for each team. The reply object itself is the single row of view type 25. Unlike the football
 * variant it implements CommData, so it goes into the list whole instead of being split into rows.
 */
package live.renren.top.kit.bean;

import live.renren.top.app.commonData.CommData;

/**
 * Basketball reply of /v16/matchs/goal; shown as the single team-record row (view type 25).
 */
public class AnalyseMatch2Data implements CommData {
    private AnalyseMatchInfo match_info;
    private AnalyseTeamData home_team_data;
    private AnalyseTeamData away_team_data;
    private AnalyseTeamMean home_team_mean;
    private AnalyseTeamMean away_team_mean;

    @Override
    public int getCommDataType() {
        // All four team objects and match_info are null until set, so the code that shows this row
        // must check them.
        return 25;
    }

    public AnalyseMatchInfo getMatch_info() {
        return match_info;
    }

    public void setMatch_info(AnalyseMatchInfo match_info) {
        this.match_info = match_info;
    }

    public AnalyseTeamData getHome_team_data() {
        return home_team_data;
    }

    public void setHome_team_data(AnalyseTeamData home_team_data) {
        this.home_team_data = home_team_data;
    }

    public AnalyseTeamData getAway_team_data() {
        return away_team_data;
    }

    public void setAway_team_data(AnalyseTeamData away_team_data) {
        this.away_team_data = away_team_data;
    }

    public AnalyseTeamMean getHome_team_mean() {
        return home_team_mean;
    }

    public void setHome_team_mean(AnalyseTeamMean home_team_mean) {
        this.home_team_mean = home_team_mean;
    }

    public AnalyseTeamMean getAway_team_mean() {
        return away_team_mean;
    }

    public void setAway_team_mean(AnalyseTeamMean away_team_mean) {
        this.away_team_mean = away_team_mean;
    }
}
