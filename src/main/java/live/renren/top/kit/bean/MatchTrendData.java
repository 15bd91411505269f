package live.renren.top.kit.bean;

import live.renren.top.app.commonData.CommData;

import java.util.ArrayList;
import java.util.List;

/**
 * Attack trend of a match; sportId and the logos are set locally.
 */
public class MatchTrendData implements CommData {
    public TrendData tread_data;
    public String sportId;
    public String homeLogo;
    public String awayLogo;

    @Override
    public int getCommDataType() {
        return 16;
    }

    /**
     * The trend values as the server sends them: a comma-separated string of numbers.
     */
    public static class TrendData {
        public String data;

        /** The values of data as numbers; blank items are skipped. */
        public List<Integer> getData() {
            List<Integer> list = new ArrayList<>();
            if (data == null) return list;
            String s = data.trim();
            if (s.startsWith("[")) s = s.substring(1);
            if (s.endsWith("]")) s = s.substring(0, s.length() - 1);
            for (String item : s.split(",")) {
                String v = item.trim();
                if (!v.isEmpty()) list.add(Integer.parseInt(v));
            }
            return list;
        }
    }
}
