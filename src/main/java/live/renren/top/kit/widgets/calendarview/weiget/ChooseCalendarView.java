/*
 * A date picker that pairs a CalendarView with a year-month title and previous/next month buttons.
 * initDate parses the current, start and end date strings, sets the title, and configures the
 * calendar's range, disabled bounds, initial month and single selection. It must run after the
 * views are bound, and before any date is chosen. Paging the calendar rewrites the title. Choosing
 * a date rewrites the title, stores the date in cDate and passes it as a formatted string to the
 * listener.
 */
package live.renren.top.kit.widgets.calendarview.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import live.renren.top.R;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.widgets.ViewBase;
import live.renren.top.kit.widgets.calendarview.bean.DateBean;
import live.renren.top.kit.widgets.calendarview.utils.CalendarUtil;

/**
 *
 * description: 选择日期
 */
public class ChooseCalendarView extends ViewBase {
    @BindView(R.id.calendar)
    CalendarView calendarView;
    @BindView(R.id.calendar_title)
    TextView calendarTitle;
    private ChooseCalendarView.OnStatusChangeListener onStatusChangeListener;

    /**
     * Set only by initDate; the choose listener reads these, so choosing a date before initDate
     * would dereference null.
     */
    int[] start;
    int[] end;
    int[] cDate;

    public ChooseCalendarView(Context context) {
        super(context);
    }

    @Override
    public void afterViews(View v) {
        calendarView.setOnPagerChangeListener(date -> calendarTitle.setText(String.format(UIUtils.getString(R.string.ym_txt), date[0], date[1])));

        calendarView.setOnSingleChooseListener((view, date) -> {
            // Dates without a solar value are ignored.
            if (date.getSolar() == null) {
                return;
            }
            if (date.getSolar() != null) {
                // Only the month number is compared, not the year: a date whose month matches
                // neither the start month nor the end month is dropped.
                if (date.getSolar()[1] != start[1] && date.getSolar()[1] != end[1]) {
                    return;
                }
            }
            calendarTitle.setText(String.format(UIUtils.getString(R.string.ym_txt), date.getSolar()[0], date.getSolar()[1]));
            if (onStatusChangeListener != null) {
                // cDate, as returned by getcDate, changes only when a listener is set.
                cDate = date.getSolar();
                onStatusChangeListener.onChange(String.format(UIUtils.getString(R.string.ymd_txt), date.getSolar()[0], date.getSolar()[1], date.getSolar()[2]));
            }
        });
    }


    @Override
    public int getViewId() {
        return R.layout.calendar_choose_layout;
    }

    public int[] getcDate() {
        return cDate;
    }

    public void initDate(String date, String startDate, String endDate) {
        // Indices 0, 1 and 2 of the parsed arrays are used as year, month and day throughout this
        // method.
        cDate = CalendarUtil.strToArray(date);

        calendarTitle.setText(String.format(UIUtils.getString(R.string.ym_txt), cDate[0], cDate[1]));

        start = CalendarUtil.strToArray(startDate);
        end = CalendarUtil.strToArray(endDate);
        // The calendar's builder chain runs inside a try block, so a failure is only logged; the
        // title set above stays as it is.
        try {
            calendarView.setStartEndDate(start[0] + "." + start[1], end[0] + "." + end[1])
                    .setDisableStartEndDate(startDate, endDate)
                    .setInitDate(cDate[0] + "." + cDate[1])
                    .setSingleDate(cDate[0] + "." + cDate[1] + "." + cDate[2])
                    .init();
        } catch (Exception e) {
            Log.e("ChooseCalendarView", "calendar init failed", e);
        }
    }

    @OnClick(R.id.toleft_iv)
    public void toleft() {
        calendarView.lastMonth();
    }


    @OnClick(R.id.toright_iv)
    public void toright() {
        calendarView.nextMonth();
    }

    public OnStatusChangeListener getOnStatusChangeListener() {
        return onStatusChangeListener;
    }

    public void setOnStatusChangeListener(OnStatusChangeListener onStatusChangeListener) {
        this.onStatusChangeListener = onStatusChangeListener;
    }

    public interface OnStatusChangeListener {
        void onChange(String day);
    }


    public ChooseCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChooseCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
