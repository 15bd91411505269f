package live.renren.top.kit.bean;

/**
 * When a notice was last shown (kept in preferences).
 */
public class NoticeShowData {
    public String id;
    public long time;

    public NoticeShowData(String id, long time) {
        this.id = id;
        this.time = time;
    }
}
