package live.renren.top.app.matchs;

/**
 * The match list of the "all" and "in play" summary tabs: the schedule from today on, in play
 * matches only for the latter.
 */
public class AllToStartingFragment extends WrapMatchFragment {

    public AllToStartingFragment() {
    }

    public AllToStartingFragment(String matchSummaryType) {
        super(matchSummaryType);
    }
}
