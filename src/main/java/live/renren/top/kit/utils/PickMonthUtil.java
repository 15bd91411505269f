/*
 * showPickTime reads the opening month, rebuilds the shared years list and creates a new
 * two-column dialog each time it is called; fillMonths reads the chosen year from the dialog to
 * size the month column. So column 0 must be set before fillMonths runs, and a change of year
 * refills the months.
 */
package live.renren.top.kit.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import live.renren.top.R;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * Bottom picker of a month for the account records: a year column (this year and the four
 * before) and a month column, which ends at the current month in the current year. The result
 * is the year ("2024") and the two-digit month ("03").
 */
public class PickMonthUtil {

    private static final int YEARS_BACK = 4;

    private final Activity activity;
    private PickDialogHelper dialog;
    private final List<Integer> years = new ArrayList<>();

    public PickMonthUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * Opens on selectMonth ("yyyy-MM"); an empty or unreadable value opens on the current month.
     */
    public void showPickTime(String selectMonth, OnSelectListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Calendar now = Calendar.getInstance();
        final int thisYear = now.get(Calendar.YEAR);
        final int thisMonth = now.get(Calendar.MONTH) + 1;
        int year = thisYear;
        int month = thisMonth;
        // "2023-07" opens on 2023 and 7; a year of 0 or less, or a month outside 1..12, keeps the
        // current month.
        if (CommonUtils.StringNotNull(selectMonth) && selectMonth.contains("-")) {
            String[] parts = selectMonth.split("-");
            int y = NumberUtils.stringToInt(parts[0]);
            int m = parts.length > 1 ? NumberUtils.stringToInt(parts[1]) : 0;
            if (y > 0 && m >= 1 && m <= 12) {
                year = y;
                month = m;
            }
        }
        // Confirm and fillMonths turn a column 0 index back into a year through this list, e.g. in
        // 2024 index 0 is 2020.
        years.clear();
        List<String> yearTexts = new ArrayList<>();
        for (int y = thisYear - YEARS_BACK; y <= thisYear; y++) {
            years.add(y);
            yearTexts.add(y + UIUtils.getString(R.string.year));
        }
        // The month index gets one added back, e.g. index 2 gives "03".
        dialog = new PickDialogHelper(activity, 2, v -> {
            int y = years.get(dialog.getIndex(0));
            int m = dialog.getIndex(1) + 1;
            if (listener != null) {
                listener.onSelect(String.valueOf(y), (m < 10 ? "0" : "") + m);
            }
        });
        // A year outside the five shown (e.g. 2018) gives indexOf -1, so the column opens on the
        // oldest year.
        dialog.setColumn(0, yearTexts, Math.max(0, years.indexOf(year)));
        // month - 1 because row 0 is month 1.
        fillMonths(thisYear, thisMonth, month - 1);
        // A new year keeps the month row that is selected now.
        dialog.setOnColumnChange(0, index -> fillMonths(thisYear, thisMonth, dialog.getIndex(1)));
        dialog.show();
    }

    private void fillMonths(int thisYear, int thisMonth, int select) {
        int year = years.get(dialog.getIndex(0));
        // In the current year the column stops at this month, e.g. in May it has 5 rows.
        int last = year == thisYear ? thisMonth : 12;
        List<String> months = new ArrayList<>();
        for (int m = 1; m <= last; m++) {
            months.add((m < 10 ? "0" : "") + m + UIUtils.getString(R.string.month));
        }
        dialog.setColumn(1, months, select);
    }

    public void close() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public interface OnSelectListener {
        void onSelect(String year, String month);
    }
}
