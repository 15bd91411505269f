package live.renren.top.kit.bean;

/**
 * Header of a player or coach page.
 */
public class PlayerTopData {
    public String name_zh;
    public String name_en;
    public String logo;
}
