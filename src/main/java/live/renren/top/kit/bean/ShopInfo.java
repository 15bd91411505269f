/*
 * Read-only mall page state: an int status, a coin count and the ShopItem list. getShop_list
 * returns the stored list itself, so it is null if never filled.
 */
package live.renren.top.kit.bean;

import java.util.ArrayList;

/**
 * The mall page: greeting period, balance and goods.
 */
public class ShopInfo {
    private int status;
    private int coin_num;
    private ArrayList<ShopItem> shop_list;

    public int getStatus() {
        return status;
    }

    public int getCoin_num() {
        return coin_num;
    }

    public ArrayList<ShopItem> getShop_list() {
        return shop_list;
    }
}
