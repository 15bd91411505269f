package live.renren.top.start;

import live.renren.top.app.MyApp;
import live.renren.top.stub.server.StubServer;

/** MyApp with the backend stand-in started first, as the README's start command and the tests have it. */
public class ServerApp extends MyApp {
    @Override
    public void onCreate() {
        // ButterKnife lets taps through again by a post to the main looper, which a test that ended right
        // after a tap never ran: each test starts with taps let through.
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        StubServer.start();
        super.onCreate();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        StubServer.stop();
    }
}
