/*
 * Parses the calendar's date strings into int arrays by splitting on runs of non-digit characters.
 */
package live.renren.top.kit.widgets.calendarview.utils;

/**
 * Date strings of the calendar.
 */
public class CalendarUtil {

    /**
     * "2021.5.20" (or "2021-05-20", any separators) as {2021, 5, 20}; a month string "2021.5"
     * gives {2021, 5}.
     */
    public static int[] strToArray(String str) {
        // A leading separator gives an empty first part, so ".5.20" splits to {"", "5", "20"};
        // empty parts are counted out before the array is sized.
        String[] parts = str.trim().split("\\D+");
        int count = 0;
        for (String part : parts) {
            if (!part.isEmpty()) {
                count++;
            }
        }
        int[] result = new int[count];
        int i = 0;
        for (String part : parts) {
            if (!part.isEmpty()) {
                result[i++] = Integer.parseInt(part);
            }
        }
        return result;
    }
}
