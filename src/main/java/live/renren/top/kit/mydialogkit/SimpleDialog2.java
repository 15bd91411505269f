/*
 * Fills a bottom sheet with option rows built in code on every showDialog call, placed above the
 * fixed cancel line from the layout. initView must have run before showDialog, because showDialog
 * uses the container and cancel view that initView looks up. Each row's click handler first closes
 * the sheet, then passes the row's index to the listener of the data that row was built from.
 */
package live.renren.top.kit.mydialogkit;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import live.renren.top.R;
import live.renren.top.kit.base.DialogCommBase;
import live.renren.top.kit.bean.SimpleDialogData2;
import live.renren.top.kit.bean.SimpleDialogData2Bean;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * Bottom sheet with a list of choices and a cancel line. A tap on a choice closes the sheet and
 * reports the choice's position (in the data's order) to the data's listener.
 */
public class SimpleDialog2 extends DialogCommBase {

    private LinearLayout llOptions;
    private TextView tvCancel;

    public SimpleDialog2(Context context) {
        super(context, R.style.SignInDialog);
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_simple2);
        llOptions = findViewById(R.id.ll_options);
        tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(v -> dismiss());
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected int getWindowManagerWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * One line per value, with the value's colour and text size when set (non 0); cancelColor
     * colours the cancel line when set.
     */
    public void showDialog(SimpleDialogData2 data) {
        if (data == null) {
            return;
        }
        // Clears the rows from any earlier call, so showing the same dialog again with new data
        // does not stack the old choices above the new ones.
        llOptions.removeAllViews();
        List<SimpleDialogData2Bean> values = data.values;
        if (values != null) {
            for (int i = 0; i < values.size(); i++) {
                SimpleDialogData2Bean value = values.get(i);
                // A one-pixel divider goes only between rows. For three values the container holds
                // row, line, row, line, row (five children), while the position given to the
                // listener stays the index in values, not in the container.
                if (i > 0) {
                    View line = new View(getContext());
                    line.setBackgroundColor(UIUtils.getColor(R.color.color_divide));
                    llOptions.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                }
                TextView option = new TextView(getContext());
                option.setGravity(Gravity.CENTER);
                // A null entry still gets a row with blank text, the default colour and 16 sp, so
                // the positions keep matching the list.
                option.setText(value != null ? value.text : "");
                option.setTextColor(value != null && value.color != 0 ? value.color : UIUtils.getColor(R.color.color_txt_1));
                option.setTextSize(TypedValue.COMPLEX_UNIT_SP, value != null && value.textSize > 0 ? value.textSize : 16);
                // The loop counter changes and cannot be captured by the lambda, so each row keeps
                // its own index in this final copy.
                final int position = i;
                option.setOnClickListener(v -> {
                    if (isShowing()) {
                        dismiss();
                    }
                    if (data.listener != null) {
                        data.listener.onItemClick(v, position);
                    }
                });
                llOptions.addView(option, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(50)));
            }
        }
        // A cancelColor of 0 leaves the cancel line as it was, which can be a colour set by an
        // earlier call on this same dialog.
        if (data.cancelColor != 0) {
            tvCancel.setTextColor(data.cancelColor);
        }
        show();
    }
}
