package live.renren.top.app.commonData;

/**
 * Which "best players" list a detail page shows: of a competition or of a team, in football or
 * basketball.
 */
public enum BestEnum {
    FOOTBALL_EVENT,
    FOOTBALL_TEAM,
    BASKETBALL_EVENT,
    BASKETBALL_TEAM
}
