/*
 * Carries one chat-history line as plain fields with getters and setters and no logic of its own.
 * Nothing is checked or derived: int fields read 0 and strings null until set, so code that shows
 * a line must handle a missing nickname, message or gift itself.
 */
package live.renren.top.kit.bean;

/**
 * One line of /v14/chat/record. type: 1 join, 2 text, 3 gift.
 */
public class ChatRecord {
    /**
     * Stored as given; values other than 1, 2 and 3 are not rejected here, so a caller choosing
     * how to draw the line must handle them.
     */
    private int type;
    private String snow_id;
    private String user_id;
    private String nickname;
    private String message;
    /**
     * Kept as the raw int from the record; no palette lookup or range check happens in this class.
     */
    private int color;
    private int grade;
    private int fans_grade;
    private String fans_name;
    private int identity_type;
    private String platform;
    private String gift_id;
    /**
     * Reads 0 when never set, which a display of the count would show as zero gifts.
     */
    private int gift_num;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSnow_id() {
        return snow_id;
    }

    public void setSnow_id(String snow_id) {
        this.snow_id = snow_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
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

    public int getIdentity_type() {
        return identity_type;
    }

    public void setIdentity_type(int identity_type) {
        this.identity_type = identity_type;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getGift_id() {
        return gift_id;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }

    public int getGift_num() {
        return gift_num;
    }

    public void setGift_num(int gift_num) {
        this.gift_num = gift_num;
    }
}
