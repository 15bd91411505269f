/*
 * Controls a DLNA media renderer over UPnP through cling. It pushes media with SetAVTransportURI,
 * drives play, pause, stop, seek and volume actions, and polls position and transport state on a
 * background thread while casting. On its own thread it also prunes registry devices that lack or
 * fail an AVTransport probe. Every outcome is fanned out to the registered WXDLNAMethodCallback
 * objects through notifySuccess and notifyFailure, keyed by an action name. The casting flag ties
 * the parts together: beginCast sets it after a successful start and launches polling, and
 * stopCast clears it, which ends the polling loop.
 */
package com.pelnemex.dlnasender;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnemex.dlnasender.api.Constant;
import com.pelnemex.dlnasender.api.bean.MediaInfo;
import com.pelnemex.dlnasender.api.listener.DLNAControlCallback;
import com.pelnemex.dlnasender.api.listener.DLNARegistryListener;
import com.pelnemex.dlnasender.api.listener.WXDLNAMethodCallback;
import com.pelnemex.dlnasender.manager.ThreadManager;
import com.pelnemex.wxcastcommonlib.logger.WXCastLog;

import java.util.ArrayList;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.ModelUtil;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.LocalDevice;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.model.PositionInfo;
import org.fourthline.cling.support.model.Res;
import org.fourthline.cling.support.model.item.AudioItem;
import org.fourthline.cling.support.model.item.ImageItem;
import org.fourthline.cling.support.model.item.Item;
import org.fourthline.cling.support.model.item.VideoItem;
import org.seamless.util.MimeType;

/**
 * Most actions follow one pattern: build a DLNAControlCallback, return quietly if isUnavailable()
 * is true, find the service on renderer, and pass a task to submit only when tryAction returns
 * false.
 */
public final class DlnaCastController extends CastBase {
    private static final String TAG = "DlnaCastController";
    public static final int DEFAULT_CODE = 0;
    /**
     * Held while the callbacks list is iterated, so notifications from the polling, refresh and
     * UPnP callback threads are delivered one listener loop at a time.
     */
    public final Object callbackLock = new Object();
    public int maxVolume = 100;
    /**
     * Raw list whose non-null entries are cast to WXDLNAMethodCallback when notified; a null entry
     * is skipped rather than failing.
     */
    public ArrayList callbacks = new ArrayList();
    /**
     * Starts as the device's music stream volume, which uses the device's own volume index scale,
     * and is overwritten only when a SetVolume action succeeds.
     */
    public int currentVolume = 30;
    /**
     * True from beginCast until stopCast; runPositionLoop keeps polling only while it stays true.
     */
    public boolean casting = false;
    /**
     * When false, beginCast marks the session as casting but starts no polling thread.
     */
    public boolean needPositionCallback = true;
    /**
     * Polling asks for transport state only once this holds a track duration above zero, unless
     * position polling is unsupported; cleared by beginCast and stopCast.
     */
    public org.fourthline.cling.support.model.PositionInfo lastPositionInfo;
    /**
     * Pause between polling rounds; the loop multiplies it by 1000, so 1 gives a 1000 ms sleep.
     */
    public int positionIntervalSeconds = 1;
    /**
     * True while refreshDevice is looping, so startRefresh does not launch a second refresh
     * thread.
     */
    public boolean searching = false;
    /**
     * LIST_LOOP makes playNext wrap from the last item to the first; any other mode stops at the
     * end of the list.
     */
    public Constant.ListLoopMode loopMode = Constant.ListLoopMode.NO_LOOP;
    /**
     * Null means polling has not yet reported a state; the first polling round sets it to Loading.
     */
    public Constant.State currentState;
    /**
     * Keeps refreshDevice looping every 10 seconds for as long as it stays true.
     */
    public boolean refreshRequested = false;
    /**
     * True while a start request is outstanding; isTrackChanged answers false during that window.
     */
    public boolean startingPlayback = false;
    /**
     * Raised by startPlay and lowered by clearNeedPauseTask after 5 seconds, 2 seconds after a
     * successful start, or at once on a failed start.
     */
    public boolean needPauseRequest = false;
    /**
     * Delays for clearNeedPauseTask are measured and run on the main looper.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Reset to false whenever a cast begins or stops.
     */
    public boolean pending;
    public final Runnable clearNeedPauseTask = this::clearNeedPause;
    public Runnable refreshTask = this::refreshDevice;
    public com.pelnemex.dlnasender.api.bean.PositionInfo beanPositionInfo;

    /**
     * If the audio service is unavailable, currentVolume keeps its default of 30.
     */
    public DlnaCastController(@NonNull Context context) {
        super(context);
        AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (mAudioManager != null) {
            currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
    }

    /**
     * Resets the per-track polling state on every successful start, but starts the polling thread
     * only on the transition into casting. A start made while already casting therefore reuses the
     * loop that is already running.
     */
    public static void beginCast(DlnaCastController controller) {
        controller.lastPositionInfo = null;
        controller.currentState = null;
        controller.pending = false;
        if (!controller.casting) {
            controller.casting = true;
            WXCastLog.d(TAG, "startCast needPositionCallback:" + controller.needPositionCallback);
            if (controller.needPositionCallback) {
                controller.startPositionTask();
            }
        }
    }

    /**
     * Runs on the main thread through mainHandler.
     */
    private void clearNeedPause() {
        needPauseRequest = false;
        WXCastLog.d(TAG, "needPauseRequest : false");
    }

    /**
     * Listeners run on the caller's thread while callbackLock is held, so a slow listener delays
     * the others and any concurrent notification.
     */
    public final void notifyFailure(String action, int errorCode, String errorMessage) {
        WXCastLog.e(TAG, action + ", " + errorCode + ", " + errorMessage);
        if (callbacks != null) {
            synchronized (callbackLock) {
                for (int i = 0; i < callbacks.size(); i++) {
                    if (callbacks.get(i) != null) {
                        ((WXDLNAMethodCallback) callbacks.get(i)).onFailure(action, errorCode, errorMessage);
                    }
                }
            }
        }
    }

    /**
     * UpdatePosition and GetState fire on every polling round, so they are kept out of the log.
     */
    public final void notifySuccess(String action, Object result) {
        if (!action.equals("UpdatePosition") && !action.equals("GetState")) {
            WXCastLog.d(TAG, "callbackSuc:" + action);
        }
        if (callbacks != null) {
            synchronized (callbackLock) {
                for (int i = 0; i < callbacks.size(); i++) {
                    if (callbacks.get(i) != null) {
                        ((WXDLNAMethodCallback) callbacks.get(i)).onSuccess(action, result);
                    }
                }
            }
        }
    }

    /**
     * Loops every 10 seconds while refreshRequested is true. Each pass makes sure the shared
     * DeviceBrowser is listening and has searched, then probes each registry device that has
     * AVTransport with GetCurrentTransportActions. A probe failure removes that device
     * asynchronously, and devices without the service are removed after the scan.
     */
    private void refreshDevice() {
        WXCastLog.i(TAG, "refreshDevice");
        if (mUpnpService != null) {
            searching = true;

            // The flag is read again after each 10-second sleep, so clearing it ends the loop
            // within one sleep.
            while (refreshRequested) {
                DeviceBrowser browser = DeviceBrowser.Holder.INSTANCE;
                WXCastLog.i(TAG, "startBrowser");
                if (!browser.isStarted()) {
                    browser.mUpnpService.getRegistry().addListener(browser.registryListener);
                    browser.mUpnpService.getControlPoint().search();
                }

                final ArrayList<Device> wyDevices = new ArrayList<>();
                // The service is checked again on every pass; exiting here also clears searching
                // so a later startRefresh can restart the loop.
                if (mUpnpService == null) {
                    searching = false;
                    WXCastLog.i(TAG, "refreshDevice end, mUpnpService is null");
                    return;
                }

                WXCastLog.d(TAG, "refreshDevice:" + mUpnpService.getRegistry().getDevices().size());

                // Devices that lack AVTransport are only collected here and removed in a second
                // pass, so the registry is not changed while its device collection is being
                // scanned.
                for (final Device candidate : mUpnpService.getRegistry().getDevices()) {
                    final Service avt = candidate.findService(avTransportServiceId);
                    if (avt == null) {
                        // devices without an AVTransport service are dropped
                        wyDevices.add(candidate);
                    } else {
                        // Used as a liveness probe; the reply content is ignored, and only failure
                        // has an effect.
                        ActionInvocation action = new ActionInvocation(avt.getAction("GetCurrentTransportActions"));

                        ActionCallback callback = new ActionCallback(action) {
                            @Override
                            public void success(ActionInvocation invocation) {
                                WXCastLog.d(TAG, "success device:" + candidate.getDetails().getFriendlyName());
                            }

                            @Override
                            public void failure(ActionInvocation invocation, UpnpResponse operation,
                                                String defaultMsg) {
                                WXCastLog.e(TAG, "failure device:" + candidate.getDetails().getFriendlyName() + ", " + operation + ", " + defaultMsg);
                                // removeDevice has separate overloads for remote and local
                                // devices, so the candidate is checked against each type before
                                // the cast.
                                if (candidate instanceof RemoteDevice) {
                                    mUpnpService.getRegistry().removeDevice((RemoteDevice) candidate);
                                }
                                if (candidate instanceof LocalDevice) {
                                    mUpnpService.getRegistry().removeDevice((LocalDevice) candidate);
                                }
                            }
                        };

                        // Submitted with no DLNAControlCallback, since the ActionCallback above
                        // handles both outcomes itself.
                        submit(callback, null);
                    }
                }

                for (Device device : wyDevices) {
                    WXCastLog.d(TAG, "remove device:" + device);
                    if (device instanceof RemoteDevice) {
                        mUpnpService.getRegistry().removeDevice((RemoteDevice) device);
                    }
                    if (device instanceof LocalDevice) {
                        mUpnpService.getRegistry().removeDevice((LocalDevice) device);
                    }
                }

                // An interrupt is only printed; the loop continues with its next pass.
                try {
                    Thread.sleep(10000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            searching = false;
        }
        WXCastLog.i(TAG, "refreshDevice end");
    }

    /**
     * Each of the two queries is checked once for support, and each unsupported one is reported
     * with code 3107. The loop exits if neither is supported, then waits a second before polling.
     * On every round it submits a position query when supported, and it asks for transport state
     * when that is supported and either position is unsupported or the last position reported a
     * positive track duration.
     */
    private void runPositionLoop() {
        WXCastLog.d(TAG, "runPositionThread");

        //判断是不是支持获取进度
        int EPSupportGetPosition = 0, EPSupportGetState = 0;
        if (!supportsAction("GetPositionInfo")) {
            notifyFailure("UpdatePosition", 3107, "receiver dont support this action !");
            EPSupportGetPosition = 0;
        } else {
            EPSupportGetPosition = 1;
        }


        if (!supportsAction("GetTransportInfo")) {
            notifyFailure("GetState", 3107, "receiver dont support this action !");
            EPSupportGetState = 0;
        } else {
            EPSupportGetState = 1;
        }

        if (EPSupportGetPosition == 0 && EPSupportGetState == 0) {
            WXCastLog.e(TAG, "not support getPosition and getState !!!");
            return;
        }

        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            WXCastLog.e(e, "runPositionThread error");
            e.printStackTrace();
        }

        // casting is cleared by stopCast on another thread; the loop notices after finishing its
        // current sleep.
        while (casting) {
            if (currentState == null) {
                //初始化时 state默认设置为加载中,也不影响其他指令
                currentState = Constant.State.Loading;
                notifySuccess("GetState", currentState);
                // Skips the sleep, so the first real query round follows at once with currentState
                // already set.
                continue;
            }

            //判断是否需要获取进度 volume、position
            if (EPSupportGetPosition != 0) {
                submit(new PositionCallback(DlnaCastController.this));
            }

            //判断是否需要获取状态 mute、state
            if (EPSupportGetState != 0 && (EPSupportGetPosition == 0 || (lastPositionInfo != null && ModelUtil.fromTimeString(lastPositionInfo.getTrackDuration()) > 0))) {
                GetTransportInfoCallback stateCallback = new GetTransportInfoCallback(DlnaCastController.this);
                if (!isUnavailable()) {
                    Service avtService = renderer.findService(avTransportServiceId);
                    // Only when tryAction returns false is a GetState task submitted, with the
                    // same callback for its result.
                    if (!tryAction(avtService, stateCallback)) {
                        submit(new GetState(DlnaCastController.this, avtService, stateCallback), stateCallback);
                    }
                }
            }

            try {
                // With the default of 1, rounds are about one second apart, plus the time taken to
                // submit.
                Thread.sleep(positionIntervalSeconds * 1000L);
            } catch (InterruptedException e) {
                WXCastLog.e(e, "runPositionThread error");
                e.printStackTrace();
            }
        }
        WXCastLog.e(TAG, "runPositionThread end");
    }

    /**
     * A null track URI counts as a change. A start in progress, empty metadata, no item tag, or an
     * item id that is missing or NOT_IMPLEMENTED all count as no change. Otherwise the answer is
     * whether the item id differs from the current media ID.
     */
    public static boolean isTrackChanged(DlnaCastController dlnaCastController, org.fourthline.cling.support.model.PositionInfo positionInfo) {
        String trackURI = positionInfo.getTrackURI();
        if (trackURI == null) {
            return true;
        }
        if (dlnaCastController.startingPlayback) {
            return false;
        }
        String trackMetaData = positionInfo.getTrackMetaData();
        if (TextUtils.isEmpty(trackMetaData)) {
            return false;
        }

        // read the id attribute of the first <item ...> tag in the DIDL metadata
        String trackId = "";
        int headIndex = trackMetaData.indexOf("<item ");
        if (headIndex <= -1) {
            return false;
        }

        String headSubMetaData = trackMetaData.substring(headIndex);
        // The '>' is searched from the item tag onward, then shifted back into whole-string
        // coordinates by adding headIndex.
        int itemEndIndex = headSubMetaData.indexOf(">") + headIndex;
        // Six is the length of "<item ", so this requires at least one character between that
        // prefix and the closing '>'.
        if (headIndex + 6 < itemEndIndex) {
            // Example: for <item id="42" parentID="0" restricted="1"> this yields id="42"
            // parentID="0" restricted="1 with the final character before '>' dropped.
            String itemContent = trackMetaData.substring(headIndex + 6, itemEndIndex - 1);
            String[] split = itemContent.split(" ");
            for (String str : split) {
                if (str.startsWith("id=")) {
                    // For the token id="42", skipping the four characters id=" and dropping the
                    // closing quote leaves 42; if several tokens match, the last one wins.
                    trackId = str.substring(4, str.length() - 1);
                }
            }
        }

//        用素材id和id匹配
        if (TextUtils.isEmpty(trackId) || trackId.equals("NOT_IMPLEMENTED")) {
            return false;
        } else if (!dlnaCastController.currentMediaUrl.getMediaID().equals(trackId)) {
            //轮播或上下一个
            WXCastLog.d(TAG, "trackId change");
            return true;
        }
        return false;
    }

    /**
     * Builds DIDL metadata for the media type and sends SetAVTransportURI; the cast starts only
     * when the renderer accepts it. Every error found before sending goes through
     * callback.onFailure at the end, so the flags are reset and listeners are told.
     */
    public final void startPlay(MediaInfo.MediaUrl mediaInfo) {
        WXCastLog.i(TAG, "start");

        startingPlayback = true;
        needPauseRequest = true;
        WXCastLog.d(TAG, "needPauseRequest : true");
        // Removing any earlier pending clear restarts the 5-second window for this start.
        mainHandler.removeCallbacks(clearNeedPauseTask);
        mainHandler.postDelayed(clearNeedPauseTask, 5000);
        DLNAControlCallback callback = new DLNAControlCallback() {

            @Override
            public void onSuccess(@Nullable ActionInvocation invocation) {
                WXCastLog.d(TAG, "startPlay success");
                // The finally block clears startingPlayback and reports Start even if the
                // bookkeeping above throws.
                try {
                    currentMediaInfo = getMediaInfo(mediaInfo);
                    currentMediaUrl = mediaInfo;
                    beginCast(DlnaCastController.this);
                } catch (Exception e) {
                    WXCastLog.e(e, TAG + " start onSuccess something wrong ");
                } finally {
                    WXCastLog.d(TAG, "start finally");
                    startingPlayback = false;
                    // The 5-second clear is not removed, so whichever of the two delayed clears
                    // runs first lowers the flag.
                    mainHandler.postDelayed(clearNeedPauseTask, 2000);
                    notifySuccess("Start", currentMediaInfo);
                }
            }

            @Override
            public void onFailure(@Nullable ActionInvocation invocation, int errorCode, @Nullable String errorMessage) {
                startingPlayback = false;
                needPauseRequest = false;
                WXCastLog.e(TAG, "needPauseRequest : false");
                notifyFailure("Start", errorCode, errorMessage);
            }

            @Override
            public void onReceived(@Nullable ActionInvocation invocation, @Nullable Object... extras) {

            }
        };
        WXCastLog.d(TAG, "start");
        // Returns without notifying anyone; needPauseRequest stays raised until the 5-second clear
        // runs.
        if (isUnavailable()) {
            startingPlayback = false;
            return;
        }
        WXCastLog.d(TAG, "pushMediaToRender");
        String metadata = "";
        // With a null mediaInfo, metadata stays empty rather than null, so the code reaches the
        // service lookup and reports 3002 "url is null" if AVTransport exists.
        if (mediaInfo == null) {
            WXCastLog.e(TAG, "currentMediaUrl == null");
        } else {
            // The resource uses a wildcard MIME type and a size of 0, and is created with the
            // media URI.
            Res res = new Res(new MimeType("*", "*"), Long.valueOf(0L), mediaInfo.getUri());
            String title = "";
            MediaInfo info = getMediaInfo(mediaInfo);
            if (info != null) {
                title = info.getMediaName();
            } else {
                WXCastLog.e(TAG, "mediaInfo == null");
            }
            Item item;
            switch (mediaInfo.getMediaType()) {
                case PIC:
                    item = new ImageItem(mediaInfo.getMediaID(), "0", title, "unknow", res);
                    metadata = generateMetadata(item);
                    break;
                case VIDEO: {
                    VideoItem videoItem = new VideoItem(mediaInfo.getMediaID(), "0", title, "unknow", res);
                    item = videoItem;
                    // Only video items carry the decryption IV, key and headers from the media
                    // URL.
                    videoItem.setDecryptIV(mediaInfo.getDecryptIV());
                    videoItem.setDecryptKey(mediaInfo.getDecryptKey());
                    videoItem.setHeaders(mediaInfo.getHeaders());
                    metadata = generateMetadata(item);
                    break;
                }
                case AUDIO:
                    item = new AudioItem(mediaInfo.getMediaID(), "0", title, "unknow", res);
                    metadata = generateMetadata(item);
                    break;
                default:
                    WXCastLog.e(TAG, "getMediaType == unknown");
                    // Null metadata marks an unsupported media type and leads to error 3003 below.
                    metadata = null;
                    break;
            }
        }
        int errorCode;
        String errorMessage;
        if (metadata == null) {
            errorCode = 3003;
            errorMessage = "invalid media type";
        } else {
            Service avtService = renderer.findService(avTransportServiceId);
            if (avtService == null) {
                errorCode = 3001;
                errorMessage = "avtService is null";
            } else if (mediaInfo != null) {
                // Returns here so the shared failure call below runs only for the error cases.
                submit(new SetAVTransportURI(DlnaCastController.this, avtService, mediaInfo.getUri(), metadata, callback), callback);
                return;
            } else {
                errorCode = 3002;
                errorMessage = "url is null";
            }
        }
        callback.onFailure(null, errorCode, errorMessage);
    }

    /**
     * Starts the next entry of mediaInfoList and returns true once startPlay has been called, not
     * once playback has succeeded. Advancing needs more than one entry and must happen within
     * period seconds of startTime, unless period is -1.
     */
    public final boolean playNext() {
        WXCastLog.i(TAG, "playNext");
        String error;
        long over = (System.currentTimeMillis() - startTime) / 1000;
        if (over <= period || period == (-1)) {                  //period 为 对应 小于0 时本地素材时没轮播限制
            if (mediaInfoList.size() > 1) {
                MediaInfo mediaInfo = null;
                // The position is found with indexOf, so currentMediaInfo must be equal to an
                // entry in the list, or the result is -1.
                int index = mediaInfoList.indexOf(currentMediaInfo);
                Constant.Resolution resolution;
                if (loopMode == Constant.ListLoopMode.LIST_LOOP) {
                    if (index != -1) {
                        // Example: with 3 entries and index 2, index + 1 is not below 3, so the
                        // loop wraps to entry 0.
                        mediaInfo = (MediaInfo) (index + 1 < mediaInfoList.size() ? mediaInfoList.get(index + 1) : mediaInfoList.get(0));
                        resolution = Constant.Resolution.STD;
                        if (currentMediaUrl != null) {
                            // The next item keeps the current URL's resolution, falling back to
                            // STD when there is no current URL.
                            resolution = currentMediaUrl.getResolution();
                        }
                        startPlay(toMediaUrl(mediaInfo, resolution));
                        return true;
                    }
                    error = "playNext error mMediaInfo index == -1";
                } else {
                    // Without list looping, index 2 of 3 has no successor and the method returns
                    // false after logging.
                    if (index != -1 && index + 1 < mediaInfoList.size()) {
                        mediaInfo = (MediaInfo) mediaInfoList.get(index + 1);
                        resolution = Constant.Resolution.STD;
                        if (currentMediaUrl != null) {
                            resolution = currentMediaUrl.getResolution();
                        }
                        startPlay(toMediaUrl(mediaInfo, resolution));
                        return true;
                    }
                    WXCastLog.e(TAG, "playNext error mMediaInfo index ：" + index + ", list size:" + mediaInfoList.size());
                    return false;
                }
            } else {
                error = "playNext error mediaInfoList.size() == " + mediaInfoList.size();
            }
        } else {
            error = "playNext error mPeriod is over time:" + period;
        }
        WXCastLog.e(TAG, error);
        return false;
    }

    /**
     * The flag is set even while a search is running, so the loop already running keeps going;
     * otherwise refreshTask is started on the refreshDevices executor.
     */
    public final void startRefresh() {
        refreshRequested = true;
        if (!searching) {
            try {
                ThreadManager.get("refreshDevices").execute(refreshTask);
            } catch (Exception e) {
                WXCastLog.e(e, "refreshDevice error");
            }
        } else {
            WXCastLog.e(TAG, "is searching...");
        }
    }

    /**
     * When not casting, the state is reset locally and Stop is reported at once. Otherwise the
     * local reset and the Stop success wait for the renderer to confirm, so a failed stop leaves
     * casting and polling running. An unavailable renderer returns with no notification.
     */
    public final void stopDLNA() {
        WXCastLog.i(TAG, "stopDLNA isCasting:" + casting);
        if (!casting) {
            stopCast();
            notifySuccess("Stop", null);
            return;
        }
        try {
            DLNAControlCallback callback = new DLNAControlCallback() {

                @Override
                public void onSuccess(@Nullable ActionInvocation invocation) {
                    stopCast();
                    notifySuccess("Stop", null);
                }

                @Override
                public void onFailure(@Nullable ActionInvocation invocation, int errorCode, @Nullable String errorMessage) {
                    notifyFailure("Stop", errorCode, errorMessage);
                }

                @Override
                public void onReceived(@Nullable ActionInvocation invocation, @Nullable Object... extras) {

                }
            };
            if (isUnavailable()) {
                return;
            }
            Service avtService = renderer.findService(avTransportServiceId);
            if (!tryAction(3, avtService, callback)) {
                submit(new StopTask(DlnaCastController.this, avtService, callback), callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions thrown while setting up the stop are reported as Stop failures with code
            // 3104.
            notifyFailure("Stop", 3104, "error:" + e.getMessage());
        }
    }

    //true代表 play，false代表pause
    public final void setPlaying(boolean b) {
        WXCastLog.i(TAG, "pauseOrPlay:" + b);
        DLNAControlCallback callback = new DLNAControlCallback() {

            @Override
            public void onSuccess(@Nullable ActionInvocation invocation) {
                notifySuccess(b ? "Play" : "Pause", null);
            }

            @Override
            public void onFailure(@Nullable ActionInvocation invocation, int errorCode,
                                  @Nullable String errorMessage) {
                notifyFailure(b ? "Play" : "Pause", errorCode, errorMessage);
            }

            @Override
            public void onReceived(@Nullable ActionInvocation invocation, @Nullable Object... extras) {

            }

        };
        // Play goes through the inherited play method with the same callback; pause uses the
        // AVTransport pause path below.
        if (b) {
            play(callback);
        } else {
            if (isUnavailable()) {
                return;
            }
            Service avtService = renderer.findService(avTransportServiceId);
            if (!tryAction(2, avtService, callback)) {
                submit(new PauseTask(DlnaCastController.this, avtService, callback), callback);
            }
        }
    }

    /**
     * Adds the listener only when the shared browser is neither paused nor started, and a null
     * listener is ignored. A listener that is added immediately receives the devices currently in
     * the registry.
     */
    public final void addDeviceListener(DLNARegistryListener listener) {
        WXCastLog.i(TAG, "registerDeviceListener");
        DeviceBrowser browser = DeviceBrowser.Holder.INSTANCE;

        if (browser.isPaused() || browser.isStarted() || listener == null) {
            return;
        }

        browser.callbacks.add(listener);
        listener.onDeviceChanged(browser.mUpnpService.getRegistry().getDevices());
    }

    /**
     * toTime is in seconds; for example, 3725 becomes the target "01:02:05", and success reports
     * the same 3725 back to listeners.
     */
    public final void seekTo(long toTime) {
        WXCastLog.i(TAG, "seekTo:" + toTime);

        String target = ModelUtil.toTimeString(toTime);
        DLNAControlCallback callback = new DLNAControlCallback() {

            @Override
            public void onSuccess(@Nullable ActionInvocation invocation) {
                notifySuccess("SeekTo", toTime);
            }

            @Override
            public void onFailure(@Nullable ActionInvocation invocation, int errorCode,
                                  @Nullable String errorMessage) {
                notifyFailure("SeekTo", errorCode, errorMessage);
            }

            @Override
            public void onReceived(@Nullable ActionInvocation invocation, @Nullable Object... extras) {

            }
        };
        if (isUnavailable()) {
            return;
        }
        Service avtService = renderer.findService(avTransportServiceId);
        if (!tryAction(avtService, callback)) {
            submit(new SeekTask(DlnaCastController.this, avtService, target, callback), callback);
        }
    }

    /**
     * Runs runPositionLoop on the executor named DLNA_positionInfo.
     */
    public final void startPositionTask() {
        ThreadManager.get("DLNA_positionInfo").execute(this::runPositionLoop);
    }

    /**
     * Seeks by a number of seconds from the position given. Example: a RelTime of 00:01:40 is 100;
     * forward by 15 gives 115, which fails with 3104 if the duration is 110, and backward by 120
     * gives -20, which also fails. A target exactly equal to the duration, or exactly 0, is
     * allowed.
     */
    public final void seekRelative(boolean forward, int seconds, org.fourthline.cling.support.model.PositionInfo positionInfo) {
        String error;
        if (positionInfo != null) {
            long relTime = ModelUtil.fromTimeString(positionInfo.getRelTime());

            WXCastLog.d(TAG, "getPositionInfo onReceived:" + relTime);

            if (forward) {
                long toTime = relTime + seconds;
                if (positionInfo.getTrackDurationSeconds() >= toTime) {
                    seekTo(toTime);
                    return;
                } else {
                    WXCastLog.e(TAG, "toTime > DurationSeconds ");
                    error = "toTime > DurationSeconds";
                }
            } else {
                long toTime = relTime - seconds;
                if (toTime >= 0) {
                    seekTo(toTime);
                    return;
                } else {
                    error = "toTime < 0 ";
                    WXCastLog.e(TAG, "toTime < 0 ");
                }
            }

        } else {
            error = "positionInfo is null";
        }

        notifyFailure("SeekTo", 3104, error);
    }

    /**
     * Sent to the rendering control service, not AVTransport; currentVolume changes only after the
     * renderer confirms, and the value passes through unscaled.
     */
    public final void setVolume(final int volume) {
        WXCastLog.i(TAG, "setCurrentVolume :" + volume);
        long desiredVolume = volume;
        DLNAControlCallback callback = new DLNAControlCallback() {

            @Override
            public void onSuccess(@Nullable ActionInvocation invocation) {
                currentVolume = volume;
                notifySuccess("SetVolume", currentVolume);
            }

            @Override
            public void onFailure(@Nullable ActionInvocation invocation, int errorCode,
                                  @Nullable String errorMessage) {
                notifyFailure("SetVolume", errorCode, errorMessage);
            }

            @Override
            public void onReceived(@Nullable ActionInvocation invocation, @Nullable Object... extras) {

            }
        };
        if (isUnavailable()) {
            return;
        }
        Service renderingControlService = renderer.findService(renderingServiceId);
        if (!tryAction(renderingControlService, callback)) {
            submit(new VolumeTask(DlnaCastController.this, renderingControlService, desiredVolume, callback), callback);
        }

    }

    /**
     * Clears casting, which ends the polling loop after its current sleep. It also drops the
     * playlist and current media, restores period to -1, and broadcasts GetState as Stop so
     * listeners update even without a polling round.
     */
    public final void stopCast() {
        WXCastLog.i(TAG, "stopCast");
        casting = false;
        lastPositionInfo = null;
        currentState = null;
        startTime = 0;
        period = -1;
        mediaInfoList.clear();
        currentMediaInfo = null;
        currentMediaUrl = null;
        pending = false;
        notifySuccess("GetState", Constant.State.Stop);
        WXCastLog.i(TAG, "stopCast end");
    }
}
