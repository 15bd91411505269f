package live.renren.top.app.utils;

import live.renren.top.app.matchs.EventCategoryFragment;
import live.renren.top.app.matchs.MatchsFragment;
import live.renren.top.kit.bean.MatchScoreData;
import live.renren.top.kit.utils.CommonUtils;

/**
 * Helpers of the match list pages.
 */
public class EventMatchUtils {

    /**
     * Hands a pushed score/status update to the match list the category page shows now; a page
     * without a current list ignores it.
     */
    public static void dispatchMatchStatus(MatchScoreData data, EventCategoryFragment eventCategoryFragment) {
        if (data == null || eventCategoryFragment == null) {
            return;
        }
        MatchsFragment fragment = eventCategoryFragment.getCurrentMatchFragment();
        if (fragment != null) {
            fragment.matchStatus(data);
        }
    }

    /**
     * Small-ball sports (tennis, table tennis, badminton, billiards) and every other sport that
     * is neither football, basketball nor e-sports.
     */
    public static boolean isSmallOrOtherBall(String sportId) {
        int type = CommonUtils.getMatchType(sportId);
        return type == 2 || type == 0;
    }
}
