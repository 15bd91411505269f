package live.wildfire.chat.kit.utils.combinebitmap.layout;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Lays out up to four pictures in one square, the way DingTalk draws group portraits: one fills
 * the square, two are side by side, three put one on the left half and two stacked on the right,
 * four fill the quarters. Each picture is centre-cropped into its cell; the cells are separated
 * by gap pixels of gapColor.
 */
public class DingLayoutManager {

    public Bitmap combineBitmap(int size, int gap, int gapColor, Bitmap[] bitmaps) {
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(gapColor);
        int count = Math.min(bitmaps.length, 4);
        int half = (size - gap) / 2;
        int far = half + gap;
        RectF[] cells;
        switch (count) {
            case 1:
                cells = new RectF[]{new RectF(0, 0, size, size)};
                break;
            case 2:
                cells = new RectF[]{new RectF(0, 0, half, size), new RectF(far, 0, size, size)};
                break;
            case 3:
                cells = new RectF[]{new RectF(0, 0, half, size), new RectF(far, 0, size, half),
                        new RectF(far, far, size, size)};
                break;
            case 4:
                cells = new RectF[]{new RectF(0, 0, half, half), new RectF(far, 0, size, half),
                        new RectF(0, far, half, size), new RectF(far, far, size, size)};
                break;
            default:
                return result;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        for (int i = 0; i < count; i++) {
            Bitmap bitmap = bitmaps[i];
            if (bitmap == null) {
                continue;
            }
            canvas.drawBitmap(bitmap, centerCrop(bitmap, cells[i]), cells[i], paint);
        }
        return result;
    }

    /** The part of the bitmap with the cell's aspect ratio, centred. */
    private static Rect centerCrop(Bitmap bitmap, RectF cell) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        float cellRatio = cell.width() / cell.height();
        if ((float) w / h > cellRatio) {
            int cropW = Math.round(h * cellRatio);
            int left = (w - cropW) / 2;
            return new Rect(left, 0, left + cropW, h);
        } else {
            int cropH = Math.round(w / cellRatio);
            int top = (h - cropH) / 2;
            return new Rect(0, top, w, top + cropH);
        }
    }
}
