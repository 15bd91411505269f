package live.renren.top.kit.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import live.renren.top.app.present.socket.SocketPresent;

/**
 * Bottom picker of a live plan's start or end time: day, hour and minute in steps of five, in
 * the app's time zone (DateUtils.getTimeZone). The start can be set from the next five-minute
 * tick up to DAYS_AHEAD days on; the end from the start up to END_DAYS days after the start's
 * day, and at least five minutes after the start.
 */
public class PickOtherMatchTimeUtil {

    private static final long MINUTE = 60 * 1000L;
    private static final long STEP = 5 * MINUTE;
    private static final long DAY = 24 * 60 * MINUTE;
    private static final int DAYS_AHEAD = 30;
    private static final int END_DAYS = 2;

    private final Activity activity;
    private PickDialogHelper dialog;
    private final List<Long> dayStarts = new ArrayList<>();

    public PickOtherMatchTimeUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * type 0: picks the start, opening on startTime (ms); endTime is not used.
     */
    public void showPickTime(int type, long startTime, long endTime, IStartTime callback) {
        long min = roundUp(SocketPresent.now * 1000L + 1);
        show(min, DAYS_AHEAD, Math.max(startTime, min), time -> {
            if (callback != null) {
                callback.startTimeBack(time);
            }
        });
    }

    /**
     * type 1: picks the end of a plan that starts at startTime, opening on endTime.
     */
    public void showPickTime(int type, long startTime, long endTime, IEndTime callback) {
        long min = roundUp(startTime + 1);
        show(min, END_DAYS, endTime > startTime ? endTime : min, time -> {
            if (callback != null) {
                callback.endTimeBack(time);
            }
        });
    }

    private void show(final long min, int days, long initial, final TimeCallback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dayStarts.clear();
        List<String> dayTexts = new ArrayList<>();
        long firstDay = dayStart(min);
        for (int i = 0; i <= days; i++) {
            long day = firstDay + i * DAY;
            dayStarts.add(day);
            dayTexts.add(DateUtils.covertDateToString(day, DateUtils.SHORT_DATE_FORMAT_CHINESE));
        }
        List<String> hours = new ArrayList<>();
        for (int h = 0; h < 24; h++) {
            hours.add((h < 10 ? "0" : "") + h);
        }
        List<String> minutes = new ArrayList<>();
        for (int m = 0; m < 60; m += 5) {
            minutes.add((m < 10 ? "0" : "") + m);
        }
        dialog = new PickDialogHelper(activity, 3, v -> {
            long time = dayStarts.get(dialog.getIndex(0)) + dialog.getIndex(1) * 60 * MINUTE + dialog.getIndex(2) * STEP;
            // A time before the allowed range becomes its first moment.
            time = Math.max(time, min);
            dialog.dismiss();
            callback.onTime(time);
        });
        long start = roundUp(Math.max(initial, min));
        int dayIndex = (int) Math.max(0, Math.min(days, (dayStart(start) - firstDay) / DAY));
        long inDay = start - dayStarts.get(dayIndex);
        dialog.setColumn(0, dayTexts, dayIndex);
        dialog.setColumn(1, hours, (int) (inDay / (60 * MINUTE)));
        dialog.setColumn(2, minutes, (int) ((inDay % (60 * MINUTE)) / STEP));
        dialog.show();
    }

    /**
     * Midnight of the day time falls on, in the app's time zone.
     */
    private static long dayStart(long time) {
        Calendar calendar = Calendar.getInstance(DateUtils.getTimeZone());
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Up to the next five-minute tick (a time on a tick stays), seconds dropped.
     */
    private static long roundUp(long time) {
        long day = dayStart(time);
        long inDay = time - day;
        return day + ((inDay + STEP - 1) / STEP) * STEP;
    }

    private interface TimeCallback {
        void onTime(long time);
    }

    public interface IStartTime {
        void startTimeBack(long startTime);
    }

    public interface IEndTime {
        void endTimeBack(long endTime);
    }
}
