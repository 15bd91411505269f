package live.renren.top.kit.bean;

import java.util.List;

/**
 * A row of the event selector list: itemType 0 is a section title row (title = section name, no
 * events), 1 a row of the section's events.
 */
public class SelectMatchCategoryData {
    private int itemType;
    private String title;
    private List<SelectMatchCategoryGroup.EventBean> events;

    public SelectMatchCategoryData(int itemType, String title, List<SelectMatchCategoryGroup.EventBean> events) {
        this.itemType = itemType;
        this.title = title;
        this.events = events;
    }

    public int getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public List<SelectMatchCategoryGroup.EventBean> getEvents() {
        return events;
    }
}
