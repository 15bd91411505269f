package live.renren.top.kit.bean;

import live.renren.top.app.commonData.CommData;

/**
 * One line of the user's coin, diamond or voucher records (view type 11): what it was for, the
 * amount (negative when spent) and when (seconds).
 */
public class AmountRecordData implements CommData {
    private String title;
    private int num;
    private long create_time;

    public String getTitle() {
        return title;
    }

    public int getNum() {
        return num;
    }

    public long getCreate_time() {
        return create_time;
    }

    @Override
    public int getCommDataType() {
        return 11;
    }
}
