package live.renren.top.kit.bean.event;

import java.util.List;

import live.renren.top.kit.bean.SelectMatchCategoryGroup;

/**
 * Event-filter data of the selector.
 */
public class EventData {

    /**
     * The event list of a saved filter: its sections (list) of events; rowType is the number of
     * events per row of the list.
     */
    public static class EventFilterBean {
        private int rowType;
        private List<SelectMatchCategoryGroup.CategoryBean> list;

        public int getRowType() {
            return rowType;
        }

        public List<SelectMatchCategoryGroup.CategoryBean> getList() {
            return list;
        }
    }
}
