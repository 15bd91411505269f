package live.renren.top.kit.bean;

import live.renren.top.app.commonData.CommData;

/**
 * One football incident (goal, card, substitution…) of a match.
 */
public class IncidentItemData implements CommData {
    private int position;
    private int time;
    private String player_name;

    private int type;
    private int order;
    private int home_score;
    private int away_score;

    public int getType() {
        return type;
    }

    public int getOrder() {
        return order;
    }

    public int getHome_score() {
        return home_score;
    }

    public int getAway_score() {
        return away_score;
    }

    @Override
    public int getCommDataType() {
        return 100;
    }

    /**
     * Side of the incident: 1 home, 2 away.
     */
    public int getPosition() {
        return position;
    }

    /**
     * Match minute of the incident.
     */
    public int getTime() {
        return time;
    }

    /**
     * Player of the incident, when the server names one.
     */
    public String getPlayer_name() {
        return player_name;
    }
}
