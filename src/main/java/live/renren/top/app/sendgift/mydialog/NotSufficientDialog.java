package live.renren.top.app.sendgift.mydialog;

import android.widget.TextView;

import live.renren.top.R;
import live.renren.top.kit.base.DialogBase;
import live.renren.top.kit.interfaces.ActivityIntentInterface;
import live.renren.top.kit.third.utils.UIUtils;
import live.wildfire.chat.kit.bean.NotSufficientDialogData;

/**
 * "Balance too low" after a gift could not be paid: type 0 gold coins (the button leads to
 * earning coins in the task center), type 1 diamonds (the button leads to the recharge). The
 * button closes the dialog and runs the data's listener with the type.
 */
public class NotSufficientDialog extends DialogBase {

    private TextView tvContent;
    private TextView tvOk;
    private NotSufficientDialogData data;

    public NotSufficientDialog(ActivityIntentInterface ctrl) {
        super(ctrl, R.style.CenterDialog);
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_not_sufficient);
        tvContent = findViewById(R.id.tv_content);
        tvOk = findViewById(R.id.tv_ok);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        tvOk.setOnClickListener(v -> {
            dismiss();
            if (data != null && data.listener != null) {
                data.listener.succeedCallBack(data.type);
            }
        });
    }

    @Override
    protected int getWindowManagerWidth() {
        return UIUtils.dip2px(280);
    }

    public void showDialog(NotSufficientDialogData data) {
        if (data == null) {
            return;
        }
        this.data = data;
        if (data.type == 0) {
            tvContent.setText(UIUtils.getString(R.string.not_gold));
            tvOk.setText(UIUtils.getString(R.string.gold_not_enough_and_to_make_gold));
        } else {
            tvContent.setText(UIUtils.getString(R.string.insufficient_funds_please_check));
            tvOk.setText(UIUtils.getString(R.string.go_pay));
        }
        show();
    }
}
