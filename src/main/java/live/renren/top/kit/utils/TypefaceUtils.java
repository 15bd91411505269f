package live.renren.top.kit.utils;

import android.graphics.Typeface;

import live.renren.top.app.BaseApp;

/**
 * The DIN fonts used for scores and amounts, loaded once from assets/fonts. If a font file is
 * not in the package, the system default (bold for the medium cut) is used instead.
 */
public class TypefaceUtils {

    private static final String DIN_PRO_MEDIUM = "fonts/DINPro-Medium.otf";
    private static final String DIN_REGULAR = "fonts/DIN-Regular.otf";

    private static Typeface dinProMedium;
    private static Typeface dinRegular;

    public static synchronized Typeface getDINProMediumTypeface() {
        if (dinProMedium == null) {
            dinProMedium = load(DIN_PRO_MEDIUM, Typeface.DEFAULT_BOLD);
        }
        return dinProMedium;
    }

    public static synchronized Typeface getDINRegularTypeface() {
        if (dinRegular == null) {
            dinRegular = load(DIN_REGULAR, Typeface.DEFAULT);
        }
        return dinRegular;
    }

    private static Typeface load(String path, Typeface fallback) {
        try {
            return Typeface.createFromAsset(BaseApp.getContext().getAssets(), path);
        } catch (RuntimeException e) {
            LogUtils.e("TypefaceUtils", "font not found: " + path);
            return fallback;
        }
    }
}
