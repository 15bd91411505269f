/*
 * Part of the backend stand-in server (stubs/, not the app): the web side of the QR login. A web or
 * PC client (here: anyone with curl) asks GET /qrlogin for a login code, shows it as a QR code whose
 * text is <server>/qrlogin/<code>, and polls GET /qrlogin/<code> for its state. The app scans it
 * (/v15/scan_qrcode answers type 3 with the code and marks it scanned by the user) and confirms or
 * refuses it (/v18/setqrstatus status 2 or 3); a confirmed code carries a session token of the user
 * who scanned it. A code waits LIFETIME_SECONDS for its answer.
 */
package live.renren.top.stub.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

final class WebLogin {
    static final String PATH = "/qrlogin";
    static final long LIFETIME_SECONDS = 180;

    static final int WAITING = 0;
    static final int SCANNED = 1;
    static final int CONFIRMED = 2;
    static final int REFUSED = 3;

    private WebLogin() {
    }

    static void handle(HttpExchange exchange, Store store, String path) throws IOException {
        JsonObject reply;
        synchronized (store) {
            if (PATH.equals(path)) {
                String code = Store.randomToken(12);
                store.webLogins.put(code, Json.obj("status", WAITING, "user_id", "", "expires", store.now() + LIFETIME_SECONDS, "token", ""));
                reply = Json.obj("code", code, "qr", StubServer.serverUrl(PATH + "/" + code), "expires_in", LIFETIME_SECONDS);
            } else {
                JsonObject login = store.webLogins.get(path.substring(PATH.length() + 1));
                if (login == null) {
                    StubServer.send(exchange, 404, "application/json", "{\"error\":\"no such login code\"}");
                    return;
                }
                boolean expired = Json.num(login, "status") <= SCANNED && Json.num(login, "expires") < store.now();
                reply = Json.obj("status", expired ? -1 : Json.num(login, "status"), "token", Json.str(login, "token"));
            }
        }
        StubServer.send(exchange, 200, "application/json; charset=utf-8", reply.toString());
    }

    /** The login code a scanned text holds (the code itself or its address), or null when it is none. */
    static String codeOf(Store store, String text) {
        int at = text.indexOf(PATH + "/");
        String code = at >= 0 ? text.substring(at + PATH.length() + 1) : text;
        return store.webLogins.containsKey(code) ? code : null;
    }

    /** The login while it still waits for the app (not answered, not expired); null otherwise. */
    static JsonObject pending(Store store, String code) {
        JsonObject login = store.webLogins.get(code);
        if (login == null || Json.num(login, "status") > SCANNED || Json.num(login, "expires") < store.now()) {
            return null;
        }
        return login;
    }
}
