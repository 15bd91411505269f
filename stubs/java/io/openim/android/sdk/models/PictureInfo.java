/*
 * Small working replacement of the OpenIM SDK, which can't run here (its core is native), written
 * from the app's calls: one size of a picture: its address and dimensions.
 */
package io.openim.android.sdk.models;

public class PictureInfo {
    private String uuid;
    private String type;
    private long size;
    private int width;
    private int height;
    private String url;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
