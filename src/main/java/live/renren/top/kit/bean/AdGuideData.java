package live.renren.top.kit.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The guide/ad pages of the start screen.
 */
public class AdGuideData {
    public int over_status;
    public int first_show_time;
    public List<AdGuideDataList> list = new ArrayList<>();

    /**
     * One page: its image, the address it opens and how long it shows (seconds).
     */
    public static class AdGuideDataList {
        public int id;
        public String img;
        public String url;
        public int duration;
    }
}
