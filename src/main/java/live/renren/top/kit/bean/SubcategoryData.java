package live.renren.top.kit.bean;

/**
 * The channel a home plate row belongs to.
 */
public class SubcategoryData {
    private String categoryId;

    public SubcategoryData(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryId() {
        return categoryId;
    }
}
