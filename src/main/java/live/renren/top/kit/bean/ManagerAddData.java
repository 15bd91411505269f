/*
 * Holds one candidate for room manager and reports CommData type 14 through getCommDataType.
 */
package live.renren.top.kit.bean;

import live.renren.top.app.commonData.CommData;

/**
 * A user found when adding a room manager; checked is the local selection.
 */
public class ManagerAddData implements CommData {
    private String userid;
    private String user_nickname;
    private String portrait;
    /**
     * Marked transient, so Java serialization leaves the local selection out; it starts as false
     * on every new instance.
     */
    private transient boolean checked;

    public String getUserid() {
        return userid;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getPortrait() {
        return portrait;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int getCommDataType() {
        return 14;
    }
}
