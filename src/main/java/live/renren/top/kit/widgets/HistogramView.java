/*
 * Stacks a two-sided switch over a custom-drawn bar chart. Flipping the switch records the side in
 * isRightNumberAndPeriod, which picks the axis labels, and forwards the side to the listener. The
 * chart is not redrawn there, so the new labels appear only when setHeightList or the animation
 * invalidates it. setHeightList stores the bars and the full-height value and redraws.
 * showHistogramAnimation runs progress from 0 to 1 over 600 ms, scaling every bar's height; the
 * inner Chart reads heights, max, progress and the side flag straight from the outer view.
 */
package live.renren.top.kit.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.R;
import live.renren.top.kit.bean.HistogramDataBean;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * Bar chart of goal distribution with a switch above it: left the number of goals per match
 * (0 to 7+), right the time of the goals (by 15 minutes). The bars are scaled to the given
 * maximum, with each value written above its bar; showHistogramAnimation grows them again.
 */
public class HistogramView extends LinearLayout {

    /**
     * Labels for up to eight bars; bars past the end of a label list get no label.
     */
    private static final String[] NUMBER_LABELS = {"0", "1", "2", "3", "4", "5", "6", "7+"};
    private static final String[] PERIOD_LABELS = {"15'", "30'", "45'", "60'", "75'", "90'"};

    /**
     * true while the right side (time of the goals) is selected.
     */
    public boolean isRightNumberAndPeriod = false;

    private final SwitchButtonWithCorner switchButton;
    private final Chart chart;
    private SwitchButtonWithCorner.SwitchButtonListenner listenner;
    /**
     * Never null: setHeightList replaces null with an empty list.
     */
    private List<HistogramDataBean> heights = new ArrayList<>();
    /**
     * The value drawn at full height; 0 or less draws every bar flat.
     */
    private int max;
    /**
     * Starts at 1, so bars show at full height without the animation ever running.
     */
    private float progress = 1f;
    private ValueAnimator animator;

    public HistogramView(Context context) {
        this(context, null);
    }

    public HistogramView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HistogramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        switchButton = new SwitchButtonWithCorner(context);
        switchButton.setTexts(UIUtils.getString(R.string.total_goal), UIUtils.getString(R.string.time));
        switchButton.setSwitchButtonListenner(isRight -> {
            isRightNumberAndPeriod = isRight;
            if (listenner != null) {
                listenner.onSwitch(isRight);
            }
        });
        addView(switchButton, new LayoutParams(UIUtils.dip2px(160), LayoutParams.WRAP_CONTENT));
        chart = new Chart(context);
        LayoutParams chartLp = new LayoutParams(LayoutParams.MATCH_PARENT, UIUtils.dip2px(180));
        chartLp.topMargin = UIUtils.dip2px(12);
        addView(chart, chartLp);
    }

    public void setSwitchButtonListenner(SwitchButtonWithCorner.SwitchButtonListenner listenner) {
        this.listenner = listenner;
    }

    /**
     * The bars, left to right, and the value of a full-height bar. A null list shows no bars.
     */
    public void setHeightList(List<HistogramDataBean> list, int max) {
        this.heights = list == null ? new ArrayList<>() : list;
        this.max = max;
        chart.invalidate();
    }

    public void showHistogramAnimation() {
        // A running animation is stopped first so two animators do not take turns setting
        // progress.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(600);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            chart.invalidate();
        });
        animator.start();
    }

    private class Chart extends View {
        private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF bar = new RectF();

        Chart(Context context) {
            super(context);
            barPaint.setColor(UIUtils.getColor(R.color.colorPrimary));
            textPaint.setColor(UIUtils.getColor(R.color.color_txt_3));
            textPaint.setTextSize(UIUtils.dip2px(11));
            textPaint.setTextAlign(Paint.Align.CENTER);
            linePaint.setColor(UIUtils.getColor(R.color.color_page_bg));
            linePaint.setStrokeWidth(UIUtils.dip2px(1));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int count = heights.size();
            float textHeight = textPaint.getTextSize() + UIUtils.dip2px(4);
            // A strip of one text height is kept at the bottom for labels, and the bars stand on
            // this line.
            float baseline = getHeight() - textHeight;
            canvas.drawLine(0, baseline, getWidth(), baseline, linePaint);
            if (count == 0) {
                return;
            }
            String[] labels = isRightNumberAndPeriod ? PERIOD_LABELS : NUMBER_LABELS;
            // Each bar gets an equal slot; e.g. a 720px width with 8 bars gives 90px slots, and
            // bars 45px wide unless 24dp is narrower.
            float slot = getWidth() / (float) count;
            float barWidth = Math.min(slot * 0.5f, UIUtils.dip2px(24));
            // One text height is left at the top so a full bar's value stays inside the view.
            float top = textHeight;
            for (int i = 0; i < count; i++) {
                HistogramDataBean bean = heights.get(i);
                int value = bean == null ? 0 : bean.getHeight();
                // Capped at 1 so a value above max does not overshoot; e.g. max 10, value 4, 150px
                // of room and progress 0.5 give a bar 4/10 × 150 × 0.5 = 30px high.
                float ratio = max > 0 ? Math.min(1f, value / (float) max) : 0f;
                float barTop = baseline - (baseline - top) * ratio * progress;
                float cx = slot * i + slot / 2f;
                bar.set(cx - barWidth / 2f, barTop, cx + barWidth / 2f, baseline);
                canvas.drawRoundRect(bar, UIUtils.dip2px(2), UIUtils.dip2px(2), barPaint);
                // The value sits 4dp above the bar's top, so it rises with the bar during the
                // animation.
                canvas.drawText(String.valueOf(value), cx, barTop - UIUtils.dip2px(4), textPaint);
                // Guards against more bars than labels.
                if (i < labels.length) {
                    canvas.drawText(labels[i], cx, getHeight() - UIUtils.dip2px(2), textPaint);
                }
            }
        }
    }
}
