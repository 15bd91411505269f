package live.renren.top.app.matchs.selectmatch;

import java.util.HashMap;
import java.util.Map;

import live.renren.top.kit.bean.event.EventData;
import live.renren.top.kit.bean.event.FilterData;
import live.renren.top.kit.utils.JSONUtils;

/**
 * The event-filter data of the schedule's lists, kept per filter key (MatchSelectorDataV2's
 * getFilterKey; "-1" for a list without a filter yet) while the main screen lives, so the filter
 * screen opens with the data the list last loaded.
 */
public class SingleFilterDataHelper {

    private static SingleFilterDataHelper instance;

    public static synchronized SingleFilterDataHelper I() {
        if (instance == null) {
            instance = new SingleFilterDataHelper();
        }
        return instance;
    }

    private final Map<String, FilterData> filterDataMap = new HashMap<>();

    private SingleFilterDataHelper() {
    }

    /**
     * Keeps data (a FilterData, or the event filter of a list) under filterKey. With replace,
     * null data removes what the key held; without it, a key that holds data keeps it.
     */
    public synchronized void setFilterData(boolean replace, String filterKey, Object data) {
        if (!replace && filterDataMap.containsKey(filterKey)) {
            return;
        }
        FilterData filterData = null;
        if (data instanceof FilterData) {
            filterData = (FilterData) data;
        } else if (data instanceof EventData.EventFilterBean) {
            // FilterData is read-only; it is made from its JSON form around the event filter.
            filterData = JSONUtils.fromJson("{\"eventFilter\":" + JSONUtils.toJson(data) + "}", FilterData.class);
        }
        if (filterData == null) {
            filterDataMap.remove(filterKey);
        } else {
            filterDataMap.put(filterKey, filterData);
        }
    }

    public synchronized FilterData getTargetFilterData(String filterKey) {
        return filterDataMap.get(filterKey);
    }

    public synchronized void cleanAll() {
        filterDataMap.clear();
    }
}
