/*
 * Title row above the standings rows: through CommData it reports the fixed row type 19, and it
 * carries a team or group name, a logo and a competition name.
 */
package live.renren.top.kit.bean;

import live.renren.top.app.commonData.CommData;

/**
 * Team/group title row above the standings rows (view type 19).
 */
public class AnalyseRankingTitleData implements CommData {
    /**
     * teamId and eventId are public fields with no accessors, read and written directly; both
     * default to null.
     */
    public String teamId;
    public String eventId;

    private String teamName;
    private String teamLogo;
    private String eventName;

    /**
     * Returns 19 whatever the fields hold; the value must stay distinct from the other row types
     * in this package, such as 26 and 27.
     */
    @Override
    public int getCommDataType() {
        return 19;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }
}
