/*
 * The constructor adds four children in a fixed order (name, value, portrait and arrow) and
 * finally copies android:text from the layout into the name. The value and the portrait share the
 * right side: setValue hides the portrait, and setGroupHeadImageValue blanks the value and shows
 * the portrait. The arrow stays visible until setArrow(false) is called.
 */
package live.renren.top.kit.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import live.renren.top.R;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.glide.GlideUtil;

/**
 * A settings row: the name on the left (android:text in the layout, or setName), then the value
 * or a group portrait on the right, and an arrow when the row leads somewhere.
 */
public class SettingItemView extends LinearLayout {

    private final TextView nameView;
    private final TextView valueView;
    private final ImageView headView;
    private final TextView arrowView;

    public SettingItemView(Context context) {
        this(context, null);
    }

    public SettingItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Top and bottom padding are 0, so this minimum gives the row its height unless its
        // content is taller.
        setMinimumHeight(UIUtils.dip2px(52));
        int pad = UIUtils.dip2px(16);
        setPadding(pad, 0, pad, 0);

        nameView = new TextView(context);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        nameView.setTextColor(UIUtils.getColor(R.color.color_txt_1));
        addView(nameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        valueView = new TextView(context);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        valueView.setTextColor(UIUtils.getColor(R.color.color_txt_3));
        valueView.setGravity(Gravity.END);
        valueView.setSingleLine();
        // Zero width with weight 1 gives the value all the leftover space, which pushes the
        // portrait and arrow to the right edge; setSingleLine keeps a long value on one line.
        LayoutParams valueLp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        valueLp.leftMargin = UIUtils.dip2px(12);
        addView(valueView, valueLp);

        headView = new ImageView(context);
        headView.setVisibility(GONE);
        int head = UIUtils.dip2px(36);
        addView(headView, new LayoutParams(head, head));

        arrowView = new TextView(context);
        arrowView.setText("\u203A");
        arrowView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        arrowView.setTextColor(UIUtils.getColor(R.color.color_txt_3));
        LayoutParams arrowLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        arrowLp.leftMargin = UIUtils.dip2px(6);
        addView(arrowView, arrowLp);

        // Reads only android:text. When the layout doesn't set it, or attrs is null from the
        // one-argument constructor, getText returns null and the name stays empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence name = a.getText(0);
        a.recycle();
        if (name != null) {
            nameView.setText(name);
        }
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    public void setValue(String value) {
        // The portrait is hidden so that a row switched back to text doesn't show both.
        headView.setVisibility(GONE);
        valueView.setText(value);
    }

    /**
     * Shows the group's portrait as the value.
     */
    public void setGroupHeadImageValue(String url) {
        // The value text is cleared but its view keeps its weighted width, which leaves the
        // portrait at the right.
        valueView.setText("");
        headView.setVisibility(VISIBLE);
        GlideUtil.loadImGroupHeadImage(url, headView);
    }

    public void setArrow(boolean show) {
        arrowView.setVisibility(show ? VISIBLE : GONE);
    }
}
