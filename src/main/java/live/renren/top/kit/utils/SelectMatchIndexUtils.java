package live.renren.top.kit.utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.kit.bean.SelectMatchCategoryData;
import live.renren.top.kit.bean.SelectMatchCategoryGroup;
import live.renren.top.kit.interfaces.SucceedCallBackListener;

/**
 * Turns the competition list of a sport (SelectMatchCategoryGroup: sections such as "A", "B" or
 * hot, each with its events) into the rows of the selector list, with the side index bar: a
 * title row per section, then the section's events, row_type events to a row. keyIndex holds,
 * per section name, {position of its first event row, position after its last row}; equal
 * values mean an empty section.
 */
public class SelectMatchIndexUtils {

    private static final SelectMatchIndexUtils instance = new SelectMatchIndexUtils();

    /**
     * Section name to {first event row, end}; filled by handlerList, in list order.
     */
    public Map<String, List<Integer>> keyIndex = new LinkedHashMap<>();

    private final List<String> indexBarNames = new ArrayList<>();

    private SelectMatchIndexUtils() {
    }

    public static SelectMatchIndexUtils getInstance() {
        return instance;
    }

    public List<String> getIndexBarNames() {
        return indexBarNames;
    }

    /**
     * The section shown at list position (its title row included); currentKey when the position
     * belongs to none (e.g. -1 while nothing is fully visible).
     */
    public String finKeyByPosition(int position, String currentKey) {
        return findKey(keyIndex, position, currentKey);
    }

    /**
     * Builds the rows off the main thread and hands back a HandlerResult on the main thread, the
     * rows put into oldList.
     * In screen (filter) mode an empty checked and unchecked pair means "all": every event id is
     * put into checked; otherwise events in neither list are added to unchecked. hasMatch (false
     * for sports without match lists) does not change the rows.
     */
    public void handlerList(List<SelectMatchCategoryData> oldList, boolean isScreen, SelectMatchCategoryGroup group,
                            boolean hasMatch, ArrayList<String> matchChecked, ArrayList<String> matchUnchecked,
                            SucceedCallBackListener<HandlerResult> callback) {
        ThreadManager.getThreadPool().execute(() -> {
            if (group == null) {
                new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> callback.succeedCallBack(null));
                return;
            }
            Map<String, List<Integer>> keys = new LinkedHashMap<>();
            List<SelectMatchCategoryData> rows = buildRows(group.getList(), group.getRow_type(), -1, true, keys);
            HandlerResult result = finish(rows, isScreen, matchChecked, matchUnchecked);
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
                synchronized (this) {
                    keyIndex = keys;
                    indexBarNames.clear();
                    indexBarNames.addAll(keys.keySet());
                }
            });
            handBack(oldList, result, callback);
        });
    }

    /**
     * On the main thread: the rows go into oldList (the list the caller's adapter shows), which
     * the result then carries.
     */
    static void handBack(List<SelectMatchCategoryData> oldList, HandlerResult result, SucceedCallBackListener<HandlerResult> callback) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if (oldList != null) {
                oldList.clear();
                oldList.addAll(result.list);
                result.list = oldList;
            }
            callback.succeedCallBack(result);
        });
    }

    /**
     * Rows for the sections: a title row (type 0) per section when withTitles, then the events
     * in rows (type 1) of rowType events (1 when rowType is 0 or less). limit caps the number of
     * events (-1: no cap). keys receives each section's {first event row, end}.
     */
    static List<SelectMatchCategoryData> buildRows(List<SelectMatchCategoryGroup.CategoryBean> sections, int rowType, int limit,
                                                   boolean withTitles, Map<String, List<Integer>> keys) {
        List<SelectMatchCategoryData> rows = new ArrayList<>();
        if (sections == null) {
            return rows;
        }
        int perRow = Math.max(1, rowType);
        int count = 0;
        for (SelectMatchCategoryGroup.CategoryBean section : sections) {
            if (section == null || (limit >= 0 && count >= limit)) {
                continue;
            }
            String name = section.getName() == null ? "" : section.getName();
            if (withTitles) {
                rows.add(new SelectMatchCategoryData(0, name, null));
            }
            int start = rows.size();
            List<SelectMatchCategoryGroup.EventBean> events = section.getData();
            List<SelectMatchCategoryGroup.EventBean> row = new ArrayList<>();
            if (events != null) {
                for (SelectMatchCategoryGroup.EventBean event : events) {
                    if (event == null || (limit >= 0 && count >= limit)) {
                        continue;
                    }
                    row.add(event);
                    count++;
                    if (row.size() == perRow) {
                        rows.add(new SelectMatchCategoryData(1, name, row));
                        row = new ArrayList<>();
                    }
                }
            }
            if (!row.isEmpty()) {
                rows.add(new SelectMatchCategoryData(1, name, row));
            }
            List<Integer> range = new ArrayList<>();
            range.add(start);
            range.add(rows.size());
            keys.put(name, range);
        }
        return rows;
    }

    static HandlerResult finish(List<SelectMatchCategoryData> rows, boolean isScreen, ArrayList<String> checked,
                                ArrayList<String> unchecked) {
        if (isScreen && checked != null && unchecked != null) {
            boolean all = checked.isEmpty() && unchecked.isEmpty();
            for (SelectMatchCategoryData row : rows) {
                if (row.getItemType() != 1 || row.getEvents() == null) {
                    continue;
                }
                for (SelectMatchCategoryGroup.EventBean event : row.getEvents()) {
                    String id = event.getEvent_id();
                    if (!checked.contains(id) && !unchecked.contains(id)) {
                        if (all) {
                            checked.add(id);
                        } else {
                            unchecked.add(id);
                        }
                    }
                }
            }
        }
        HandlerResult result = new HandlerResult();
        result.list = rows;
        result.realTotalItemSize = countEvents(rows, null, null, true);
        result.realItemSize = countEvents(rows, checked, null, false);
        return result;
    }

    /**
     * Events in rows of itemType 1 whose id is in checked (or unchecked, when given); with all,
     * every event counts.
     */
    static int countEvents(List<SelectMatchCategoryData> rows, List<String> checked, List<String> unchecked, boolean all) {
        int count = 0;
        if (rows == null) {
            return 0;
        }
        for (SelectMatchCategoryData row : rows) {
            if (row == null || row.getItemType() != 1 || row.getEvents() == null) {
                continue;
            }
            for (SelectMatchCategoryGroup.EventBean event : row.getEvents()) {
                String id = event.getEvent_id();
                if (all || (checked != null && checked.contains(id)) || (unchecked != null && unchecked.contains(id))) {
                    count++;
                }
            }
        }
        return count;
    }

    static String findKey(Map<String, List<Integer>> keys, int position, String currentKey) {
        if (position < 0) {
            return currentKey;
        }
        for (Map.Entry<String, List<Integer>> entry : keys.entrySet()) {
            List<Integer> range = entry.getValue();
            // The title row sits just before the first event row.
            if (range.size() >= 2 && position >= range.get(0) - 1 && position < Math.max(range.get(1), range.get(0))) {
                return entry.getKey();
            }
        }
        return currentKey;
    }

    /**
     * The rows, the number of events in them and how many of those are checked.
     */
    public static class HandlerResult {
        public List<SelectMatchCategoryData> list;
        public int realTotalItemSize;
        public int realItemSize;
    }
}
