package live.renren.top.kit.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One game tab of /v198/esport/odds/frame and the companies offering odds for it.
 */
public class ESportsExponentFrameData {
    public String box_str;
    public List<CompanyData> company = new ArrayList<>();

    public static class CompanyData {
        public String id;
        public String name;
    }
}
