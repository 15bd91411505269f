package live.renren.top.kit.mydialogkit;

import android.content.Context;

import live.renren.top.R;
import live.renren.top.kit.base.DialogCommBase;
import live.renren.top.kit.interfaces.ActivityIntentInterface;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * Shown in a live room after a logged-out viewer watched for a while (LiveDefinitionUtils): asks
 * to log in to keep watching in high definition. "Log in" opens the login page; the other button
 * just closes.
 */
public class LiveDefinitionDialog extends DialogCommBase {

    public LiveDefinitionDialog(Context context) {
        super(context, R.style.CenterDialog);
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_live_definition);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            dismiss();
            ActivityIntentInterface ctrl = getInterface();
            if (ctrl != null) {
                ctrl.goToLoginActivity();
            }
        });
    }

    @Override
    protected int getWindowManagerWidth() {
        return UIUtils.dip2px(280);
    }

    public LiveDefinitionDialog showDialog() {
        show();
        return this;
    }
}
