/*
 * Builds a SetVolume request on the master channel; the volume is sent as the long it is given,
 * with no range check made here.
 */
package com.pelnemex.dlnasender;

import com.pelnemex.dlnasender.api.listener.DLNAControlCallback;

import org.fourthline.cling.model.meta.Service;

/**
 * SetVolume (master channel) on the renderer's RenderingControl.
 */
public class VolumeTask extends ControlTask {

    public VolumeTask(DlnaCastController controller, Service renderingService, long volume, DLNAControlCallback callback) {
        super(controller, renderingService, "SetVolume", callback);
        actionInvocation.setInput("Channel", "Master");
        actionInvocation.setInput("DesiredVolume", volume);
    }
}
