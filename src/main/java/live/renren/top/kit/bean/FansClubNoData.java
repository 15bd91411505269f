/*
 * Carries a club's name, the anchor's portrait and nickname, and the threshold gift, each through
 * a plain getter and setter with no validation.
 */
package live.renren.top.kit.bean;

/**
 * The anchor's fan club seen by a non-member: its name and the gift that makes one a member.
 */
public class FansClubNoData {
    private String fans_name;
    private String portrait;
    private String user_nickname;
    /**
     * Uses the same gift item type as the members' task list, so the same gift fields describe
     * both.
     */
    private UserGradeGiftItemData gift_threshold;

    public String getFans_name() {
        return fans_name;
    }

    public void setFans_name(String fans_name) {
        this.fans_name = fans_name;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public UserGradeGiftItemData getGift_threshold() {
        return gift_threshold;
    }

    public void setGift_threshold(UserGradeGiftItemData gift_threshold) {
        this.gift_threshold = gift_threshold;
    }
}
