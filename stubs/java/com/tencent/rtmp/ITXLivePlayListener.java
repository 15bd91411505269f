/* Stand-in for the LiteAV (Tencent) live player engine, which can't be had here: the listener the
 * engine reports its play events to (codes in TXLiveConstants), always on the main looper. */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {

    /**
     * @param event one of the TXLiveConstants PLAY_EVT_* / PLAY_ERR_* codes
     * @param param EVT_DESCRIPTION holds a short text about the event
     */
    void onPlayEvent(int event, Bundle param);
}
