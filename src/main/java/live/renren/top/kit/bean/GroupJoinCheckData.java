/*
 * Holds the seven integer flags of a group-join check; there are getters only, so values come from
 * deserialization and cannot be changed through this class.
 */
package live.renren.top.kit.bean;

/**
 * Group-join check reply: each flag is 0 when the corresponding condition blocks joining.
 */
public class GroupJoinCheckData {
    /**
     * A key missing from the reply leaves its flag at the int default 0, which reads the same as a
     * blocking condition.
     */
    private int group_status;
    private int group_join;
    private int group_type;
    private int group_user;
    private int group_all;
    private int group_member;
    private int group_join_status;

    public int getGroup_status() {
        return group_status;
    }

    public int getGroup_join() {
        return group_join;
    }

    public int getGroup_type() {
        return group_type;
    }

    public int getGroup_user() {
        return group_user;
    }

    public int getGroup_all() {
        return group_all;
    }

    public int getGroup_member() {
        return group_member;
    }

    public int getGroup_join_status() {
        return group_join_status;
    }
}
