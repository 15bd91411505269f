/*
 * Holds a player's id, name, logo, position, reason and an int type; only the id is a public
 * field, and the rest go through plain getters and setters.
 */
package live.renren.top.kit.bean;

/**
 * An injured or suspended player and the reason.
 */
public class FormationInjuredItem {
    /**
     * Public, so it is read and written directly with no accessor.
     */
    public String player_id;

    private String player_name;
    private String player_logo;
    private String position;
    private String reason;
    /**
     * Defaults to 0 when unset; the codes it takes are not defined in this class.
     */
    private int type;

    public String getPlayer_name() {
        return player_name;
    }

    public void setPlayer_name(String player_name) {
        this.player_name = player_name;
    }

    public String getPlayer_logo() {
        return player_logo;
    }

    public void setPlayer_logo(String player_logo) {
        this.player_logo = player_logo;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
