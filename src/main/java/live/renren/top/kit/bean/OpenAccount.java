package live.renren.top.kit.bean;

/**
 * The account to open a private chat with for account opening.
 */
public class OpenAccount {
    private String user_id;
    private String im_uid;

    public String getUser_id() {
        return user_id;
    }

    public String getIm_uid() {
        return im_uid;
    }
}
