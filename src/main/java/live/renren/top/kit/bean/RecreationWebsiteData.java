/*
 * Holds one recreation-website entry as four read-only strings: name, logo, intro and url.
 */
package live.renren.top.kit.bean;

/**
 * A recreation website of the list.
 */
public class RecreationWebsiteData {
    private String name;
    private String logo;
    private String intro;
    private String url;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getIntro() {
        return intro;
    }

    public String getUrl() {
        return url;
    }
}
