package live.wildfire.chat.kit.net;

/**
 * The UI kit's handle on the app's own server, given to WfcUIKit when the IM is set up
 * (WfcUIKit.setAppServiceProvider). The kit's screens reach the server through the app's
 * live.renren.top.app.AppService.
 */
public class AppService {
    private static final AppService INSTANCE = new AppService();

    private AppService() {
    }

    public static AppService Instance() {
        return INSTANCE;
    }
}
