/*
 * Holds four integer limits and balances read from one config reply. All four start at 0 and are
 * set independently. The class itself does not relate the minimum to the maximum, or the balances
 * to either limit.
 */
package live.wildfire.chat.kit.bean;

/**
 * Reply of /v195/quchai/config: bet limits, the remaining daily amount and the coin balance.
 */
public class FunGamesConfig {
    /**
     * Integer amounts, so a fractional bet value cannot be held here.
     */
    private int quchai_min_amount;
    private int quchai_max_amount;
    private int surplus_amount;
    private int coin_num;

    public int getQuchai_min_amount() {
        return quchai_min_amount;
    }

    public void setQuchai_min_amount(int quchai_min_amount) {
        this.quchai_min_amount = quchai_min_amount;
    }

    public int getQuchai_max_amount() {
        return quchai_max_amount;
    }

    public void setQuchai_max_amount(int quchai_max_amount) {
        this.quchai_max_amount = quchai_max_amount;
    }

    public int getSurplus_amount() {
        return surplus_amount;
    }

    public void setSurplus_amount(int surplus_amount) {
        this.surplus_amount = surplus_amount;
    }

    public int getCoin_num() {
        return coin_num;
    }

    public void setCoin_num(int coin_num) {
        this.coin_num = coin_num;
    }
}
