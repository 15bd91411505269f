package com.pelnemex.dlnasender;

import com.pelnemex.dlnasender.api.listener.DLNARegistryListener;
import com.pelnemex.wxcastcommonlib.logger.WXCastLog;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.fourthline.cling.UpnpService;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.registry.Registry;
import org.fourthline.cling.registry.RegistryListener;

/**
 * The one renderer search of the app. While started it listens to the UPnP registry and hands the
 * full device list to its callbacks whenever a renderer comes or goes; paused, it keeps its
 * callbacks but tells them nothing.
 */
public final class DeviceBrowser {
    private static final String TAG = "DeviceBrowser";

    public static final class Holder {
        public static final DeviceBrowser INSTANCE = new DeviceBrowser();
    }

    public UpnpService mUpnpService;
    public final List<DLNARegistryListener> callbacks = new CopyOnWriteArrayList<>();
    public final RegistryListener registryListener = new RegistryListener() {
        @Override
        public void deviceAdded(Registry registry, Device device) {
            WXCastLog.d(TAG, "deviceAdded:" + device);
            notifyDevices();
        }

        @Override
        public void deviceRemoved(Registry registry, Device device) {
            WXCastLog.d(TAG, "deviceRemoved:" + device);
            notifyDevices();
        }
    };
    private volatile boolean started;
    private volatile boolean paused;

    private DeviceBrowser() {
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * Listens to the registry and searches for renderers.
     */
    public void start() {
        if (started || mUpnpService == null) {
            return;
        }
        started = true;
        paused = false;
        mUpnpService.getRegistry().addListener(registryListener);
        mUpnpService.getControlPoint().search();
    }

    public void pause() {
        paused = true;
    }

    /**
     * Callbacks hear again, starting with the devices known now.
     */
    public void resume() {
        paused = false;
        notifyDevices();
    }

    /**
     * Stops listening and drops the callbacks.
     */
    public void stop() {
        if (mUpnpService != null) {
            mUpnpService.getRegistry().removeListener(registryListener);
        }
        started = false;
        paused = false;
        callbacks.clear();
    }

    void notifyDevices() {
        UpnpService service = mUpnpService;
        if (paused || service == null) {
            return;
        }
        Collection<Device> devices = service.getRegistry().getDevices();
        for (DLNARegistryListener callback : callbacks) {
            callback.onDeviceChanged(devices);
        }
    }
}
