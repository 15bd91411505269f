package live.renren.top.kit.events;

/**
 * Selects a main tab (index) and, when nav is not negative, a category inside it.
 */
public class MainActivityIndexEvent {

    public int index;
    public int nav = -1;

    public MainActivityIndexEvent(int index) {
        this.index = index;
    }

    public MainActivityIndexEvent(int index, int nav) {
        this.index = index;
        this.nav = nav;
    }
}
