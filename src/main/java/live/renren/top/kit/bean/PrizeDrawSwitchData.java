package live.renren.top.kit.bean;

/**
 * Prize-draw entry of a room: status and seconds to the next draw.
 */
public class PrizeDrawSwitchData {
    private int status;
    private int countdown;

    public int getStatus() {
        return status;
    }

    public int getCountdown() {
        return countdown;
    }
}
