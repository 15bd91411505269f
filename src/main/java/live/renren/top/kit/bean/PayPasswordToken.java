package live.renren.top.kit.bean;

/**
 * Token returned after the pay password was verified.
 */
public class PayPasswordToken {
    private String pay_token;

    public String getPay_token() {
        return pay_token;
    }
}
