/*
 * Carries one prize-draw result: the room, the draw, the prize details and the winners, plus a
 * display flag. The room_id and draw_id fields can only be read, while type, coin_num, shop_title
 * and the winner list have setters so a result can be adjusted in code.
 */
package live.renren.top.kit.bean;

import java.util.List;

/**
 * Result of a prize draw (socket push); showType 1 when pushed, 0 when opened from the records.
 */
public class PrizeDrawResultData {
    private String room_id;
    private String draw_id;
    private int type;
    private String coin_num;
    private String shop_title;
    /**
     * The getter hands back this same list object, so edits made through it change the result; it
     * is null until set or filled.
     */
    private List<PrizeDrawWinnerData> prizeWinnerlist;
    /**
     * Public with no accessor and 0 after construction, so callers read and assign it directly.
     */
    public int showType;

    public String getRoom_id() {
        return room_id;
    }

    public String getDraw_id() {
        return draw_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCoin_num() {
        return coin_num;
    }

    public void setCoin_num(String coin_num) {
        this.coin_num = coin_num;
    }

    public String getShop_title() {
        return shop_title;
    }

    public void setShop_title(String shop_title) {
        this.shop_title = shop_title;
    }

    public List<PrizeDrawWinnerData> getPrizeWinnerlist() {
        return prizeWinnerlist;
    }

    public void setPrizeWinnerlist(List<PrizeDrawWinnerData> prizeWinnerlist) {
        this.prizeWinnerlist = prizeWinnerlist;
    }
}
