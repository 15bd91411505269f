package live.renren.top.kit.bean;

/**
 * A custom sticker of the user (/v196/expression/add), also kept in the local table.
 * type 0 a sticker, 1 the "add" tile, 2 the "edit" tile. content_type is the message content type when it is sent.
 */
public class DiyExpressionData {
    public int content_type;

    private String expression_id;
    private String expression_url;
    private int width;
    private int height;
    private int type;

    public String getExpression_id() {
        return expression_id;
    }

    public void setExpression_id(String expression_id) {
        this.expression_id = expression_id;
    }

    public String getExpression_url() {
        return expression_url;
    }

    public void setExpression_url(String expression_url) {
        this.expression_url = expression_url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getType() {
        return type;
    }

    public DiyExpressionData setType(int type) {
        this.type = type;
        return this;
    }
}
