/*
 * Sends one UPnP action and forwards its outcome. Subclasses choose the action name and may read
 * outputs before calling super.success. PositionCallback reuses errorCode to turn a failed
 * invocation into one number.
 */
package com.pelnemex.dlnasender;

import com.pelnemex.dlnasender.api.listener.DLNAControlCallback;
import com.pelnemex.wxcastcommonlib.logger.WXCastLog;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Service;

/**
 * One request to the renderer (instance 0 of the service), reporting to a DLNAControlCallback: its
 * success, or its failure with the renderer's UPnP error code (or the HTTP status, or
 * CastBase.ERROR_ACTION_FAILED when there is neither).
 */
class ControlTask extends ActionCallback {
    private static final String TAG = "ControlTask";

    protected final CastBase controller;
    protected final DLNAControlCallback callback;

    ControlTask(CastBase controller, Service service, String actionName, DLNAControlCallback callback) {
        // A null service yields an invocation with no action. CastBase.play screens the service
        // through tryAction before building a task.
        super(new ActionInvocation(service == null ? null : service.getAction(actionName)));
        this.controller = controller;
        this.callback = callback;
        actionInvocation.setInput("InstanceID", "0");
    }

    @Override
    public void success(ActionInvocation invocation) {
        if (callback != null) {
            callback.onSuccess(invocation);
        }
    }

    @Override
    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
        int errorCode = errorCode(invocation, operation);
        String device = controller.renderer != null ? controller.renderer.getDetails().getFriendlyName() : "?";
        WXCastLog.e(TAG, invocation + " failed on " + device + ": " + errorCode + ", " + defaultMsg);
        if (callback != null) {
            callback.onFailure(invocation, errorCode, defaultMsg);
        }
    }

    /**
     * The renderer's UPnP fault code wins, then the HTTP status, else 3105. For example, a 500
     * reply with no fault attached yields 500.
     */
    static int errorCode(ActionInvocation invocation, UpnpResponse operation) {
        if (invocation != null && invocation.getFailure() != null) {
            return invocation.getFailure().getErrorCode();
        }
        if (operation != null) {
            return operation.getStatusCode();
        }
        return CastBase.ERROR_ACTION_FAILED;
    }
}
