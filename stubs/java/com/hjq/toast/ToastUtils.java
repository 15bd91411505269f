/* Small working replacement of hjq ToastUtils (com.hjq.toast), written from the app's calls: shows texts in an
 * android Toast whose view comes from the style (initStyle) and through the strategy (setToastHandler; a
 * ToastStrategy by default). Without a style the toast is white text on a dark rounded background near the
 * bottom. */
package com.hjq.toast;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Init stores the Application and builds the Toast, initStyle rebuilds it only after init, and
 * each new Toast is handed to the current strategy, so show does nothing until init has run.
 */
public final class ToastUtils {

    private static Application sApplication;
    private static IToastStyle sStyle;
    private static IToastStrategy sStrategy;
    private static Toast sToast;

    private ToastUtils() {
    }

    public static void init(Application application) {
        sApplication = application;
        if (sStrategy == null) {
            sStrategy = new ToastStrategy();
        }
        buildToast();
    }

    public static void initStyle(IToastStyle style) {
        sStyle = style;
        if (sApplication != null) {
            buildToast();
        }
    }

    public static void setToastHandler(IToastStrategy strategy) {
        sStrategy = strategy;
        if (sToast != null) {
            strategy.bind(sToast);
        }
    }

    public static void show(CharSequence text) {
        if (sStrategy == null || sToast == null || text == null || text.length() == 0) {
            return;
        }
        sStrategy.show(text);
    }

    @SuppressWarnings("deprecation")
    private static void buildToast() {
        Toast toast = new Toast(sApplication);
        if (sStyle != null) {
            toast.setView(sStyle.createView(sApplication));
            toast.setGravity(sStyle.getGravity(), sStyle.getXOffset(), sStyle.getYOffset());
        } else {
            toast.setView(defaultView(sApplication));
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, dp(sApplication, 64));
        }
        sToast = toast;
        if (sStrategy != null) {
            sStrategy.bind(toast);
        }
    }

    private static View defaultView(Context context) {
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        int horizontal = dp(context, 24);
        int vertical = dp(context, 12);
        textView.setPadding(horizontal, vertical, horizontal, vertical);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xB3000000);
        background.setCornerRadius(dp(context, 8));
        textView.setBackground(background);
        return textView;
    }

    private static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
