package live.renren.top.kit.bean;

import live.renren.top.app.commonData.CommData;

/**
 * Football technical statistics of a match; the team names are copied in.
 */
public class TechnologyData implements CommData {
    private int home_corner_kick;
    private int away_corner_kick;
    private int home_yellow_card;
    private int away_yellow_card;
    private int home_red_card;
    private int away_red_card;

    private String home_name;
    private String away_name;

    public String getHome_name() {
        return home_name;
    }

    public void setHome_name(String home_name) {
        this.home_name = home_name;
    }

    public String getAway_name() {
        return away_name;
    }

    public void setAway_name(String away_name) {
        this.away_name = away_name;
    }

    @Override
    public int getCommDataType() {
        return 15;
    }

    /**
     * Corners of the home team.
     */
    public int getHome_corner_kick() {
        return home_corner_kick;
    }

    /**
     * Corners of the away team.
     */
    public int getAway_corner_kick() {
        return away_corner_kick;
    }

    /**
     * Yellow cards of the home team.
     */
    public int getHome_yellow_card() {
        return home_yellow_card;
    }

    /**
     * Yellow cards of the away team.
     */
    public int getAway_yellow_card() {
        return away_yellow_card;
    }

    /**
     * Red cards of the home team.
     */
    public int getHome_red_card() {
        return home_red_card;
    }

    /**
     * Red cards of the away team.
     */
    public int getAway_red_card() {
        return away_red_card;
    }
}
