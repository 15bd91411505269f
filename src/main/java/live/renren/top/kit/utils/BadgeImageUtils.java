package live.renren.top.kit.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

/**
 * Draws the user level badge and the fans club badge in code. Levels come in tiers of five
 * (1-5, 6-10, ... 31-35); each tier has its own pair of gradient colors, and levels above 35 use
 * the last tier.
 */
public class BadgeImageUtils {

    /**
     * Start and end color of each tier, from the lowest.
     */
    private static final int[][] TIER_COLORS = {
            {0xFF8FD3F4, 0xFF84A9F9},
            {0xFF5EE7C4, 0xFF2DBE8F},
            {0xFF7FA8FF, 0xFF4C6CF5},
            {0xFFB38CFF, 0xFF8552F0},
            {0xFFFFB36B, 0xFFFF8033},
            {0xFFFF8A8A, 0xFFF2474F},
            {0xFFFFD76A, 0xFFE8A20C},
    };

    /**
     * Background of the user level badge without the number (the screens draw the number in a
     * TextView over it): a 36x16 dp pill in the tier's colors.
     */
    public static Bitmap getUserBadgeImageBackground(Context context, int level) {
        float density = context.getResources().getDisplayMetrics().density;
        int width = Math.round(36 * density);
        int height = Math.round(16 * density);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawPill(new Canvas(bitmap), new RectF(0, 0, width, height), tierColors(level));
        return bitmap;
    }

    /**
     * The user level badge with its number, e.g. "Lv.07"; isBig draws it half as large again.
     */
    public static Drawable getUserBadgeDrawable(Context context, boolean isBig, int grade) {
        float density = context.getResources().getDisplayMetrics().density * (isBig ? 1.5f : 1f);
        String text = "Lv." + (grade < 10 && grade >= 0 ? "0" + grade : String.valueOf(grade));
        Paint textPaint = textPaint(10 * density);
        int height = Math.round(16 * density);
        int width = Math.round(Math.max(36 * density, textPaint.measureText(text) + 12 * density));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawPill(canvas, new RectF(0, 0, width, height), tierColors(grade));
        drawCentered(canvas, textPaint, text, width / 2f, height / 2f);
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * The fans club badge: a pill with the club name, led by a circle holding the grade, e.g.
     * (12) Tigers. isBig draws it half as large again. An empty name leaves only the circle.
     */
    public static Drawable getFansBadgeDrawable(Context context, boolean isBig, int grade, String fansName) {
        float density = context.getResources().getDisplayMetrics().density * (isBig ? 1.5f : 1f);
        String name = fansName == null ? "" : fansName;
        String gradeText = String.valueOf(grade);
        int[] colors = tierColors(grade);
        Paint namePaint = textPaint(10 * density);
        Paint gradePaint = textPaint(9 * density);
        float height = 16 * density;
        float circle = height;
        float nameWidth = TextUtils.isEmpty(name) ? 0 : namePaint.measureText(name) + 8 * density;
        int width = Math.round(circle + nameWidth);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.round(height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawPill(canvas, new RectF(0, 0, width, height), colors);
        Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(Color.WHITE);
        canvas.drawCircle(circle / 2f, height / 2f, circle / 2f - density, circlePaint);
        gradePaint.setColor(colors[1]);
        drawCentered(canvas, gradePaint, gradeText, circle / 2f, height / 2f);
        if (nameWidth > 0) {
            drawCentered(canvas, namePaint, name, circle + nameWidth / 2f, height / 2f);
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    private static int[] tierColors(int level) {
        int tier = level <= 0 ? 0 : (level - 1) / 5;
        return TIER_COLORS[Math.min(tier, TIER_COLORS.length - 1)];
    }

    private static void drawPill(Canvas canvas, RectF rect, int[] colors) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new LinearGradient(rect.left, 0, rect.right, 0, colors[0], colors[1], Shader.TileMode.CLAMP));
        float radius = rect.height() / 2f;
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    private static Paint textPaint(float textSize) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    private static void drawCentered(Canvas canvas, Paint paint, String text, float centerX, float centerY) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baseline = centerY - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(text, centerX, baseline, paint);
    }
}
