/*
 * Small working replacement of PictureSelector's PhotoView (com.luck.picture.lib.photoview), written
 * from the app's calls: an ImageView whose picture is fitted to the view and can then be zoomed with
 * two fingers (between the min and max of setScaleLevels), dragged while larger than the view, and
 * zoomed by double tap (to the middle level, then the max, then back to the initial scale) unless
 * setNoDoubleTap(true). setInitScale sets the scale a newly shown picture starts at; with
 * setNeedRest(true) a gesture that ends below it springs back to it. getScale() is the zoom relative
 * to the fitted picture. A single tap performs the view's click. While the picture can still move
 * sideways it keeps the touch from a parent pager.
 */
package com.luck.picture.lib.photoview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final float[] values = new float[9];

    private float minScale = 1.0f;
    private float midScale = 1.75f;
    private float maxScale = 3.0f;
    private float initScale = 1.0f;
    private boolean needRest;
    private boolean noDoubleTap;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private ValueAnimator animator;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                    return false;
                }
                float scale = getScale();
                float target = Math.max(minScale, Math.min(maxScale, scale * factor));
                float applied = target / scale;
                suppMatrix.postScale(applied, applied, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        // No fling is handled in this stub, so the picture stops moving when the finger lifts; the
        // library's PhotoView keeps it gliding after a fling.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                suppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                ViewParent parent = getParent();
                if (parent != null) {
                    RectF rect = getDisplayRect();
                    boolean atLeft = rect == null || rect.left >= -0.5f;
                    boolean atRight = rect == null || rect.right <= getWidth() + 0.5f;
                    // A sideways drag the picture can't follow any further goes to the parent.
                    boolean release = Math.abs(distanceX) > Math.abs(distanceY)
                            && ((distanceX < 0 && atLeft) || (distanceX > 0 && atRight));
                    parent.requestDisallowInterceptTouchEvent(!release);
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (noDoubleTap) {
                    return false;
                }
                float scale = getScale();
                float target;
                if (scale < midScale - 0.01f) {
                    target = midScale;
                } else if (scale < maxScale - 0.01f) {
                    target = maxScale;
                } else {
                    target = initScale;
                }
                animateScale(target, e.getX(), e.getY());
                return true;
            }
        });
    }

    /**
     * This stub stores the levels without checking their order; the library's PhotoView throws
     * IllegalArgumentException unless minimum < medium < maximum.
     */
    public void setScaleLevels(float minimumScale, float mediumScale, float maximumScale) {
        this.minScale = minimumScale;
        this.midScale = mediumScale;
        this.maxScale = maximumScale;
    }

    public void setNeedRest(boolean needRest) {
        this.needRest = needRest;
    }

    public void setNoDoubleTap(boolean noDoubleTap) {
        this.noDoubleTap = noDoubleTap;
    }

    public void setInitScale(float initScale) {
        this.initScale = initScale;
        resetSupp();
    }

    /** The zoom relative to the picture fitted into the view. */
    public float getScale() {
        suppMatrix.getValues(values);
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X] + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    /**
     * Any scale type passed in is ignored in this stub, so the picture always starts fitted and
     * centred; the library's PhotoView applies supported types such as CENTER_CROP and rejects
     * MATRIX.
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
        // The picture is always placed through the matrix.
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateBaseMatrix();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        updateBaseMatrix();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        updateBaseMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        if (changed) {
            updateBaseMatrix();
        }
        return changed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            if (animator != null) {
                animator.cancel();
            }
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && needRest && getScale() < initScale) {
            RectF rect = getDisplayRect();
            animateScale(initScale, rect == null ? getWidth() / 2f : rect.centerX(), rect == null ? getHeight() / 2f : rect.centerY());
        }
        return true;
    }

    private void animateScale(float target, float focusX, float focusY) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(getScale(), target);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> {
            float scale = (float) animation.getAnimatedValue();
            float factor = scale / getScale();
            suppMatrix.postScale(factor, factor, focusX, focusY);
            applyMatrix();
        });
        animator.start();
    }

    private void updateBaseMatrix() {
        if (baseMatrix == null) {
            // Called from ImageView's constructor for android:src, before this class's fields exist;
            // the first layout places the picture.
            return;
        }
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        baseMatrix.reset();
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        resetSupp();
    }

    private void resetSupp() {
        suppMatrix.reset();
        suppMatrix.postScale(initScale, initScale, getWidth() / 2f, getHeight() / 2f);
        applyMatrix();
    }

    /** Keeps the picture on screen: centred along a side where it is smaller than the view, edge to edge otherwise. */
    private void applyMatrix() {
        RectF rect = displayRect(suppMatrix);
        if (rect != null) {
            float width = getWidth() - getPaddingLeft() - getPaddingRight();
            float height = getHeight() - getPaddingTop() - getPaddingBottom();
            float dx;
            float dy;
            if (rect.width() <= width) {
                dx = (width - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < width) {
                dx = width - rect.right;
            } else {
                dx = 0;
            }
            if (rect.height() <= height) {
                dy = (height - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < height) {
                dy = height - rect.bottom;
            } else {
                dy = 0;
            }
            suppMatrix.postTranslate(dx, dy);
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }

    private RectF getDisplayRect() {
        return displayRect(suppMatrix);
    }

    private RectF displayRect(Matrix supp) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        Matrix matrix = new Matrix(baseMatrix);
        matrix.postConcat(supp);
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(rect);
        return rect;
    }
}
