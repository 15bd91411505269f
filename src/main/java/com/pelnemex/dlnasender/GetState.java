package com.pelnemex.dlnasender;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

/**
 * GetTransportInfo on the renderer's AVTransport; the transport state (e.g. "PLAYING") goes to the
 * callback's onReceived.
 */
public class GetState extends ControlTask {

    public GetState(DlnaCastController controller, Service avtService, GetTransportInfoCallback callback) {
        super(controller, avtService, "GetTransportInfo", callback);
    }

    @Override
    public void success(ActionInvocation invocation) {
        if (callback != null) {
            callback.onReceived(invocation, invocation.getOutput("CurrentTransportState"));
        }
        super.success(invocation);
    }
}
