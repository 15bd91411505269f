/*
 * Describes one built-in sticker: file names and size from the data, plus a resource id and
 * display label that have setters so they can be filled in later.
 */
package live.renren.top.kit.bean;

/**
 * A built-in sticker; resId and short_filename_show are filled locally.
 */
public class InsideExpressionData {
    private String short_filename;
    private String long_filename;
    private String short_filename_show;
    /**
     * resId is 0 until setResId runs; Android never assigns 0 as a valid resource id, so 0
     * reliably means the id has not been resolved yet.
     */
    private int resId;
    private int width;
    private int height;
    /**
     * content_type is public and has no accessor, unlike the other fields.
     */
    public int content_type;

    public String getShort_filename() {
        return short_filename;
    }

    public String getLong_filename() {
        return long_filename;
    }

    public void setLong_filename(String long_filename) {
        this.long_filename = long_filename;
    }

    public String getShort_filename_show() {
        return short_filename_show;
    }

    public void setShort_filename_show(String short_filename_show) {
        this.short_filename_show = short_filename_show;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
