/*
 * Part of the backend stand-in server (stubs/, not the app): the rooms' live streams. A room's
 * play_url in the seed is a path on this server, /live/<room id>.flv, answered here while the room is
 * on the air (room_status 2): HTTP 200 and an FLV stream, the file header and then, every
 * TAG_INTERVAL_MS, one small video tag with a growing timestamp. The tags are FLV "video
 * info/command" frames and carry no picture (the player stand-in has no decoder); what matters is
 * that bytes keep coming, so the player stays "playing". The stream ends (a proper end of the
 * chunked reply, which the player reads as the end of the stream) when the room goes off the air,
 * after MAX_SECONDS, or when the server stops; it is dropped when the client closes it. Rooms not on
 * the air answer 404. Each stream has its own thread, at most MAX_STREAMS at once (503 beyond).
 */
package live.renren.top.stub.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class LiveStream {
    static final String PREFIX = "/live/";
    private static final Pattern PATH = Pattern.compile("/live/([^/]+)\\.flv");
    private static final int TAG_INTERVAL_MS = 500;
    private static final long MAX_SECONDS = 4 * 3600;
    private static final int MAX_STREAMS = 8;

    private static final int TAG_VIDEO = 9;
    /** Frame type 5 (video info/command frame) with codec 2, then the command byte. */
    private static final byte[] COMMAND_FRAME = {0x52, 0x00};

    private final Store store;
    private final AtomicInteger running = new AtomicInteger();
    private final ExecutorService threads = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "stub-server-live");
        thread.setDaemon(true);
        return thread;
    });

    LiveStream(Store store) {
        this.store = store;
    }

    /**
     * Answers a GET of path. True when the stream was started: its thread closes the exchange;
     * false when an error status was sent and the caller closes it.
     */
    boolean handle(HttpExchange exchange, String path) throws IOException {
        Matcher matcher = PATH.matcher(path);
        String roomId = matcher.matches() ? matcher.group(1) : null;
        if (roomId == null || !onAir(roomId)) {
            StubServer.send(exchange, 404, "text/plain", "no live stream");
            return false;
        }
        if (running.incrementAndGet() > MAX_STREAMS) {
            running.decrementAndGet();
            StubServer.send(exchange, 503, "text/plain", "too many streams");
            return false;
        }
        exchange.getResponseHeaders().set("Content-Type", "video/x-flv");
        exchange.getResponseHeaders().set("Cache-Control", "no-cache");
        exchange.sendResponseHeaders(200, 0);
        try {
            threads.execute(() -> stream(exchange, roomId));
        } catch (RejectedExecutionException e) {
            running.decrementAndGet();
            return false;
        }
        return true;
    }

    void shutdown() {
        threads.shutdownNow();
    }

    private boolean onAir(String roomId) {
        synchronized (store) {
            JsonObject room = store.room(roomId);
            return room != null && Json.num(room, "room_status") == 2;
        }
    }

    private void stream(HttpExchange exchange, String roomId) {
        long start = System.currentTimeMillis();
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(header());
            out.flush();
            int timestamp = 0;
            while (!Thread.currentThread().isInterrupted() && onAir(roomId)
                    && System.currentTimeMillis() - start < MAX_SECONDS * 1000L) {
                out.write(tag(TAG_VIDEO, timestamp, COMMAND_FRAME));
                out.flush();
                Thread.sleep(TAG_INTERVAL_MS);
                timestamp += TAG_INTERVAL_MS;
            }
        } catch (IOException e) {
            // The client closed the stream.
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            running.decrementAndGet();
            exchange.close();
        }
    }

    /** "FLV", version 1, video only, header length 9, then the first (empty) previous-tag size. */
    private static byte[] header() {
        return new byte[]{'F', 'L', 'V', 1, 1, 0, 0, 0, 9, 0, 0, 0, 0};
    }

    /** One tag: type, data size, timestamp (24 bits + 8 extended), stream id 0, data, and its own size. */
    private static byte[] tag(int type, int timestamp, byte[] data) {
        byte[] tag = new byte[11 + data.length + 4];
        tag[0] = (byte) type;
        put24(tag, 1, data.length);
        put24(tag, 4, timestamp & 0xFFFFFF);
        tag[7] = (byte) (timestamp >>> 24);
        System.arraycopy(data, 0, tag, 11, data.length);
        int size = 11 + data.length;
        int at = 11 + data.length;
        tag[at] = (byte) (size >>> 24);
        put24(tag, at + 1, size & 0xFFFFFF);
        return tag;
    }

    private static void put24(byte[] bytes, int at, int value) {
        bytes[at] = (byte) (value >>> 16);
        bytes[at + 1] = (byte) (value >>> 8);
        bytes[at + 2] = (byte) value;
    }
}
