/*
 * Holds one named category and its list of events. Both the category and each nested event
 * implement Serializable, so a whole category, its events included, can be written out in one
 * piece.
 */
package live.renren.top.kit.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A region/category of /v200/event/category and its events (handed to its page as Serializable).
 */
public class DataCategoryBean implements Serializable {
    private String name;
    /**
     * There is no initializer, so this stays null until setList runs. For the category to
     * serialize, every element and the List implementation itself must be serializable.
     */
    private List<ListBean> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * An event of the category.
     */
    public static class ListBean implements Serializable {
        /**
         * The event id is kept as a String, so ids are compared with equals rather than by numeric
         * value.
         */
        private String event_id;
        private String name_zh;
        private String short_name_zh;
        private String logo;

        public String getEvent_id() {
            return event_id;
        }

        public void setEvent_id(String event_id) {
            this.event_id = event_id;
        }

        public String getName_zh() {
            return name_zh;
        }

        public void setName_zh(String name_zh) {
            this.name_zh = name_zh;
        }

        public String getShort_name_zh() {
            return short_name_zh;
        }

        public void setShort_name_zh(String short_name_zh) {
            this.short_name_zh = short_name_zh;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }
    }
}
