package live.renren.top.start;

import live.renren.top.app.MyApp;
import live.renren.top.stub.server.StubServer;

/** MyApp with the backend stand-in started first, as the README's start command and the tests have it. */
public class ServerApp extends MyApp {
    @Override
    public void onCreate() {
        StubServer.start();
        super.onCreate();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        StubServer.stop();
    }
}
