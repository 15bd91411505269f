package live.renren.top.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** The README's start command runs this (exec:java, test class path): the app under Robolectric, as a user starts it. */
public class AppStart {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartWalk.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTestHeader());
            failure.getException().printStackTrace(System.out);
        }
        System.out.println(result.wasSuccessful() ? "start: ok" : "start: failed");
        // Robolectric leaves non-daemon threads behind.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
