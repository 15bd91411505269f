package live.renren.top.kit.events;

/**
 * Posted when a main tab is tapped again while selected, so its page scrolls back to the top.
 */
public class MainDoubleClickIndexEvent {

    public int currentIndex;

    public MainDoubleClickIndexEvent(int currentIndex) {
        this.currentIndex = currentIndex;
    }
}
