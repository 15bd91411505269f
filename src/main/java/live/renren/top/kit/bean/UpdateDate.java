/*
 * Read-only app update details: version, content text, a browser download address and a
 * force_update flag. With no setters, an unset flag reads false.
 */
package live.renren.top.kit.bean;

/**
 * App update information.
 */
public class UpdateDate {
    private String version;
    private String content;
    private String downBrowserUrl;
    private boolean force_update;

    public String getVersion() {
        return version;
    }

    public String getContent() {
        return content;
    }

    public String getDownBrowserUrl() {
        return downBrowserUrl;
    }

    public boolean isForce_update() {
        return force_update;
    }
}
