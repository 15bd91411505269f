/*
 * Carries one sport group's name, sport id and event list through plain getters and setters.
 */
package live.renren.top.kit.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One sport group of /v171/events.
 */
public class EventResultData {
    private String name;
    private String sport_id;
    /**
     * Starts empty, so a new group never yields null here; the setter may still store null.
     */
    private List<EventItemData> events_list = new ArrayList<>();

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

    public List<EventItemData> getEvents_list() {
        return events_list;
    }

    public void setEvents_list(List<EventItemData> events_list) {
        this.events_list = events_list;
    }
}
