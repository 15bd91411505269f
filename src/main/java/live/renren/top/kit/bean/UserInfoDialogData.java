/*
 * Mutable card data for a user seen from a chat message: identity and platform, user and fans
 * grades, the room, sport and match it relates to, the viewer's manage and follow status, and a
 * rank. The identity, room, grade, manage/follow status and rank fields have setters, so callers
 * can build or update a card piece by piece. anchor_status, expire_date and the four boolean flags
 * have getters only and keep whatever was assigned from outside the class.
 */
package live.renren.top.kit.bean;

/**
 * The user card of a chat message: who it is, the room it was sent in, and what the viewer may do.
 */
public class UserInfoDialogData {
    private String user_id;
    private String user_nickname;
    private String portrait;
    private String platform;
    private int grade;
    private int fans_grade;
    private String fans_name;
    private String room_id;
    private String sport_id;
    private String match_id;
    private int manage_status;
    private int follow_status;
    /**
     * A string rather than an int like the other two statuses; with no setter it changes only
     * through outside assignment, and otherwise stays null.
     */
    private String anchor_status;
    private String expire_date;
    /**
     * These four flags default to false, and the class itself offers no way to set them.
     */
    private boolean open;
    private boolean concern_open;
    private boolean highAccount;
    private boolean operateAccount;
    private int myRank;

    /**
     * Leaves all strings null, counts 0 and flags false; callers then fill the card through the
     * setters.
     */
    public UserInfoDialogData() {
    }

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

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getFans_grade() {
        return fans_grade;
    }

    public void setFans_grade(int fans_grade) {
        this.fans_grade = fans_grade;
    }

    public String getFans_name() {
        return fans_name;
    }

    public void setFans_name(String fans_name) {
        this.fans_name = fans_name;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getSport_id() {
        return sport_id;
    }

    public void setSport_id(String sport_id) {
        this.sport_id = sport_id;
    }

    public String getMatch_id() {
        return match_id;
    }

    public void setMatch_id(String match_id) {
        this.match_id = match_id;
    }

    /**
     * Kept as a plain int with no range check, so any value passed to the setter is stored as is.
     */
    public int getManage_status() {
        return manage_status;
    }

    public void setManage_status(int manage_status) {
        this.manage_status = manage_status;
    }

    public int getFollow_status() {
        return follow_status;
    }

    public void setFollow_status(int follow_status) {
        this.follow_status = follow_status;
    }

    public String getAnchor_status() {
        return anchor_status;
    }

    public String getExpire_date() {
        return expire_date;
    }

    public boolean isOpen() {
        return open;
    }

    public boolean isConcern_open() {
        return concern_open;
    }

    public boolean isHighAccount() {
        return highAccount;
    }

    public boolean isOperateAccount() {
        return operateAccount;
    }

    /**
     * Defaults to 0 until setMyRank is called.
     */
    public int getMyRank() {
        return myRank;
    }

    public void setMyRank(int myRank) {
        this.myRank = myRank;
    }
}
