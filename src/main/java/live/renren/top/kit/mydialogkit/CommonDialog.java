package live.renren.top.kit.mydialogkit;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import live.renren.top.R;
import live.renren.top.kit.base.DialogBase;
import live.renren.top.kit.bean.CommDialogData;
import live.renren.top.kit.interfaces.ActivityIntentInterface;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * The app's message dialog: an optional title, the message and up to two buttons (cancel on the
 * left, confirm on the right), all from a CommDialogData. A button without text is hidden. A tap
 * on a button closes the dialog and then runs that button's listener. One instance may be shown
 * again with other data.
 */
public class CommonDialog extends DialogBase implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvOk;
    private View vButtonLine;
    private CommDialogData data;

    public CommonDialog(ActivityIntentInterface ctrl) {
        super(ctrl, R.style.CenterDialog);
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_common);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvCancel = findViewById(R.id.tv_cancel);
        tvOk = findViewById(R.id.tv_ok);
        vButtonLine = findViewById(R.id.v_button_line);
        tvCancel.setOnClickListener(this);
        tvOk.setOnClickListener(this);
    }

    @Override
    protected int getWindowManagerWidth() {
        return UIUtils.dip2px(280);
    }

    /**
     * Fills the dialog from data and shows it. Null data shows nothing.
     */
    public CommonDialog show(CommDialogData data) {
        if (data == null) {
            return this;
        }
        this.data = data;
        boolean showTitle = data.showTitle && !TextUtils.isEmpty(data.title);
        tvTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        tvTitle.setText(data.title);
        tvTitle.setTypeface(Typeface.DEFAULT, data.titleStyle == 1 ? Typeface.BOLD : Typeface.NORMAL);
        tvContent.setText(data.content);
        tvContent.setVisibility(TextUtils.isEmpty(data.content) ? View.GONE : View.VISIBLE);

        boolean showCancel = !TextUtils.isEmpty(data.cancelText);
        boolean showOk = !TextUtils.isEmpty(data.okText);
        tvCancel.setText(data.cancelText);
        tvCancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        tvOk.setText(data.okText);
        tvOk.setVisibility(showOk ? View.VISIBLE : View.GONE);
        vButtonLine.setVisibility(showCancel && showOk ? View.VISIBLE : View.GONE);

        setCancelable(data.mCancelable);
        setCanceledOnTouchOutside(data.mCanceledOnTouchOutside);
        show();
        return this;
    }

    /**
     * Shows at most this many lines of the message; the rest is cut with an ellipsis.
     */
    public void setContentMaxLength(int maxLines) {
        tvContent.setMaxLines(maxLines);
        tvContent.setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setMsgGravity(int gravity) {
        tvContent.setGravity(gravity);
    }

    /**
     * @param colorRes a colour resource for the confirm button's text
     */
    public void setTvOkColor(int colorRes) {
        tvOk.setTextColor(UIUtils.getColor(colorRes));
    }

    @Override
    public void onClick(View v) {
        View.OnClickListener listener = null;
        if (data != null) {
            listener = v.getId() == R.id.tv_ok ? data.okListener : data.cancelListener;
        }
        if (isShowing()) {
            dismiss();
        }
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
