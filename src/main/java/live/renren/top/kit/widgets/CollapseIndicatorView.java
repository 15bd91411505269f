/*
 * Rebuilds one 12sp centred TextView per category on each setData call. It colours the items so
 * that only the child at the stored index uses the highlight colour. A tap passes the item's
 * position to the listener but does not move the highlight; the caller must call setIndex for
 * that.
 */
package live.renren.top.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import live.renren.top.R;
import live.renren.top.kit.bean.EventBaseData;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * Column of the schedule's category names at the side of the page (the screen fades it in and
 * out). A tap reports the index; setIndex marks the category on screen.
 */
public class CollapseIndicatorView extends LinearLayout {

    private List<EventBaseData> data;
    private int index = 0;

    public CollapseIndicatorView(Context context) {
        this(context, null);
    }

    public CollapseIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = UIUtils.dip2px(6);
        setPadding(pad, pad, pad, pad);
    }

    public boolean hasData() {
        return data != null && !data.isEmpty();
    }

    /**
     * data must be non-null here, unlike in hasData. The old items are removed first, and the
     * highlight resets to the first item.
     */
    public void setData(List<EventBaseData> data, SucceedCallBackListener<Integer> listener) {
        this.data = data;
        removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            TextView item = new TextView(getContext());
            item.setText(data.get(i).getName());
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            item.setGravity(Gravity.CENTER);
            int pad = UIUtils.dip2px(6);
            item.setPadding(pad, pad, pad, pad);
            // Each click lambda keeps its own copy of the position.
            final int position = i;
            item.setOnClickListener(v -> {
                if (listener != null) {
                    listener.succeedCallBack(position);
                }
            });
            addView(item);
        }
        setIndex(0);
    }

    /**
     * Every child is cast to TextView, so only the items built by setData may be children. An
     * index outside 0 to count-1 leaves every item in the normal colour.
     */
    public void setIndex(int index) {
        this.index = index;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(UIUtils.getColor(i == this.index ? R.color.color_txt_highlight : R.color.color_txt_2));
        }
    }
}
