package live.renren.top.kit.bean;

import live.renren.top.app.commonData.CommData;

/**
 * Header row of the recommended matches in the reservation list.
 */
public class ReserveRecommendData implements CommData {
    @Override
    public int getCommDataType() {
        return 103;
    }
}
