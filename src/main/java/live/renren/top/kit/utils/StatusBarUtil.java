package live.renren.top.kit.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status and navigation bar helpers.
 */
public class StatusBarUtil {

    /**
     * Height of the system status bar in pixels, 0 if the system does not publish it.
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Paints the status bar in color, with the content laid out below it.
     */
    public static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * For pages that can be swiped back: the content is drawn behind the status bar and padded
     * down by its height, so the page that slides in shows no gap, and the bar is painted with
     * color darkened by statusAlpha (0 keeps the color, 255 makes it black).
     */
    public static void setColorForSwipeBack(Activity activity, int color, int statusAlpha) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(calculateStatusColor(color, statusAlpha));
        View content = getContentView(activity);
        if (content != null) {
            content.setPadding(content.getPaddingLeft(), getStatusBarHeight(activity),
                    content.getPaddingRight(), content.getPaddingBottom());
        }
    }

    /**
     * Takes back the top padding that setColorForSwipeBack gave the content, e.g. when the live
     * player turns to landscape and fills the whole screen.
     */
    public static void setContentNoPadding(Activity activity) {
        View content = getContentView(activity);
        if (content != null) {
            content.setPadding(content.getPaddingLeft(), 0, content.getPaddingRight(), content.getPaddingBottom());
        }
    }

    /**
     * false hides the navigation bar (immersive: a swipe from the edge shows it for a moment),
     * true shows it again.
     */
    public static void setShowNavigation(Activity activity, boolean show) {
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        int hideFlags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        if (show) {
            flags &= ~hideFlags;
        } else {
            flags |= hideFlags;
        }
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * The padding goes on android.R.id.content itself, the view RRActivity.hintStatusBar clears.
     */
    private static View getContentView(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * Each channel is scaled by (1 - alpha / 255), e.g. alpha 1 keeps almost the full color.
     */
    private static int calculateStatusColor(int color, int alpha) {
        if (alpha == 0) {
            return color;
        }
        float a = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        return Color.argb(255, red, green, blue);
    }
}
