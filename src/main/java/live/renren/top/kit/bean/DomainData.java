/*
 * Holds one set of server addresses as plain strings: the main API, two socket endpoints and four
 * openim endpoints. Each field has only a matching getter and setter, so every address stays null
 * until it is set and no value is checked or normalised here.
 */
package live.renren.top.kit.bean;

/**
 * One server set of the built-in domain list (assets json/b.json).
 */
public class DomainData {
    /**
     * Addresses are stored exactly as given; this class adds or strips no scheme, port or trailing
     * slash.
     */
    private String api;
    private String socket;
    private String socket_api;
    private String openim_api;
    private String openim_ws;
    private String openim_zb_api;
    private String openim_chat_api;

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public String getSocket() {
        return socket;
    }

    public void setSocket(String socket) {
        this.socket = socket;
    }

    public String getSocket_api() {
        return socket_api;
    }

    public void setSocket_api(String socket_api) {
        this.socket_api = socket_api;
    }

    public String getOpenim_api() {
        return openim_api;
    }

    public void setOpenim_api(String openim_api) {
        this.openim_api = openim_api;
    }

    public String getOpenim_ws() {
        return openim_ws;
    }

    public void setOpenim_ws(String openim_ws) {
        this.openim_ws = openim_ws;
    }

    public String getOpenim_zb_api() {
        return openim_zb_api;
    }

    public void setOpenim_zb_api(String openim_zb_api) {
        this.openim_zb_api = openim_zb_api;
    }

    public String getOpenim_chat_api() {
        return openim_chat_api;
    }

    public void setOpenim_chat_api(String openim_chat_api) {
        this.openim_chat_api = openim_chat_api;
    }
}
