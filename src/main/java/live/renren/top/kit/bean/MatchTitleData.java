package live.renren.top.kit.bean;

import live.renren.top.app.commonData.CommData;

/**
 * Date title row of the search results.
 */
public class MatchTitleData implements CommData {
    private String title;

    public String getTitle() {
        return title;
    }

    @Override
    public int getCommDataType() {
        return 4;
    }
}
