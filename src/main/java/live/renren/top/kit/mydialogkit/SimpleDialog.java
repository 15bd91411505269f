package live.renren.top.kit.mydialogkit;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import live.renren.top.R;
import live.renren.top.kit.base.DialogCommBase;
import live.renren.top.kit.bean.SimpleDialogData;
import live.renren.top.kit.bean.SimpleDialogData2Bean;

/**
 * Bottom sheet asking to confirm an action: the question on top (plain, or styled by a
 * SimpleDialogData2Bean), the confirm line and a cancel line. Confirm closes the sheet and runs
 * the data's listener (with true); cancel only closes it.
 */
public class SimpleDialog extends DialogCommBase implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvConfirm;
    private SimpleDialogData data;

    public SimpleDialog(Context context) {
        super(context, R.style.SignInDialog);
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_simple);
        tvTitle = findViewById(R.id.tv_title);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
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
     * Null data shows nothing. A title bean's colour and text size apply only when set (non 0).
     */
    public void showDialog(SimpleDialogData data) {
        if (data == null) {
            return;
        }
        this.data = data;
        SimpleDialogData2Bean titleData = data.titleData;
        if (titleData != null) {
            tvTitle.setText(titleData.text);
            if (titleData.color != 0) {
                tvTitle.setTextColor(titleData.color);
            }
            if (titleData.textSize > 0) {
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleData.textSize);
            }
        } else {
            tvTitle.setText(data.title);
        }
        tvTitle.setVisibility(tvTitle.getText().length() > 0 ? View.VISIBLE : View.GONE);
        tvConfirm.setText(data.confirm);
        show();
    }

    @Override
    public void onClick(View v) {
        if (isShowing()) {
            dismiss();
        }
        if (v.getId() == R.id.tv_confirm && data != null && data.listener != null) {
            data.listener.succeedCallBack(true);
        }
    }
}
