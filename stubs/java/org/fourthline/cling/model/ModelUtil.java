/* Stand-in for the Cling UPnP control point (org.fourthline.cling), which can't be had here; only what
 * the app's DLNA sender calls. UPnP time strings (H+:MM:SS[.F]) to and from seconds. */
package org.fourthline.cling.model;

public class ModelUtil {

    /**
     * "1:02:05" or "01:02:05.500" gives 3725; null, empty or unparsable text (e.g.
     * "NOT_IMPLEMENTED") gives 0.
     */
    public static long fromTimeString(String time) {
        if (time == null) {
            return 0;
        }
        String[] parts = time.trim().split(":");
        if (parts.length != 3) {
            return 0;
        }
        try {
            long hours = Long.parseLong(parts[0]);
            long minutes = Long.parseLong(parts[1]);
            String secondsText = parts[2];
            int dot = secondsText.indexOf('.');
            if (dot >= 0) {
                secondsText = secondsText.substring(0, dot);
            }
            long seconds = Long.parseLong(secondsText);
            return hours * 3600 + minutes * 60 + seconds;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 3725 gives "01:02:05".
     */
    public static String toTimeString(long seconds) {
        long s = Math.max(0, seconds);
        return String.format(java.util.Locale.ROOT, "%02d:%02d:%02d", s / 3600, (s % 3600) / 60, s % 60);
    }
}
