package live.renren.top.kit.bean;

import live.renren.top.app.commonData.CommData;

/**
 * Date heading row of the match schedule (view type 4).
 */
public class DateTitleData implements CommData {
    private String title;

    @Override
    public int getCommDataType() {
        return 4;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
