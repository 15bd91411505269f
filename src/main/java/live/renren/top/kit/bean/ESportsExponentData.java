package live.renren.top.kit.bean;

import live.renren.top.app.commonData.CommData;

/**
 * One company row of /v198/esport/odds (view type 100): first and immediate odds.
 */
public class ESportsExponentData implements CommData {
    public String company_id;
    public String company_name;
    public String first_home;
    public String first_away;
    public String imme_home;
    public String imme_away;
    public int index;
    public String sportId;

    @Override
    public int getCommDataType() {
        return 100;
    }
}
