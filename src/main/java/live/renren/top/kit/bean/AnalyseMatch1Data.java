/*
 * Carries the football goal-analysis reply: goal objects for each team, the group tables and the
 * team ranking list, together with the match info. The two lists start empty, so loops over them
 * work before data arrives. A parser or a setter can still replace either list with null.
 */
package live.renren.top.kit.bean;

import java.util.ArrayList;

/**
 * Football reply of /v16/matchs/goal: goal periods, standings and group tables.
 */
public class AnalyseMatch1Data {
    /**
     * Public fields with no accessors, unlike the private fields below, so code reads and writes
     * them directly.
     */
    public AnalyseTeamItemGoal home_team_goal_single;
    public AnalyseTeamItemGoal away_team_goal_single;

    private AnalyseMatchInfo match_info;
    private AnalyseTeamItemGoal home_team_goal;
    private AnalyseTeamItemGoal away_team_goal;
    /**
     * Each entry is one group holding its own list of AnalyseDataGroupMatch rows, so the tables
     * form a list of lists.
     */
    private ArrayList<AnalyseDataGroupMatchList> data_group_match = new ArrayList<>();
    private ArrayList<AnalyseTeamRanking> team_ranking_tntegral = new ArrayList<>();

    public AnalyseMatchInfo getMatch_info() {
        return match_info;
    }

    public void setMatch_info(AnalyseMatchInfo match_info) {
        this.match_info = match_info;
    }

    public AnalyseTeamItemGoal getHome_team_goal() {
        return home_team_goal;
    }

    public void setHome_team_goal(AnalyseTeamItemGoal home_team_goal) {
        this.home_team_goal = home_team_goal;
    }

    public AnalyseTeamItemGoal getAway_team_goal() {
        return away_team_goal;
    }

    public void setAway_team_goal(AnalyseTeamItemGoal away_team_goal) {
        this.away_team_goal = away_team_goal;
    }

    public ArrayList<AnalyseDataGroupMatchList> getData_group_match() {
        return data_group_match;
    }

    public void setData_group_match(ArrayList<AnalyseDataGroupMatchList> data_group_match) {
        this.data_group_match = data_group_match;
    }

    public ArrayList<AnalyseTeamRanking> getTeam_ranking_tntegral() {
        return team_ranking_tntegral;
    }

    public void setTeam_ranking_tntegral(ArrayList<AnalyseTeamRanking> team_ranking_tntegral) {
        this.team_ranking_tntegral = team_ranking_tntegral;
    }
}
