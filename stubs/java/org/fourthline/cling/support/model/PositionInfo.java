/* Stand-in for the Cling UPnP control point's support models (org.fourthline.cling.support), which can't be
 * had here; only what the app's DLNA sender calls. the answer to GetPositionInfo. */
package org.fourthline.cling.support.model;

import org.fourthline.cling.model.ModelUtil;

public class PositionInfo {
    private final long track;
    private final String trackDuration;
    private final String trackMetaData;
    private final String trackURI;
    private final String relTime;

    public PositionInfo(long track, String trackDuration, String trackMetaData, String trackURI, String relTime) {
        this.track = track;
        this.trackDuration = trackDuration;
        this.trackMetaData = trackMetaData;
        this.trackURI = trackURI;
        this.relTime = relTime;
    }

    public long getTrack() {
        return track;
    }

    public String getTrackDuration() {
        return trackDuration;
    }

    public long getTrackDurationSeconds() {
        return ModelUtil.fromTimeString(trackDuration);
    }

    public String getTrackMetaData() {
        return trackMetaData;
    }

    /**
     * null when the renderer has no track.
     */
    public String getTrackURI() {
        return trackURI;
    }

    public String getRelTime() {
        return relTime;
    }

    @Override
    public String toString() {
        return "(PositionInfo) " + trackURI + " " + relTime + "/" + trackDuration;
    }
}
