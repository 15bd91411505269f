package live.renren.top.kit.events;

/**
 * Result of a contact or group search request: true when a response came back, false on a
 * network error.
 */
public class SearchNetworkErrorEvent {

    public boolean hasResponse;

    public SearchNetworkErrorEvent(boolean hasResponse) {
        this.hasResponse = hasResponse;
    }
}
