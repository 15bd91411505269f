/*
 * Read-only holder for one gift entry: an id, a count and a cover image address, exposed only
 * through getters.
 */
package live.renren.top.kit.bean;

/**
 * A gift of a fans-group grade.
 */
public class UserGradeGiftItemData {
    private String gift_id;
    private int gift_num;
    private String cover_url;

    public String getGift_id() {
        return gift_id;
    }

    public int getGift_num() {
        return gift_num;
    }

    public String getCover_url() {
        return cover_url;
    }
}
