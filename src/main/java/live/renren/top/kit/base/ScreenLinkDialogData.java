package live.renren.top.kit.base;

/**
 * Data of the screen-cast (DLNA) dialog: the stream url to cast, and whether this is the first
 * opening in the live room (later openings reuse the data with init false).
 */
public class ScreenLinkDialogData {

    private boolean init = true;
    private String url;

    public ScreenLinkDialogData() {
    }

    public boolean isInit() {
        return init;
    }

    public void setInit(boolean init) {
        this.init = init;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
