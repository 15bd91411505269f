/*
 * A heading row holding two teams' logos and names behind getters and setters, plus public team
 * ids and sub-texts. getCommDataType returns 28 so this row can be told apart from the other
 * CommData kinds.
 */
package live.renren.top.kit.bean;

import live.renren.top.app.commonData.CommData;

/**
 * Heading row with both teams (formation pages).
 */
public class TeamTitleData implements CommData {
    private String teamLogo1;
    private String teamName1;
    private String teamLogo2;
    private String teamName2;
    /**
     * These four fields are public with no accessors, unlike the private names and logos above.
     */
    public String teamId_1;
    public String teamId_2;
    public String subText1;
    public String subText2;

    public String getTeamLogo1() {
        return teamLogo1;
    }

    public void setTeamLogo1(String teamLogo1) {
        this.teamLogo1 = teamLogo1;
    }

    public String getTeamName1() {
        return teamName1;
    }

    public void setTeamName1(String teamName1) {
        this.teamName1 = teamName1;
    }

    public String getTeamLogo2() {
        return teamLogo2;
    }

    public void setTeamLogo2(String teamLogo2) {
        this.teamLogo2 = teamLogo2;
    }

    public String getTeamName2() {
        return teamName2;
    }

    public void setTeamName2(String teamName2) {
        this.teamName2 = teamName2;
    }

    @Override
    public int getCommDataType() {
        return 28;
    }
}
