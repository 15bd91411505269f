/*
 * Holds one starting player's id, name, logo, shirt number, position and pitch coordinates, plus a
 * public match id. Everything except the match id passes through plain getters and setters that
 * store values unchanged.
 */
package live.renren.top.kit.bean;

/**
 * One starting player of /v16/matchs/lineup. location_x/location_y place him on the pitch in percent.
 * match_id is set by the app.
 */
public class FormationLineup {
    /**
     * Public and not covered by any accessor, it stays null until code assigns it.
     */
    public String match_id;

    private String player_id;
    private String player_name;
    private String player_logo;
    private String shirt_number;
    private String position;
    /**
     * This is a percentage of the pitch, so on a view 800 pixels wide, location_x 25 maps to 200
     * pixels; nothing here clamps values to 0..100.
     */
    private float location_x;
    /**
     * Same percentage scale on the other axis, defaulting to 0.0 when unset.
     */
    private float location_y;

    public String getPlayer_id() {
        return player_id;
    }

    public void setPlayer_id(String player_id) {
        this.player_id = player_id;
    }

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

    public float getLocation_x() {
        return location_x;
    }

    public void setLocation_x(float location_x) {
        this.location_x = location_x;
    }

    public float getLocation_y() {
        return location_y;
    }

    public void setLocation_y(float location_y) {
        this.location_y = location_y;
    }
}
