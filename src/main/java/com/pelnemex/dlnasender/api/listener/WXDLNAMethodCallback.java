package com.pelnemex.dlnasender.api.listener;

/**
 * Results of the sender's methods, by method name: "Start" (the MediaInfo cast), "Play", "Pause",
 * "Stop", "SeekTo" (seconds), "SetVolume" (the volume), "GetState" (a Constant.State) and
 * "UpdatePosition" (a bean.PositionInfo). The last two come about once a second while casting.
 */
public interface WXDLNAMethodCallback {

    void onSuccess(String method, Object result);

    void onFailure(String method, int errorCode, String errorMessage);
}
