/*
 * Holds a home channel tab's id and name, read-only because the class has no setters.
 */
package live.renren.top.kit.bean;

/**
 * A home channel tab.
 */
public class MainCategoryData {
    private String id;
    private String channel_name;

    public String getId() {
        return id;
    }

    public String getChannel_name() {
        return channel_name;
    }
}
