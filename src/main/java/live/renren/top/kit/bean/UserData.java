/*
 * Account state from login and register replies, exposed only through getters. It holds access, IM
 * and chat tokens, profile fields, balances and several permission flags. With no setters, unset
 * Strings read null, ints read 0 and booleans read false.
 */
package live.renren.top.kit.bean;

/**
 * The logged-in account (login and register replies).
 */
public class UserData {
    /**
     * The access, IM and chat tokens are separate Strings, each returned by its own getter with no
     * fallback between them.
     */
    private String access_token;
    private String userid;
    private String im_uid;
    private String im_token;
    private String chat_token;
    private String portrait;
    private String mobile;
    private String email;
    private String user_nickname;
    /**
     * Counts and levels such as coin_num, diamond_num and grade are ints and default to 0 when
     * absent.
     */
    private int isInner;
    private int coin_num;
    private int diamond_num;
    private int room_manage;
    /**
     * The four boolean flags default to false, so an unset permission reads as false.
     */
    private boolean highAccount;
    private boolean operation_auth;
    private boolean anchor_auth;
    private boolean chat_auth;
    private String invit_code;
    private int grade;
    /**
     * passwd_md5 and paypwd are int fields, so they carry numbers rather than text.
     */
    private int passwd_md5;
    private int paypwd;
    private String chatroom_id;
    private int login_app;

    public String getAccess_token() {
        return access_token;
    }

    public String getUserid() {
        return userid;
    }

    public String getIm_uid() {
        return im_uid;
    }

    public String getIm_token() {
        return im_token;
    }

    public String getChat_token() {
        return chat_token;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public int getIsInner() {
        return isInner;
    }

    public int getCoin_num() {
        return coin_num;
    }

    public int getDiamond_num() {
        return diamond_num;
    }

    public int getRoom_manage() {
        return room_manage;
    }

    public boolean isHighAccount() {
        return highAccount;
    }

    public boolean isOperation_auth() {
        return operation_auth;
    }

    public boolean isAnchor_auth() {
        return anchor_auth;
    }

    public boolean isChat_auth() {
        return chat_auth;
    }

    public String getInvit_code() {
        return invit_code;
    }

    public int getGrade() {
        return grade;
    }

    public int getPasswd_md5() {
        return passwd_md5;
    }

    public int getPaypwd() {
        return paypwd;
    }

    public String getChatroom_id() {
        return chatroom_id;
    }

    public int getLogin_app() {
        return login_app;
    }
}
