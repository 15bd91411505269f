/*
 * Holds one anchor's id, nickname and portrait as strings behind plain getters and setters.
 * EventMatchData keeps a list of these per match in anchor_list.
 */
package live.renren.top.kit.bean;

/**
 * An anchor streaming a match (anchor_list entry).
 */
public class EventMatchAnchorData {
    /**
     * All three fields start null until set.
     */
    private String anchor_id;
    private String nickname;
    private String portrait;

    public String getAnchor_id() {
        return anchor_id;
    }

    public void setAnchor_id(String anchor_id) {
        this.anchor_id = anchor_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }
}
