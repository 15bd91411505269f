package live.renren.top.kit.events;

/**
 * Posted when the main screen switches to another tab.
 */
public class MainTabCheckEvent {

    public int position;

    public MainTabCheckEvent(int position) {
        this.position = position;
    }
}
