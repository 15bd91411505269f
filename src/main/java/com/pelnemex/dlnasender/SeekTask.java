package com.pelnemex.dlnasender;

import com.pelnemex.dlnasender.api.listener.DLNAControlCallback;

import org.fourthline.cling.model.meta.Service;

/**
 * Seek on the renderer's AVTransport to a time in the track (REL_TIME, "H:MM:SS").
 */
public class SeekTask extends ControlTask {

    public SeekTask(DlnaCastController controller, Service avtService, String target, DLNAControlCallback callback) {
        super(controller, avtService, "Seek", callback);
        actionInvocation.setInput("Unit", "REL_TIME");
        actionInvocation.setInput("Target", target);
    }
}
