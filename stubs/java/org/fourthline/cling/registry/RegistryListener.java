/* Stand-in for the Cling UPnP control point (org.fourthline.cling), which can't be had here; only what
 * the app's DLNA sender calls. Devices are found on this machine only (the stand-in TV,
 * live.renren.top.stub.tv.LocalTvRenderer), and actions run in process instead of over SOAP: told when a device joins or leaves the registry (on the thread that changed it). */
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;

public interface RegistryListener {

    void deviceAdded(Registry registry, Device device);

    void deviceRemoved(Registry registry, Device device);
}
