package live.renren.top.kit.mydialogkit;

import live.renren.top.R;
import live.renren.top.kit.base.DialogBase;
import live.renren.top.kit.interfaces.ActivityIntentInterface;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.tripartitehelp.NotificationSetUtil;

/**
 * Asks to turn the app's notifications on (they are off): "open now" goes to the system's
 * notification settings of the app, "not now" just closes.
 */
public class OpenNoticeDialog extends DialogBase {

    public OpenNoticeDialog(ActivityIntentInterface ctrl) {
        super(ctrl, R.style.CenterDialog);
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_open_notice);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            dismiss();
            NotificationSetUtil.gotoSet(getMyContext());
        });
    }

    @Override
    protected int getWindowManagerWidth() {
        return UIUtils.dip2px(280);
    }
}
