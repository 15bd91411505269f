package com.pelnemex.dlnasender.api.bean;

import com.pelnemex.dlnasender.api.Constant;

import java.util.List;
import java.util.Map;

/**
 * One item to cast: its id, its name (the title the TV shows) and its addresses, one per
 * resolution. Two items are equal when their ids are.
 */
public class MediaInfo {
    private final String mediaID;
    private final String mediaName;
    private final List<MediaUrl> mediaUrls;

    public MediaInfo(String mediaID, String mediaName, List<MediaUrl> mediaUrls) {
        this.mediaID = mediaID;
        this.mediaName = mediaName;
        this.mediaUrls = mediaUrls;
    }

    public String getMediaID() {
        return mediaID;
    }

    public String getMediaName() {
        return mediaName;
    }

    public List<MediaUrl> getMediaUrls() {
        return mediaUrls;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MediaInfo && mediaID != null && mediaID.equals(((MediaInfo) o).mediaID);
    }

    @Override
    public int hashCode() {
        return mediaID == null ? 0 : mediaID.hashCode();
    }

    /**
     * One address of an item. An encrypted stream carries its key and IV, and a protected one the
     * HTTP headers the TV must send; the three are null otherwise.
     */
    public static class MediaUrl {
        private final String mediaID;
        private final String uri;
        private final Constant.MediaType mediaType;
        private final Constant.Resolution resolution;
        private final String decryptIV;
        private final String decryptKey;
        private final Map<String, String> headers;

        public MediaUrl(String mediaID, String uri, Constant.MediaType mediaType, Constant.Resolution resolution) {
            this(mediaID, uri, mediaType, resolution, null, null, null);
        }

        public MediaUrl(String mediaID, String uri, Constant.MediaType mediaType, Constant.Resolution resolution,
                        String decryptIV, String decryptKey, Map<String, String> headers) {
            this.mediaID = mediaID;
            this.uri = uri;
            this.mediaType = mediaType;
            this.resolution = resolution;
            this.decryptIV = decryptIV;
            this.decryptKey = decryptKey;
            this.headers = headers;
        }

        public String getMediaID() {
            return mediaID;
        }

        public String getUri() {
            return uri;
        }

        public Constant.MediaType getMediaType() {
            return mediaType;
        }

        public Constant.Resolution getResolution() {
            return resolution;
        }

        public String getDecryptIV() {
            return decryptIV;
        }

        public String getDecryptKey() {
            return decryptKey;
        }

        public Map<String, String> getHeaders() {
            return headers;
        }
    }
}
