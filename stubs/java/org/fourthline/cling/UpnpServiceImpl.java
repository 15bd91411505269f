/* Stand-in for the Cling UPnP control point (org.fourthline.cling), which can't be had here; only what
 * the app's DLNA sender calls. Devices are found on this machine only (the stand-in TV,
 * live.renren.top.stub.tv.LocalTvRenderer), and actions run in process instead of over SOAP: one stack with an empty registry; a search fills it. */
package org.fourthline.cling;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;

public class UpnpServiceImpl implements UpnpService {
    private final Registry registry = new Registry();
    private final ControlPoint controlPoint = new ControlPoint(registry);

    public UpnpServiceImpl() {
    }

    @Override
    public Registry getRegistry() {
        return registry;
    }

    @Override
    public ControlPoint getControlPoint() {
        return controlPoint;
    }

    /**
     * Stops the control point's threads and forgets every device.
     */
    @Override
    public void shutdown() {
        controlPoint.shutdown();
        registry.removeAllDevices();
    }
}
