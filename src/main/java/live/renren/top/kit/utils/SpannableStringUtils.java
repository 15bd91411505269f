package live.renren.top.kit.utils;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builds one text out of pieces that each have their own size (sp) and color, e.g. a grey label
 * followed by a highlighted amount, plus static helpers for keyword and link spans.
 */
public class SpannableStringUtils {

    /**
     * http or https up to the next whitespace or CJK character.
     */
    private static final Pattern LINK_PATTERN = Pattern.compile("https?://[-A-Za-z0-9+&@#/%?=~_|!:,.;]*[-A-Za-z0-9+&@#/%=~_|]");

    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    public SpannableStringUtils addText(int textSizeSp, int color, String text) {
        return addText(textSizeSp, color, text, null);
    }

    /**
     * A non-null listener makes the piece clickable. The piece keeps its color and gets no
     * underline; the TextView needs a link movement method for the click to arrive.
     */
    public SpannableStringUtils addText(int textSizeSp, final int color, String text, final View.OnClickListener listener) {
        if (TextUtils.isEmpty(text)) {
            return this;
        }
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        builder.setSpan(new AbsoluteSizeSpan(textSizeSp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (listener != null) {
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    listener.onClick(widget);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SpannableString toSpannableString() {
        return new SpannableString(builder);
    }

    /**
     * Colors every occurrence of keyword in text, ignoring case. Spans already on text, such as
     * emoji images, are kept. An empty keyword colors nothing.
     */
    public static SpannableString matcherSearchTitle(int color, CharSequence text, String keyword) {
        SpannableString spannableString = new SpannableString(text == null ? "" : text);
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(text)) {
            return spannableString;
        }
        Pattern pattern = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(spannableString);
        while (matcher.find()) {
            spannableString.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Marks every http(s) address in spannableString with a URLSpan and returns the addresses in
     * order; an empty list when there are none.
     */
    public static List<String> handlerLinkString(SpannableString spannableString) {
        List<String> links = new ArrayList<>();
        if (spannableString == null) {
            return links;
        }
        Matcher matcher = LINK_PATTERN.matcher(spannableString);
        while (matcher.find()) {
            String url = matcher.group();
            links.add(url);
            spannableString.setSpan(new URLSpan(url), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return links;
    }
}
