/*
 * Win-margin analysis of a match, used both as the reply and as the section header row: the match
 * header, one AnalyseWinGapItemData per team, and int arrays for column totals and a selector.
 * getCommDataType always returns 26. The setters store arrays by reference, so changing the array
 * a getter returns also changes this object.
 */
package live.renren.top.kit.bean;

import live.renren.top.app.commonData.CommData;

/**
 * Reply of /v16/matchs/win and the section header row (view type 26); pointList holds the six column totals.
 */
public class AnalyseWinGapData implements CommData {
    private AnalyseMatchInfo match_info;
    private AnalyseWinGapItemData home_list;
    private AnalyseWinGapItemData away_list;
    /**
     * Holds the six column totals, one per column of the table rows; nothing here checks that the
     * length is six.
     */
    private int[] pointList;
    private int[] selector;
    private String sportId;

    /**
     * The fixed 26 separates this header from the table rows, which report 27.
     */
    @Override
    public int getCommDataType() {
        return 26;
    }

    public AnalyseMatchInfo getMatch_info() {
        return match_info;
    }

    public void setMatch_info(AnalyseMatchInfo match_info) {
        this.match_info = match_info;
    }

    public AnalyseWinGapItemData getHome_list() {
        return home_list;
    }

    public void setHome_list(AnalyseWinGapItemData home_list) {
        this.home_list = home_list;
    }

    public AnalyseWinGapItemData getAway_list() {
        return away_list;
    }

    public void setAway_list(AnalyseWinGapItemData away_list) {
        this.away_list = away_list;
    }

    public int[] getPointList() {
        return pointList;
    }

    public void setPointList(int[] pointList) {
        this.pointList = pointList;
    }

    public int[] getSelector() {
        return selector;
    }

    public void setSelector(int[] selector) {
        this.selector = selector;
    }

    public String getSportId() {
        return sportId;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }
}
