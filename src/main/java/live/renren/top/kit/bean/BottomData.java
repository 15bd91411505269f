package live.renren.top.kit.bean;

import live.renren.top.app.commonData.CommData;

/**
 * Closing row of a list section (view type 90). In the events list it carries the sport of the "more" button.
 */
public class BottomData implements CommData {
    private String type;
    private String typeName;

    @Override
    public int getCommDataType() {
        return 90;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
