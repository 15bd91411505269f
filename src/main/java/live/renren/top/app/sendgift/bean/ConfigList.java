package live.renren.top.app.sendgift.bean;

import java.io.Serializable;

/**
 * One choice of gift quantity under a gift. type 1 is the extra "enter a number" entry the app appends.
 */
public class ConfigList implements Serializable {
    private int num;
    private String title;
    private int type;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
