package live.renren.top.kit.bean;

/**
 * A title/value cell of a player data grid.
 */
public class PlayerInfoItemData {
    public String title;
    public String value;

    public PlayerInfoItemData(String title, String value) {
        this.title = title;
        this.value = value;
    }
}
