/*
 * Holds one sport's top tab with its sub-category tabs as EventBaseData items, using plain getters
 * and setters over three fields.
 */
package live.renren.top.kit.bean;

import java.util.ArrayList;

/**
 * A top tab of the schedule (a sport) and its sub-category tabs.
 */
public class EventCategoryData {
    private String name;
    private String sport_id;
    /**
     * Starts as an empty list rather than null, but setCategory replaces it with any list it is
     * given, null included.
     */
    private ArrayList<EventBaseData> category = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSport_id() {
        return sport_id;
    }

    public void setSport_id(String sport_id) {
        this.sport_id = sport_id;
    }

    public ArrayList<EventBaseData> getCategory() {
        return category;
    }

    public void setCategory(ArrayList<EventBaseData> category) {
        this.category = category;
    }
}
