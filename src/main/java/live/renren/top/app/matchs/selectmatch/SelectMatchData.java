package live.renren.top.app.matchs.selectmatch;

import java.lang.ref.WeakReference;

import live.renren.top.app.matchs.EventAllFragment;
import live.renren.top.kit.bean.event.MatchSelectorDataV2;
import live.renren.top.kit.utils.JSONUtils;

/**
 * Hands the schedule's current filter to the filter screen: the schedule stores its selector
 * (as JSON, so the screen edits a copy) and itself before opening the screen; the screen reads
 * them and releases them when it closes.
 */
public class SelectMatchData {

    private static SelectMatchData instance;

    public static synchronized SelectMatchData I() {
        if (instance == null) {
            instance = new SelectMatchData();
        }
        return instance;
    }

    private WeakReference<EventAllFragment> eventAllFragment;
    private String selectorJson;
    private MatchSelectorDataV2 matchSelectorDataV2;

    private SelectMatchData() {
    }

    public void store(EventAllFragment fragment, String selectorJson) {
        this.eventAllFragment = fragment != null ? new WeakReference<>(fragment) : null;
        this.selectorJson = selectorJson;
        this.matchSelectorDataV2 = null;
    }

    /**
     * The stored selector, read once from its JSON; null when nothing is stored.
     */
    public MatchSelectorDataV2 getMatchSelectorDataV2() {
        if (matchSelectorDataV2 == null && selectorJson != null) {
            matchSelectorDataV2 = JSONUtils.fromJson(selectorJson, MatchSelectorDataV2.class);
        }
        return matchSelectorDataV2;
    }

    public EventAllFragment getEventAllFragment() {
        return eventAllFragment != null ? eventAllFragment.get() : null;
    }

    public void release() {
        eventAllFragment = null;
        selectorJson = null;
        matchSelectorDataV2 = null;
    }
}
