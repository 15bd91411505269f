package live.renren.top.kit.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hjq.toast.IToastStyle;

import live.renren.top.kit.third.utils.UIUtils;

/**
 * The app's toast look: white text on a dark rounded box in the middle of the screen.
 */
public class DefaultToastStyle implements IToastStyle {

    private final Context context;

    public DefaultToastStyle(Context context) {
        this.context = context;
    }

    @Override
    public View createView(Context context) {
        TextView textView = new TextView(this.context);
        textView.setId(android.R.id.message);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        int padH = UIUtils.dip2px(16);
        int padV = UIUtils.dip2px(10);
        textView.setPadding(padH, padV, padH, padV);
        textView.setMaxWidth(UIUtils.getScreenWidth(this.context) - UIUtils.dip2px(80));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(UIUtils.dip2px(8));
        textView.setBackground(bg);
        return textView;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }
}
