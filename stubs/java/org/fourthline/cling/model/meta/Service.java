/* Stand-in for the Cling UPnP control point (org.fourthline.cling), which can't be had here; only what
 * the app's DLNA sender calls. a service of a device with its actions; invoking one runs the device's executor in process. */
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.action.ActionException;
import org.fourthline.cling.model.action.ActionExecutor;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.types.ServiceId;

import java.util.LinkedHashMap;
import java.util.Map;

public class Service {
    private final ServiceId serviceId;
    private final ActionExecutor executor;
    private final Map<String, Action> actions = new LinkedHashMap<>();
    private Device device;

    public Service(ServiceId serviceId, ActionExecutor executor, String... actionNames) {
        this.serviceId = serviceId;
        this.executor = executor;
        for (String name : actionNames) {
            actions.put(name, new Action(name, this));
        }
    }

    public ServiceId getServiceId() {
        return serviceId;
    }

    /**
     * null when the service has no such action.
     */
    public Action getAction(String name) {
        return actions.get(name);
    }

    public Device getDevice() {
        return device;
    }

    void setDevice(Device device) {
        this.device = device;
    }

    /**
     * Runs the invocation on the device.
     */
    public void execute(ActionInvocation invocation) throws ActionException {
        executor.execute(invocation);
    }
}
