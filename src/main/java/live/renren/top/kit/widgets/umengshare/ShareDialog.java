/*
 * Builds the share sheet in code: a panel with rounded top corners holding a status line, three
 * equal-width share buttons and a cancel row, at the bottom of the window. initView creates the
 * views and keeps the status line and buttons in fields, so setShowTypeText and setOnListener work
 * only after it has run. The buttons keep the same ids whatever their labels, so one click
 * listener can tell them apart by id. Cancel dismisses the dialog itself.
 */
package live.renren.top.kit.widgets.umengshare;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import live.renren.top.R;
import live.renren.top.app.MyApp;
import live.renren.top.kit.base.DialogCommBase;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * Bottom share sheet: a line telling that the link is copied, then WeChat and QQ (Facebook and
 * Zalo for language 1) and copy link, and cancel. What a button does is up to the listener
 * (ShareUtils); the buttons carry the ids R.id.custom_share_wechat_view, custom_share_qq_view and
 * custom_share_copy_view.
 */
public class ShareDialog extends DialogCommBase {

    private TextView typeText;
    private TextView wechatView;
    private TextView qqView;
    private TextView copyView;

    public ShareDialog(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        Context context = getContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(UIUtils.getColor(R.color.color_fff));
        float r = UIUtils.dip2px(12);
        // Radii come as x/y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the two top corners are rounded.
        bg.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
        content.setBackground(bg);
        int pad = UIUtils.dip2px(16);
        // There is no bottom padding because the cancel row below brings its own.
        content.setPadding(pad, pad, pad, 0);

        typeText = text(context, 13, R.color.color_txt_3);
        content.addView(typeText);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setPadding(0, pad, 0, pad);
        // The language only changes the first two labels; the ids and the listener stay the same.
        boolean language1 = MyApp.language == 1;
        wechatView = button(context, R.id.custom_share_wechat_view, language1 ? "Facebook" : "WeChat");
        qqView = button(context, R.id.custom_share_qq_view, language1 ? "Zalo" : "QQ");
        copyView = button(context, R.id.custom_share_copy_view, UIUtils.getString(R.string.copy_link));
        // Width 0 with weight 1 for each button splits the row into three equal columns.
        buttons.addView(wechatView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(qqView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(copyView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        content.addView(buttons);

        TextView cancel = text(context, 15, R.color.color_txt_1);
        cancel.setText(UIUtils.getString(R.string.cancel));
        cancel.setPadding(0, pad, 0, pad);
        cancel.setOnClickListener(v -> dismiss());
        content.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(content);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Shared base for every text in the sheet: size in sp, colour from a resource, text centred.
     */
    private TextView text(Context context, int sp, int colorRes) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setTextColor(UIUtils.getColor(colorRes));
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * A share button is a 14sp text carrying the given id, with 12dp of padding above and below.
     */
    private TextView button(Context context, int id, String label) {
        TextView button = text(context, 14, R.color.color_txt_1);
        button.setId(id);
        button.setText(label);
        int pad = UIUtils.dip2px(12);
        button.setPadding(0, pad, 0, pad);
        return button;
    }

    /**
     * Passed to DialogCommBase together with BOTTOM gravity, so the sheet fills the width at the
     * foot of the window.
     */
    @Override
    protected int getWindowManagerWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * The line at the top, e.g. that the link has been copied.
     */
    public void setShowTypeText(String text) {
        typeText.setText(text);
    }

    /**
     * Handles taps on the three share buttons.
     */
    public void setOnListener(View.OnClickListener listener) {
        // One listener serves all three buttons and tells them apart by their ids.
        wechatView.setOnClickListener(listener);
        qqView.setOnClickListener(listener);
        copyView.setOnClickListener(listener);
    }

    public void showDialog() {
        show();
    }
}
