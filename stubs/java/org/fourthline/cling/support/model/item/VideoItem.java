/* Stand-in for the Cling UPnP control point's support models (org.fourthline.cling.support), which can't be
 * had here; only what the app's DLNA sender calls. a DIDL-Lite videoItem. As in the fork the app was built on, it also carries the key and IV of
 * an encrypted stream and the HTTP headers the renderer must send when fetching it. */
package org.fourthline.cling.support.model.item;

import org.fourthline.cling.support.model.Res;

import java.util.Map;

public class VideoItem extends Item {
    private String decryptIV;
    private String decryptKey;
    private Map<String, String> headers;

    public VideoItem(String id, String parentID, String title, String creator, Res... resources) {
        super(id, parentID, title, creator, "object.item.videoItem", resources);
    }

    public String getDecryptIV() {
        return decryptIV;
    }

    public void setDecryptIV(String decryptIV) {
        this.decryptIV = decryptIV;
    }

    public String getDecryptKey() {
        return decryptKey;
    }

    public void setDecryptKey(String decryptKey) {
        this.decryptKey = decryptKey;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }
}
