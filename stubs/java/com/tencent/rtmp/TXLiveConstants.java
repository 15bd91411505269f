/* Stand-in for the LiteAV (Tencent) live player engine, which can't be had here: the event codes the
 * stand-in TXLivePlayer reports. The app itself tests event -2301 (the stream can't be reached). */
package com.tencent.rtmp;

public class TXLiveConstants {
    /** Key of the event text in the onPlayEvent bundle. */
    public static final String EVT_DESCRIPTION = "EVT_MSG";

    /** The first frame has been drawn. */
    public static final int PLAY_EVT_RCV_FIRST_I_FRAME = 2003;
    /** The stream is open and playing. */
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
    /** The stream has ended (the source closed it). */
    public static final int PLAY_EVT_PLAY_END = 2006;
    /** Connecting or waiting for data. */
    public static final int PLAY_EVT_PLAY_LOADING = 2007;
    /** The stream can't be reached: a bad URL, a refused connection or an error status. */
    public static final int PLAY_ERR_NET_DISCONNECT = -2301;

    /** Render modes: fill the view (cropping) or fit inside it. */
    public static final int RENDER_MODE_FULL_FILL_SCREEN = 0;
    public static final int RENDER_MODE_ADJUST_RESOLUTION = 1;
}
