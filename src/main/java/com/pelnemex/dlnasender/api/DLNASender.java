package com.pelnemex.dlnasender.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.pelnemex.dlnasender.DeviceBrowser;
import com.pelnemex.dlnasender.DlnaCastController;
import com.pelnemex.dlnasender.api.bean.MediaInfo;
import com.pelnemex.dlnasender.api.listener.DLNARegistryListener;
import com.pelnemex.dlnasender.api.listener.WXDLNAMethodCallback;
import com.pelnemex.dlnasender.api.listener.WxDlnaSenderInitCallback;
import com.pelnemex.wxcastcommonlib.logger.WXCastLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.fourthline.cling.UpnpService;
import org.fourthline.cling.UpnpServiceImpl;
import org.fourthline.cling.model.meta.Device;

/**
 * The app's entry to DLNA casting. init once with the app's id and secret, then initService starts
 * the UPnP service; after that: search renderers (startBrowse), pick one (connect), cast a stream
 * (startCast) and control it (pause, resume, seekTo, setVolume, stop). Results come to the
 * WXDLNAMethodCallbacks and device lists to the DLNARegistryListeners, all on the main thread.
 */
public class DLNASender {
    private static final String TAG = "DLNASender";

    /**
     * initService: the service was started now, or was already running.
     */
    public static final int STATUS_STARTED = 0;
    public static final int STATUS_ALREADY_STARTED = 1;
    /**
     * init without an app id or secret.
     */
    public static final int ERROR_INVALID_KEY = 1001;
    /**
     * initService before init.
     */
    public static final int ERROR_NOT_INIT = 1002;
    public static final int ERROR_SERVICE = 1003;
    /**
     * startCast without a connected renderer or without an address.
     */
    public static final int ERROR_NO_DEVICE = 3005;
    public static final int ERROR_NO_URL = 3002;

    public interface DLNAInitCallback {
        void onSuccess(int statusCode);

        void onFailure(int errorCode, String errorMsg);
    }

    private static DLNASender instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<WXDLNAMethodCallback> methodCallbacks = new CopyOnWriteArrayList<>();
    private final Map<DLNARegistryListener, DLNARegistryListener> browseWrappers = new ConcurrentHashMap<>();
    private Context context;
    private String appId;
    private UpnpService upnpService;
    private DlnaCastController controller;

    /**
     * Passes each controller result on to the method callbacks, on the main thread.
     */
    private final WXDLNAMethodCallback forwarder = new WXDLNAMethodCallback() {
        @Override
        public void onSuccess(String method, Object result) {
            mainHandler.post(() -> {
                for (WXDLNAMethodCallback callback : methodCallbacks) {
                    callback.onSuccess(method, result);
                }
            });
        }

        @Override
        public void onFailure(String method, int errorCode, String errorMessage) {
            mainHandler.post(() -> {
                for (WXDLNAMethodCallback callback : methodCallbacks) {
                    callback.onFailure(method, errorCode, errorMessage);
                }
            });
        }
    };

    private DLNASender() {
    }

    public static synchronized DLNASender getInstance() {
        if (instance == null) {
            instance = new DLNASender();
        }
        return instance;
    }

    /**
     * Keeps the app context and the app's credentials. Both must be given; the result comes on the
     * main thread.
     */
    public static void init(Context context, String appId, String appSecret, WxDlnaSenderInitCallback callback) {
        DLNASender sender = getInstance();
        if (context == null || TextUtils.isEmpty(appId) || TextUtils.isEmpty(appSecret)) {
            sender.mainHandler.post(() -> {
                if (callback != null) {
                    callback.onFail(ERROR_INVALID_KEY, "context, appId and appSecret are required");
                }
            });
            return;
        }
        sender.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sender.appId = appId;
        WXCastLog.i(TAG, "init appId:" + appId);
        sender.mainHandler.post(() -> {
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }

    /**
     * Starts the UPnP service and the cast controller (once); the result comes on the main thread.
     */
    public synchronized void initService(DLNAInitCallback callback) {
        if (context == null) {
            mainHandler.post(() -> callback.onFailure(ERROR_NOT_INIT, "DLNASender.init has not been called"));
            return;
        }
        if (upnpService != null) {
            mainHandler.post(() -> callback.onSuccess(STATUS_ALREADY_STARTED));
            return;
        }
        try {
            upnpService = new UpnpServiceImpl();
            DeviceBrowser.Holder.INSTANCE.mUpnpService = upnpService;
            controller = new DlnaCastController(context);
            synchronized (controller.callbackLock) {
                controller.callbacks.add(forwarder);
            }
        } catch (RuntimeException e) {
            WXCastLog.e(e, "initService error");
            upnpService = null;
            DeviceBrowser.Holder.INSTANCE.mUpnpService = null;
            controller = null;
            mainHandler.post(() -> callback.onFailure(ERROR_SERVICE, "initService error:" + e.getMessage()));
            return;
        }
        mainHandler.post(() -> callback.onSuccess(STATUS_STARTED));
    }

    public boolean isServiceStarted() {
        return upnpService != null;
    }

    // ------------------------------------------------------------------ renderers

    /**
     * Searches renderers; the listener gets the device list now and on every change, on the main
     * thread. Devices that stop answering are dropped every 10 s.
     */
    public void startBrowse(DLNARegistryListener listener) {
        if (controller == null || listener == null) {
            return;
        }
        DLNARegistryListener onMain = browseWrappers.get(listener);
        boolean registered = onMain != null;
        if (!registered) {
            onMain = devices -> {
                List<Device> copy = new ArrayList<>(devices);
                mainHandler.post(() -> listener.onDeviceChanged(copy));
            };
            browseWrappers.put(listener, onMain);
        }
        DeviceBrowser browser = DeviceBrowser.Holder.INSTANCE;
        browser.resume();
        if (!browser.isStarted()) {
            if (!registered) {
                controller.addDeviceListener(onMain);
            }
            browser.start();
        } else {
            if (!registered) {
                browser.callbacks.add(onMain);
            }
            onMain.onDeviceChanged(getDevices());
        }
        controller.startRefresh();
    }

    /**
     * Stops telling the listeners, drops them (startBrowse adds them again) and ends the refresh
     * loop.
     */
    public void stopBrowse() {
        DeviceBrowser browser = DeviceBrowser.Holder.INSTANCE;
        browser.pause();
        browser.callbacks.removeAll(browseWrappers.values());
        browseWrappers.clear();
        if (controller != null) {
            controller.refreshRequested = false;
        }
    }

    public Collection<Device> getDevices() {
        if (upnpService == null) {
            return Collections.emptyList();
        }
        return upnpService.getRegistry().getDevices();
    }

    /**
     * The renderer later calls go to. Switching renderers ends the cast on the previous one here.
     */
    public void connect(Device device) {
        if (controller == null) {
            return;
        }
        if (controller.renderer != null && controller.renderer != device && controller.casting) {
            controller.stopCast();
        }
        controller.renderer = device;
    }

    public Device getConnectedDevice() {
        return controller == null ? null : controller.renderer;
    }

    // ------------------------------------------------------------------ casting

    /**
     * Casts one video stream to the connected renderer ("Start" reports the outcome).
     */
    public void startCast(String url, String title) {
        if (controller == null) {
            return;
        }
        if (controller.renderer == null) {
            controller.notifyFailure("Start", ERROR_NO_DEVICE, "no renderer connected");
            return;
        }
        if (TextUtils.isEmpty(url)) {
            controller.notifyFailure("Start", ERROR_NO_URL, "url is null");
            return;
        }
        String mediaId = "live_" + Integer.toHexString(url.hashCode());
        MediaInfo.MediaUrl mediaUrl = new MediaInfo.MediaUrl(mediaId, url, Constant.MediaType.VIDEO, Constant.Resolution.STD);
        MediaInfo mediaInfo = new MediaInfo(mediaId, title == null ? "" : title, Collections.singletonList(mediaUrl));
        controller.mediaInfoList.clear();
        controller.mediaInfoList.add(mediaInfo);
        controller.startTime = System.currentTimeMillis();
        controller.period = -1;
        controller.startPlay(mediaUrl);
    }

    public void pause() {
        if (controller != null) {
            controller.setPlaying(false);
        }
    }

    public void resume() {
        if (controller != null) {
            controller.setPlaying(true);
        }
    }

    public void stop() {
        if (controller != null) {
            controller.stopDLNA();
        }
    }

    public void seekTo(long seconds) {
        if (controller != null) {
            controller.seekTo(seconds);
        }
    }

    public void setVolume(int volume) {
        if (controller != null) {
            controller.setVolume(volume);
        }
    }

    public int getVolume() {
        return controller == null ? 0 : controller.currentVolume;
    }

    public boolean isCasting() {
        return controller != null && controller.casting;
    }

    public Constant.State getState() {
        return controller == null ? null : controller.currentState;
    }

    public void addMethodCallback(WXDLNAMethodCallback callback) {
        if (callback != null && !methodCallbacks.contains(callback)) {
            methodCallbacks.add(callback);
        }
    }

    public void removeMethodCallback(WXDLNAMethodCallback callback) {
        methodCallbacks.remove(callback);
    }

    /**
     * Ends the cast, the search and the UPnP service; initService starts them again.
     */
    public synchronized void release() {
        if (controller != null) {
            controller.refreshRequested = false;
            controller.stopCast();
            synchronized (controller.callbackLock) {
                controller.callbacks.remove(forwarder);
            }
            controller = null;
        }
        DeviceBrowser.Holder.INSTANCE.stop();
        DeviceBrowser.Holder.INSTANCE.mUpnpService = null;
        if (upnpService != null) {
            upnpService.shutdown();
            upnpService = null;
        }
        methodCallbacks.clear();
        browseWrappers.clear();
    }
}
