package live.renren.top.kit.bean;

import java.util.List;

/**
 * Events of a sport for the selector: sections (list, e.g. hot or by initial) of events, shown
 * row_type events to a row.
 */
public class SelectMatchCategoryGroup {
    private int row_type;
    private List<CategoryBean> list;

    public int getRow_type() {
        return row_type;
    }

    public List<CategoryBean> getList() {
        return list;
    }

    /**
     * One section: its name and its events.
     */
    public static class CategoryBean {
        private String name;
        private List<EventBean> data;

        public String getName() {
            return name;
        }

        public List<EventBean> getData() {
            return data;
        }
    }

    public static class EventBean {
        private String event_id;
        private String alias_name;

        public String getEvent_id() {
            return event_id;
        }

        public String getAlias_name() {
            return alias_name;
        }
    }
}
