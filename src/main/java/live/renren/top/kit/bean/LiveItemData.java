package live.renren.top.kit.bean;

import live.renren.top.app.commonData.CommData;

import java.util.Map;

/**
 * One search-result row holding up to two live rooms (keys 0 = left, 1 = right).
 */
public class LiveItemData implements CommData {
    private Map<Integer,LiveItemOneData> data;

    public Map<Integer,LiveItemOneData> getData() {
        return data;
    }

    @Override
    public int getCommDataType() {
        return 2;
    }
}
