/*
 * Converts dp to pixels with the screen density, rounding to the nearest pixel: 10dp at density
 * 2.75 gives 27.5 + 0.5, cast to 28.
 */
package live.renren.top.kit.widgets.xmarqueeview;

import android.content.Context;

/**
 * Size conversion for the marquee views.
 */
public class Utils {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
