/*
 * Holds a member's standing in the anchor's fan club: the club name, the anchor's portrait and
 * nickname, level, experience and the experience target of the next level, intimacy, rank, and a
 * list of gift tasks. All access goes through plain getters and setters, and the class does not
 * check how experience relates to next_experience.
 */
package live.renren.top.kit.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's membership of the anchor's fan club: level, experience, intimacy, rank and gift tasks.
 */
public class FansClubYesData {
    private String fans_name;
    private String portrait;
    private String user_nickname;
    private int grade;
    /**
     * Any ratio of experience to next_experience needs a guard for 0, the default when unset,
     * since int division by zero throws ArithmeticException.
     */
    private int experience;
    private int next_experience;
    private int intimacy_value;
    private int rank;
    /**
     * Starts as an empty list and the getter hands back that same list, so edits made by a caller
     * change this object.
     */
    private List<UserGradeGiftItemData> gift_list = new ArrayList<>();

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

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public int getNext_experience() {
        return next_experience;
    }

    public void setNext_experience(int next_experience) {
        this.next_experience = next_experience;
    }

    public int getIntimacy_value() {
        return intimacy_value;
    }

    public void setIntimacy_value(int intimacy_value) {
        this.intimacy_value = intimacy_value;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public List<UserGradeGiftItemData> getGift_list() {
        return gift_list;
    }

    public void setGift_list(List<UserGradeGiftItemData> gift_list) {
        this.gift_list = gift_list;
    }
}
