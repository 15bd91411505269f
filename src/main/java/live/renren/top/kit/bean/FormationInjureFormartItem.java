package live.renren.top.kit.bean;

import live.renren.top.app.commonData.CommData;

/**
 * One row of the injury table (view type 32): home player beside away player; either may be null.
 */
public class FormationInjureFormartItem implements CommData {
    public FormationInjuredItem player1;
    public FormationInjuredItem player2;
    public String sportId;

    @Override
    public int getCommDataType() {
        return 32;
    }
}
