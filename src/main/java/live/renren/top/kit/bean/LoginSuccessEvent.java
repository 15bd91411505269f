package live.renren.top.kit.bean;

/**
 * EventBus event posted after a login; isRegToLogin is set when the login follows a registration.
 */
public class LoginSuccessEvent {
    public UserData data;
    public boolean isRegToLogin;

    public LoginSuccessEvent(UserData data) {
        this.data = data;
    }
}
