/*
 * Holds a list of candidate addresses for each of six server kinds. These match DomainData's
 * socket and openim fields but have no api entry, and the chat list is named openim_chat_list. The
 * class only stores the lists and picks nothing from them itself; each getter returns the stored
 * list as it is.
 */
package live.renren.top.kit.bean;

import java.util.List;

/**
 * Reply of /v191/domain: candidate addresses of each server (the first is used).
 */
public class DomainListData {
    /**
     * Each list is null until it is set and may also arrive empty, so code taking the first
     * address must check both before calling get(0).
     */
    private List<String> socket_list;
    private List<String> socket_api_list;
    private List<String> openim_api_list;
    private List<String> openim_ws_list;
    private List<String> openim_zb_api_list;
    private List<String> openim_chat_list;

    public List<String> getSocket_list() {
        return socket_list;
    }

    public void setSocket_list(List<String> socket_list) {
        this.socket_list = socket_list;
    }

    public List<String> getSocket_api_list() {
        return socket_api_list;
    }

    public void setSocket_api_list(List<String> socket_api_list) {
        this.socket_api_list = socket_api_list;
    }

    public List<String> getOpenim_api_list() {
        return openim_api_list;
    }

    public void setOpenim_api_list(List<String> openim_api_list) {
        this.openim_api_list = openim_api_list;
    }

    public List<String> getOpenim_ws_list() {
        return openim_ws_list;
    }

    public void setOpenim_ws_list(List<String> openim_ws_list) {
        this.openim_ws_list = openim_ws_list;
    }

    public List<String> getOpenim_zb_api_list() {
        return openim_zb_api_list;
    }

    public void setOpenim_zb_api_list(List<String> openim_zb_api_list) {
        this.openim_zb_api_list = openim_zb_api_list;
    }

    public List<String> getOpenim_chat_list() {
        return openim_chat_list;
    }

    public void setOpenim_chat_list(List<String> openim_chat_list) {
        this.openim_chat_list = openim_chat_list;
    }
}
