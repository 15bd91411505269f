package live.renren.top.kit.bean.event;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Event selection of the selector's event tab: the filter type in use (a sub-tab of the event list)
 * and, per filter type, the checked and unchecked event ids.
 */
public class EventMatchSelectorData {
    private int eventFilterType;
    private MatchCheckedIds matchChecked = new MatchCheckedIds();
    private MatchCheckedIds matchUnchecked = new MatchCheckedIds();

    public int getEventFilterType() {
        return eventFilterType;
    }

    public void setEventFilterType(int eventFilterType) {
        this.eventFilterType = eventFilterType;
    }

    public MatchCheckedIds getMatchChecked() {
        if (matchChecked == null) matchChecked = new MatchCheckedIds();
        return matchChecked;
    }

    public MatchCheckedIds getMatchUnchecked() {
        if (matchUnchecked == null) matchUnchecked = new MatchCheckedIds();
        return matchUnchecked;
    }

    /**
     * Takes matchChecked as the checked ids and leaves a copy of them in backup.
     */
    public void setMatchChecked(MatchCheckedIds matchChecked, MatchCheckedIds backup) {
        this.matchChecked = matchChecked;
        if (backup != null) backup.copyFrom(matchChecked);
    }

    /**
     * Takes matchUnchecked as the unchecked ids and leaves a copy of them in backup.
     */
    public void setMatchUnchecked(MatchCheckedIds matchUnchecked, MatchCheckedIds backup) {
        this.matchUnchecked = matchUnchecked;
        if (backup != null) backup.copyFrom(matchUnchecked);
    }

    /**
     * Event ids per filter type. A type without ids gives an empty list, which the caller may fill.
     */
    public static class MatchCheckedIds {
        private HashMap<Integer, ArrayList<String>> ids = new HashMap<>();

        public MatchCheckedIds() {
        }

        public ArrayList<String> getCurrentMatchChecked(int filterType) {
            ArrayList<String> list = ids.get(filterType);
            if (list == null) {
                list = new ArrayList<>();
                ids.put(filterType, list);
            }
            return list;
        }

        /**
         * Stores the ids of a filter type; null removes them ("all", nothing chosen).
         */
        public void setCurrentMatchChecked(int filterType, ArrayList<String> list) {
            if (list == null) {
                ids.remove(filterType);
            } else {
                ids.put(filterType, list);
            }
        }

        void copyFrom(MatchCheckedIds other) {
            ids.clear();
            if (other == null) return;
            for (Integer key : other.ids.keySet()) {
                ids.put(key, new ArrayList<>(other.ids.get(key)));
            }
        }
    }
}
