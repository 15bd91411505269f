/*
 * Holds a substitute's id, name, logo, shirt number and position, with the id and market value as
 * public fields and the rest behind plain getters and setters.
 */
package live.renren.top.kit.bean;

/**
 * A substitute on the bench (market_value in euros).
 */
public class FormationReplaceItem {
    public String player_id;
    /**
     * An int holds at most 2,147,483,647, so values are whole euros in that range; it defaults to
     * 0 when unset.
     */
    public int market_value;

    private String player_name;
    private String player_logo;
    private String shirt_number;
    private String position;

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

    public String getShirt_number() {
        return shirt_number;
    }

    public void setShirt_number(String shirt_number) {
        this.shirt_number = shirt_number;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
