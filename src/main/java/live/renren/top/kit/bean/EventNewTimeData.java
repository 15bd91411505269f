package live.renren.top.kit.bean;

/**
 * One season of an event: is_current "1" marks the current one.
 */
public class EventNewTimeData {
    public String season_ids;
    public String year;
    public String is_current;
}
