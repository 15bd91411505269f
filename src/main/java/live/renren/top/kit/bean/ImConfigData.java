package live.renren.top.kit.bean;

/**
 * IM settings: minimum grade to forward, and the NetEase text-check configuration.
 */
public class ImConfigData {
    private int grade;
    public int wangyi_barrage_status;
    public String wangyi_barrage_url;
    public String wangyi_barrage_business_id;
    public String wangyi_barrage_secret_id;
    public String wangyi_barrage_secret_key;

    public int getGrade() {
        return grade;
    }
}
