/* Stand-in for the Cling UPnP control point (org.fourthline.cling), which can't be had here; only what
 * the app's DLNA sender calls. Devices are found on this machine only (the stand-in TV,
 * live.renren.top.stub.tv.LocalTvRenderer), and actions run in process instead of over SOAP: search and action execution, both on the control point's own threads. */
package org.fourthline.cling.controlpoint;

import org.fourthline.cling.registry.Registry;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import live.renren.top.stub.tv.LocalTvRenderer;

public class ControlPoint {
    private final Registry registry;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "cling-control-point");
        thread.setDaemon(true);
        return thread;
    });

    public ControlPoint(Registry registry) {
        this.registry = registry;
    }

    /**
     * Looks for renderers: the devices that answer are added to the registry (the registry's
     * listeners hear of new ones). On this machine the one that answers is the stand-in TV while it
     * is switched on.
     */
    public void search() {
        executor.execute(() -> {
            LocalTvRenderer tv = LocalTvRenderer.getInstance();
            if (tv.isOnline()) {
                registry.addDevice(tv.getDevice());
            }
        });
    }

    /**
     * Runs the action on a control point thread; the callback's success or failure is called there.
     */
    public void execute(ActionCallback callback) {
        executor.execute(callback);
    }

    public void shutdown() {
        executor.shutdownNow();
    }
}
