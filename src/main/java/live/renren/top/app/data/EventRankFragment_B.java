package live.renren.top.app.data;

/**
 * The ranking tab of a basketball competition's page: rank, team, matches, won/lost, win rate
 * and points for the chosen season (EventScoreFragment's table, from the basketball ranking).
 */
public class EventRankFragment_B extends EventScoreFragment {

    @Override
    protected boolean isBasketball() {
        return true;
    }
}
