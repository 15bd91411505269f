/*
 * Confirms or cancels a login that was started by scanning a QR code, using the code passed in as
 * a parameter. The screen shows the current user's photo and nickname. The main button sends
 * status 2 through ScanLoginPresent, the cancel view sends status 3, and both replies are handled
 * in handlerSucceed. A reply of type 1 ends the screen. A reply of type 2 to a confirm turns the
 * button into a rescan action that opens the QR scanner screen.
 */
package live.renren.top.app.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import live.renren.top.R;
import live.renren.top.app.BaseApp;
import live.renren.top.app.base.RRActivity;
import live.renren.top.app.login.model.ScanLoginPresent;
import live.renren.top.kit.bean.ScanQRCodeData;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.utils.glide.GlideUtil;

/**
 * 扫码登录
 */
public class ScanLoginActivity extends RRActivity {
    /**
     * Status values passed to setQRStatus: 2 confirms the login and 3 cancels it.
     */
    private static final int STATUS_LOGIN = 2;
    private static final int STATUS_CANCEL = 3;

    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_login_tips)
    TextView tvLoginTips;
    @BindView(R.id.tv_login)
    Button tvLogin;

    /**
     * The QR code value from the "code" parameter, sent unchanged with both confirm and cancel.
     */
    private String code;

    ScanLoginPresent scanLoginPresent = new ScanLoginPresent(this);

    @Override
    public void afterViews() {
        code = getStringParam("code");
        GlideUtil.loadCircleImage(SPUtil.getUserPhoto(), ivPhoto);
        String nickName = SPUtil.getNickName();
        tvNickName.setText(!CommonUtils.StringNotNull(nickName) ? "" : nickName);
        tvLoginTips.setText(String.format(BaseApp.getMyString(R.string.scan_login_tips), BaseApp.getMyString(R.string.app_name_1)));
        // The screen always starts in confirm mode.
        setLoginStatus(true);
    }

    /**
     * @param isLogin 是否可以登录
     */
    private void setLoginStatus(boolean isLogin) {
        if (isLogin) {
            //可以登录
            tvLogin.setText(BaseApp.getMyString(R.string.scan_login_affirm));
            tvLogin.setTextColor(BaseApp.getMyColor(R.color.color_fff));
            // Each call replaces the button's listener, so only one action, confirm or rescan, is
            // bound at a time.
            tvLogin.setOnClickListener(view -> {
                showDialog();
                scanLoginPresent.setQRStatus(code, STATUS_LOGIN, (data) -> {
                    closeDialog();
                    handlerSucceed(data, STATUS_LOGIN);
                });
            });
        } else {
            //不可以登录
            tvLogin.setText(BaseApp.getMyString(R.string.scan_login_again));
            tvLogin.setTextColor(BaseApp.getMyColor(R.color.color_fff));
            tvLogin.setOnClickListener(view -> {
                //跳转二维码页面（重新扫描）
                startClass(R.string.ScanQRCodeActivity);
                finish();
            });
        }
    }

    /**
     * A null reply shows an empty toast and leaves the screen as it is. For type 1, a confirm
     * toasts success and a cancel toasts cancelled, and both finish. For type 2, a confirm
     * switches to rescan mode while a cancel toasts and finishes. Any other type just shows
     * data.text.
     */
    public void handlerSucceed(ScanQRCodeData data, int status) {
        if (data == null) {
            toast("");
            return;
        }
        switch (data.type) {  //1 成功
            case 1:
                if (status == STATUS_LOGIN) {
                    toast(BaseApp.getMyString(R.string.login_succeed));
                } else {
                    toast(BaseApp.getMyString(R.string.login_cancel));
                }
                finish();
                break;
            case 2:
                if (status == STATUS_LOGIN) {
                    toast(BaseApp.getMyString(R.string.please_scan_login_again));
                    setLoginStatus(false);
                } else {
                    toast(BaseApp.getMyString(R.string.login_cancel));
                    finish();
                }
                break;
            default:
                toast(data.text);
                break;
        }
    }

    @Override
    public int getViewId() {
        return R.layout.activity_sacn_login;
    }

    @OnClick({R.id.back_ib, R.id.tv_login_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_ib:
                finish();
                break;
            case R.id.tv_login_cancel:
                showDialog();
                // Sends STATUS_CANCEL with the same code, and the reply goes through the same
                // handler as a confirm.
                scanLoginPresent.setQRStatus(code, STATUS_CANCEL, (data) -> {
                    closeDialog();
                    handlerSucceed(data, STATUS_CANCEL);
                });
                break;
        }
    }
}
