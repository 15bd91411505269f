/*
 * Holds four 1/0 switches; three have setters and boolean readers, while push_private has only a
 * raw int getter.
 */
package live.renren.top.kit.bean;

/**
 * Push and reminder switches of the user (1 on, 0 off).
 */
public class OptionInfo {
    private int push_private;
    private int push_match;
    private int push_room;
    private int products_exchange;

    public int getPush_private() {
        return push_private;
    }

    public void setPush_match(int push_match) {
        this.push_match = push_match;
    }

    public void setPush_room(int push_room) {
        this.push_room = push_room;
    }

    public void setProducts_exchange(int products_exchange) {
        this.products_exchange = products_exchange;
    }

    /**
     * Only exactly 1 counts as on, so 0 and any other value such as 2 give false.
     */
    public boolean isPushMatch() {
        return push_match == 1;
    }

    public boolean isPushRoom() {
        return push_room == 1;
    }

    public boolean isProductsExchange() {
        return products_exchange == 1;
    }
}
