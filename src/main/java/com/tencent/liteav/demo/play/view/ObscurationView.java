/*
 * Shows a fixed image on a SurfaceView, scaled to fit and centered, by drawing it once each time
 * the surface is created. Drawing runs on a single-thread executor. surfaceCreated submits a
 * DrawRunnable, which locks the holder's canvas, draws the decoded bitmap into the rectangle from
 * getBitmapRect, and posts it. surfaceDestroyed shuts the executor down, and surfaceCreated builds
 * a new one when it finds it shut, so each surface lifetime gets its own executor.
 */
package com.tencent.liteav.demo.play.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import live.feiqiu.top.R;

public class ObscurationView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Single-worker executor with an unbounded queue, so draws run one at a time in the order they
     * were submitted.
     */
    private ExecutorService mThread;

    private class DrawRunnable implements Runnable {
        private DrawRunnable() {
        }

        @Override
        public void run() {
            // The image is decoded anew on every draw, on the executor's thread rather than the UI
            // thread.
            Bitmap bitmap = BitmapFactory.decodeResource(ObscurationView.this.getResources(), R.drawable.image_obscuration);
            SurfaceHolder surfaceHolder = ObscurationView.this.getHolder();
            Canvas canvas = surfaceHolder.lockCanvas();
            // lockCanvas returns null when the surface is not valid, for example when it was
            // destroyed before this task ran; the draw is then skipped.
            if (canvas == null) {
                return;
            }
            Paint paint = new Paint();
            // The source rectangle is the whole bitmap and the destination is the fitted
            // rectangle, so the bitmap is scaled into it.
            canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), ObscurationView.this.getBitmapRect(bitmap), paint);
            surfaceHolder.unlockCanvasAndPost(canvas);
        }
    }

    public ObscurationView(Context context) {
        super(context);
        initSurfaceView();
    }

    public ObscurationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSurfaceView();
    }

    public ObscurationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSurfaceView();
    }

    private void initSurfaceView() {
        this.mThread = new ThreadPoolExecutor(1, 1, 2000L, TimeUnit.MILLISECONDS, new LinkedBlockingDeque());
        getHolder().addCallback(this);
    }

    // Fits the bitmap into the view, keeping its aspect ratio and centering it.
    private Rect getBitmapRect(Bitmap bitmap) {
        float bitmap_w = bitmap.getWidth();
        float bitmap_h = bitmap.getHeight();
        int left = 0;
        int top = 0;
        // Example: a 400x400 bitmap in a 1000x500 view has ratio 1 against 2, so the second branch
        // gives width 500, left (1000-500)/2 = 250, and the rectangle 250,0,750,500.
        int view_w = getWidth();
        int view_h = getHeight();
        float bitmap_wh_ratio = bitmap_w / bitmap_h;
        float view_wh_ratio = (float) view_w / view_h;
        // A wider bitmap spans the full width with equal bands above and below; a taller one spans
        // the full height with equal side margins.
        if (bitmap_wh_ratio > view_wh_ratio) {
            int real_height = (int) (view_w / bitmap_wh_ratio);
            top = (view_h - real_height) / 2;
            bitmap_w = view_w;
            bitmap_h = real_height;
        } else if (bitmap_wh_ratio < view_wh_ratio) {
            int real_width = (int) (view_h * bitmap_wh_ratio);
            left = (view_w - real_width) / 2;
            bitmap_w = real_width;
            bitmap_h = view_h;
        }
        final float right = left + bitmap_w;
        return new Rect(left, top, (int) right, (int) (top + bitmap_h));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // After an earlier surfaceDestroyed the executor refuses new tasks, so it must be replaced
        // before execute.
        if (this.mThread.isShutdown()) {
            this.mThread = new ThreadPoolExecutor(1, 1, 2000L, TimeUnit.MILLISECONDS, new LinkedBlockingDeque());
        }
        this.mThread.execute(new DrawRunnable());
    }

    /**
     * A size change does not redraw; the image is only drawn when the surface is created.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // After shutdown an already queued draw still runs, but the executor takes no new tasks.
        // It is created again when the surface is next created.
        if (!this.mThread.isShutdown()) {
            this.mThread.shutdown();
        }
    }
}
