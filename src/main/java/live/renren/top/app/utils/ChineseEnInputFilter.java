package live.renren.top.app.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;

import live.renren.top.kit.utils.CommonUtils;

/**
 * Lets only Chinese characters, English letters and digits through (the set of
 * CommonUtils.pattern_chinese_letter_num); anything else typed or pasted is dropped, e.g.
 * "张三_01!" is entered as "张三01".
 */
public class ChineseEnInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String input = source.subSequence(start, end).toString();
        Matcher matcher = CommonUtils.pattern_chinese_letter_num.matcher(input);
        if (!matcher.find()) {
            return null;
        }
        return matcher.replaceAll("");
    }
}
