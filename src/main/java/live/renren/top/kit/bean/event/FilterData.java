package live.renren.top.kit.bean.event;

/**
 * A saved match filter (kept per filter key): the event filter it holds.
 */
public class FilterData {
    private EventData.EventFilterBean eventFilter;

    public EventData.EventFilterBean getEventFilter() {
        return eventFilter;
    }
}
