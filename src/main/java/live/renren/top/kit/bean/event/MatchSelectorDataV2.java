package live.renren.top.kit.bean.event;

import android.text.TextUtils;

import live.renren.top.kit.bean.MatchSelectorData;
import live.renren.top.kit.utils.JSONUtils;

/**
 * The match filter of one schedule tab: the sport, the tab name (topName), which selector tab is in
 * use (filterType: 0 events, 1 handicap, 2 over/under, 3 country) and each tab's selection. It is
 * stored as JSON under its filter key.
 */
public class MatchSelectorDataV2 {
    private String sportId;
    private String matchChecked;
    private String matchUnchecked;
    private String topName;
    private int filterType;
    private boolean save = true;
    private EventMatchSelectorData eventMatchSelectorData;
    private EventMatchSelectorData handicapMatchSelectorData;
    private EventMatchSelectorData bsMatchSelectorData;
    private EventMatchSelectorData countryMatchSelectorData;

    /**
     * matchChecked/matchUnchecked are the comma lists of checked and unchecked event ids ("-1" for
     * none chosen).
     */
    public MatchSelectorDataV2(String sportId, String matchChecked, String matchUnchecked, String topName) {
        this.sportId = sportId;
        this.matchChecked = matchChecked;
        this.matchUnchecked = matchUnchecked;
        this.topName = topName;
    }

    public String getSportId() {
        return sportId;
    }

    public String getTopName() {
        return topName;
    }

    /**
     * Key the filter is saved under: the tab name and the sport.
     */
    public String getFilterKey() {
        return topName + "_" + sportId;
    }

    public int getFilterType() {
        return filterType;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public boolean isSave() {
        return save;
    }

    public EventMatchSelectorData getEventMatchSelectorData() {
        return eventMatchSelectorData;
    }

    public void setEventMatchSelectorData(EventMatchSelectorData eventMatchSelectorData) {
        this.eventMatchSelectorData = eventMatchSelectorData;
    }

    public EventMatchSelectorData getHandicapMatchSelectorData() {
        return handicapMatchSelectorData;
    }

    public EventMatchSelectorData getBsMatchSelectorData() {
        return bsMatchSelectorData;
    }

    public EventMatchSelectorData getCountryMatchSelectorData() {
        return countryMatchSelectorData;
    }

    /**
     * Only one selector tab filters at a time: the selections of the tabs other than filterType are
     * dropped.
     */
    public void restoreOtherData() {
        if (filterType != 0) eventMatchSelectorData = null;
        if (filterType != 1) handicapMatchSelectorData = null;
        if (filterType != 2) bsMatchSelectorData = null;
        if (filterType != 3) countryMatchSelectorData = null;
    }

    /**
     * The list filter this gives: the checked and unchecked event ids (comma lists) of the selector
     * tab in use; both empty for no filter.
     */
    public MatchSelectorData toMatchSelectorData() {
        EventMatchSelectorData[] tabs = {eventMatchSelectorData, handicapMatchSelectorData, bsMatchSelectorData, countryMatchSelectorData};
        EventMatchSelectorData data = filterType >= 0 && filterType < tabs.length ? tabs[filterType] : null;
        if (data == null) {
            return new MatchSelectorData(sportId, "", "");
        }
        int type = data.getEventFilterType();
        return new MatchSelectorData(sportId, TextUtils.join(",", data.getMatchChecked().getCurrentMatchChecked(type)),
                TextUtils.join(",", data.getMatchUnchecked().getCurrentMatchChecked(type)));
    }

    public String toJson() {
        return JSONUtils.toJson(this);
    }
}
