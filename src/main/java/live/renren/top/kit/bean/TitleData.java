package live.renren.top.kit.bean;

import live.renren.top.app.commonData.CommData;

/**
 * A heading row; type and type_int carry what it heads, eventId a linked event, isRef a reference row.
 */
public class TitleData implements CommData {
    private String title;
    private String type;
    public int type_int;
    public String eventId;
    public boolean isRef;

    public TitleData() {
    }

    public TitleData(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getType_int() {
        return type_int;
    }

    public void setType_int(int type_int) {
        this.type_int = type_int;
    }

    @Override
    public int getCommDataType() {
        return 80;
    }
}
