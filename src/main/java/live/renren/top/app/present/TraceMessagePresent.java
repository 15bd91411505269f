package live.renren.top.app.present;

/**
 * State of the football trace messages across a log out: after logging out (setReLogin(true))
 * the trace view takes its data afresh for the next user and then clears the flag.
 */
public class TraceMessagePresent {

    private static boolean reLogin;

    public static void setReLogin(boolean reLogin) {
        TraceMessagePresent.reLogin = reLogin;
    }

    public static boolean isReLogin() {
        return reLogin;
    }
}
