package live.renren.top.app.sendgift.bean;

/**
 * System push. stype 3 with app_type 1 announces a new app version.
 */
public class SystemMessageData {
    private int stype;
    private int app_type;

    public int getStype() {
        return stype;
    }

    public void setStype(int stype) {
        this.stype = stype;
    }

    public int getApp_type() {
        return app_type;
    }

    public void setApp_type(int app_type) {
        this.app_type = app_type;
    }
}
