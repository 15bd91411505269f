package live.renren.top.app.data;

import java.util.HashMap;
import java.util.Map;

import live.renren.top.app.AppService;

/**
 * The standings tab of a team's page: the table of the team's league for the season chosen on the
 * page, with the team's own row marked.
 */
public class TeamScoreFragment extends EventScoreFragment {

    private String teamId;

    public void setId(String sportId, String teamId) {
        this.sportId = sportId;
        this.teamId = teamId;
    }

    @Override
    protected String getUrl() {
        return isBasketball() ? AppService.URL_TEAM_BASKETBALL_INTEGRAL : AppService.URL_TEAM_FOOTBALL_INTEGRAL;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("team_id", teamId);
        params.put("sport_id", sportId);
        params.put("season_ids", getSeason());
        return params;
    }

    @Override
    protected String getMarkedTeamId() {
        return teamId;
    }
}
