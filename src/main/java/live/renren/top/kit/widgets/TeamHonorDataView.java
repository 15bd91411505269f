package live.renren.top.kit.widgets;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import live.renren.top.R;
import live.renren.top.kit.bean.PlayerTransferHonorData;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * One honour row: the title won and how many times.
 */
public class TeamHonorDataView extends LinearLayout {

    private final TextView title;
    private final TextView count;

    public TeamHonorDataView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = UIUtils.dip2px(12);
        setPadding(pad, UIUtils.dip2px(8), pad, UIUtils.dip2px(8));
        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        title.setTextColor(UIUtils.getColor(R.color.color_txt_1));
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        count = new TextView(context);
        count.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        count.setTextColor(UIUtils.getColor(R.color.color_txt_highlight));
        addView(count);
    }

    /**
     * @param label shown instead of the honour's title when not null
     */
    public void setData(PlayerTransferHonorData.HonorData data, String label) {
        title.setText(label != null ? label : data.title);
        count.setText("x" + data.count);
    }
}
