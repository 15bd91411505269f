package live.renren.top.kit.events;

/**
 * Posted when the server reports a lost or expired token (codes 403 and 401) or when the app logs
 * the user out itself. RRActivity.onTokenLoss hands it to tokenTimeOut.
 */
public class TokenTimeOutEvent {

    /**
     * Whether the login page should be opened.
     */
    private boolean isGoToLogin;
    /**
     * Whether errorMsg (or the default "login expired" text) is shown as a toast.
     */
    private boolean isShowToast = true;
    public String errorMsg;
    /**
     * 0 unless set; 401 means the session was taken over while logged in.
     */
    private int errorCode;

    public TokenTimeOutEvent(boolean isGoToLogin, String errorMsg) {
        this.isGoToLogin = isGoToLogin;
        this.errorMsg = errorMsg;
    }

    public TokenTimeOutEvent(boolean isGoToLogin, boolean isShowToast, String errorMsg) {
        this.isGoToLogin = isGoToLogin;
        this.isShowToast = isShowToast;
        this.errorMsg = errorMsg;
    }

    public boolean isGoToLogin() {
        return isGoToLogin;
    }

    public boolean isShowToast() {
        return isShowToast;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public TokenTimeOutEvent setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }
}
