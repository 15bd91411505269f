package live.renren.top.kit.bean;

/**
 * Reply of the stranger-message check: send_status 1 allows sending, msg explains a refusal.
 */
public class MessageCheckData {
    private int send_status;
    private String msg;

    public int getSend_status() {
        return send_status;
    }

    public String getMsg() {
        return msg;
    }
}
