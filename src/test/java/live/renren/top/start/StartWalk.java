/*
 * Walks the app the way a user starting it would. It resolves the launcher activity through the
 * package manager, builds it, waits for the activity it starts, builds that, then taps each
 * clickable child of MainHomeBottomTab in turn. After each step Screens.show prints the visible
 * texts and writes a numbered screenshot: 01-start, 02-main, then 03 onward for tabs. The only
 * failure it raises itself is a launch screen that opens nothing; a main screen without a bottom
 * tab ends the walk quietly.
 */
package live.renren.top.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import live.renren.top.kit.widgets.MainHomeBottomTab;

/**
 * The README's start: MyApp (with the backend stand-in), the MAIN/LAUNCHER activity from the manifest, then
 * the screen it opens and each bottom tab of it, printing each screen's texts and writing its screenshot.
 * Run through AppStart (not a unit test).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartWalk {

    @Test
    public void walk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Resolving MAIN/LAUNCHER limited to this package reads the entry from the manifest rather
        // than naming a class.
        ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
        Activity start = open(info.activityInfo.name, launch);
        Screens.settle(1500);
        Screens.show(start, "01-start");

        Intent next = null;
        // Up to 20 rounds of 500 ms settling, about 10 s, for the launch screen to start its next
        // activity.
        for (int i = 0; i < 20 && next == null; i++) {
            Screens.settle(500);
            next = shadowOf(app).getNextStartedActivity();
        }
        if (next == null) throw new AssertionError("the launch screen opened nothing");
        Activity main = open(next.getComponent().getClassName(), next);
        Screens.settle(3000);
        Screens.show(main, "02-main");

        MainHomeBottomTab tabs = find(main.getWindow().getDecorView(), MainHomeBottomTab.class);
        if (tabs == null) return;
        // Shot numbers continue after 01 and 02, while the name keeps the child index i. If
        // children 0, 1 and 3 take clicks, the files are 03-tab0, 04-tab1 and 05-tab3.
        int shot = 3;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            // Children without click listeners are skipped and use no shot number.
            if (!tab.hasOnClickListeners()) continue;
            tab.performClick();
            Screens.settle(2000);
            Screens.show(main, String.format("%02d-tab%d", shot++, i));
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity open(String className, Intent intent) throws ClassNotFoundException {
        // The class name comes from the manifest or a started intent, hence the unchecked cast.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(className);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first, checking the view itself before its children; the first match wins.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
