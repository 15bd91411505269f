/*
 * Builds a Stop request that adds no inputs of its own; its result goes to the callback given.
 */
package com.pelnemex.dlnasender;

import com.pelnemex.dlnasender.api.listener.DLNAControlCallback;

import org.fourthline.cling.model.meta.Service;

/**
 * Stop on the renderer's AVTransport.
 */
public class StopTask extends ControlTask {

    public StopTask(DlnaCastController controller, Service avtService, DLNAControlCallback callback) {
        super(controller, avtService, "Stop", callback);
    }
}
