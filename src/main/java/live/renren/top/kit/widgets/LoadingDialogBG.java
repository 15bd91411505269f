package live.renren.top.kit.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import live.renren.top.R;
import live.renren.top.kit.base.DialogCommBase;
import live.renren.top.kit.bean.LoadingDialogData;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * Loading dialog in a dark box for longer work (MyDialogManager.LoadingDialogBG), e.g. adding an
 * expression or forwarding messages. When the data carries a progressCallback, the dialog hands
 * it a listener; each value (0-100) sent to it moves the bar and the percentage.
 */
public class LoadingDialogBG extends DialogCommBase {

    private TextView tvMsg;
    private ProgressBar pbProgress;
    private TextView tvProgress;

    public LoadingDialogBG(Context context) {
        super(context, R.style.SignInDialog);
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_loading_bg);
        tvMsg = findViewById(R.id.tv_loading_msg);
        pbProgress = findViewById(R.id.pb_loading_progress);
        tvProgress = findViewById(R.id.tv_loading_progress);
    }

    public void showDialog(LoadingDialogData data) {
        tvMsg.setText(data.msg);
        tvMsg.setVisibility(TextUtils.isEmpty(data.msg) ? View.GONE : View.VISIBLE);
        if (data.progressCallback != null) {
            setProgress(0);
            pbProgress.setVisibility(View.VISIBLE);
            tvProgress.setVisibility(View.VISIBLE);
            data.progressCallback.succeedCallBack(progress -> {
                if (progress != null) {
                    setProgress(progress);
                }
            });
        } else {
            pbProgress.setVisibility(View.GONE);
            tvProgress.setVisibility(View.GONE);
        }
        show();
    }

    private void setProgress(int progress) {
        int value = Math.max(0, Math.min(100, progress));
        pbProgress.setProgress(value);
        tvProgress.setText(UIUtils.getString(R.string.loading_progress_percent, value));
    }
}
