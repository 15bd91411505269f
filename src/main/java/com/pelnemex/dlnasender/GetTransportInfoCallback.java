package com.pelnemex.dlnasender;

import androidx.annotation.Nullable;

import com.pelnemex.dlnasender.api.Constant;
import com.pelnemex.dlnasender.api.listener.DLNAControlCallback;
import com.pelnemex.wxcastcommonlib.logger.WXCastLog;

import org.fourthline.cling.model.action.ActionInvocation;

/**
 * Takes the renderer's transport state from a GetState poll, keeps it as the controller's current
 * state and reports it as "GetState". When an item the renderer was playing stops by itself, the
 * cast list moves on to the next item (playNext decides whether there is one).
 */
public class GetTransportInfoCallback implements DLNAControlCallback {
    private static final String TAG = "GetTransportInfo";

    private final DlnaCastController controller;

    public GetTransportInfoCallback(DlnaCastController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(@Nullable ActionInvocation invocation) {
    }

    @Override
    public void onFailure(@Nullable ActionInvocation invocation, int errorCode, @Nullable String errorMessage) {
        controller.notifyFailure("GetState", errorCode, errorMessage);
    }

    @Override
    public void onReceived(@Nullable ActionInvocation invocation, @Nullable Object... extras) {
        if (extras == null || extras.length == 0 || extras[0] == null) {
            return;
        }
        Constant.State state = toState(String.valueOf(extras[0]));
        Constant.State previous = controller.currentState;
        controller.currentState = state;
        controller.notifySuccess("GetState", state);
        if (state == Constant.State.Stop && previous == Constant.State.Play && controller.casting
                && !controller.startingPlayback && !controller.pending) {
            WXCastLog.d(TAG, "item ended on the renderer");
            // pending stays set until the next item has started (beginCast clears it).
            controller.pending = controller.playNext();
        }
    }

    private static Constant.State toState(String transportState) {
        switch (transportState) {
            case "PLAYING":
                return Constant.State.Play;
            case "PAUSED_PLAYBACK":
            case "PAUSED_RECORDING":
                return Constant.State.Pause;
            case "TRANSITIONING":
                return Constant.State.Loading;
            default:
                // STOPPED, NO_MEDIA_PRESENT
                return Constant.State.Stop;
        }
    }
}
