/*
 * Betting-site account of the user: token, user id and avatar, three Strings with plain accessors.
 */
package live.renren.top.kit.bean;

/**
 * Reply of /v181/betting/user: the betting site account of the user.
 */
public class BettingUserData {
    /**
     * No field is checked, and each stays null until set.
     */
    private String token;
    private String user_id;
    private String portrait;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }
}
