/* Stand-in for the LiteAV (Tencent) live player engine, which can't be had here. It takes a stream
 * URL and really opens it: an http(s) URL (FLV type) with a GET that must answer below 400, an rtmp URL
 * with a TCP connection to its host (port 1935 when none is given). It then reads and drops the bytes
 * until the source closes the stream. There is no decoder: a "frame" is one solid colour made from the
 * URL, shown on the TXCloudVideoView. Events go to the listener on the main looper: LOADING while
 * connecting or when no data came for 5 s, BEGIN and RCV_FIRST_I_FRAME once open, END when the source
 * closes the stream, and ERR_NET_DISCONNECT (-2301) for a bad URL, a refused connection or an error
 * status. Events of a play that was stopped or replaced are dropped. */
package com.tencent.rtmp;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URL;

public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;

    private static final int CONNECT_TIMEOUT_MS = 5000;
    private static final int READ_TIMEOUT_MS = 5000;
    private static final int DEFAULT_RTMP_PORT = 1935;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TXCloudVideoView videoView;
    private ITXLivePlayListener listener;
    private Session session;
    private boolean mute;
    private boolean hardwareDecode;
    private int renderMode;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.videoView = view;
        if (view != null) {
            view.setRenderMode(renderMode);
            // A new surface shows the current stream's frame straight away.
            if (session != null && session.rendering) {
                view.showFrame(session.frameColor);
            }
        }
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public void setRenderMode(int mode) {
        this.renderMode = mode;
        if (videoView != null) {
            videoView.setRenderMode(mode);
        }
    }

    public boolean enableHardwareDecode(boolean enable) {
        this.hardwareDecode = enable;
        return true;
    }

    /**
     * @return 0 when the play was started (its outcome comes as events), -1 for an empty URL.
     */
    public int startPlay(String playUrl, int playType) {
        if (TextUtils.isEmpty(playUrl)) {
            return -1;
        }
        stopPlay(false);
        session = new Session(playUrl, playType);
        session.start();
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        if (session != null) {
            session.cancel();
            session = null;
        }
        if (clearLastFrame && videoView != null) {
            videoView.clearFrame();
        }
        return 0;
    }

    /**
     * A paused live stream keeps its last frame on the surface.
     */
    public void pause() {
        if (session != null) {
            session.paused = true;
        }
    }

    public void resume() {
        if (session != null) {
            session.paused = false;
        }
    }

    public boolean isPlaying() {
        return session != null && session.rendering && !session.paused && !session.finished;
    }

    /**
     * There is no sound on this host; the setting is only kept.
     */
    public void setMute(boolean mute) {
        this.mute = mute;
    }

    private final class Session extends Thread {
        final String url;
        final int type;
        final int frameColor;
        volatile boolean cancelled;
        volatile boolean paused;
        // Read and written on the main thread only.
        boolean rendering;
        boolean finished;
        private Socket socket;
        private HttpURLConnection connection;

        Session(String url, int type) {
            super("TXLivePlayer");
            setDaemon(true);
            this.url = url;
            this.type = type;
            this.frameColor = colorOf(url);
        }

        @Override
        public void run() {
            report(TXLiveConstants.PLAY_EVT_PLAY_LOADING, "connecting");
            InputStream in;
            try {
                in = open();
            } catch (Exception e) {
                closeQuietly();
                report(TXLiveConstants.PLAY_ERR_NET_DISCONNECT, "can't open " + url + ": " + e.getMessage());
                return;
            }
            report(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, "playing");
            report(TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME, "first frame");
            byte[] buffer = new byte[8192];
            boolean stalled = false;
            while (!cancelled) {
                try {
                    int n = in.read(buffer);
                    if (n < 0) {
                        break;
                    }
                    if (stalled) {
                        stalled = false;
                        report(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, "playing");
                    }
                } catch (SocketTimeoutException e) {
                    if (!stalled) {
                        stalled = true;
                        report(TXLiveConstants.PLAY_EVT_PLAY_LOADING, "no data");
                    }
                } catch (IOException e) {
                    closeQuietly();
                    report(TXLiveConstants.PLAY_ERR_NET_DISCONNECT, "stream broken: " + e.getMessage());
                    return;
                }
            }
            closeQuietly();
            report(TXLiveConstants.PLAY_EVT_PLAY_END, "stream ended");
        }

        private InputStream open() throws Exception {
            URI uri = new URI(url);
            String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
            if (TextUtils.isEmpty(uri.getHost())) {
                throw new IOException("no host");
            }
            if (type == PLAY_TYPE_LIVE_RTMP) {
                if (!"rtmp".equals(scheme)) {
                    throw new IOException("not an rtmp url");
                }
                Socket s = new Socket();
                socket = s;
                s.connect(new InetSocketAddress(uri.getHost(), uri.getPort() > 0 ? uri.getPort() : DEFAULT_RTMP_PORT), CONNECT_TIMEOUT_MS);
                s.setSoTimeout(READ_TIMEOUT_MS);
                return s.getInputStream();
            }
            if (!"http".equals(scheme) && !"https".equals(scheme)) {
                throw new IOException("not an http url");
            }
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            connection = c;
            c.setConnectTimeout(CONNECT_TIMEOUT_MS);
            c.setReadTimeout(READ_TIMEOUT_MS);
            int code = c.getResponseCode();
            if (code >= 400) {
                throw new IOException("HTTP " + code);
            }
            return c.getInputStream();
        }

        void cancel() {
            cancelled = true;
            closeQuietly();
        }

        private void closeQuietly() {
            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (IOException ignored) {
            }
            if (connection != null) {
                connection.disconnect();
            }
        }

        private void report(final int event, final String description) {
            if (cancelled) {
                return;
            }
            mainHandler.post(() -> {
                if (session != this || cancelled) {
                    return;
                }
                if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
                    rendering = true;
                    if (videoView != null) {
                        videoView.showFrame(frameColor);
                    }
                } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END || event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
                    finished = true;
                }
                if (listener != null) {
                    Bundle param = new Bundle();
                    param.putString(TXLiveConstants.EVT_DESCRIPTION, description);
                    listener.onPlayEvent(event, param);
                }
            });
        }
    }

    /**
     * A mid-dark colour picked from the URL's hash, so each stream has its own.
     */
    private static int colorOf(String url) {
        int h = url.hashCode();
        return Color.rgb(40 + ((h >>> 16) & 0x7f), 40 + ((h >>> 8) & 0x7f), 40 + (h & 0x7f));
    }
}
