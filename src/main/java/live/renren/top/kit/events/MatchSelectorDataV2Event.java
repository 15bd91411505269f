package live.renren.top.kit.events;

import live.renren.top.kit.bean.event.MatchSelectorDataV2;

/**
 * Carries the match filter chosen on the selection screen; isSave is true when it was confirmed.
 */
public class MatchSelectorDataV2Event {

    public MatchSelectorDataV2 data;
    public boolean isSave;

    public MatchSelectorDataV2Event(MatchSelectorDataV2 data, boolean isSave) {
        this.data = data;
        this.isSave = isSave;
    }
}
