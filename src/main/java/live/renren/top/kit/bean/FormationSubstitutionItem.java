/*
 * Describes one substitution as a row of a mixed CommData list: the incoming and outgoing player
 * by id and name, the minute, the side and the sport, plus the fixed row type the list uses to
 * choose its layout.
 */
package live.renren.top.kit.bean;

import live.renren.top.app.commonData.CommData;

/**
 * One substitution of the match (view type 30): who came on for whom and when (minute). teamType 1 home, 2 away.
 */
public class FormationSubstitutionItem implements CommData {
    private String in_player_id;
    private String in_player_name;
    private String out_player_id;
    private String out_player_name;
    private int time;
    /**
     * Defaults to 0, which matches neither 1 (home) nor 2 (away), until setTeamType runs.
     */
    private int teamType;
    private String sportId;

    @Override
    public int getCommDataType() {
        // The fixed type 30 selects the substitution layout in a mixed list, so it must stay
        // distinct from the other CommData types, such as 2 for LiveItemData and 100 for
        // IncidentItemData.
        return 30;
    }

    public String getIn_player_id() {
        return in_player_id;
    }

    public void setIn_player_id(String in_player_id) {
        this.in_player_id = in_player_id;
    }

    public String getIn_player_name() {
        return in_player_name;
    }

    public void setIn_player_name(String in_player_name) {
        this.in_player_name = in_player_name;
    }

    public String getOut_player_id() {
        return out_player_id;
    }

    public void setOut_player_id(String out_player_id) {
        this.out_player_id = out_player_id;
    }

    public String getOut_player_name() {
        return out_player_name;
    }

    public void setOut_player_name(String out_player_name) {
        this.out_player_name = out_player_name;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getTeamType() {
        return teamType;
    }

    public void setTeamType(int teamType) {
        this.teamType = teamType;
    }

    public String getSportId() {
        return sportId;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }
}
