package live.renren.top.kit.third.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import live.renren.top.R;
import live.renren.top.app.BaseApp;
import live.renren.top.app.MyApp;

/**
 * Resource, size and layout helpers on the application context. Sizes passed as dp are converted
 * with the current display density; the methods ending in 2 take pixels.
 */
public class UIUtils {

    public static Context getContext() {
        return BaseApp.getContext();
    }

    public static Resources getResource() {
        return getContext().getResources();
    }

    public static String getPackageName() {
        return getContext().getPackageName();
    }

    public static String getString(int resId) {
        return getResource().getString(resId);
    }

    /**
     * A format string resource filled with the given arguments.
     */
    public static String getString(int resId, Object... formatArgs) {
        return getResource().getString(resId, formatArgs);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }

    public static int getInteger(int resId) {
        return getResource().getInteger(resId);
    }

    public static float getDimension(int resId) {
        return getResource().getDimension(resId);
    }

    /**
     * A dimension resource in whole pixels.
     */
    public static int getDimen(int resId) {
        return getResource().getDimensionPixelSize(resId);
    }

    /**
     * The space put between words: Vietnamese (language 1) separates words with a space, Chinese
     * does not.
     */
    public static String getSpace() {
        return getSeparator(" ");
    }

    /**
     * The given separator for Vietnamese, nothing for Chinese.
     */
    public static String getSeparator(String separator) {
        return MyApp.language == 1 ? separator : "";
    }

    /**
     * Parses a colour string from the server, with or without the leading '#'. An empty or bad
     * value gives the app's primary colour.
     */
    public static int myParseColor(String color) {
        if (!TextUtils.isEmpty(color)) {
            String value = color.trim();
            if (!value.startsWith("#")) {
                value = "#" + value;
            }
            try {
                return Color.parseColor(value);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return getColor(R.color.colorPrimary);
    }

    public static int dip2px(float dpValue) {
        return dip2px(getContext(), dpValue);
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(float pxValue) {
        float scale = getResource().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Runs the task at once on the main thread, or posts it there from any other thread.
     */
    public static void postTaskSafely(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            BaseApp.post(task);
        }
    }

    /**
     * Margins in dp. Only views inside a layout with margin parameters are changed.
     */
    public static void setMargins(Context context, View view, float left, float top, float right, float bottom) {
        setMargins2(view, dip2px(context, left), dip2px(context, top), dip2px(context, right), dip2px(context, bottom));
    }

    /**
     * Margins in pixels.
     */
    public static void setMargins2(View view, int left, int top, int right, int bottom) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * Padding in dp.
     */
    public static void setPadding(Context context, View view, float left, float top, float right, float bottom) {
        setPadding2(view, dip2px(context, left), dip2px(context, top), dip2px(context, right), dip2px(context, bottom));
    }

    /**
     * Padding in pixels.
     */
    public static void setPadding2(View view, int left, int top, int right, int bottom) {
        if (view != null) {
            view.setPadding(left, top, right, bottom);
        }
    }

    /**
     * Sets the layout width and height in pixels. A size of 0 or less leaves that side as it is.
     */
    public static void setViewSize(View view, int width, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT,
                    height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            if (width > 0) {
                params.width = width;
            }
            if (height > 0) {
                params.height = height;
            }
        }
        view.setLayoutParams(params);
    }

    /**
     * Puts the drawable on the left of the text, at its own size, keeping the other drawables.
     */
    public static void setLeftDrawable(Context context, TextView textView, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        Drawable[] drawables = textView.getCompoundDrawables();
        textView.setCompoundDrawables(drawable, drawables[1], drawables[2], drawables[3]);
    }

    /**
     * Puts the drawable on the right of the text, at its own size, keeping the other drawables.
     */
    public static void setRightDrawable(Context context, TextView textView, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        Drawable[] drawables = textView.getCompoundDrawables();
        textView.setCompoundDrawables(drawables[0], drawables[1], drawable, drawables[3]);
    }
}
