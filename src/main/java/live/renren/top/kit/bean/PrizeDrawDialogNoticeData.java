package live.renren.top.kit.bean;

/**
 * Socket push: a prize draw started or changed; the room reloads its draws.
 */
public class PrizeDrawDialogNoticeData {
}
