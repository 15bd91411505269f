package com.pelnemex.dlnasender.api;

/**
 * Values of the DLNA sender's API.
 */
public class Constant {

    /**
     * What happens when an item of the cast list ends: stop, or go on with the next one and start
     * over after the last.
     */
    public enum ListLoopMode {
        NO_LOOP,
        LIST_LOOP
    }

    /**
     * The renderer's state as reported by GetState: Loading (opening the media), Play, Pause, Stop.
     */
    public enum State {
        Loading,
        Play,
        Pause,
        Stop
    }

    /**
     * Resolution of one address of a media item; STD is the default one.
     */
    public enum Resolution {
        STD,
        HD,
        FHD
    }

    public enum MediaType {
        PIC,
        VIDEO,
        AUDIO
    }
}
