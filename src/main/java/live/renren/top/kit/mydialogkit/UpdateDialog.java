/*
 * Shows an app update prompt whose buttons change with the download state. setData fills the
 * version and notes, chooses a forced or optional layout, and shows the dialog. Outside code then
 * drives it through setProgress, setReUpdate and setErrorUpdate. The status field holds the
 * current state, so repeating a call for the same state skips the visibility changes. Tapping OK
 * calls the listener to start the download. Cancel snoozes the prompt for this version until local
 * midnight seven days later. Both web links open the stored download URL in a browser.
 */
package live.renren.top.kit.mydialogkit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Date;

import live.renren.top.R;
import live.renren.top.app.present.socket.SocketPresent;
import live.renren.top.kit.base.DialogCommBase;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.bean.UpdateDate;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.utils.update.listener.UpdateDialogListener;

public class UpdateDialog extends DialogCommBase implements View.OnClickListener {

    /**
     * Starts true and is replaced by setData. It decides whether the cancel icon is shown in every
     * state, so a forced update can never be closed from the dialog.
     */
    private boolean force_update = true;

    private View progressContent;
    private ImageView ivCancel;

    private View slOk;

    private ProgressBar progressBar;
    private TextView tvVersion_name;
    private TextView updateMessage;
    private TextView tvProgressValue;
    //更新文件下载地址
    private String downBrowserUrl;

    /**
     * Kept so the cancel branch can tie the snooze record to this version.
     */
    UpdateDate updateDate;


    @SuppressLint("WrongViewCast")
    @Override
    public void initView() {

        setView(R.layout.dialog_edition_update);

        //点击其他处不消失
        setCancelable(false);
        // Back and outside touches are both blocked, so in this class only the cancel branch of
        // onClick calls dismiss.
        setCanceledOnTouchOutside(false);
        slOk = findViewById(R.id.sl_ok);
        slOk.setOnClickListener(this);
        ivCancel = (ImageView) findViewById(R.id.iv_cancel);
        ivCancel.setOnClickListener(this);

        findViewById(R.id.tv_goto_web).setOnClickListener(this);
        findViewById(R.id.tv_goto_web2).setOnClickListener(this);

        tvVersion_name = (TextView) findViewById(R.id.tv_version_name);
        updateMessage = (TextView) findViewById(R.id.update_message);
        progressContent = findViewById(R.id.rl_progress_content);

        tvProgressValue = (TextView) findViewById(R.id.tv_progress_value);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
    }

    public UpdateDialog(Context context) {
        super(context, R.style.SignInDialog);
    }

    private UpdateDialogListener updateDialogListener;

    /**
     * Must run after initView because it writes into the views found there. Null data returns
     * early and the dialog stays hidden. The URL is also saved to shared preferences. initStatus
     * runs before show so the first frame already has the right buttons.
     */
    public void setData(UpdateDate updateDate, UpdateDialogListener updateDialogListener) {
        if (updateDate == null)
            return;
        this.updateDate = updateDate;
        downBrowserUrl = updateDate.getDownBrowserUrl();
        SPUtil.setDownBrowserUrl(downBrowserUrl);
        this.updateDialogListener = updateDialogListener;
        String text = updateDate.getContent();
        updateMessage.setText(!CommonUtils.StringNotNull(text) ? "" : text);
        String version = updateDate.getVersion();
        tvVersion_name.setText("V"+version );
        force_update = updateDate.isForce_update();

        initStatus();
        super.show();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sl_ok:
                if (updateDialogListener != null)
                    updateDialogListener.updateDownLoad();
                break;
            case R.id.iv_cancel:

                if (isShowing()) {
                    //一周后的当天零点再提示
                    Date time = new Date(SocketPresent.now * 1000L + 604800000L);
                    // Building a date from only year, month and day drops the time of day and uses
                    // local time. For example, 15:30 becomes 00:00 on the day seven days later.
                    Date date = new Date(time.getYear(), time.getMonth(), time.getDate());
                    // Stored as "<version>_<millis>", so the snooze applies only to this version.
                    SPUtil.setStringValue("next_version_dialog_show_time",
                        updateDate.getVersion() +"_"+date.getTime());
                    dismiss();
                }
                break;
            case R.id.tv_goto_web:
            case R.id.tv_goto_web2:

                IntentUtils.gotoDefaultWeb(this.getInterface(), downBrowserUrl);

                break;
        }

    }

    /**
     * The status guard makes repeated calls cheap. Because status starts at -1, the first call of
     * any state always applies.
     */
    public void setForceUpdate() {
        if (status != 0) {
            status = 0;
            slOk.setVisibility(View.VISIBLE);
            ivCancel.setVisibility(View.GONE);

            progressContent.setVisibility(View.GONE);
        }
    }

    public void setNormalUpdate() {
        if (status != 1) {
            status = 1;
            slOk.setVisibility(View.VISIBLE);
            ivCancel.setVisibility(View.VISIBLE);

            progressContent.setVisibility(View.GONE);
        }
    }

    /**
     * State codes: -1 none yet, 0 forced, 1 optional, 2 downloading, 3 stopped, 4 error.
     */
    int status = -1;

    /**
     * Layout changes only on entry into the downloading state. The percentage updates on every
     * call that is not lower than the last value.
     */
    public void setProgress(int currentProgress) {
        if (status != 2) {
            status = 2;
            progressContent.setVisibility(View.VISIBLE);
            slOk.setVisibility(View.GONE);

            if (force_update)
                ivCancel.setVisibility(View.GONE);
            else
                ivCancel.setVisibility(View.VISIBLE);
        }
        // Progress only moves forward. A late, smaller report such as 30 after 45 is ignored.
        if (currentProgress < progressValue)
            return;
        progressValue = currentProgress;
        tvProgressValue.setText(currentProgress + "%");
        tvProgressValue.setTextColor(UIUtils.getColor(R.color.color_txt_2));
        if (progressBar != null)
            progressBar.setProgress(currentProgress < 4 ? 4 : currentProgress);
    }

    int progressValue = 0;


    /**
     * Error and stop share one layout but use separate codes, so switching between them redraws
     * it.
     */
    public void setErrorUpdate() {
        if (status != 4) {
            status = 4;
            setReUpdateTwo();
        }
    }

    public void cancelUpdate() {
        if (updateDialogListener != null)
            updateDialogListener.cancelUpdate();
    }

    /**
     * Simulates a tap on OK, which starts the download through the listener, but only while the
     * dialog is showing.
     */
    public void clickUpdate() {
        if (isShowing()) {
            if (slOk != null)
                slOk.performClick();
        }
    }

    public void setReUpdate() {
        if (status != 3) {
            status = 3;
            setReUpdateTwo();
        }
    }

    /**
     * The red stop text replaces the percentage and the OK button is hidden. Cancel appears only
     * for optional updates.
     */
    private void setReUpdateTwo() {
        tvProgressValue.setText(UIUtils.getString(R.string.down_stop));
        tvProgressValue.setTextColor(UIUtils.getColor(R.color.color_red));

        progressContent.setVisibility(View.VISIBLE);
        slOk.setVisibility(View.GONE);

        if (force_update)
            ivCancel.setVisibility(View.GONE);
        else
            ivCancel.setVisibility(View.VISIBLE);
    }

    public void initStatus() {
        if (force_update)
            setForceUpdate();
        else
            setNormalUpdate();
    }
}
