package live.renren.top.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import live.renren.top.app.main.StartActivity;
import live.renren.top.kit.bean.CaptchaData;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.start.ServerApp;
import live.renren.top.stub.server.StubServer;

/**
 * The background start-up the launch screen sets off (StartPresent -> MyApp.runHTProtect):
 * the security config from the server, then (risk check allowing) the channel / invite report,
 * and the risk check's kill switch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApp.class)
public class StartupCallsTest {

    @After
    public void stopServer() {
        StubServer.stop();
    }

    @Test
    public void launchFetchesTheSecurityConfigAndReportsTheInstallChannel() {
        MyApp.captchaData = new CaptchaData();
        assertFalse(SPUtil.isInstall());

        launch();
        await(SPUtil::isInstall, Duration.ofMillis(50));

        assertTrue("URL_GETNET_EASE_V2_3_2 answered", MyApp.captchaData.isInitialized());
        assertTrue("URL_INIT_INVITECODE answered", SPUtil.isInstall());
    }

    @Test
    public void riskActionThreeWarnsThenKillsTheApp() {
        // The server's risk check flags the device: warn, then quit.
        StubServer.riskAction(3, "设备存在风险");
        int pid = android.os.Process.myPid();
        ShadowProcess.clearKilledProcesses();
        StartActivity start = launch();
        await(StartupCallsTest::warned, Duration.ZERO);
        assertTrue("no warning", warned());
        assertFalse("the toast stays up first", ShadowProcess.wasKilled(pid));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(ShadowProcess.wasKilled(pid));
        assertTrue(start.isFinishing());
    }

    // ---------------------------------------------------------------------------------------

    /**
     * The launcher start (StartPresent sets off MyApp.runHTProtect). Not made visible: a shown window's
     * animation frames move the looper's clock on by seconds on a slow machine.
     */
    private static StartActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(StartActivity.class, intent).create().start().resume().get();
    }

    /**
     * Waits up to 10 s of real time for the stand-in's answers, moving the main looper's clock on by
     * step each time. The start-up's own delays (OpenInstall's 500 ms, a retry's 3 s) need a step;
     * with a step of zero only due tasks run, so no delayed task (the 3 s exit) runs before it is due.
     */
    private static void await(BooleanSupplier done, Duration step) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(step);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private static boolean warned() {
        return ShadowToast.getLatestToast() != null
                && ((TextView) ShadowToast.getLatestToast().getView()).getText().toString().contains("设备存在风险");
    }
}
