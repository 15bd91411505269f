package live.renren.top.kit.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling notice of the home page (/v1/bulletin/getlist): its text and the page it opens.
 */
public class BulletinData {
    private String id;
    private String content;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The texts to scroll, in list order (an empty text for a missing entry).
     */
    public static List<String> getSmoothString(List<BulletinData> list) {
        List<String> texts = new ArrayList<>();
        if (list != null) {
            for (BulletinData data : list) {
                texts.add(data == null || data.content == null ? "" : data.content);
            }
        }
        return texts;
    }
}
