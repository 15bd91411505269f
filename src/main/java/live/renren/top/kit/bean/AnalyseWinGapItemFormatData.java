/*
 * One row of the win-margin table, row type 27: a label, six column values, the per-column maxima
 * and a background colour, all stored without checks.
 */
package live.renren.top.kit.bean;

import live.renren.top.app.commonData.CommData;

/**
 * One table row (view type 27): six columns (home team home/away/total, away team home/away/total) and the column maxima.
 */
public class AnalyseWinGapItemFormatData implements CommData {
    private String name;
    /**
     * pointList and maxPointList are parallel arrays, so index i of each refers to the same
     * column. Their lengths are not checked, and both are kept by reference.
     */
    private int[] pointList;
    private int[] maxPointList;
    /**
     * Stored as given and read as 0 when unset.
     */
    private int backgroundColor;

    @Override
    public int getCommDataType() {
        return 27;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int[] getPointList() {
        return pointList;
    }

    public void setPointList(int[] pointList) {
        this.pointList = pointList;
    }

    public int[] getMaxPointList() {
        return maxPointList;
    }

    public void setMaxPointList(int[] maxPointList) {
        this.maxPointList = maxPointList;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
