package live.renren.top.kit.bean;

/**
 * EventBus signal that the current account is (or became) a high-permission account.
 */
public class HighAccountData {
}
