package live.renren.top.kit.events;

/**
 * Switches the football trace (live animation) view of a data page on or off.
 */
public class DataTraceEvent {

    public boolean traceSwitch;
    /**
     * The page that asked: 0 the event pages, 1 the main tab bar.
     */
    public int from;

    public static DataTraceEvent buildTraceSwitch(boolean traceSwitch, int from) {
        DataTraceEvent event = new DataTraceEvent();
        event.traceSwitch = traceSwitch;
        event.from = from;
        return event;
    }
}
