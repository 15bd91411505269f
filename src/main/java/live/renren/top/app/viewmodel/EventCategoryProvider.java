package live.renren.top.app.viewmodel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import live.renren.top.kit.bean.EventBaseData;

/**
 * The schedule categories (sports) the server reported to have matches, per schedule top tab
 * (e.g. e-sports, other ball games). A tab that has not loaded them yet has none (null); an
 * empty list means the tab has no matches at all. Cleared when the main screen closes.
 */
public class EventCategoryProvider {

    private static EventCategoryProvider instance;

    public static synchronized EventCategoryProvider I() {
        if (instance == null) {
            instance = new EventCategoryProvider();
        }
        return instance;
    }

    private final Map<String, ArrayList<EventBaseData>> categories = new HashMap<>();

    private EventCategoryProvider() {
    }

    public synchronized void setTargetCategoryList(String topName, ArrayList<EventBaseData> list) {
        categories.put(topName, list);
    }

    public synchronized ArrayList<EventBaseData> getTargetCategoryList(String topName) {
        return categories.get(topName);
    }

    public synchronized void clear() {
        categories.clear();
    }
}
