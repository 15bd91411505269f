/*
 * Read-only holder of five integer red-packet limits. There are no setters or constructor, so
 * every value stays 0 unless something fills the private fields directly.
 */
package live.renren.top.kit.bean;

/**
 * Limits for sending red packets.
 */
public class SendRedPackConfig {
    private int min_coin;
    private int max_coin;
    private int red_num;
    private int today_max_coin;
    private int use_money;

    public int getMin_coin() {
        return min_coin;
    }

    public int getMax_coin() {
        return max_coin;
    }

    public int getRed_num() {
        return red_num;
    }

    public int getToday_max_coin() {
        return today_max_coin;
    }

    public int getUse_money() {
        return use_money;
    }
}
