/*
 * Draws one month at a time: a weekday header row, then week rows of day cells that are rebuilt
 * from scratch on every change. The setters only parse their strings through CalendarUtil and
 * store the arrays; init then draws the first month, so setters called later take effect on the
 * next redraw. lastMonth and nextMonth step the shown month within the start and end months and
 * notify the pager listener. Tapping an enabled day stores it as the picked day, redraws, and
 * notifies the choose listener.
 */
package live.renren.top.kit.widgets.calendarview.weiget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.Calendar;

import live.renren.top.R;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.widgets.calendarview.bean.DateBean;
import live.renren.top.kit.widgets.calendarview.utils.CalendarUtil;

/**
 * Month calendar for picking one day. It shows one month at a time (weekday row and the days
 * in weeks starting on Sunday) between a first and a last month; only days between the two
 * enabled dates can be picked. Set it up with the setters, then init().
 */
public class CalendarView extends LinearLayout {

    /**
     * {year, month} paging bounds; moveMonth treats a null bound as no limit on that side.
     */
    private int[] startMonth;
    private int[] endMonth;
    /**
     * {year, month, day} picking bounds; null or fewer than three numbers leaves that side open
     * (see enabled).
     */
    private int[] enableStart;
    private int[] enableEnd;
    private int[] shownMonth;
    /**
     * Compared through dayKey, so only its first three numbers matter.
     */
    private int[] singleDate;
    private OnPagerChangeListener onPagerChangeListener;
    private OnSingleChooseListener onSingleChooseListener;
    /**
     * Holds only the week rows, so showMonth can clear and refill it without touching the weekday
     * header.
     */
    private final LinearLayout days;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout week = new LinearLayout(context);
        // getShortWeekdays is indexed by Calendar.SUNDAY to SATURDAY (1 to 7) and its slot 0 is
        // empty, which is why the loop starts at SUNDAY; the names follow the default locale.
        String[] names = new DateFormatSymbols().getShortWeekdays();
        for (int d = Calendar.SUNDAY; d <= Calendar.SATURDAY; d++) {
            week.addView(cell(context, names[d], R.color.color_txt_3), new LayoutParams(0, UIUtils.dip2px(32), 1f));
        }
        addView(week);
        days = new LinearLayout(context);
        days.setOrientation(VERTICAL);
        addView(days);
    }

    private TextView cell(Context context, String text, int colorRes) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(UIUtils.getColor(colorRes));
        textView.setText(text);
        return textView;
    }

    /**
     * First and last month that can be shown, as "y.m".
     */
    public CalendarView setStartEndDate(String start, String end) {
        startMonth = CalendarUtil.strToArray(start);
        endMonth = CalendarUtil.strToArray(end);
        return this;
    }

    /**
     * First and last day that can be picked, as "y.m.d"; the days outside are shown disabled.
     */
    public CalendarView setDisableStartEndDate(String start, String end) {
        enableStart = CalendarUtil.strToArray(start);
        enableEnd = CalendarUtil.strToArray(end);
        return this;
    }

    /**
     * The month shown first, as "y.m".
     */
    public CalendarView setInitDate(String month) {
        shownMonth = CalendarUtil.strToArray(month);
        return this;
    }

    /**
     * The day shown as picked, as "y.m.d".
     */
    public CalendarView setSingleDate(String date) {
        singleDate = CalendarUtil.strToArray(date);
        return this;
    }

    public void init() {
        // Without setInitDate, the first month shown is startMonth itself, the same array.
        if (shownMonth == null) {
            shownMonth = startMonth;
        }
        showMonth();
    }

    public void lastMonth() {
        moveMonth(-1);
    }

    public void nextMonth() {
        moveMonth(1);
    }

    private void moveMonth(int delta) {
        if (shownMonth == null) {
            return;
        }
        // Paging works on a single month count, so a year boundary needs no special case: {2021,
        // 12} is 24263, plus 1 is 24264, which maps back to {2022, 1}.
        int index = monthIndex(shownMonth) + delta;
        // A step past either bound does nothing: no redraw and no listener call.
        if ((startMonth != null && index < monthIndex(startMonth)) || (endMonth != null && index > monthIndex(endMonth))) {
            return;
        }
        // A new array is made instead of changing the old one, since shownMonth may be the very
        // array held in startMonth.
        shownMonth = new int[]{index / 12, index % 12 + 1};
        showMonth();
        if (onPagerChangeListener != null) {
            onPagerChangeListener.onPagerChanged(shownMonth);
        }
    }

    /**
     * Months counted from year 0, so two {year, month} arrays compare as plain integers.
     */
    private static int monthIndex(int[] ym) {
        return ym[0] * 12 + ym[1] - 1;
    }

    /**
     * Packs a date as yyyymmdd, so {2021, 5, 20} becomes 20210520; integer order is then date
     * order.
     */
    private static int dayKey(int[] ymd) {
        return ymd[0] * 10000 + ymd[1] * 100 + ymd[2];
    }

    /**
     * A month-only bound (fewer than three numbers) sets no limit, just as a null one does.
     */
    private boolean enabled(int[] ymd) {
        int key = dayKey(ymd);
        return (enableStart == null || enableStart.length < 3 || key >= dayKey(enableStart))
                && (enableEnd == null || enableEnd.length < 3 || key <= dayKey(enableEnd));
    }

    private void showMonth() {
        days.removeAllViews();
        Context context = getContext();
        Calendar calendar = Calendar.getInstance();
        // clear drops the fields of the current instant, such as the time of day, so only the
        // year, month and day set next count.
        calendar.clear();
        calendar.set(shownMonth[0], shownMonth[1] - 1, 1);
        // Blank cells before day 1, because weeks start on Sunday: a month whose first day is a
        // Wednesday has DAY_OF_WEEK 4, giving offset 3.
        int offset = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        // Days in the month, with leap years handled by Calendar, for example 29 for February
        // 2024.
        int count = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        LinearLayout row = null;
        for (int i = 0; i < offset + count; i++) {
            // Every seventh cell, counting the leading blanks, opens a new week row.
            if (i % 7 == 0) {
                row = new LinearLayout(context);
                days.addView(row);
            }
            if (i < offset) {
                row.addView(new View(context), new LayoutParams(0, UIUtils.dip2px(40), 1f));
                continue;
            }
            // A fresh final array for each cell, so each click handler keeps its own date.
            final int[] date = {shownMonth[0], shownMonth[1], i - offset + 1};
            boolean enabled = enabled(date);
            boolean picked = singleDate != null && singleDate.length >= 3 && dayKey(singleDate) == dayKey(date);
            // The picked day gets white text on the filled circle, even when it lies outside the
            // enabled range; otherwise, enabled days use the main text colour and disabled days
            // the faint one.
            TextView day = cell(context, String.valueOf(date[2]),
                    picked ? R.color.color_fff : enabled ? R.color.color_txt_1 : R.color.color_txt_3);
            if (picked) {
                GradientDrawable bg = new GradientDrawable();
                bg.setShape(GradientDrawable.OVAL);
                bg.setColor(UIUtils.getColor(R.color.colorPrimary));
                day.setBackground(bg);
            }
            // Disabled days get no click listener; this alone limits picking to the enabled range.
            if (enabled) {
                day.setOnClickListener(v -> {
                    // The whole month is rebuilt so the circle moves to the new day.
                    singleDate = date;
                    showMonth();
                    if (onSingleChooseListener != null) {
                        onSingleChooseListener.onSingleChoose(v, new DateBean(date));
                    }
                });
            }
            row.addView(day, new LayoutParams(0, UIUtils.dip2px(40), 1f));
        }
        // Fill the last week so its days keep their width.
        int rest = (7 - (offset + count) % 7) % 7;
        // For example, offset 3 and 31 days fill 34 cells; 34 % 7 is 6, so 1 blank is added. The
        // outer % 7 makes a complete last week add none.
        for (int i = 0; i < rest && row != null; i++) {
            row.addView(new View(context), new LayoutParams(0, UIUtils.dip2px(40), 1f));
        }
    }

    public void setOnPagerChangeListener(OnPagerChangeListener onPagerChangeListener) {
        this.onPagerChangeListener = onPagerChangeListener;
    }

    public void setOnSingleChooseListener(OnSingleChooseListener onSingleChooseListener) {
        this.onSingleChooseListener = onSingleChooseListener;
    }

    public interface OnPagerChangeListener {
        /**
         * @param date {year, month} now shown
         */
        void onPagerChanged(int[] date);
    }

    public interface OnSingleChooseListener {
        void onSingleChoose(View view, DateBean date);
    }
}
