/*
 * Holds one odds row for the list: the company, its first and time-node odds lines, and display
 * settings such as background colour, filter position, row index and sport. It joins the shared
 * list through CommData by reporting a fixed view type. The type and style flags are public fields
 * read and written directly, while every other value goes through a getter and setter with no
 * checks.
 */
package live.renren.top.kit.bean;

import live.renren.top.app.commonData.CommData;

/**
 * One company row of /v220/matches/handicap (view type 100).
 * type 1 marks the computed maximum/minimum/average rows; style 1 the alternate layout.
 */
public class ExponentData implements CommData {
    /**
     * Defaults to 0, so a row counts as an ordinary company row until set to 1.
     */
    public int type;
    public int style;

    private int company_id;
    private String company_name;
    /**
     * Both odds lines start null until set, so readers of either must handle that.
     */
    private ExponentItemData first_data;
    private ExponentItemData time_node_data;
    private int backgroundColor;
    private int filterIndex;
    private int index;
    private String sportId;

    /**
     * Returns the constant 100 whatever the fields hold, so every instance takes the same list
     * view.
     */
    @Override
    public int getCommDataType() {
        return 100;
    }

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public ExponentItemData getFirst_data() {
        return first_data;
    }

    public void setFirst_data(ExponentItemData first_data) {
        this.first_data = first_data;
    }

    public ExponentItemData getTime_node_data() {
        return time_node_data;
    }

    public void setTime_node_data(ExponentItemData time_node_data) {
        this.time_node_data = time_node_data;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getFilterIndex() {
        return filterIndex;
    }

    public void setFilterIndex(int filterIndex) {
        this.filterIndex = filterIndex;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getSportId() {
        return sportId;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }
}
