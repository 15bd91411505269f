package live.renren.top.kit.bean;

/**
 * Outcome of a verification step: the token on success, else the message.
 */
public class SecurityData {
    public boolean isSucess;
    public String data;

    public SecurityData(boolean isSucess, String data) {
        this.isSucess = isSucess;
        this.data = data;
    }
}
