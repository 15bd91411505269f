package live.renren.top.kit.bean;

/**
 * Risk-check verdict: action 0 allow, 1 kill the app, 2 toast and allow, 3 toast and kill.
 */
public class RiskData {
    private int action;
    private String action_msg;

    public int getAction() {
        return action;
    }

    public String getAction_msg() {
        return action_msg;
    }
}
