package live.renren.top.kit.bean;

/**
 * Whether the user may create groups (open_user_group 1).
 */
public class UserInitGroupData {
    private int open_user_group;

    public int getOpen_user_group() {
        return open_user_group;
    }
}
