package live.renren.top.kit.bean;

import live.renren.top.kit.interfaces.SucceedCallBackListener;

/**
 * Data of the pay-password dialog: type 0 shows the amount and balance (checked when checkMoney is set); the pay token goes to tokenListener.
 */
public class PayPasswordDialogData {
    public int type;
    public String money;
    public String balance;
    public SucceedCallBackListener<String> tokenListener;
    public boolean checkMoney = true;

    public PayPasswordDialogData(int type, String money, String balance, SucceedCallBackListener<String> tokenListener) {
        this.type = type;
        this.money = money;
        this.balance = balance;
        this.tokenListener = tokenListener;
    }
}
