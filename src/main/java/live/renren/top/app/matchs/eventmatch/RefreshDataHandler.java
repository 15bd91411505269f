package live.renren.top.app.matchs.eventmatch;

import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.matchs.EventCategoryFragment;
import live.renren.top.app.matchs.MatchCategoryFragment;
import live.renren.top.app.matchs.MatchsFragment;
import live.renren.top.app.matchs.MyReserveFragment;
import live.renren.top.app.matchs.WrapMatchFragment;

/**
 * Keeps the schedule's match lists fresh across page changes: the list being left starts its
 * stale timer, the list being shown reloads when it was away longer than its timeout. A page may
 * be a list itself or a category page whose current list is meant.
 */
public class RefreshDataHandler {

    public static void changeFragment(PageBaseFragment from, PageBaseFragment to) {
        if (from == to) {
            return;
        }
        MatchsFragment leave = currentList(from);
        if (leave instanceof WrapMatchFragment) {
            ((WrapMatchFragment) leave).initRefreshTiming();
        } else if (leave instanceof MyReserveFragment) {
            ((MyReserveFragment) leave).initRefreshTiming();
        }
        MatchsFragment enter = currentList(to);
        if (enter instanceof WrapMatchFragment) {
            ((WrapMatchFragment) enter).refreshOnTimeout();
        } else if (enter instanceof MyReserveFragment) {
            ((MyReserveFragment) enter).refreshOnTimeout();
        }
    }

    private static MatchsFragment currentList(PageBaseFragment page) {
        if (page instanceof MatchsFragment) {
            return (MatchsFragment) page;
        } else if (page instanceof MatchCategoryFragment) {
            return ((MatchCategoryFragment) page).getCurrentMatchFragment();
        } else if (page instanceof EventCategoryFragment) {
            return ((EventCategoryFragment) page).getCurrentMatchFragment();
        }
        return null;
    }
}
