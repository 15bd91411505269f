package live.renren.top.app.present;

import java.util.HashMap;
import java.util.Map;

/**
 * Names of the server's match states (match_status) used by the schedule lists: 1 not started,
 * 2 in play, 3 finished, 4 postponed, 5 overtime, 6 penalties. A status not in the table reads as
 * an empty name.
 */
public class EventAllToStartPresent {

    public static final Map<Integer, String> MATCH_STATUS = new HashMap<Integer, String>() {
        {
            put(1, "notStarted");
            put(2, "matching");
            put(3, "finished");
            put(4, "postponed");
            put(5, "matching");
            put(6, "matching");
        }

        @Override
        public String get(Object key) {
            String name = super.get(key);
            return name != null ? name : "";
        }
    };
}
