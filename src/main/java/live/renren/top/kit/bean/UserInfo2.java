package live.renren.top.kit.bean;

/**
 * Profile of a user as the IM bridge returns it (/v196/user/info).
 */
public class UserInfo2 {
}
