/*
 * Draws a radar chart from a list of values: setDimensionList stores the values, the ring count
 * and the scale, then asks for a redraw, and onDraw works out the centre and radius from the
 * current size on every pass. The web rings, the spokes and the value shape all place point i with
 * the same angle helper, so each vertex lands on its spoke. One Path object is reset and reused
 * for every ring and for the value shape.
 */
package live.renren.top.kit.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.R;
import live.renren.top.kit.third.utils.UIUtils;
import live.wildfire.chat.kit.bean.DimensionBean;

/**
 * Radar chart: one axis per value, starting at the top and going clockwise, a web of rings, and
 * the values joined into a filled shape (a value of max reaches the outer ring).
 */
public class RadarChartView extends View {

    private final Paint webPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private List<DimensionBean> dimensions = new ArrayList<>();
    private int layers = 4;
    private float maxValue = 100f;

    public RadarChartView(Context context) {
        this(context, null);
    }

    public RadarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webPaint.setStyle(Paint.Style.STROKE);
        webPaint.setStrokeWidth(UIUtils.dip2px(1));
        webPaint.setColor(UIUtils.getColor(R.color.color_txt_3));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(UIUtils.getColor(R.color.colorPrimary));
        fillPaint.setAlpha(80);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(UIUtils.dip2px(2));
        linePaint.setColor(UIUtils.getColor(R.color.colorPrimary));
    }

    /**
     * @param layers   number of rings of the web
     * @param maxValue the value of the outer ring
     */
    public void setDimensionList(List<DimensionBean> dimensions, int layers, float maxValue) {
        this.dimensions = dimensions;
        // Fewer than one ring is raised to one, so the ring radius in onDraw never divides by
        // zero.
        this.layers = Math.max(1, layers);
        // A zero or negative maximum falls back to 100, which keeps the value ratio in onDraw
        // finite.
        this.maxValue = maxValue > 0 ? maxValue : 100f;
        invalidate();
    }

    private float angle(int i, int n) {
        // Starts at -π/2 so point 0 is at the top; with y growing downward on a canvas, n = 4
        // gives top, right, bottom, left.
        return (float) (-Math.PI / 2 + 2 * Math.PI * i / n);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = dimensions.size();
        // Fewer than three values make no polygon, so nothing is drawn, not even the web.
        if (n < 3) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - UIUtils.dip2px(4);
        for (int layer = 1; layer <= layers; layer++) {
            // Rings are evenly spaced: radius 100 with 4 layers gives rings at 25, 50, 75 and 100.
            float r = radius * layer / layers;
            path.reset();
            for (int i = 0; i < n; i++) {
                float x = cx + (float) Math.cos(angle(i, n)) * r;
                float y = cy + (float) Math.sin(angle(i, n)) * r;
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
            canvas.drawPath(path, webPaint);
        }
        for (int i = 0; i < n; i++) {
            canvas.drawLine(cx, cy, cx + (float) Math.cos(angle(i, n)) * radius,
                    cy + (float) Math.sin(angle(i, n)) * radius, webPaint);
        }
        path.reset();
        for (int i = 0; i < n; i++) {
            // The ratio is clamped to 0..1: with max 100, a value of 150 sits on the outer ring
            // and a negative value sits at the centre.
            float ratio = Math.max(0f, Math.min(1f, dimensions.get(i).getValue() / maxValue));
            float x = cx + (float) Math.cos(angle(i, n)) * radius * ratio;
            float y = cy + (float) Math.sin(angle(i, n)) * radius * ratio;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, linePaint);
    }
}
