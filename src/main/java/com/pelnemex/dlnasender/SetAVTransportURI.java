/*
 * Sets the renderer's transport address and metadata, then, once the renderer accepts them, asks
 * the controller to play; the caller's callback stands for both steps together.
 */
package com.pelnemex.dlnasender;

import androidx.annotation.Nullable;

import com.pelnemex.dlnasender.api.listener.DLNAControlCallback;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

/**
 * Hands the renderer a new address with its DIDL metadata and then starts it: the callback hears
 * of success once the renderer has accepted both the address and Play.
 */
public class SetAVTransportURI extends ControlTask {

    public SetAVTransportURI(DlnaCastController controller, Service avtService, String uri, String metadata, DLNAControlCallback callback) {
        super(controller, avtService, "SetAVTransportURI", callback);
        actionInvocation.setInput("CurrentURI", uri);
        actionInvocation.setInput("CurrentURIMetaData", metadata);
    }

    @Override
    public void success(final ActionInvocation setUriInvocation) {
        // Play goes through the controller rather than through this task, so a Play failure
        // reaches the caller with Play's invocation.
        controller.play(new DLNAControlCallback() {
            @Override
            public void onSuccess(@Nullable ActionInvocation invocation) {
                if (callback != null) {
                    // Reports the SetAVTransportURI invocation rather than Play's, so the caller
                    // sees the request that set the address.
                    callback.onSuccess(setUriInvocation);
                }
            }

            @Override
            public void onFailure(@Nullable ActionInvocation invocation, int errorCode, @Nullable String errorMessage) {
                if (callback != null) {
                    callback.onFailure(invocation, errorCode, errorMessage);
                }
            }

            // Play's received values are dropped; the caller only hears of success or failure.
            @Override
            public void onReceived(@Nullable ActionInvocation invocation, @Nullable Object... extras) {
            }
        });
    }
}
