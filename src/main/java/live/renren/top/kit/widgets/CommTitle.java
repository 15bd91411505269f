/*
 * Builds the bar in code inside a RelativeLayout: the back icon pinned to the start, an optional
 * back text after it, the title centred in the whole bar, and the function button pinned to the
 * end. The init overloads all end in the six-argument one, which sets every part's text and
 * visibility in one call. A tap on the back icon or back text goes through back(). back() uses the
 * OnBackListener when one is set, and otherwise finds the hosting Activity and calls
 * onBackPressed.
 */
package live.renren.top.kit.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import live.renren.top.R;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * The screens' title bar: a back button on the left (with an optional text after it), the
 * title in the middle and a function button (R.id.tv_function, text or icon) on the right. The
 * back button calls the OnBackListener when one is set, otherwise it closes the activity.
 */
public class CommTitle extends RelativeLayout {

    private final ImageView ivBack;
    private final TextView tvBackText;
    private final TextView tvTitle;
    private final TextView tvFunction;
    private OnBackListener onBackListener;

    public CommTitle(Context context) {
        this(context, null);
    }

    public CommTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The minimum height comes from the shared title-bar dimension.
        setMinimumHeight((int) UIUtils.getDimension(R.dimen.comm_title_height));
        int pad = UIUtils.dip2px(12);

        ivBack = new ImageView(context);
        // A generated id lets the back text be placed END_OF this view.
        ivBack.setId(View.generateViewId());
        ivBack.setImageResource(R.drawable.ic_common_left_black);
        ivBack.setPadding(pad, pad, pad, pad);
        LayoutParams backLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        backLp.addRule(ALIGN_PARENT_START);
        backLp.addRule(CENTER_VERTICAL);
        addView(ivBack, backLp);
        ivBack.setOnClickListener(v -> back());

        tvBackText = newText(context, 14, R.color.color_txt_1);
        tvBackText.setVisibility(GONE);
        LayoutParams backTextLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        backTextLp.addRule(END_OF, ivBack.getId());
        backTextLp.addRule(CENTER_VERTICAL);
        addView(tvBackText, backTextLp);
        tvBackText.setOnClickListener(v -> back());

        tvTitle = newText(context, 17, R.color.color_txt_1);
        tvTitle.setSingleLine();
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        // Keeps the centred title clear of the side buttons: 140dp less than the screen width,
        // which leaves 70dp per side. Example: a 1080px screen at density 3 gives 660px, and
        // longer titles end in an ellipsis.
        tvTitle.setMaxWidth(UIUtils.getScreenWidth(context) - UIUtils.dip2px(140));
        LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleLp.addRule(CENTER_IN_PARENT);
        addView(tvTitle, titleLp);

        tvFunction = newText(context, 14, R.color.color_txt_1);
        // The fixed id lets screens find this button with findViewById.
        tvFunction.setId(R.id.tv_function);
        tvFunction.setPadding(pad, pad, pad, pad);
        tvFunction.setVisibility(GONE);
        LayoutParams functionLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        functionLp.addRule(ALIGN_PARENT_END);
        functionLp.addRule(CENTER_VERTICAL);
        addView(tvFunction, functionLp);
    }

    private TextView newText(Context context, int sp, int colorRes) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setTextColor(UIUtils.getColor(colorRes));
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    private void back() {
        if (onBackListener != null) {
            onBackListener.back();
            return;
        }
        Context context = getContext();
        // A view's context may be a wrapper, such as a theme wrapper, around the Activity, so the
        // chain is unwrapped until an Activity is found; if none is found the tap does nothing.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            ((Activity) context).onBackPressed();
        }
    }

    public void init(String title) {
        init(title, "");
    }

    /**
     * @param backText text shown after the back button; empty for none
     */
    public void init(String title, String backText) {
        // Shows the back button, with no function button and no function listener.
        init(title, true, backText, "", 0, null);
    }

    /**
     * @param functionText text of the function button, or
     * @param functionIcon a drawable shown on it (0 for none); with neither the button is hidden
     */
    public void init(String title, String backText, String functionText, int functionIcon,
                     OnClickListener functionListener) {
        init(title, true, backText, functionText, functionIcon, functionListener);
    }

    public void init(String title, boolean showBack, String backText, String functionText, int functionIcon,
                     OnClickListener functionListener) {
        tvTitle.setText(title);
        // INVISIBLE rather than GONE keeps the back icon's space in the bar.
        ivBack.setVisibility(showBack ? VISIBLE : INVISIBLE);
        tvBackText.setText(backText);
        tvBackText.setVisibility(showBack && !TextUtils.isEmpty(backText) ? VISIBLE : GONE);
        tvFunction.setText(functionText);
        // The icon goes on the end side of the text; 0 removes any earlier icon.
        tvFunction.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, functionIcon, 0);
        // Example: empty text with icon 0 hides the button; text or an icon alone shows it.
        boolean hasFunction = !TextUtils.isEmpty(functionText) || functionIcon != 0;
        tvFunction.setVisibility(hasFunction ? VISIBLE : GONE);
        // A null listener keeps whatever click listener the button already had.
        if (functionListener != null) {
            tvFunction.setOnClickListener(functionListener);
        }
    }

    public void setLeftBack(int icon) {
        ivBack.setImageResource(icon);
    }

    /**
     * Returns the back icon, an ImageView.
     */
    public ImageView getTvBack() {
        return ivBack;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTvFunction() {
        return tvFunction;
    }

    public void setOnBackListener(OnBackListener onBackListener) {
        this.onBackListener = onBackListener;
    }

    public interface OnBackListener {
        void back();
    }
}
