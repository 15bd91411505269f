package live.renren.top.kit.events;

/**
 * Asks the main screen to refresh the page of the given tab.
 */
public class RefreshIndexEvent {

    public int index;

    public RefreshIndexEvent(int index) {
        this.index = index;
    }
}
