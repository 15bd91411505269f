package live.renren.top.kit.events;

/**
 * Posted after the user joined a group, so search results mark it as joined.
 */
public class JoinGroupRefEvent {

    public String groupId;

    public JoinGroupRefEvent(String groupId) {
        this.groupId = groupId;
    }
}
