package live.renren.top.kit.widgets;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter for amounts and counts: the number can't start with 0.
 */
public class NoZeroStartFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (dstart == 0 && end > start && source.charAt(start) == '0') {
            // Drop the leading zeros of what is typed or pasted at the front.
            int i = start;
            while (i < end && source.charAt(i) == '0') {
                i++;
            }
            return source.subSequence(i, end);
        }
        // Deleting the first digit must not leave a zero in front.
        if (dstart == 0 && end == start && dend < dest.length() && dest.charAt(dend) == '0') {
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
