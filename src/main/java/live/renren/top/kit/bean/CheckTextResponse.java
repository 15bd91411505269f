package live.renren.top.kit.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the NetEase text check: code 200 = checked; result.antispam.suggestion 0 pass, 1 suspect
 * (blocked only for some labels), 2 reject.
 */
public class CheckTextResponse {
    public int code;
    public String msg;
    public CheckTextResult result;

    public static class CheckTextResult {
        public CheckTextAntispam antispam;
    }

    public static class CheckTextAntispam {
        public int suggestion;
        public List<CheckTextLabel> labels = new ArrayList<>();

        @Override
        public String toString() {
            return "CheckTextAntispam{suggestion=" + suggestion + ", labels=" + labels + "}";
        }
    }

    /**
     * A label the text was found to carry (e.g. 200 advertising).
     */
    public static class CheckTextLabel {
        public int label;
        public int level;

        @Override
        public String toString() {
            return String.valueOf(label);
        }
    }
}
