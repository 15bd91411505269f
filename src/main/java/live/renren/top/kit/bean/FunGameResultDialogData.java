/*
 * Carries one pushed guess outcome for the result dialog: the room and guess it belongs to, the
 * theme and the option the user chose, the guess result code, the user's bet status, and the stake
 * and loss amounts.
 */
package live.renren.top.kit.bean;

/**
 * Socket push with the outcome of a guess the user bet on (shown in the result dialog).
 */
public class FunGameResultDialogData {
    private String room_id;
    private String quchai_id;
    private String theme;
    private String option_name;
    /**
     * quchai_result is the guess's own outcome code and bet_status is this user's; they are
     * separate fields, and neither is derived from the other here.
     */
    private int quchai_result;
    private int bet_status;
    /**
     * Amounts are doubles, so sums of them can carry binary rounding; format them for display
     * rather than compare them exactly.
     */
    private double amount;
    private double loss_amount;

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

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

    public int getQuchai_result() {
        return quchai_result;
    }

    public void setQuchai_result(int quchai_result) {
        this.quchai_result = quchai_result;
    }

    public int getBet_status() {
        return bet_status;
    }

    public void setBet_status(int bet_status) {
        this.bet_status = bet_status;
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
}
