/*
 * Snapshot of the current user's profile and balances: identity, nickname, portrait, grade, coin,
 * diamond and exchange counts, registration days, a room link and two account flags. The class has
 * no constructor or setter, so every field is filled from outside its own code and otherwise stays
 * null, zero or false.
 */
package live.renren.top.kit.bean;

/**
 * Profile of the logged-in user (/v1/user/info), also kept in preferences.
 */
public class UserInfo {
    private String userid;
    private String user_nickname;
    private String portrait;
    private int grade;
    private int coin_num;
    private int diamond_num;
    private int exchange_num;
    private int reg_days;
    private int has_first_pay;
    private String chatroom_id;
    private int room_manage;
    private boolean highAccount;
    private boolean operateAccount;

    public String getUserid() {
        return userid;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getPortrait() {
        return portrait;
    }

    public int getGrade() {
        return grade;
    }

    public int getCoin_num() {
        return coin_num;
    }

    public int getDiamond_num() {
        return diamond_num;
    }

    public int getExchange_num() {
        return exchange_num;
    }

    public int getReg_days() {
        return reg_days;
    }

    public int getHas_first_pay() {
        return has_first_pay;
    }

    public String getChatroom_id() {
        return chatroom_id;
    }

    public int getRoom_manage() {
        return room_manage;
    }

    /**
     * Here the flag is read directly as a boolean, whereas UserViewInfo keeps its matching value
     * as an int and derives isHighAccount from it equalling 1.
     */
    public boolean isHighAccount() {
        return highAccount;
    }

    public boolean isOperateAccount() {
        return operateAccount;
    }
}
