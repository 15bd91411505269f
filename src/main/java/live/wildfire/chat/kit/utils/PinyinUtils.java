package live.wildfire.chat.kit.utils;

import android.icu.text.Transliterator;
import android.os.Build;
import android.text.TextUtils;

/**
 * Turns names into pinyin for sorting and indexing contacts: Chinese characters become their
 * pinyin syllables without tone marks, Latin letters and digits stay, everything else is dropped
 * ("张三abc" gives "zhangsanabc"). The conversion needs Android 10; before that only the Latin
 * letters and digits are kept.
 */
public class PinyinUtils {
    private static Transliterator transliterator;

    public static synchronized String getPinyin(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        String latin = text;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (transliterator == null) {
                transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            }
            latin = transliterator.transliterate(text);
        }
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < latin.length(); i++) {
            char c = latin.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                result.append(Character.toLowerCase(c));
            }
        }
        return result.toString();
    }
}
