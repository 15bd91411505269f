/*
 * Lays out a 120dp row of a logo column and a custom Chart view, and draws the trend from the
 * integer list that init stores. The Chart reads that list on each draw, so init replaces it and
 * invalidates the chart. Bars are scaled to the largest absolute value, and axisLabels is the hook
 * a subclass overrides to change the marks.
 */
package live.renren.top.kit.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.R;
import live.renren.top.kit.bean.MatchTrendData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.glide.GlideUtil;

/**
 * Attack trend of a football match: one bar per value along the match, above the middle line
 * for the home team (its logo at the top left) and below it for the away team, with the time
 * marks under the chart.
 */
public class MatchChartView_F extends LinearLayout {

    private final ImageView homeLogo;
    private final ImageView awayLogo;
    private final Chart chart;
    /**
     * Signed values, one bar each; starts empty so the chart can draw before init.
     */
    private List<Integer> values = new ArrayList<>();

    public MatchChartView_F(Context context) {
        this(context, null);
    }

    public MatchChartView_F(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int pad = UIUtils.dip2px(10);
        setPadding(pad, pad, pad, pad);
        LinearLayout logos = new LinearLayout(context);
        logos.setOrientation(VERTICAL);
        logos.setGravity(Gravity.CENTER_HORIZONTAL);
        int size = UIUtils.dip2px(20);
        homeLogo = new ImageView(context);
        awayLogo = new ImageView(context);
        logos.addView(homeLogo, new LayoutParams(size, size));
        // The weighted spacer pushes the away logo to the bottom of the column, level with the
        // chart's lower half.
        logos.addView(new View(context), new LayoutParams(size, 0, 1f));
        logos.addView(awayLogo, new LayoutParams(size, size));
        addView(logos, new LayoutParams(LayoutParams.WRAP_CONTENT, UIUtils.dip2px(120)));
        chart = new Chart(context);
        LayoutParams chartLp = new LayoutParams(0, UIUtils.dip2px(120), 1f);
        chartLp.leftMargin = UIUtils.dip2px(8);
        addView(chart, chartLp);
    }

    public void init(MatchTrendData data) {
        // Missing trend data gives an empty list, which draws only the middle line and the marks.
        values = data.tread_data == null ? new ArrayList<>() : data.tread_data.getData();
        GlideUtil.loadImage(data.homeLogo, homeLogo, R.drawable.ic_data_team_portrait);
        GlideUtil.loadImage(data.awayLogo, awayLogo, R.drawable.ic_data_team_portrait);
        chart.invalidate();
    }

    /**
     * The time marks under the chart, spread evenly from start to end.
     */
    protected String[] axisLabels() {
        return new String[]{"0'", "45'", "90'"};
    }

    private class Chart extends View {
        private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Chart(Context context) {
            super(context);
            linePaint.setColor(UIUtils.getColor(R.color.color_txt_3));
            linePaint.setStrokeWidth(UIUtils.dip2px(1));
            textPaint.setColor(UIUtils.getColor(R.color.color_txt_3));
            textPaint.setTextSize(UIUtils.dip2px(10));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Reserves a bottom strip for the marks, text size plus 2dp; the bars share the rest,
            // half above and half below mid.
            float labelHeight = textPaint.getTextSize() + UIUtils.dip2px(2);
            float chartHeight = getHeight() - labelHeight;
            float mid = chartHeight / 2f;
            canvas.drawLine(0, mid, getWidth(), mid, linePaint);
            // Starting at 1 keeps the division below valid when every value is 0; such bars get
            // height 0.
            int max = 1;
            for (int v : values) {
                max = Math.max(max, Math.abs(v));
            }
            int n = values.size();
            if (n > 0) {
                // Example: width 300px and 30 values give 10px slots and 7px bars, and bar i
                // starts at 10i + 1.5, centered in its slot.
                float slot = getWidth() / (float) n;
                float barWidth = Math.max(1f, slot * 0.7f);
                for (int i = 0; i < n; i++) {
                    int v = values.get(i);
                    // The largest absolute value reaches 2dp short of the half's edge: with 46px
                    // available and max 10, a value of -5 gives a 23px bar below the line.
                    float h = (mid - UIUtils.dip2px(2)) * Math.abs(v) / max;
                    float left = slot * i + (slot - barWidth) / 2f;
                    barPaint.setColor(UIUtils.getColor(v >= 0 ? R.color.colorPrimary : R.color.blue_4ef));
                    if (v >= 0) {
                        canvas.drawRect(left, mid - h, left + barWidth, mid, barPaint);
                    } else {
                        canvas.drawRect(left, mid, left + barWidth, mid + h, barPaint);
                    }
                }
            }
            String[] labels = axisLabels();
            for (int i = 0; i < labels.length; i++) {
                // The first mark starts at 0 and the last ends at the right edge: width 300 with
                // three marks puts a 20px-wide middle mark at 280 / 2 = 140. A single mark sits at
                // 0.
                float x = labels.length == 1 ? 0 : (getWidth() - textPaint.measureText(labels[i])) * i / (labels.length - 1);
                canvas.drawText(labels[i], x, getHeight() - UIUtils.dip2px(2), textPaint);
            }
        }
    }
}
