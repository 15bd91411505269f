package live.renren.top.kit.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.R;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * Line chart of a value over time (e.g. the economy lead of an e-sports game, positive for one
 * side, negative for the other), with a zero line. A touch marks the nearest point and shows its
 * x and y; hideIndicator removes the mark.
 */
public class CurveLineView extends View {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final List<String> xLabels = new ArrayList<>();
    private final List<Float> yValues = new ArrayList<>();
    private int indicator = -1;

    public CurveLineView(Context context) {
        this(context, null);
    }

    public CurveLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(UIUtils.dip2px(2));
        linePaint.setColor(UIUtils.getColor(R.color.colorPrimary));
        axisPaint.setColor(UIUtils.getColor(R.color.color_txt_3));
        axisPaint.setStrokeWidth(UIUtils.dip2px(1));
        textPaint.setColor(UIUtils.getColor(R.color.color_txt_2));
        textPaint.setTextSize(UIUtils.dip2px(10));
    }

    /**
     * The points: x labels and y values (numbers as text; one that doesn't parse counts as 0).
     */
    public void init(List<String> xlabel, List<String> ylabel) {
        xLabels.clear();
        yValues.clear();
        int count = Math.min(xlabel.size(), ylabel.size());
        for (int i = 0; i < count; i++) {
            xLabels.add(xlabel.get(i));
            float y;
            try {
                y = Float.parseFloat(ylabel.get(i).trim());
            } catch (NumberFormatException e) {
                y = 0f;
            }
            yValues.add(y);
        }
        indicator = -1;
        invalidate();
    }

    public void hideIndicator() {
        if (indicator != -1) {
            indicator = -1;
            invalidate();
        }
    }

    private float pad() {
        return UIUtils.dip2px(16);
    }

    private float xAt(int i) {
        int n = yValues.size();
        float usable = getWidth() - 2 * pad();
        return pad() + (n <= 1 ? usable / 2f : usable * i / (n - 1));
    }

    private float maxAbs() {
        float max = 0f;
        for (float y : yValues) {
            max = Math.max(max, Math.abs(y));
        }
        return max == 0f ? 1f : max;
    }

    private float yAt(float value) {
        float mid = getHeight() / 2f;
        float half = getHeight() / 2f - pad();
        return mid - value / maxAbs() * half;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (yValues.isEmpty()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            getParent().requestDisallowInterceptTouchEvent(true);
            int nearest = 0;
            float best = Float.MAX_VALUE;
            for (int i = 0; i < yValues.size(); i++) {
                float d = Math.abs(xAt(i) - event.getX());
                if (d < best) {
                    best = d;
                    nearest = i;
                }
            }
            indicator = nearest;
            invalidate();
            return true;
        }
        return action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float zero = getHeight() / 2f;
        canvas.drawLine(pad(), zero, getWidth() - pad(), zero, axisPaint);
        if (yValues.isEmpty()) {
            return;
        }
        path.reset();
        for (int i = 0; i < yValues.size(); i++) {
            float x = xAt(i);
            float y = yAt(yValues.get(i));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, linePaint);
        canvas.drawText(xLabels.get(0), pad(), getHeight() - UIUtils.dip2px(2), textPaint);
        String last = xLabels.get(xLabels.size() - 1);
        canvas.drawText(last, getWidth() - pad() - textPaint.measureText(last), getHeight() - UIUtils.dip2px(2), textPaint);
        if (indicator >= 0 && indicator < yValues.size()) {
            float x = xAt(indicator);
            float y = yAt(yValues.get(indicator));
            canvas.drawLine(x, pad(), x, getHeight() - pad(), axisPaint);
            canvas.drawCircle(x, y, UIUtils.dip2px(3), linePaint);
            String label = xLabels.get(indicator) + ": " + formatValue(yValues.get(indicator));
            float tx = Math.min(Math.max(pad(), x - textPaint.measureText(label) / 2f), getWidth() - pad() - textPaint.measureText(label));
            canvas.drawText(label, tx, pad() - UIUtils.dip2px(4), textPaint);
        }
    }

    private static String formatValue(float value) {
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }
}
