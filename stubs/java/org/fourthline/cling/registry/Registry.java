/* Stand-in for the Cling UPnP control point (org.fourthline.cling), which can't be had here; only what
 * the app's DLNA sender calls. Devices are found on this machine only (the stand-in TV,
 * live.renren.top.stub.tv.LocalTvRenderer), and actions run in process instead of over SOAP: the devices known to the control point, by UDN. Thread-safe. */
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.LocalDevice;
import org.fourthline.cling.model.meta.RemoteDevice;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Registry {
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final Set<RegistryListener> listeners = new LinkedHashSet<>();

    /**
     * A copy: the registry may change while the caller walks it.
     */
    public synchronized Collection<Device> getDevices() {
        return new ArrayList<>(devices.values());
    }

    /**
     * Adding a listener twice keeps one.
     */
    public synchronized void addListener(RegistryListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeListener(RegistryListener listener) {
        listeners.remove(listener);
    }

    public void addDevice(LocalDevice device) {
        add(device);
    }

    public void addDevice(RemoteDevice device) {
        add(device);
    }

    public boolean removeDevice(LocalDevice device) {
        return remove(device);
    }

    public boolean removeDevice(RemoteDevice device) {
        return remove(device);
    }

    public void removeAllDevices() {
        for (Device device : getDevices()) {
            remove(device);
        }
    }

    private void add(Device device) {
        List<RegistryListener> toTell;
        synchronized (this) {
            if (devices.containsKey(device.getUdn())) {
                return;
            }
            devices.put(device.getUdn(), device);
            toTell = new ArrayList<>(listeners);
        }
        for (RegistryListener listener : toTell) {
            listener.deviceAdded(this, device);
        }
    }

    private boolean remove(Device device) {
        List<RegistryListener> toTell;
        synchronized (this) {
            if (devices.remove(device.getUdn()) == null) {
                return false;
            }
            toTell = new ArrayList<>(listeners);
        }
        for (RegistryListener listener : toTell) {
            listener.deviceRemoved(this, device);
        }
        return true;
    }
}
