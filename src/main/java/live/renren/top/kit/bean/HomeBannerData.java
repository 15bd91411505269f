package live.renren.top.kit.bean;

/**
 * One home banner: its picture (img), the page it opens (url), its title, and color, the header
 * colour shown while it is on screen.
 */
public class HomeBannerData {
    private String color;
    private String img;
    private String url;
    private String title;

    public String getColor() {
        return color;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
