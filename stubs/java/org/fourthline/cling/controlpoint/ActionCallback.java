/* Stand-in for the Cling UPnP control point (org.fourthline.cling), which can't be had here; only what
 * the app's DLNA sender calls. Devices are found on this machine only (the stand-in TV,
 * live.renren.top.stub.tv.LocalTvRenderer), and actions run in process instead of over SOAP: one action call. run() invokes the action on its device and then calls success or failure. */
package org.fourthline.cling.controlpoint;

import org.fourthline.cling.model.action.ActionException;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Action;

public abstract class ActionCallback implements Runnable {
    protected final ActionInvocation actionInvocation;

    protected ActionCallback(ActionInvocation actionInvocation) {
        this.actionInvocation = actionInvocation;
    }

    public ActionInvocation getActionInvocation() {
        return actionInvocation;
    }

    @Override
    public void run() {
        Action action = actionInvocation.getAction();
        if (action == null) {
            failure(actionInvocation, null, "Action not available on the device");
            return;
        }
        try {
            action.getService().execute(actionInvocation);
        } catch (ActionException e) {
            actionInvocation.setFailure(e);
            // The device answered with a UPnP error: HTTP 500 carrying the error code.
            failure(actionInvocation, new UpnpResponse(500, "Internal Server Error"), "Error: " + e.getMessage() + " (" + e.getErrorCode() + ")");
            return;
        }
        success(actionInvocation);
    }

    public abstract void success(ActionInvocation invocation);

    public abstract void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg);
}
