package live.renren.top.kit.events;

/**
 * Posted after a follow or unfollow, so every screen showing that user updates its follow state and
 * count. Also parsed straight from the follow reply (same field names).
 */
public class FollowStatusEvent {

    public String user_id;
    /**
     * 0 not followed, 1 followed, 3 following each other.
     */
    public int follow_status;
    public int follow_num;

    /**
     * Counts come as long from some replies; a follower count fits an int.
     */
    public FollowStatusEvent(String user_id, int follow_status, long follow_num) {
        this.user_id = user_id;
        this.follow_status = follow_status;
        this.follow_num = (int) follow_num;
    }
}
