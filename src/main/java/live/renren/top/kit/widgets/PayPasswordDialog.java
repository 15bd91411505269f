/*
 * A modal pay-password prompt that turns a typed password into a pay token for the caller.
 * showDialog stores the request data and its tokenListener, lays out the amount and balance
 * section by type and checkMoney, then shows the dialog. When PasswordInputView reports a finished
 * entry, getPayToken posts the password to the server. A returned token is either held back for an
 * insufficient-funds state or handed to tokenListener before the dialog dismisses. getPayToken
 * reads dialogData.money without a guard, so showDialog with non-null data must run before any
 * input completes.
 */
package live.renren.top.kit.widgets;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.Config;
import live.renren.top.app.present.PwdEventPresentKt;
import live.renren.top.kit.base.BaseNetUtil;
import live.renren.top.kit.base.DialogBase;
import live.renren.top.kit.bean.PayPasswordDialogData;
import live.renren.top.kit.bean.PayPasswordToken;
import live.renren.top.kit.interfaces.ActivityIntentInterface;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.KeyBoardUtils;
import live.renren.top.kit.utils.NumberUtils;

public class PayPasswordDialog extends DialogBase implements View.OnClickListener, PasswordInputView.InputListener {

    private PasswordInputView mPasswordEditText;
    private PayPasswordDialogData dialogData;
    private TextView tvFindPayPassword;

    private TextView tvTitle;
    private View llGoldContent;
    private TextView mTvMoney;
    private TextView mTvBalance;
    /**
     * Set from dialogData in showDialog; receives the pay token string on success.
     */
    private SucceedCallBackListener<String> tokenListener;

    public PayPasswordDialog(ActivityIntentInterface context) {
        super(context, R.style.SignInDialog);
    }


    @Override
    public void initView() {
        setView(R.layout.dialog_pay_password);
        // Back presses and outside touches do not close the prompt, so it closes only through
        // iv_close, the find-password link or a successful token.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.iv_close).setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);
        llGoldContent = findViewById(R.id.ll_gold_content);
        mTvMoney = findViewById(R.id.tv_money);
        mTvBalance = findViewById(R.id.tv_balance);
        mPasswordEditText = findViewById(R.id.passwordEditText);
        mPasswordEditText.setInputListener(this);
        tvFindPayPassword = findViewById(R.id.tv_find_pay_password);
        tvFindPayPassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every click dismisses the dialog; the find-password link first starts the
        // PwdEventActivity screen with FindPayPwd under the "data" key.
        if (v.getId() == R.id.tv_find_pay_password) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", PwdEventPresentKt.FindPayPwd);
            getCtrl().startClass(UIUtils.getString(R.string.PwdEventActivity), null, true, bundle);
        }
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void onInputCompleted(String str) {
        getPayToken(str);
    }

    private void getPayToken(String paw) {
        // Parsed before the request so the callback can compare them; they stay fixed even if
        // showDialog runs again while the request is in flight.
        final int money = NumberUtils.stringToInt(dialogData.money);
        final int balance = NumberUtils.stringToInt(dialogData.balance);
        // A loading indicator owned by the hosting controller; the failure, insufficient-funds and
        // missing-token paths close it with closeDialog.
        getCtrl().showDialog("", false, false);
        HashMap map = new HashMap<>();
        BaseNetUtil.putStringParams(map, "paypwd", paw);
        AppService.Instance().commonPostRequest(Config.OPENIM_ZB + AppService.GET_PAY_PASSWORD_TOKEN, map,
                new AppService.CommonCallback() {
                    @Override
                    public void onUiFailure(int n, String msg) {
                        // The typed digits are cleared so the user can retry without first
                        // deleting the old entry.
                        toast(msg);
                        if (mPasswordEditText != null) {
                            mPasswordEditText.setText("");
                        }
                        getCtrl().closeDialog();
                    }

                    @Override
                    public void onUiSuccess(Object result) {
                        PayPasswordToken bean = HandlerJsonUtils.handlerJson(result.toString(), PayPasswordToken.class);
                        // Only a parsed bean with a non-empty pay_token counts as success;
                        // anything else falls to the else branch.
                        if (bean != null && CommonUtils.StringNotNull(bean.getPay_token())) {
                            // Runs whatever checkMoney was. Example: type 0, money "120", balance
                            // "100" gives 120 > 100, so the panel switches to the
                            // insufficient-funds state, hides the input and link, and drops the
                            // token without calling the listener.
                            if (dialogData != null && dialogData.type == 0 && money > balance) {
                                tvTitle.setTextColor(UIUtils.getColor(R.color.color_txt_highlight));
                                mTvBalance.setTextColor(UIUtils.getColor(R.color.color_txt_highlight));
                                tvTitle.setText(UIUtils.getString(R.string.insufficient_funds_please_check));
                                tvFindPayPassword.setVisibility(View.GONE);
                                mPasswordEditText.setVisibility(View.GONE);
                                if (mPasswordEditText != null) {
                                    KeyBoardUtils.hideInput(getCtrl().getActivity(), mPasswordEditText);
                                }
                                getCtrl().closeDialog();
                                return;
                            }

                            String paypwd = bean.getPay_token();
                            // The token is passed on and the dialog dismisses only when a listener
                            // was supplied; with none, the dialog stays open.
                            if (tokenListener != null) {
                                tokenListener.succeedCallBack(paypwd);
                                if (mPasswordEditText != null) {
                                    KeyBoardUtils.hideInput(getCtrl().getActivity(), mPasswordEditText);
                                }
                                if (isShowing()) {
                                    dismiss();
                                }
                            }
                        } else {
                            // An empty toast is shown and the typed input is left in place.
                            toast("");
                            getCtrl().closeDialog();
                        }
                    }
                });
    }


    /**
     * A null argument shows nothing and still returns this. Type 0 shows the amount and balance;
     * with checkMoney it decides between the insufficient-funds state and the normal prompt. Every
     * other type hides that section and shows only the prompt.
     */
    public PayPasswordDialog showDialog(PayPasswordDialogData dialogData) {
        if (dialogData != null) {
            this.dialogData = dialogData;
            this.tokenListener = dialogData.tokenListener;
            if (dialogData.type == 0) {
                llGoldContent.setVisibility(View.VISIBLE);
                mTvMoney.setText(dialogData.money);
                mTvBalance.setText(dialogData.balance);

                int money = NumberUtils.stringToInt(dialogData.money);
                int balance = NumberUtils.stringToInt(dialogData.balance);
                // Example: checkMoney true, money "50", balance "80" gives 50 <= 80, so the normal
                // prompt shows and KeyBoardUtils.setEditTextState prepares the input.
                if (dialogData.checkMoney) {
                    if (money > balance) {
                        tvTitle.setTextColor(UIUtils.getColor(R.color.color_txt_highlight));
                        mTvBalance.setTextColor(UIUtils.getColor(R.color.color_txt_highlight));
                        tvTitle.setText(UIUtils.getString(R.string.insufficient_funds_please_check));
                        tvFindPayPassword.setVisibility(View.GONE);
                        mPasswordEditText.setVisibility(View.GONE);
                    } else {
                        tvTitle.setTextColor(UIUtils.getColor(R.color.color_txt_1));
                        mTvBalance.setTextColor(UIUtils.getColor(R.color.color_txt_1));
                        tvTitle.setText(UIUtils.getString(R.string.please_input_pay_password));
                        tvFindPayPassword.setVisibility(View.VISIBLE);
                        mPasswordEditText.setVisibility(View.VISIBLE);
                        KeyBoardUtils.setEditTextState(mPasswordEditText);
                    }
                } else {
                    tvTitle.setTextColor(UIUtils.getColor(R.color.color_txt_1));
                    mTvBalance.setTextColor(UIUtils.getColor(R.color.color_txt_1));
                    tvTitle.setText(UIUtils.getString(R.string.please_input_pay_password));
                    tvFindPayPassword.setVisibility(View.VISIBLE);
                    mPasswordEditText.setVisibility(View.VISIBLE);
                    KeyBoardUtils.setEditTextState(mPasswordEditText);
                }
            } else {
                // This branch does not reset mTvBalance's color, so a highlight left from an
                // earlier type 0 call stays on the hidden balance text.
                llGoldContent.setVisibility(View.GONE);
                tvTitle.setTextColor(UIUtils.getColor(R.color.color_txt_1));
                tvTitle.setText(UIUtils.getString(R.string.please_input_pay_password));
                tvFindPayPassword.setVisibility(View.VISIBLE);
                mPasswordEditText.setVisibility(View.VISIBLE);
                KeyBoardUtils.setEditTextState(mPasswordEditText);
            }
            super.show();

        }
        return this;
    }
}
