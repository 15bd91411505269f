package live.renren.top.kit.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * TextView helpers.
 */
public class TextViewUtil {

    /**
     * Views already handled. Weak, so a closed screen's views are not kept.
     */
    private static final Set<TextView> registered = Collections.newSetFromMap(new WeakHashMap<>());

    /**
     * Single-line titles that mix Chinese and Latin text are not always cut where they overflow.
     * After every layout the text is measured and, if it is wider than the room the view has, it
     * is cut with "…" at the end to fit exactly. Registering the same view again (rebinding a
     * holder) does nothing.
     */
    public static void registHandleTextViewEllipsis(final TextView textView) {
        if (textView == null || !registered.add(textView)) {
            return;
        }
        textView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                CharSequence text = textView.getText();
                int available = textView.getWidth() - textView.getCompoundPaddingLeft() - textView.getCompoundPaddingRight();
                if (TextUtils.isEmpty(text) || available <= 0) {
                    return;
                }
                if (textView.getPaint().measureText(text, 0, text.length()) <= available) {
                    return;
                }
                final CharSequence cut = TextUtils.ellipsize(text, textView.getPaint(), available, TextUtils.TruncateAt.END);
                if (!TextUtils.equals(cut, text)) {
                    // Not inside the layout pass itself.
                    textView.post(() -> textView.setText(cut));
                }
            }
        });
    }
}
