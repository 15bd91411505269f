package live.renren.top.kit.events;

/**
 * Tells the main screen that the page of the given tab has ended its refresh.
 */
public class RefreshIndexEvent {

    public int index;

    public RefreshIndexEvent(int index) {
        this.index = index;
    }
}
