package live.renren.top.kit.bean;

/**
 * Score push of an e-sports match. It is a MatchScoreData, so score subscribers handle it too.
 */
public class ESportsMatchData extends MatchScoreData {
}
