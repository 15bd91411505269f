/*
 * Pairs the goal-count rows with the goal-period rows of the score distribution, one list each.
 */
package live.renren.top.kit.bean;

import java.util.List;

/**
 * Reply of /v200/football/sheets for the score distribution tab.
 */
public class FootballDataRoundScoreDistribBean {
    /**
     * Neither list is initialised, so both are null until set and callers must check before
     * iterating.
     */
    private List<FootballDataRoundNumberData> numList;
    private List<FootballDataRoundPeriodData> periodList;

    public List<FootballDataRoundNumberData> getNumList() {
        return numList;
    }

    public void setNumList(List<FootballDataRoundNumberData> numList) {
        this.numList = numList;
    }

    public List<FootballDataRoundPeriodData> getPeriodList() {
        return periodList;
    }

    public void setPeriodList(List<FootballDataRoundPeriodData> periodList) {
        this.periodList = periodList;
    }
}
