package live.renren.top.kit.bean;

/**
 * Whether a private chat with a stranger is allowed (send_status 1).
 */
public class StrangerStatusData {
    private int send_status;
    private int news_status;

    public int getSend_status() {
        return send_status;
    }

    public int getNews_status() {
        return news_status;
    }
}
