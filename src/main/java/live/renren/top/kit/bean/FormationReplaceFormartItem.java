/*
 * Pairs a home and an away substitute with a sport id so one bench row can be shown; unlike the
 * injury row, its fields are private behind getters and setters.
 */
package live.renren.top.kit.bean;

import live.renren.top.app.commonData.CommData;

/**
 * One row of the bench table (view type 31): home substitute beside away substitute; either may be null.
 */
public class FormationReplaceFormartItem implements CommData {
    private FormationReplaceItem player1;
    private FormationReplaceItem player2;
    private String sportId;

    /**
     * Returns 31 for every instance, whatever players it holds.
     */
    @Override
    public int getCommDataType() {
        return 31;
    }

    public FormationReplaceItem getPlayer1() {
        return player1;
    }

    public void setPlayer1(FormationReplaceItem player1) {
        this.player1 = player1;
    }

    public FormationReplaceItem getPlayer2() {
        return player2;
    }

    public void setPlayer2(FormationReplaceItem player2) {
        this.player2 = player2;
    }

    public String getSportId() {
        return sportId;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }
}
