/*
 * Part of the backend stand-in server (stubs/, not the app): the stand-in's settings, read from the
 * same file the app reads them from: the domain-list asset src/main/assets/json/b.json (zlib-deflated
 * JSON in Base64, an array of environment entries). The stand-in takes the "release" entry (index
 * 3, the one a release build uses; -Dstub.server.env=N picks another): its "api" address gives the
 * HTTP port, its "socket" address the websocket port, and "aes_key"/"aes_iv" the request and reply
 * cipher. -Dstub.server.assets=DIR points at another assets folder than src/main/assets.
 */
package live.renren.top.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class StubSettings {

    private static StubSettings instance;

    private final JsonObject env;

    private StubSettings(JsonObject env) {
        this.env = env;
    }

    public static synchronized StubSettings get() {
        if (instance == null) {
            instance = new StubSettings(load());
        }
        return instance;
    }

    /** Port of the HTTP server: the port of the environment's "api" address. */
    public int apiPort() {
        return URI.create(env.get("api").getAsString()).getPort();
    }

    /** Port of the chat-room websocket: the port of the environment's "socket" address. */
    public int socketPort() {
        return URI.create(env.get("socket").getAsString()).getPort();
    }

    /** Base address of the server as the app uses it, e.g. for the public file URLs. */
    public String apiAddress() {
        return env.get("api").getAsString();
    }

    /** Any address of the environment entry ("socket", "openim_api"...), "" when absent. */
    public String value(String key) {
        return env.has(key) ? env.get(key).getAsString() : "";
    }

    public String aesKey() {
        return env.get("aes_key").getAsString();
    }

    public String aesIv() {
        return env.get("aes_iv").getAsString();
    }

    private static JsonObject load() {
        File dir = new File(System.getProperty("stub.server.assets", "src/main/assets"));
        File file = new File(dir, "json/b.json");
        try {
            String packed = new String(Files.readAllBytes(file.toPath()), StandardCharsets.US_ASCII).trim();
            JsonArray list = JsonParser.parseString(inflate(packed)).getAsJsonArray();
            int index = Integer.getInteger("stub.server.env", 3);
            return list.get(Math.min(index, list.size() - 1)).getAsJsonObject();
        } catch (IOException | DataFormatException e) {
            throw new IllegalStateException("cannot read the domain list " + file.getAbsolutePath(), e);
        }
    }

    private static String inflate(String base64) throws DataFormatException {
        Inflater inflater = new Inflater();
        try {
            inflater.setInput(Base64.getMimeDecoder().decode(base64));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            while (!inflater.finished()) {
                int count = inflater.inflate(buffer);
                if (count == 0 && inflater.needsInput()) {
                    throw new DataFormatException("truncated");
                }
                out.write(buffer, 0, count);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            inflater.end();
        }
    }
}
