/*
 * One blacklisted user, as id, nickname and avatar Strings with plain accessors, all null until
 * set.
 */
package live.renren.top.kit.bean;

/**
 * A user on the blacklist (/v196/user/black).
 */
public class BlackListItemData {
    /**
     * The class defines no equals or hashCode, so two objects with the same user_id still count as
     * different in a Set or in List.remove(Object).
     */
    private String user_id;
    private String user_nickname;
    private String portrait;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }
}
