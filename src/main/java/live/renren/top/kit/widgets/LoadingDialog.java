package live.renren.top.kit.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import live.renren.top.R;
import live.renren.top.kit.base.DialogCommBase;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * The screens' loading dialog (MyDialogManager.LoadingDialog): a spinner with an optional
 * message in a dark box. List loading (the list's own loading shows beneath) keeps only the
 * spinner and message, in the app colour: no box and no dimming of the screen.
 */
public class LoadingDialog extends DialogCommBase {

    private View llContent;
    private ProgressBar pbLoading;
    private TextView tvMsg;

    public LoadingDialog(Context context) {
        super(context, R.style.SignInDialog);
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_loading);
        llContent = findViewById(R.id.ll_loading_content);
        pbLoading = findViewById(R.id.pb_loading);
        tvMsg = findViewById(R.id.tv_loading_msg);
    }

    /**
     * Shows the dialog with msg under the spinner (none when empty).
     */
    public void show(String msg, boolean isListLoading) {
        tvMsg.setText(msg);
        tvMsg.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        int color = UIUtils.getColor(isListLoading ? R.color.colorPrimary : R.color.white);
        pbLoading.setIndeterminateTintList(ColorStateList.valueOf(color));
        tvMsg.setTextColor(color);
        if (isListLoading) {
            llContent.setBackground(null);
        } else {
            llContent.setBackgroundResource(R.drawable.shape_loading_dialog_bg);
        }
        Window window = getWindow();
        if (window != null) {
            if (isListLoading) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        show();
    }
}
