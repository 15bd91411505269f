/*
 * Represents one past bet of the user as a list row: the guess and chosen option, the stake and
 * loss, the bet outcome and appeal flag, the guess status, the creation time and the room name.
 * setNewData lets a fresher copy of the guess overwrite only the status and leaves the bet's own
 * recorded fields as they are.
 */
package live.renren.top.kit.bean;

import live.wildfire.chat.kit.bean.FunGameListData;

/**
 * One of the user's bets. bet_status: 1 won, 2 lost, 3 stake returned; is_appeal 1 once appealed.
 * create_time in seconds. status follows the guess (1 open, 2 sealed, 3 finished).
 */
public class FunGameHistoryData {
    private String quchai_id;
    private String theme;
    private String option_name;
    /**
     * Odds stay a string, so they are shown as sent and not parsed for any arithmetic here.
     */
    private String odds;
    private double amount;
    private double loss_amount;
    private int bet_status;
    private int is_appeal;
    private int status;
    /**
     * Seconds, not milliseconds: multiply by 1000 before passing it to java.util.Date or similar
     * APIs, e.g. 90 becomes 90000.
     */
    private long create_time;
    private String room_nickname;

    public String getQuchai_id() {
        return quchai_id;
    }

    public void setQuchai_id(String quchai_id) {
        this.quchai_id = quchai_id;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getOption_name() {
        return option_name;
    }

    public void setOption_name(String option_name) {
        this.option_name = option_name;
    }

    public String getOdds() {
        return odds;
    }

    public void setOdds(String odds) {
        this.odds = odds;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getLoss_amount() {
        return loss_amount;
    }

    public void setLoss_amount(double loss_amount) {
        this.loss_amount = loss_amount;
    }

    public int getBet_status() {
        return bet_status;
    }

    public void setBet_status(int bet_status) {
        this.bet_status = bet_status;
    }

    public int getIs_appeal() {
        return is_appeal;
    }

    public void setIs_appeal(int is_appeal) {
        this.is_appeal = is_appeal;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getRoom_nickname() {
        return room_nickname;
    }

    public void setRoom_nickname(String room_nickname) {
        this.room_nickname = room_nickname;
    }

    /**
     * Follows the guess this bet was placed on: its status comes from the newer guess data.
     */
    public void setNewData(FunGameListData.QuchaiListBean quchai) {
        // A null guess leaves the row unchanged, so a caller can pass the result of a lookup that
        // found nothing.
        if (quchai == null) return;
        // Only status is copied; theme, option name and amounts keep their recorded values even if
        // the guess data differs.
        status = quchai.getStatus();
    }
}
