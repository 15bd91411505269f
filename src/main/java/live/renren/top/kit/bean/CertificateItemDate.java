package live.renren.top.kit.bean;

/**
 * A mall coupon of /v161/shop/coupons. is_product 1 = usable for this item. selected is set by the app;
 * the picked coupon is posted on the EventBus.
 */
public class CertificateItemDate {
    private int id;
    private String title;
    private int is_product;
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIs_product() {
        return is_product;
    }

    public void setIs_product(int is_product) {
        this.is_product = is_product;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
