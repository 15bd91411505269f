package live.renren.top.kit.events;

/**
 * Posted when a match reservation (reminder) changes. Lists keep their matches keyed by
 * getNewId(match_id, sport_id), because match ids are only unique within one sport.
 */
public class ReserveStatusEvent {

    /**
     * 1 reserved, 0 not reserved.
     */
    public int reserve_status;
    public String match_id;
    public String sport_id;

    public ReserveStatusEvent(int reserve_status, String match_id, String sport_id) {
        this.reserve_status = reserve_status;
        this.match_id = match_id;
        this.sport_id = sport_id;
    }

    public static String getNewId(String match_id, String sport_id) {
        return match_id + "_" + sport_id;
    }

    public String getNewId() {
        return getNewId(match_id, sport_id);
    }
}
