package com.pelnemex.dlnasender.api.bean;

/**
 * Where the TV is in the cast item, in seconds (duration 0 for a live stream), and the address it
 * plays. Reported as "UpdatePosition" while casting.
 */
public class PositionInfo {
    private final long position;
    private final long duration;
    private final String uri;

    public PositionInfo(long position, long duration, String uri) {
        this.position = position;
        this.duration = duration;
        this.uri = uri;
    }

    public long getPosition() {
        return position;
    }

    public long getDuration() {
        return duration;
    }

    public String getUri() {
        return uri;
    }

    @Override
    public String toString() {
        return "PositionInfo{position=" + position + ", duration=" + duration + ", uri='" + uri + "'}";
    }
}
