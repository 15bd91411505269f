package live.renren.top.kit.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of /v198/esport/player: both teams' players and their statistics.
 */
public class ESportsFormationPlayerData {
    public TeamPlayerData home;
    public TeamPlayerData away;

    public static class TeamPlayerData {
        public String name_zh;
        public String logo;
        public List<PlayerData> players = new ArrayList<>();
    }

    /**
     * haveData is false for the placeholder put in for a team without players.
     */
    public static class PlayerData {
        public String name_zh;
        public String logo;
        public int win;
        public int lose;
        public int kill;
        public int die;
        public int assist;
        public float fight_rate;
        public float soldiers;
        public float attack;
        public float money;
        public boolean haveData;
        public List<CommonHero> common_hero = new ArrayList<>();
    }

    /**
     * A hero the player often uses, with the player's record on it.
     */
    public static class CommonHero {
        public String logo;
        public int win;
        public int lose;
    }
}
