/* Stand-in for a DLNA TV (a UPnP media renderer on the LAN), which isn't there on this host: one
 * renderer living in this process, found by the Cling stand-in's search while it is switched on. Its
 * AVTransport keeps the transport URI and metadata, the state (NO_MEDIA_PRESENT, STOPPED, PLAYING,
 * PAUSED_PLAYBACK) and the play position, which runs with the clock while PLAYING; its
 * RenderingControl keeps the volume (0-100). Invalid requests get the UPnP errors a TV would answer.
 * There is no screen: a stream is "played" by keeping its URI and position. A live stream has no
 * duration (00:00:00). Tests can read the state through the getters. */
package live.renren.top.stub.tv;

import android.text.TextUtils;

import org.fourthline.cling.model.ModelUtil;
import org.fourthline.cling.model.action.ActionException;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.DeviceDetails;
import org.fourthline.cling.model.meta.LocalDevice;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.ServiceId;

import java.net.URI;

public final class LocalTvRenderer {
    public static final String STATE_NO_MEDIA = "NO_MEDIA_PRESENT";
    public static final String STATE_STOPPED = "STOPPED";
    public static final String STATE_PLAYING = "PLAYING";
    public static final String STATE_PAUSED = "PAUSED_PLAYBACK";

    private static final LocalTvRenderer INSTANCE = new LocalTvRenderer();

    private final LocalDevice device;
    private volatile boolean online = true;
    private String transportUri = "";
    private String metadata = "";
    private String state = STATE_NO_MEDIA;
    /**
     * Position in ms at playingSince (or the position itself while not playing).
     */
    private long positionMs;
    private long playingSince;
    private int volume = 30;

    private LocalTvRenderer() {
        Service avTransport = new Service(new ServiceId("upnp-org", "AVTransport"), this::avTransport,
                "SetAVTransportURI", "Play", "Pause", "Stop", "Seek", "GetPositionInfo", "GetTransportInfo",
                "GetCurrentTransportActions");
        Service renderingControl = new Service(new ServiceId("upnp-org", "RenderingControl"), this::renderingControl,
                "SetVolume", "GetVolume");
        device = new LocalDevice("uuid:5a1e7f00-stand-in-tv-0001", new DeviceDetails("Living room TV"), avTransport, renderingControl);
    }

    public static LocalTvRenderer getInstance() {
        return INSTANCE;
    }

    public LocalDevice getDevice() {
        return device;
    }

    public boolean isOnline() {
        return online;
    }

    /**
     * A switched-off TV no longer answers searches or actions.
     */
    public void setOnline(boolean online) {
        this.online = online;
    }

    public synchronized String getTransportUri() {
        return transportUri;
    }

    public synchronized String getMetadata() {
        return metadata;
    }

    public synchronized String getState() {
        return state;
    }

    public synchronized long getPositionSeconds() {
        return currentPositionMs() / 1000;
    }

    public synchronized int getVolume() {
        return volume;
    }

    private long currentPositionMs() {
        if (STATE_PLAYING.equals(state)) {
            return positionMs + (System.currentTimeMillis() - playingSince);
        }
        return positionMs;
    }

    private synchronized void avTransport(ActionInvocation invocation) throws ActionException {
        checkOnline();
        String name = invocation.getAction().getName();
        switch (name) {
            case "SetAVTransportURI": {
                // Only CurrentURI and CurrentURIMetaData are read. The InstanceID that every
                // AVTransport action carries is ignored here and in the other actions, so the
                // renderer acts as a single instance.
                String uri = String.valueOf(invocation.getInput("CurrentURI"));
                if (!isPlayableUri(uri)) {
                    throw new ActionException(716, "Resource not found");
                }
                Object meta = invocation.getInput("CurrentURIMetaData");
                transportUri = uri;
                metadata = meta == null ? "" : String.valueOf(meta);
                state = STATE_STOPPED;
                positionMs = 0;
                break;
            }
            case "Play":
                if (TextUtils.isEmpty(transportUri)) {
                    throw new ActionException(701, "Transition not available");
                }
                if (!STATE_PLAYING.equals(state)) {
                    // The Speed argument of a UPnP Play is not read, so playback always runs at
                    // normal speed, and GetTransportInfo reports CurrentSpeed as a fixed "1".
                    playingSince = System.currentTimeMillis();
                    state = STATE_PLAYING;
                }
                break;
            case "Pause":
                if (!STATE_PLAYING.equals(state)) {
                    throw new ActionException(701, "Transition not available");
                }
                positionMs = currentPositionMs();
                state = STATE_PAUSED;
                break;
            case "Stop":
                if (STATE_NO_MEDIA.equals(state)) {
                    throw new ActionException(701, "Transition not available");
                }
                positionMs = 0;
                state = STATE_STOPPED;
                break;
            case "Seek": {
                if (STATE_NO_MEDIA.equals(state)) {
                    throw new ActionException(701, "Transition not available");
                }
                // The Unit argument of a UPnP Seek is ignored, and Target is always taken as a
                // time such as "0:01:30", which gives positionMs 90000. A renderer following the
                // standard may also accept other units, such as track numbers.
                String target = String.valueOf(invocation.getInput("Target"));
                if (!target.matches("\\d+:\\d{2}:\\d{2}(\\.\\d+)?")) {
                    throw new ActionException(711, "Illegal seek target");
                }
                positionMs = ModelUtil.fromTimeString(target) * 1000;
                playingSince = System.currentTimeMillis();
                break;
            }
            case "GetPositionInfo": {
                boolean hasMedia = !STATE_NO_MEDIA.equals(state);
                String relTime = ModelUtil.toTimeString(currentPositionMs() / 1000);
                invocation.setOutput("Track", hasMedia ? 1L : 0L);
                invocation.setOutput("TrackDuration", "00:00:00");
                invocation.setOutput("TrackMetaData", metadata);
                invocation.setOutput("TrackURI", transportUri);
                invocation.setOutput("RelTime", relTime);
                invocation.setOutput("AbsTime", relTime);
                break;
            }
            case "GetTransportInfo":
                invocation.setOutput("CurrentTransportState", state);
                invocation.setOutput("CurrentTransportStatus", "OK");
                invocation.setOutput("CurrentSpeed", "1");
                break;
            case "GetCurrentTransportActions":
                invocation.setOutput("Actions", currentActions());
                break;
            default:
                throw new ActionException(401, "Invalid Action");
        }
    }

    private String currentActions() {
        switch (state) {
            case STATE_PLAYING:
                return "Pause,Stop,Seek";
            case STATE_PAUSED:
                return "Play,Stop,Seek";
            case STATE_STOPPED:
                return "Play,Seek";
            default:
                return "";
        }
    }

    private synchronized void renderingControl(ActionInvocation invocation) throws ActionException {
        checkOnline();
        String name = invocation.getAction().getName();
        switch (name) {
            case "SetVolume": {
                long desired;
                try {
                    // The Channel argument of a UPnP SetVolume is ignored, so one volume covers
                    // all channels.
                    desired = Long.parseLong(String.valueOf(invocation.getInput("DesiredVolume")));
                } catch (NumberFormatException e) {
                    throw new ActionException(402, "Invalid Args");
                }
                if (desired < 0 || desired > 100) {
                    throw new ActionException(402, "Invalid Args");
                }
                volume = (int) desired;
                break;
            }
            case "GetVolume":
                invocation.setOutput("CurrentVolume", (long) volume);
                break;
            default:
                throw new ActionException(401, "Invalid Action");
        }
    }

    private void checkOnline() throws ActionException {
        if (!online) {
            // A TV that is gone doesn't answer; the sender sees the request fail.
            throw new ActionException(503, "Device not reachable");
        }
    }

    private static boolean isPlayableUri(String uri) {
        try {
            URI parsed = new URI(uri);
            String scheme = parsed.getScheme();
            return scheme != null && !TextUtils.isEmpty(parsed.getHost())
                    && ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme) || "rtmp".equalsIgnoreCase(scheme));
        } catch (Exception e) {
            return false;
        }
    }
}
