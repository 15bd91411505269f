package live.renren.top.app.matchs.eventmatch;

import java.util.HashMap;
import java.util.Map;

/**
 * Remembers, per schedule top tab and summary tab (all, in play, schedule, results), which
 * third-level category (sport) is shown, so the pages and the filter agree on it.
 */
public class StoreEventTab3 {

    public static final StoreEventTab3 INSTANCE = new StoreEventTab3();

    private final Map<String, String> currentSportIds = new HashMap<>();

    private StoreEventTab3() {
    }

    private static String key(String topEventName, String matchSummaryType) {
        return topEventName + "_" + matchSummaryType;
    }

    public synchronized void setCurrentSportId(String topEventName, String matchSummaryType, String sportId) {
        currentSportIds.put(key(topEventName, matchSummaryType), sportId);
    }

    /**
     * The sport last shown under the tabs, null when none was recorded.
     */
    public synchronized String getCurrentSportId(String topEventName, String matchSummaryType) {
        return currentSportIds.get(key(topEventName, matchSummaryType));
    }
}
