package live.renren.top.app.present;

import java.lang.ref.WeakReference;

import live.renren.top.kit.widgets.MatchScoreChangeView;

/**
 * Holds the schedule's goal pop-up view (MatchScoreChangeView) and which goals it may show: the
 * tips range 0 all matches, 1 hot matches only, 2 none.
 */
public class ViewMatchScorePresent {

    public static final int TIPS_ALL = 0;
    public static final int TIPS_HOT = 1;
    public static final int TIPS_OFF = 2;

    private static ViewMatchScorePresent instance;

    public static ViewMatchScorePresent I() {
        if (instance == null) {
            instance = new ViewMatchScorePresent();
        }
        return instance;
    }

    private WeakReference<MatchScoreChangeView> viewMatchScore;
    private int tipsRange = TIPS_ALL;

    private ViewMatchScorePresent() {
    }

    /**
     * The view the schedule shows goals in.
     */
    public void setViewMatchScore(MatchScoreChangeView view) {
        this.viewMatchScore = view != null ? new WeakReference<>(view) : null;
    }

    /**
     * Changes which goals may show, and removes the shown ones that no longer may.
     */
    public void setTipsRange(int tipsRange) {
        this.tipsRange = tipsRange;
        MatchScoreChangeView view = viewMatchScore != null ? viewMatchScore.get() : null;
        if (view == null) {
            return;
        }
        if (tipsRange == TIPS_OFF) {
            view.clearAll();
        } else if (tipsRange == TIPS_HOT) {
            view.clearNotHot();
        }
    }

    public int getTipsRange() {
        return tipsRange;
    }
}
