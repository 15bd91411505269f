/*
 * One fan group of an anchor: id, name, avatar, a membership flag and a jump_strategy code, each a
 * plain field with accessors.
 */
package live.renren.top.kit.bean;

/**
 * A fan group of an anchor (/v196/room/group). is_join true = the user is a member; jump_strategy 2 = offer to join.
 */
public class AnchorGroup {
    private String group_id;
    private String group_name;
    private String face_url;
    /**
     * The getter is named isIs_join after the field; the flag reads false until set.
     */
    private boolean is_join;
    /**
     * An int code that reads 0 when unset; only the value 2 has a meaning given here, and other
     * values are stored as given.
     */
    private int jump_strategy;

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getFace_url() {
        return face_url;
    }

    public void setFace_url(String face_url) {
        this.face_url = face_url;
    }

    public boolean isIs_join() {
        return is_join;
    }

    public void setIs_join(boolean is_join) {
        this.is_join = is_join;
    }

    public int getJump_strategy() {
        return jump_strategy;
    }

    public void setJump_strategy(int jump_strategy) {
        this.jump_strategy = jump_strategy;
    }
}
