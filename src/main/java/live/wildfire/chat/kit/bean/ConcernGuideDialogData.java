package live.wildfire.chat.kit.bean;

/**
 * The "follow the anchor" prompt shown after watching a room for a while.
 */
public class ConcernGuideDialogData {
    public String room_id;
    public String anchor_id;
    public String nickname;
    public String portrait;
}
