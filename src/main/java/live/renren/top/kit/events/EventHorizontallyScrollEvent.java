package live.renren.top.kit.events;

/**
 * Horizontal scroll of an event table: state 0 scrolling stopped, 1 scrolling.
 */
public class EventHorizontallyScrollEvent {

    private int state;

    public EventHorizontallyScrollEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
