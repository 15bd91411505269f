package live.renren.top.kit.bean;

/**
 * Result of claiming a red packet: the coins got, or a status code when none.
 */
public class RedPackMoney {
    private int code;
    private int coin_num;

    public int getCode() {
        return code;
    }

    public int getCoin_num() {
        return coin_num;
    }
}
