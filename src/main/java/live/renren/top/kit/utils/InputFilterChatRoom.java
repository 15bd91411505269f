/*
 * Android input filter that rejects any inserted text not made wholly of Latin letters, digits,
 * characters in the U+4E00–U+9FA5 range and the listed punctuation; when the app language is 1,
 * whitespace is also allowed.
 */
package live.renren.top.kit.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import live.renren.top.app.MyApp;

/**
 * ?!()，。：；“”、？！（）￥¥@【】｛｝#%+=_—～~「」《》…[]
 */
public class InputFilterChatRoom implements InputFilter {

    private Pattern p = Pattern.compile("[a-zA-Z0-9\u4E00-\u9FA5?!()，。：；“”、？！（）￥¥@【】｛｝#%+=_—～~「」《》…\\[\\]]+");
    private Pattern p_v = Pattern.compile("[a-zA-Z0-9\u4E00-\u9FA5?!()，。：；“”、？！（）￥¥@【】｛｝#%+=_—～~「」《》…\\[\\]\\s]+");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Any language value other than 0 or 1 uses p. Returning "" drops the whole inserted
        // chunk, and null keeps it, e.g. "hi!" is accepted but "hi$" is discarded entirely. An
        // empty source from a deletion fails the "+" match and returns "", which still leaves the
        // deletion in place.
        Matcher matcher = p.matcher(source.toString());
        if (MyApp.language == 0){
            matcher = p.matcher(source.toString());

        }else if(MyApp.language == 1){
            matcher = p_v.matcher(source.toString());

        }
        if (!matcher.matches()) {
            return "";
        }
        return null;
    }


}
