/*
 * Each instance carries one invocation whose action is resolved from the renderer at construction
 * time. Success turns cling's raw outputs into both PositionInfo types, and failure reuses
 * ControlTask.errorCode.
 */
package com.pelnemex.dlnasender;

import com.pelnemex.wxcastcommonlib.logger.WXCastLog;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.ModelUtil;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.model.PositionInfo;

/**
 * One position poll (GetPositionInfo). The answer becomes the controller's lastPositionInfo and is
 * reported as "UpdatePosition". When the renderer has no track any more, or plays another item than
 * the one cast (another sender took over), the cast ends (stopCast).
 */
public class PositionCallback extends ActionCallback {
    private static final String TAG = "PositionCallback";

    private final DlnaCastController controller;

    public PositionCallback(DlnaCastController controller) {
        super(new ActionInvocation(positionAction(controller)));
        this.controller = controller;
        actionInvocation.setInput("InstanceID", "0");
    }

    /**
     * Without a renderer or an AVTransport, this returns null and the invocation has no action.
     */
    private static org.fourthline.cling.model.meta.Action positionAction(DlnaCastController controller) {
        if (controller.renderer == null) {
            return null;
        }
        Service avtService = controller.renderer.findService(controller.avTransportServiceId);
        return avtService == null ? null : avtService.getAction("GetPositionInfo");
    }

    @Override
    public void success(ActionInvocation invocation) {
        Object track = invocation.getOutput("Track");
        String trackURI = text(invocation.getOutput("TrackURI"));
        // A Track that is not a Number counts as 0. An empty TrackURI becomes null, so empty and
        // missing URIs look the same.
        PositionInfo info = new PositionInfo(
                track instanceof Number ? ((Number) track).longValue() : 0L,
                text(invocation.getOutput("TrackDuration")),
                text(invocation.getOutput("TrackMetaData")),
                trackURI == null || trackURI.isEmpty() ? null : trackURI,
                text(invocation.getOutput("RelTime")));
        controller.lastPositionInfo = info;
        // This check runs before any notification, so a poll that ends the cast reports no
        // "UpdatePosition".
        if (controller.casting && controller.currentMediaUrl != null && DlnaCastController.isTrackChanged(controller, info)) {
            WXCastLog.d(TAG, "renderer left the cast item: " + info);
            controller.stopCast();
            return;
        }
        // RelTime is converted to seconds, e.g. "00:01:30" gives 90.
        com.pelnemex.dlnasender.api.bean.PositionInfo position = new com.pelnemex.dlnasender.api.bean.PositionInfo(
                ModelUtil.fromTimeString(info.getRelTime()), info.getTrackDurationSeconds(), info.getTrackURI());
        controller.beanPositionInfo = position;
        controller.notifySuccess("UpdatePosition", position);
    }

    @Override
    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
        controller.notifyFailure("UpdatePosition", ControlTask.errorCode(invocation, operation), defaultMsg);
    }

    private static String text(Object value) {
        return value == null ? null : String.valueOf(value);
    }
}
