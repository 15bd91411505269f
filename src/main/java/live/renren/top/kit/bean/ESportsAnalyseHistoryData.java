package live.renren.top.kit.bean;

/**
 * Reply of /v198/esport/data/history and /stat: the two teams' summary.
 */
public class ESportsAnalyseHistoryData {
    public TeamData home;
    public TeamData away;
    public String sportId;

    public void setHome(TeamData home) {
        this.home = home;
    }

    public void setAway(TeamData away) {
        this.away = away;
    }

    /**
     * One team: wins and losses, and how often its games went over/under the kill and length lines.
     */
    public static class TeamData {
        public String name_zh;
        public String logo;
        public int win;
        public int lose;
        public String win_rate;
        public int kill_big;
        public int kill_small;
        public int time_big;
        public int time_small;
    }
}
