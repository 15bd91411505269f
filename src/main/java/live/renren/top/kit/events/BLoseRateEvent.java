package live.renren.top.kit.events;

/**
 * Sort request for one rate column of the basketball event data table. isSort is shared by every
 * holder: true sorts ascending, and clicking the paired column resets it to true.
 */
public class BLoseRateEvent {

    public static boolean isSort = true;
}
