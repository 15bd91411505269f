package live.renren.top.kit.bean;

/**
 * A personal card message: the user it shows.
 */
public class PersonalCardData {
    private String uid;
    private String displayName;
    private String portrait;

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getPortrait() {
        return portrait;
    }
}
