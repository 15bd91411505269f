package com.pelnemex.dlnasender;

import android.content.Context;

import com.pelnemex.dlnasender.api.Constant;
import com.pelnemex.dlnasender.api.bean.MediaInfo;
import com.pelnemex.dlnasender.api.listener.DLNAControlCallback;
import com.pelnemex.wxcastcommonlib.logger.WXCastLog;

import java.util.ArrayList;
import java.util.Map;

import org.fourthline.cling.UpnpService;
import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.ServiceId;
import org.fourthline.cling.support.model.Res;
import org.fourthline.cling.support.model.item.Item;
import org.fourthline.cling.support.model.item.VideoItem;

/**
 * What a cast controller stands on: the UPnP service (shared with the device browser), the
 * renderer in use with its AVTransport and RenderingControl services, the cast list and the item
 * and address now cast, and the way requests are sent to the renderer.
 */
public abstract class CastBase {
    private static final String TAG = "CastBase";

    /**
     * The UPnP service is not running (DLNASender.initService not called or released).
     */
    public static final int ERROR_NO_SERVICE = 3100;
    /**
     * No renderer is connected.
     */
    public static final int ERROR_NO_RENDERER = 3101;
    /**
     * The request could not be sent.
     */
    public static final int ERROR_SUBMIT = 3102;
    /**
     * The renderer refused the request without a UPnP error code.
     */
    public static final int ERROR_ACTION_FAILED = 3105;
    public static final int ERROR_SERVICE_NULL = 3001;
    public static final int ERROR_NOT_SUPPORTED = 3107;

    protected final Context context;
    public UpnpService mUpnpService;
    public Device renderer;
    public final ServiceId avTransportServiceId = new ServiceId("upnp-org", "AVTransport");
    public final ServiceId renderingServiceId = new ServiceId("upnp-org", "RenderingControl");
    public MediaInfo.MediaUrl currentMediaUrl;
    public MediaInfo currentMediaInfo;
    public final ArrayList<MediaInfo> mediaInfoList = new ArrayList<>();
    /**
     * When the cast list started, in ms.
     */
    public long startTime;
    /**
     * How long, in seconds from startTime, playNext may move on; -1 for no limit.
     */
    public long period = -1;

    public CastBase(Context context) {
        this.context = context;
        this.mUpnpService = DeviceBrowser.Holder.INSTANCE.mUpnpService;
    }

    /**
     * True (and logged) when there is no renderer or no UPnP service to talk to.
     */
    public boolean isUnavailable() {
        if (mUpnpService == null) {
            WXCastLog.e(TAG, "upnp service is null");
            return true;
        }
        if (renderer == null) {
            WXCastLog.e(TAG, "renderer is null");
            return true;
        }
        return false;
    }

    /**
     * Whether the renderer offers the action in its AVTransport or RenderingControl service.
     */
    public boolean supportsAction(String actionName) {
        if (renderer == null) {
            return false;
        }
        Service avt = renderer.findService(avTransportServiceId);
        if (avt != null && avt.getAction(actionName) != null) {
            return true;
        }
        Service rendering = renderer.findService(renderingServiceId);
        return rendering != null && rendering.getAction(actionName) != null;
    }

    /**
     * Answers the request at once when it can't be sent: the service is missing. Returns true when
     * it did (the callback has its failure), false when the request should go out.
     */
    public boolean tryAction(Service service, DLNAControlCallback callback) {
        if (service == null) {
            fail(callback, ERROR_SERVICE_NULL, "service is null");
            return true;
        }
        return false;
    }

    /**
     * As tryAction(service, callback), and also fails when the renderer lacks the action of type:
     * 1 Play, 2 Pause, 3 Stop.
     */
    public boolean tryAction(int type, Service service, DLNAControlCallback callback) {
        if (tryAction(service, callback)) {
            return true;
        }
        String actionName = type == 1 ? "Play" : type == 2 ? "Pause" : type == 3 ? "Stop" : null;
        if (actionName != null && service.getAction(actionName) == null) {
            fail(callback, ERROR_NOT_SUPPORTED, "receiver dont support this action !");
            return true;
        }
        return false;
    }

    private static void fail(DLNAControlCallback callback, int errorCode, String errorMessage) {
        WXCastLog.e(TAG, errorCode + ", " + errorMessage);
        if (callback != null) {
            callback.onFailure(null, errorCode, errorMessage);
        }
    }

    public final void submit(ActionCallback actionCallback) {
        submit(actionCallback, null);
    }

    /**
     * Sends the request through the control point. controlCallback hears of a request that could
     * not be sent; the request's own outcome goes to the callback it was built with.
     */
    public final void submit(ActionCallback actionCallback, DLNAControlCallback controlCallback) {
        if (mUpnpService == null) {
            fail(controlCallback, ERROR_NO_SERVICE, "upnp service is null");
            return;
        }
        try {
            mUpnpService.getControlPoint().execute(actionCallback);
        } catch (RuntimeException e) {
            WXCastLog.e(e, "submit error");
            fail(controlCallback, ERROR_SUBMIT, "submit error:" + e.getMessage());
        }
    }

    /**
     * Starts (or resumes) playback of the transport URI on the renderer.
     */
    public void play(DLNAControlCallback callback) {
        if (isUnavailable()) {
            fail(callback, mUpnpService == null ? ERROR_NO_SERVICE : ERROR_NO_RENDERER, "renderer unavailable");
            return;
        }
        Service avtService = renderer.findService(avTransportServiceId);
        if (!tryAction(1, avtService, callback)) {
            ControlTask task = new ControlTask(this, avtService, "Play", callback);
            task.getActionInvocation().setInput("Speed", "1");
            submit(task, callback);
        }
    }

    /**
     * The item of the cast list that this address belongs to, or null.
     */
    public MediaInfo getMediaInfo(MediaInfo.MediaUrl mediaUrl) {
        if (mediaUrl == null) {
            return null;
        }
        for (MediaInfo info : mediaInfoList) {
            if (info.getMediaUrls() != null && info.getMediaUrls().contains(mediaUrl)) {
                return info;
            }
        }
        for (MediaInfo info : mediaInfoList) {
            if (info.getMediaID() != null && info.getMediaID().equals(mediaUrl.getMediaID())) {
                return info;
            }
        }
        return null;
    }

    /**
     * The item's address in this resolution, else its first address; null for an item without
     * addresses.
     */
    public MediaInfo.MediaUrl toMediaUrl(MediaInfo mediaInfo, Constant.Resolution resolution) {
        if (mediaInfo == null || mediaInfo.getMediaUrls() == null || mediaInfo.getMediaUrls().isEmpty()) {
            return null;
        }
        for (MediaInfo.MediaUrl url : mediaInfo.getMediaUrls()) {
            if (url.getResolution() == resolution) {
                return url;
            }
        }
        return mediaInfo.getMediaUrls().get(0);
    }

    /**
     * The DIDL-Lite description of the item sent with SetAVTransportURI. The item's id is the first
     * attribute of the item tag (the position poll reads it back to tell whether the TV still
     * plays this item). A video item's decryption key, IV and headers go in wx: elements.
     */
    public String generateMetadata(Item item) {
        StringBuilder sb = new StringBuilder();
        sb.append("<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\"")
                .append(" xmlns:dc=\"http://purl.org/dc/elements/1.1/\"")
                .append(" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\"")
                .append(" xmlns:wx=\"urn:pelnemex:metadata-1-0/\">");
        sb.append("<item id=\"").append(escape(item.getId()))
                .append("\" parentID=\"").append(escape(item.getParentID()))
                .append("\" restricted=\"1\">");
        sb.append("<dc:title>").append(escape(item.getTitle())).append("</dc:title>");
        sb.append("<dc:creator>").append(escape(item.getCreator())).append("</dc:creator>");
        sb.append("<upnp:class>").append(escape(item.getUpnpClass())).append("</upnp:class>");
        for (Res res : item.getResources()) {
            sb.append("<res protocolInfo=\"").append(escape(res.getProtocolInfo())).append("\"");
            if (res.getSize() != null && res.getSize() > 0) {
                sb.append(" size=\"").append(res.getSize()).append("\"");
            }
            sb.append(">").append(escape(res.getValue())).append("</res>");
        }
        if (item instanceof VideoItem) {
            VideoItem video = (VideoItem) item;
            if (video.getDecryptKey() != null) {
                sb.append("<wx:decryptKey>").append(escape(video.getDecryptKey())).append("</wx:decryptKey>");
            }
            if (video.getDecryptIV() != null) {
                sb.append("<wx:decryptIV>").append(escape(video.getDecryptIV())).append("</wx:decryptIV>");
            }
            if (video.getHeaders() != null) {
                for (Map.Entry<String, String> header : video.getHeaders().entrySet()) {
                    sb.append("<wx:header name=\"").append(escape(header.getKey())).append("\">")
                            .append(escape(header.getValue())).append("</wx:header>");
                }
            }
        }
        sb.append("</item></DIDL-Lite>");
        return sb.toString();
    }

    private static String escape(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }
}
