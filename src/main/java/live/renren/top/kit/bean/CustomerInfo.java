/*
 * Holds one customer-service account as plain fields with getters and setters and no checks.
 * Strings read null and type 0 until set; nothing here interprets type.
 */
package live.renren.top.kit.bean;

/**
 * A customer-service account (/v19/customer/info, /v197/open/account).
 */
public class CustomerInfo {
    private String user_id;
    private String im_uid;
    private String nickname;
    private String portrait;
    private int type;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getIm_uid() {
        return im_uid;
    }

    public void setIm_uid(String im_uid) {
        this.im_uid = im_uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
