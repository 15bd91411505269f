/*
 * Runs a two-step phone number change screen: step 0 verifies the account's current number with an
 * SMS code, and step 1 sends a code to a new number and submits it with the token returned by step
 * 0. The shared field step decides which inputs, send button and countdown every handler uses.
 * Text edits feed onTextChanged, which copies the fields into the m* strings and calls checkInput
 * to recompute the button states. Button clicks route through onViewClicked to sendAuthCode or
 * retrieve, whose network callbacks advance the step, reset it, or log the user out on success.
 */
package live.renren.top.app.me;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.base.ClientInfo;
import live.renren.top.kit.constants.NumberConstants;
import live.renren.top.kit.events.TokenTimeOutEvent;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.CountDownButtonHelper;
import live.renren.top.kit.utils.EventBusUtil;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.widgets.CleanEditTextView;

/**
 * 功能类介绍：修改手机号
 */
public class ChangePhoneActivity extends RRActivity implements TextWatcher {

    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.edit_auth_code)
    CleanEditTextView editAuthCode;
    @BindView(R.id.tv_send_auth_code)
    Button tvSendAuthCode;
    @BindView(R.id.ll_step_1)
    LinearLayout llStep1;
    @BindView(R.id.edit_phone_new)
    CleanEditTextView editPhoneNew;
    @BindView(R.id.edit_auth_code_new)
    CleanEditTextView editAuthCodeNew;
    @BindView(R.id.tv_send_auth_code_new)
    Button tvSendAuthCodeNew;
    @BindView(R.id.ll_step_2)
    LinearLayout llStep2;
    @BindView(R.id.tv_affirm)
    Button tvAffirm;
    /**
     * Selects which inputs, send button and countdown helper the handlers use; only the step-0
     * success callback in retrieve sets it to 1, and reSetStep sets it back to 0.
     */
    private int step = 0;//0表示第一步，1表示第二步
    private String mPhone;
    /**
     * Token returned by the step-0 verification; it is sent as verification_code in the step-1
     * change request.
     */
    private String verifyCode;//用来通过验证的标识码
    private String mPhoneNew;//新手机号
    private String mAuthCode;
    private String mAuthCodeNew;//新验证码
    /**
     * One 60-second countdown per send button: helper 1 belongs to step 0 and helper 2 to step 1,
     * and checkInput reads their isStart state to keep a send button disabled while its timer
     * runs.
     */
    private CountDownButtonHelper countDownButtonHelper1, countDownButtonHelper2;

    @Override
    public int getViewId() {
        return R.layout.activity_change_phone;
    }

    @Override
    public void afterViews() {
        commTitle.init(UIUtils.getString(R.string.change_phone));
        // The current number comes from stored account data rather than user input, so step 0 has
        // no phone field to edit.
        mPhone = SPUtil.getUserAccount();//初始化手机号
        // With no stored number, or the value "0", setup stops here, before the helpers, listeners
        // and initial button states are set.
        if (!CommonUtils.StringNotNull(mPhone) || "0".equals(mPhone)) {
            return;
        }
        // Masks the middle digits: "12345678901" becomes "123****8901", keeping the first three
        // characters, four stars, then everything from index 7 on.
        if (mPhone != null && mPhone.length() > 8)
            tvPhone.setText(mPhone.substring(0, 3) + "****" + mPhone.substring(7));
        countDownButtonHelper1 = new CountDownButtonHelper(tvSendAuthCode,
                getString(R.string.send_verifiable_code), getString(R.string.resend_v2_2) + UIUtils.getSpace() + "(", "s)", 60);
        countDownButtonHelper2 = new CountDownButtonHelper(tvSendAuthCodeNew,
                getString(R.string.send_verifiable_code), getString(R.string.resend_v2_2) + UIUtils.getSpace() + "(", "s)", 60);

        // All three fields share one watcher, the activity itself.
        editAuthCode.addTextChangedListener(this);
        editPhoneNew.addTextChangedListener(this);
        editAuthCodeNew.addTextChangedListener(this);

        // When a countdown ends, its send button is re-enabled only if the matching phone still
        // has PHONE_LENGTH characters.
        countDownButtonHelper1.setOnFinishListener(() -> {
            if (CommonUtils.StringNotNull(mPhone) && mPhone.length() == NumberConstants.PHONE_LENGTH) {
                setButtonEnabled(tvSendAuthCode, true);
            } else {
                setButtonEnabled(tvSendAuthCode, false);
            }
        });
        countDownButtonHelper2.setOnFinishListener(() -> {
            if (CommonUtils.StringNotNull(mPhoneNew) && mPhoneNew.length() == NumberConstants.PHONE_LENGTH) {
                setButtonEnabled(tvSendAuthCodeNew, true);
            } else {
                setButtonEnabled(tvSendAuthCodeNew, false);
            }
        });

        // 默认灰色
        setButtonEnabled(tvSendAuthCode, false);
        setButtonEnabled(tvSendAuthCodeNew, false);
        // Applies the initial state: send buttons follow the phone rules, and confirm stays
        // disabled until a 6-character code is typed.
        checkInput();
    }

    /**
     * Recomputes button states for the current step only; the other step's send button is left as
     * it was.
     */
    private void checkInput() {
        if (step == 0) {
            // Example: in step 1 with a full-length new number and helper 2 idle, the new send
            // button is enabled; once helper 2 starts, it stays disabled until the finish listener
            // runs.
            if (CommonUtils.StringNotNull(mPhone) && mPhone.length() == NumberConstants.PHONE_LENGTH && !countDownButtonHelper1.isStart()) {
                setButtonEnabled(tvSendAuthCode, true);
            } else setButtonEnabled(tvSendAuthCode, false);
        } else {
            if (CommonUtils.StringNotNull(mPhoneNew) && mPhoneNew.length() == NumberConstants.PHONE_LENGTH && !countDownButtonHelper2.isStart()) {
                setButtonEnabled(tvSendAuthCodeNew, true);
            } else setButtonEnabled(tvSendAuthCodeNew, false);
        }

        // Confirm requires the step's phone at PHONE_LENGTH and its code at exactly 6 characters
        // after trimming, so a 5- or 7-character code keeps it disabled.
        boolean enable = step == 0 ? CommonUtils.StringNotNull(mAuthCode, mPhone) && mPhone.length() == NumberConstants.PHONE_LENGTH && mAuthCode.length() == 6
                : CommonUtils.StringNotNull(mPhoneNew, mAuthCodeNew) && mPhoneNew.length() == NumberConstants.PHONE_LENGTH && mAuthCodeNew.length() == 6;

        if (enable) {
            CommonUtils.setCommClickable(tvAffirm, true);

        } else {
            // The disabled look uses the given color pair, and clickable is cleared explicitly as
            // well.
            CommonUtils.setCommClickable(tvAffirm, false, R.color.colorPrimary, R.color.color_red_btn_bg);
            tvAffirm.setClickable(false);
        }
    }

    /**
     * Pairs the enabled flag with a text color so that disabled send buttons show gray.
     */
    private void setButtonEnabled(Button button, boolean enable) {
        button.setEnabled(enable);
        button.setTextColor(BaseApp.getMyColor(enable ? R.color.black_333 : R.color.color_gray7));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every field is reread on any change, whichever field fired, so the three strings always
        // match the current input.
        mAuthCode = editAuthCode.getText().toString().trim();
        mPhoneNew = editPhoneNew.getText().toString().trim();
        mAuthCodeNew = editAuthCodeNew.getText().toString().trim();
        checkInput();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }


    /**
     * Both send buttons share sendAuthCode, which picks the number by step.
     */
    @OnClick({R.id.tv_send_auth_code, R.id.tv_send_auth_code_new, R.id.tv_affirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_auth_code:
            case R.id.tv_send_auth_code_new:
                sendAuthCode();
                break;
            case R.id.tv_affirm:
                retrieve();
                break;

        }
    }

    /**
     * Returns to step 0 and clears all three inputs; clearing fires the watcher, and checkInput
     * runs again at the end for the restored step.
     */
    private void reSetStep() {
        step = 0;
        llStep1.setVisibility(View.VISIBLE);
        llStep2.setVisibility(View.GONE);
        tvType.setText(UIUtils.getString(R.string.verification_phone));
        tvAffirm.setText(UIUtils.getString(R.string.next_step));
        editAuthCode.setEditText("");
        editPhoneNew.setEditText("");
        editAuthCodeNew.setEditText("");
        checkInput();
    }

    /**
     * 验证短信验证码
     */
    private void retrieve() {
        // Ignores a click that reaches here while confirm is disabled.
        if (tvAffirm != null && !tvAffirm.isEnabled()) {
            return;
        }

        if (step == 0) {
            //校验手机号

            if (!CommonUtils.simpleMobile(mPhone)) {
                toast(UIUtils.getString(R.string.input_right_phoneNum));
                return;
            }

            showDialog();
            Map<String, Object> map = new HashMap<>();
            map.put("phone", mPhone);
            map.put("code", mAuthCode);
            // On success the server's reply must be a String; it is kept as the verification
            // token, and the screen switches to step 1.
            AppService.Instance().commonPostRequest(AppService.VERIFY_MOBILE_PHONE_NUMBER, map, new AppService.CommonCallback() {
                @Override
                public void onUiFailure(int code, String msg) {
                    closeDialog();
                    toast(msg);
                }

                @Override
                public void onUiSuccess(Object object) {
                    closeDialog();
                    if (object instanceof String) {
                        verifyCode = (String) object;

                        step = 1;
                        llStep1.setVisibility(View.GONE);
                        llStep2.setVisibility(View.VISIBLE);
                        tvType.setText(UIUtils.getString(R.string.bind_new_phone));
                        tvAffirm.setText(UIUtils.getString(R.string.confirm_modify));
                        checkInput();
                    } else {
                        // Any reply that is not a String is handled as a failure with an empty
                        // message.
                        onUiFailure(-1, "");
                    }
                }
            });
        } else {
            if (!CommonUtils.simpleMobile(mPhoneNew)) {
                toast(UIUtils.getString(R.string.input_right_phoneNum));
                return;
            }
            // Rejects a new number equal to the current one before any request is made.
            if (step > 0 && mPhone.equals(mPhoneNew)) {
                toast(UIUtils.getString(R.string.the_phone_is_used));
                return;
            }
            showDialog();
            Map<String, Object> map = new HashMap<>();
            map.put("phone", mPhoneNew);
            map.put("code", mAuthCodeNew);
            map.put("verification_code", verifyCode);
            AppService.Instance().commonPostRequest(AppService.CHANGE_PHONE, map, new AppService.CommonCallback() {
                @Override
                public void onUiFailure(int code, String msg) {
                    closeDialog();
                    toast(msg);
                    // Error code 10 sends the user back to step 0 to verify the current number
                    // again.
                    if (code == 10) {//恢复到第一步
                        reSetStep();
                    }
                }

                @Override
                public void onUiSuccess(Object object) {
                    closeDialog();
                    // On success the stored account and phone are cleared, the session is marked
                    // logged out, request header parameters are rebuilt, and a TokenTimeOutEvent
                    // carrying the success message is posted before the screen closes.
                    SPUtil.setUserAccount("");//清空本地保存的账号
                    SPUtil.setStringValue("PHONE_NUM", "");
                    SPUtil.setLoginOut(true);
                    ClientInfo.initHeadParams(getContext());
                    EventBusUtil.post(new TokenTimeOutEvent(true, true, UIUtils.getString(R.string.change_phone_succeed)));
                    finish();
                }
            });
        }
    }

    /**
     * 发验证码
     */
    private void sendAuthCode() {
        // Validates the number for the current step: the stored number in step 0, the typed new
        // number in step 1.
        if (!CommonUtils.simpleMobile(step == 0 ? mPhone : mPhoneNew)) {
            toast(UIUtils.getString(R.string.input_right_phoneNum));
            return;
        }
        if (step > 0 && mPhone.equals(mPhoneNew)) {
            toast(UIUtils.getString(R.string.the_phone_is_used));
            return;
        }
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("phone", step == 0 ? mPhone : mPhoneNew);
        // Requests the code with type pay_sms for the chosen number.
        map.put("type", "pay_sms");
        AppService.Instance().commonPostRequest(AppService.URL_getAuthCode, map, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                closeDialog();
                toast(msg);
            }

            @Override
            public void onUiSuccess(Object data) {
                closeDialog();
                toast(UIUtils.getString(R.string.send_auth_code_success));
                //倒计时
                setButtonEnabled(step == 0 ? tvSendAuthCode : tvSendAuthCodeNew, false);
                if (step == 0) {
                    countDownButtonHelper1.start();
                    if (editAuthCode != null)
                        editAuthCode.postDelayed(() -> {
                            if (!countDownButtonHelper1.isStart()) countDownButtonHelper1.start();
                        }, 1000L);
                } else {
                    countDownButtonHelper2.start();
                    if (editAuthCodeNew != null)
                        editAuthCodeNew.postDelayed(() -> {
                            if (!countDownButtonHelper2.isStart()) countDownButtonHelper2.start();
                        }, 1000L);
                }
            }
        });
    }
}
