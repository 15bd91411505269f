package live.renren.top.kit.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of /v198/esport/data/history/detail and /stat/detail: the past games of both teams.
 */
public class ESportsAnalyseHistoryDetailData {
    public String sportId;
    public String home_logo;
    public String away_logo;
    public String home_name_zh;
    public String away_name_zh;
    public List<DetailData> list = new ArrayList<>();
    public List<DetailData> home = new ArrayList<>();
    public List<DetailData> away = new ArrayList<>();

    /**
     * One past game. stage 1 regular season, 2 playoffs; win and the first_* flags are 1 for the team, 0 otherwise; length_time in seconds.
     */
    public static class DetailData {
        public String name_zh;
        public String logo;
        public String tournament;
        public String match_time;
        public int stage;
        public int win;
        public int kill_home;
        public int kill_away;
        public int kill_total;
        public int first_blood;
        public int five_kill;
        public int ten_kill;
        public int first_tower;
        public int first_small_dragon;
        public int first_big_dragon;
        public long length_time;
    }
}
