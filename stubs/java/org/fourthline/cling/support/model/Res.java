/* Stand-in for the Cling UPnP control point's support models (org.fourthline.cling.support), which can't be
 * had here; only what the app's DLNA sender calls. a resource of a DIDL item: its address, MIME type and size. */
package org.fourthline.cling.support.model;

import org.seamless.util.MimeType;

public class Res {
    private final MimeType mimeType;
    private final Long size;
    private final String value;

    public Res(MimeType mimeType, Long size, String value) {
        this.mimeType = mimeType;
        this.size = size;
        this.value = value;
    }

    public MimeType getMimeType() {
        return mimeType;
    }

    public Long getSize() {
        return size;
    }

    public String getValue() {
        return value;
    }

    /**
     * The DIDL protocolInfo, e.g. http-get:*:video/mp4:*.
     */
    public String getProtocolInfo() {
        return "http-get:*:" + mimeType + ":*";
    }
}
