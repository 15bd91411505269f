package live.renren.top.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.R;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * Bottom bar of the match filter pages: select all, reverse the selection, confirm (the page hands
 * its selection back), and how many of the page's matches are selected. It is shared by the pager's pages: each page
 * reports its counts with its position, the bar shows those of the page on screen, and on a
 * page change it asks the pages for their counts (GET_SELECTED).
 */
public class SelectMatchBottomView extends LinearLayout {

    public enum CheckType {
        ALL, REVERSE, BACKDATA, GET_SELECTED
    }

    public interface OnCheckedItemListener {
        void onChecked(CheckType type);
    }

    private final List<OnCheckedItemListener> listeners = new ArrayList<>();
    private final SparseArray<int[]> counts = new SparseArray<>();
    private final TextView amountText;
    private ViewPager viewPager;

    public SelectMatchBottomView(Context context) {
        this(context, null);
    }

    public SelectMatchBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = UIUtils.dip2px(12);
        setPadding(pad, pad, pad, pad);
        addView(button(context, UIUtils.getString(R.string.select_all), CheckType.ALL));
        addView(button(context, UIUtils.getString(R.string.select_reverse), CheckType.REVERSE));
        addView(button(context, UIUtils.getString(R.string.confirm), CheckType.BACKDATA));
        amountText = new TextView(context);
        amountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        amountText.setTextColor(UIUtils.getColor(R.color.color_txt_2));
        amountText.setGravity(Gravity.END);
        addView(amountText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    private TextView button(Context context, String text, CheckType type) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        button.setTextColor(UIUtils.getColor(R.color.color_txt_1));
        button.setPadding(0, 0, UIUtils.dip2px(20), 0);
        button.setOnClickListener(v -> dispatch(type));
        return button;
    }

    private void dispatch(CheckType type) {
        for (OnCheckedItemListener listener : new ArrayList<>(listeners)) {
            listener.onChecked(type);
        }
    }

    public void addOnCheckedItemListener(OnCheckedItemListener listener) {
        listeners.add(listener);
    }

    public void bindViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCounts();
                dispatch(CheckType.GET_SELECTED);
            }
        });
    }

    /**
     * The counts of the page at position: selected matches and all matches.
     */
    public void setCheckData(int position, int checked, int total) {
        counts.put(position, new int[]{checked, total});
        showCounts();
    }

    private void showCounts() {
        int current = viewPager == null ? 0 : viewPager.getCurrentItem();
        int[] c = counts.get(current);
        amountText.setText(c == null ? "" : c[0] + "/" + c[1]);
    }

    public void setVisibleAmountText(boolean visible) {
        amountText.setVisibility(visible ? VISIBLE : INVISIBLE);
    }
}
