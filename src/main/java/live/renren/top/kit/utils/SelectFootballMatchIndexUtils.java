package live.renren.top.kit.utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import android.os.Handler;
import android.os.Looper;

import live.renren.top.kit.bean.SelectMatchCategoryData;
import live.renren.top.kit.bean.event.EventData;
import live.renren.top.kit.interfaces.SucceedCallBackListener;

/**
 * The competition rows of one page of the football/basketball selector (SelectEventFragment),
 * built like SelectMatchIndexUtils from a saved filter's EventFilterBean, with the same index
 * bookkeeping.
 */
public class SelectFootballMatchIndexUtils {

    private static final SelectFootballMatchIndexUtils instance = new SelectFootballMatchIndexUtils();

    /**
     * Section name to {first event row, end}; filled by handlerList, in list order.
     */
    public Map<String, List<Integer>> keyIndex = new LinkedHashMap<>();

    private final List<String> indexBarNames = new ArrayList<>();

    private SelectFootballMatchIndexUtils() {
    }

    public static SelectFootballMatchIndexUtils getInstance() {
        return instance;
    }

    public List<String> getIndexBarNames() {
        return indexBarNames;
    }

    public String finKeyByPosition(int position, String currentKey) {
        return SelectMatchIndexUtils.findKey(keyIndex, position, currentKey);
    }

    /**
     * Events in rows of itemType type: with unchecked null, those whose id is checked (the count
     * on the confirm button); with both lists, those in either (all selectable events).
     */
    public static int computerSize(int type, List<SelectMatchCategoryData> list, ArrayList<String> matchChecked,
                                   ArrayList<String> matchUnchecked) {
        int count = 0;
        if (list == null) {
            return 0;
        }
        for (SelectMatchCategoryData row : list) {
            if (row == null || row.getItemType() != type || row.getEvents() == null) {
                continue;
            }
            for (live.renren.top.kit.bean.SelectMatchCategoryGroup.EventBean event : row.getEvents()) {
                String id = event.getEvent_id();
                if ((matchChecked != null && matchChecked.contains(id)) || (matchUnchecked != null && matchUnchecked.contains(id))) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Builds the page's rows off the main thread and hands back a HandlerResult on the main thread,
     * the rows put into oldList.
     *
     * @param pageIndex  the selector page; only page 0 shows the index bar, the keys are kept for
     *                   every page
     * @param limit      most events to show, -1 for all
     * @param withTitles a title row before each section
     */
    public void handlerList(List<SelectMatchCategoryData> oldList, boolean isScreen, EventData.EventFilterBean bean,
                            int pageIndex, int limit, boolean withTitles, ArrayList<String> matchChecked,
                            ArrayList<String> matchUnchecked, SucceedCallBackListener<SelectMatchIndexUtils.HandlerResult> callback) {
        ThreadManager.getThreadPool().execute(() -> {
            if (bean == null) {
                new Handler(Looper.getMainLooper()).post(() -> callback.succeedCallBack(null));
                return;
            }
            Map<String, List<Integer>> keys = new LinkedHashMap<>();
            List<SelectMatchCategoryData> rows = SelectMatchIndexUtils.buildRows(bean.getList(), bean.getRowType(), limit, withTitles, keys);
            SelectMatchIndexUtils.HandlerResult result = SelectMatchIndexUtils.finish(rows, isScreen, matchChecked, matchUnchecked);
            new Handler(Looper.getMainLooper()).post(() -> {
                synchronized (this) {
                    keyIndex = keys;
                    indexBarNames.clear();
                    indexBarNames.addAll(keys.keySet());
                }
                SelectMatchIndexUtils.handBack(oldList, result, callback);
            });
        });
    }
}
