/*
 * Push payload announcing an activity: a type code plus title, body, image and link Strings, each
 * with a plain getter and setter.
 */
package live.renren.top.kit.bean;

/**
 * Push announcing an activity (quiz) about to start. type 0 is shown on the main screen only.
 */
public class AnswerReadyEventData {
    /**
     * An unset type reads as 0, which is the main-screen-only case in the class comment.
     */
    private int type;
    private String title;
    private String content;
    private String img;
    private String url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
