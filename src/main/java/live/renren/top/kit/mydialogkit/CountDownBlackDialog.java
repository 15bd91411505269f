package live.renren.top.kit.mydialogkit;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import live.renren.top.R;
import live.renren.top.kit.base.DialogBase;
import live.renren.top.kit.bean.CommDialogData;
import live.renren.top.kit.interfaces.ActivityIntentInterface;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * Dark dialog of the sleep timer in the live room: the title is the time left (updated every
 * second through setTitleString), the message says the stream will close, and two buttons come
 * from the data (cancel: close the dialog; confirm: e.g. open the timer settings). The live room
 * cancels it when the count reaches zero.
 */
public class CountDownBlackDialog extends DialogBase implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvOk;
    private CommDialogData data;

    public CountDownBlackDialog(ActivityIntentInterface ctrl) {
        super(ctrl, R.style.CenterDialog);
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_count_down_black);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvCancel = findViewById(R.id.tv_cancel);
        tvOk = findViewById(R.id.tv_ok);
        tvCancel.setOnClickListener(this);
        tvOk.setOnClickListener(this);
    }

    @Override
    protected int getWindowManagerWidth() {
        return UIUtils.dip2px(280);
    }

    public CountDownBlackDialog show(CommDialogData data) {
        if (data == null) {
            return this;
        }
        this.data = data;
        setTitleString(data.title);
        tvContent.setText(data.content);
        tvCancel.setText(data.cancelText);
        tvCancel.setVisibility(TextUtils.isEmpty(data.cancelText) ? View.GONE : View.VISIBLE);
        tvOk.setText(data.okText);
        tvOk.setVisibility(TextUtils.isEmpty(data.okText) ? View.GONE : View.VISIBLE);
        setCancelable(data.mCancelable);
        setCanceledOnTouchOutside(data.mCanceledOnTouchOutside);
        show();
        return this;
    }

    public void setTitleString(CharSequence title) {
        tvTitle.setText(title);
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
