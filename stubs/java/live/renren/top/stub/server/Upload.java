/*
 * Part of the backend stand-in server (stubs/, not the app): the object-storage side of uploads,
 * standing in for Qiniu. /v1/file/token hands out an upload token in Qiniu's form
 * (access key : signature : URL-safe Base64 of the put policy {"scope","deadline"}); the Qiniu SDK
 * then posts the file as a multipart form (token, key, file) to this server's root, which keeps
 * the bytes under the key and answers {"key","hash"} like Qiniu. The file is then served at
 * /files/<key>, the prefix the token call returns.
 */
package live.renren.top.stub.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

final class Upload {
    private static final String ACCESS_KEY = "stubak";
    private static final String BUCKET = "stub";

    private Upload() {
    }

    static String issueToken(Store store) {
        Base64.Encoder b64 = Base64.getUrlEncoder();
        // The deadline in the put policy is never read back: handle accepts a token only if it is
        // in store.uploadTokens, so the token stays usable past its deadline, unlike Qiniu, which
        // refuses an expired token.
        String policy = Json.obj("scope", BUCKET, "deadline", store.now() + 3600).toString();
        // The middle part is random text rather than an HMAC-SHA1 of the encoded policy under a
        // secret key, as in a Qiniu token, so a token here is checked only by looking it up.
        String token = ACCESS_KEY + ":" + b64.encodeToString(Store.randomToken(20).getBytes(StandardCharsets.US_ASCII))
                + ":" + b64.encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        store.uploadTokens.add(token);
        return token;
    }

    static void handle(HttpExchange exchange, Store store) throws IOException {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = StubServer.readBytes(exchange.getRequestBody());
        Map<String, byte[]> parts = contentType == null ? new HashMap<>() : parse(body, contentType);
        String token = text(parts.get("token"));
        byte[] file = parts.get("file");
        if (file == null) {
            StubServer.send(exchange, 400, "application/json", "{\"error\":\"file is missing\"}");
            return;
        }
        String key = text(parts.get("key"));
        // The hash is the lowercase hex SHA-1 of the bytes, not Qiniu's etag (a URL-safe Base64
        // value). When no key is given, this hash is also used as the stored key.
        String hash = sha1(file);
        synchronized (store) {
            if (!store.uploadTokens.contains(token)) {
                StubServer.send(exchange, 401, "application/json", "{\"error\":\"bad token\"}");
                return;
            }
            if (key.isEmpty()) {
                key = hash;
            }
            store.files.put(key, file);
        }
        StubServer.send(exchange, 200, "application/json", Json.obj("key", key, "hash", hash).toString());
    }

    private static String text(byte[] value) {
        return value == null ? "" : new String(value, StandardCharsets.UTF_8);
    }

    private static String sha1(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The parts of a multipart/form-data body by field name. */
    static Map<String, byte[]> parse(byte[] body, String contentType) {
        Map<String, byte[]> parts = new HashMap<>();
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        String boundary = contentType.substring(at + "boundary=".length()).replace("\"", "").split(";")[0].trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.US_ASCII);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.US_ASCII), start);
            int next = indexOf(body, delimiter, start);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int dataEnd = next - 2;
            String name = null;
            for (String header : headers.split("\r\n")) {
                if (header.toLowerCase().startsWith("content-disposition")) {
                    int n = header.indexOf("name=\"");
                    if (n >= 0) {
                        name = header.substring(n + 6, header.indexOf('"', n + 6));
                    }
                }
            }
            if (name != null && dataEnd >= dataStart) {
                byte[] value = new byte[dataEnd - dataStart];
                System.arraycopy(body, dataStart, value, 0, value.length);
                parts.put(name, value);
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
