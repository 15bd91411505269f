package live.renren.top.kit.bean;

/**
 * Share address of the app.
 */
public class ShareData {
    private String share_url;

    public String getShare_url() {
        return share_url;
    }
}
