package live.renren.top.kit.bean;

/**
 * Push: the friendship with the IM user im_uid changed.
 */
public class FriendChangeData {
    private String im_uid;

    public String getIm_uid() {
        return im_uid;
    }

    public void setIm_uid(String im_uid) {
        this.im_uid = im_uid;
    }
}
