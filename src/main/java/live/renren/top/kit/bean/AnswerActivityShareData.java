/*
 * Two Strings for sharing the quiz activity, the text and the link, both null until set and stored
 * without checks.
 */
package live.renren.top.kit.bean;

/**
 * Share text and link of the quiz activity.
 */
public class AnswerActivityShareData {
    private String desc;
    private String share_url;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
}
