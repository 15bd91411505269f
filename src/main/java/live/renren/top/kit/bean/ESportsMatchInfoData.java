package live.renren.top.kit.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of /v198/esport/info: one game of an e-sports match, blue side against red side.
 */
public class ESportsMatchInfoData {
    public String sport_id;
    public String length_time_str;
    public ESportsTeamData blue;
    public ESportsTeamData red;
    public List<String> eco_list = new ArrayList<>();
    public List<PlayerData> blue_player = new ArrayList<>();
    public List<PlayerData> red_player = new ArrayList<>();

    /**
     * One side: kills, objectives (1 = achieved first) and its bans and picks (hero image URLs).
     */
    public static class ESportsTeamData {
        public String name_zh;
        public String logo;
        public int kill;
        public int win;
        public int first_tower;
        public int first_blood;
        public int five_kill;
        public int ten_kill;
        public int first_small_dragon;
        public int first_big_dragon;
        public int big_dragons;
        public int small_dragon;
        public int tower;
        public int crystal;
        public int economy;
        public List<String> ban = new ArrayList<>();
        public List<String> pick = new ArrayList<>();
    }

    /**
     * One player of a side in this game.
     */
    public static class PlayerData {
        public String name_zh;
        public String logo;
        public String hero_logo;
        public int kill;
        public int die;
        public int assist;
        public int money;
    }
}
