package live.renren.top.app.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets only visible ASCII through (letters, digits and signs such as @ . _ -), for account names
 * that must not contain Chinese or spaces, e.g. "王abc 1@x.com" is entered as "abc1@x.com".
 */
public class EnInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            boolean allowed = c > 0x20 && c < 0x7F;
            if (!allowed) {
                if (kept == null) {
                    kept = new StringBuilder(source.subSequence(start, i));
                }
            } else if (kept != null) {
                kept.append(c);
            }
        }
        return kept == null ? null : kept.toString();
    }
}
