package live.wildfirechat;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import live.renren.top.app.BaseApp;

/**
 * Resource helpers of the IM kit over the application context, plus the app language that decides
 * the word spacing (language 1, Vietnamese, separates words with a space; 0, Chinese, does not).
 */
public class UIUtils {
    private static int language;

    public static void setLanguage(int language) {
        UIUtils.language = language;
    }

    public static Context getContext() {
        return BaseApp.getContext();
    }

    public static Resources getResource() {
        return getContext().getResources();
    }

    public static String getString(int id) {
        return getResource().getString(id);
    }

    public static int getColor(int id) {
        return ContextCompat.getColor(getContext(), id);
    }

    /** The space put between a word and what follows it: " " in Vietnamese, "" in Chinese. */
    public static String getSpace() {
        return language == 1 ? " " : "";
    }

    public static int dip2px(float dp) {
        return (int) (dp * getResource().getDisplayMetrics().density + 0.5f);
    }

    /** Sets the view's margins, given in dp. */
    public static void setMargins(Context context, View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            float density = context.getResources().getDisplayMetrics().density;
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins((int) (left * density + 0.5f), (int) (top * density + 0.5f),
                    (int) (right * density + 0.5f), (int) (bottom * density + 0.5f));
            view.requestLayout();
        }
    }
}
