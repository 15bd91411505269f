package live.renren.top.kit.bean;

/**
 * Relation of the user to another: blacklist_status 1 blacklisted.
 */
public class UserOperationData {
    private int blacklist_status;

    public int getBlacklist_status() {
        return blacklist_status;
    }
}
