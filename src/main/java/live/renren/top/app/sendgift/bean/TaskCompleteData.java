package live.renren.top.app.sendgift.bean;

/**
 * Push: a task was completed and gold_num coins were credited.
 */
public class TaskCompleteData {
    private String title;
    private int gold_num;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getGold_num() {
        return gold_num;
    }

    public void setGold_num(int gold_num) {
        this.gold_num = gold_num;
    }
}
