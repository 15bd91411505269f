package live.renren.top.kit.bean;

/**
 * Reply of /v196/user/follow. status true = the change was made; follow_status 1/3 = followed; follow_num the new fan count.
 */
public class FollowData {
    private boolean status;
    private int follow_status;
    private int follow_num;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getFollow_status() {
        return follow_status;
    }

    public void setFollow_status(int follow_status) {
        this.follow_status = follow_status;
    }

    public int getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(int follow_num) {
        this.follow_num = follow_num;
    }
}
