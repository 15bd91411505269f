/* Stand-in for the Cling UPnP control point (org.fourthline.cling), which can't be had here; only what
 * the app's DLNA sender calls. a device hosted by this process. */
package org.fourthline.cling.model.meta;

public class LocalDevice extends Device {

    public LocalDevice(String udn, DeviceDetails details, Service... services) {
        super(udn, details, services);
    }
}
