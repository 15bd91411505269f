package live.renren.top.app.sendgift.bean;

/**
 * Push: the user put on (type 1) or took off a fan badge.
 */
public class WearBadgeData {
    private int type;
    private int fans_grade;
    private String fans_name;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFans_grade() {
        return fans_grade;
    }

    public void setFans_grade(int fans_grade) {
        this.fans_grade = fans_grade;
    }

    public String getFans_name() {
        return fans_name;
    }

    public void setFans_name(String fans_name) {
        this.fans_name = fans_name;
    }
}
