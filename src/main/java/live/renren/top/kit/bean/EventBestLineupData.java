package live.renren.top.kit.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of /v200/football/up: the best eleven of a stage.
 */
public class EventBestLineupData {
    public Lineup lineup;
    public List<LineupData> lineup_list = new ArrayList<>();

    /**
     * The formation (e.g. "4-3-3") and when it was last updated (seconds).
     */
    public static class Lineup {
        public String formation;
        public long update_time;
    }

    /**
     * A player of the eleven; location_x/location_y in percent of the pitch.
     */
    public static class LineupData {
        public String player_id;
        public String player_name;
        public String player_logo;
        public String team_logo;
        public double rating;
        public float location_x;
        public float location_y;
    }
}
