package live.wildfire.chat.kit.mm;

import android.graphics.Bitmap;

/**
 * One page of MMPreviewActivity: an image (type 0) or a video (type 1) with its remote URL, its
 * local file when there is one, and a thumbnail (a bitmap or a thumbnail file path) shown while
 * the media loads.
 */
public class MediaEntry {
    private int type;
    private String mediaUrl;
    private String mediaLocalPath;
    private Bitmap thumbnail;
    private String thumbnailUrl;

    public MediaEntry() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getMediaLocalPath() {
        return mediaLocalPath;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
