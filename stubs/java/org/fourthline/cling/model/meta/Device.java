/* Stand-in for the Cling UPnP control point (org.fourthline.cling), which can't be had here; only what
 * the app's DLNA sender calls. a UPnP device: its UDN, its details and its services. */
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.ServiceId;

public abstract class Device {
    private final String udn;
    private final DeviceDetails details;
    private final Service[] services;

    protected Device(String udn, DeviceDetails details, Service... services) {
        this.udn = udn;
        this.details = details;
        this.services = services;
        for (Service service : services) {
            service.setDevice(this);
        }
    }

    public String getUdn() {
        return udn;
    }

    public DeviceDetails getDetails() {
        return details;
    }

    public Service[] getServices() {
        return services;
    }

    /**
     * null when the device has no such service.
     */
    public Service findService(ServiceId serviceId) {
        for (Service service : services) {
            if (service.getServiceId().equals(serviceId)) {
                return service;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "(" + getClass().getSimpleName() + ") " + details.getFriendlyName() + " " + udn;
    }
}
