package live.renren.top.kit.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of /v200/overview: event facts, past champions, promoted/relegated teams and the best-lineup choices.
 */
public class EventInfoData {
    public EventInfo event_info;
    public List<Overview> overview = new ArrayList<>();
    public String logo;
    public String name;
    public String established;
    public int team_num;
    public String trophy;
    public int round;
    public ArrayList<UpDownTeam> new_up;
    public ArrayList<UpDownTeam> new_down;
    public ArrayList<UpDownTeam> event_higher;
    public ArrayList<UpDownTeam> event_lower;
    public ArrayList<BestInfo> best_lineup;

    /**
     * Football event facts: level, rounds, teams, players (foreign players) and total market value.
     */
    public static class EventInfo {
        public String type;
        public int round_count;
        public int team_num;
        public int total_players;
        public int foreign_players;
        public long market_value;
    }

    /**
     * A champion team: num titles, status 1 = holder.
     */
    public static class Overview {
        public String id;
        public String logo;
        public String name;
        public int status;
        public int num;
    }

    /**
     * A promoted/relegated team, or a higher/lower event.
     */
    public static class UpDownTeam {
        public String sport_id;
        public String event_id;
        public String team_id;
        public String logo;
        public String name;
    }

    /**
     * A best-lineup choice; is_cur_stage_id "1" marks the current stage.
     */
    public static class BestInfo {
        public String id;
        public String name_zh;
        public String is_cur_stage_id;
    }
}
