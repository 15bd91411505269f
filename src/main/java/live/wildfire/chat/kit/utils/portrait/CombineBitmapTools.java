/*
 * Merges up to nine bitmaps into one w by h bitmap. combimeBitmap caps the list, asks
 * CombineNineRect for one placement entity per bitmap and scales each input to that entity's width
 * and height. getCombineBitmaps then paints a gray base and layers each thumbnail at its entity's
 * x, y through repeated mixtureBitmap calls. Each mixtureBitmap call recycles both of its inputs,
 * so the base and every thumbnail are released and only the returned bitmap stays live.
 */
package live.wildfire.chat.kit.utils.portrait;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.media.ThumbnailUtils;

import java.util.ArrayList;
import java.util.List;

import live.feiqiu.top.R;
import live.renren.top.kit.third.utils.UIUtils;

public class CombineBitmapTools {

    /**
     * @param w        合并后bitmap宽度
     * @param h        合并后bitmap高度
     * @param bitmaps  合并bitmap数量 .最多9个
     */
    public static Bitmap combimeBitmap(Context context, int w, int h, List<Bitmap> bitmaps) {
        if (bitmaps == null || bitmaps.size() == 0) {
            return null;
        }

        // A list of 12 keeps indices 0 to 8; subList is a view of the caller's list and is only
        // read here.
        if (bitmaps.size() >= 9) {
            bitmaps = bitmaps.subList(0, 9);
        }

        int size = bitmaps.size();
        // Entity i gives the target size and top-left corner for bitmaps.get(i), so the two lists
        // are read with the same index.
        List<CombineBitmapEntity> combineBitmapEntityList = CombineNineRect.generateCombineBitmapEntity(w, h, size);

        List<Bitmap> resizeBitmapList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            CombineBitmapEntity entity = combineBitmapEntityList.get(i);
            Bitmap smallBitmap = ThumbnailUtils.extractThumbnail(bitmaps.get(i), (int) (entity.width), (int) (entity.height));
            if (smallBitmap != null && smallBitmap == bitmaps.get(i)) {
                // The thumbnail is recycled after drawing, so it must never be the caller's bitmap.
                smallBitmap = smallBitmap.copy(Bitmap.Config.ARGB_8888, false);
            }
            resizeBitmapList.add(smallBitmap);
        }
        return getCombineBitmaps(combineBitmapEntityList, resizeBitmapList, w, h);
    }


    private static Bitmap getCombineBitmaps(List<CombineBitmapEntity> mEntityList, List<Bitmap> bitmaps, int w, int h) {
        // The base is filled with grayD9 first, so any area no thumbnail covers keeps that color.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(UIUtils.getColor(R.color.grayD9));
        int size = mEntityList.size();
        for (int i = 0; i < size; i++) {
            // Each pass swaps bitmap for a new copy holding the earlier layers plus thumbnail i.
            // If a thumbnail is null, that call returns null and every later call does too, so the
            // method returns null.
            bitmap = mixtureBitmap(bitmap, bitmaps.get(i), new PointF(mEntityList.get(i).x, mEntityList.get(i).y));
        }
        return bitmap;
    }

    /**
     * 两张图片划到一起
     *
     * @param fromPoint 第二张图从哪里开始画 比如：0,0在正左上方
     */
    private static Bitmap mixtureBitmap(Bitmap first, Bitmap second, PointF fromPoint) {
        if (first == null || second == null || fromPoint == null) {
            return null;
        }
        Bitmap newBitmap = Bitmap.createBitmap(first.getWidth(), first.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(first, 0, 0, null);
        canvas.drawBitmap(second, fromPoint.x, fromPoint.y, null);
        canvas.save();
        canvas.restore();
        // Both inputs are recycled, so a bitmap the caller still uses must never reach here; that
        // is why combimeBitmap copies a thumbnail that is the caller's own bitmap.
        first.recycle();
        second.recycle();
        return newBitmap;
    }
}
