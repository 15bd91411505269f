package live.renren.top.kit.bean;

import live.renren.top.app.commonData.CommData;

/**
 * Spacer row (view type 99): height and width in dp, and an optional background colour (0 keeps the default).
 */
public class BlankItemData implements CommData {
    private int height;
    private int width;
    private int color;

    public BlankItemData() {
    }

    public BlankItemData(int height) {
        this.height = height;
    }

    @Override
    public int getCommDataType() {
        return 99;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
