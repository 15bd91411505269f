package live.renren.top.kit.widgets.emotion;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import java.util.List;

/**
 * Marks the app's emoji in a text so they can be sized apart from the words around them.
 */
public class EmojiSpanBuilder {

    /**
     * The text with its emoji at the text's own size.
     */
    public static SpannableString identifyFaceExpression(Context context, TextView textView, String text) {
        return identifyFaceExpression(context, textView, text, 1f);
    }

    /**
     * The text with every emoji of Emotions drawn at scale times the text size of the view.
     */
    public static SpannableString identifyFaceExpression(Context context, TextView textView, String text, float scale) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (text == null || scale == 1f) {
            return spannable;
        }
        List<String> emotions = Emotions.getEmotions();
        int i = 0;
        while (i < text.length()) {
            int cp = text.codePointAt(i);
            int len = Character.charCount(cp);
            String ch = text.substring(i, i + len);
            if (emotions.contains(ch)) {
                spannable.setSpan(new RelativeSizeSpan(scale), i, i + len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            i += len;
        }
        return spannable;
    }
}
