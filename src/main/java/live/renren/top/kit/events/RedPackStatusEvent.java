package live.renren.top.kit.events;

/**
 * Posted after a red packet was opened: position is the message item to refresh, or -1 to refresh
 * every red packet shown.
 */
public class RedPackStatusEvent {

    public int position = -1;

    public RedPackStatusEvent() {
    }

    public RedPackStatusEvent(int position) {
        this.position = position;
    }
}
