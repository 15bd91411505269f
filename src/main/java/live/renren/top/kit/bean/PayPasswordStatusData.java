package live.renren.top.kit.bean;

/**
 * Whether a pay password is set (paypwd 1) and the coin balance.
 */
public class PayPasswordStatusData {
    private int paypwd;
    private String coin_num;

    public int getPaypwd() {
        return paypwd;
    }

    public String getCoin_num() {
        return coin_num;
    }
}
