package live.renren.top.kit.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Debug panel with the latest log lines (LogUtils adds every line it logs while the panel is
 * set); it keeps the last 200 lines and stays scrolled to the newest.
 */
public class LogView extends ScrollView {

    private static final int MAX_LINES = 200;

    private final TextView textView;
    private final Deque<String> lines = new ArrayDeque<>();

    public LogView(Context context) {
        this(context, null);
    }

    public LogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        textView.setTextColor(Color.WHITE);
        setBackgroundColor(0xCC000000);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addLog(String line) {
        lines.addLast(line);
        while (lines.size() > MAX_LINES) {
            lines.removeFirst();
        }
        StringBuilder sb = new StringBuilder();
        for (String l : lines) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(l);
        }
        textView.setText(sb);
        post(() -> fullScroll(FOCUS_DOWN));
    }
}
