package live.renren.top.kit.events;

/**
 * Result of joining a live room's fan group: status 1 joined, 0 failed.
 */
public class joinGroupEvent {

    public String groupId;
    public int status;

    public joinGroupEvent(String groupId, int status) {
        this.groupId = groupId;
        this.status = status;
    }
}
