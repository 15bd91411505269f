package live.renren.top.kit.bean;

/**
 * The data-trace event filter kept in the preferences: selected and unselected event ids (comma lists).
 */
public class DataTraceSelectorData {
    private String select_id;
    private String unselect_id;

    public DataTraceSelectorData(String select_id, String unselect_id) {
        this.select_id = select_id;
        this.unselect_id = unselect_id;
    }

    public String getSelect_id() {
        return select_id;
    }

    public void setSelect_id(String select_id) {
        this.select_id = select_id;
    }

    public String getUnselect_id() {
        return unselect_id;
    }

    public void setUnselect_id(String unselect_id) {
        this.unselect_id = unselect_id;
    }
}
