/*
 * Builds the Pause request for instance 0 of a renderer's AVTransport; ControlTask reports the
 * result to the given callback.
 */
package com.pelnemex.dlnasender;

import com.pelnemex.dlnasender.api.listener.DLNAControlCallback;

import org.fourthline.cling.model.meta.Service;

/**
 * Pause on the renderer's AVTransport.
 */
public class PauseTask extends ControlTask {

    public PauseTask(DlnaCastController controller, Service avtService, DLNAControlCallback callback) {
        super(controller, avtService, "Pause", callback);
    }
}
