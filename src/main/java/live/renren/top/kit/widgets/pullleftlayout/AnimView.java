package live.renren.top.kit.widgets.pullleftlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/**
 * The coloured block that grows from the right edge while a pull-left layout is dragged. While
 * dragged its left edge bulges out in a curve; after releaseDrag the curve flattens back over
 * the bezier back duration.
 */
public class AnimView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private long bezierBackDur = 350;
    /**
     * How much the left edge curves out: 1 fully, 0 flat.
     */
    private float bulge = 1f;
    private ValueAnimator backAnimator;

    public AnimView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setBgColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setBezierBackDur(long bezierBackDur) {
        this.bezierBackDur = bezierBackDur;
    }

    /**
     * The finger let go: the curved edge flattens out.
     */
    public void releaseDrag() {
        if (backAnimator != null) {
            backAnimator.cancel();
        }
        backAnimator = ValueAnimator.ofFloat(bulge, 0f);
        backAnimator.setDuration(bezierBackDur);
        backAnimator.addUpdateListener(animation -> {
            bulge = (float) animation.getAnimatedValue();
            invalidate();
        });
        backAnimator.start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Growing again means a new drag: the edge curves out again.
        if (w > oldw && (backAnimator == null || !backAnimator.isRunning())) {
            bulge = 1f;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        // The corners sit in by half the width times the bulge and the curve's middle reaches
        // the left edge; with no bulge the block is a plain rectangle.
        float corner = w / 2f * bulge;
        path.reset();
        path.moveTo(w, 0);
        path.lineTo(corner, 0);
        path.quadTo(-corner, h / 2f, corner, h);
        path.lineTo(w, h);
        path.close();
        canvas.drawPath(path, paint);
    }
}
