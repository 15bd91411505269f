package live.wildfire.chat.kit.utils.combinebitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import live.wildfire.chat.kit.utils.combinebitmap.layout.DingLayoutManager;
import live.wildfire.chat.kit.utils.combinebitmap.listener.OnProgressListener;

/**
 * Builds one portrait from several pictures (a group's member avatars):
 * CombineBitmap.init(context).setLayoutManager(...).setSize(dp).setGap(dp).setGapColor(color)
 * .setPlaceholder(res).setUrls(...).setOnProgressListener(listener).build().
 * build() loads the pictures and blocks until done, so it runs on a background thread; a picture
 * that fails to load is replaced by the placeholder. The result is saved as a PNG in the cache
 * folder and handed to the listener.
 */
public class CombineBitmap {
    private static final String TAG = "CombineBitmap";

    public static Builder init(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private DingLayoutManager layoutManager = new DingLayoutManager();
        private int sizeDp = 50;
        private int gapDp = 1;
        private int gapColor = Color.WHITE;
        private int placeholder;
        private String[] urls = new String[0];
        private OnProgressListener listener;

        Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setLayoutManager(DingLayoutManager layoutManager) {
            this.layoutManager = layoutManager;
            return this;
        }

        public Builder setSize(int sizeDp) {
            this.sizeDp = sizeDp;
            return this;
        }

        public Builder setGap(int gapDp) {
            this.gapDp = gapDp;
            return this;
        }

        public Builder setGapColor(int gapColor) {
            this.gapColor = gapColor;
            return this;
        }

        public Builder setPlaceholder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public Builder setUrls(String... urls) {
            this.urls = urls;
            return this;
        }

        public Builder setOnProgressListener(OnProgressListener listener) {
            this.listener = listener;
            return this;
        }

        public void build() {
            if (listener != null) {
                listener.onStart();
            }
            int size = dp(sizeDp);
            int gap = dp(gapDp);
            int cell = size / 2;
            Bitmap[] bitmaps = new Bitmap[urls.length];
            for (int i = 0; i < urls.length; i++) {
                bitmaps[i] = load(urls[i], cell);
            }
            Bitmap combined = layoutManager.combineBitmap(size, gap, gapColor, bitmaps);
            String savePath = save(combined);
            if (listener != null) {
                listener.onComplete(combined, savePath);
            }
        }

        private Bitmap load(String url, int cell) {
            if (url != null && !url.isEmpty()) {
                try {
                    return Glide.with(context).asBitmap().load(url).submit(cell, cell).get();
                } catch (Exception e) {
                    Log.w(TAG, "load " + url, e);
                }
            }
            return placeholderBitmap(cell);
        }

        private Bitmap placeholderBitmap(int cell) {
            if (placeholder == 0) {
                return null;
            }
            Drawable drawable = ContextCompat.getDrawable(context, placeholder);
            if (drawable == null) {
                return null;
            }
            Bitmap bitmap = Bitmap.createBitmap(cell, cell, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, cell, cell);
            drawable.draw(canvas);
            return bitmap;
        }

        private String save(Bitmap bitmap) {
            File file = new File(context.getCacheDir(), "combine_" + System.currentTimeMillis() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                return file.getAbsolutePath();
            } catch (IOException e) {
                Log.e(TAG, "save", e);
                return null;
            }
        }

        private int dp(int value) {
            return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    context.getResources().getDisplayMetrics()));
        }
    }
}
