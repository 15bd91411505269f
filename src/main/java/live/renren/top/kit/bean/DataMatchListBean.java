/*
 * Groups the matches of one schedule stage under a name, with a public flag string for the current
 * stage.
 */
package live.renren.top.kit.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A stage of the event schedule; is_current_stage "1" marks the current one.
 */
public class DataMatchListBean {
    public String is_current_stage;

    private String name;
    /**
     * Starts as an empty list, so reading it before any set never gives null; setList can still
     * replace it with null.
     */
    private List<DataMatchBean> list = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DataMatchBean> getList() {
        return list;
    }

    public void setList(List<DataMatchBean> list) {
        this.list = list;
    }
}
