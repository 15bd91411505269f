package live.renren.top.kit.bean;

/**
 * Socket push of one match incident: added/replaced (remove_status 0) or removed (1) at its order.
 */
public class IncidentEventData {
    private int sport_id;
    private int match_id;
    private int remove_status;
    private int order;
    private IncidentItemData data;

    public int getSport_id() {
        return sport_id;
    }

    public int getMatch_id() {
        return match_id;
    }

    public int getRemove_status() {
        return remove_status;
    }

    public int getOrder() {
        return order;
    }

    public IncidentItemData getData() {
        return data;
    }
}
