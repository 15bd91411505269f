package live.renren.top.kit.bean;

import live.renren.top.app.commonData.CommData;

/**
 * Header row of the odds list (view type 80). filterIndex -1 marks the header of the statistics block.
 */
public class ExponentTitleData implements CommData {
    public String sportId;
    public int index;
    public int style;
    public int filterIndex;

    @Override
    public int getCommDataType() {
        return 80;
    }
}
