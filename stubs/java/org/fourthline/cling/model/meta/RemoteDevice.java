/* Stand-in for the Cling UPnP control point (org.fourthline.cling), which can't be had here; only what
 * the app's DLNA sender calls. a device found on the network. */
package org.fourthline.cling.model.meta;

public class RemoteDevice extends Device {

    public RemoteDevice(String udn, DeviceDetails details, Service... services) {
        super(udn, details, services);
    }
}
