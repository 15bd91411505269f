package live.renren.top.kit.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import live.renren.top.R;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * Ring split in two: the progress part (from the top, clockwise) in blue, the rest in the
 * highlight colour; e.g. one team's share of a total.
 */
public class SimpleRoundProgress extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress = 0;

    public SimpleRoundProgress(Context context) {
        this(context, null);
    }

    public SimpleRoundProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(UIUtils.dip2px(4));
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = paint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight()) - stroke;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        oval.set(left, top, left + size, top + size);
        float sweep = max > 0 ? 360f * Math.max(0, Math.min(progress, max)) / max : 0f;
        paint.setColor(UIUtils.getColor(R.color.colorPrimary));
        canvas.drawArc(oval, -90 + sweep, 360 - sweep, false, paint);
        paint.setColor(UIUtils.getColor(R.color.blue_4ef));
        canvas.drawArc(oval, -90, sweep, false, paint);
    }
}
