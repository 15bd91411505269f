package live.renren.top.app.live;

import android.os.Bundle;

import live.renren.top.app.base.PageBaseFragment;

/**
 * Base of the pages of the odds detail screen (ESportsExponentDetailActivity): a page is one
 * kind of odds of the match (index), with the bookmakers down the side and the chosen
 * bookmaker's odds history. The screen opens on the bookmaker the user tapped: by its id
 * (companyId, shared by all pages) or by its place in the list (position).
 */
public abstract class ExponentDetailListFragment extends PageBaseFragment {

    /**
     * The bookmaker to show first, by id (football and basketball odds).
     */
    public static int companyId;

    /**
     * The bookmaker shown, by its place in the list.
     */
    public int position;

    protected String sportId;
    protected String matchId;
    /**
     * The page: the kind of odds (e-sports: the game of the match).
     */
    protected int index;

    @Override
    protected void afterViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            index = bundle.getInt("index");
            sportId = bundle.getString("sport_id");
            matchId = bundle.getString("match_id");
        }
    }
}
